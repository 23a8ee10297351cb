/*
 * Shows a list of courses in a two-column grid, loaded one page at a time from
 * Address.POST_COURSE. The list is filtered by a tab (type ALL, JOBS or FAV) and by a status
 * chosen from a popup menu (0, 1 or 2). Resume, tab clicks, pull-to-refresh and load-more each set
 * currentPage and the filters, then call getData, whose callback appends to courseList, the list
 * the adapter reads. The two gestures delay their request by two seconds through pendingRequest,
 * so tab switches and resume cancel that runnable before resetting the page. Each response also
 * carries the last studied course, which is shown in a bottom banner that opens it in
 * CourseDetailsActivity.
 */
package com.gardarix.app;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardarix.adapter.PostCourseAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.CustomPopWindow;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCourseActivity extends BaseActivity {

    /**
     * Views below are assigned by MyCourseActivity_ViewBinding; they are package-visible so that
     * binder can set them, and it sets them back to null on unbind.
     */
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    TextView all;
    ImageView tag1;
    RelativeLayout allRelat;
    TextView required;
    ImageView tag2;
    RelativeLayout requiredRelat;
    TextView choosed;
    ImageView tag3;
    RelativeLayout choosedRelat;
    TextView type;
    ImageView down;
    LinearLayout chooseType;
    RecyclerView recyclerview;
    LinearLayout none;
    TextView noneText;
    ClassicsFooter fotter;
    SmartRefreshLayout refreshLayout;
    TextView goOn;
    LinearLayout cancelGoOn;
    LinearLayout goOnLinear;
    TextView stuiedCourse;

    // 0-全部，1-未完成，2-已完成
    private int course_status = 0;

    /**
     * Tab filter sent as the type parameter, one of ALL, JOBS or FAV; tab clicks compare against
     * it so the tab already shown is not reloaded.
     */
    private String course_type = "ALL";

    /**
     * Backing list shared with PostCourseAdapter: reloads clear it and getData appends each page
     * to it, so the adapter must be notified after every change.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    private PostCourseAdapter postCourseAdapter;

    /**
     * Kept so the menu's click handler can dismiss the popup it belongs to.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * Built once by buildShowArrowAnima and buildDismissArrowAnima, then reused for every arrow
     * turn.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * 1-based page number sent with each request; load-more raises it before requesting, and a
     * failed request lowers it again.
     */
    private int currentPage = 1;
    /**
     * Last studied course from the latest successful response; null until one arrives, which the
     * banner click handlers check before using it.
     */
    EntityPublic entityPublic;
    /**
     * The delayed reload posted by the last refresh or load-more gesture, removed when a tab
     * switch or resume starts its own reload.
     */
    private Runnable pendingRequest;


    @Override
    protected void initComponent () {
        titleText.setText(R.string.mine_course);


        // Both arrow animations are prepared up front so the start methods can reuse them.
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // The continue-studying banner slides up from one own height below into place as it is
        // shown.
        goOnLinear.setAnimation(moveToViewLocation());
        goOnLinear.setVisibility(View.VISIBLE);

        // The adapter is created here because onResume and getData call notifyDataSetChanged on
        // it.
        postCourseAdapter = new PostCourseAdapter(courseList, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);

    }


    @Override
    protected int initContentView () {
        return R.layout.activity_my_course;
    }

    @Override
    public void onResume () {
        super.onResume();
        // Each return to the foreground restarts from page 1; the delayed gesture request is
        // dropped first so it cannot append an old page after the list is cleared.
        cancelPendingRequest();
        currentPage = 1;
        courseList.clear();
        // Notifying right after clearing keeps the grid from showing stale rows while the first
        // page loads.
        postCourseAdapter.notifyDataSetChanged();
        showLoading(this);
        getData();
    }


    @Override
    protected void initData () {

    }

    @Override
    protected void addListener () {
        // The activity itself handles both gestures, through onRefresh and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });
    }

    /**
     * Requests currentPage for the current type and status filters and merges the answer into the
     * screen; a successful page is only appended, so callers starting over must set currentPage to
     * 1 and clear courseList first.
     */
    private void getData () {
        try {
            // Signing fields from SignUtil go in first; the filter and page fields are then put on
            // the map it returns.
            Map param = new HashMap();
            param = SignUtil.getInstance().addSign((HashMap) param);
            param.put("status", String.valueOf(course_status));
            param.put("type", String.valueOf(course_type));
            param.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.POST_COURSE + "?" + param + "--------------- 我的课程");

            OkHttpUtils.post().params(param).url(Address.POST_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError (Call call, Exception e, int id) {
                    // Ends the loading dialog and both gesture indicators, since the request may
                    // have come from either gesture, a tab click or resume.
                    try {
                        cancelLoading();
                        // Rolls the page back so the next load-more asks for the same page again:
                        // a failed request for page 3 leaves currentPage at 2, and the next
                        // load-more requests page 3.
                        if (currentPage > 1)
                            currentPage--;
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onResponse (PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Stops load-more at the last page: with a total of 3, pages 1 and 2
                            // keep it enabled and page 3 disables it; a later reload of page 1
                            // enables it again when more pages exist.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A last studied course with no name counts as none and hides the
                            // banner; otherwise it is stored for the go_on and stuied_course
                            // clicks.
                            if (response.getEntity().getLastStudyCourse().getName()==null){
                                goOnLinear.setVisibility(View.GONE);
                            }else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = response.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName()+" "+response.getEntity().getLastStudyCourse().getKpointName());
                            }


                            // An empty page swaps the grid for the empty-state message; a page
                            // with courses is appended to courseList.
                            if (response.getEntity().getCourseList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                if (course_type.equals("ALL")) {
                                    noneText.setText("目前没有符合您需求的课程");
                                } else if (course_type.equals("JOBS")) {
                                    noneText.setText("目前没有符合您需求的课程");
                                } else if (course_type.equals("FAV")) {
                                    noneText.setText("目前没有符合您需求的课程");
                                }
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A response marked unsuccessful is handled like an error, and in
                            // addition the empty state is shown and the banner hidden.
                            if (currentPage > 1)
                                currentPage--;
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            goOnLinear.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                            noneText.setText("目前没有符合您需求的课程");
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * One click handler for the tabs, the status selector and the banner views; each tab branch
     * returns at once when that tab is already active, so no duplicate request starts.
     */
    public void onViewClicked (View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.all_relat:
                if (course_type.equals("ALL"))
                    return;
                // Order matters: the filter changes and any delayed gesture request is cancelled
                // before the list is cleared and page 1 is fetched.
                currentPage = 1;
                course_type = "ALL";
                cancelPendingRequest();
                // The chosen tab's label is highlighted and its indicator shown; the other two
                // labels go grey and their indicators are hidden.
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                showLoading(this);
                getData();
                break;
            case R.id.required_relat:
                if (course_type.equals("JOBS"))
                    return;
                currentPage = 1;
                course_type = "JOBS";
                cancelPendingRequest();
                required.setTextColor(Color.parseColor("#3BA6F6"));
                choosed.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag2.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                showLoading(this);
                getData();
                break;
            case R.id.choosed_relat:
                if (course_type.equals("FAV"))
                    return;
                currentPage = 1;
                course_type = "FAV";
                cancelPendingRequest();
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag3.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setVisibility(View.GONE);
                courseList.clear();
                showLoading(this);
                getData();
                break;
            // The status filter is picked from a popup; its reload starts from handleLogic.
            case R.id.choose_type:
                showPopMenu();
                break;
            case R.id.go_on:
                // the last studied course is only known after the first response
                if (entityPublic == null)
                    break;
                // Opens course details at the stored course and its kpointId, tagged with from set
                // to go_on; the stuied_course branch below does the same.
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("kpointId", entityPublic.getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.cancel_go_on:
                // Slides the banner down by its own height while hiding it; it stays hidden until
                // a response with a named last course makes it visible again.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.stuied_course:
                if (entityPublic == null)
                    break;
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("kpointId", entityPublic.getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
        }

    }

    /*********************************************
     * select course records
     *****************************************************/

    private void showPopMenu () {
         /*绑定布局*/
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);

        /*处理popWindow 显示内容*/
        handleLogic(contentView);

        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(type, 60, 20);
    }

    /**
     * Gives all three menu items one listener: it dismisses the popup, updates the status label,
     * and starts a reload only when the status (0, 1 or 2) actually changes.
     */
    private void handleLogic (View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        type.setText("完成状态");
                        if (course_status==0)
                            return;
                        course_status = 0;
                        // autoRefresh runs the refresh gesture, so the request goes through
                        // onRefresh and its two-second delay instead of calling getData directly.
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu2:
                        type.setText("未完成");
                        if (course_status==1)
                            return;
                        course_status = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu3:
                        type.setText("已完成");
                        if (course_status==2)
                            return;
                        course_status = 2;
                        refreshLayout.autoRefresh();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }

    /**
     * Builds the half-turn once: 0 to 180 degrees about the image's centre over 450 ms, and
     * fillAfter keeps the arrow in its turned position after the animation ends.
     */
    private void buildShowArrowAnima () {
        if (null != showArrowAnima) {
            return;
        }
        showArrowAnima = new RotateAnimation(0, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * The reverse turn, from 180 back to 0 degrees, with the same centre and timing.
     */
    private void buildDismissArrowAnima () {
        if (null != dismissArrowAnima) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Clears any running rotation before starting the new one; it also recolours the label and
     * swaps in the blue arrow drawable.
     */
    private void startShowArrowAnima (ImageView mArrowImg, TextView selectTV) {
        if (null == mArrowImg) {
            return;
        }
        mArrowImg.clearAnimation();
        mArrowImg.startAnimation(showArrowAnima);
        selectTV.setTextColor(getResources().getColor(R.color.col_3e83e5));
        mArrowImg.setBackgroundResource(R.drawable.blue_down);
    }

    /**
     * Only rotates the arrow back; the label colour and the drawable stay as they are.
     */
    private void startDismissArrowAnima (ImageView mArrowImg) {
        if (null == mArrowImg) {
            return;
        }
        mArrowImg.clearAnimation();
        mArrowImg.startAnimation(dismissArrowAnima);
    }


    /**
     * Vertical slide from one own height below (a Y fraction of 1.0) to the laid-out place over
     * 500 ms, with X unchanged; each call returns a new instance.
     */
    public static TranslateAnimation moveToViewLocation () {
        TranslateAnimation translateAnimation
                = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        return translateAnimation;
    }


    /**
     * The opposite slide, from the laid-out place down by one own height over 500 ms.
     */
    public static TranslateAnimation moveToViewBottom () {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    //刷新
    @Override
    public void onRefresh (RefreshLayout refreshlayout) {
        // Posts the reload with a two-second delay and keeps the runnable in pendingRequest so tab
        // clicks and onResume can remove it; the list is cleared only when the runnable runs.
        refreshLayout.getLayout().postDelayed(pendingRequest = new Runnable() {
            @Override
            public void run () {
                courseList.clear();
                currentPage = 1;
                getData();
            }
        }, 2000);
    }

    //加载更多
    @Override
    public void onLoadmore (final RefreshLayout refreshLayout) {
        // The page is raised only when the delayed runnable runs, so a cancelled load-more leaves
        // currentPage unchanged.
        refreshLayout.getLayout().postDelayed(pendingRequest = new Runnable() {
            @Override
            public void run () {
                currentPage = currentPage + 1;
                getData();
            }
        }, 2000);
    }

    /**
     * Removes the runnable from the same view it was posted on, then forgets it; does nothing when
     * nothing is pending.
     */
    private void cancelPendingRequest () {
        if (pendingRequest != null) {
            refreshLayout.getLayout().removeCallbacks(pendingRequest);
            pendingRequest = null;
        }
    }
}
