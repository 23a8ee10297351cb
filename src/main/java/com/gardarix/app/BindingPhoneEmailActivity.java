/*
 * Binds either a phone number or an e-mail address, chosen by the "type" intent extra. Type "1" is
 * the phone path. getCode_button sends a signed SMS-code request with sendType BINDING, a
 * successful send starts a 60-second countdown, and confirm posts the mobile and code to
 * Address.BINDSTRING. Any other type posts the entered e-mail, under the key "mobile", to
 * Address.BINDEMAIL without a code. The click handler, the code response, the countdown and the
 * bind callback share the isCountdown flag and the countDownTimer field. A successful bind
 * finishes the activity.
 */
package com.gardarix.app;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绑定Phone/Email
 */

public class BindingPhoneEmailActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    EditText inputEdit;
    EditText codeEdit;
    TextView getCodeButton;
    Button confirmButton;
    TextView messageLayout;
    /**
     * Filled by getIntentMessage. type and, on the phone path, message are dereferenced without
     * null checks, so those extras must be present.
     */
    private String title;
    private String message;
    private String type;

    /**
     * While this is true, getCode_button clicks send nothing. It is set on a sent code, kept after a
     * bind request only while a countdown runs, and cleared by the countdown's onFinish.
     */
    private boolean isCountdown;// 是否开启获取验证码
    /**
     * Non-null only while a countdown runs. It is set in startThread and cleared by onFinish or
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private boolean isClick;

    @Override
    protected void initComponent() {
        // Has to run first, because the lines below read title, type and message.
        getIntentMessage();
        titleText.setText(title);
        if (type.equals("1")) {
            messageLayout.setText(" 绑定手机号，信息不丢失，登录更安全");
            // An empty bound value shows a hint. Otherwise the current value is pre-filled so the
            // user can edit it.
            if ("".equals(message)) {
                inputEdit.setHint("请输入手机号");
            } else {
                inputEdit.setText(message);
            }
        } else {
            messageLayout.setText(" 绑定邮箱，信息不丢失，登录更安全");
            if ("".equals(message)) {
                inputEdit.setHint("请输入邮箱");
            } else {
                inputEdit.setText(message);
            }
        }

    }

    private void getIntentMessage() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initData() {
    }


    /**
     * Single handler for the back layout, confirm button and code button. The binding class routes
     * all three clicks here, and the view id picks the branch.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.confirm_button://确定
                // Type "1" validates the input as a mobile number and requires a non-empty code;
                // any other type validates it as an e-mail, which is bound without a code.
                String phoneCode = inputEdit.getText().toString();
                String code = codeEdit.getText().toString();
                if (!type.equals("1")) {
                    if (ValidateUtil.isEmail(phoneCode)) {
                        bindMethod(phoneCode);
                    } else {
                        new ToastUtil(BindingPhoneEmailActivity.this, "请输入正确的邮箱", 1);
                    }
                } else if (!ValidateUtil.isMobile(phoneCode)) {
                    new ToastUtil(BindingPhoneEmailActivity.this, "请输入正确的手机号", 1);
                } else if (TextUtils.isEmpty(code)) {
                    new ToastUtil(BindingPhoneEmailActivity.this, "请输入验证码", 1);
                } else {
                    if (ValidateUtil.isMobile(inputEdit.getText().toString())) {//手机号验证方法
                        bindMethod(inputEdit.getText().toString(), codeEdit.getText().toString());
                    }
                }

                break;
            case R.id.getCode_button://获取验证码

                // Taps during a countdown are ignored. The whole code request exists only for type
                // "1", so e-mail mode does nothing on this button.
                if (!isCountdown) {
                    String name2 = inputEdit.getText().toString();
                    if (type.equals("1")) {
                        // Entering the number that is already bound is rejected before any request
                        // is made.
                        if (message.equals(name2)) {
                            new ToastUtil(BindingPhoneEmailActivity.this, "请输入更换手机号码", 1);
                        } else {
                            if (TextUtils.isEmpty(name2)) {
                                IToast.makeText(BindingPhoneEmailActivity.this, "请输入手机号");
                            } else {
                                if (ValidateUtil.isMobile(name2)) {
                                    getSginData(name2);
                                } else {
                                    IToast.makeText(BindingPhoneEmailActivity.this, "请输入正确的手机号");
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 绑定
     */
    private void bindMethod(String mobile, String code) {
        // Sends the mobile and the SMS code. Success closes the screen, and failure shows the
        // server message.
        HashMap<String, String> paramsMap = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);
        params.put("mobile", mobile);
        params.put("code", code);
        OkHttpUtils.post().params(params).url(Address.BINDSTRING).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        finish();
                    } else {
                        IToast.makeText(BindingPhoneEmailActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter(int id) {
                // onAfter runs after both success and error, so code requests stay blocked only
                // while a countdown is running.
                isCountdown = countDownTimer != null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 点击绑定邮箱
     */
    private void bindMethod(String mobile) {
        // Only one field is sent, under the key "mobile", even though it holds the e-mail.
        HashMap<String, String> paramsMap = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);
        params.put("mobile", mobile);
        OkHttpUtils.post().params(params).url(Address.BINDEMAIL).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        finish();
                    } else {
                        IToast.makeText(BindingPhoneEmailActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 获取验证码的方法
     */
    private void getSginData(String str) {
        // Requests an SMS code for the given number.
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            Map<String, String> params1 = SignUtil.getInstance().addSign(paramsMap);
            params1.put("mobile", str);
            params1.put("sendType", "BINDING");
            // Parsed as raw JSON rather than PublicEntity. A missing "success" or "message" key
            // throws JSONException into the empty catch, so neither the countdown nor any toast
            // happens.
            OkHttpUtils.post().params(params1).url(Address.LOGOIN_MSM).build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean isSuccess = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if (isSuccess) {
                            // Set before the countdown starts, so code-button taps are blocked
                            // from this point on.
                            isCountdown = true;
                            codeEdit.requestFocus();
                            startThread();
                            new ToastUtil(BindingPhoneEmailActivity.this, "发送成功", 0);
                        } else {
                            new ToastUtil(BindingPhoneEmailActivity.this, message, 1);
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

    /*
   验证码倒计时
    */
    private void startThread() {
        // Runs 60000 ms and ticks every 1000 ms. The label shows the remaining seconds by integer
        // division, so 45800 ms displays 45.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Restores the label, re-enables code requests, and nulls the timer so the bind
                // callback's onAfter sees that no countdown is running.
                getCodeButton.setText("获取验证码");
                isCountdown = false;
                countDownTimer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_binding_phone_email;
    }

}
