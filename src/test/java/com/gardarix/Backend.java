package com.gardarix;

import android.content.Context;
import android.os.Looper;

import com.gardarix.base.DemoApplication;
import com.gardarix.base.ISharedPreferences;
import com.google.gson.JsonObject;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for tests: one in-process server per test JVM, on the free port that the build
 * reserves (stub.port); Address.HOST points at it through the gardarix.host setting.
 */
public final class Backend {
    private static StubServer server;

    /** The running server, its state put back to the seed data. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.create();
            server.start(Integer.getInteger("stub.port"));
        }
        server.reset();
        // ButterKnife ignores taps until its re-enable runnable runs on the main looper; a test that
        // ends right after a tap leaves that for the next test, whose first tap would be dropped.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return server;
    }

    /** Idles the main looper until the condition holds: the backend answers on okhttp's threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the backend's answer");
    }

    /**
     * Logs the account in as LoginActivity's success does (token and user fields in the app's
     * preferences) and marks the guide as seen, without going through the screens.
     */
    public static void logIn(String account) {
        JsonObject user = server.find("users", "account", account);
        int id = user.get("id").getAsInt();
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        prefs.putString("token", server.newToken(id));
        prefs.putInt("userId", id);
        prefs.putInt("companyId", user.get("companyId").getAsInt());
        prefs.putInt("gender", 0);
        prefs.putString("phone", user.get("mobile").getAsString());
        prefs.putString("email", user.get("email").getAsString());
        prefs.putString("nickname", user.get("nickname").getAsString());
        prefs.putString("realname", user.get("realname").getAsString());
        prefs.putString("avatar", user.get("avatar").getAsString());
        prefs.putString("GroupName", user.get("groupName").getAsString());
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", false).apply();
    }

    /** The text of the latest toast, plain (ToastUtil) or with its own view (IToast). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
