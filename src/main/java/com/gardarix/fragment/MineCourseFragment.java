/*
 * Shows the user's own courses in a two-column grid, filtered by a type tab (ALL, JOBS, FAV) and
 * by a completion status picked from a popup menu. Every filter change, resume or pull-to-refresh
 * resets currentPage to 1, empties courseList and calls getData, which posts the filters and page
 * number and appends the returned page; load-more bumps currentPage and calls getData again. The
 * filter fields, currentPage and courseList are shared by all these paths, so any new trigger must
 * reset them in the same order before fetching. The same response also fills a bottom "continue
 * studying" bar whose tap opens CourseDetailsActivity for the last studied course.
 */
package com.gardarix.fragment;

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
import com.gardarix.base.BaseFragment;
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

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * onRefresh and onLoadmore override methods inherited from BaseFragment, which is what lets
 * addListener register this fragment itself as both SmartRefreshLayout listeners.
 */
public class MineCourseFragment extends BaseFragment {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.none_text)
    TextView noneText;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;

    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;

    @BindView(R.id.go_on)
    TextView goOn;

    //完成状态 0 完成状态 1 未完成 2 已完成
    private int course_status = 0;
    //课程类型 ALL 全部 JOBS 必修 FAV 选修
    private String course_type = "ALL";

    /**
     * Built in initComponent over courseList, so it must exist before onResume runs its first
     * notifyDataSetChanged.
     */
    private PostCourseAdapter postCourseAdapter;
    /**
     * Changed in place by every load path, and each change is followed by notifyDataSetChanged on
     * the adapter it was passed to; pages are appended, so it is cleared before any fetch of page
     * 1.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * One-based page sent as page.currentPage: set to 1 for each new query, raised by load-more,
     * and lowered again by onError when a later page fails.
     */
    private int currentPage = 1;

    //实体类
    EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.fragment_mine_course;
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds both arrow rotations once, so startShowArrowAnima and startDismissArrowAnima must
     * only run after this method.
     */
    @Override
    protected void initComponent() {
        backLayout.setVisibility(View.GONE);
        titleText.setText(R.string.mine_course);
        rightLayout.setClickable(false);
        buildShowArrowAnima();
        buildDismissArrowAnima();
        // The bar starts one own-height below its place and slides up over 500 ms, as built in
        // moveToViewLocation.
        goOnLinear.setAnimation(moveToViewLocation());
        goOnLinear.setVisibility(View.VISIBLE);
        //添加适配器
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        //显示数量
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);
    }

    /**
     * Runs on every return to the fragment, for example back from CourseDetailsActivity, so the
     * grid is always refetched from page 1 with the current filters.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        courseList.clear();
        postCourseAdapter.notifyDataSetChanged();
        showLoading(getActivity());
        getData();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    //放网络请求
    private void getData() {
        // Any exception while building or sending the request is caught here, so a failed call
        // leaves the loading dialog and refresh indicators as they were.
        try {
            HashMap<String, String> paramsForSign = new HashMap<>();
            // addSign is given an empty map; status, type and page are put into the map it returns
            // only afterwards.
            Map<String, String> params = SignUtil.getInstance().addSign(paramsForSign);
            params.put("status", String.valueOf(course_status));
            params.put("type", String.valueOf(course_type));
            params.put("page.currentPage", String.valueOf(currentPage));

            ILog.i(Address.POST_COURSE + "?" + params + "--------------- 我的课程");

            // Both callbacks touch refreshLayout and views, so they depend on the response being
            // delivered on the UI thread.
            OkHttpUtils.post().params(params).url(Address.POST_COURSE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // Undoes the increment made by onLoadmore, so the next load-more asks for the
                    // same page again; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Both finish calls run because the same callback serves a pull-to-refresh and
                    // a load-more, and only one of them is active.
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
                            // With totalPageSize 3, loading page 3 gives 3 >= 3 and turns
                            // load-more off, while page 2 keeps it on; a total of 0 also turns it
                            // off on page 1.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            //学习过但未完成
                            if (response.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = response.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " + response.getEntity().getLastStudyCourse().getKpointName());
                            }

                            // A page with no courses hides the grid and shows the placeholder
                            // text; otherwise the page is appended after the earlier ones.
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
                            // When the server reports failure, the bar and grid are hidden and
                            // only the placeholder stays visible.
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
     * Each tab returns early if it is already selected, so a second tap does not reload. Otherwise
     * it resets the page, colors its own label #3BA6F6 and the other two #444444, shows only its
     * own marker, and clears the list before fetching.
     */
    @OnClick({R.id.cancel_go_on, R.id.all_relat, R.id.required_relat, R.id.choosed_relat, R.id.choose_type, R.id.go_on,R.id.go_on_click_linear})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.stuied_course:
            case R.id.go_on:
            case R.id.go_on_click_linear:
                //最近学习的课程尚未加载
                if (entityPublic == null) {
                    break;
                }
                //跳转到详情页
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // The detail screen receives the course id, the kpoint id and the marker "go_on"
                // as extras.
                intent.putExtra("courseId", entityPublic.getId());
                intent.putExtra("kpointId", entityPublic.getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;

            case R.id.cancel_go_on:
                // Slides the bar down by its own height over 500 ms before it is marked GONE.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;

            case R.id.all_relat:
                //全部
                if (course_type.equals("ALL")) {
                    return;
                }
                currentPage = 1;
                course_type = "ALL";
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                showLoading(getActivity());
                getData();
                break;

            case R.id.required_relat:
                //必修  图2
                if (course_type.equals("JOBS")) {
                    return;
                }
                currentPage = 1;
                course_type = "JOBS";
                required.setTextColor(Color.parseColor("#3BA6F6"));
                choosed.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag2.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                showLoading(getActivity());
                getData();
                break;

            case R.id.choosed_relat:
                //选修  图3
                if (course_type.equals("FAV")) {
                    return;
                }
                currentPage = 1;
                course_type = "FAV";
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag3.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                showLoading(getActivity());
                getData();
                break;

            case R.id.choose_type:
                //显示下拉菜单
                showPopMenu();
                break;

        }
    }

    //显示弹出框
    private CustomPopWindow mCustomPopWindow;

    /**
     * A new window is inflated and built on each call. mCustomPopWindow keeps the latest one so
     * the menu listener can dismiss it, and the listeners are wired before the window is shown
     * under type, offset 60 and 20.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .create()
                .showAsDropDown(type, 60, 20);
    }

    //点击事件
    private void handleLogic(View contentView) {
        // Dismisses the popup first, then sets the label even when the status is unchanged.
        // autoRefresh starts a pull-to-refresh, so the reload goes through onRefresh and its
        // two-second delay.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        type.setText("完成状态");
                        if (course_status == 0) {
                            return;
                        }
                        course_status = 0;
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
        //点击事件
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }


    /**
     * 显示动画向上
     */
    private void buildShowArrowAnima() {
        // The null check makes the build happen once, so repeated calls reuse one animation
        // object.
        if (showArrowAnima != null) {
            return;
        }
        // Turns the arrow from 0 to 180 degrees around its center in 450 ms; fillAfter keeps it
        // turned once the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private RotateAnimation dismissArrowAnima;

    /**
     * 向下
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The mirror of the show animation, turning the arrow from 180 degrees back to 0 with the
        // same timing.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private RotateAnimation showArrowAnima;

    /**
     * Clearing first restarts the rotation cleanly if one is still running. The label is then
     * tinted and the arrow swapped to the blue drawable.
     */
    private void startShowArrowAnima(ImageView down, TextView name) {
        if (down == null) {
            return;
        }
        down.clearAnimation();
        down.startAnimation(showArrowAnima);
        name.setTextColor(getResources().getColor(R.color.col_3e83e5));
        down.setBackgroundResource(R.drawable.blue_down);
    }

    private void startDismissArrowAnima(ImageView down) {
        if (down == null) {
            return;
        }
        down.clearAnimation();
        down.startAnimation(dismissArrowAnima);
    }

    //从底部弹出
    public static TranslateAnimation moveToViewLocation() {
        // Y moves from 1.0 to 0.0 of the view's own height, so the view enters from just below its
        // final position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    //移出到底部
    public static TranslateAnimation moveToViewBottom() {
        // Y moves from 0.0 to 1.0 of its own height, the reverse of moveToViewLocation.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    //监听器
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the list is cleared and page 1 is fetched with the current filters; the
        // indicator stops when getData's callback calls finishRefresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                currentPage = 1;
                getData();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // After 2000 ms the page is raised and fetched; if that request fails, onError lowers it
        // again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载下一页
                currentPage++;
                getData();
            }
        }, 2000);
    }
}
