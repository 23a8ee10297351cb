/*
 * Exercises offline downloads under Robolectric from end to end. It covers choosing lessons on
 * DownloadCourseActivity, the running queue in DownLoadedActivity and MyDownLoadService, and the
 * mobile-data and no-network prompts. It also checks the downloaded-course list and its deletions,
 * offline playback in PlayLocalCourseActivity, the course page choosing a downloaded file, and the
 * upload of offline watch time when the network returns. Records are read through the GreenDao
 * session and files through the Downloads helper, and the koo96 queue and the CC
 * VodDownloadManager queue are checked side by side. Every activity and service a test creates is
 * kept so tearDown can end it, and Downloads.clear() runs both before and after each test.
 */
package com.gardarix.download;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.gardarix.Backend;
import com.gardarix.app.DownLoadedActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MineDownLoadedActivity;
import com.gardarix.app.MyDownloadListActivity;
import com.gardarix.app.PlayLocalCourseActivity;
import com.gardarix.app.R;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.course.DownloadCourseActivity;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.OwnDownloadInfo;
import com.gardarix.utils.MyDownLoadService;
import com.google.gson.JsonObject;
import com.yzl.videomodule.player.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static com.gardarix.download.Downloads.COURSE1;
import static com.gardarix.download.Downloads.idle;
import static com.gardarix.download.Downloads.record;
import static com.gardarix.Backend.row;
import static com.gardarix.download.Downloads.status;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download jobs: queue lessons, watch the queue, manage downloads, play offline, upload offline time. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private StubServer server;
    private Application app;
    /**
     * Controllers of the activities opened through open(); tearDown takes each through pause, stop
     * and destroy so none outlives its test.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Services started through run(); tearDown destroys them after the activities.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
        app = RuntimeEnvironment.getApplication();
        // Download state is cleared at the start as well as in tearDown.
        Downloads.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : activities) {
            c.pause().stop().destroy();
        }
        for (ServiceController<?> s : services) {
            s.destroy();
        }
        Downloads.clear();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() brings the activity through create, start and resume, so the returned screen is
        // live.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        activities.add(c);
        return c.get();
    }

    private Intent downloadsOf(int courseId, String name) {
        return new Intent(app, DownLoadedActivity.class).putExtra("courseId", courseId).putExtra("courseName", name);
    }

    /** Runs a service that the app started, as the system would. */
    private void run(Intent started) {
        // Checks that the intent the app started targets MyDownLoadService, then delivers it with
        // startCommand(0, 1), flags 0 and start id 1, after create as the system would.
        assertEquals(MyDownLoadService.class.getName(), started.getComponent().getClassName());
        services.add(Robolectric.buildService(MyDownLoadService.class, started).create().startCommand(0, 1));
    }

    private void join(int courseId) {
        JsonObject row = new JsonObject();
        // The user id is looked up by account instead of assumed, so the row matches whatever id
        // the stub gave the logged-in account.
        row.addProperty("userId", server.find("users", "account", "zhangsan").get("id").getAsInt());
        row.addProperty("courseId", courseId);
        row.addProperty("addTime", "2026-12-01 10:00:00");
        server.table("collections").add(row);
    }

    /** Two lessons chosen and queued; each gets its own file and record, in both SDK queues. */
    @Test
    public void queueLessonsOfACourse() throws Exception {
        join(1);
        DownloadCourseActivity screen = open(DownloadCourseActivity.class,
                new Intent(app, DownloadCourseActivity.class).putExtra("id", 1));
        final ExpandableListView list = screen.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getExpandableListAdapter() != null);
        // Flat positions with group 0 at position 0 and expanded: 1 and 2 are its first two
        // lessons, as the inline labels say; a null view is enough for this screen's click
        // handling.
        list.performItemClick(null, 1, 1);  // 第1节
        list.performItemClick(null, 2, 2);  // 第2节
        screen.findViewById(R.id.download_edit).performClick();
        // The queued toast is read without waiting, so the download button sets it on the spot.
        assertEquals("已加入下载队列", Backend.lastToast());

        // Records are written asynchronously and keyed by kpoint id, here 101 and 102.
        Backend.waitFor(() -> record(101) != null && record(102) != null);
        OwnDownloadInfo first = record(101);
        // The stored name joins the course name and lesson name with '&'; the first chosen lesson
        // has thisId 1.
        assertEquals("v101.1.10", first.getDownloadId());
        assertEquals(COURSE1 + "&第1节", first.getName());
        assertEquals(1, first.getThisId());
        // Both lessons share a single DownCourseInfo row for the course, with ZhangCount 4.
        List<DownCourseInfo> courses = GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().loadAll();
        assertEquals(1, courses.size());
        assertEquals(COURSE1, courses.get(0).getCoursename());
        assertEquals(4, courses.get(0).getZhangCount());
        // Two service starts were queued, one per lesson, in no fixed order, so their downIds are
        // sorted through a TreeSet before comparing; the first carries courseId 0.
        Intent service = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals(0, service.getIntExtra("courseId", -1));
        assertEquals("v101.1.10 v102.1.10", String.join(" ", new java.util.TreeSet<>(java.util.Arrays.asList(
                service.getStringExtra("downId"), second.getStringExtra("downId")))));
        // Only the first start is run, yet both records reach status 4 afterwards.
        run(service);

        Backend.waitFor(() -> status(record(101)) == 4 && status(record(102)) == 4);
        // Each file's first line is the stub's content for its own lesson, so each record was
        // given a separate file.
        assertEquals("lesson v101", Downloads.firstLine(Downloads.koo96File("v101.1.10")));
        assertEquals("lesson v102", Downloads.firstLine(Downloads.koo96File("v102.1.10")));

        // The CC queue has the same two lessons, each fetched by its own video id.
        final List<VodDownloadManager.DownloadTask> cc = VodDownloadManager.getInstance().getDownloadList();
        assertEquals(2, cc.size());
        Backend.waitFor(() -> cc.get(0).getStatus() == 4 && cc.get(1).getStatus() == 4);
        assertEquals("第1节", cc.get(0).getTitle());
        assertEquals("lesson v101", Downloads.firstLine(cc.get(0).getFile()));
        assertEquals("lesson v102", Downloads.firstLine(cc.get(1).getFile()));

        // "下载队列" shows that queue.
        screen.findViewById(R.id.download_list).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDownloadListActivity.class.getName(), next.getComponent().getClassName());
        MyDownloadListActivity queue = open(MyDownloadListActivity.class, next);
        // The list is found by type inside fragment_content; each item text joins the lesson name
        // and its state label.
        ListView lines = find(queue.findViewById(R.id.fragment_content), ListView.class);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("第1节  已完成", lines.getAdapter().getItem(0));
    }

    /** The first view of this class under root (depth first), or null. */
    private static <V extends View> V find(View root, Class<V> type) {
        // Depth first in child order, with root itself checked before its children, so the first
        // match in that order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The queue runs one download at a time, lowest sort first; a row tap pauses and restarts it. */
    @Test
    public void watchTheQueuePauseAndStart() throws Exception {
        // Wi-Fi is set before opening so the queue starts without the mobile-data prompt.
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        // Two queued lessons with sort 1 and 2; opening DownLoadedActivity starts the service with
        // courseId 1.
        final OwnDownloadInfo a = Downloads.queued(1, COURSE1, 101, "第1节", 1);
        final OwnDownloadInfo b = Downloads.queued(1, COURSE1, 102, "第2节", 2);
        DownLoadedActivity screen = open(DownLoadedActivity.class, downloadsOf(1, COURSE1));
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(COURSE1, text(screen.getWindow().getDecorView(), R.id.title_text));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("第1节", text(row(list, 0), R.id.kpiont_name));
        assertEquals("未下载", text(row(list, 1), R.id.video_size));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(1, started.getIntExtra("courseId", 0));

        // While this block holds the server's monitor, statuses are read mid-download: the lower
        // sort moves to 3 while the other stays at 6.
        synchronized (server) {  // the backend holds its answers: the fetch stays in progress
            run(started);
            idle();
            assertEquals(3, status(a));
            assertEquals(6, status(b));
            assertEquals("0%", text(row(list, 0), R.id.progress));
            assertTrue(text(row(list, 0), R.id.video_size).contains(" / "));  // bytes done / size
            // The first tap takes a from 3 to 6 like b; with no bytes received, the size falls
            // back to 未下载. The second tap brings it back to 3.
            list.performItemClick(null, 0, 0);  // pause
            idle();
            assertEquals(6, status(a));
            assertEquals(6, status(b));
            assertEquals("未下载", text(row(list, 0), R.id.video_size));  // paused before any bytes came
            list.performItemClick(null, 0, 0);  // start again
            idle();
            assertEquals(3, status(a));
            assertEquals(6, status(b));
            assertTrue(text(row(list, 0), R.id.video_size).contains(" / "));
        }
        // Once the monitor is released both downloads reach 4, and the finished row shows its size
        // in KB.
        Backend.waitFor(() -> status(a) == 4 && status(b) == 4);
        View done = row(list, 1);
        assertEquals(View.VISIBLE, done.findViewById(R.id.downed_video_size).getVisibility());
        assertTrue(text(done, R.id.downed_video_size).endsWith("KB"));
    }

    /** The queue on each network: mobile data pauses everything until confirmed; no network only warns. */
    @Test
    public void mobileDataPausesAllUntilConfirmed() throws Exception {
        final OwnDownloadInfo a = Downloads.queued(1, COURSE1, 101, "第1节", 1);
        // Mobile data is set after queuing and before anything starts, so opening the screen
        // raises the confirm dialog.
        Downloads.network(ConnectivityManager.TYPE_MOBILE);
        synchronized (server) {
            // Even after this explicit start, the record stays at 6 and no service is started
            // until the dialog is confirmed; confirming moves it to 3 at once.
            com.koo96.sdk.DownloadManager.start(a.getDownloadId());
            open(DownLoadedActivity.class, downloadsOf(1, COURSE1));
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("当前网络为移动数据，是否继续下载", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
            assertEquals(6, status(a));
            assertNull(shadowOf(app).getNextStartedService());
            dialog.findViewById(R.id.dialog_confirm).performClick();
            assertEquals(3, status(a));
        }
        Backend.waitFor(() -> status(a) == 4);

        // With network(-1), opening the screen only shows the unavailable dialog and starts no
        // service.
        Downloads.network(-1);
        open(DownLoadedActivity.class, downloadsOf(1, COURSE1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前网络不可用,请检查网络", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The downloaded courses with their counts; a course opens its downloads; a course is deleted. */
    @Test
    public void manageDownloadedCourses() throws Exception {
        // Two finished lessons of course 1 and one queued lesson of course 2 give two course rows;
        // the queued one counts 0 downloaded.
        OwnDownloadInfo a = Downloads.downloaded(1, COURSE1, 101, "第1节", 1);
        Downloads.downloaded(1, COURSE1, 102, "第2节", 2);
        Downloads.queued(2, "财务报表入门", 106, "第1节", 1);
        MineDownLoadedActivity screen = open(MineDownLoadedActivity.class, new Intent(app, MineDownLoadedActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_ed);
        assertEquals(2, list.getAdapter().getItemCount());
        View course1 = row(list, 0);
        assertEquals(COURSE1, text(course1, R.id.title));
        assertEquals("全部章节：4", text(course1, R.id.all_count));
        assertEquals("已经下载：2", text(course1, R.id.down_count));
        assertEquals("已经下载：0", text(row(list, 1), R.id.down_count));

        // Outside edit mode a course row opens DownLoadedActivity with its id and name.
        course1.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DownLoadedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("courseId", 0));
        assertEquals(COURSE1, next.getStringExtra("courseName"));

        // The right header button switches to edit mode, its label becoming 完成; the row tap that
        // follows marks course 1 for deletion.
        Downloads.click(screen.findViewById(R.id.right_layout));
        assertEquals("完成", text(screen.getWindow().getDecorView(), R.id.right_text));
        row(list, 0).performClick();
        Downloads.click(screen.findViewById(R.id.btn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("删除后不可恢复，是否删除该条目？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Confirming removes both of course 1's records, sets a's status to 0 and deletes its
        // file; course 2 stays as the only row and the only DownCourseInfo.
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("已经下载：0", text(row(list, 0), R.id.down_count));
        assertNull(record(101));
        assertNull(record(102));
        assertEquals(0, status(a));
        assertFalse(Downloads.koo96File(a.getDownloadId()).exists());
        assertEquals(1, GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().count());
    }

    /** One course's downloads deleted in edit mode; the last one takes the course with it. */
    @Test
    public void deleteDownloadsOfOneCourse() throws Exception {
        Downloads.network(-1);
        OwnDownloadInfo a = Downloads.downloaded(1, COURSE1, 101, "第1节", 1);
        Downloads.downloaded(1, COURSE1, 102, "第2节", 2);
        DownLoadedActivity screen = open(DownLoadedActivity.class, downloadsOf(1, COURSE1));
        ListView list = screen.findViewById(R.id.list_view);
        Downloads.click(screen.findViewById(R.id.right_layout));
        // In edit mode, tapping row 0 marks 第1节 for deletion, leaving 第2节 as the only row
        // afterwards.
        list.performItemClick(null, 0, 0);
        Downloads.click(screen.findViewById(R.id.btn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("第2节", text(row(list, 0), R.id.kpiont_name));
        assertNull(record(101));
        assertEquals(0, status(a));

        // select_all then delete removes the last download; the empty view shows and the course's
        // DownCourseInfo row is removed with it.
        Downloads.click(screen.findViewById(R.id.select_all));
        Downloads.click(screen.findViewById(R.id.btn_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.none).getVisibility());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDownCourseInfoDao().count());
    }

    /** A finished download plays from the device without network; the time watched is kept. */
    @Test
    public void playDownloadedLessonOffline() throws Exception {
        Downloads.downloaded(1, COURSE1, 101, "第1节", 1);
        Downloads.downloaded(1, COURSE1, 102, "第2节", 2);
        // With no network, playback has to come from the downloaded files.
        Downloads.network(-1);
        DownLoadedActivity downloads = open(DownLoadedActivity.class, downloadsOf(1, COURSE1));
        ((ListView) downloads.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayLocalCourseActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is opened as a real activity; idling lets it begin playing the first
        // lesson's file.
        PlayLocalCourseActivity screen = open(PlayLocalCourseActivity.class, next);
        idle();
        PlayerView player = screen.findViewById(R.id.video_view);
        assertEquals(Downloads.koo96File("v101.1.10").getPath(), new java.io.File(player.getDataSource()).getPath());
        assertTrue(player.isPlaying());
        RecyclerView lessons = screen.findViewById(R.id.recycler_view);
        assertEquals(2, lessons.getAdapter().getItemCount());
        assertEquals(COURSE1 + "&第2节", text(row(lessons, 1), R.id.kpiont_name));
        // Row 0's name is drawn in a different colour (0xFF4285F4), marking the lesson now
        // playing.
        assertEquals(0xFF4285F4, ((TextView) row(lessons, 0).findViewById(R.id.kpiont_name)).getCurrentTextColor());

        // After 30 s of looper time, switching to the second lesson saves 30 as both loseTime and
        // breakTime of record 101.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        row(lessons, 1).performClick();
        idle();
        assertEquals(30, record(101).getLoseTime());
        assertEquals(30, record(101).getBreakTime());
        assertTrue(player.getDataSource().endsWith("v102.1.10"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The player activity is taken out of the list before it is destroyed, so tearDown does
        // not end it again; its 20 s on lesson 102 are saved as that record's loseTime.
        activities.remove(activities.size() - 1).pause().stop().destroy();
        assertEquals(20, record(102).getLoseTime());
    }

    /** On the course page, a downloaded lesson plays from its file, not from the server. */
    @Test
    public void coursePagePlaysTheDownloadedCopy() throws Exception {
        // Joined, with lesson 101 downloaded, and opened with kpointId 101 and from=go_on, the
        // page plays the local file and never calls /app/check/kpoint.
        join(1);
        Downloads.downloaded(1, COURSE1, 101, "第1节", 1);
        CourseDetailsActivity page = open(CourseDetailsActivity.class, new Intent(app, CourseDetailsActivity.class)
                .putExtra("courseId", 1).putExtra("kpointId", 101).putExtra("from", "go_on"));
        // The PlayerView is found by type under the decor view.
        final PlayerView player = find(page.getWindow().getDecorView(), PlayerView.class);
        Backend.waitFor(() -> player.getDataSource() != null);
        assertEquals(Downloads.koo96File("v101.1.10").getPath(), new java.io.File(player.getDataSource()).getPath());
        assertFalse(server.calls.contains("/app/check/kpoint"));
    }

    /** Offline time is uploaded once when the network comes back, as time watched and position. */
    @Test
    public void offlineTimeUploadedWhenNetworkReturns() throws Exception {
        // Record 101 holds 30 s of unsent time and a breakpoint of 130, written to the database
        // before MainActivity starts.
        final OwnDownloadInfo a = Downloads.downloaded(1, COURSE1, 101, "第1节", 1);
        a.setLoseTime(30);
        a.setBreakTime(130);
        GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().update(a);
        // MainActivity is opened so the connectivity broadcasts below reach a running app.
        open(MainActivity.class, new Intent(app, MainActivity.class));

        // A broadcast with no network, then one with Wi-Fi, simulates the network coming back.
        Downloads.network(-1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Downloads.network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The upload is complete when loseTime drops to 0; exactly one studyRecords row carries
        // time 30, breakpoint 130 and course 1, and the local breakTime stays 130.
        Backend.waitFor(() -> record(101).getLoseTime() == 0);
        List<JsonObject> rows = server.where("studyRecords", "kpointId", 101);
        assertEquals(1, rows.size());
        assertEquals(30, rows.get(0).get("time").getAsInt());
        assertEquals(130, rows.get(0).get("breakpoint").getAsInt());
        assertEquals(1, rows.get(0).get("courseId").getAsInt());
        assertEquals(130, record(101).getBreakTime());
        assertNotEquals(0, rows.get(0).get("userId").getAsInt());
    }
}
