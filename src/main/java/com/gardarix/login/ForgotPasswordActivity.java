/*
 * Resets an account password by phone in two steps: request an SMS code, then submit the code with
 * a new password. The get_sms_code button checks the phone number, sets isCountdown, starts a
 * 60-second countdown on the button and posts the request through getSginData; while the flag is
 * set, further taps send nothing. The submit button validates the code and both password fields,
 * then getPassWord posts the phone, the code and MD5 hashes of both passwords, and closes the
 * screen when the server reports success. Both requests start from SignUtil's signing parameters
 * and read success and message from a JSON reply.
 */
package com.gardarix.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.BaseActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONObject;

/**
 * 找回密码
 */
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.userName_edit)
    EditText userNameEdit;
    @BindView(R.id.sms_code_edit)
    EditText smsCodeEdit;
    @BindView(R.id.get_sms_code)
    TextView getSmsCode;
    @BindView(R.id.passWord_edit)
    EditText passWordEdit;
    @BindView(R.id.passWord_on_edit)
    EditText passWordOnEdit;
    @BindView(R.id.loging_complete_text)
    TextView logingCompleteText;
    /**
     * True from the moment a code is requested until the countdown's onFinish; while true, taps on
     * get_sms_code do nothing.
     */
    private boolean isCountdown;

    @Override
    protected int initContentView() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void initComponent() {
        titleText.setText("找回密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.get_sms_code, R.id.loging_complete_text})
    public void onclick(View view) {
        // Read for every click, including back, and used by both the send-code and submit
        // branches.
        String phone = userNameEdit.getText().toString();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.get_sms_code://获取验证码
                try {
                    // Taps that ClickUtil.isFastClick reports as too quick are ignored before any
                    // other check.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (isCountdown) {

                    } else {
                        if (TextUtils.isEmpty(phone)) {
                            new ToastUtil(this, "请输入手机号", 1);
                            return;
                        }
                        if (!ValidateUtil.isMobile(phone)) {
                            new ToastUtil(this, "请输入正确的手机号", 1);
                            return;
                        }
                        if (ValidateUtil.isMobile(phone)) {
                            // The flag is set and the countdown started before the request goes
                            // out, so the button stays locked even if the send fails, until
                            // onFinish runs.
                            isCountdown = true;
                            startTheard();
                            getSginData(phone);
                        }
                    }

                } catch (Exception e) {
                }
                break;
            case R.id.loging_complete_text://提交修改密码
                try {
                    String code = smsCodeEdit.getText().toString();
                    String password = passWordEdit.getText().toString();
                    String passwordon = passWordOnEdit.getText().toString();
                    // Checks run in a fixed order and stop at the first failure with its own
                    // toast: code, password, confirmation, phone format, the
                    // ValidateUtil.isRightPassWord rule, then the two passwords matching.
                    if (TextUtils.isEmpty(code)) {
                        new ToastUtil(this, "请输入验证码", 1);
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        new ToastUtil(this, "请输入密码", 1);
                        return;
                    }
                    if (TextUtils.isEmpty(passwordon)) {
                        new ToastUtil(this, "请输入确认密码", 1);
                        return;
                    }

                    if (!ValidateUtil.isMobile(phone)) {
                        new ToastUtil(this, "请输入正确的手机号", 1);
                        return;
                    }
                    if (!ValidateUtil.isRightPassWord(password)) {
                        new ToastUtil(this, "密码长度为6-16位字母加数字组合", 1);
                        return;
                    }

                    // Compared as plain text before hashing, so the two hashes sent later are
                    // equal whenever this check passes.
                    if (!passwordon.equals(password)) {
                        new ToastUtil(this, "两次密码不对应", 1);
                        return;
                    }
                    if (ValidateUtil.isMobile(phone)) {
                        getPassWord(phone,code, password,passwordon);
                    }
                } catch (Exception e) {
                }
                break;

        }
    }

    private void startTheard() {
        // Counts 60 seconds in one-second ticks; each tick shows whole seconds left by integer
        // division, e.g. 42700 ms remaining gives 42.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                //在此处修改内容
                getSmsCode.setText("重新获取" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                //在此处恢复
                getSmsCode.setText("获取验证码");
                // Clearing the flag here is what lets get_sms_code send again.
                isCountdown = false;
            }
        }.start();

    }

    private void getSginData(String mobile) {
        try {
            showLoading(this);
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(stringStringHashMap);
            map.put("mobile", mobile);
            map.put("sendType","1");
            OkHttpUtils.post()
                    .params(map)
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
                                // The reply must be JSON holding a boolean success and a string
                                // message; if either is missing, getBoolean or getString throws
                                // and the catch ends handling with no toast.
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String mess = jsonObject.getString("message");
                                if (success) {
                                    new ToastUtil(ForgotPasswordActivity.this, "发送成功", 0);
                                    smsCodeEdit.requestFocus();
                                    // The click handler has already set isCountdown, so a second
                                    // countdown starts here only if the first one finished before
                                    // this reply arrived.
                                    if (!isCountdown) {
                                        isCountdown=true;
                                        startTheard();
                                    }
                                } else {
                                    new ToastUtil(ForgotPasswordActivity.this, mess, 1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void getPassWord(String mobile,String code, String newPwd, String surePwd) {
        try {
            showLoading(this);
            HashMap<String, String> itemsEntityHashMap2 = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(itemsEntityHashMap2);
            // Unlike the send-code request, this one names the reset channel with resetType and
            // sends the phone under mobileOrEmail.
            map.put("resetType", "mobile");
            map.put("mobileOrEmail", mobile);
            map.put("code", code);
            // Both the new password and its confirmation are hashed with MD5 before they go into
            // the map; the plain text is not sent.
            map.put("newPwd", MD5.getMD5(newPwd));
            map.put("confirmPwd", MD5.getMD5(surePwd));
            OkHttpUtils.post()
                    .params(map)
                    .url(Address.LOGOING_NEWPSW)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                cancelLoading();
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String mess = jsonObject.getString("message");
                                if (success) {
                                    new ToastUtil(ForgotPasswordActivity.this,"修改成功",0);
                                    // On success the toast is shown and the activity finishes,
                                    // returning to the previous screen.
                                    finish();
                                } else {
                                    new ToastUtil(ForgotPasswordActivity.this, mess, 1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }
}
