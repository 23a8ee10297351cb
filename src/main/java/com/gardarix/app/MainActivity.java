/*
 * Hosts the home screen, where a RadioGroup of bottom buttons switches fragments through a
 * FragmentController. initComponent sets things up in a fixed order: it reads the token, opens a
 * course from a deep-link URI, registers on EventBus, creates the controller and shows fragment 0,
 * then sends signed POST requests for the update check and the daily sign-in status and asks for
 * missing permissions. On each network change, local download records are matched to finished
 * downloads, and their saved playback progress is sent to the server on a background thread. A
 * successful reply clears the record's lose time so it is not sent again. onDestroy dismisses the
 * dialog, then tears down the controller and the EventBus registration.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.course.greendao.OwnDownloadInfoDao;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.fragment.FragmentController;
import com.gardarix.utils.Address;
import com.gardarix.utils.CheckPermissionUtils;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.UpdateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.BindViews;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Time in ms of the last back press that showed the exit hint. It starts at 0, so the first
     * press is always more than 2000 ms after it.
     */
    private long firstTime;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @BindView(R.id.home_button)
    public RadioButton homeButton;
    @BindView(R.id.task_button)
    public RadioButton taskButton;
    @BindView(R.id.post_button)
    public RadioButton postButton;
    @BindView(R.id.course_button)
    public RadioButton courseButton;
    @BindView(R.id.my_button)
    public RadioButton myButton;
    @BindView(R.id.shop_button)
    public RadioButton shopButton;

    /**
     * Holds five of the six buttons in the order listed, without task_button. The order fixes the
     * list index of each button.
     */
    @BindViews(value = {
            R.id.home_button,
            R.id.course_button,
            R.id.shop_button,
            R.id.my_button,
            R.id.post_button
    })
    List<RadioButton> buttonList;

    /**
     * Only assigned in initComponent, so onCheckedChanged and onEventMainThread need initComponent
     * to have run first.
     */
    public FragmentController controller;
    /**
     * Static, so it is shared by all instances. It is true only between onResume and onPause.
     */
    public static boolean isForeground = false;

    private Dialog dialog;

    public static final String MESSAGE_RECEIVED_ACTION = "com.gardarix.app.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    private String token = "";

    /**
     * Rebuilt on each onNetChange from every OwnDownloadInfo row in the database.
     */
    private List<OwnDownloadInfo> ownDownloadInfoList;
    /**
     * Holds only the downloads whose status is 4. Rebuilt on each onNetChange.
     */
    private List<DownloadInfo> downloadInfoList;
    /**
     * The local records whose download id matches an entry in downloadInfoList. It is cleared and
     * refilled on each onNetChange.
     */
    private List<OwnDownloadInfo> downedList = new ArrayList<>();

    @Override
    protected void initComponent() {
        // If nothing is stored under "token", the value depends on iSharedPreferences.getString.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            // Every '/' is removed from the path, so "/12/" becomes "12". A path such as "/a/12"
            // becomes "a12", and parseInt then throws NumberFormatException, so the link is ignored.
            try {
                String CourseId = uri.getPath().replace("/", "");
                Intent intent = new Intent(MainActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId", Integer.parseInt(CourseId));
                startActivity(intent);
            } catch (Exception e) {
            }
        }

        // Must be registered before onEventMainThread can receive posts. onDestroy unregisters it,
        // and EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        controller = FragmentController.getInstance(this, R.id.fragment_layout);
        // Index 0 matches the home_button case in onCheckedChanged.
        controller.showFragment(0);
        getVersion();
        signUpEverDay();
        initPermission();
    }

    //检查权限
    private void initPermission() {
        // Only the permissions returned here are requested. An empty array means nothing is asked
        // for. Request code 100 is also used in getVersion.
        String[] permissions = CheckPermissionUtils.checkPermission(MainActivity.this);
        if (permissions.length == 0) {
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so the flag is already true while the rest of resume runs.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Parses the path the same way as initComponent, but reads the new URI from the parameter.
        // getIntent() is not updated here.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String CourseId = uri.getPath().replace("/", "");
                Intent intent1 = new Intent(MainActivity.this, CourseDetailsActivity.class);
                intent1.putExtra("courseId", Integer.parseInt(CourseId));
                startActivity(intent1);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the main thread, so controller.shuaxinHome can touch views. The non-short-circuit |
     * always evaluates both equals calls. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String news) {
        if (news.equals("登录") | news.equals("退出")) {
            controller.shuaxinHome();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Maps each button id to a fragment index: home 0, task 1, course 2, my 3. post_button and
     * shop_button have no case, so checking them switches nothing. An exception from showFragment
     * is swallowed, which leaves the button checked while the old fragment stays shown.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.home_button:
                try {

                    controller.showFragment(0);
                } catch (Exception e) {
                }

                break;
            case R.id.task_button:
                try {
                    controller.showFragment(1);
                } catch (Exception e) {
                }

                break;

            case R.id.course_button:
                try {
                    controller.showFragment(2);
                } catch (Exception e) {
                }

                break;
            case R.id.my_button:
                try {
                    controller.showFragment(3);
                } catch (Exception e) {
                }

                break;
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only on a second press within 2000 ms. Example: a press at t=10000 shows the
        // hint and sets firstTime. A press at 11500 gives 1500 ≤ 2000, so AppExit runs. A press at
        // 12500 would give 2500 > 2000, so the hint shows again and the window restarts. Returning
        // true consumes the first press so the activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                IToast.makeText(MainActivity.this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                DemoApplication.getInstance().getActivityStack().AppExit();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts only the signed parameters to UPDATE. On success, the version number, URL and update
     * text go to UpdateUtil.checkUpdate, but only if every permission is granted. Otherwise
     * permissions are requested and no update check runs on that reply. Network errors and parse
     * failures are ignored.
     */
    private void getVersion() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            ILog.i(Address.UPDATE + "?" + params + "---------------更新");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                boolean isSuccess = response.isSuccess();
                                if (isSuccess) {
                                    final String android_url = response.getEntity().getAndroid_url();
                                    final String android_update_content = response.getEntity().getAndroid_update_content();
                                    int android_v = response.getEntity().getAndroid_v();
                                    String[] permissions = CheckPermissionUtils.checkPermission(MainActivity.this);
                                    if (permissions.length == 0) {
                                        UpdateUtil.checkUpdate(MainActivity.this, android_v, android_url, "", true, android_update_content, "home");
                                    } else {
                                        ActivityCompat.requestPermissions(MainActivity.this, permissions, 100);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 判断当日是否已经签到，并获取签到总天数
     */
    private void signUpEverDay() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            ILog.i(Address.IF_SIGNUP + "?" + params + "---------------每日签到（判断今天是否签到）");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.IF_SIGNUP)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                boolean isSuccess = response.isSuccess();
                                if (!isSuccess) {
                                    int signCount = response.getEntity().getSignCount();
                                    int continueCount = response.getEntity().getContinueCount();
                                    SignDialog("" + signCount, "" + continueCount);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * 每日签到
     */
    private void signUp() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            ILog.i(Address.SIGNUP_EVERYDAY + "?" + params + "---------------立即签到");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.SIGNUP_EVERYDAY)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                boolean isSuccess = response.isSuccess();
                                if (isSuccess) {
                                    int signCount = response.getEntity().getScore();
                                    new ToastUtil(MainActivity.this, "签到成功,获得积分+" + signCount, 0);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Built lazily by SignDialog and then reused. onDestroy dismisses it if it is still showing.
     */
    private Dialog sign_dialog;

    public void SignDialog(String signCount, String continueCount) {
        // The views and texts are set only the first time. Later calls reshow the same dialog,
        // which still shows the counts from the first call.
        if (sign_dialog == null) {
            sign_dialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams lp = sign_dialog.getWindow().getAttributes();
            int width = ScreenUtil.getInstance(this).getScreenWidth();
            // Gives the dialog the full screen width, as reported by ScreenUtil.
            lp.width = width;
            sign_dialog.getWindow().setAttributes(lp);
            sign_dialog.getWindow().setGravity(Gravity.CENTER);
            sign_dialog.setContentView(R.layout.dialog_sign_up);
            TextView days1 = (TextView) sign_dialog.findViewById(R.id.days1);
            TextView days2 = (TextView) sign_dialog.findViewById(R.id.days2);
            ImageView sign_up = (ImageView) sign_dialog.findViewById(R.id.sign_up);
            days1.setText(continueCount);
            days2.setText("本月已累计签到： " + signCount);

            sign_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Handler is created on the main thread inside onClick, so dismiss and
                    // signUp run there 1000 ms after the tap. Each tap within that second
                    // schedules its own dismiss and signUp.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            sign_dialog.dismiss();
                            signUp();
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                }
            });
        }
        // Set on every call, so touching outside never closes the dialog. Only the sign_up image
        // dismisses it.
        sign_dialog.setCanceledOnTouchOutside(false);
        sign_dialog.show();
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        ownDownloadInfoList = GreenDaoManager.getInstance().getSession().
                getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo> downloadInfos = DownloadManager.listDownloadInfo();
        downloadInfoList = new ArrayList<>();
        for (DownloadInfo ownInfo : downloadInfos) {
            if (ownInfo.getStatus() == 4) {
                downloadInfoList.add(ownInfo);
            }
        }
        downedList.clear();
        for (int i = 0; i < ownDownloadInfoList.size(); i++) {
            for (int j = 0; j < downloadInfoList.size(); j++) {
                if (ownDownloadInfoList.get(i).getDownloadId().equals(downloadInfoList.get(j).getId())) {
                    downedList.add(ownDownloadInfoList.get(i));
                }
            }
        }
        if (netMobile != -1) {
            // The thread works on a snapshot, because a later onNetChange clears downedList and
            // refills it on the main thread.
            final List<OwnDownloadInfo> toUpload = new ArrayList<>(downedList);
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < toUpload.size(); i++) {
                        // A lose time of 0 marks progress already sent, so that record is skipped.
                        if (toUpload.get(i).getLoseTime() != 0) {
                            // Passes thisId as courseId, loseTime as currentTime and breakTime as
                            // time. This call runs on the background thread, including its
                            // database access.
                            getUpdateCourseRecord(toUpload.get(i).getThisId(),
                                    toUpload.get(i).getKpointId(),
                                    toUpload.get(i).getLoseTime(), toUpload.get(i).getBreakTime());
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * 添加本人的对应课程进度和对应的小节
     */
    public void getUpdateCourseRecord(int courseId, final int kpointId, final int currentTime, final long time) {
        // Before sending, the position (time) is stored as the local break time. A long above
        // Integer.MAX_VALUE wraps when cast to int.
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().
                getOwnDownloadInfoDao();
        // unique() returns null when no row has this kpointId, and greenDAO throws if more than
        // one row matches.
        final OwnDownloadInfo ownDownloadInfo = ownDownloadInfoDao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
        if (ownDownloadInfo != null) {
            ownDownloadInfo.setBreakTime((int) time);
            ownDownloadInfoDao.update(ownDownloadInfo);
        }
        Map<String, String> params = new HashMap<>();
        params = SignUtil.getInstance().addSign(params);
        // Parameter names don't follow argument order. Example: loseTime 30 and breakTime 125 are
        // sent as breakpoint=125 and time=30.
        params.put("courseId", String.valueOf(courseId));
        params.put("kpointId", String.valueOf(kpointId));
        params.put("breakpoint", String.valueOf(time));
        params.put("time", String.valueOf(currentTime));
        // Logs the endpoint and all parameters, including the signed ones, on every upload.
        ILog.i(Address.COURSE_PLAYTIME + "?" + params + "--------------- 课程进度");
        OkHttpUtils.post()
                .params(params)
                .url(Address.COURSE_PLAYTIME)
                .build()
                .execute(new PublicEntityCallback() {

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            boolean isSuccess = response.isSuccess();
                            if (isSuccess) {
                                // Looks the record up again by kpointId rather than reusing the
                                // outer one, so the update uses the current row.
                                OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getSession().
                                        getOwnDownloadInfoDao();
                                final OwnDownloadInfo ownDownloadInfo = ownDownloadInfoDao.queryBuilder()
                                        .where(OwnDownloadInfoDao.Properties.KpointId.eq(kpointId)).build().unique();
                                if (ownDownloadInfo != null) {
                                    // Zeroing the lose time stops the next onNetChange from
                                    // sending it again. After an error or a failure reply it stays
                                    // nonzero and is retried on the next network change.
                                    ownDownloadInfo.setLoseTime(0);
                                    ownDownloadInfoDao.update(ownDownloadInfo);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a finished
        // activity.
        if (sign_dialog != null && sign_dialog.isShowing()) {
            sign_dialog.dismiss();
        }
        super.onDestroy();
        // A static call that resets the controller kept across instances.
        FragmentController.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
