/*
 * Robolectric tests that drive the course download screen with taps and check its toasts, the
 * selection flags on the lesson rows and the download records left in the database. Each test
 * starts the stub backend, logs in and empties the queues and records through Downloads.clear.
 * Every screen opened is kept so tearDown can pause, stop and destroy it before clearing again.
 * Rows are tapped by flat position in the expandable list with chapter 0 open: position 0 is the
 * chapter header, and position n is child n-1.
 */
package com.gardarix.download;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.gardarix.course.DownloadCourseActivity;
import com.gardarix.course.greendao.GreenDaoManager;
import com.gardarix.entity.EntityCourse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.gardarix.download.Downloads.record;
import static com.gardarix.download.Downloads.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The download screen's rules: what can be chosen, select all, refusals, repeats, audio lessons. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
    /**
     * Every controller built by open() is kept here, including the second screen of
     * choosingAndRefusals, so tearDown ends each one's lifecycle.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend must be running before logging in, and the queues are emptied before the
        // test so nothing from an earlier test is counted.
        Backend.start();
        Backend.logIn("zhangsan");
        Downloads.clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
        // Runs after the screens are destroyed, so records written while they finished are removed
        // too.
        Downloads.clear();
    }

    /** The download screen of a course, its lesson list loaded (chapter 0 open). */
    private DownloadCourseActivity open(int courseId) throws Exception {
        // setup() takes the activity through create, start and resume; the course is passed in the
        // "id" extra.
        ActivityController<DownloadCourseActivity> c = Robolectric.buildActivity(DownloadCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadCourseActivity.class).putExtra("id", courseId)).setup();
        screens.add(c);
        final ExpandableListView list = c.get().findViewById(R.id.list_view);
        // The adapter is only set once the lesson list has come back from the backend, so this
        // polls until it is non-null.
        Backend.waitFor(() -> list.getExpandableListAdapter() != null);
        return c.get();
    }

    private static ExpandableListView list(DownloadCourseActivity screen) {
        return screen.findViewById(R.id.list_view);
    }

    /**
     * Children of group 0 are EntityCourse rows; isSelect is the flag that select all and item
     * taps change.
     */
    private static boolean chosen(ExpandableListAdapter adapter, int child) {
        return ((EntityCourse) adapter.getChild(0, child)).isSelect();
    }

    @Test
    public void choosingAndRefusals() throws Exception {
        DownloadCourseActivity screen = open(1);
        ExpandableListView list = list(screen);
        // With nothing chosen, download only shows a toast asking for a choice.
        Downloads.click(screen.findViewById(R.id.download_edit));
        assertEquals("请勾选你想下载的课程吧", Backend.lastToast());
        // Positions 3 to 5 are the picture-text, PDF and exam rows; tapping one gives a refusal
        // toast for its kind instead of choosing it.
        list.performItemClick(null, 3, 3);  // 图文资料
        assertEquals("不能下载图文", Backend.lastToast());
        list.performItemClick(null, 4, 4);  // 讲义 PDF
        assertEquals("不能下载PDF", Backend.lastToast());
        list.performItemClick(null, 5, 5);  // 课程考试
        assertEquals("不能下载试卷", Backend.lastToast());

        TextView all = screen.findViewById(R.id.all_choose_text);
        // Select all flips the label to cancel and chooses only children 0 and 1, the two video
        // lessons; a second press clears both and restores the label.
        Downloads.click(screen.findViewById(R.id.all_choose));
        assertEquals("取消全选", all.getText().toString());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertTrue(chosen(adapter, 0) && chosen(adapter, 1));
        assertFalse(chosen(adapter, 2) || chosen(adapter, 3));
        Downloads.click(screen.findViewById(R.id.all_choose));
        assertEquals("全选", all.getText().toString());
        assertFalse(chosen(adapter, 0) || chosen(adapter, 1));

        // Not joined: the free lesson is queued, the other one refused.
        list.performItemClick(null, 1, 1);
        // Position 1 is lesson 101, which is free, and position 2 is lesson 102, which needs the
        // course joined.
        list.performItemClick(null, 2, 2);
        Downloads.click(screen.findViewById(R.id.download_edit));
        // Queuing happens off the main thread, so this waits for both the refusal toast and lesson
        // 101's record; lesson 102 must have no record.
        Backend.waitFor(() -> "请加入学习".equals(Backend.lastToast()) && record(101) != null);
        assertNull(record(102));

        // Chosen again on a new visit: already there, not queued twice.
        screen = open(1);
        // On the fresh screen, position 1 is lesson 101 again, which already has a record.
        list(screen).performItemClick(null, 1, 1);
        Downloads.click(screen.findViewById(R.id.download_edit));
        Backend.waitFor(() -> "视频已下载".equals(Backend.lastToast()));
        // A second record for lesson 101 would make this count 2.
        assertEquals(1, GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().count());
    }

    @Test
    public void aLessonChosenBeforeSelectAllIsQueuedOnce() throws Exception {
        DownloadCourseActivity screen = open(1);
        // Lesson 101 is chosen before select all chooses it again, so a duplicate entry in the
        // chosen set would show up as two records.
        list(screen).performItemClick(null, 1, 1);
        Downloads.click(screen.findViewById(R.id.all_choose));
        Downloads.click(screen.findViewById(R.id.download_edit));
        Backend.waitFor(() -> "请加入学习".equals(Backend.lastToast()) && record(101) != null);
        Backend.answered();
        // The count is checked only after Backend.answered(), so a second record written late
        // would still be seen.
        assertEquals(1, GreenDaoManager.getInstance().getSession().getOwnDownloadInfoDao().count());
    }

    @Test
    public void audioLessonDownloadsItsMp3() throws Exception {
        // Course 4's first lesson, kpoint 112, is an audio lesson.
        DownloadCourseActivity screen = open(4);
        list(screen).performItemClick(null, 1, 1);
        Downloads.click(screen.findViewById(R.id.download_edit));
        // Status 4 is downloaded, so this waits for the whole file, not just the record.
        Backend.waitFor(() -> record(112) != null && status(record(112)) == 4);
        assertEquals("v112.3.10", record(112).getDownloadId());
        assertEquals("AUDIO", record(112).getType());
        // The file is found under the koo96 download folder by the record's download id.
        assertEquals("lesson v112", Downloads.firstLine(Downloads.koo96File("v112.3.10")));
    }
}
