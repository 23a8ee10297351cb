/*
 * Covers the route StartActivity picks after its delay and the screens it leads to. launch builds
 * StartActivity, runs one second of main-looper time and returns the intent it started. That
 * intent opens the guide on first run, the log-in screen when no token is saved, or the main
 * screen when one is. The log-in tests fill the three fields and tap the button, then check the
 * toast hints for empty fields, the backend's error in a dialog, and the user data kept in the
 * app's preferences. The MainActivity tests cover the permission request, the update check against
 * appVersion in the backend data, and the double back press.
 */
package com.gardarix.start;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.AboutActivity;
import com.gardarix.app.GuideActivity;
import com.gardarix.app.LoginRegisterActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.StartActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, first-run guide, account log-in, and the main screen's start-up jobs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts StartActivity and returns what it opens after its 1 s delay. */
    private Intent launch() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Runs exactly the one-second delay, so the started intent is there to read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideOnceThenLogIn() {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        activity.findViewById(R.id.guide_start).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The next launch skips the guide and, without a token, asks to log in.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // Reopened from About, the guide just closes.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // welcome_layout reopens the guide with type=about, which changes what guide_start does.
        about.findViewById(R.id.welcome_layout).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals("about", again.getStringExtra("type"));
        GuideActivity reopened = Robolectric.buildActivity(GuideActivity.class, again).setup().get();
        reopened.findViewById(R.id.guide_start).performClick();
        // Opened from About, guide_start finishes the guide without starting another screen.
        assertTrue(reopened.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private LoginActivity fillLogIn(String serial, String account, String password) {
        // A fresh LoginActivity is built for each attempt, so each result comes from that attempt
        // alone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.domain_edit)).setText(serial);
        ((EditText) login.findViewById(R.id.zhanghao_edit)).setText(account);
        ((EditText) login.findViewById(R.id.user_password_edit)).setText(password);
        // Taps log-in after all three fields are set, and any empty field stops the attempt at a
        // toast hint.
        login.findViewById(R.id.loging_text).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensTheMainScreen() throws Exception {
        fillLogIn("1", "zhangsan", "123456");
        // peek leaves the intent queued for the get in the assertion below.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // The saved token must be one that the stub server issued.
        assertNotNull(server.tokens.get(token));
        // Nickname, group name and user id come back from log-in and are stored in the app's
        // preferences.
        assertEquals("小张", DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
        assertEquals("培训部", DemoApplication.getInstance().iSharedPreferences.getString("GroupName"));
        assertEquals(1, DemoApplication.getInstance().iSharedPreferences.getInt("userId"));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndEmptyFieldsTheHints() throws Exception {
        // The empty-field checks answer at once with no wait, so each toast is read straight after
        // the tap, in the order serial, account, password.
        fillLogIn("", "zhangsan", "123456");
        assertEquals("请输入公司序列号", Backend.lastToast());
        fillLogIn("1", "", "123456");
        assertEquals("请输入账号", Backend.lastToast());
        fillLogIn("1", "zhangsan", "");
        assertEquals("请输入密码", Backend.lastToast());

        fillLogIn("1", "zhangsan", "654321");
        // A wrong password does reach the backend, and its message shows in a dialog with a text
        // view, so the test waits for that dialog rather than a loading one.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码错误", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // No token is stored after a failed log-in.
        assertNull(DemoApplication.getInstance().iSharedPreferences.getString("token"));
    }

    @Test
    public void aSavedTokenOpensTheMainScreenDirectly() {
        Backend.logIn("zhangsan");
        // With a token saved by logIn, the launch goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersionAndAsksForMissingPermissions() throws Exception {
        Backend.logIn("zhangsan");
        // Without the permissions the start asks for them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without granted permissions, CAMERA is the first one requested.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Grants the three permissions so that later MainActivity instances start with them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Once /app/update/check has answered with the stored version, no update dialog is shown.
        Backend.answered("/app/update/check");
        assertNull(updateDialog());

        // Setting android_v to 11 in the backend data makes the check offer an update, and the
        // dialog shows the release note as its message.
        server.data.getAsJsonObject("appVersion").addProperty("android_v", 11);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> updateDialog() != null);
        assertEquals("修复若干问题", shadowOf(updateDialog()).getMessage().toString());
    }

    /** The update dialog, if one is shown (the screens' loading dialogs are alert dialogs too). */
    private static AlertDialog updateDialog() {
        // Matches dialogs by title because loading dialogs are AlertDialogs too, and
        // String.valueOf turns a null title into text that never matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void doubleBackPressLeavesTheApp() {
        Backend.logIn("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a hint toast.
        assertEquals("再按一次退出程序", Backend.lastToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press, with no looper time between the two, finishes the activity.
        assertTrue(main.isFinishing());
    }
}
