/*
 * Lets the user choose between logging in and registering. Clicks on three views reach onclick,
 * which picks the action from the clicked view's id. Register opens RegisterActivity, the login
 * text opens LoginActivity, and back finishes this screen. The other lifecycle hooks do nothing.
 */
package com.gardarix.app;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.login.LoginActivity;
import com.gardarix.login.RegisterActivity;

public class LoginRegisterActivity extends BaseActivity {

    LinearLayout loginBackLeft;
    TextView goLogingText;
    TextView goRegisteredButton;

    @Override
    protected int initContentView() {
        return R.layout.activity_select_login_registration;
    }

    @Override
    protected void initData() {

    }

    public void onclick(View view) {
        Intent intent = new Intent();
        // Ids other than the three listed fall through and do nothing, and the Intent is built
        // even when it is not used.
        switch (view.getId()) {
            case R.id.go_registered_button://去注册
                intent.setClass(LoginRegisterActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.go_loging_text://去登录
                intent.setClass(LoginRegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            // Back only finishes this screen and starts nothing else.
            case R.id.login_back_left://返回
                finish();
                break;
            default:
        }
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void addListener() {

    }
}
