/*
 * Runs the course detail screen: it loads a course's outline from the server, shows it in four
 * fragment pages, and plays the selected kpoint either from a downloaded local file or from a
 * source the server returns. initData configures the player and starts getCourseDetails. That
 * response fills entity, the playback rights (isFav/isplay) and the resume point, and it hands the
 * course to every fragment before the pager adapter is built. When the player reports prepared,
 * startVideo seeks to breakTime and starts two Handler loops: a 2-second play check and a 1-second
 * tick that counts watch time, reports it to the server each 60 counted seconds and stores the
 * position in the local OwnDownloadInfo record. Reports that fail are added to the record's
 * loseTime and resent on the next details load; on completion, setNext reports the position and
 * advances to the next kpoint in the outline.
 */
package com.gardarix.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.play.MediaMode;
import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.adapter.ViewPagerAdapter;
import com.gardarix.app.ImageAndTxtActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.fragment.CourseCommentFragment;
import com.gardarix.course.fragment.CourseDirectoryFragment;
import com.gardarix.course.fragment.CourseFileFragment;
import com.gardarix.course.fragment.CourseIntroduceFragment;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.course.video.BaseVideoActivity;
import com.gardarix.course.video.Const96k;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.CheckPermissionUtils;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.NetWorkUtils;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.CustomScrollViewPager;
import com.gardarix.widget.PlayerFrameView;
import com.orhanobut.logger.Logger;
import com.yzl.videomodule.VideoSDKHelper;
import com.yzl.videomodule.player.PlayerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class CourseDetailsActivity extends BaseVideoActivity {
    @BindView(R.id.video_view)
    PlayerView videoView;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.mulu)
    RadioButton mulu;
    @BindView(R.id.jianjie)
    RadioButton jianjie;
    @BindView(R.id.comment)
    RadioButton comment;
    @BindView(R.id.jiangyi)
    RadioButton jiangyi;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.view_pager)
    CustomScrollViewPager viewPager;
    @BindView(R.id.relate)
    RelativeLayout relate;
    @BindView(R.id.add_course)
    ImageView addCourse;
    @BindView(R.id.player_frame)
    PlayerFrameView playerFrame;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.linear1)
    LinearLayout linear1;


    /**
     * Filled in the same order as fragmentList, so pager position i and mRadioButtons[i] refer to
     * the same tab.
     */
    private RadioButton[] mRadioButtons;
    private List<Fragment> fragmentList;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseCommentFragment courseCommentFragment;
    private CourseFileFragment courseFileFragment;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Type of the current kpoint's content, compared against "VIDEO", "AUDIO", "PDF" and
     * "GRAPHIC". It starts as "VIDEO" so onPause pauses the player even before any details have
     * loaded.
     */
    private String fileType = "VIDEO";
    /**
     * Together with isFav, this gates playback, the cover tap and the download page.
     * getCourseDetails sets it, and setIsplay lets other code grant access.
     */
    private boolean isplay;


    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getZhangPos() {
        return zhangPos;
    }

    public void setZhangPos(int zhangPos) {
        this.zhangPos = zhangPos;
    }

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
     * Launch mode read from the intent. Only "go_on" makes getCourseDetails start the last kpoint
     * without a cover tap.
     */
    private String from = null;
    private String token = "";
    /**
     * Initially taken from the intent, but getCourseDetails overwrites it with the server's last
     * kpoint. setNext and the directory setters change it afterwards.
     */
    private int kpointId;
    private String kpointName = "";

    /**
     * Watch seconds weighted by speed since the last 60-second report. The tick handler subtracts
     * 60 each time it reports, so between ticks it stays below 60.
     */
    private int totalTime = 0;
    /**
     * Count of one-second ticks since the stop dialog last reset it. At 3600 the player is paused
     * and stopPlay is shown.
     */
    private int palyTime = 0;
    /**
     * Resume position in seconds for the current kpoint. It is the larger of the server breakpoint
     * and the local record's breakTime, and startVideo multiplies it by 1000 for seekTo.
     */
    private int breakTime = 0;
    /**
     * Index of the current top-level entry in entity.getCourseKpoints(). jiePos is the child index
     * within it, and -1 is passed to zhangJie for a top-level entry that has no children. setNext
     * reads both but never changes them; only their setters do.
     */
    private int zhangPos = 0;
    private int jiePos = 0;
    /**
     * 1 while the tick loop runs (started by startVideo() or checkIsPlay()); a check that finds the
     * player stopped sets it back to 0.
     */
    private int first = 0;

    private int courseId;
    /**
     * Local records whose downloadId matches a DownloadManager entry with status 4. getVidByKpiont
     * and onNetChange search it by kpointId to decide on offline playback.
     */
    private List<OwnDownloadInfo> downedList = new ArrayList<>();
    private List<OwnDownloadInfo> ownDownloadInfoList;
    private List<DownloadInfo> downloadInfoList;
    /**
     * Second part of each local record's name split on "&". getCourseDetails matches it against
     * kpoint names to set the downed flags.
     */
    private List<String> downLoadedNameList = new ArrayList<>();
    private Dialog dialog, stopDialog, shareDialog;
    private boolean isFav;

    /**
     * Full course response. setNext and onCoverPlay index into its kpoint tree, so both need
     * getCourseDetails to have succeeded first.
     */
    private EntityPublic entity;
    EntityPublic videoEnity;

    private String dialogText;
    /**
     * Set to the running activity by initData and cleared in onDestroy only if it still refers to
     * this instance.
     */
    private static CourseDetailsActivity playActivity;

    /**
     * Returns the instance registered by initData. If none is registered, it constructs one with
     * new and stores it.
     */
    public static CourseDetailsActivity getInstence() {
        if (playActivity == null) {
            playActivity = new CourseDetailsActivity();
        }
        return playActivity;
    }


    /**
     * Builds the stop dialog once and reuses it on every later call. The dialog is as wide as the
     * screen, centered, and only its button closes it.
     */
    public void stopPlay() {
        if (stopDialog == null) {
            stopDialog = new Dialog(this, R.style.custom_dialog);
            // 设置窗口的宽度和位置
            WindowManager.LayoutParams wl = stopDialog.getWindow().getAttributes();
            wl.width = ScreenUtil.getInstance(this).getScreenWidth();
            stopDialog.getWindow().setAttributes(wl);
            stopDialog.getWindow().setGravity(Gravity.CENTER);
            // 加载布局文件
            stopDialog.setContentView(R.layout.stop_play);
            TextView text1 = (TextView) stopDialog.findViewById(R.id.text1);
            TextView stop_play = (TextView) stopDialog.findViewById(R.id.stop_play);
            // dialogText is read only when the dialog is first built, so a later details load does
            // not change the shown text.
            text1.setText(dialogText);
            stop_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // One second after the tap, palyTime restarts from 0 and the video resumes.
                    // The tick loop then counts toward the next 3600 limit.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            palyTime = 0;
                            stopDialog.dismiss();
                            videoView.start();
                        }
                    }, 1000);

                }
            });
        }
        // Touching outside does not close the dialog, so playback resumes only through the button.
        stopDialog.setCanceledOnTouchOutside(false);
        stopDialog.show();
    }
    /**
     * Course object from the details response. While it is null, the download button does nothing.
     */
    private EntityPublic courseEntity;
    @Override
    protected void initData() {
        // Token is read again in onResume, so a login made on another screen is picked up on
        // return.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // Registered before anything else so getInstence returns this activity from here on.
        playActivity = this;
        getIntentMessage();
        initComponent();
        initDownloadFileInfos();
        videoView.setAccountInfo(VideoSDKHelper.getInstance().getAccountId(), VideoSDKHelper.getInstance().getApikey());
        videoView.setBackEnable(true);
        videoView.setAudioEnable(false);
        // The player callbacks drive the flow: prepared starts the timers, completion advances to
        // the next kpoint, and a cover tap starts the current kpoint.
        videoView.setOnPlayerListener(new PlayerView.OnPlayerListener() {
            @Override
            public void onSwitchAudio(long time) {
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onPrepared() {
                detailBack.setVisibility(View.GONE);
                // The back arrow is hidden while a source is prepared and shown again on
                // completion, presumably because the player has its own back control.
                startVideo();
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onScreenChanged(boolean requireFullscreen) {
                // For fullscreen, the player view moves from playerFrame to rootView with
                // MATCH_PARENT in both directions; leaving fullscreen moves it back.
                if (requireFullscreen) {
                    playerFrame.removeView(videoView);
                    rootView.addView(videoView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    rootView.removeView(videoView);
                    playerFrame.addView(videoView);
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onCompletion() {
                detailBack.setVisibility(View.VISIBLE);
                videoView.requireFullscreen(false);
                setNext();
            }

            @Override
            public void onCoverPlay() {
                // Without isFav or isplay, only a toast is shown. With access, if the resume
                // kpoint is the first entry (or that entry's first child), the directory is told
                // to select (0,-1) or (0,0).
                if (isFav || isplay) {
                    if (entity.getCourseKpoints().get(0).getChildKpoints().size() == 0) {
                        if (entity.getCourseKpoints().get(0).getId() == entity.getLastKpoint().getId()) {
                            courseDirectoryFragment.zhangJie(0, -1);
                        }
                    } else {
                        if (entity.getCourseKpoints().get(0).getChildKpoints().get(0).getId() == entity.getLastKpoint().getId()) {
                            courseDirectoryFragment.zhangJie(0, 0);
                        }
                    }

                    // Plays whatever kpointId currently holds, which after loading is the server's
                    // last kpoint.
                    getVidByKpiont();
                } else {
                    Toast.makeText(CourseDetailsActivity.this, "请加入学习", Toast.LENGTH_SHORT).show();
                }

            }


        });
        getCourseDetails();
    }


    private void getIntentMessage() {
        // A missing extra yields 0 for the ints and null for the strings.
        courseId = getIntent().getIntExtra("courseId", 0);

        kpointId = getIntent().getIntExtra("kpointId", 0);
        kpointName = getIntent().getStringExtra("kpointName");
        from = getIntent().getStringExtra("from");

    }

    @Override
    public void initComponent() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getIntentMessage();
            // The stored playback speed is reset to 1 each time the screen opens.
            DemoApplication.getInstance().iSharedPreferences.putFloat("speed", 1);
            fragmentList = new ArrayList<>();
            courseIntroduceFragment = new CourseIntroduceFragment();
            courseDirectoryFragment = new CourseDirectoryFragment();
            courseCommentFragment = new CourseCommentFragment();
            courseFileFragment = new CourseFileFragment();
            // The page order must match mRadioButtons: mulu, jianjie, comment, jiangyi.
            fragmentList.add(courseDirectoryFragment);
            fragmentList.add(courseIntroduceFragment);
            fragmentList.add(courseCommentFragment);
            fragmentList.add(courseFileFragment);

            mRadioButtons = new RadioButton[]{mulu, jianjie, comment, jiangyi};
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The radio listener is installed only from onPageSelected. getCourseDetails
                    // therefore switches pages 1 then 0 so that one selection happens and tab
                    // clicks start to work.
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
                                case R.id.jiangyi:
                                    viewPager.setCurrentItem(3);
                                    jiangyi.setChecked(true);
                                    break;

                            }
                        }
                    });
                    // A swipe checks the matching button, which calls the listener; it sets the
                    // same page again.
                    mRadioButtons[position].setChecked(true);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected int initContentView() {

        return R.layout.activity_course_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");

        // The adapter exists only once the directory fragment has its data, so progress is
        // refreshed only after the first load.
        if (courseDirectoryFragment.catalogueExpandableAdapter!= null){
            courseDirectoryFragment.updateZhangProgress();
        }

        // Resumes the player on every return to the screen, including after PDF, graphic or
        // download pages it opened.
        videoView.start();
    }

    @Override
    protected void onPause() {
        // Only "VIDEO" pauses here; any other fileType leaves the player running while the screen
        // is in the background.
        if (fileType.equals("VIDEO")) {
            videoView.pause();
        }
        super.onPause();
    }

    private void initDownloadFileInfos() {
        // Rebuilds the offline lookup from stored records and DownloadManager's list. downedList
        // and downLoadedNameList are cleared and refilled on each call.
        downedList.clear();
        downLoadedNameList.clear();
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().loadAll();
        // Only DownloadManager entries whose status equals 4 are kept; downedList matches against
        // these.
        List<DownloadInfo> list = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        for (DownloadInfo entity : list) {
            switch (entity.getStatus()) {
                case 4:
                    downloadInfoList.add(entity);
                    break;
            }
        }
        // Every local record is compared with every kept entry. A record that matches more than
        // one entry is added once per match.
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())) {
                    downedList.add(ownDownloadInfoList.get(i));
                }
            }

        }
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            // Names are expected as two "&"-separated parts. For example "x&Lesson 1" adds "Lesson
            // 1", while "a&b&c" or a name with no "&" adds nothing. Unlike downedList, this list
            // takes every local record whatever its download status.
            String[] arr = ownDownloadInfoList.get(i).getName().split("&");
            if (arr.length == 2) {
                downLoadedNameList.add(arr[1]);
            }
        }
    }

    @OnClick({R.id.detail_back, R.id.add_course, R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_back:

                // Pending play checks and ticks are dropped before finishing, so no tick runs on a
                // closing screen.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                finish();
                break;
            case R.id.add_course:
                // Taps that ClickUtil judges too quick are ignored, so the confirm dialog is not
                // stacked.
                if (ClickUtil.isFastClick()) {
                    return;
                } else {
                    if_change_course();
                }
                break;
            case R.id.download:
                // courseEntity is set only after a successful details load, so the download page
                // cannot open before that.
                if (courseEntity == null) {
                    return;
                } else {
                    if (isFav || isplay) {
                        Intent intent = new Intent();
                        // CheckPermissionUtils returns the permissions still missing. An empty
                        // array opens the download page with the course id; otherwise they are
                        // requested with request code 100.
                        String[] permissions = CheckPermissionUtils.checkPermission(CourseDetailsActivity.this);
                        if (permissions.length == 0) {
                            videoView.pause();
                            intent.setClass(this, DownloadCourseActivity.class);
                            intent.putExtra("id", courseId);
                            startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(this, permissions, 100);
                        }
                    } else {
                        IToast.makeText(CourseDetailsActivity.this, "请加入学习");
                    }
                    break;
                }
        }
    }

    public void if_change_course() {
        try {
            // The dialog is built on the first call and reused after that, so its listeners are
            // attached only once.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.custom_dialog);
                // 设置窗口的宽度和位置
                WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                wl.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog.getWindow().setAttributes(wl);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // 加载布局文件
                dialog.setContentView(R.layout.dialog_course_change_show);
                TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("确认将该课程加入学习？");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm runs 500 ms after the tap and passes the fast-click check
                        // again before dismissing and calling addCollect.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ClickUtil.isFastClick()) {
                                    return;
                                }
                                dialog.dismiss();
                                addCollect();
                            }
                        }, 500);

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        } catch (Exception ignored) {

        }

    }

    private void addCollect() {
        try {
            HashMap<String, String> map = new HashMap();
            // The signature map is built from an empty map, and courseId is added after signing.
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("courseId", String.valueOf(courseId));
            OkHttpUtils
                    .post()
                    .params(addSign)
                    .url(Address.COLLECTION_ADD)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }


                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // Success grants access in memory right away, so the cover tap
                                    // and the download button work without a reload.
                                    isFav = true;
                                    addCourse.setVisibility(View.GONE);
                                } else {
                                    IToast.makeText(CourseDetailsActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
        } catch (Exception ignored) {

        }


    }

    private int intergral;
    private int lastId;

    private void getCourseDetails() {
        try {
            HashMap<String, String> map = new HashMap();
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("courseId", String.valueOf(courseId));
            ILog.i(Address.COURSE_INFO + "?" + addSign + "--------------- 课程详情");
            OkHttpUtils
                    .post()
                    .params(addSign)
                    .url(Address.COURSE_INFO)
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

                                    // Everything below needs this entity, and any exception thrown
                                    // while processing it is swallowed by the surrounding catch.
                                    entity = response.getEntity();
                                    // Text for the stop dialog, which is read only when that
                                    // dialog is first built.
                                    dialogText = entity.getAlertContent();
                                    // A top-level kpoint without children is flagged by its own
                                    // name; one with children is not flagged itself, but each
                                    // child is. A flag is true when the name appears in
                                    // downLoadedNameList.
                                    for (int i = 0; i < entity.getCourseKpoints().size(); i++) {
                                        if (entity.getCourseKpoints().get(i).getChildKpoints().size() == 0) {
                                            if (downLoadedNameList.contains(entity.getCourseKpoints().get(i).getName())) {
                                                entity.getCourseKpoints().get(i).setDowned(true);
                                            } else {
                                                entity.getCourseKpoints().get(i).setDowned(false);
                                            }

                                        } else {
                                            for (int j = 0; j < entity.getCourseKpoints().get(i).getChildKpoints().size(); j++) {
                                                if (downLoadedNameList.contains(entity.getCourseKpoints().get(i).getChildKpoints().get(j).getName())) {
                                                    entity.getCourseKpoints().get(i).getChildKpoints().get(j).setDowned(true);
                                                } else {
                                                    entity.getCourseKpoints().get(i).getChildKpoints().get(j).setDowned(false);
                                                }

                                            }
                                        }
                                    }

                                    // Watch time that could not be sent earlier sits in loseTime
                                    // and is sent again here. Top-level and child kpoint ids are
                                    // looked up.
                                    for (int i = 0; i < entity.getCourseKpoints().size(); i++) {
                                        // Collects the id of each top-level kpoint and the ids of
                                        // its children, so that loseTime stored under any of them
                                        // is resent.
                                        List<Integer> ids = new ArrayList<>();
                                        ids.add(entity.getCourseKpoints().get(i).getId());
                                        for (int j = 0; j < entity.getCourseKpoints().get(i).getChildKpoints().size(); j++) {
                                            ids.add(entity.getCourseKpoints().get(i).getChildKpoints().get(j).getId());
                                        }
                                        for (int kid : ids) {
                                        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                                        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                                                (OwnDownloadInfoDao.Properties.KpointId.eq(kid)).build().unique();
                                        if(unique!=null) {
                                            int time1 = unique.getLoseTime();
                                            int breakTime = unique.getBreakTime();
                                            //上传本地数据
                                            if (time1 != 0) {
                                                // Resends the stored unsent seconds together with
                                                // the record's breakTime as the breakpoint.
                                                getUpdateCourseRecord(time1, breakTime, kid);
                                                // Cleared in the same pass that issued the request.
                                                // If this resend fails again,
                                                // getUpdateCourseRecord's error path adds the amount
                                                // back to loseTime.
                                                unique.setLoseTime(0);//清空已上传的断网时间
                                                ownDownloadInfoDao.update(unique);
                                            }
                                        }
                                        }
                                    }


                                    isFav = entity.isFav();
                                    isplay = entity.isPlay();
                                    intergral = entity.getCourse().getIntegral();
                                    if (isFav || isplay) {
                                        addCourse.setVisibility(View.GONE);
                                    } else {
                                        addCourse.setVisibility(View.VISIBLE);
                                    }
                                    courseEntity = entity.getCourse();
                                    // The arguments are set before the adapter is created, so each
                                    // fragment already has the entity when the pager first shows
                                    // it.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("entity", response.getEntity());
                                    courseIntroduceFragment.setArguments(bundle);
                                    courseDirectoryFragment.setArguments(bundle);
                                    courseCommentFragment.setArguments(bundle);
                                    courseFileFragment.setArguments(bundle);
                                    mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                                    viewPager.setAdapter(mViewPagerAdapter);
                                    // Moving to page 1 and back to 0 fires onPageSelected, which
                                    // installs the radio listener and checks the first tab.
                                    viewPager.setCurrentItem(1);
                                    viewPager.setCurrentItem(0);
                                    // A limit of 3 keeps all four pages alive, so the directory
                                    // fragment stays available for zhangJie and
                                    // updateZhangProgress calls.
                                    viewPager.setOffscreenPageLimit(3);
                                    response.getEntity().getCourseKpoints();
                                    // The resume target comes from the server's last kpoint and
                                    // replaces the kpoint passed in the intent.
                                    kpointId = response.getEntity().getLastKpoint().getId();
                                    kpointName = response.getEntity().getLastKpoint().getName();
                                    breakTime = response.getEntity().getLastKpoint().getBreakpoint();
                                    videoView.setTitle(kpointName);
                                    videoView.setCover(Address.IMAGE_NET + courseEntity.getLogo());

                                    OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
                                    OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                                            (OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
                                    if(unique!=null) {
                                        // The larger of the two values wins: for example, server
                                        // 120 and local 300 give breakTime 300.
                                        int time1 = unique.getBreakTime();

                                        //判断服务器请求的时间和本地时间谁大
                                        if (time1 > breakTime) {
                                            breakTime = time1;
                                        }
                                    }


                                    //上次听课的
                                    fileType = response.getEntity().getLastKpoint().getCourseType();
                                    // Only the "go_on" launch mode starts playback here; in every
                                    // other mode the user must tap the cover.
                                    if (from.equals("go_on")) {
                                        if (isFav || isplay) {
                                            getVidByKpiont();
                                        } else {
                                            IToast.makeText(CourseDetailsActivity.this, "请加入学习");
                                        }

                                    }

                                } else {
                                    IToast.makeText(CourseDetailsActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {

                            }

                        }
                    });
        } catch (Exception ignored) {


        }

    }

    public void getVidByKpiont() {
        boolean offlineDown = false;
        // If several downloaded records share kpointId, each of them sets the source and the last
        // one is kept. breakTime comes from the local record, not from the server.
        for (int i = 0; i < downedList.size(); i++) {
            if (downedList.get(i).getKpointId() == kpointId) {
                breakTime = downedList.get(i).getBreakTime();
                String localFilePath = Const96k.DOWNLOAD_PATH;//下载路径
                downedList.get(i).getUrl();
                offlineDown = true;
                MediaMode mode;
                if (fileType.equals("AUDIO")) {
                    mode = MediaMode.AUDIO;
                } else {
                    mode = MediaMode.VIDEO;
                }
                // The local file path is DOWNLOAD_PATH followed by the downloadId, with no
                // separator added.
                videoView.setDataSourcePath(localFilePath + downedList.get(i).getDownloadId());
            }
        }
        // Without a local file, the server is asked for the kpoint's source. getUrlFromSdk then
        // chooses the player source or opens another screen.
        if (!offlineDown) {
            HashMap params = new HashMap();
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            map.put("kpointId", String.valueOf(kpointId));
            ILog.i(Address.COURSE_CHECK_KPOINT + "?" + map + "--------------- 课程详情");
            OkHttpUtils.post().params(map).url(Address.COURSE_CHECK_KPOINT).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(CourseDetailsActivity.this, "暂无返回视频码");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Access is checked again when the response arrives, because isFav and
                        // isplay can change while the request is in flight.
                        if (isFav || isplay) {
                            if (response.isSuccess()) {
                                videoEnity = response.getEntity();
                                getUrlFromSdk(videoEnity);
                            } else {
                                IToast.makeText(CourseDetailsActivity.this, "请加入学习");
                            }
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, "请加入学习");
                        }
                    } catch (Exception e) {

                    }



                }
            });
        }


    }


    public void getUrlFromSdk(EntityPublic entityPublic) {
        // A null entity leaves fileType, breakTime and the current source unchanged.
        if (entityPublic == null) {
            return;
        }
        // fileType and breakTime are taken from this response and override what setNext copied
        // from the outline. breakTime then becomes the larger of this value and the local one.
        fileType = entityPublic.getFileType();
        breakTime = entityPublic.getBreakpoint();
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                (OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
        if(unique!=null) {
            int time1 = unique.getBreakTime();

            //判断服务器请求的时间和本地时间谁大
            if (time1 > breakTime) {
                breakTime = time1;
            }
        }
        // PDF and GRAPHIC kpoints pause the player and open a separate screen. The player gets no
        // new source in these cases, so startVideo is not triggered.
        if (fileType.equals("PDF")) {
            videoView.pause();
            Intent intent = new Intent();
            intent.setClass(this, LoadPDFActivity.class);
            intent.putExtra("url", entityPublic.getVideoUrl());
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", kpointId);
            startActivity(intent);
        } else if (fileType.equals("GRAPHIC")) {
            videoView.pause();
            Intent intent = new Intent();
            intent.setClass(this, ImageAndTxtActivity.class);
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", entityPublic.getKpointId());
            startActivity(intent);
        } else if (fileType.equals("AUDIO")) {
            videoView.setDataSource(entityPublic.getCcVideoUrl(), MediaMode.AUDIO);
        } else if (fileType.equals("VIDEO")) {
            // An "mp4" video is played from IMAGE_NET joined with its video url. Any other type
            // plays only when ccVideoType is "CC"; otherwise no source is set.
            if (entityPublic.getVideoType().equals("mp4")) {
                videoView.setDataSourcePath(Address.IMAGE_NET + entityPublic.getVideoUrl());
            } else {
                if (entityPublic.getCcVideoType().equals("CC")) {
                    videoView.setDataSource(entityPublic.getCcVideoUrl(), MediaMode.VIDEO);
                }
            }
        }
    }


    public void startVideo() {
        // Clearing all handler messages first stops the checks and ticks from an earlier kpoint,
        // so only one set of loops runs.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        videoView.setTitle(kpointName);
        // breakTime is in seconds, and seekTo takes milliseconds: 300 becomes 300000.
        videoView.seekTo(breakTime * 1000L);
        // Setting 1 before the check stops checkIsPlay from posting an immediate extra tick while
        // the player is already playing.
        first = 1;
        checkIsPlay();
        startUpdateTime();
        // checkIsPlay sets first back to 0 when the player is not playing yet. It is set to 1
        // again to match the tick that startUpdateTime just scheduled.
        first = 1;
        // The weighted minute counter starts again for each newly prepared kpoint.
        totalTime = 0;
    }

    public void uodateLastCoruse(int KpointId) {
        // Returns without writing anything when the view is null or the position is 0.
        long time = -1;
        if (videoView != null) {
            time = videoView.getCurrentPosition();
        } else {
            return;
        }
        if (time == 0) {
            return;
        }
        time = videoView.getCurrentPosition();
        time = time / 1000;

        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                (OwnDownloadInfoDao.Properties.KpointId.eq(KpointId)).build().unique();
        if(unique!=null) {
            // The position is stored in whole seconds: 95400 ms becomes 95.
            unique.setBreakTime((int) time);
            ownDownloadInfoDao.update(unique);
        }
        // downedList is rebuilt so that getVidByKpiont reads the new breakTime for a downloaded
        // kpoint.
        initDownloadFileInfos();
    }

    /**
     * currentTime is the watched seconds being reported, time is the breakpoint in seconds, and
     * litKoid is the kpoint. The breakpoint is stored locally before the request, so it is saved
     * even when the upload fails.
     */
    public void getUpdateCourseRecord(final int currentTime, long time, int litKoid) {
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
        OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                (OwnDownloadInfoDao.Properties.KpointId.eq(litKoid)).build().unique();
        if(unique!=null) {
            unique.setBreakTime((int) time);
            ownDownloadInfoDao.update(unique);
        }
        try {
            HashMap params = new HashMap();
            Map<String, String> baseSign = SignUtil.getInstance().addSign(params);
            baseSign.put("courseId", String.valueOf(courseId));
            baseSign.put("kpointId", String.valueOf(litKoid));
            // breakpoint and time are sent as separate fields. For example, the minute tick sends
            // time=60 together with the current position.
            baseSign.put("breakpoint", String.valueOf(time));
            baseSign.put("time", String.valueOf(currentTime));
            Log.i("测试上传","   "+litKoid+"    "+time+"    "+currentTime);
            ILog.i(Address.COURSE_PLAYTIME + "?" + baseSign + "--------------- 课程进度");
            OkHttpUtils
                    .post()
                    .params(baseSign)
                    .url(Address.COURSE_PLAYTIME)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error, the unsent seconds are added to the record's
                            // loseTime, which getCourseDetails resends later. Nothing is kept when
                            // no local record exists for the kpoint.
                            OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();//存储断网时间
                            OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                                    (OwnDownloadInfoDao.Properties.KpointId.eq(litKoid)).build().unique();
                            if(unique!=null) {
                                int loseTime = unique.getLoseTime();
                                // Failures add up: loseTime 120 plus a failed 60 is stored as 180.
                                unique.setLoseTime(currentTime + loseTime);
                                ownDownloadInfoDao.update(unique);
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Logger.d("上传成功");
                                } else {
                                    OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();//存储断网时间
                                    OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                                            (OwnDownloadInfoDao.Properties.KpointId.eq(litKoid)).build().unique();
                                    if(unique!=null) {
                                        int loseTime = unique.getLoseTime();
                                        unique.setLoseTime(currentTime + loseTime);
                                        ownDownloadInfoDao.update(unique);
                                    }
                                }
                            } catch (Exception e) {

                            }


                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Called on completion. It first reports 60 watched seconds with the final position, whether
     * or not the network is up. Then it stores the position and chooses the next kpoint from
     * zhangPos and jiePos.
     */
    public void setNext() {
        //手动播放完调用一次
        getUpdateCourseRecord(60, videoView.getCurrentPosition() / 1000, kpointId);


        // Without a network, only the toast is shown and the current kpoint stays selected.
        if (NetWorkUtils.isNetworkAvailable(CourseDetailsActivity.this)) {
            long time = videoView.getCurrentPosition() / 1000;
            OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
            OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                    (OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
            if(unique!=null) {
                unique.setBreakTime((int) time);
                ownDownloadInfoDao.update(unique);
            }

                initDownloadFileInfos();


                // Case: the current top-level kpoint has no children. The next entry is the next
                // top-level kpoint, or its first child if it has children; at the last top-level
                // entry the player is paused instead.
                if (entity.getCourseKpoints().get(zhangPos).getChildKpoints().size() == 0) {
                    if (entity.getCourseKpoints().size() > zhangPos + 1) {
                        if (entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().size() == 0) {
                            kpointId = entity.getCourseKpoints().get(zhangPos + 1).getId();
                            kpointName = entity.getCourseKpoints().get(zhangPos + 1).getName();
                            fileType = entity.getCourseKpoints().get(zhangPos + 1).getCourseType();
                            breakTime = entity.getCourseKpoints().get(zhangPos + 1).getBreakpoint();
                            getVidByKpiont();
                            courseDirectoryFragment.zhangJie(zhangPos + 1, -1);
                        } else {
                            kpointId = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getId();
                            kpointName = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getName();
                            fileType = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getCourseType();
                            breakTime = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getBreakpoint();
                            getVidByKpiont();
                            courseDirectoryFragment.zhangJie(zhangPos + 1, 0);
                            // Only this branch refreshes progress before the shared refresh below,
                            // so progress is updated twice here.
                            courseDirectoryFragment.updateZhangProgress();
                        }
                    } else {
                        videoView.pause();
                    }
                } else {
                    // Case: the current entry has children. For example, with 3 children and
                    // jiePos 0 the next one is child 1, but with jiePos 2 (3 equals 2+1) it moves
                    // on to entry zhangPos+1.
                    if (entity.getCourseKpoints().get(zhangPos).getChildKpoints().size() != jiePos + 1) {
                        kpointId = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos + 1).getId();
                        kpointName = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos + 1).getName();
                        fileType = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos + 1).getCourseType();
                        breakTime = entity.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos + 1).getBreakpoint();
                        getVidByKpiont();
                        courseDirectoryFragment.zhangJie(zhangPos, jiePos + 1);
                    } else {
                        // The last child of the last top-level entry pauses the player, and no new
                        // kpoint is chosen.
                        if (entity.getCourseKpoints().size() == zhangPos + 1) {
                            videoView.pause();
                        } else {
                            if (entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().size() == 0) {
                                kpointId = entity.getCourseKpoints().get(zhangPos + 1).getId();
                                kpointName = entity.getCourseKpoints().get(zhangPos + 1).getName();
                                fileType = entity.getCourseKpoints().get(zhangPos + 1).getCourseType();
                                breakTime = entity.getCourseKpoints().get(zhangPos + 1).getBreakpoint();
                                getVidByKpiont();
                                courseDirectoryFragment.zhangJie(zhangPos + 1, -1);
                            } else {
                                kpointId = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getId();
                                kpointName = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getName();
                                fileType = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getCourseType();
                                breakTime = entity.getCourseKpoints().get(zhangPos + 1).getChildKpoints().get(0).getBreakpoint();
                                getVidByKpiont();
                                courseDirectoryFragment.zhangJie(zhangPos + 1, 0);
                            }
                        }
                    }
                }
                courseDirectoryFragment.updateZhangProgress();
        } else {
            IToast.makeText(CourseDetailsActivity.this, "当前网络不可用");

        }
    }


    /**
     * Message code for the 2-second play check; UPDATE_STU_TIME (12) is the code for the
     * one-second tick.
     */
    private final int CHECK_IS_PLAY = 11;

    /**
     * Polls every 2000 ms. It starts the one-second tick loop while playing when first is 0; a
     * check that finds the player stopped clears first and cancels pending ticks.
     */
    private void checkIsPlay() {
        // Each call schedules the next check, so this polling continues until the handler's
        // messages are cleared.
        handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 2000);

        if (videoView.isPlaying() && first == 0) {
            first = 1;
            handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 0);
        } else if (!videoView.isPlaying()) {
            first = 0;
            handler.removeMessages(UPDATE_STU_TIME);
        }
    }

    private final int UPDATE_STU_TIME = 12;
    public int courseSpeed = 1;
    /**
     * Both loops run through this handler on the main thread. CHECK_IS_PLAY re-enters checkIsPlay,
     * and UPDATE_STU_TIME counts one tick and schedules the next one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_IS_PLAY:
                    checkIsPlay();
                    break;
                case UPDATE_STU_TIME:
                    int speed = 1;
                    // Any speed above 1.0 counts double. For example, 1.25 counts 2 seconds per
                    // tick, while 1.0 or less counts 1.
                    if (videoView.getCurrentSpeed() > 1.0f) {
                        speed = 2;
                    }

                    palyTime += 1;
                    // After 3600 ticks the player leaves fullscreen and pauses, and the stop
                    // dialog appears. Only the dialog's button resets palyTime.
                    if (palyTime >= 3600) {
                        videoView.requireFullscreen(false);
                        videoView.pause();
                        stopPlay();
                    }
                    // At double speed, 30 ticks reach 60 and send a 60-second report. The
                    // remainder is carried over, so 59+2 leaves 1.
                    totalTime = totalTime + 1 * speed;
                    if (totalTime >= 60) {
                        totalTime = totalTime - 60;

                        long time = videoView.getCurrentPosition() / 1000;


                        getUpdateCourseRecord(60, time, kpointId);

                    }
                    // The next tick is scheduled even after a pause; the next play check removes
                    // it if the player has stopped.
                    startUpdateTime();
                    break;
            }
        }
    };

    private void startUpdateTime() {
        handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sends the remainder that was not yet reported. Between ticks totalTime stays below 60,
        // so the modulo leaves a value like 45 unchanged.
        if (totalTime > 0) {
            long time = videoView.getCurrentPosition() / 1000;
            OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao();
            OwnDownloadInfo unique = ownDownloadInfoDao.queryBuilder().where
                    (OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
            if(unique!=null) {
                unique.setBreakTime((int) time);
                ownDownloadInfoDao.update(unique);
            }
            // The breakpoint has just been stored locally; the remaining seconds go to the server,
            // or into loseTime if the request fails.
            getUpdateCourseRecord(totalTime % 60, time, kpointId);
        }


        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Cleared only when this instance is the registered one, so a newer instance keeps its
        // registration.
        if (playActivity == this) {
            playActivity = null;
        }

        videoView.release();
        finish();
    }

    @Override
    public void onBackPressed() {
        // When canBack returns false, the back press is consumed and the activity stays open.
        if (videoView.canBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        // With netMobile -1, a kpoint that is not in downedList is paused because it cannot
        // stream. A downloaded one keeps playing, and the toast is shown either way.
        if (netMobile == -1) {
            boolean offlineDown = false;
            for (int i = 0; i < downedList.size(); i++) {
                if (downedList.get(i).getKpointId() == kpointId) {
                    offlineDown = true;
                }
            }
            if (!offlineDown) {
                videoView.pause();
            }
            IToast.makeText(CourseDetailsActivity.this, "当前没有网络，请检查");
        }

    }
}
