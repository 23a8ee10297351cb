/*
 * Walks a fresh start of the app screen by screen under Robolectric against the stub backend,
 * printing each screen's class name. Each step taps the control that moves on, takes the next
 * started activity from the application's shadow and builds it. When no screen was started, next
 * returns null and prints the latest toast if any; the walk then ends, because no later instanceof
 * check matches null. The log-in step fills the company, account and password fields from system
 * settings, with defaults, and waits for either a started screen or a toast.
 */
package com.gardarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gardarix.app.GuideActivity;
import com.gardarix.app.LoginRegisterActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.StartActivity;
import com.gardarix.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not one of the tests): the stub backend up, StartActivity launched under
 * Robolectric as on a new install, and each screen it reaches printed; the guide and the log-in/register
 * chooser are passed and the seed's account (setting app.account, password app.password) logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        print(screen);
        // Runs what StartActivity posted for the coming second of looper time, so the screen it
        // starts is queued before next() reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        screen = next();
        if (screen instanceof GuideActivity) {
            screen.findViewById(R.id.guide_start).performClick();
            screen = next();
        }
        if (screen instanceof LoginRegisterActivity) {
            screen.findViewById(R.id.go_loging_text).performClick();
            screen = next();
        }
        if (screen instanceof LoginActivity) {
            ((EditText) screen.findViewById(R.id.domain_edit)).setText("1");
            ((EditText) screen.findViewById(R.id.zhanghao_edit)).setText(System.getProperty("app.account", "zhangsan"));
            ((EditText) screen.findViewById(R.id.user_password_edit)).setText(System.getProperty("app.password", "123456"));
            screen.findViewById(R.id.loging_text).performClick();
            // A toast alone, such as a failed log-in, also ends the wait; next() then finds no
            // started screen and returns null.
            Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || Backend.lastToast() != null);
            screen = next();
        }
        if (screen instanceof MainActivity) {
            // A condition that already holds: waitFor idles the main looper once, so the home
            // tab's posted work runs before the message.
            Backend.waitFor(() -> true);
            System.out.println("Reached MainActivity, the home tab shown");
        }
    }

    private static Activity next() {
        // getNextStartedActivity removes the intent from the queue, unlike the peek above, so each
        // call consumes one started screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            System.out.println("No further screen opened" + (Backend.lastToast() == null ? "" : " (" + Backend.lastToast() + ")"));
            return null;
        }
        // setup runs the lifecycle through to a resumed screen, with the started intent as the
        // activity's own.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        print(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only explicit intents work here: one without a component has no class name to load.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
    }
}
