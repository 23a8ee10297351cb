/*
 * Drives the scan-to-check-in flow against the stub backend. scanAt sets a stub position through
 * system properties, opens plan 1 and clicks its sign task. It then feeds the posted code to the
 * scanner and starts the check-in screen the scanner launches. The first test checks that a fix
 * about 89 m away is accepted once, stops updating after close and marks the task done. The second
 * checks that a fix 1.2 km away is blocked in the app, and that a non-member and a failing request
 * are refused with toasts.
 */
package com.gardarix.train;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.gardarix.app.SignActivity;
import com.gardarix.utils.Address;
import com.gardarix.zxing.commom.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check in at the plan's place, inside its radius only. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /** The code posted at the place: plan 1's place 1, 200 m around 39.9042, 116.4074. */
    private static final String CODE = "/app/plan/sign?signId=1&lat=39.9042&lng=116.4074&punchScope=200";
    /**
     * Handle from Backend.start; the tests read its signRecords table to see what a check-in
     * stored.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Closing every screen first stops them from reading the position while the properties are
        // being cleared.
        Train.closeAll();
        // Cleared so a position set by one test does not carry into the next.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    /** From the plan's sign-in task, through the scanner, to the check-in screen at this position. */
    private SignActivity scanAt(String lat, String lng) throws Exception {
        // The stub position comes from these properties, so they are set before any screen that
        // reads a fix is started.
        System.setProperty("stub.location.lat", lat);
        System.setProperty("stub.location.lng", lng);
        TrainDetailsActivity plan = PlanDetailTest.openPlan(1, "安全生产培训");
        // Row 4 is the sign task, so all six rows must be loaded before it can be clicked.
        Backend.waitFor(() -> plan.entityPublicList.size() == 6);
        Intent scan = Train.click(Backend.row((RecyclerView) plan.findViewById(R.id.train_course_list_view), 4));
        CaptureActivity scanner = Train.start(scan);
        // Handing the decoded text straight to the scanner makes it launch the check-in screen,
        // which is read back as the next started activity.
        scanner.handleDecode(Address.HOST + CODE);
        Intent sign = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The radius is taken from the code's punchScope parameter, so this ties the screen to the
        // scanned code.
        assertEquals(200, sign.getIntExtra("punchScope", 0));
        SignActivity a = Train.start(sign);
        Train.idle();
        return a;
    }

    @Test
    public void insideTheRadiusTheCheckInIsAccepted() throws Exception {
        Backend.logIn("zhangsan");
        // 39.9050 - 39.9042 = 0.0008 degrees of latitude, at roughly 111 km per degree about 89 m,
        // well inside the 200 m radius.
        SignActivity a = scanAt("39.9050", "116.4074"); // about 89 m north
        assertEquals("打卡签到", Backend.text(a, R.id.title_text));
        assertEquals("距离目的地：88.96米", Backend.text(a, R.id.distance_tv));
        View sign = a.findViewById(R.id.sign);
        assertTrue(sign.isClickable());
        Train.tap(sign);
        Backend.waitFor(a::isFinishing);
        assertEquals("签到成功", Backend.lastToast());
        assertEquals(1, server.where("signRecords", "signId", 1).size());
        // once closed, the screen takes no more fixes
        Train.closeAll();
        // A move of about 1.2 km plus 4 s of idling would change the distance text if the closed
        // screen still received fixes.
        System.setProperty("stub.location.lat", "39.9150");
        Train.idle(4000);
        assertEquals("距离目的地：88.96米", Backend.text(a, R.id.distance_tv));
        // the plan now shows the task as signed
        TrainDetailsActivity plan = PlanDetailTest.openPlan(1, "安全生产培训");
        // Reopening the plan re-reads task state from the backend, where the new sign record now
        // sets row 4's check flag.
        Backend.waitFor(() -> plan.entityPublicList.size() == 6 && plan.entityPublicList.get(4).isCheck());

        // once only
        SignActivity again = scanAt("39.9042", "116.4074");
        // At the exact point the distance is 0, so a refusal here can only come from the backend's
        // duplicate check; the screen stays open.
        Train.tap(again.findViewById(R.id.sign));
        Backend.waitFor(() -> "您已签到".equals(Backend.lastToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void outsideTheRadiusOrOutsideThePlanTheCheckInIsRefused() throws Exception {
        Backend.logIn("zhangsan");
        // 39.9150 - 39.9042 = 0.0108 degrees, about 1.2 km, six times the radius, so the button is
        // made unclickable.
        SignActivity far = scanAt("39.9150", "116.4074"); // about 1.2 km north
        assertEquals("距离目的地：1200.91米", Backend.text(far, R.id.distance_tv));
        View sign = far.findViewById(R.id.sign);
        assertFalse(sign.isClickable());
        // Tapping anyway must neither send a request nor close the screen, as the next checks
        // confirm.
        Train.tap(sign);
        Train.idle(1000);
        assertTrue(server.where("signRecords", "signId", 1).isEmpty());
        assertFalse(far.isFinishing());

        // a user not in the plan is refused by the backend
        Backend.logIn("lisi");
        // Standing on the exact point leaves plan membership as the only reason the backend can
        // refuse.
        SignActivity stranger = scanAt("39.9042", "116.4074");
        Train.tap(stranger.findViewById(R.id.sign));
        Backend.waitFor(() -> "您未参加该培训".equals(Backend.lastToast()));
        assertTrue(server.where("signRecords", "signId", 1).isEmpty());

        // a failed request is reported too
        String signUp = Address.DAKA_SIGN_UP;
        // The static address is swapped so the request fails, and the finally block restores it so
        // later tests reach the real endpoint.
        Address.DAKA_SIGN_UP = Address.HOST + "/app/no-such-path";
        try {
            Train.tap(stranger.findViewById(R.id.sign));
            Backend.waitFor(() -> "打卡失败，请检查网络后重试".equals(Backend.lastToast()));
        } finally {
            Address.DAKA_SIGN_UP = signUp;
        }
    }
}
