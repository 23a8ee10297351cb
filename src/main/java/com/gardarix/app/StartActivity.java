/*
 * Splash screen that picks the next screen after a 1000 ms delay: the guide when the isFirst
 * preference is unset or true, otherwise the main screen if a token is stored, else login. Before
 * scheduling, it stores the app version name. If SsoUtils yields a token, loginInfo posts it
 * during the delay; a successful reply stores the user's profile, cancels the pending runnable and
 * opens the guide or main screen itself. intent, handler, isFirst and runnable are shared by both
 * paths, so onCreate sets them before either can run.
 */
package com.gardarix.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.login.LoginActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.SsoData;
import com.gardarix.utils.SsoUtils;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StartActivity extends AutoLayoutActivity {
    private String token;
    private Intent intent;
    private boolean isFirst;
    private Handler handler;

    /**
     * isFirst wins over the token: a first launch goes to the guide whether or not a token is
     * stored.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isFirst) {
                intent.setClass(StartActivity.this, GuideActivity.class);
            } else {
                token = DemoApplication.getInstance().iSharedPreferences.getString("token");
                if (TextUtils.isEmpty(token)) {
                    intent.setClass(StartActivity.this, LoginActivity.class);
                } else {
                    intent.setClass(StartActivity.this, MainActivity.class);
                }
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // When this activity is not the task root it closes at once, without scheduling a
            // route or trying SSO.
            if (!isTaskRoot()) {
                finish();
                return;
            }
            String vesionName = getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
            DemoApplication.getInstance().iSharedPreferences.putString("version", vesionName);
            // Read from a preferences file named isFirst, separate from iSharedPreferences; a
            // missing key counts as a first launch.
            isFirst = getSharedPreferences("isFirst", MODE_PRIVATE).getBoolean("isFirst", true);
            intent = new Intent();
            handler = new Handler();
            // Both branches schedule the same 1000 ms delay.
            if (isFirst) {
                handler.postDelayed(runnable, 1000);
            } else {
                handler.postDelayed(runnable, 1000);
            }

            // SSO: a token from the EMM portal (when it is installed) logs in during the delay.
            SsoData ssoData = SsoUtils.getSsoData(this);
            if (ssoData != null && !TextUtils.isEmpty(ssoData.ssoToken)) {
                loginInfo(ssoData.ssoToken);
            }

        } catch (Exception e) {

        }
    }

    private void loginInfo(String authtoke) {
        try {
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> params1 = SignUtil.getInstance().addSign(params);
            // authCode is added after addSign runs, so it is not part of what addSign saw.
            params1.put("authCode", authtoke);
            ILog.i(Address.AUTH_TOKEN + "---------------登陆信息");
            OkHttpUtils.post().params(params1).url(Address.AUTH_TOKEN).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    // An unsuccessful reply or a network error does nothing here, so the delayed
                    // runnable routes as usual.
                    if (response.isSuccess()) {
                        LoginSuccessMethod(response.getEntity());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private void LoginSuccessMethod(EntityPublic entity) {
        try {
            int userId = entity.getUser().getId();
            // A userId of 0 skips the push alias, but the profile is still stored.
            if (userId != 0) {
                JPushInterface.setAlias(this, 111111, String.valueOf(userId));
            }
            int companyId = entity.getUser().getCompanyId();
            String realname = entity.getRealname();
            String token = entity.getUser().getToken();
            String nickname = entity.getNickname();
            String avatar = entity.getUser().getAvatar();
            String groupName = entity.getUser().getGroupName();
            String mobile = entity.getUser().getMobile();
            String email = entity.getUser().getEmail();
            // Every profile value is written before the isFinishing check, so a late reply still
            // saves the login for the next launch.
            DemoApplication.getInstance().iSharedPreferences.putString("token", token);
            DemoApplication.getInstance().iSharedPreferences.putInt("gender", entity.getUser().getGender());
            DemoApplication.getInstance().iSharedPreferences.putInt("userId", userId);
            DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
            DemoApplication.getInstance().iSharedPreferences.putString("email", email);
            DemoApplication.getInstance().iSharedPreferences.putInt("companyId", companyId);
            DemoApplication.getInstance().iSharedPreferences.putString("nickname", nickname);
            DemoApplication.getInstance().iSharedPreferences.putString("avatar", avatar);
            DemoApplication.getInstance().iSharedPreferences.putString("GroupName", groupName);
            DemoApplication.getInstance().iSharedPreferences.putString("realname", realname);
            // A reply after the runnable has opened the next screen opens no second one.
            if (isFinishing()) {
                return;
            }
            // A successful SSO login never leads to the login screen: only the guide or main
            // screen is chosen here.
            if (isFirst) {
                intent.setClass(this, GuideActivity.class);
            } else {
                intent.setClass(this, MainActivity.class);
            }
            // Removing the runnable keeps the delayed route from opening another screen after this
            // one.
            handler.removeCallbacks(runnable);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
