/*
 * Checks LoginActivity's two log-in modes, the show-password toggle, SMS-code log-in, the two-step
 * exit and the refusals of SMS mode, all against the stub backend. The static type and click
 * helpers here are shared by the other log-in tests. type replaces a field's text at once without
 * key events. click taps only after the tap guards have passed, then runs the main looper, so
 * callers can read a toast right after it. Each test gets a new server and a fully set-up
 * LoginActivity.
 */
package com.gardarix.login;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.base.DemoApplication;
import com.gardarix.base.ISharedPreferences;
import com.gardarix.utils.ClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity: log-in modes, SMS-code log-in and leaving the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginModesTest {
    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps the view past the tap guards: ClickUtil's 500 ms window (its last tap is static, so it
     * may come from another test: open a window, then idle past it) and ButterKnife's debounce.
     */
    static void click(Activity a, int id) {
        ClickUtil.isFastClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        a.findViewById(id).performClick();
        // Idling after the tap also runs the work the tap posted to the main looper; that is why
        // callers assert on Backend.lastToast() straight after click.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void switchesModeAndShowsThePassword() {
        // The first tap switches to SMS mode: the button then offers the way back, the password
        // row hides, the code row shows and the account hint asks for a mobile. The second tap
        // undoes each of these.
        click(login, R.id.login_yzm);
        assertEquals("账号密码登录", text(login, R.id.login_yzm));
        assertEquals(View.GONE, login.findViewById(R.id.linear_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_yzm).getVisibility());
        assertEquals("请输入正确的手机号", ((EditText) login.findViewById(R.id.zhanghao_edit)).getHint().toString());
        click(login, R.id.login_yzm);
        assertEquals("手机号验证码登录", text(login, R.id.login_yzm));
        assertEquals(View.VISIBLE, login.findViewById(R.id.linear_password).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.linear_yzm).getVisibility());
        assertEquals("请输入账号", ((EditText) login.findViewById(R.id.zhanghao_edit)).getHint().toString());

        EditText password = login.findViewById(R.id.user_password_edit);
        // Each tap on password_image flips between shown text (HideReturnsTransformationMethod)
        // and masked text (PasswordTransformationMethod).
        click(login, R.id.password_image);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.password_image);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        click(login, R.id.login_yzm);
        type(login, R.id.domain_edit, "1");
        type(login, R.id.zhanghao_edit, "13800000002");
        click(login, R.id.get_sms_code);
        Backend.waitFor(() -> "发送成功".equals(Backend.lastToast()));
        // After a code is sent, the button runs a countdown whose label starts with the resend
        // text, and focus moves to the code field.
        assertTrue(text(login, R.id.get_sms_code).startsWith("重新获取"));
        assertTrue(login.findViewById(R.id.yzm_edit).isFocused());

        type(login, R.id.yzm_edit, server.codes.get("13800000002"));
        click(login, R.id.loging_text);
        Backend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        // The saved token is looked up in the server's tokens map, which maps it to user id 2, the
        // owner of 13800000002; the log-in also saves the mobile and the gender.
        assertEquals(2, (int) server.tokens.get(prefs.getString("token")));
        assertEquals("13800000002", prefs.getString("phone"));
        assertEquals(1, prefs.getInt("gender"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        // The first back tap only warns; the back key pressed right after finishes the screen.
        click(login, R.id.login_back_left_my);
        assertEquals("再按一次退出程序", Backend.lastToast());
        assertFalse(login.isFinishing());
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLogInHintsAndRefusals() throws Exception {
        click(login, R.id.login_yzm);
        click(login, R.id.get_sms_code);
        assertEquals("请输入手机号", Backend.lastToast());
        // A 10-digit mobile fails the format check; 13900000000 is well formed but unregistered,
        // so no code is stored for it.
        type(login, R.id.zhanghao_edit, "1380000000");
        click(login, R.id.get_sms_code);
        assertEquals("请输入正确的手机号", Backend.lastToast());
        type(login, R.id.zhanghao_edit, "13900000000");
        click(login, R.id.get_sms_code);
        Backend.waitFor(() -> "该手机号未注册".equals(Backend.lastToast()));
        assertTrue(server.codes.isEmpty());

        click(login, R.id.loging_text);
        // The company serial is still empty and gets its hint first, although the mobile field
        // holds 13900000000, so the serial is checked before the mobile.
        assertEquals("请输入公司序列号", Backend.lastToast());
        type(login, R.id.domain_edit, "1");
        type(login, R.id.zhanghao_edit, "");
        click(login, R.id.loging_text);
        assertEquals("请输入正确的手机号", Backend.lastToast());
        type(login, R.id.zhanghao_edit, "13800000001");
        click(login, R.id.loging_text);
        assertEquals("请输入验证码", Backend.lastToast());
        // No code was sent to 13800000001, so the server refuses 000000 with a dialog and the
        // screen stays open.
        type(login, R.id.yzm_edit, "000000");
        click(login, R.id.loging_text);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        assertFalse(login.isFinishing());
    }
}
