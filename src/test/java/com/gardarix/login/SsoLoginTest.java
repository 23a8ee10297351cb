/*
 * Checks the start screen's SSO log-in, which uses a token from an EMM portal content provider
 * registered under its authority. guideSeen sets the first-run flag the start screen reads; next
 * reports the activity a screen started last. Each test shows one outcome. With a known token the
 * start goes to the main screen and its own timer starts nothing more. A reply arriving after the
 * timer starts no second screen. Without a portal or with an unknown token, the start goes to
 * log-in. On first run the guide comes first.
 */
package com.gardarix.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;

import com.gardarix.Backend;
import com.gardarix.app.GuideActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.StartActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.base.ISharedPreferences;
import com.mobile.emm.portal.PortalProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.gardarix.login.LoginModesTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** SSO log-in at the start with the EMM portal's token. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** Installs the EMM portal: its provider answers under its authority, as another app's would. */
    private static void installPortal() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.mobile.emm.portal";
        Robolectric.buildContentProvider(PortalProvider.class).create(info);
    }

    private static void guideSeen(boolean seen) {
        // The flag is stored inverted: true means the guide has not been shown yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", !seen).commit();
    }

    private static String next(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Robolectric removes the intent it returns, so a later call sees only activities started
        // since then, or null.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void portalTokenLogsInAtTheStart() throws Exception {
        guideSeen(true);
        installPortal();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The SSO call is asynchronous; the start screen finishes once it has opened the main
        // screen.
        Backend.waitFor(start::isFinishing);
        assertEquals(MainActivity.class.getName(), next(start));
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        // The saved token maps to user id 1 in the server, and the reply's real name is saved as
        // well.
        assertEquals(1, (int) server.tokens.get(prefs.getString("token")));
        assertEquals("张三", prefs.getString("realname"));
        // The start's own timer no longer opens a second screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(next(start));
    }

    @Test
    public void aPortalReplyAfterTheTimerOpensNoSecondScreen() throws Exception {
        guideSeen(true);
        installPortal();
        StartActivity start;
        // the backend answers only once the start's timer has opened the log-in
        synchronized (server) {
            start = Robolectric.buildActivity(StartActivity.class).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(LoginActivity.class.getName(), next(start));
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        // The late reply still saves a token, yet no second screen follows the log-in screen.
        Backend.waitFor(() -> prefs.getString("token") != null);
        assertNull(next(start));
    }

    @Test
    public void startGoesOnWithoutAPortalOrWithAnUnknownTokenAndAfterTheGuide() throws Exception {
        guideSeen(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), next(start));

        // The backend does not know the portal's token: the start goes on to log-in.
        server.table("ssoTokens").remove(0);
        installPortal();
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), next(start));
        assertNull(DemoApplication.getInstance().iSharedPreferences.getString("token"));

        // First run: the SSO log-in shows the guide, which then goes on to the main screen.
        server.reset();
        guideSeen(false);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.waitFor(start::isFinishing);
        Intent guideIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        // After an SSO log-in the guide's button leads to the main screen, not to the chooser that
        // RegisterTest reaches.
        click(guide, R.id.guide_start);
        assertEquals(MainActivity.class.getName(), next(guide));
    }
}
