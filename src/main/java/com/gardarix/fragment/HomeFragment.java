package com.gardarix.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardarix.adapter.GradeRankAdapter;
import com.gardarix.adapter.HomeCourseAdapter;
import com.gardarix.app.BMDBActivity;
import com.gardarix.app.BMPJActivity;
import com.gardarix.app.BannerDetailActivity;
import com.gardarix.app.ChoosedCourseAcitivty;
import com.gardarix.app.CompanyNoticeActivity;
import com.gardarix.app.GuideRanking;
import com.gardarix.app.HomeSearchActivity;
import com.gardarix.app.InfoDetailActivity;
import com.gardarix.app.InformationActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.course.video.OnLineVideoActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.train.TrainDetailsActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.CheckPermissionUtils;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.gardarix.zxing.commom.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {

    RecyclerView signupRecyclerview;
    View mineCourseView;
    XBanner banner;
    SmartRefreshLayout refreshLayout;
    LinearLayout goOnClickLinear;


    TextView messageCount;
    private MainActivity mainActivity;


    TextView signUpCourseTitle;


    //正在进行的专题培训相关控件初始化
    TextView signUp;
    TextView signUpMessageCount;
    TextView signUpProCount;
    TextView signUpOverTime;


    //精品课程的课程相关数据
    RecyclerView recyclerview0;//精品课程
    RecyclerView recyclerview1;//选课培训
    RecyclerView recyclerview2;//经营管理
    RecyclerView recyclerview3;//实用技能
    RecyclerView recyclerview4;//人文国学
    private String token;//用户标识


    //适配器
    private HomeCourseAdapter courseAdapter0;
    private HomeCourseAdapter courseAdapter1;
    private HomeCourseAdapter courseAdapter2;
    private HomeCourseAdapter courseAdapter3;
    private HomeCourseAdapter courseAdapter4;
    LinearLayout trainJihua;//培训计划
    LinearLayout zhuantiSignUp;//专题报名
    //课程数据
    private List<EntityPublic> courseList0 = new ArrayList();//精品课程
    private List<EntityPublic> courseList1 = new ArrayList();//选课培训
    private List<EntityPublic> courseList2 = new ArrayList();//经营管理
    private List<EntityPublic> courseList3 = new ArrayList();//实用技能
    private List<EntityPublic> courseList4 = new ArrayList();//人文国学
    TextView moreSignUp;

    //banner数据
    private List<EntityPublic> bannerList = new ArrayList<>();

    //排行榜
    RecyclerView rankRecycler;
    LinearLayout zhuanti;//专题


    EntityPublic entity;

    private List<EntityPublic> rankList = new ArrayList<>();
    private GradeRankAdapter gradeRankAdapter;
    /**
     * Current ranking tab: "gryd", "bmpj" or "bmdb". It picks both which list fills rankList and
     * which screen "more" opens.
     */
    private String chooseType = "gryd";//gryd   个人排行
    //gryd_relat    个人排行  bmpj_relat    部门评价   bmdb_relat   部门达标
    RelativeLayout grydRelat;//个人排行布局

    TextView textGryd;//个人排行
    ImageView imgGryd;
    RelativeLayout rlateBmpj;//部门评价
    TextView textBmpj;
    ImageView imgBmpj;
    RelativeLayout relatBmdb;//部门达标
    TextView textBmdb;
    ImageView imgBmdb;
    LinearLayout openCourse;//实用技能
    TextView moreRenwen;
    LinearLayout allCourse;//人文国学
    TextView stuiedCourse;//继续学习正在学的课程
    TextView goOn;
    LinearLayout cancelGoOn;
    LinearLayout editText;//搜索框
    RelativeLayout zhuantiRelate;
    TextView moreZhuantiSignUp;//专题报名
    TextView moreOpenClass;//经营管理
    TextView moreGradeRank;//精英榜
    TextView moreInfor;//实用技能
    TextView moreHotClass;//选课培训
    LinearLayout imgSaoCode;
    LinearLayout rank;


    RelativeLayout homeMessage;
    ImageView zhuantiImg;
    LinearLayout goOnLinear;//继续观看布局
    LinearLayout mineCourseLinear;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be MainActivity, or this cast throws on attach.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        if (!TextUtils.isEmpty(token)) {
            getNum();
            // Every list is emptied before the request because getList only appends with addAll.
            // Without clearing, each resume would duplicate all sections. When there is no token,
            // nothing is cleared or fetched and the previous content stays.
            rankList.clear();
            bannerList.clear();
            courseList1.clear();
            courseList0.clear();
            courseList2.clear();
            courseList3.clear();
            courseList4.clear();
            getList();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initComponent() {
        // Only pull-to-refresh is used; the home page has no paging.
        refreshLayout.setEnableLoadmore(false);
        //精品课程
        courseAdapter0 = new HomeCourseAdapter(courseList0, getActivity());
        // Each grid needs its own two-column manager because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerview0.setLayoutManager(manager);
        // Nested scrolling is off so the grids scroll with the outer page instead of on their own.
        recyclerview0.setNestedScrollingEnabled(false);
        recyclerview0.setAdapter(courseAdapter0);

        //选课培训
        courseAdapter1 = new HomeCourseAdapter(courseList1, getActivity());
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 2);
        recyclerview1.setLayoutManager(manager1);
        recyclerview1.setNestedScrollingEnabled(false);
        recyclerview1.setAdapter(courseAdapter1);

        //经营管理
        courseAdapter2 = new HomeCourseAdapter(courseList2, getActivity());
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 2);
        recyclerview2.setLayoutManager(manager2);
        recyclerview2.setNestedScrollingEnabled(false);
        recyclerview2.setAdapter(courseAdapter2);

        //实用技能
        courseAdapter3 = new HomeCourseAdapter(courseList3, getActivity());
        GridLayoutManager manager3 = new GridLayoutManager(getActivity(), 2);
        recyclerview3.setLayoutManager(manager3);
        recyclerview3.setNestedScrollingEnabled(false);
        recyclerview3.setAdapter(courseAdapter3);

        //人文国学
        courseAdapter4 = new HomeCourseAdapter(courseList4, getActivity());
        GridLayoutManager manager4 = new GridLayoutManager(getActivity(), 2);
        recyclerview4.setLayoutManager(manager4);
        recyclerview4.setNestedScrollingEnabled(false);
        recyclerview4.setAdapter(courseAdapter4);

        //个人排行适配器
        gradeRankAdapter = new GradeRankAdapter(rankList, getActivity(), "home");
        // Must match the initial value of chooseType, so the adapter and the tab highlight start
        // on the same ranking.
        gradeRankAdapter.setChooseType("gryd");
        LinearLayoutManager manager5 = new LinearLayoutManager(getActivity());
        manager5.setOrientation(LinearLayoutManager.VERTICAL);
        rankRecycler.setLayoutManager(manager5);
        rankRecycler.setNestedScrollingEnabled(false);
        rankRecycler.setAdapter(gradeRankAdapter);

        //培训新闻
        getChildFragmentManager().beginTransaction().replace(R.id.information_child, new InformationChildFragment()).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is tied to onStart/onStop so the banner does not keep cycling while the
        // fragment is not visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    //获取未读消息
    private void getNum() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map map = SignUtil.getInstance().addSign(hashMap);
            // Logs the full signed parameter map together with the request address.
            ILog.i(Address.UNREAD_NUM + "?" + map + "---------------" + " 首页未读消息");
            OkHttpUtils.post()
                    .params(map)
                    .url(Address.UNREAD_NUM)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    messageCount.setText("" + response.getEntity().getUnReadNum());
                                    // The count is compared as a string, so only the exact text
                                    // "0" hides the bubble. A zero count sends no badge broadcast,
                                    // so this method never resets the launcher badge.
                                    if (response.getEntity().getUnReadNum().equals("0")) {
                                        messageCount.setVisibility(View.GONE);
                                    } else {
                                        messageCount.setVisibility(View.VISIBLE);
                                        //角标
                                        Intent intent = new Intent();
                                        intent.setAction("com.mobile.emm.action.BADGE_UPDATE");
                                        intent.putExtra("com.mobile.emm.action.BADGE_PACKAGE_NAME", "com.gardarix.app");
                                        // Built from the running package name plus
                                        // ".StartActivity", while the package extra above is a
                                        // fixed string; both must name the same app for the badge
                                        // to land.
                                        intent.putExtra("com.mobile.emm.action.BADGE_CLASS_NAME", getActivity().getPackageName() + ".StartActivity");
                                        intent.putExtra("com.mobile.emm.action.BADGE_COUNT", response.getEntity().getUnReadNum());
                                        // getActivity() is null if the fragment was detached
                                        // before the response arrives. The resulting exception is
                                        // swallowed by the catch below.
                                        getActivity().sendBroadcast(intent);

                                    }
                                    //专题未读
                                    signUpMessageCount.setText("" + response.getEntity().getPlanSign());
                                    if (response.getEntity().getPlanSign().equals("0")) {
                                        signUpMessageCount.setVisibility(View.GONE);
                                    } else {
                                        signUpMessageCount.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    private void getList() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map map = SignUtil.getInstance().addSign(hashMap);
            ILog.i(Address.HOME_INDEX + "?" + map + "---------------" + " 首页");
            OkHttpUtils.post()
                    .params(map)
                    .url(Address.HOME_INDEX)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // Loading is dismissed only on a successful response here or
                                    // in onError; a response with isSuccess() false leaves it
                                    // showing.
                                    cancelLoading();
                                    // Kept for tab switches and for the click handlers in
                                    // onViewClicked. Until the first successful response it is
                                    // null, so those clicks throw inside the try there and are
                                    // silently ignored.
                                    entity = response.getEntity();
                                    if (response.getEntity().getBanner() != null) {
                                        bannerList.addAll(response.getEntity().getBanner());
                                    }
                                    initBanner();
                                    // Fills the ranking from whichever tab is currently selected,
                                    // so a refresh keeps the user's tab. moreGradeRank is only
                                    // ever made visible here, never hidden again.
                                    if (chooseType.equals("gryd")) {
                                        if (response.getEntity().getPersonList() != null) {
                                            rankList.addAll(response.getEntity().getPersonList());
                                            moreGradeRank.setVisibility(View.VISIBLE);
                                        }
                                    } else if (chooseType.equals("bmpj")) {
                                        if (response.getEntity().getGroupAvgList() != null) {
                                            rankList.addAll(response.getEntity().getGroupAvgList());
                                            moreGradeRank.setVisibility(View.VISIBLE);
                                        }
                                    } else if (chooseType.equals("bmdb")) {
                                        if (response.getEntity().getGroupPassList() != null) {
                                            rankList.addAll(response.getEntity().getGroupPassList());
                                            moreGradeRank.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    gradeRankAdapter.notifyDataSetChanged();
                                    //继续学习
                                    if (response.getEntity().getLastStudyCourse() != null) {
                                        if (response.getEntity().getLastStudyCourse().getName() != null) {
                                            goOnLinear.setAnimation(moveToViewLocation());
                                            goOnLinear.setVisibility(View.VISIBLE);
                                            stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName()
                                                    + "-" + response.getEntity().getLastStudyCourse().getKpointName());
                                            //启动计时器
                                            startTheard();
                                        }
                                    }
                                    // If getSubjectCourseList() is null this call throws. The
                                    // catch below swallows it, so none of the sections checked
                                    // after this point (recyclerview0, 2, 3, 4) are filled on that
                                    // response.
                                    if (response.getEntity().getSubjectCourseList().getHotSpotList() == null
                                            || response.getEntity().getSubjectCourseList().getHotSpotList().size() == 0) {
                                        // An empty hot-spot section also hides its header row and
                                        // divider, not just the grid.
                                        recyclerview1.setVisibility(View.GONE);
                                        mineCourseLinear.setVisibility(View.GONE);
                                        mineCourseView.setVisibility(View.GONE);
                                    } else {
                                        recyclerview1.setVisibility(View.VISIBLE);
                                        mineCourseLinear.setVisibility(View.VISIBLE);
                                        mineCourseView.setVisibility(View.VISIBLE);
                                        courseList1.addAll(response.getEntity().getSubjectCourseList().getHotSpotList());
                                        courseAdapter1.notifyDataSetChanged();
                                    }


                                    if (response.getEntity().getCourseList() == null
                                            || response.getEntity().getCourseList().size() == 0) {
                                        recyclerview0.setVisibility(View.GONE);
                                    } else {
                                        recyclerview0.setVisibility(View.VISIBLE);
                                        courseList0.addAll(response.getEntity().getCourseList());
                                        courseAdapter0.notifyDataSetChanged();
                                    }
                                    //热门课程卡片
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("entity", entity);
                                    HotCourseFragment1 hotCourse1 = new HotCourseFragment1();
                                    hotCourse1.setArguments(bundle);
                                    HotCourseFragment2 hotCourse2 = new HotCourseFragment2();
                                    hotCourse2.setArguments(bundle);
                                    getChildFragmentManager().beginTransaction().replace(R.id.hot_course1, hotCourse1)
                                            .replace(R.id.hot_course2, hotCourse2).commitAllowingStateLoss();

                                    if (response.getEntity().getSubjectCourseList().getManagementList() == null
                                            || response.getEntity().getSubjectCourseList().getManagementList().size() == 0) {
                                        recyclerview2.setVisibility(View.GONE);
                                    } else {
                                        recyclerview2.setVisibility(View.VISIBLE);
                                        courseList2.addAll(response.getEntity().getSubjectCourseList().getManagementList());
                                        courseAdapter2.notifyDataSetChanged();
                                    }

                                    if (response.getEntity().getSubjectCourseList().getPracticalList() == null
                                            || response.getEntity().getSubjectCourseList().getPracticalList().size() == 0) {
                                        recyclerview3.setVisibility(View.GONE);
                                    } else {
                                        recyclerview3.setVisibility(View.VISIBLE);
                                        courseList3.addAll(response.getEntity().getSubjectCourseList().getPracticalList());
                                        courseAdapter3.notifyDataSetChanged();
                                    }

                                    if (response.getEntity().getSubjectCourseList().getHumanityList() == null
                                            || response.getEntity().getSubjectCourseList().getHumanityList().size() == 0) {
                                        recyclerview4.setVisibility(View.GONE);
                                    } else {
                                        recyclerview4.setVisibility(View.VISIBLE);
                                        courseList4.addAll(response.getEntity().getSubjectCourseList().getHumanityList());
                                        courseAdapter4.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    public void initBanner() {
        final List listBanner = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            // Entries keep the same index as bannerList. The click listener below relies on this
            // to map a banner position back to its entity.
            listBanner.add(Address.IMAGE_NET + bannerList.get(i).getImagesUrl());
        }
        // Called on every load, even with an empty list, so a failed or empty banner result clears
        // the slides.
        banner.setData(listBanner, null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Log.i("--->position", position + "");
                Glide.with(getActivity())
                        .load((String) listBanner.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.defined_image)
                        .error(R.drawable.defined_image)
                        .bitmapTransform(new RoundedCornersTransformation(getActivity(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into((ImageView) view);

            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                Intent intent = new Intent();
                // A null or unrecognised type does nothing on tap. VIDEO and PDF both take their
                // address from getVideoUrl().
                if (bannerList.get(position).getType() != null) {
                    if (bannerList.get(position).getType().equals("COURSE")) {//课程
                        intent.setClass(getActivity(), CourseDetailsActivity.class);
                        intent.putExtra("courseId", bannerList.get(position).getTypeId());
                        startActivity(intent);
                    } else if (bannerList.get(position).getType().equals("ARTICLE")) {//文章
                        intent.setClass(getActivity(), InfoDetailActivity.class);
                        intent.putExtra("id", bannerList.get(position).getTypeId());
                        intent.putExtra("name", bannerList.get(position).getTitle());
                        startActivity(intent);
                    } else if (bannerList.get(position).getType().equals("VIDEO")) {//视频
                        intent.setClass(getActivity(), OnLineVideoActivity.class);
                        intent.putExtra("url", bannerList.get(position).getVideoUrl());
                        intent.putExtra("name", bannerList.get(position).getTitle());
                        startActivity(intent);
                    } else if (bannerList.get(position).getType().equals("PDF")) {//pdf文件
                        intent.setClass(getActivity(), LoadPDFActivity.class);
                        intent.putExtra("url", bannerList.get(position).getVideoUrl());
                        intent.putExtra("name", bannerList.get(position).getTitle());
                        startActivity(intent);
                    } else if (bannerList.get(position).getType().equals("PLAN")) {//培训计划
                        intent.setClass(getActivity(), TrainDetailsActivity.class);
                        intent.putExtra("planId", bannerList.get(position).getTypeId());
                        intent.putExtra("planName", bannerList.get(position).getTitle());
                        startActivity(intent);
                    } else if (bannerList.get(position).getType().equals("LINK")) {//链接
                        intent.setClass(getActivity(), BannerDetailActivity.class);
                        intent.putExtra("banner", bannerList.get(position).getUrl());
                        startActivity(intent);
                    }

                }
            }
        });
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * The whole switch runs inside one try. Any exception, such as entity still being null, drops
     * the click with no feedback.
     */
    public void onViewClicked(View view) {
        try {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.gryd_relat://个人排行
                    // Tapping the tab that is already selected returns early, so the list is not
                    // rebuilt.
                    if (chooseType.equals("gryd"))
                        return;
                    chooseType = "gryd";
                    textGryd.setTextColor(Color.parseColor("#3BA6F6"));
                    textBmpj.setTextColor(Color.parseColor("#444444"));
                    textBmdb.setTextColor(Color.parseColor("#444444"));
                    imgGryd.setVisibility(View.VISIBLE);
                    imgBmpj.setVisibility(View.GONE);
                    imgBmdb.setVisibility(View.GONE);
                    // The list is cleared after chooseType, the colours and the indicator have
                    // already switched. If getPersonList() is null, addAll throws here and the
                    // catch leaves the tab marked as selected with an emptied list.
                    rankList.clear();
                    rankList.addAll(entity.getPersonList());
                    gradeRankAdapter.setChooseType("gryd");
                    gradeRankAdapter.notifyDataSetChanged();
                    break;
                case R.id.rlate_bmpj://部门评价
                    if (chooseType.equals("bmpj"))
                        return;
                    chooseType = "bmpj";
                    textBmpj.setTextColor(Color.parseColor("#3BA6F6"));
                    textBmdb.setTextColor(Color.parseColor("#444444"));
                    textGryd.setTextColor(Color.parseColor("#444444"));
                    imgBmpj.setVisibility(View.VISIBLE);
                    imgGryd.setVisibility(View.GONE);
                    imgBmdb.setVisibility(View.GONE);
                    rankList.clear();
                    rankList.addAll(entity.getGroupAvgList());
                    gradeRankAdapter.setChooseType("bmpj");
                    gradeRankAdapter.notifyDataSetChanged();
                    break;
                case R.id.relat_bmdb://部门达标
                    if (chooseType.equals("bmdb"))
                        return;
                    chooseType = "bmdb";
                    textBmdb.setTextColor(Color.parseColor("#3BA6F6"));
                    textBmpj.setTextColor(Color.parseColor("#444444"));
                    textGryd.setTextColor(Color.parseColor("#444444"));
                    imgBmdb.setVisibility(View.VISIBLE);
                    imgBmpj.setVisibility(View.GONE);
                    imgGryd.setVisibility(View.GONE);
                    rankList.clear();
                    rankList.addAll(entity.getGroupPassList());
                    gradeRankAdapter.setChooseType("bmdb");
                    gradeRankAdapter.notifyDataSetChanged();
                    break;
                // Same target and extras as more_renwen below.
                case R.id.all_course://人文国学
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getHumanityId());
                    intent.putExtra("type", "人文国学");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                case R.id.go_on:
                case R.id.go_on_click_linear:
                    intent.setClass(getActivity(), CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getLastStudyCourse().getId());
                    intent.putExtra("kpointId", entity.getLastStudyCourse().getKpointId());
                    intent.putExtra("from", "go_on");
                    startActivity(intent);
                    break;
                case R.id.cancel_go_on://前往学习条目取消按钮
                    goOnLinear.setAnimation(moveToViewBottom());
                    // Hidden by the user here, but the next successful load shows it again if a
                    // last-studied course is returned.
                    goOnLinear.setVisibility(View.GONE);
                    break;
                case R.id.edit_text://点击搜索条跳转搜索界面
                    intent.setClass(getActivity(), HomeSearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.more_grade_rank:
                    // Only the personal ranking passes from=home. If chooseType ever held another
                    // value, the intent would have no target and startActivity would throw, which
                    // the catch swallows.
                    if (chooseType.equals("gryd")) {
                        intent.putExtra("from", "home");
                        intent.setClass(getActivity(), GuideRanking.class);
                    } else if (chooseType.equals("bmpj")) {
                        intent.setClass(getActivity(), BMPJActivity.class);
                    } else if (chooseType.equals("bmdb")) {
                        intent.setClass(getActivity(), BMDBActivity.class);
                    }
                    startActivity(intent);
                    break;
                case R.id.home_message:
                    intent.setClass(getActivity(), MessageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.more_news://培训新闻
                    intent.setClass(getActivity(), InformationActivity.class);
                    startActivity(intent);
                    break;
                case R.id.company_notice://公司公告
                    intent.setClass(getActivity(), CompanyNoticeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.img_sao_code:
                    //检查未授予的权限
                    String[] ss = CheckPermissionUtils.checkPermission(getActivity());
                    // An empty array means every permission the scanner needs is already granted.
                    if (ss.length == 0) {
                        intent.setClass(getActivity(), CaptureActivity.class);
                        startActivity(intent);
                    } else {
                        // Requested through the activity with code 100, so the result goes to the
                        // activity's onRequestPermissionsResult, not to this fragment. This
                        // fragment does not open the scanner after the grant; the user has to tap
                        // again.
                        ActivityCompat.requestPermissions(getActivity(), ss, 100);
                    }
                    break;
                case R.id.more_zhuanti_sign_up://专题报名（管理专题）
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getManagementId());
                    intent.putExtra("type", "经营管理");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                case R.id.more_hot_class://选课培训（热点专题）
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getHotSpotId());
                    intent.putExtra("type", "经济热点");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                // The latest-courses list is the only entry that sends no id, just the type.
                case R.id.more_hot_course://最新课程
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("type", "最新");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                case R.id.open_course://实用技能（实用专题）
                case R.id.more_infor:
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getPracticalId());
                    intent.putExtra("type", "实用技能");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                case R.id.more_renwen://人文国学（人文专题）
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getHumanityId());
                    intent.putExtra("type", "人文国学");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                // Opens the hot-spot subject, the same as more_hot_class.
                case R.id.train_jihua://培训计划（经济热点）
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getHotSpotId());
                    intent.putExtra("type", "经济热点");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;
                case R.id.more_open_class://经营管理
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getManagementId());
                    intent.putExtra("type", "经营管理");
                    // This entry is the only one that opens the management list with the
                    // audio-course title; every other list entry uses the video title.
                    intent.putExtra("title", "音频课");
                    startActivity(intent);
                    break;
                // Same target and extras as more_zhuanti_sign_up.
                case R.id.zhuanti_sign_up://专题报名(管理专题)
                    intent.setClass(getActivity(), ChoosedCourseAcitivty.class);
                    intent.putExtra("id", entity.getSubjectCourseList().getManagementId());
                    intent.putExtra("type", "经营管理");
                    intent.putExtra("title", "视频课");
                    startActivity(intent);
                    break;

            }
        } catch (Exception e) {

        }

    }

    //从底部滑入的动画
    public static TranslateAnimation moveToViewLocation() {
        // Slides on Y from one full view height below its place (1.0 of its own height) up to its
        // place (0), over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    private void startTheard() {
        // Runs for 5000 ms with 1000 ms ticks that do nothing; only onFinish matters, where it
        // slides the bar out.
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    //向底部滑出的动画

    public static TranslateAnimation moveToViewBottom() {
        // The reverse of moveToViewLocation: from its place (0) down by one full own height (1),
        // over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    //刷新控件的加载接口

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads after a fixed 2000 ms delay. finishRefresh(true) runs right after the request is
        // sent, so the spinner stops at 2 s whether or not the request later succeeds.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                rankList.clear();
                bannerList.clear();
                courseList0.clear();
                courseList1.clear();
                courseList2.clear();
                courseList3.clear();
                courseList4.clear();
                getList();
                refreshLayout.finishRefresh(true);/*传入false表明刷新失败*/
            }
        }, 2000);
    }


    //刷新首页数据
    public void HomeShuaXin() {
        courseList0.clear();
        courseList1.clear();
        courseList2.clear();
        courseList3.clear();
        courseList4.clear();
        bannerList.clear();
        rankList.clear();
        getList();
    }
}
