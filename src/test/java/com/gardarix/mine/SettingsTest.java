/*
 * Covers the settings screen opened from the "mine" tab and what it leads to: feedback, the about
 * screen and guide, the manual, cache clearing, the version check and logging out. openSettings
 * goes through the tab every time (log in as zhangsan, click my_setting, start the screen it
 * names), on the fresh StubServer from setUp. Some checks wait for the server's answer, others
 * advance the main looper's clock so delayed work runs. tearDown destroys the screens Mine
 * recorded.
 */
package com.gardarix.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gardarix.Backend;
import com.gardarix.app.AboutActivity;
import com.gardarix.app.GuideActivity;
import com.gardarix.app.HandBookActivity;
import com.gardarix.app.OpinionFeedBackActivity;
import com.gardarix.app.R;
import com.gardarix.app.SettingActivity;
import com.gardarix.app.StartActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Mine.closeAll();
    }

    private SettingActivity openSettings() throws Exception {
        return Mine.start(Mine.click(Mine.openTab().findViewById(R.id.my_setting)));
    }

    @Test
    public void feedbackNeedsTextAndIsStored() throws Exception {
        final OpinionFeedBackActivity feedback = Mine.start(Mine.click(openSettings().findViewById(R.id.feedback)));
        // An empty feedback is refused with a toast read without waiting, so no request is needed
        // for it.
        Mine.click(feedback.findViewById(R.id.feedback_button));
        assertEquals("请输入您的反馈内容", Backend.lastToast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("视频偶尔卡顿");
        Mine.click(feedback.findViewById(R.id.feedback_button));
        Backend.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", Backend.lastToast());
        // The row is found in the server's feedbacks table under userId 1, the id this test
        // expects for the logged-in user.
        assertEquals("视频偶尔卡顿", server.where("feedbacks", "userId", 1).get(0).get("content").getAsString());
    }

    @Test
    public void aboutShowsTheVersionAndReopensTheGuide() throws Exception {
        AboutActivity about = Mine.start(Mine.click(openSettings().findViewById(R.id.about)));
        assertEquals("v1.9", Backend.text(about, R.id.version_text));
        Intent guide = Mine.click(about.findViewById(R.id.welcome_layout));
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is opened with the extra type "about", which the test takes as the sign it
        // came from this screen.
        assertEquals("about", guide.getStringExtra("type"));
    }

    @Test
    public void manualIsDownloadedAndShown() throws Exception {
        final HandBookActivity manual = Mine.start(Mine.click(openSettings().findViewById(R.id.shouce)));
        // The progress bar counts as finished whether it has left the layout or is only hidden.
        Backend.waitFor(() -> manual.findViewById(R.id.pb_bar) == null
                || manual.findViewById(R.id.pb_bar).getVisibility() == View.GONE);
        // Once loading ends, the first child of remote_pdf_root must be the pdf view.
        assertEquals(R.id.pdfView, ((android.view.ViewGroup) manual.findViewById(R.id.remote_pdf_root)).getChildAt(0).getId());
    }

    @Test
    public void clearingTheCacheDropsTheShownSize() throws Exception {
        // A 300 KB file (300 × 1024 zero bytes) is written before the screen opens, so the size
        // shown on opening begins with "共300.00KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings();
        assertTrue(Backend.text(settings, R.id.data).startsWith("共300.00KB"));
        Mine.click(settings.findViewById(R.id.clear_data));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Advancing the looper by 2000 ms lets delayed clearing work finish; afterwards the label
        // reads "共0K" and the file is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("共0K", Backend.text(settings, R.id.data));
        assertFalse(cached.exists());
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersTheNewVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity settings = openSettings();
        Mine.click(settings.findViewById(R.id.version_jiance));
        Backend.waitFor(() -> "当前已是最新版本".equals(Backend.lastToast()));

        // Setting android_v to 11 in the server's appVersion data makes the second check report a
        // new version, shown as a "发现新版本" dialog with the server's notes as message.
        server.data.getAsJsonObject("appVersion").addProperty("android_v", 11);
        Mine.click(settings.findViewById(R.id.version_jiance));
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals("修复若干问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void logOutForgetsTheSessionAndTheNextLaunchAsksToLogIn() throws Exception {
        SettingActivity settings = openSettings();
        Mine.click(settings.findViewById(R.id.exit_program));
        // Confirming starts LoginActivity, finishes the settings screen and empties the stored
        // token.
        Intent next = Mine.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", DemoApplication.getInstance().iSharedPreferences.getString("token"));

        // The old screens are destroyed first; StartActivity then gets 1000 ms of looper time and,
        // with the token empty, starts LoginActivity.
        Mine.closeAll();
        Mine.open(Robolectric.buildActivity(StartActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
