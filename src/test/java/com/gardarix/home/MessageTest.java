/*
 * Robolectric tests of the message screen. It is reached from the home bell or opened directly
 * after logging in, and it lists the user's four letters. A tap on a letter routes by its kind,
 * and in edit mode the chosen letters are deleted on the server after a confirm dialog. The first
 * test also checks that reading the letters hides both home badges once the main activity resumes.
 * The second test checks that selection counts up and resets, and that each delete sends only the
 * current choice.
 */
package com.gardarix.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.ActivitySignUpDetailActivity;
import com.gardarix.app.ChoosedCourseAcitivty;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.R;
import com.gardarix.train.TrainDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static com.gardarix.Backend.count;
import static com.gardarix.home.Home.next;
import static com.gardarix.home.Home.row;
import static com.gardarix.home.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Server for the current test; deletes are checked against its letters table.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * Clicks one row of list_view and returns the next started intent, or null when that row opens
     * nothing.
     */
    private static Intent tapRow(View root, int position) {
        row(root, R.id.list_view, position).performClick();
        return next();
    }

    @Test
    public void readMessagesFollowOneAndTheUnreadCountsDrop() throws Exception {
        View home = Home.open().getView();
        // Four unread letters before any is read.
        assertEquals("4", text(home, R.id.message_count));
        tap(home, R.id.home_message);
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, next()).setup().get();
        View v = screen.getWindow().getDecorView();
        // The list fills from a request, so this waits for all four rows.
        Backend.waitFor(() -> count(v, R.id.list_view) == 4);
        assertEquals("课程提醒", text(row(v, R.id.list_view, 0), R.id.name));
        assertEquals("课程库上新了", text(row(v, R.id.list_view, 0), R.id.content).trim());
        assertEquals("系统消息", text(row(v, R.id.list_view, 3), R.id.name));
        // Row 0 is a course alert and opens the course library at its newest tab.
        Intent library = tapRow(v, 0);
        assertEquals(ChoosedCourseAcitivty.class.getName(), library.getComponent().getClassName());
        assertEquals("最新", library.getStringExtra("type"));
        // Row 1 opens the sign-up details of plan 9, and row 2 opens training plan 1.
        Intent signUp = tapRow(v, 1);
        assertEquals(ActivitySignUpDetailActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(9, signUp.getIntExtra("planId", 0));
        Intent plan = tapRow(v, 2);
        assertEquals(TrainDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(1, plan.getIntExtra("planId", 0));
        // The system message in row 3 starts no screen.
        assertNull(tapRow(v, 3));
        // Back on the home tab, the badges are gone.
        Home.main.pause().resume();
        Backend.waitFor(() -> home.findViewById(R.id.message_count).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.sign_up_message_count).getVisibility());
    }

    @Test
    public void deleteChosenMessagesTwice() throws Exception {
        // This account has userId 1, which is the id the letters table is queried by below.
        Backend.logIn("zhangsan");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View v = screen.getWindow().getDecorView();
        Backend.waitFor(() -> count(v, R.id.list_view) == 4);
        // Delete stays disabled until letters are chosen in edit mode.
        assertFalse(v.findViewById(R.id.btn_delete).isEnabled());
        tap(v, R.id.btn_editor);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_mycollection_bottom_dialog).getVisibility());
        // Select all toggles: the first tap chooses all 4, the second clears back to 0.
        tap(v, R.id.select_all);
        assertEquals("4", text(v, R.id.tv_select_num));
        tap(v, R.id.select_all);
        assertEquals("0", text(v, R.id.tv_select_num));
        // Leaving edit mode drops what was chosen, and its count.
        tapRow(v, 0);
        tap(v, R.id.btn_editor);
        tap(v, R.id.btn_editor);
        tapRow(v, 0);
        tapRow(v, 1);
        // Rows 0 and 1 give a count of 2, and the dialog below states that number.
        assertEquals("2", text(v, R.id.tv_select_num));
        tap(v, R.id.btn_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除后不可恢复，是否删除这2个条目？", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        dialog.findViewById(R.id.btn_sure).performClick();
        Backend.waitFor(() -> "删除成功".equals(Backend.lastToast()));
        // User 1 keeps 2 of its 4 letters on the server, and the list shows the same 2.
        assertEquals(2, server.where("letters", "userId", 1).size());
        assertEquals(2, count(v, R.id.list_view));
        // A second delete sends only the newly chosen message.
        tapRow(v, 0);
        tap(v, R.id.btn_delete);
        Backend.lastToast();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Letters go from 2 to 1, so the two already-deleted ids were not sent again.
        Backend.waitFor(() -> server.where("letters", "userId", 1).size() == 1);
        assertEquals("删除成功", Backend.lastToast());
        assertEquals(1, server.where("letters", "userId", 1).get(0).get("id").getAsInt());
    }
}
