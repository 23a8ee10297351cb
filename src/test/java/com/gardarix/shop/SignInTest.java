/*
 * Checks the daily check-in dialog that MainActivity shows on start to a logged-in user, and that
 * the backend grants the bonus only once per day. signDialogs counts dialogs by whether they
 * contain the days1 view, since the main screen can show other dialogs. zhangsan starts at 500
 * points, so one check-in must leave 505, one signIns row and one point record.
 */
package com.gardarix.shop;

import android.app.Dialog;
import android.os.Looper;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The daily check-in that the main screen offers. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** The check-in dialogs shown so far (the dialog_sign_up layout). */
    private int signDialogs() {
        // Counts every dialog shown so far in this test, open or closed, so a second check-in
        // dialog would raise the count to 2.
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.days1) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void mainScreenOffersTheCheckInOnceADayAndItAddsPoints() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears only after the start-up requests answer, so the test waits for it to
        // be both created and showing.
        Backend.waitFor(() -> signDialogs() == 1 && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both counters read 0 because zhangsan has no check-ins yet this month.
        assertEquals("0", text(dialog.getWindow().getDecorView(), R.id.days1));
        assertEquals("本月已累计签到： 0", text(dialog.getWindow().getDecorView(), R.id.days2));

        dialog.findViewById(R.id.sign_up).performClick();
        // One second of main-looper time lets the dialog close and the request callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Backend.waitFor(() -> "签到成功,获得积分+5".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        JsonObject user = server.find("users", "account", "zhangsan");
        // 500 + 5 = 505.
        assertEquals(505, user.get("points").getAsInt());
        assertEquals(1, server.where("signIns", "userId", 1).size());
        assertEquals(1, server.where("pointRecords", "reason", "每日签到").size());

        // Back on the main screen the same day: no dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.answered();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, signDialogs());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> signDialogs() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two taps before the dialog closes send two check-ins; the backend takes only one.
        dialog.findViewById(R.id.sign_up).performClick();
        dialog.findViewById(R.id.sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Backend.answered();
        shadowOf(Looper.getMainLooper()).idle();
        // Still 505: the backend took only one of the two requests, so neither a second 5 points,
        // a second sign-in nor a second point record was added.
        assertEquals(505, server.find("users", "account", "zhangsan").get("points").getAsInt());
        assertEquals(1, server.where("signIns", "userId", 1).size());
        assertEquals(1, server.where("pointRecords", "reason", "每日签到").size());
    }
}
