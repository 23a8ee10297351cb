/*
 * Shows a login screen with two modes, account plus password or phone plus SMS code; loginSign
 * holds the mode and the login_yzm view switches it. A click on the login view reads the company
 * serial, account, password and code fields and checks them for empty input, and in code mode for
 * phone format. It then calls getZHLogin or getYZXMLogin, which post signed parameters with
 * OkHttpUtils. On success LoginSuccessMethod stores the user fields, posts an EventBus event and
 * opens MainActivity; on failure showErroDialog shows the server message. The SMS button starts a
 * 60-second countdown guarded by isCountdown before it asks for a code.
 */
package com.gardarix.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.zhanghao_edit)
    EditText zhangHaoEdit;
    @BindView(R.id.user_password_edit)
    EditText userPasswordEdit;
    @BindView(R.id.yzm_edit)
    EditText yzmEdit;
    @BindView(R.id.password_image)
    CheckBox passwordImage;
    @BindView(R.id.forgot_psw_text)
    TextView forgotPswText;
    @BindView(R.id.loging_text)
    TextView logingText;
    @BindView(R.id.login_back_left_my)
    LinearLayout loginBackLeft;
    @BindView(R.id.linear_yzm)
    LinearLayout linearYzm;
    @BindView(R.id.linear_password)
    LinearLayout linearPassword;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.login_yzm)
    TextView loginYzm;
    @BindView(R.id.domain_edit)
    EditText domainEdit;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press after launch always shows the prompt, because the current time minus 0 is
     * far above 2000.
     */
    private long firstTime;
    private Dialog dialog;
    /**
     * Set true when a code is requested and cleared only in the timer's onFinish. While it is
     * true, get_sms_code clicks do nothing, so after a failed request the button stays inactive
     * until the 60 seconds run out.
     */
    private boolean isCountdown;//判断倒计时时间
    /**
     * Kept so startTheard can cancel a running countdown before it starts a new one, and so
     * onDestroy can stop it before onTick writes to a view of a closed screen.
     */
    private CountDownTimer countDownTimer;

    /**
     * The toggle in onclick only ever sets 0 or 1. Any other value would send a login click to the
     * default branch, which does nothing.
     */
    private int loginSign = 0;// 0表示账号登录1表示验证码登录

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login;

    }

    @Override
    protected void initData() {

    }

    /**
     * When passwordImage is checked the password shows as plain text; when it is unchecked the
     * text is masked. Any exception while the listener is set is swallowed.
     */
    @Override
    protected void addListener() {
        try {
            passwordImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        userPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        userPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * One handler for the five bound click views, chosen by view id. Any exception inside is
     * swallowed, so a branch that fails leaves the screen as it was.
     */
    @OnClick({R.id.forgot_psw_text, R.id.loging_text, R.id.login_back_left_my, R.id.get_sms_code, R.id.login_yzm})
    public void onclick(View v) {
        try {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.forgot_psw_text:
                    // 找回密码
                    intent.setClass(LoginActivity.this, ForgotPasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.loging_text:
                    // All four fields are read in both modes, but each mode checks and sends only
                    // its own fields.
                    String zhangHao = zhangHaoEdit.getText().toString();
                    String YZM = yzmEdit.getText().toString();
                    String domian = domainEdit.getText().toString();
                    String password =  userPasswordEdit.getText().toString();
                    // Checks run in a fixed order: company serial, then account or phone, then
                    // password or code. The first empty field shows its toast and returns before
                    // any request is sent.
                    switch (loginSign) {
                        case 0:
                            // 登录
                            if (TextUtils.isEmpty(domian)) {
                                // The third ToastUtil argument is 1 for these error toasts and 0
                                // for the success toasts further down.
                                new ToastUtil(this, "请输入公司序列号", 1);
                                return;
                            }
                            if (TextUtils.isEmpty(zhangHao)) {
                                new ToastUtil(this, "请输入账号", 1);
                                return;
                            }
                            if (TextUtils.isEmpty(password)) {
                                new ToastUtil(LoginActivity.this, "请输入密码", 1);
                                return;
                            }
                            getZHLogin(domian,zhangHao,password);
                            break;
                        case 1:
                            if (TextUtils.isEmpty(domian)) {
                                new ToastUtil(this, "请输入公司序列号", 1);
                                return;
                            }

                            // The empty check and the format check show the same phone message, so
                            // empty and badly formed numbers look alike to the user.
                            if (TextUtils.isEmpty(zhangHao)) {
                                new ToastUtil(this, "请输入正确的手机号", 1);
                                return;
                            }

                            if (!ValidateUtil.isMobile(zhangHao)) {
                                new ToastUtil(this, "请输入正确的手机号", 1);
                                return;
                            }
                            if (TextUtils.isEmpty(YZM)) {
                                new ToastUtil(this, "请输入验证码", 1);
                                return;
                            }
                            getYZXMLogin(domian,zhangHao,YZM);
                            break;
                        default:
                            break;
                    }

                    break;
                case R.id.login_back_left_my:
                    // 关闭
                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {//如果连续两次按返回键的时间小于2秒，则退出应用
                        IToast.makeText(this, "再按一次退出程序");
                        firstTime = secondTime;//更新firstTime
                    } else {
                        DemoApplication.getInstance().getActivityStack().AppExit();
                    }
                    break;
                case R.id.login_yzm:
                    // Switches mode and swaps which input row is shown. The account field also
                    // serves as the phone field, and only its hint changes. Field contents stay
                    // the same across switches.
                    if (loginSign == 0) {
                        loginSign = 1;
                        loginYzm.setText("账号密码登录");
                        linearPassword.setVisibility(View.GONE);
                        linearYzm.setVisibility(View.VISIBLE);
                        zhangHaoEdit.setHint("请输入正确的手机号");
                    } else {
                        loginSign = 0;
                        loginYzm.setText("手机号验证码登录");
                        linearPassword.setVisibility(View.VISIBLE);
                        linearYzm.setVisibility(View.GONE);
                        zhangHaoEdit.setHint("请输入账号");
                    }

                    break;
                case R.id.get_sms_code:
                    // ClickUtil.isFastClick drops rapid repeat taps before the countdown flag is
                    // checked.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (!isCountdown) {//不在倒计时
                        if (TextUtils.isEmpty(zhangHaoEdit.getText().toString())) {
                            new ToastUtil(LoginActivity.this, "请输入手机号", 1);
                            return;
                        }
                        if (!ValidateUtil.isMobile(zhangHaoEdit.getText().toString())) {
                            new ToastUtil(LoginActivity.this, "请输入正确的手机号", 1);
                            return;
                        }
                        if (ValidateUtil.isMobile(zhangHaoEdit.getText().toString())) {
                            // The flag is set and the timer started before the request goes out,
                            // so a second tap while the request is pending is already ignored.
                            isCountdown = true;//倒计时开始
                            startTheard();
                            getSginData(domainEdit.getText().toString(),zhangHaoEdit.getText().toString());
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
    /**
     * Restarts a 60-second countdown that ticks once a second. Any existing timer is cancelled
     * first, so two timers never write to getSmsCode at the same time. Example: with 42500 ms left
     * the label shows 42, because integer division drops the fraction.
     */
    private void startTheard() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getSmsCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                getSmsCode.setText("获取验证码");
                isCountdown = false;//重置倒计时标记变量
            }
        }.start();
    }

    /**
     * Asks the server for an SMS code for the given company and phone. SignUtil.addSign builds the
     * signed parameters from an empty map, and companyId, mobile and sendType are added to the map
     * it returns. A JSON reply with success true shows a toast, focuses the code field and
     * restarts the countdown; otherwise the server message is shown. A network error only hides
     * the loading indicator.
     */
    private void getSginData(String domian,final String mobile) {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> map2 = SignUtil.getInstance().addSign(map);
            map2.put("companyId",domian);
            map2.put("mobile",mobile);
            map2.put("sendType","mobile");
            ILog.i(Address.LOGOIN_MSM+"?"+map2+"---------------获取验证码");
            OkHttpUtils
                    .post()
                    .params(map2)
                    .url(Address.LOGOIN_MSM)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            cancelLoading();
                            try {
                                // getBoolean and getString throw if their key is missing. The
                                // catch below then drops the reply without a message, after the
                                // loading indicator is already hidden.
                                JSONObject result = new JSONObject(response);
                                boolean success = result.getBoolean("success");
                                String message = result.getString("message");
                                if (success) {
                                   new ToastUtil(LoginActivity.this,"发送成功", 0);
                                   yzmEdit.requestFocus();
                                    isCountdown = true;//倒计时开始
                                    startTheard();
                                } else {
                                    new ToastUtil(LoginActivity.this,message, 1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
    /**
     * Builds the dialog on the first call and reuses it afterwards. Each call only replaces the
     * text and shows the dialog again, so repeated failures share one instance, and its confirm
     * button dismisses it.
     */
    public void showErroDialog(String text){
        try {
            if (null == dialog) {
                dialog = new Dialog(this, R.style.custom_dialog);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_change_phone);
                TextView ok = (TextView) dialog.findViewById(R.id.dialog_confirm);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            TextView tt = (TextView) dialog.findViewById(R.id.text);
            tt.setText(text);
            dialog.show();
        } catch (Exception e) {
        }
    }
    /**
     * Code login. It signs with addLoginSign, not the addSign used for the SMS request, sends
     * mobile, code and companyId, and gets the reply as a PublicEntity through
     * PublicEntityCallback. A successful entity goes to LoginSuccessMethod and a failed one to
     * showErroDialog; network errors show a toast.
     */
    public void getYZXMLogin(String domian ,String name,String yzm) {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> map2 = SignUtil.getInstance().addLoginSign(map);
            map2.put("mobile",name);
            map2.put("code",yzm);
            map2.put("companyId",domian);
            ILog.i(Address.YZM_LOGOIN+"--------------- 登录");
            OkHttpUtils
                    .post()
                    .params(map2)
                    .url(Address.YZM_LOGOIN)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            new ToastUtil(LoginActivity.this, "登录失败，请检查网络", 1);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            try {
                                if (response.isSuccess()) {
                                    LoginSuccessMethod(response.getEntity());
                                    new ToastUtil(LoginActivity.this,"登录成功", 0);

                                }else{
                                    showErroDialog(response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
    /**
     * Account login. It follows the same flow as getYZXMLogin, but sends account, and sends
     * userPassword as the MD5 digest from MD5.getMD5 rather than the typed text.
     */
    public void getZHLogin(String domian ,String name,String password) {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> map2 = SignUtil.getInstance().addLoginSign(map);
            map2.put("account",name);
            map2.put("companyId",domian);
            map2.put("userPassword", MD5.getMD5(password));
            ILog.i(Address.LOGOIN+"--------------- 登录");

            OkHttpUtils
                    .post()
                    .params(map2)
                    .url(Address.LOGOIN)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            new ToastUtil(LoginActivity.this, "登录失败，请检查网络", 1);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();
                            try {
                                if (response.isSuccess()) {
                                    LoginSuccessMethod(response.getEntity());
                                    new ToastUtil(LoginActivity.this,"登录成功", 0);

                                }else{
                                    showErroDialog(response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Stores the fields of entity.getUser() in the application's shared preferences under fixed
     * keys: token, gender, userId, phone, email, companyId, nickname, avatar, GroupName and
     * realname. It then posts the string event on EventBus and replaces this screen with
     * MainActivity. A user id of 0 skips the JPush alias call, but the other fields are still
     * stored.
     */
    private void LoginSuccessMethod(EntityPublic entity) {
        try {
            int id = entity.getUser().getId();
            if (id != 0) {
                JPushInterface.setAlias(this,111111,String.valueOf(id));
            }

            int companyId = entity.getUser().getCompanyId();
            String realname = entity.getUser().getRealname();
            String token = entity.getUser().getToken();
            String nickname = entity.getUser().getNickname();
            String avatar = entity.getUser().getAvatar();
            String groupName = entity.getUser().getGroupName();
            String mobile = entity.getUser().getMobile();
            String email = entity.getUser().getEmail();

            DemoApplication.getInstance().iSharedPreferences.putString("token", token);
            DemoApplication.getInstance().iSharedPreferences.putInt("gender", entity.getUser().getGender());
            DemoApplication.getInstance().iSharedPreferences.putInt("userId", id);
            DemoApplication.getInstance().iSharedPreferences.putString("phone", mobile);
            DemoApplication.getInstance().iSharedPreferences.putString("email", email);
            DemoApplication.getInstance().iSharedPreferences.putInt("companyId", companyId);
            DemoApplication.getInstance().iSharedPreferences.putString("nickname", nickname);
            DemoApplication.getInstance().iSharedPreferences.putString("avatar", avatar);
            DemoApplication.getInstance().iSharedPreferences.putString("GroupName", groupName);
            DemoApplication.getInstance().iSharedPreferences.putString("realname",realname);
            // Posted before MainActivity starts, so only subscribers already registered receive
            // it.
            EventBus.getDefault().post("登录");
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            // After this screen finishes, the activity stack is asked to finish the activity whose
            // name is this package name plus .LoginRegisterActivity.
            this.finish();
            DemoApplication.getInstance().getActivityStack()
                    .finishActivityByName(this.getPackageName() + ".LoginRegisterActivity");
        } catch (Exception e) {
        }
    }

    /**
     * Cancels the countdown so its callbacks never touch views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Uses the same two-press rule as the login_back_left_my view and shares firstTime with it, so
     * a tap on that view and a back key press within 2 seconds also exit. Returning true on the
     * first press consumes the key, so the screen stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {//如果连续两次按返回键的时间小于2秒，则退出应用
                IToast.makeText(this, "再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                return true;
            } else {
                DemoApplication.getInstance().getActivityStack().AppExit();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
