/*
 * Handles phone-number registration. onclick receives taps from the code button, the submit text,
 * the back area and the agreement link, checks the form, and starts one of two POST requests.
 * getSignData asks the server to send an SMS code; on a success flag it sets isCountdown and runs
 * a 60-second CountDownTimer that relabels the button, and while isCountdown is true further code
 * taps are ignored. getRegister sends the mobile number, the code and both passwords, and on
 * success hands off to openActivityAndCloseThis with LoginActivity. The view fields are never
 * assigned in this class, so they must be bound before onclick runs.
 */
package com.gardarix.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{
    EditText userNameEdit;

    EditText smsCodeEdit;

    TextView getSmsCode;

    EditText passWordEdit;

    EditText passWordOnEdit;

    TextView logingCompleteText;

    LinearLayout loginBackLeft;

    CheckBox checkBox;

    TextView agreementText2;

    /**
     * Set true only after the server confirms a send, and reset by the timer's onFinish.
     */
    private boolean isCountdown = false;      //是否已在倒计时

    /**
     * Held so that onDestroy can cancel it; each run of startThread replaces it with a new timer.
     */
    private CountDownTimer timer;

    /**
     * Dispatches on the clicked view's id. The phone number is read up front because both the code
     * branch and the submit branch validate it.
     */
    public void onclick(View view){
        String userName = userNameEdit.getText().toString();
        try {
            switch (view.getId()){
                case R.id.get_sms_code:
                    // Taps during the countdown fall through to break with no message, which is
                    // what keeps the 60-second gap between code requests.
                    if(!isCountdown){
                        if (TextUtils.isEmpty(userName)) {
                            new ToastUtil(this,"请输入手机号", Toast.LENGTH_LONG);
                            return;
                        }else if (!ValidateUtil.isMobile(userName)) {
                            new ToastUtil(this,"请输入正确的手机号",  Toast.LENGTH_LONG);
                            return;
                        }else {
                            if(ValidateUtil.isMobile(userName)){
                                getSignData(userName);
                            }else
                                return;
                            }
                    }
                    break;
                case R.id.loging_complete_text:
                    String smsCode = smsCodeEdit.getText().toString();
                    String passWord = passWordEdit.getText().toString();
                    String passWordOn = passWordOnEdit.getText().toString();
                    // Checks run in this order and stop at the first failure, each with its own
                    // toast. For example, a filled form with password "abc12" passes the emptiness
                    // and phone checks and stops at the length check, since 5 < 6.
                    if (TextUtils.isEmpty(smsCode)) {
                        new ToastUtil(this,"请输入验证码", Toast.LENGTH_LONG);
                        return;
                    } else if (TextUtils.isEmpty(passWord)) {
                        new ToastUtil(this,"请输入密码", Toast.LENGTH_LONG);
                        return;
                    } else if (TextUtils.isEmpty(passWordOn)) {
                        new ToastUtil(this,"请输入确认密码", Toast.LENGTH_LONG);
                        return;
                    } else if (!ValidateUtil.isMobile(userName)) {
                        new ToastUtil(this,"请输入正确的手机号", Toast.LENGTH_LONG);
                        return;
                    } else if (passWord.length() < 6 || passWord.length() > 16) {
                        new ToastUtil(this,"密码长度为6-16位", Toast.LENGTH_LONG);
                        return;
                    } else if (passWord.length() < 6 || passWord.length() > 16||!ValidateUtil.isNumberOrLetter(passWord)) {
                        new ToastUtil(this,"请输入正确的密码格式", Toast.LENGTH_LONG);
                        return;
                    } else if (!passWordOn.equals(passWord)) {
                        new ToastUtil(this,"两次密码不对应", Toast.LENGTH_LONG);
                        return;
                    } else if (!checkBox.isChecked()) {
                        new ToastUtil(this,"请阅读并遵守协议方可注册", Toast.LENGTH_LONG);
                        return;
                    } else {
                        if(ValidateUtil.isMobile(userName)){
                            getRegister(userName,smsCode,passWord,passWordOn);
                        }else return;
                    }
                    break;
                case R.id.login_back_left:
                    finish();
                    break;
                case R.id.agreementText:
                    // Starts AgreementActivity on top of this screen without finishing it, so
                    // going back returns to the filled form.
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, AgreementActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }catch (Exception e){

        }

    }
    /**
     * Counts down from 60000 ms in 1000 ms ticks. onTick shows whole seconds by integer division,
     * so 59000 ms shows 59. onFinish restores the label and clears isCountdown so the code button
     * works again.
     */
    private void startThread() {
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                getSmsCode.setText("重新获取" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                getSmsCode.setText("获取验证码");
                isCountdown = false;
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls that would otherwise update
        // getSmsCode after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * The map returned by addSign is the one posted, and mobile and sendType "0" are put into it
     * after addSign returns. The reply is read as JSON with a boolean "success" and a string
     * "message"; a missing key throws a JSONException, which is caught, so nothing is shown.
     */
    private void getSignData(final String userName){
        try {

            Map<String, String> maps = new HashMap<>();
            maps = SignUtil.getInstance().addSign(maps);
            maps.put("mobile",userName);
            maps.put("sendType","0");

            OkHttpUtils
                    .post()
                    .params(maps)
                    .url(Address.LOGOIN_MSM)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Toast.makeText(RegisterActivity.this,"chucuo了",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                // Only a server-confirmed send starts the countdown and moves
                                // focus to the code field. A failure shows the server's message
                                // and leaves the button usable.
                                if (success) {
                                    isCountdown=true;
                                    new ToastUtil(RegisterActivity.this,"发送成功", Toast.LENGTH_SHORT);
                                    smsCodeEdit.requestFocus();
                                    startThread();
                                }else {
                                    new ToastUtil(RegisterActivity.this,message, Toast.LENGTH_LONG);
                                }
                            }catch (Exception e){

                            }
                        }
                    });

        }catch (Exception e){

        }
    }
    /**
     * Posts regType "mobile" with the number, the code and both passwords to Address.REGISTER.
     * PublicEntityCallback delivers the reply already as a PublicEntity, whose isSuccess and
     * getMessage decide the outcome.
     */
    private void getRegister(final String userName, String smsCode, final String passWord, String passWordOn){
      try {
          Map<String, String> maps = new HashMap<>();
          maps = SignUtil.getInstance().addSign(maps);
          maps.put("regType","mobile");
          maps.put("mobile",userName);
          maps.put("checkCode",smsCode);
          maps.put("userPassword",passWord);
          maps.put("confirmPwd",passWordOn);

          OkHttpUtils
                  .post()
                  .params(maps)
                  .url(Address.REGISTER)
                  .build()
                  .execute(new PublicEntityCallback() {
                      @Override
                      public void onError(Call call, Exception e, int i) {
                      }
                      @Override
                      public void onResponse(PublicEntity response, int i) {
                          try {
                              if (response.isSuccess()) {
                                  isCountdown=true;
                                  new ToastUtil(RegisterActivity.this,"注册成功", Toast.LENGTH_SHORT);
                                  // On failure the server's message is shown and the form keeps
                                  // its contents.
                                  openActivityAndCloseThis(LoginActivity.class);
                              }else {
                                  new ToastUtil(RegisterActivity.this,response.getMessage(), Toast.LENGTH_LONG);
                              }

                          }catch (Exception e){

                          }
                      }
                  });

      }catch (Exception e){

      }
    }
}
