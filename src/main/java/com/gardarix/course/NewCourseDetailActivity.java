/*
 * Shows one course's detail screen: a header with favourite and exchange controls above a
 * three-page ViewPager of directory, introduction and comment fragments, with a RadioGroup kept in
 * step with the pager. initData reads the intent, builds the pages, then posts a signed
 * course-info request. Its callback fills the header flags, hands the returned entity to the
 * fragments and walks the kpoint tree to find playable URLs. onResume rebuilds downedList from
 * local download records before that callback reads it. Further signed requests toggle the
 * favourite, spend points on an exchange and report play progress, and setNext advances from the
 * stored chapter and child positions.
 */
package com.gardarix.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.ImageAndTxtActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.fragment.CourseCommentFragment;
import com.gardarix.course.fragment.CourseDirectoryFragment;
import com.gardarix.course.fragment.CourseFileFragment;
import com.gardarix.course.fragment.CourseIntroduceFragment;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.video.Const96k;
import com.gardarix.course.video.NSKUtils;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.NetWorkUtils;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implementing both NSKUtils listener interfaces is what lets getCourseDetails pass this instance
 * to setNskStandardResultUrlListener for VIDEO entries and to setNskAudioResultUrlListener for
 * AUDIO entries.
 */
public class NewCourseDetailActivity extends BaseActivity implements NSKUtils.NskStandardResultUrlListener, NSKUtils.NskAudioResultUrlListener{

    ImageView collectImg;
    TextView collect;
    ImageView detailCourseImg;
    TextView addCourse;

    /**
     * Indexed by pager page (0 directory, 1 introduction, 2 comments), the same order as
     * fragmentList, so onPageSelected can check the button for a page position directly.
     */
    private RadioButton[] mRadioButtons;
    RadioGroup radioGroup;
    RadioButton mulu;
    RadioButton jianjie;
    RadioButton comment;
    ViewPager viewPager;
    ImageView img;
    ImageView detailBack;
    ImageView view;
    LinearLayout linear1;
    RelativeLayout relate;

    /**
     * courseId comes only from the intent and is sent with every request; kpointId starts from the
     * intent, but getCourseDetails replaces it with the server's last kpoint and setNext advances
     * it.
     */
    private int courseId,kpointId;
    private ViewPagerAdapter mViewPagerAdapter;
    private String fileType = "VIDEO";
    private String from = null;
    private String kpointName = "";

    private boolean isplay;
    private CourseCommentFragment courseCommentFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseFileFragment courseFileFragment;
    private int totalTime = 0;
    private int lastTime = 0;
    private List<Fragment> fragmentList;
    /**
     * Whole course-info response body, null until the first successful response; setNext
     * dereferences it, so setNext must only be called after the detail has loaded.
     */
    private EntityPublic entity;
    /**
     * isFav, isChange, isplay and intergral are copied from the course-info response; until it
     * succeeds they stay false and 0, so the download branch answers with the exchange prompt and
     * the exchange dialog reads 0 points.
     */
    private boolean isFav;
    private boolean isChange;
    private int intergral;
    /**
     * Created lazily by if_change_course and kept for the life of the screen, so repeated taps
     * reuse one dialog.
     */
    private Dialog dialog;
    /**
     * Course part of entity; null until the detail loads, and while it is null the download branch
     * of onViewClicked returns without any message.
     */
    private EntityPublic courseEntity;


    /**
     * Public accessors let other classes read and change the exchange and play flags and the
     * chapter and child positions held here.
     */
    public boolean getIsChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public int getZhangPos() {
        return zhangPos;
    }

    public void setZhangPos(int zhangPos) {
        this.zhangPos = zhangPos;
    }

    /**
     * Chapter index into entity.getCourseKpoints() and child index inside that chapter, both
     * starting at 0; only their setters change them, and setNext reads them to find the next
     * kpoint.
     */
    private int zhangPos = 0,jiePos = 0;


    public int getJiePos() {
        return jiePos;
    }

    public void setJiePos(int jiePos) {
        this.jiePos = jiePos;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    /**
     * Set to the running screen in initData and cleared in onDestroy, so getInstence returns that
     * screen while it is alive.
     */
    private static NewCourseDetailActivity playActivity;
    private final int CHECK_IS_PLAY = 11;
    private final int UPDATE_STU_TIME = 12;

    /**
     * Position of the server's last kpoint as computed in getCourseDetails: i for a childless
     * chapter i, i+j for child j of chapter i, so child 3 of chapter 2 gives 5.
     */
    private int playPos = 0;

    //个人所有下载过得课程
    private List<OwnDownloadInfo> ownDownloadInfoList;
    //所有已下载视频
    private List<DownloadInfo> downloadInfoList;
    // 已下载的课程列表
    private List<String> downLoadedNameList = new ArrayList<>();
    /**
     * Local download records whose download id matches a download-manager entry with status 4;
     * rebuilt on each onResume and searched by kpoint id in getCourseDetails before any URL
     * lookup.
     */
    private List<OwnDownloadInfo> downedList = new ArrayList<>();

    /**
     * Returns the instance stored in playActivity, constructing one only when none is stored.
     */
    public static NewCourseDetailActivity getInstence(){
        if(playActivity == null){
            playActivity = new NewCourseDetailActivity();
        }
        return playActivity;
    }


    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_new_course_detail;
    }

    @Override
    protected void initData() {
        // Order matters: the intent must be read before the request so courseId is set, and the
        // fragments must exist before it because the callback sets their arguments and builds the
        // adapter from fragmentList.
        playActivity = this;
        getIntentMessage();
        initComponent();
        getCourseDetails();
    }

    private void getIntentMessage() {
        // Missing int extras fall back to 0, so a launch without courseId requests course 0;
        // missing string extras leave kpointName and from null.
        courseId = getIntent().getIntExtra("courseId",0);
        kpointId = getIntent().getIntExtra("kpointId",0);
        kpointName = getIntent().getStringExtra("kpointName");
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initComponent() {
        try {
            // Keeps the display from timing out while this window is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getIntentMessage();
            fragmentList = new ArrayList<>();
            courseIntroduceFragment = new CourseIntroduceFragment();
            courseDirectoryFragment = new CourseDirectoryFragment();
            courseCommentFragment = new CourseCommentFragment();
            courseFileFragment = new CourseFileFragment();
            // Pages are added as directory, introduction, comments; courseFileFragment is built
            // and later receives the same arguments but is not put in the list, so it is not a
            // page.
            fragmentList.add(courseDirectoryFragment);
            fragmentList.add(courseIntroduceFragment);
            fragmentList.add(courseCommentFragment);
            mRadioButtons = new RadioButton[]{mulu,jianjie,comment};

            // The radio group gets its listener only inside onPageSelected, so until the first
            // page selection a tapped button does not move the pager; getCourseDetails forces that
            // selection when it sets the adapter.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(final int position) {
                    // A new listener replaces the previous one on every page selection; each maps
                    // a radio id to page 0, 1 or 2.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.mulu:
                                    viewPager.setCurrentItem(0);
                                    mulu.setChecked(true);
                                    break;
                                case R.id.jianjie:
                                    viewPager.setCurrentItem(1);
                                    jianjie.setChecked(true);
                                    break;
                                case R.id.comment:
                                    viewPager.setCurrentItem(2);
                                    comment.setChecked(true);
                                    break;
                            }
                        }
                    });
                    // Checking the button fires the radio listener, which asks the pager for the
                    // page that is already current; ViewPager reports no new selection for that,
                    // so the two listeners do not loop.
                    mRadioButtons[position].setChecked(true);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail request, sent once from initData, is asynchronous, and OkHttpUtils delivers
        // its callback on the main thread. That callback cannot run before the first onResume
        // returns, so initDownloadFileInfos below always fills downedList before onResponse reads
        // it.
        initDownloadFileInfos();
    }
    /**
     * Clearing first keeps repeated resumes from adding the same record twice.
     */
    private void initDownloadFileInfos(){
        downedList.clear();
        // loadAll reads every row of the local download table, not just the rows for this course.
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> list = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        for (DownloadInfo info:list) {
            // Only entries whose status equals 4 are kept for matching against the local records.
            if (info.getStatus()==4){
                downloadInfoList.add(info);
            }
        }
        // Compares every local record with every kept download, so 3 records and 5 downloads cost
        // 15 equals checks; a record is added once for each download whose id equals its download
        // id.
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())){
                    downedList.add(ownDownloadInfoList.get(i));
                }
            }
        }

    }

    /**
     * Reports progress for kpoint id of this screen's course: the time field carries currentTime
     * and the breakpoint field carries the time argument, and a time of 0 sends nothing.
     */
    public void getUpdateCourseRecord(int id, int currentTime, long time) {
        if (time == 0 ){
            return;
        }
        try {
            HashMap<String, String> signParams = new HashMap<>();
            // addSign runs on an empty map and the request fields are put into the map it returns;
            // every request in this class follows the same pattern.
            Map<String, String> map = SignUtil.getInstance().addSign(signParams);
            map.put("courseId", String.valueOf(courseId));
            map.put("kpointId",String.valueOf(id));
            map.put("time",String.valueOf(currentTime));
            map.put("breakpoint",String.valueOf(time));
            ILog.i(Address.COURSE_PLAYTIME + "?" + map + "--------------- 课程进度");
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.COURSE_PLAYTIME).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    // The answer is only logged on success; server failures and network errors are
                    // ignored and no state on the screen changes.
                    try {
                        if (response.isSuccess()){
                            Logger.d("上传成功");
                        }
                    }catch (Exception e){}
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        }catch (Exception e){}
    }

    /**
     * Sent once from initData; everything that depends on the course, from header labels to
     * fragment arguments and kpoint URLs, happens inside the success branch of its callback.
     */
    private void getCourseDetails() {
        try {
            HashMap<String, String> signParams = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(signParams);
            map.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_INFO + "?" + map + "--------------- 课程详情");
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.COURSE_INFO).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()){
                            entity = response.getEntity();
                            isFav = entity.isFav();
                            isChange = entity.getCourse().isChange();
                            isplay = entity.isPlay();
                            intergral = entity.getCourse().getIntegral();

                            if (isFav){
                                collect.setText("已收藏");
                                collectImg.setImageResource(R.drawable.collect_per);
                            }else{
                                collect.setText("收藏");
                                collectImg.setImageResource(R.drawable.collect);
                            }
                            // After a successful exchange the button shows its exchanged label and
                            // stops being clickable.
                            if (isChange){
                                addCourse.setText("已兑换");
                                addCourse.setClickable(false);
                            }else{
                                addCourse.setText("兑换课程");
                                addCourse.setClickable(true);
                            }
                            courseEntity = entity.getCourse();
                            ImageView imageView = new ImageView(NewCourseDetailActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The logo path from the server is appended to Address.IMAGE_NET to
                            // form the image URL for the header image.
                            GlideUtil.loadImage(NewCourseDetailActivity.this,Address.IMAGE_NET+courseEntity.getLogo(),detailCourseImg);
                            // One Bundle carries the serialized entity to all four fragments;
                            // arguments are set before the adapter is created because a support
                            // Fragment refuses setArguments once it is active.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity",response.getEntity());
                            courseIntroduceFragment.setArguments(bundle);
                            courseDirectoryFragment.setArguments(bundle);
                            courseCommentFragment.setArguments(bundle);
                            courseFileFragment.setArguments(bundle);
                            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
                            viewPager.setAdapter(mViewPagerAdapter);
                            // Moving to page 1 and back to 0 makes the pager report two page
                            // selections, which installs the radio listener in onPageSelected and
                            // leaves page 0 shown with its button checked.
                            viewPager.setCurrentItem(1);
                            viewPager.setCurrentItem(0);
                            // With three pages, a limit of 2 keeps every page alive from any
                            // current page; from page 0 both page 1 and page 2 are within reach.
                            viewPager.setOffscreenPageLimit(2);

                            response.getEntity().getCourseKpoints();
                            // The intent's kpointId and kpointName are replaced by the server's
                            // last kpoint, and i1 keeps that id for the walk below.
                            kpointId = response.getEntity().getLastKpoint().getId();
                            kpointName = response.getEntity().getLastKpoint().getName();
                            int i1 = entity.getLastKpoint().getId();

                            // Walk every playable entry. A chapter with no child kpoints is itself
                            // an entry; otherwise each of its children is. AUDIO and VIDEO entries
                            // get a URL, from a downloaded copy when downedList holds a match, or
                            // else through NSKUtils, which answers through the listener methods of
                            // this class. The last kpoint, when it is a PDF or GRAPHIC entry,
                            // starts its viewer activity. Types other than these four are passed
                            // over.
                            for(int i = 0;i<entity.getCourseKpoints().size();i++){
                                if (entity.getCourseKpoints().get(i).getChildKpoints().size()==0){
                                    if (i1 == entity.getCourseKpoints().get(i).getId()){
                                        playPos = i;
                                    }
                                    // The downedList search stops at the first record with the
                                    // same kpoint id; only when none matches is the entry's
                                    // streaming URL passed to NSKUtils together with its name,
                                    // breakpoint, type and id.
                                    if (entity.getCourseKpoints().get(i).getCourseType().equals("AUDIO")){
                                        boolean haveLocalUrl = false;
                                        for (int k = 0; k < downedList.size(); k++) {
                                            if (downedList.get(k).getKpointId() == entity.getCourseKpoints().get(i).getId()){
                                                getUrlFromSdk(downedList.get(k).getUrl(),entity.getCourseKpoints().get(i).getName(),entity.getCourseKpoints().get(i).getBreakpoint(),entity.getCourseKpoints().get(i).getCourseType(),entity.getCourseKpoints().get(i).getId());
                                                haveLocalUrl = true;
                                                break;
                                            }
                                        }
                                        if (!haveLocalUrl){
                                            NSKUtils.getInstance().setNskAudioResultUrlListener(NewCourseDetailActivity.this, entity.getCourseKpoints().get(i).getVideourl(),entity.getCourseKpoints().get(i).getName(),entity.getCourseKpoints().get(i).getBreakpoint(),entity.getCourseKpoints().get(i).getCourseType(),entity.getCourseKpoints().get(i).getId());
                                        }
                                    }else if (entity.getCourseKpoints().get(i).getCourseType().equals("VIDEO")){
                                        boolean haveLocalUrl = false;
                                        for (int k = 0; k < downedList.size(); k++) {
                                            if (downedList.get(k).getKpointId() == entity.getCourseKpoints().get(i).getId()){
                                                getUrlFromSdk(downedList.get(k).getUrl(),entity.getCourseKpoints().get(i).getName(),entity.getCourseKpoints().get(i).getBreakpoint(),entity.getCourseKpoints().get(i).getCourseType(),entity.getCourseKpoints().get(i).getId());
                                                haveLocalUrl = true;
                                                break;
                                            }
                                        }
                                        if (!haveLocalUrl){
                                            NSKUtils.getInstance().setNskStandardResultUrlListener(NewCourseDetailActivity.this, entity.getCourseKpoints().get(i).getVideourl(),entity.getCourseKpoints().get(i).getName(),entity.getCourseKpoints().get(i).getBreakpoint(),entity.getCourseKpoints().get(i).getCourseType(),entity.getCourseKpoints().get(i).getId());
                                        }
                                    }else if (entity.getCourseKpoints().get(i).getCourseType().equals("PDF") && i1 == entity.getCourseKpoints().get(i).getId()){
                                        img.setVisibility(View.VISIBLE);
                                        detailCourseImg.setVisibility(View.VISIBLE);

                                        Intent intent = new Intent();
                                        intent.setClass(NewCourseDetailActivity.this,LoadPDFActivity.class);
                                        intent.putExtra("url",entity.getCourseKpoints().get(i).getVideourl());
                                        intent.putExtra("name",entity.getCourseKpoints().get(i).getName());
                                        intent.putExtra("courseId",courseId);
                                        intent.putExtra("kpointId",entity.getCourseKpoints().get(i).getId());
                                        startActivity(intent);
                                    }else if (entity.getCourseKpoints().get(i).getCourseType().equals("GRAPHIC") && i1 == entity.getCourseKpoints().get(i).getId()){
                                        img.setVisibility(View.VISIBLE);
                                        detailCourseImg.setVisibility(View.VISIBLE);
                                        Intent intent = new Intent();
                                        intent.setClass(NewCourseDetailActivity.this,ImageAndTxtActivity.class);
                                        intent.putExtra("url",entity.getCourseKpoints().get(i).getVideourl());
                                        intent.putExtra("type","online");
                                        intent.putExtra("name",entity.getCourseKpoints().get(i).getName());
                                        intent.putExtra("courseId",courseId);
                                        intent.putExtra("kpointId",entity.getCourseKpoints().get(i).getId());
                                        startActivity(intent);
                                    }
                                }else {
                                    // Children are walked in list order, and each child is handled
                                    // by the same AUDIO, VIDEO, PDF and GRAPHIC rules as a
                                    // childless chapter.
                                    for (int j = 0;j<entity.getCourseKpoints().get(i).getChildKpoints().size();j++){

                                        if (i1 == entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId()){
                                            playPos = i+j;
                                        }
                                        if (entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType().equals("AUDIO") ){
                                            boolean haveLocalUrl = false;
                                            for (int k = 0; k < downedList.size(); k++) {
                                                if (downedList.get(k).getKpointId() == entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId()){
                                                    getUrlFromSdk(downedList.get(k).getUrl(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getBreakpoint(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                                    haveLocalUrl = true;
                                                    break;
                                                }
                                            }
                                            if (!haveLocalUrl){
                                                NSKUtils.getInstance().setNskAudioResultUrlListener(NewCourseDetailActivity.this, entity.getCourseKpoints().get(i).getChildKpoints().get(j).getVideourl(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getBreakpoint(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                            }

                                        }else if (entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType().equals("VIDEO")){
                                            boolean haveLocalUrl = false;
                                            for (int k = 0; k < downedList.size(); k++) {
                                                if (downedList.get(k).getKpointId() == entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId()){
                                                    getUrlFromSdk(downedList.get(k).getUrl(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getBreakpoint(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                                    haveLocalUrl = true;
                                                    break;
                                                }
                                            }
                                            if (!haveLocalUrl){
                                                NSKUtils.getInstance().setNskStandardResultUrlListener(NewCourseDetailActivity.this, entity.getCourseKpoints().get(i).getChildKpoints().get(j).getVideourl(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getBreakpoint(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType(),entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                            }
                                        }else if (entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType().equals("PDF") && i1 == entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId()){
                                            img.setVisibility(View.VISIBLE);
                                            detailCourseImg.setVisibility(View.VISIBLE);
                                            Intent intent = new Intent();
                                            intent.setClass(NewCourseDetailActivity.this,LoadPDFActivity.class);
                                            intent.putExtra("url",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getVideourl());
                                            intent.putExtra("type","online");
                                            intent.putExtra("name",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName());
                                            intent.putExtra("courseId",courseId);
                                            intent.putExtra("kpointId",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                            startActivity(intent);
                                        }else if (entity.getCourseKpoints().get(i).getChildKpoints().get(j).getCourseType().equals("GRAPHIC") && i1 == entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId()){
                                            img.setVisibility(View.VISIBLE);
                                            detailCourseImg.setVisibility(View.VISIBLE);
                                            Intent intent = new Intent();
                                            intent.setClass(NewCourseDetailActivity.this,ImageAndTxtActivity.class);
                                            intent.putExtra("url",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getVideourl());
                                            intent.putExtra("type","online");
                                            intent.putExtra("name",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName());
                                            intent.putExtra("courseId",courseId);
                                            intent.putExtra("kpointId",entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                        }
                        else {
                            // On a server-side failure only the message is shown; the pager never
                            // gets an adapter, so no page appears.
                            IToast.makeText(NewCourseDetailActivity.this,response.getMessage());
                        }
                    }catch (Exception e){
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    // A network failure only hides the loading indicator; the header keeps its
                    // initial state and the pager stays without an adapter.
                    cancelLoading();
                }
            });
        }catch (Exception e){}
    }

    private void getUrlFromSdk(String name,final String kpointName,final int breakpoint,final String type,final int kpointId) {
        String path = Const96k.DOWNLOAD_PATH;
        type.equals("AUDIO");
    }

    @Override
    public void nskStandardResultUrl(String url, String name, int breakpoint, String type, int kpointId) {
    }

    @Override
    public void nskAudioResultUrl(String message, String name, int breakpoint, String type, int kpointId) {
    }

    /**
     * Click handler for the header controls, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_back:
                // Leaving through this button finishes with result code 2; it is the only call to
                // finish in this class.
                setResult(2);
                finish();
                break;
            case R.id.add_course:
                // A rapid repeat tap is dropped before the dialog opens.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                /**
                 * 判断是否已兑换
                 */
                if_change_course();
                break;
            // 收藏
            case R.id.to_collect:
                // isFav decides between adding and removing; it flips only in the success
                // callbacks, so the label and the next tap follow the server's answer.
                if (isFav){
                    delCollect();
                }else{
                    addCollect();
                }
                break;
            case R.id.download:
                // The checks run in order and each one stops the tap: detail not loaded (silent),
                // no Wi-Fi, course not exchanged.
                if (courseEntity == null){
                    return;
                }
                if (!NetWorkUtils.isWIFI(this)) {
                    IToast.makeText(this, "请在wifi下观看和下载");
                    return;
                }
                if (!isChange) {
                    IToast.makeText(this, "请先兑换课程");
                    return;
                }
                Intent intent = new Intent();
                // DownloadCourseActivity receives the course id under the key id.
                intent.setClass(this, DownloadCourseActivity.class);
                intent.putExtra("id", courseId);
                startActivity(intent);
                break;
        }
    }
    /**
     * Builds the exchange dialog on first use and reuses it afterwards. The title is refreshed
     * from intergral each time the dialog is shown. Before any response, intergral is 0.
     */
    public void if_change_course(){
        try {
            if (dialog == null) {
                dialog = new Dialog(NewCourseDetailActivity.this, R.style.custom_dialog);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // The dialog spans the full screen width and is centred, using the custom_dialog
                // style.
                params.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setGravity(Gravity.CENTER);
                //设置dialog的布局样式
                dialog.setContentView(R.layout.dialog_course_change_show);
                TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialog_confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView dialog_cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("兑换该课程需要"+intergral+"积分，是否兑换？");
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dismiss and the exchange request run 500 ms after the tap, and only
                        // when ClickUtil.isFastClick returns false once the delay ends.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ClickUtil.isFastClick()) {
                                    return;
                                }
                                dialog.dismiss();
                                changeCourse();
                            }
                        }, 500);

                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only hides the dialog; it stays in the field for the next tap.
                        dialog.dismiss();
                    }
                });
            }
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText("兑换该课程需要"+intergral+"积分，是否兑换？");
            dialog.show();
        }catch (Exception e){}
    }
    /**
     * Adds this course to the favourites; success switches the header to the favourite label and
     * icon and sets isFav, while a server failure shows its message and changes nothing.
     */
    private void addCollect() {
        try {
            showLoading(NewCourseDetailActivity.this);
            HashMap<String, String> signParams = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(signParams);
            map.put("courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.COLLECTION_ADD)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                // The loading indicator shown above is hidden on every outcome:
                                // success, server failure or network error.
                                cancelLoading();
                                if (response.isSuccess()){
                                   collect.setText("已收藏");
                                   collectImg.setImageResource(R.drawable.collect_per);
                                   isFav = true;
                                }else {
                                    IToast.makeText(NewCourseDetailActivity.this,response.getMessage());
                                }
                            }catch (Exception e){

                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                        }
                    });
        }catch (Exception e){

        }

    }
    /**
     * Removes the favourite, mirroring addCollect; here addSign's result is named signParams, and
     * courseId goes into that returned map.
     */
    private void delCollect() {
        try {
            showLoading(NewCourseDetailActivity.this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> signParams = SignUtil.getInstance().addSign(map);
            signParams.put("courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(signParams)
                    .url(Address.COLLECTION_DEL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()){
                                    isFav =false;
                                    collectImg.setImageResource(R.drawable.collect);
                                    collect.setText("收藏");
                                }else{
                                    IToast.makeText(NewCourseDetailActivity.this,response.getMessage());
                                }
                            }catch (Exception e){}
                        }
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                        }
                    });
        }catch (Exception e){}
    }
    /**
     * 积分兑换
     */
    private void changeCourse() {
        try {
            showLoading(NewCourseDetailActivity.this);
            HashMap<String, String> signParams = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(signParams);
            map.put("courseId", String.valueOf(courseId));
            ILog.i(Address.CHANGE_COURSE + "?" + map + "--------------- 积分兑换");
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(Address.CHANGE_COURSE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()){
                                    // Success sets isChange, which also opens the download branch
                                    // of onViewClicked, and locks the button; failure sets it
                                    // false and shows a fixed text rather than the server message.
                                    setIsChange(true);
                                    addCourse.setText("已兑换");
                                    addCourse.setClickable(false);
                                    IToast.makeText(NewCourseDetailActivity.this,"兑换成功");
                                }else {
                                    setIsChange(false);
                                    IToast.makeText(NewCourseDetailActivity.this,"兑换失败");
                                }
                            }catch (Exception e){}
                        }
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                        }
                    });
        }catch (Exception e){}
    }

    /**
     * Advances to the kpoint after the one at zhangPos and jiePos, updating kpointId and
     * kpointName and telling the directory fragment the new chapter and child; it does nothing
     * without a network.
     */
    public void setNext(int playingPos) {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            IToast.makeText(this,"当前网络不可用");
            return;
        }
        // Example with chapters holding 3, 0 and 2 children: from chapter 0 child 1 it picks child
        // 2 of chapter 0; from chapter 0 child 2 it moves to chapter 1 with child -1; from chapter
        // 1 it picks chapter 2 child 0.
        if(entity.getCourseKpoints().get(zhangPos).getChildKpoints().size()!=0){
            if (entity.getCourseKpoints().get(zhangPos).getChildKpoints().size() == jiePos +1){
                // At the last child of the last chapter there is no next kpoint and nothing
                // changes.
                if (entity.getCourseKpoints().size() == zhangPos+1){

                }else {
                    if (entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().size()==0){
                        kpointId = entity.getCourseKpoints().get(zhangPos+1).getId();
                        kpointName = entity.getCourseKpoints().get(zhangPos+1).getName();
                        setKpointId(kpointId);
                        setKpointName(kpointName);
                        // A child of -1 is passed when the next chapter has no children and is
                        // itself the entry.
                        courseDirectoryFragment.zhangJie(zhangPos+1,-1);
                    }else {
                        kpointId = entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().get(0).getId();
                        kpointName = entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().get(0).getName();
                        setKpointId(kpointId);
                        setKpointName(kpointName);
                        courseDirectoryFragment.zhangJie(zhangPos+1,0);
                    }
                }
            }else {
                kpointId = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos +1).getId();
                kpointName = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos +1).getName();
                setKpointId(kpointId);
                setKpointName(kpointName);
                courseDirectoryFragment.zhangJie(zhangPos,jiePos +1);
            }

        }else if (entity.getCourseKpoints().size() != zhangPos+1){
            if (entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().size()==0){
                kpointId = entity.getCourseKpoints().get(zhangPos+1).getId();
                kpointName = entity.getCourseKpoints().get(zhangPos+1).getName();
                courseDirectoryFragment.zhangJie(zhangPos+1,-1);
            }else {
                kpointId = entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().get(0).getId();
                kpointName = entity.getCourseKpoints().get(zhangPos+1).getChildKpoints().get(0).getName();
                courseDirectoryFragment.zhangJie(zhangPos+1,0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points to this screen, so a newer instance that already
        // stored itself in initData keeps its reference.
        if (playActivity == this) {
            playActivity = null;
        }
    }

    /**
     * Because super is not called, the system back key is ignored; the detail_back button in
     * onViewClicked is the way out.
     */
    @Override
    public void onBackPressed() {
    }
}
