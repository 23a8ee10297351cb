package com.gardarix;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.gardarix.base.DemoApplication;
import com.gardarix.base.ISharedPreferences;
import com.gardarix.fragment.FragmentController;
import com.gardarix.utils.ClickUtil;
import com.google.gson.JsonObject;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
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
        settle();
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
        // Robolectric destroys no activity between tests: the main screen's tab controller is let
        // go as MainActivity.onDestroy does, and the fast-tap guard forgets the last test's taps.
        FragmentController.onDestroy();
        // The last test's screens and services stop listening on EventBus, as their onDestroy does.
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        return server;
    }

    /**
     * Lets the last test's requests end before this test begins: they are cancelled, and what
     * they still post to the main looper runs now (into the last test's screens), so that none of
     * it lands in this test; the toasts and dialogs it shows are forgotten.
     */
    private static void settle() throws Exception {
        okhttp3.Dispatcher dispatcher = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        long end = System.currentTimeMillis() + 3000;
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable ignored) {
            // a callback of the last test's screens
        }
        ShadowToast.reset();
        org.robolectric.shadows.ShadowDialog.reset();
        org.robolectric.shadows.ShadowAlertDialog.reset();
    }

    /**
     * Idles the main looper until the condition holds: the backend answers on okhttp's threads. A
     * condition that throws (a view not made yet) does not hold yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the backend's answer", last);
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

    /** Waits until every request sent so far has been answered and its answer has reached the screen. */
    public static void answered() throws Exception {
        okhttp3.Dispatcher dispatcher = com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the backend has served the path and its answer has reached the screen. */
    public static void answered(String path) throws Exception {
        waitFor(() -> server.calls.contains(path));
        answered();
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

    /** The text of the TextView with this id under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** How many rows the RecyclerView with this id has; none before its adapter is set. */
    public static int count(View parent, int listId) {
        RecyclerView list = parent.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row that the list's adapter binds at this position (its tap listener included). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row view that the list's adapter makes for this position. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The host's fragment of this class; throws while there is none yet (a pager makes its pages late). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The URL that the X5 web view's platform web view loaded last. */
    public static String loadedUrl(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loadedUrl(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
