/*
 * Drives the comments tab of the course page and the share button against the stub backend, logged
 * in as one account. It covers posting, editing and deleting one's own comment, the refusals for
 * empty text and for another user's comment, paging the comment list and its reset when the
 * activity resumes, and recording a share. The private helpers build rows straight from the list's
 * adapter and type into the comment editor. Each test therefore waits only for adapter counts,
 * toasts or server tables to reach the expected state. Course 1 starts with one comment by another
 * user, and the tests rely on it.
 */
package com.gardarix.course;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.StubServer;

import static com.gardarix.course.CoursePageTest.open;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;

/** Commenting on a course and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /**
     * Handle to the stub backend returned by Backend.start(); tests read its tables to check what
     * the page actually sent.
     */
    private StubServer server;

    /**
     * Runs before every test and logs in the same account, so comments posted in a test are the
     * user's own and the seeded comment is not.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** Chooses the comments tab (its page loads on resume; the editor is wired once shown). */
    private static void commentsTab(CourseDetailsActivity page) {
        // Idling the main looper for 0 ms runs the work the tab click posted, so the list and
        // editor are ready before the test reads or types.
        page.findViewById(R.id.comment).performClick();
        Ui.idle(0);
    }

    private static ListView comments(CourseDetailsActivity page) {
        return page.findViewById(R.id.comment_list_view);
    }

    private static View row(CourseDetailsActivity page, int position) {
        // Builds a row from the adapter with no convertView, so it reflects the adapter's current
        // data whether or not the ListView has drawn it; position 0 holds the comment just posted.
        return comments(page).getAdapter().getView(position, null, comments(page));
    }

    private static void send(CourseDetailsActivity page, String text) {
        EditText edit = page.findViewById(R.id.comment_edit_text);
        edit.setText(text);
        // Fires IME_ACTION_SEND on the EditText itself rather than pressing a button; the page
        // posts a new comment or saves an edit in answer to that action.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void addEditAndDeleteOwnComment() throws Exception {
        CourseDetailsActivity page = open(1);
        // The seeded comment arrives asynchronously, so the adapter count is awaited before the
        // tab is chosen.
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 1);
        commentsTab(page);
        assertEquals("讲得很实用", text(row(page, 0), R.id.content));
        assertEquals("小李", text(row(page, 0), R.id.name));

        // After posting, the new text is row 0, the count label reads 2 and the editor is emptied.
        send(page, "案例很有帮助");
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 2);
        assertEquals("案例很有帮助", text(row(page, 0), R.id.content));
        assertEquals("2", text(page.getWindow().getDecorView(), R.id.comment_num));
        assertEquals("", text(page.getWindow().getDecorView(), R.id.comment_edit_text));

        // On one's own row, menu_look loads its text into the editor; the following send saves an
        // edit instead of adding a comment, so the count stays 2.
        row(page, 0).findViewById(R.id.menu_look).performClick();
        assertEquals("案例很有帮助", text(page.getWindow().getDecorView(), R.id.comment_edit_text));
        send(page, "案例很有帮助，推荐");
        Backend.waitFor(() -> "修改成功".equals(Backend.lastToast()));
        // The toast and the refreshed row can come at different moments, so the count and the
        // edited content are checked in one condition.
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 2
                && text(row(page, 0), R.id.content).equals("案例很有帮助，推荐"));

        row(page, 0).findViewById(R.id.menu_delete).performClick();
        Backend.waitFor(() -> "删除成功".equals(Backend.lastToast()));
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 1);
        // Only the seeded comment remains in courseAssess, which shows the delete reached the
        // server and did not just drop the list row.
        assertEquals(1, server.table("courseAssess").size());
    }

    @Test
    public void emptyTextAndOthersCommentsAreRefused() throws Exception {
        CourseDetailsActivity page = open(1);
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 1);
        commentsTab(page);
        // Each refusal toast is read without waiting, so these refusals happen on the spot.
        send(page, "");
        assertEquals("请输入内容", Backend.lastToast());
        row(page, 0).findViewById(R.id.menu_look).performClick();
        assertEquals("只能编辑自己发布的评论", Backend.lastToast());
        row(page, 0).findViewById(R.id.menu_delete).performClick();
        assertEquals("只能删除自己的评论", Backend.lastToast());
        // Idling 100 ms lets any request these taps had queued reach the stub before the table is
        // checked; it must still hold the seeded comment unchanged.
        Ui.idle(100);
        assertEquals(1, server.table("courseAssess").size());
        assertEquals("讲得很实用", server.table("courseAssess").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void commentsPageOnAndStartOverWhenThePageIsShownAgain() throws Exception {
        // Eleven comments by user 2 plus the seeded one make twelve, so the first page of 10
        // leaves 2 for load-more.
        for (int i = 1; i <= 11; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("courseId", 1);
            row.addProperty("userId", 2);
            row.addProperty("content", "评论" + i);
            row.addProperty("createTime", "2026-11-21 10:00:00");
            server.insert("courseAssess", row);
        }
        // Built through a controller instead of open() so the same activity can be paused and
        // resumed later in the test.
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("courseId", 1)).setup();
        CourseDetailsActivity page = controller.get();
        // The adapter can still be null before the first page answers, so it is null-checked; the
        // first page holds 10 of the 12 comments.
        Backend.waitFor(() -> comments(page).getAdapter() != null && comments(page).getAdapter().getCount() == 10);
        commentsTab(page);
        // The list's parent is the SmartRefreshLayout; autoLoadmore queues a load-more that
        // Ui.pulled runs through its delay, bringing the count from 10 to 12.
        SmartRefreshLayout refresh = (SmartRefreshLayout) comments(page).getParent();
        refresh.autoLoadmore();
        Ui.pulled();
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 12);

        // Pausing and resuming reloads from the first page: back to 10 rows, with 评论11, the last
        // one inserted, on top.
        controller.pause().resume();
        Backend.waitFor(() -> comments(page).getAdapter().getCount() == 10);
        assertEquals("评论11", text(row(page, 0), R.id.content));
    }

    @Test
    public void sharingACourseIsRecorded() throws Exception {
        CourseDetailsActivity page = open(1);
        // The share button opens a dialog whose grid lists the share targets; clicking item 0
        // shares through the Wechat platform that the title assertion reads.
        page.findViewById(R.id.share_image).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView grid = share.findViewById(R.id.share_gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The shares row is written asynchronously; it must name type course and user 1, the id
        // the logged-in account has in this data.
        Backend.waitFor(() -> server.table("shares").size() == 1);
        assertEquals("course", server.table("shares").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(1, server.table("shares").get(0).getAsJsonObject().get("userId").getAsInt());
        assertEquals("高效团队建设", ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getTitle());
        assertEquals("分享成功", Backend.lastToast());
    }
}
