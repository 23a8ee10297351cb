package com.gardarix.mine;

import android.content.Intent;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.fragment.FragmentController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the "mine" tab tests: log in, open tab 3, follow the screens opened, read toasts.
 */
final class Mine {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Logs zhangsan in and shows MainActivity's "mine" tab. */
    static MainActivity openTab() {
        FragmentController.onDestroy();
        Backend.logIn("zhangsan");
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.my_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and returns the screen it starts. */
    static Intent click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, intent));
    }

    static <T extends android.app.Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    /** Brings the screen back to the front, as when the screen above it is closed. */
    static void back(android.app.Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.pause().stop().restart().start().resume();
            }
        }
    }

    /** Destroys the screens the test opened (MainActivity holds the static FragmentController). */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the screen itself
            }
        }
        opened.clear();
    }

    /** A request straight to the stub backend (POST with form fields, or GET without). */
    static String http(String url, String... form) throws Exception {
        Request.Builder b = new Request.Builder().url(url);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            b.post(body.build());
        }
        return new OkHttpClient().newCall(b.build()).execute().body().string();
    }
}
