/*
 * Shows the signed-in user's course list as a two-column grid and pages it in from the course
 * endpoint, filtered by a type tab (ALL, JOBS, FAV) and a completion status picked from a popup
 * menu. Every reload path (resume, tab change, pull-to-refresh, status change) resets currentPage
 * to 1 and empties courseList before calling getData. Load-more raises currentPage first, so its
 * results are appended to the list. getData's callback updates the shared list, the empty-state
 * panel, the refresh layout's indicators and a "continue studying" bar that opens the last studied
 * course.
 */
package com.gardarix.course;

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
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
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

/**
 * 类描述:我的课程
 */

public class PostCourseActivity extends BaseActivity {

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
    TextView stuiedCourse;
    TextView goOn;
    LinearLayout cancelGoOn;
    LinearLayout goOnLinear;

    //用来记录当前的选择条件,默认0是查询全部 1是查询未完成的课程 2是查询已完成的课程
    private int course_status = 0;
    /**
     * Kept so the menu item listener built in handleLogic can dismiss the popup before acting on
     * the choice.
     */
    private CustomPopWindow mCustomPopWindow;
    //课程的的类型,默认是查询全部,ALL为全部,JOBS为岗位必修课程
    private String course_type = "ALL";

    /**
     * The list passed to PostCourseAdapter at construction; changes here are followed by
     * notifyDataSetChanged on most paths, so it is the grid's backing data.
     */
    private List<EntityPublic> courseList = new ArrayList<>();

    /**
     * Created in initComponent, so onResume relies on that setup having run before it.
     */
    private PostCourseAdapter postCourseAdapter;
    //当前的页码
    private int currentPage = 1;
    private RotateAnimation dismissArrowAnima;
    private RotateAnimation showArrowAnima;
    private String username;
    /**
     * Last studied course from the most recent successful response; stays null until a response
     * carries one with a name, and while null the resume bar's clicks do nothing.
     */
    EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.activity_post_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // Reads the "nickname" preference into username.
        username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
        titleText.setText(R.string.mine_course);

        buildShowArrowAnima();
        buildDismissArrowAnima();

        // The slide-in animation is attached before the bar is made visible, so the bar enters by
        // moving up from one of its own heights below its place.
        goOnLinear.setAnimation(moveToViewLocation());

        goOnLinear.setVisibility(View.VISIBLE);

        postCourseAdapter = new PostCourseAdapter(courseList, PostCourseActivity.this);
        // Two columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(manager);
        // Stops the RecyclerView from dispatching nested scroll events to its parents.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次页面加载时,重置页数查询第一页的数据
        currentPage = 1;
        //把数据集合情况,准备重新加载
        courseList.clear();
        // Runs on every return to the screen, including coming back from course details, so the
        // grid always restarts at page 1 with an empty list.
        postCourseAdapter.notifyDataSetChanged();
        //显示加载动画
        showLoading(this);
        //请求数据
        getData();
    }

    @Override
    protected void addListener() {
        //设置刷新监听
        refreshLayout.setOnRefreshListener(this);
        //设置加载更多的监听
        refreshLayout.setOnLoadmoreListener(this);
    }

    //请求课程列表的数据
    private void getData() {
        try {
            // The request map comes back from addSign, and the filter and page fields are added to
            // that returned map before sending; for example status "1", type "JOBS",
            // page.currentPage "2".
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> signMap = SignUtil.getInstance().addSign(params);
            signMap.put("status", course_status + "");
            signMap.put("type", course_type + "");
            signMap.put("page.currentPage", currentPage + "");

            ILog.i(Address.POST_COURSE + "?" + signMap + "--------------- 我的课程");
            OkHttpUtils.post().params(signMap).url(Address.POST_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure ends both indicators as failed and rolls back a load-more
                    // page: if load-more had raised currentPage from 2 to 3, it returns to 2, so
                    // the next pull asks for page 3 again.
                    try {
                        cancelLoading();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    } catch (Exception e1) {
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            //代表加载成功了,可以关闭刷新和加载更多
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            //分页信息
                            PageEntity page = response.getEntity().getPage();
                            //如果当前的页数已达到最大的页数,关闭加载更多
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }

                            //设置最后学习
                            if (response.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = response.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName()+" "+response.getEntity().getLastStudyCourse().getKpointName());
                            }
                            // An empty course list hides the grid and shows the empty panel; all
                            // three types set the same message.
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
                                //把数据包装进去
                                courseList.addAll(response.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Server-reported failure ends both indicators as failed and leaves
                            // currentPage unchanged.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Single click handler wired by the view binding; it dispatches on the clicked view's ID.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Opens course details at the remembered kpoint, tagged with from "go_on"; the
            // course-name text below does the same.
            case R.id.go_on:
                intent.setClass(this, CourseDetailsActivity.class);
                if (entityPublic == null) {
                    break;
                }
                intent.putExtra("courseId",entityPublic.getId());
                intent.putExtra("kpointId",entityPublic.getKpointId());
                intent.putExtra("from","go_on");
                startActivity(intent);
                break;
            case R.id.stuied_course:
                if (entityPublic == null) {
                    break;
                }
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId",entityPublic.getId());
                intent.putExtra("kpointId",entityPublic.getKpointId());
                intent.putExtra("from","go_on");
                startActivity(intent);
                break;
            // Slides the bar down by its own height while hiding it; it comes back only when a
            // later response carries a named last course.
            case R.id.cancel_go_on:
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.choose_type:
                showPopMenu();
                break;


            // Tapping the active tab does nothing. Otherwise the type is switched, the page is
            // reset, the active label is turned blue with its marker shown and the others are
            // greyed, and the list is cleared and reloaded with the loading overlay.
            case R.id.all_relat:
                //如果当前就是全部就别点击了
                if (course_type.equals("ALL")) {
                    return;
                } else {
                    currentPage = 1;
                    course_type = "ALL";
                    //改变显示状态,并重新请求数据
                    all.setTextColor(Color.parseColor("#3BA6F6"));
                    required.setTextColor(Color.parseColor("#444444"));
                    choosed.setTextColor(Color.parseColor("#444444"));
                    tag1.setVisibility(View.VISIBLE);
                    tag2.setVisibility(View.GONE);
                    tag3.setVisibility(View.GONE);
                    courseList.clear();
                    postCourseAdapter.notifyDataSetChanged();
                    showLoading(this);
                    getData();
                }
                break;
            case R.id.required_relat:
                if (course_type.equals("JOBS")) {
                    return;
                } else {
                    currentPage = 1;
                    course_type = "JOBS";
                    //改变显示状态,并重新请求数据
                    required.setTextColor(Color.parseColor("#3BA6F6"));
                    choosed.setTextColor(Color.parseColor("#444444"));
                    all.setTextColor(Color.parseColor("#444444"));
                    tag2.setVisibility(View.VISIBLE);
                    tag1.setVisibility(View.GONE);
                    tag3.setVisibility(View.GONE);
                    courseList.clear();
                    postCourseAdapter.notifyDataSetChanged();
                    showLoading(this);
                    getData();
                }
                break;
            case R.id.choosed_relat:
                if (course_type.equals("FAV")) {
                    return;
                } else {
                    currentPage = 1;
                    course_type = "FAV";
                    //改变显示状态,并重新请求数据
                    choosed.setTextColor(Color.parseColor("#3BA6F6"));
                    required.setTextColor(Color.parseColor("#444444"));
                    all.setTextColor(Color.parseColor("#444444"));
                    tag3.setVisibility(View.VISIBLE);
                    tag2.setVisibility(View.GONE);
                    tag1.setVisibility(View.GONE);
                    courseList.clear();
                    postCourseAdapter.notifyDataSetChanged();
                    showLoading(this);
                    getData();
                }
                break;
            case R.id.to_choose_course:
                intent.setClass(this, ToChooseCourseActivity.class);
                // Started for a result with request code 1.
                startActivityForResult(intent, 1);
                break;
        }
    }

    //展示选择学习状态的菜单
    private void showPopMenu() {
        // Inflated with no parent; the popup builder takes the view as its content.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_menu, null); // 设置布局文件
        handleLogic(inflate);
        // Anchored below the status label, offset 40 across and 20 down.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(inflate).create().showAsDropDown(type, 40, 20);
    }

    /**
     * Attaches one shared listener to the three status items of the popup menu.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // The label text is set even when the status is unchanged, and in that case the
                // method returns without reloading; for example, choosing "未完成" while
                // course_status is already 1 only resets the label.
                switch (v.getId()) {
                    case R.id.menu1:
                        type.setText("完成状态");
                        if (course_status == 0) {
                            return;
                        }
                        course_status = 0;
                        // Triggers the refresh layout's refresh, which reaches onRefresh and
                        // reloads from page 1 with the new status.
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu2:
                        type.setText("未完成");
                        if (course_status == 1) {
                            return;
                        }
                        course_status = 1;
                        refreshLayout.autoRefresh();
                        break;
                    case R.id.menu3:
                        type.setText("已完成");
                        if (course_status == 2) {
                            return;
                        }
                        course_status = 2;
                        refreshLayout.autoRefresh();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }


    /**
     * Builds the arrow's half-turn once (0 to 180 degrees about its centre over 450 ms); fillAfter
     * keeps the arrow turned after the animation ends.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * The reverse half-turn, 180 back to 0 degrees, built once with the same timing and fill.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Restarts the open rotation on the arrow, turns the label blue and swaps the arrow drawable;
     * a null arrow skips all of it.
     */
    private void startShowArrowAnima(ImageView arrow, TextView tv) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        tv.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.blue_down);
    }

    /**
     * Restarts the closing rotation on the arrow; clearAnimation first drops any rotation still
     * running.
     */
    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    // 平移开始隐藏,结束显示视图动画
    public static TranslateAnimation moveToViewLocation() {
        // Y goes from 1.0 to 0.0 of the view's own height, so the view rises from just below its
        // place into position over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    // 平移开始显示,结束隐藏视图动画
    public static TranslateAnimation moveToViewBottom() {
        // Y goes from 0.0 to 1.0 of the view's own height, so the view drops out of place by its
        // full height over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then clears the list and requests page 1 without the loading overlay,
        // since the refresh header is already animating.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //把数据集合情况,准备重新加载
                courseList.clear();
                //每次刷新永远加载第一页,而且下拉刷新不需要请求动画,因为自己有刷新动画
                currentPage = 1;
                //直接请求数据
                getData();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // After 2000 ms, asks for the next page; onError lowers currentPage again if that request
        // fails.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //上拉加载更多,每次请求新数据就加1,
                currentPage++;
                getData();
            }
        }, 2000);
    }
}
