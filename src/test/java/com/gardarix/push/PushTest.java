package com.gardarix.push;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.R;
import com.gardarix.app.SettingActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.fragment.FragmentController;
import com.gardarix.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentController.onDestroy();
    }

    /**
     * Counts "/app/index" requests in server.calls: with loads taken after the first load, logout
     * must give loads + 1 and the next login loads + 2.
     */
    private int homeLoads() {
        return (int) server.calls.stream().filter("/app/index"::equals).count();
    }

    @Test
    public void logOutAndLogInRefreshTheHomeTabAndMoveThePushAlias() throws Exception {
        Backend.logIn("zhangsan");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Called before loads is read, so the first home request is already in the count.
        Backend.answered("/app/index");
        int loads = homeLoads();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.exit_program).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Backend.answered();
        // After logout the alias is cleared and the home tab has reloaded once.
        assertNull(JPushInterface.getAlias(app));
        assertEquals(loads + 1, homeLoads());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.domain_edit)).setText("1");
        ((EditText) login.findViewById(R.id.zhanghao_edit)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.user_password_edit)).setText("123456");
        login.findViewById(R.id.loging_text).performClick();
        // The login's own reload is awaited; the alias then becomes "1" for zhangsan.
        Backend.waitFor(() -> homeLoads() == loads + 2);
        assertEquals("1", JPushInterface.getAlias(app));
    }

    @Test
    public void aCustomPushMessageShowsAsAToast() {
        // setPackage limits the broadcast to the app's own receivers; the toast appears once the
        // main looper has run.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "明天 9 点开始新员工培训"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("明天 9 点开始新员工培训", Backend.lastToast());
    }

    /**
     * Returns the newest broadcast sent with the given action, or null if none: reduce keeps the
     * last match.
     */
    private Intent lastBroadcast(String action) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction()))
                .reduce((first, last) -> last).orElse(null);
    }

    @Test
    public void theLauncherBadgeFollowsTheUnreadCount() throws Exception {
        // a launcher that shows badges: it takes the badge broadcast
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.BadgeReceiver";
        // Registering a receiver for BADGE_COUNT_UPDATE means a package manager query for that
        // action finds a launcher that takes badges.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        Backend.logIn("zhangsan");
        // the home tab hands the unread count to the portal's badge
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.answered("/app/letter/unread");
        // The unread count from "/app/letter/unread" goes out as the string "4" on the portal's
        // badge action.
        assertEquals("4", lastBroadcast("com.mobile.emm.action.BADGE_UPDATE")
                .getStringExtra("com.mobile.emm.action.BADGE_COUNT"));

        // reading the messages clears the launcher's badge
        Robolectric.buildActivity(MessageActivity.class).setup();
        Backend.answered("/app/user/letter");
        Intent badge = lastBroadcast("android.intent.action.BADGE_COUNT_UPDATE");
        // The default -1 tells a missing extra apart from a real count of 0.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void aCourseLinkOpensTheCourseWhetherTheAppRunsOrNot() {
        Backend.logIn("zhangsan");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gardarix://course/12"));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(12, course.getIntExtra("courseId", 0));

        // newIntent hands a second link to the screen already running, which opens course 7
        // without being rebuilt.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("gardarix://course/7")));
        assertEquals(7, shadowOf(app).getNextStartedActivity().getIntExtra("courseId", 0));

        // a link that is not a course id is ignored: the main screen opens, no course page
        FragmentController.onDestroy();
        // "abc" is not a number, so the new MainActivity stays open and starts nothing.
        MainActivity other = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gardarix://course/abc"))).setup().get();
        assertFalse(other.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
