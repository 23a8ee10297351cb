/*
 * Settings screen that opens the feedback, about and handbook screens, and handles cache clearing,
 * update checks and logout in place. Cache clearing and logout each build their confirm dialog on
 * first use and reuse it on later taps. The cache clear runs on a Handler after a 2000 ms delay,
 * and onDestroy removes everything posted to that Handler, so a delayed clear cannot run after the
 * activity is gone. The update check posts a signed request and passes the returned version, url
 * and notes to UpdateUtil only when CheckPermissionUtils reports no missing permissions; otherwise
 * it requests them.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.login.LoginActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.CheckPermissionUtils;
import com.gardarix.utils.DataCleanManager;
import com.gardarix.utils.ILog;
import com.gardarix.utils.ScreenUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.UpdateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.clear_data)
    RelativeLayout clearData;
    @BindView(R.id.exit_program)
    TextView exitProgram;
    @BindView(R.id.data)
    TextView data;

    private Dialog dialog;
    private Dialog updateDialog;
    private Dialog dialog1;
    private Dialog dialog2;
    /**
     * Created on the main thread when the activity is built, so the delayed cache-clear Runnable
     * runs on the UI thread and can update the data label.
     */
    private final Handler handler = new Handler();

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initComponent() {
        titleText.setText("系统设置");
        backLayout.setVisibility(View.VISIBLE);
        try {
            // The label shows the literal 共 followed by the total cache size reported by
            // DataCleanManager. If measuring throws, the label keeps its layout text.
            data.setText(MessageFormat.format("共{0}",
                    DataCleanManager.getTotalCacheSize(getApplication())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout,R.id.feedback, R.id.about, R.id.clear_data, R.id.exit_program, R.id.version_jiance, R.id.shouce})
    public void onViewClicked(View view) {
        // One Intent is built per tap and is given a target class only in the branches that
        // navigate.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.feedback:
                intent.setClass(this, OpinionFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.clear_data:
                cleanAppCache();
                break;
            case R.id.exit_program:
                showExitDialog();
                break;
            case R.id.version_jiance:
                getVersion();
                break;
            case R.id.shouce:
                intent.setClass(this,HandBookActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void cleanAppCache() {
        try {
            // dialog1 is built and wired only on the first call. Later calls just show the same
            // instance, so the listeners below are set once.
            if (dialog1 == null) {
                dialog1 = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
                // The dialog window is made as wide as the screen width reported by ScreenUtil,
                // and is centred.
                layoutParams.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog1.getWindow().setAttributes(layoutParams);
                dialog1.getWindow().setGravity(Gravity.CENTER);
                dialog1.setContentView(R.layout.dialog_show);
                TextView title = (TextView) dialog1.findViewById(R.id.dialog_title);
                TextView confirm = (TextView) dialog1.findViewById(R.id.dialog_confirm);
                TextView cancel = (TextView) dialog1.findViewById(R.id.dialog_cancel);
                title.setText("是否清除缓存");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(SettingActivity.this);
                        // showLoading is called at once and cancelLoading only after 2000 ms. The
                        // cache is then cleared and the size label recomputed, so it shows what
                        // remains after clearing.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelLoading();
                                DataCleanManager.clearAllCache(getApplication());
                                try {
                                    data.setText("共" + DataCleanManager.getTotalCacheSize(getApplication()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog1.dismiss();
                            }
                        }, 2000);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
            }
            dialog1.show();
        } catch (Exception e) {

        }
    }

    private void getVersion() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            ILog.i(Address.UPDATE + "?" + params +"---------------更新");
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.UPDATE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (response.isSuccess()) {
                                // Only a success response is read; an unsuccessful response or a
                                // network error changes nothing and shows nothing.
                                String url = response.getEntity().getAndroid_url();
                                String content = response.getEntity().getAndroid_update_content();
                                int v = response.getEntity().getAndroid_v();
                                String[] permissions = CheckPermissionUtils.checkPermission(SettingActivity.this);
                                // An empty array from checkPermission means nothing is missing, so
                                // the update check starts at once. Otherwise the missing
                                // permissions are requested with code 100, and this method starts
                                // no update check itself.
                                if (permissions.length == 0) {
                                    // The arguments as passed are the server version v, the
                                    // download url, an empty string, true, the update notes and
                                    // the tag "setting".
                                    UpdateUtil.checkUpdate(SettingActivity.this,
                                            v, url,
                                            "",
                                            true,
                                            content,
                                            "setting");
                                } else {
                                    ActivityCompat.requestPermissions(SettingActivity.this, permissions, 100);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    private void showExitDialog() {
        try {
            // Built lazily like dialog1, with the same layout and width, but its confirm button
            // logs the user out.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog.getWindow().setAttributes(layoutParams);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_show);
                TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView confirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
                TextView cancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
                title.setText("是否退出登录");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored session values are overwritten with empty or zero values, and
                        // the group name gets a fixed placeholder text, before anything else runs.
                        DemoApplication.getInstance().iSharedPreferences.putString("token", "");
                        DemoApplication.getInstance().iSharedPreferences.putInt("companyId",0);
                        DemoApplication.getInstance().iSharedPreferences.putString("nickname", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("avatar", "");
                        DemoApplication.getInstance().iSharedPreferences.putString("GroupName", "暂无部门");
                        // Posts the string 退出 on the default EventBus for any subscriber to react
                        // to.
                        EventBus.getDefault().post("退出");
                        // userId is not cleared above, so it can still be read here and used to
                        // remove the JPush alias set for that user.
                        int userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
                        JPushInterface.deleteAlias(SettingActivity.this, userId);
                        // The dialog is dismissed before finish so its window is not left attached
                        // to a finishing activity; LoginActivity is then started.
                        dialog.dismiss();
                        finish();
                        Intent i = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(i);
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
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Clears every pending callback, including a cache clear still waiting out its 2000 ms
        // delay, before the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
