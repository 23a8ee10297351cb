/*
 * Lets a logged-in user change their password. onClick checks the three fields in turn and, when
 * the new password passes ValidateUtil and is typed the same twice, updatePassword posts both
 * passwords as MD5 digests, plus the SignUtil parameters, to Address.UPDATE_PASSWORD. Success
 * closes the screen; otherwise the server's message or a retry toast is shown.
 */
package com.gardarix.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarix.app.wxapi.MD5;
import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.utils.ToastUtil;
import com.gardarix.utils.ValidateUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {


    TextView titleText;
    LinearLayout backLayout;
    EditText oldPassword;
    EditText newPassword;
    EditText passwordResumeLoad;
    Button passwordPreserve;

    private String token = "";

    @Override
    protected void initComponent() {
        titleText.setText("修改密码");
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    @Override
    public void onClick(View view) {


        // Checks stop at the first problem, in this order: empty old, empty new, empty
        // confirmation, new-password format, then mismatch; only the last path reaches the server.
        switch (view.getId()) {

            case R.id.back_layout:
                finish();
                break;
            case R.id.password_preserve:

                String oldpwd = oldPassword.getText().toString();
                String newpwd = newPassword.getText().toString();
                String newpwd2 = passwordResumeLoad.getText().toString();

                if (TextUtils.isEmpty(oldpwd)) {
                    IToast.makeText(ChangePasswordActivity.this, "请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newpwd)) {
                    IToast.makeText(ChangePasswordActivity.this, "请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(newpwd2)) {
                    IToast.makeText(ChangePasswordActivity.this, "请再输入一次密码");

                    return;
                }
                // Only the first new entry is format-checked; the confirmation just has to equal
                // it. The message gives the rule: 6 to 16 characters combining letters and digits.
                if (!ValidateUtil.isRightPassWord(newpwd)) {
                    new ToastUtil(ChangePasswordActivity.this, "密码长度为6-16位字母加数字组合", 1);
                    return;
                }

                if (newpwd.equals(newpwd2)) {
                    updatePassword(newpwd, oldpwd);
                } else {
                    IToast.makeText(ChangePasswordActivity.this, "两次新密码不一致");

                }
                break;


        }

    }

    /**
     * Arguments come new then old, the reverse of the on-screen field order; only MD5 digests of
     * both are put into the request.
     */
    private void updatePassword(String newpwd, String oldpwd) {
        Map<String, String> map = new HashMap<>();
        map = SignUtil.getInstance().addSign(map);
        map.put("newpwd", MD5.getMD5(newpwd));
        map.put("oldpwd", MD5.getMD5(oldpwd));
        OkHttpUtils.post().params(map).url(Address.UPDATE_PASSWORD).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.makeText(ChangePasswordActivity.this, "修改失败，请稍后重试");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.makeText(ChangePasswordActivity.this, "修改成功");
                        // The screen closes only on success, so after a failure the typed fields
                        // remain for another try.
                        finish();

                    } else {
                        // Prefixing "" turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(ChangePasswordActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }


        });
    }
}
