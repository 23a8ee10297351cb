/*
 * Shows a paged list of non-live courses that can be narrowed by subject, format and sort order,
 * each chosen from its own drop-down panel. The filter fields orderId, fomat, subjectId and
 * currentPage are shared state. Any change resets them to page one, clears courseList and calls
 * getCourseList, which posts them with the signed parameters to the course-list endpoint.
 * Pull-to-refresh and load-more run the same method after a two-second delay. Opening one panel
 * first closes whichever other panel is open, and courseCoverImage sits behind an open panel so
 * that tapping it closes the panel.
 */
package com.gardarix.course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardarix.adapter.CourseListAdapter;
import com.gardarix.adapter.CourseOneSubjectAdapter;
import com.gardarix.adapter.CourseTwoSubjectAdapter;
import com.gardarix.app.R;
import com.gardarix.app.SearchActivity;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.PublicListEntity;
import com.gardarix.entity.PublicListEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class ToChooseCourseActivity extends BaseActivity {

    @BindView(R.id.courseRadio)
    RadioGroup courseRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.pdf_radio)
    RadioButton PDFRadio;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_image)
    ImageView subjectTitleImage;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.course_type_text)
    TextView CourseTypeText;
    @BindView(R.id.course_type_image)
    ImageView CourseTypeImage;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_image)
    ImageView orderTitleImage;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.one_subject_listview)
    RecyclerView oneSubjectListView;
    @BindView(R.id.two_subject_listview)
    ListView twoSubjectListView;
    @BindView(R.id.course_list)
    RecyclerView courseListView;

    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    @BindView(R.id.rightImage)
    ImageView rightImage;

    @BindView(R.id.subject_name)
    TextView subjectNameText;
    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.course_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_null)
    TextView nullText;

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.course_type_sort)
    LinearLayout courseTypeSort;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.course_type_layout)
    LinearLayout CourseTypeLayout;


    /**
     * Adapter for the top-level subject list filled by getOneSubject; its click callback drives
     * the subject filter.
     */
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    /**
     * Holds a leading "全部课程" entry with subjectId 0, followed by the subjects returned by the
     * server.
     */
    private List<EntityPublic> oneSubjectList;
    private List<EntityPublic> twoSubjectList;

    private CourseListAdapter courseListAdapter;
    /**
     * Backing list that is shared by reference with courseListAdapter, so it is mutated in place
     * and never replaced.
     */
    private List<EntityPublic> courseList;

    /**
     * Sent as the order parameter. radio1 sets 3, radio2 sets 1 and radio3 sets 2, so the default
     * of 3 matches radio1.
     */
    private int orderId=3;  //1:关注度，2:最新，3:全部
    /**
     * Sent as the format parameter. An empty string means all formats; otherwise it is one of PDF,
     * VIDEO, AUDIO or GRAPHIC, set by courseRadio.
     */
    private String fomat="";
    /**
     * Starts at 0, the same id that getOneSubject gives its added all-courses entry, so the first
     * request and that entry ask for the same thing.
     */
    private int subjectId;
    /**
     * One-based page number. onLoadmore increments it before requesting, and a failed request
     * steps it back so the next load-more asks for the same page again.
     */
    private int currentPage=1;
    /**
     * Counter for getCourseList calls. Each call takes the next value, and its callbacks act only
     * if that value is still the latest. For example, if a filter change starts request 4 while
     * request 3 is pending, request 3's response sees 3 != 4 and is dropped instead of being
     * appended to the list cleared for request 4.
     */
    private int courseRequestId;
    private String subjectName;


    @Override
    protected int initContentView() {
        return R.layout.activity_to_choose_course;
    }

    @Override
    protected void initComponent() {
        // The back button and the search icon are both hidden on this screen.
        backLayout.setVisibility(View.GONE);
        titleText.setText(R.string.course);

        rightImage.setImageResource(R.drawable.community_home_search);
        rightImage.setVisibility(View.GONE);

        courseList=new ArrayList<>();
        courseListAdapter=new CourseListAdapter(courseList,ToChooseCourseActivity.this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ToChooseCourseActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(linearLayoutManager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(
                this, 1,R.drawable.group_divider,0));
        courseListView.setAdapter(courseListAdapter);


        // The subject panel's list is set up here, but it stays empty until getOneSubject's
        // response arrives.
        oneSubjectList=new ArrayList<>();
        courseOneSubjectAdapter=new CourseOneSubjectAdapter(oneSubjectList,this);
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        oneSubjectListView.setLayoutManager(linearLayoutManager1);
        oneSubjectListView.setNestedScrollingEnabled(false);
        oneSubjectListView.setAdapter(courseOneSubjectAdapter);

        // The subject name and the course count start with their all-courses defaults and are
        // replaced by later selections and responses.
        subjectName="全部课程";
        subjectTitleText.setText("全部课程");
        subjectNameText.setText(subjectName);
        courseNum.setText("0门课程");
    }

    @Override
    protected void initData() {
        // The subject request runs alongside the course request. The loading indicator covers only
        // the course request and is cancelled in that request's callbacks.
        getOneSubject();
        showLoading(this);
        getCourseList();
    }

    /**
     * Sends the current filter state for one page and applies the result to the list, the count
     * text, the empty view and the refresh layout's state. Page one relies on the caller having
     * cleared courseList; later pages are appended.
     */
    private void getCourseList() {
        try {
            Map<String,String> map=new HashMap<>();
            // The filter values are added to the map that addSign returns, after signing.
            Map<String,String> params= SignUtil.getInstance().addSign(map);
            params.put("sellType","NOLIVE");
            params.put("subjectId",String.valueOf(subjectId));
            params.put("order",String.valueOf(orderId));
            params.put("format",fomat);
            params.put("page.currentPage",String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST+"?"+params+"--------------- 课程");
            // Captured as final so both callbacks can compare it with the field when they run.
            final int requestId=++courseRequestId;
            OkHttpUtils.post().params(params).url(Address.COURSE_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A stale failure returns before touching the views, so it can neither cancel
                    // the loading indicator nor roll back the page number of the newer request.
                    if(requestId!=courseRequestId){
                        return;
                    }
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Undoes the increment made by onLoadmore. Page one is never lowered below 1.
                    if(currentPage>1){
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // A stale success is ignored for the same reason, so an old page is never
                        // appended after a filter change.
                        if(requestId!=courseRequestId){
                            return;
                        }
                        cancelLoading();
                        if(response.isSuccess()){
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page=response.getEntity().getPage();
                            // Stops load-more on the last page. For example, with totalPageSize 3
                            // and currentPage 3, 3 >= 3 marks loading as finished; at currentPage
                            // 2 it stays enabled.
                            if(currentPage>=page.getTotalPageSize()){
                                refreshLayout.setLoadmoreFinished(true);
                            }else{
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A missing or empty course list hides the list, shows the empty text
                            // and resets the count to zero.
                            if(response.getEntity().getCourseList()==null||response.getEntity().getCourseList().size()==0){
                                courseListView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                                courseNum.setText("0门课程");
                            }else{
                                courseListView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                // Appends rather than replaces; the callers clear courseList
                                // whenever they reset to page one.
                                courseList.addAll(response.getEntity().getCourseList());
                                courseListAdapter.notifyDataSetChanged();
                                // The count comes from the server's total result size, not from
                                // how many courses have been loaded so far. For example, it can
                                // read 57 while only the first page is shown.
                                courseNum.setText(page.getTotalResultSize()+"门课程");
                            }

                        }else{
                            // A response that is not successful is handled like an error: both
                            // refresh states fail, the page rolls back and the empty text is
                            // shown.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if(currentPage>1){
                                currentPage--;
                            }
                            courseListView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Loads the top-level subjects into the subject panel. It is called once from initData, and
     * each success appends to oneSubjectList, so calling it again would duplicate the entries.
     */
    private void getOneSubject() {
        try {
            Map<String,String> map=new HashMap<>();
            Map<String,String> params= SignUtil.getInstance().addSign(map);
            // parentId 0 asks for subjects at the top level.
            params.put("parentId","0");

            OkHttpUtils.post().params(params).url(Address.COURSE_SUBJECT_LIST).build().execute(new PublicListEntityCallback() {
                @Override
                public void onAfter(int id) {

                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicListEntity response, int id) {
                    try {
                        if(response.isSuccess()){
                            // A synthetic first entry with subjectId 0 lets the user return to the
                            // unfiltered list through the same click path as a real subject.
                            EntityPublic ep=new EntityPublic();
                            ep.setSubjectId(0);
                            ep.setSubjectName("全部课程");
                            oneSubjectList.add(ep);
                            oneSubjectList.addAll(response.getEntity());
                            courseOneSubjectAdapter.notifyDataSetChanged();
                        }else{
                            // On failure only the server's message is shown, and the panel keeps
                            // no entries.
                            IToast.makeText(ToChooseCourseActivity.this,response.getMessage());
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    protected void addListener() {
        // Picking a subject stores its name and id, updates both title views and closes the panel.
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                subjectName=name;
                subjectId=id;
                subjectTitleText.setText(name);
                subjectNameText.setText(name);
                hideSubjectLayout();
                // Unlike the format and order listeners, this does not fetch directly. autoRefresh
                // starts the refresh layout, whose listener set below runs onRefresh, and that
                // clears the list and reloads from page one after its delay.
                refreshLayout.autoRefresh();
            }
        });

        // A tapped course opens its page, where it can be joined, as on the other course lists.
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(EntityPublic ep) {
                Intent intent = new Intent(ToChooseCourseActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", ep.getId());
                startActivity(intent);
            }
        });
        // This activity itself handles item clicks on the second-level subject list and the
        // refresh layout's refresh and load-more events.
        twoSubjectListView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Handles the format radio buttons. The panel always closes first. Choosing the format
        // already in use returns before the reset, so no request is made.
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    hideCourseTypeLayout();
                    switch (checkedId) {
                        case R.id.pdf_radio:
                            if(fomat.equals("PDF")){
                                return;
                            }
                            CourseTypeText.setText("PDF");
                            fomat="PDF";
                            break;
                        case R.id.video_radio:
                            if(fomat.equals("VIDEO")){
                                return;
                            }
                            CourseTypeText.setText("视频");
                            fomat="VIDEO";
                            break;
                        case R.id.mp3_radio:
                            if(fomat.equals("AUDIO")){
                                return;
                            }
                            CourseTypeText.setText("音频");
                            fomat="AUDIO";
                            break;
                        case R.id.image_radio:
                            if(fomat.equals("GRAPHIC")){
                                return;
                            }
                            CourseTypeText.setText("图文");
                            fomat="GRAPHIC";
                            break;
                        case R.id.all_radio:
                            // The all-formats button maps to the empty string, which is also
                            // fomat's initial value, so checking it first changes nothing.
                            if(fomat.equals("")){
                                return;
                            }
                            CourseTypeText.setText("全部");
                            fomat="";
                            break;
                    }
                    // A real change restarts at page one with an empty list, so the response
                    // replaces the old results instead of appending to them.
                    currentPage=1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {

                }
            }
        });

        // Handles the sort radio buttons with the same early return: re-selecting the current
        // order only closes the panel.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    hideOrderLayout();
                    switch (checkedId) {
                        case R.id.radio1:
                            if(orderId==3){
                                return;
                            }
                            orderTitleText.setText("全部");
                            orderId=3;
                            break;
                        case R.id.radio2:
                            if(orderId==1){
                                return;
                            }
                            orderTitleText.setText("关注度");
                            orderId=1;

                            break;
                        case R.id.radio3:
                            if(orderId==2){
                                return;
                            }
                            orderTitleText.setText("最新");
                            orderId=2;
                            break;
                    }
                    // Sort changes reset the paging in the same way as format changes.
                    currentPage=1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        // Tapping the backdrop closes whichever panels are visible. Each hide method also hides
        // the backdrop itself.
        courseCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(subject_layout.getVisibility()==View.VISIBLE){
                    hideSubjectLayout();
                }
                if(orderLayout.getVisibility()==View.VISIBLE){
                    hideOrderLayout();
                }
                if(courseTypeSort.getVisibility()==View.VISIBLE){
                    hideCourseTypeLayout();
                }
            }
        });
    }




    /**
     * Toggles the subject panel. When opening it, at most one other panel is closed first, and the
     * backdrop is then shown again by showSubjectLayout.
     */
    public void selectSubject() {
        try {
            if(subject_layout.getVisibility()==View.VISIBLE){
                hideSubjectLayout();
            }else{
                if(orderLayout.getVisibility()==View.VISIBLE){
                    hideOrderLayout();
                }else if(courseTypeSort.getVisibility()==View.VISIBLE){
                    hideCourseTypeLayout();
                }
                showSubjectLayout();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Handles taps on the format header and the order header by view id. Each tap toggles its own
     * panel, closing any other open panel first. Ids other than these two are ignored.
     */
    public void selectOrder(View view) {
        switch (view.getId()){
            case R.id.course_type_layout:
                if(courseTypeSort.getVisibility()==View.VISIBLE){
                    hideCourseTypeLayout();
                }else{
                    if(subject_layout.getVisibility()==View.VISIBLE){
                        hideSubjectLayout();
                    }else if(orderLayout.getVisibility()==View.VISIBLE){
                        hideOrderLayout();
                    }
                    // showCourseTypeLayout runs after the hide calls, so the backdrop that hiding
                    // turned off is shown again.
                    showCourseTypeLayout();
                }
                break;
            case R.id.order_title_layout:
                if(orderLayout.getVisibility()==View.VISIBLE){
                    hideOrderLayout();
                }else{
                    if(subject_layout.getVisibility()==View.VISIBLE){
                        hideSubjectLayout();
                    }else if(courseTypeSort.getVisibility()==View.VISIBLE){
                        hideCourseTypeLayout();
                    }
                    showOrderLayout();
                }
                break;
        }

    }

    /**
     * Each show method animates its panel in, shows the backdrop, colours its header text with the
     * main colour and flips its arrow to point up. The hide methods reverse all four steps.
     */
    public void showSubjectLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    public void showCourseTypeLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            courseTypeSort.setAnimation(animation);
            courseTypeSort.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_main));
            CourseTypeImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    /**
     * Hiding any single panel also hides the shared backdrop. Opening another panel is therefore
     * safe only because the show call comes after the hide.
     */
    public void hideSubjectLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            subject_layout.setAnimation(animation);
            subject_layout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
            subjectTitleImage.setImageResource(R.drawable.course_down);

        } catch (Exception e) {

        }
    }

    public void showOrderLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
            orderTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    public void hideOrderLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
            orderTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }


    public void hideCourseTypeLayout(){
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            courseTypeSort.setAnimation(animation);
            courseTypeSort.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_33));
            CourseTypeImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the search screen, which takes no extras from here.
     */
    public void search() {
        openActivity(SearchActivity.class);
    }

    /**
     * Resets to page one and clears the list before fetching, after a two-second delay posted on
     * the refresh layout's view.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread through the view's handler, so the list is cleared and
                // the adapter's data changes on the same thread as the callbacks.
                currentPage=1;
                courseList.clear();
                getCourseList();
            }
        }, 2000);
    }

    /**
     * Moves to the next page after the same two-second delay and appends its results without
     * clearing the list.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The increment happens before the request is sent. If the request fails, the
                // callbacks roll it back so the page is not skipped.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
