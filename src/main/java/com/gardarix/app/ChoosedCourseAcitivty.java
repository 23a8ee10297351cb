/*
 * Shows a paged list of courses from the server that can be filtered by first-level subject, sort
 * order and play type, each picked from a dropdown panel. initData reads the launching intent to
 * set the first subject, sort and play type, then loads page one of courses and the subject list.
 * Every filter change resets currentPage to 1, clears courseList and fetches again, while
 * load-more raises the page and appends to the same list. The three panels share one cover image:
 * opening one first hides whichever other is open, and tapping the cover hides all of them. The
 * fields subjectId, orderId, playType and currentPage carry the current query between the
 * callbacks.
 */
package com.gardarix.app;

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
import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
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

public class ChoosedCourseAcitivty extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;//返回
    @BindView(R.id.title_text)
    TextView titleText;//标题
    @BindView(R.id.right_image)
    ImageView rightImage;//放大镜
    @BindView(R.id.course_cover_layout)
    ImageView courseCoverImage;//课程排序和课程分类的遮罩布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;//课程列表
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;//一级分类列表
    @BindView(R.id.two_subject_list_view)
    ListView twoSubjectListView;//二级分类列表
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_image)
    ImageView subjectTitleImage;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;//课程分类布局
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_image)
    ImageView orderTitleImage;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;//课程排序布局
    @BindView(R.id.coursetype_sort)
    LinearLayout courseTypeSort;//课程所支持的类型
    @BindView(R.id.course_type_layout)
    LinearLayout CourseTypeLayout;
    @BindView(R.id.course_type_text)
    TextView CourseTypeText;
    @BindView(R.id.course_type_image)
    ImageView CourseTypeImage;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radio1)
    RadioButton radioButton1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;

    @BindView(R.id.course_radio_group)
    RadioGroup courseRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;

    @BindView(R.id.course_num)
    TextView courseNum;
    @BindView(R.id.subjectname_text)
    TextView subjectNameText;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * The launching intent's "type" extra. It decides the first sort or subject header in initData
     * and is not read again.
     */
    private String fromType = "";
    /**
     * The subject sent as "subjectId". It is 0 when the intent has no "id" extra, and 0 is also
     * the id of the synthetic "全部课程" entry.
     */
    private int subjectId;
    /**
     * Set when a subject is picked and shown in subjectNameText.
     */
    private String subjectName;
    private String title = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_choosed_course_acitivty;
    }

    @Override
    protected void initComponent() {
        rightImage.setImageResource(R.drawable.community_home_search);
        rightImage.setVisibility(View.GONE);
        courseList = new ArrayList<>();
        // The adapter is given this same list object. Later code mutates courseList in place and
        // then notifies, so giving the field a new list after this point would leave the adapter
        // showing the old one. The cast holds because the list was just created as an ArrayList.
        courseListAdapter = new CourseListAdapter((ArrayList<EntityPublic>) courseList, this);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this);
        topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(topLayoutManager);
        courseListView.setNestedScrollingEnabled(false);
        // Draws a group_divider drawable between course rows. The final argument passed here is 0.
        courseListView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        // oneSubjectList starts empty. It is filled by getOneSubject and then notified.
        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        oneSubjectListView.setLayoutManager(layoutManager2);
        oneSubjectListView.setNestedScrollingEnabled(false);
        oneSubjectListView.setAdapter(courseOneSubjectAdapter);
        twoSubjectList = new ArrayList<>();
        courseTwoSubjectAdapter = new CourseTwoSubjectAdapter(this, twoSubjectList);
        twoSubjectListView.setAdapter(courseTwoSubjectAdapter);
        subjectName = "课程模块";
        subjectTitleText.setText("课程模块");
        subjectNameText.setText(subjectName);
        // Placeholder count. getCourseList overwrites it when the first response arrives.
        courseNum.setText("0门课程");
    }

    @Override
    protected void initData() {
        // "type" picks the initial sort and header text, and for 经营管理 the initial play type.
        fromType = getIntent().getStringExtra("type");
        // subjectId is read here, before any fetch, so the first request already uses the intent's
        // subject.
        title = getIntent().getStringExtra("title");
        subjectId = getIntent().getIntExtra("id", 0);
        titleText.setText(title);
        // Empties the list so the first response fills it from scratch.
        courseList.clear();
        // 热门 and 最新 set the sort (1 and 2) and check the matching sort button. The four subject
        // types only change the header text. Any other value falls through to sort 0 with radio1
        // checked.
        if (fromType.equals("热门")) {
            orderTitleText.setText("热门");
            orderId = 1;
            radioButton2.setChecked(true);
        } else if (fromType.equals("最新")) {
            orderTitleText.setText("最新");
            orderId = 2;
            radioButton3.setChecked(true);
        } else if (fromType.equals("经济热点")) {
            subjectTitleText.setText("经济热点");
        } else if (fromType.equals("经营管理")) {
            subjectTitleText.setText("经营管理");
            // Only 经营管理 changes playType here, to AUDIO. Every other type keeps the field default
            // VIDEO.
            playType = "AUDIO";
        } else if (fromType.equals("实用技能")) {
            subjectTitleText.setText("实用技能");
        } else if (fromType.equals("人文国学")) {
            subjectTitleText.setText("人文国学");
        } else {
            orderTitleText.setText("课程排序");
            orderId = 0;
            radioButton1.setChecked(true);
        }
        // Both requests run at the same time and fill separate lists, so their order does not
        // matter.
        getCourseList();
        getOneSubject();

    }

    /**
     * Sent as "playType". The type radio group sets it to "", VIDEO, GRAPHIC or AUDIO, and ""
     * comes from the all_radio button.
     */
    private String playType = "VIDEO";
    /**
     * Sent as "order". initData uses 0, 1 or 2; the sort radio group uses 3, 1 or 2.
     */
    private int orderId = 0;
    /**
     * 1-based page index. It is sent as "page.currentPage" and checked against the server's total
     * page count.
     */
    private int currentPage = 1;
    private List<EntityPublic> courseList = new ArrayList<>();
    private CourseListAdapter courseListAdapter;

    /**
     * 获取课程列表数据
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The signed map from SignUtil is the one that gets the query fields. The sign is
            // added before those fields go in.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            // playType starts as AUDIO when the screen opened as 经营管理, VIDEO otherwise; the type
            // radio group changes it.
            params.put("sellType", "NOLIVE");
            params.put("subjectId", String.valueOf(subjectId));// 课程主题ID
            params.put("order", String.valueOf(orderId));// 排序方式
            params.put("playType", playType);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.COURSE_LIST + "?" + params + "--------------- 课程");
            // Posts the request as form parameters. The callbacks below close the loading dialog
            // and end any pull or load-more gesture in progress.
            OkHttpUtils.post().params(params).url(Address.COURSE_LIST).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Both gestures are ended, so whichever one started this request stops
                            // its spinner.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Turns load-more off once the last page is reached. For
                                    // example, with totalPageSize 3: on pages 1 and 2 it stays on,
                                    // and on page 3 it is switched off. It is switched back on
                                    // after a refresh when more pages exist.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A non-empty page is appended and the count shows the
                                    // server's total result size, not the number of rows loaded. A
                                    // null or empty page hides the list and shows nullText, on any
                                    // page.
                                    if (response.getEntity().getCourseList() != null && response.getEntity().getCourseList().size() != 0) {
                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        courseList.addAll(response.getEntity().getCourseList());
                                        courseListAdapter.notifyDataSetChanged();
                                        courseNum.setText(page.getTotalResultSize() + "门课程");
                                    } else {
                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                        courseNum.setText("0门课程");
                                    }
                                } else {
                                    // When the server reports failure, the list is hidden but the
                                    // count text is left as it was.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    private List<EntityPublic> oneSubjectList = new ArrayList<>();

    /**
     * Loads the first-level subjects ("parentId" 0) into oneSubjectList. A synthetic "全部课程" entry
     * with subjectId 0 is put first. The list is appended to and not cleared here, so onRefresh
     * clears it before calling this again.
     */
    private void getOneSubject() {

        try {
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("parentId", "0");// 一级分类
            OkHttpUtils.post().params(params).url(Address.COURSE_SUBJECT_LIST).build()
                    .execute(new PublicListEntityCallback() {

                        @Override
                        public void onAfter(int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicListEntity response, int id) {
                            try {
                                // The synthetic entry is added only when the server reports
                                // success. On failure the server message is shown as a toast and
                                // the list is left unchanged.
                                if (response.isSuccess()) {
                                    EntityPublic ep = new EntityPublic();
                                    ep.setSubjectId(0);
                                    ep.setSubjectName("全部课程");
                                    oneSubjectList.add(ep);
                                    oneSubjectList.addAll(response.getEntity());
                                    courseOneSubjectAdapter.notifyDataSetChanged();
                                } else {
                                    IToast.makeText(ChoosedCourseAcitivty.this,
                                            response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private List<EntityPublic> twoSubjectList = new ArrayList<>();

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens course details with request code 1. onActivityResult reloads page one when that
        // screen returns.
        courseListAdapter.setOnItemClickListener(new CourseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClickListener(EntityPublic ep) {
                Intent intent = new Intent();
                intent.setClass(ChoosedCourseAcitivty.this, CourseDetailsActivity.class);
                // Passes "noRight" as the type extra to the details screen.
                intent.putExtra("courseId", ep.getId());
                intent.putExtra("type", "noRight");
                startActivityForResult(intent, 1);
            }
        });
        // Picking a subject stores its name and id, closes the panel and starts a pull-to-refresh.
        // onRefresh then resets to page one and reloads both courses and subjects.
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                subjectName = name;
                subjectId = id;
                // The synthetic all-courses entry shows the generic header "课程模块" instead of its
                // own name.
                if (name.equals("全部课程")) {
                    subjectTitleText.setText("课程模块");
                } else {
                    subjectTitleText.setText(name);
                }
                subjectNameText.setText(name);
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }

        });
        // The activity is registered as the second-level list's click listener and as the refresh
        // and load-more listener.
        twoSubjectListView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Changing the play type closes the panel first, even when the choice is unchanged.
        // Picking the current type returns early so no request is sent; any other choice resets to
        // page one and refetches.
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                try {
                    hideCourseTypeLayout();
                    switch (i) {
                        case R.id.all_radio:
                            // All types are sent as an empty playType.
                            if (playType.equals("")) {
                                return;
                            }
                            CourseTypeText.setText("课程模块");
                            playType = "";
                            break;
                        case R.id.video_radio:
                            if (playType.equals("VIDEO")) {
                                return;
                            }
                            CourseTypeText.setText("视频");
                            playType = "VIDEO";
                            break;
                        case R.id.image_radio:
                            if (playType.equals("GRAPHIC")) {
                                return;
                            }
                            CourseTypeText.setText("图文");
                            playType = "GRAPHIC";
                            break;
                        case R.id.mp3_radio:
                            if (playType.equals("AUDIO")) {
                                return;
                            }
                            CourseTypeText.setText("音频");
                            playType = "AUDIO";
                            break;
                    }
                    currentPage = 1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        // Same pattern for sort order. radio1 maps to order 3 here, while initData's default
        // branch checks the same button with order 0. Re-picking the current order returns before
        // the fetch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    hideOrderLayout();
                    switch (checkedId) {
                        case R.id.radio1:
                            if (orderId == 3) {
                                return;
                            }
                            orderTitleText.setText("课程排序");
                            orderId = 3;
                            break;
                        case R.id.radio2:
                            if (orderId == 1) {
                                return;
                            }
                            orderTitleText.setText("热门");
                            orderId = 1;
                            break;
                        case R.id.radio3:
                            if (orderId == 2) {
                                return;
                            }
                            orderTitleText.setText("最新");
                            orderId = 2;
                            break;
                    }
                    currentPage = 1;
                    courseList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });

        // The cover sits behind the open panel. Tapping it hides any panel that is visible, and
        // each hide also hides the cover.
        courseCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject_layout.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    hideCourseTypeLayout();
                }
            }
        });
    }

    /**
     * 点击一级分类的按钮
     */
    public void selectSubject() {
        try {
            if (subject_layout.getVisibility() == View.VISIBLE) {
                hideSubjectLayout();
            } else {
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                } else if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    hideCourseTypeLayout();
                }
                showSubjectLayout();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 点击课程排序和课程分类的按钮
     */
    public void selectOrder(View view) {
        switch (view.getId()) {
            case R.id.order_title_layout:
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                } else {
                    if (subject_layout.getVisibility() == View.VISIBLE) {
                        hideSubjectLayout();
                    } else if (courseTypeSort.getVisibility() == View.VISIBLE) {
                        hideCourseTypeLayout();
                    }
                    showOrderLayout();
                }
                break;
            case R.id.course_type_layout:
                if (courseTypeSort.getVisibility() == View.VISIBLE) {
                    hideCourseTypeLayout();
                } else {
                    if (subject_layout.getVisibility() == View.VISIBLE) {
                        hideSubjectLayout();
                    } else if (orderLayout.getVisibility() == View.VISIBLE) {
                        hideOrderLayout();
                    }
                    showCourseTypeLayout();
                }
                break;
        }
    }

    /**
     * Each show method slides its panel in, shows the shared cover, and marks its header with the
     * main color and an up arrow.
     */
    public void showSubjectLayout() {
        try {
            Animation push = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            subject_layout.setAnimation(push);
            subject_layout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    public void showCourseTypeLayout() {
        try {
            Animation push = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            courseTypeSort.setAnimation(push);
            courseTypeSort.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_main));
            CourseTypeImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    /**
     * Each hide method does the reverse of its show method: it slides the panel out, hides the
     * cover, and resets the header to color_33 with a down arrow. Because each hide hides the
     * cover, hiding one panel while another stays open also hides the cover.
     */
    public void hideSubjectLayout() {
        try {
            Animation close = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            subject_layout.setAnimation(close);
            subject_layout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
            subjectTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    public void showOrderLayout() {
        try {
            Animation push = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            orderLayout.setAnimation(push);
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
            orderTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {
        }
    }

    public void hideOrderLayout() {
        try {
            Animation close = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(close);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
            orderTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    public void hideCourseTypeLayout() {
        try {
            Animation close = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            courseTypeSort.setAnimation(close);
            courseTypeSort.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            CourseTypeText.setTextColor(getResources().getColor(R.color.color_33));
            CourseTypeImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {
        }
    }

    /**
     * 点击搜索的按钮
     */
    public void search() {
        openActivity(SearchActivity.class);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                oneSubjectList.clear();
                getCourseList();
                getOneSubject();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            currentPage = 1;
            courseList.clear();
            showLoading(this);
            getCourseList();
        }
    }

}
