/*
 * Drives the password-reset screen against the stub backend that Backend.start() brings up before
 * each test, filling fields and tapping through LoginModesTest's type and click helpers. One test
 * resets mobile 13800000001's password with the SMS code the server kept in its codes map. On the
 * same LoginActivity it then checks that zhangsan's old password is refused and the new one is
 * accepted. The other test walks the screen's local checks in the order the screen makes them. It
 * then shows the code button still sends after the countdown ends and a code is refused.
 */
package com.gardarix.login;

import android.content.Intent;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.gardarix.login.LoginModesTest.click;
import static com.gardarix.login.LoginModesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** ForgotPasswordActivity: a reset code, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * A fresh stub server for each test; its codes map holds the code sent to each mobile and is
     * read here in place of a real SMS.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void resetsThePasswordWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgot_psw_text);
        // Under Robolectric the link only records an intent, so the reset screen is built from
        // that intent, as the link would start it.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        assertEquals("找回密码", ((TextView) forgot.findViewById(R.id.title_text)).getText().toString());
        type(forgot, R.id.userName_edit, "13800000001");
        click(forgot, R.id.get_sms_code);
        // The code is sent asynchronously; only once the success toast shows is the code in the
        // map that the next step reads.
        Backend.waitFor(() -> "发送成功".equals(Backend.lastToast()));
        type(forgot, R.id.sms_code_edit, server.codes.get("13800000001"));
        type(forgot, R.id.passWord_edit, "abc12345");
        type(forgot, R.id.passWord_on_edit, "abc12345");
        click(forgot, R.id.loging_complete_text);
        Backend.waitFor(forgot::isFinishing);
        assertEquals("修改成功", Backend.lastToast());

        // The old password is refused now, the new one logs in.
        type(login, R.id.domain_edit, "1");
        type(login, R.id.zhanghao_edit, "zhangsan");
        type(login, R.id.user_password_edit, "123456");
        click(login, R.id.loging_text);
        // A refused log-in shows a dialog, not a toast, so both the dialog and its text view must
        // exist before the text is read.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        assertEquals("密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());
        type(login, R.id.user_password_edit, "abc12345");
        click(login, R.id.loging_text);
        Backend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetHintsAndACodeButtonThatWorksAfterAFailedReset() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.get_sms_code);
        assertEquals("请输入手机号", Backend.lastToast());
        type(forgot, R.id.userName_edit, "2380000000");
        click(forgot, R.id.get_sms_code);
        assertEquals("请输入正确的手机号", Backend.lastToast());

        // Each row gives the code, the password, the confirmation and the expected toast; the
        // mobile still holds 2380000000, so the last row shows the mobile is checked only after
        // all three fields are filled.
        String[][] steps = {
                {"", "", "", "请输入验证码"},
                {"000000", "", "", "请输入密码"},
                {"000000", "123456", "", "请输入确认密码"},
                {"000000", "123456", "123456", "请输入正确的手机号"},
        };
        for (String[] step : steps) {
            type(forgot, R.id.sms_code_edit, step[0]);
            type(forgot, R.id.passWord_edit, step[1]);
            type(forgot, R.id.passWord_on_edit, step[2]);
            click(forgot, R.id.loging_complete_text);
            assertEquals(step[3], Backend.lastToast());
        }
        // The fields still hold 000000, 123456 and 123456 from the last row, so with a valid
        // mobile the digits-only 123456 fails the letters-plus-digits rule.
        type(forgot, R.id.userName_edit, "13800000001");
        click(forgot, R.id.loging_complete_text);
        assertEquals("密码长度为6-16位字母加数字组合", Backend.lastToast());
        type(forgot, R.id.passWord_edit, "abc123");
        click(forgot, R.id.loging_complete_text);
        assertEquals("两次密码不对应", Backend.lastToast());

        // A wrong code after the countdown has ended is refused, and a new code can still be asked for.
        click(forgot, R.id.get_sms_code);
        Backend.waitFor(() -> server.codes.containsKey("13800000001"));
        // 61 simulated seconds outlast the countdown, which restores the button's label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", ((TextView) forgot.findViewById(R.id.get_sms_code)).getText().toString());
        // With both passwords abc123 every local check passes, and the server refuses the 000000
        // still in the code field.
        type(forgot, R.id.passWord_on_edit, "abc123");
        click(forgot, R.id.loging_complete_text);
        Backend.waitFor(() -> "验证码错误".equals(Backend.lastToast()));
        assertFalse(forgot.isFinishing());
        // Emptying the map makes the next wait prove that a new code was really sent.
        server.codes.clear();
        click(forgot, R.id.get_sms_code);
        Backend.waitFor(() -> server.codes.containsKey("13800000001"));
    }
}
