/*
 * Covers the path from the guide's start button through the log-in/register chooser to
 * RegisterActivity and its user-agreement link, backed by the stub server. The open helper follows
 * the intent the previous screen recorded and asserts its target before building it. A full
 * registration stores a user with an MD5-hashed password; the same mobile and password then log
 * in. The last test walks the register form's checks in order and ends with a refused code that
 * adds no user.
 */
package com.gardarix.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.gardarix.Backend;
import com.gardarix.app.GuideActivity;
import com.gardarix.app.LoginRegisterActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static com.gardarix.login.LoginModesTest.click;
import static com.gardarix.login.LoginModesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chooser after the guide, RegisterActivity and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * getNextStartedActivity consumes the recorded intent; if nothing was started, next is null
     * and the test fails here.
     */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void registersFromTheChooserAndLogsIn() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Without an SSO log-in, the guide's start button leads to the chooser.
        click(guide, R.id.guide_start);
        LoginRegisterActivity chooser = open(guide, LoginRegisterActivity.class);
        click(chooser, R.id.go_registered_button);
        RegisterActivity register = open(chooser, RegisterActivity.class);

        type(register, R.id.userName_edit, "13900000009");
        click(register, R.id.get_sms_code);
        Backend.waitFor(() -> "发送成功".equals(Backend.lastToast()));
        type(register, R.id.sms_code_edit, server.codes.get("13900000009"));
        type(register, R.id.passWord_edit, "abc123");
        type(register, R.id.passWord_on_edit, "abc123");
        ((CheckBox) register.findViewById(R.id.check_box)).setChecked(true);
        click(register, R.id.loging_complete_text);
        Backend.waitFor(register::isFinishing);
        assertEquals("注册成功", Backend.lastToast());
        // The users row holds StubServer.md5 of abc123, not the plain password.
        assertEquals(StubServer.md5("abc123"), server.find("users", "mobile", "13900000009").get("password").getAsString());

        // A successful registration finishes the form and opens the log-in screen.
        LoginActivity login = open(register, LoginActivity.class);
        type(login, R.id.domain_edit, "1");
        type(login, R.id.zhanghao_edit, "13900000009");
        type(login, R.id.user_password_edit, "abc123");
        click(login, R.id.loging_text);
        Backend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Once the log-in has opened the main screen, the chooser has been finished too.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheServedAgreement() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.agreementText);
        AgreementActivity agreement = open(register, AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.web_view);
        assertEquals(Address.USER_AGREEMENT, shadowOf(web).getLastLoadedUrl());
        // Fetching the same address over plain HTTP shows it answers with an agreement page, not
        // only that the WebView was told to load it.
        String page = new OkHttpClient().newCall(new Request.Builder().url(Address.USER_AGREEMENT).build())
                .execute().body().string();
        assertTrue(page.contains("用户协议"));
    }

    @Test
    public void registerHintsAndRefusals() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.get_sms_code);
        assertEquals("请输入手机号", Backend.lastToast());
        type(register, R.id.userName_edit, "1390000000x");
        click(register, R.id.get_sms_code);
        assertEquals("请输入正确的手机号", Backend.lastToast());
        type(register, R.id.userName_edit, "13800000001");
        // 13800000001 already has an account, so no code is sent.
        click(register, R.id.get_sms_code);
        Backend.waitFor(() -> "该手机号已注册".equals(Backend.lastToast()));

        // code, password, confirmation, mobile, password, confirmation, agreement, expected hint
        String[][] steps = {
                {"", "", "", "13900000009", "请输入验证码"},
                {"000000", "", "", "13900000009", "请输入密码"},
                {"000000", "abc12", "", "13900000009", "请输入确认密码"},
                {"000000", "abc12", "abc12", "1390000000x", "请输入正确的手机号"},
                {"000000", "abc12", "abc12", "13900000009", "密码长度为6-16位"},
                {"000000", "abc-123", "abc-123", "13900000009", "请输入正确的密码格式"},
                {"000000", "abc123", "abc124", "13900000009", "两次密码不对应"},
                {"000000", "abc123", "abc123", "13900000009", "请阅读并遵守协议方可注册"},
        };
        // Read row by row, the hints give the form's order of checks: code, password,
        // confirmation, mobile format, length (abc12 has 5 characters), allowed characters (the
        // hyphen in abc-123), match, then the agreement.
        for (String[] step : steps) {
            type(register, R.id.sms_code_edit, step[0]);
            type(register, R.id.passWord_edit, step[1]);
            type(register, R.id.passWord_on_edit, step[2]);
            type(register, R.id.userName_edit, step[3]);
            click(register, R.id.loging_complete_text);
            assertEquals(step[4], Backend.lastToast());
        }
        // The user count is taken before the last submit, so the refused code can be shown to add
        // no row.
        int users = server.table("users").size();
        ((CheckBox) register.findViewById(R.id.check_box)).setChecked(true);
        click(register, R.id.loging_complete_text);
        Backend.waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        assertEquals(users, server.table("users").size());
    }
}
