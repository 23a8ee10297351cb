package com.gardarix.exam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static org.robolectric.Shadows.shadowOf;

/** Reading and tapping the exam screens in tests. */
final class Screens {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity started last (and forgets it), or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Taps a row as the list does. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /** Shows page i of the pager and returns its fragment's view. */
    static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        idle(0);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Taps option rows of a question page (the exam's and test's option_list_view, the course
     * exam's list_view), past the fast-tap guard, each answer upload landed before the next tap.
     */
    static void choose(View page, int... options) throws Exception {
        ListView list = page.findViewById(R.id.option_list_view);
        for (int option : options) {
            idle(600);
            tapRow(list != null ? list : (ListView) page.findViewById(R.id.list_view), option);
            Backend.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        }
    }

    /** The title of the dialog shown last. */
    static String dialogTitle() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title);
    }

    /** Taps the confirm (true) or cancel button of the dialog shown last. */
    static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(confirm ? R.id.dialog_confirm : R.id.dialog_cancel).performClick();
    }
}
