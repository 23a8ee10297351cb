package com.gardarix.home;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.fragment.FragmentController;
import com.gardarix.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.gardarix.Backend.count;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the home tests share: the home tab of a logged-in user, taps, and the screen a tap opens.
 */
final class Home {

    /** The main screen of the last {@link #open()}. */
    static ActivityController<MainActivity> main;

    private Home() {
    }

    /** Logs zhangsan in, opens the main screen and waits for the home page's data. */
    static HomeFragment open() throws Exception {
        Backend.logIn("zhangsan");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentController.onDestroy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final HomeFragment home = (HomeFragment) main.get().controller.getFragment(0);
        Backend.waitFor(() -> count(home.getView(), R.id.recyclerview0) > 0
                && count(home.getView(), R.id.rank_recycler) > 0);
        Backend.answered();
        while (next() != null) {
            // screens the main screen opened by itself are not the test's
        }
        return home;
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started since the last call, or null. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row views a RecyclerView shows, laid out. */
    static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }
}
