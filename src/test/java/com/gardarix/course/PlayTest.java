/*
 * Checks lesson playback on the course page against the stub backend. A joined course plays video
 * and audio in the page's PlayerView and hands graphic and PDF lessons to their own activities,
 * while lessons are refused to a user who has not joined. Watch time goes to studyRecords each
 * full minute and on leaving, and the next visit resumes at the stored breakpoint. joined() writes
 * a collections row straight into the stub table for user 1, so a course counts as joined without
 * the join dialog. Time moves only as the tests idle Robolectric's main looper, and the player's
 * position follows that clock, so exact millisecond positions can be asserted.
 */
package com.gardarix.course;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.ImageAndTxtActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.course.video.OnLineVideoActivity;
import com.gardarix.utils.Address;
import com.google.gson.JsonObject;
import com.yzl.videomodule.player.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.gardarix.course.CoursePageTest.directory;
import static com.gardarix.course.CoursePageTest.open;
import static com.gardarix.course.CoursePageTest.tapLesson;
import static com.gardarix.course.Ui.className;
import static com.gardarix.course.Ui.idle;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing lessons, the lessons refused, study time and the promotional video. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /**
     * Adds the membership row directly to the server table; it has to be in place before open(),
     * since the page reads the joined state when it loads.
     */
    private void joined(int courseId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 1);
        row.addProperty("courseId", courseId);
        row.addProperty("addTime", "2026-12-01 09:00:00");
        server.table("collections").add(row);
    }

    private static PlayerView player(CourseDetailsActivity page) {
        // video_view is the page's PlayerView; its cover, title and playing state are reached
        // through it and its view tags.
        return page.findViewById(R.id.video_view);
    }

    private static Intent waitForStarted() throws Exception {
        // The start can follow an asynchronous step, so this waits for a queued activity;
        // Ui.nextStarted then consumes it, so the next wait sees only a later start.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Ui.nextStarted();
    }

    @Test
    public void joinedCoursePlaysItsLessonsAndOpensTheOtherKinds() throws Exception {
        joined(1);
        joined(4);
        CourseDetailsActivity page = open(1);
        PlayerView player = player(page);
        // Clicking the cover starts the first lesson; its source is HOST plus the lesson path the
        // server gives.
        player.findViewWithTag("player_cover").performClick();
        Backend.waitFor(player::isPlaying);
        assertEquals(Address.HOST + "/files/lesson/v101.mp4", player.getDataSource());
        assertEquals("第1节", ((TextView) player.findViewWithTag("player_title")).getText().toString());
        // Idling 5000 ms moves the player exactly 5000 ms, since its position follows the looper
        // clock.
        idle(5000);
        assertEquals(5000, player.getCurrentPosition());

        // Lesson (0, 2) opens ImageAndTxtActivity with kpoint 103 and stops the video; lesson (0,
        // 3) then opens LoadPDFActivity with the handout path as given, without HOST, and course
        // 1.
        tapLesson(page, 0, 2);
        Intent graphic = waitForStarted();
        assertEquals(ImageAndTxtActivity.class.getName(), className(graphic));
        assertEquals(103, graphic.getIntExtra("kpointId", 0));
        assertEquals("图文资料", graphic.getStringExtra("name"));
        assertFalse(player.isPlaying());

        tapLesson(page, 0, 3);
        Intent pdf = waitForStarted();
        assertEquals(LoadPDFActivity.class.getName(), className(pdf));
        assertEquals("/files/handout.pdf", pdf.getStringExtra("url"));
        assertEquals(1, pdf.getIntExtra("courseId", 0));

        // An audio lesson plays in the same player.
        CourseDetailsActivity audio = open(4);
        player(audio).findViewWithTag("player_cover").performClick();
        Backend.waitFor(player(audio)::isPlaying);
        assertEquals(Address.HOST + "/files/lesson/v112.mp3", player(audio).getDataSource());
    }

    @Test
    public void lessonsAreRefusedUnlessJoinedOrAFreePreview() throws Exception {
        CourseDetailsActivity page = open(1);
        // Not joined: the cover click is refused at once with a toast, and no source is ever set.
        player(page).findViewWithTag("player_cover").performClick();
        assertEquals("请加入学习", Backend.lastToast());
        assertNull(player(page).getDataSource());

        // Joined when the page opened, then left elsewhere: the backend decides lesson by lesson.
        joined(1);
        CourseDetailsActivity again = open(1);
        // Removing the row after the page has loaded leaves the page treating the course as joined
        // while the server does not; the lesson tap then asks /app/check/kpoint, and the answer
        // refuses it.
        server.table("collections").remove(server.table("collections").get(0));
        tapLesson(again, 0, 1);
        Backend.waitFor(() -> server.calls.contains("/app/check/kpoint"));
        // Idles 100 ms so the check's answer is handled before the toast is awaited.
        idle(100);
        Backend.waitFor(() -> "请加入学习".equals(Backend.lastToast()));
        assertNull(player(again).getDataSource());
        // Lesson (0, 0) still plays after the refusal, so the backend allows it without joining;
        // the test's name calls this a free preview.
        tapLesson(again, 0, 0);
        Backend.waitFor(player(again)::isPlaying);
        assertEquals(Address.HOST + "/files/lesson/v101.mp4", player(again).getDataSource());
    }

    @Test
    public void watchTimeIsReportedAndThePageResumesThere() throws Exception {
        joined(2);
        // Built through a controller so the test can later pause, stop and destroy the page, which
        // triggers the report on leaving.
        ActivityController<CourseDetailsActivity> controller = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("courseId", 2).putExtra("type", "noRight")).setup();
        CourseDetailsActivity page = controller.get();
        Backend.waitFor(() -> CoursePageTest.loaded(page));
        player(page).findViewWithTag("player_cover").performClick();
        Backend.waitFor(player(page)::isPlaying);
        // 150 one-second idles play 150 s; reports come per full minute, so the server shows 120 s
        // (two minutes) while the last 30 s are still unreported.
        for (int i = 0; i < 150; i++) {
            idle(1000);
        }
        // Every full minute watched is reported as it passes.
        Backend.waitFor(() -> !server.where("studyRecords", "kpointId", 106).isEmpty()
                && server.where("studyRecords", "kpointId", 106).get(0).get("time").getAsInt() == 120);
        assertEquals(2, server.where("studyRecords", "kpointId", 106).get(0).get("courseId").getAsInt());

        // Leaving reports the rest and the position.
        controller.pause().stop().destroy();
        Backend.waitFor(() -> server.where("studyRecords", "kpointId", 106).get(0).get("time").getAsInt() == 150);
        assertEquals(150, server.where("studyRecords", "kpointId", 106).get(0).get("breakpoint").getAsInt());

        CourseDetailsActivity again = open(2);
        // Reopened, the directory shows the progress recorded from the 150 s watched for lesson
        // (0, 0) as 25 %.
        Backend.waitFor(() -> text(directory(again).getExpandableListAdapter().getChildView(0, 0, false, null, directory(again)),
                R.id.progress_text).equals("25 %"));
        // The page's other requests answer first: a late answer redraws the page, and a drawn frame
        // moves Robolectric's clock, and with it the playing position.
        Backend.answered();
        player(again).findViewWithTag("player_cover").performClick();
        Backend.waitFor(player(again)::isPlaying);
        // Playback resumes at the breakpoint: 150 stored in seconds becomes 150000 ms in the
        // player.
        assertEquals(150000, player(again).getCurrentPosition());
    }

    @Test
    public void promotionalVideoPlaysItsSource() {
        Intent intent = new Intent().putExtra("url", "promo1").putExtra("name", "品牌宣传片");
        // The content view's first child is the PlayerView; the url extra promo1 becomes
        // HOST/files/lesson/promo1.mp4.
        OnLineVideoActivity screen = Robolectric.buildActivity(OnLineVideoActivity.class, intent).setup().get();
        PlayerView player = (PlayerView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Idle 0 is enough for the player to start on its own, with no cover click.
        idle(0);
        assertTrue(player.isPlaying());
        assertEquals(Address.HOST + "/files/lesson/promo1.mp4", player.getDataSource());
        assertEquals("品牌宣传片", ((TextView) player.findViewWithTag("player_title")).getText().toString());
        // The position is read first because playback may already have moved; only the 3000 ms
        // advance is checked.
        long position = player.getCurrentPosition();
        idle(3000);
        assertEquals(position + 3000, player.getCurrentPosition());
    }
}
