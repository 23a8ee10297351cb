/*
 * Drives MainActivity's video and audio course tabs against the stub backend's seed data. Each
 * test builds MainActivity, switches tab by tapping its bottom button and takes the tab fragment's
 * view, then changes filters, paging or pull-to-refresh and waits, through Backend.waitFor, until
 * the course count text or the list shows the expected answer. The audio test also opens a course
 * page, joins the course, plays a lesson and checks the study record the stub stores after a
 * minute of playback, then goes back to the tab, which is still alive.
 */
package com.gardarix.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.fragment.AudioListFragment;
import com.gardarix.fragment.CourseListFragment;
import com.gardarix.fragment.FragmentController;
import com.gardarix.utils.Address;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzl.videomodule.player.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.gardarix.course.Ui.className;
import static com.gardarix.course.Ui.idle;
import static com.gardarix.course.Ui.nextStarted;
import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The course catalogue tabs (video, audio); an audio course plays on its page. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * The stub returned by Backend.start, kept so the audio test can read the study records it
     * stored.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
        // Called again after logIn, so MainActivity built in the test sets up a new tab
        // controller.
        FragmentController.onDestroy();
    }

    private static View tab(MainActivity main, int button, Class<? extends Fragment> type) {
        // After the tap, the lookup throws if the tab's fragment has not been added yet.
        main.findViewById(button).performClick();
        idle(0);
        return Backend.fragment(main, type).getView();
    }

    private static String firstName(View page) {
        RecyclerView list = page.findViewById(R.id.course_list_view);
        // Binds row 0 to read its name; an empty list gives "" so a waitFor comparing names keeps
        // polling.
        return list.getAdapter().getItemCount() == 0 ? "" : text(row(list, 0), R.id.course_name);
    }

    @Test
    public void videoTabFiltersBySubjectTypeAndOrderAndOpensACourse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, R.id.task_button, CourseListFragment.class);
        // With the default filters the seed data gives ten courses.
        Backend.waitFor(() -> text(page, R.id.course_num).equals("10门课程"));
        // The subjects come in their own request, which may answer after the courses.
        Backend.answered();

        // Subject 经营管理 takes the courses of its sub-subjects; the list reloads after the pull delay.
        page.findViewById(R.id.subject_title_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.subject_layout).getVisibility());
        RecyclerView subjects = page.findViewById(R.id.one_subject_list_view);
        assertEquals("全部课程", text(row(subjects, 0), R.id.one_subject_text));
        // Row 0 is 全部课程; row 1 is the first subject, 经营管理, whose courses with those of its
        // sub-subjects number five.
        row(subjects, 1).performClick();
        Ui.pulled();
        Backend.waitFor(() -> text(page, R.id.course_num).equals("5门课程"));
        assertEquals("经营管理", text(page, R.id.subject_title_text));

        // Type panel: the subject's audio courses.
        page.findViewById(R.id.course_type_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.course_type_sort).getVisibility());
        page.findViewById(R.id.mp3_radio).performClick();
        // Within 经营管理 the audio choice leaves two courses, and the video choice brings back five.
        Backend.waitFor(() -> text(page, R.id.course_num).equals("2门课程"));
        page.findViewById(R.id.course_type_layout).performClick();
        page.findViewById(R.id.video_radio).performClick();
        Backend.waitFor(() -> text(page, R.id.course_num).equals("5门课程"));

        // Order 最新: the newest first.
        page.findViewById(R.id.order_title_layout).performClick();
        page.findViewById(R.id.radio3).performClick();
        // Polls on the first row's name because the count stays five; only the order changes.
        Backend.waitFor(() -> firstName(page).equals("时间管理"));
        assertEquals("最新", text(page, R.id.order_title_text));

        row((RecyclerView) page.findViewById(R.id.course_list_view), 0).performClick();
        Intent open = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), className(open));
        // Course 11 is the first row after ordering by newest, and its id is what the course page
        // receives.
        assertEquals(11, open.getIntExtra("courseId", 0));
    }

    @Test
    public void pagesLoadUntilTheLastAndPullRefreshStartsOver() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, R.id.task_button, CourseListFragment.class);
        Backend.waitFor(() -> text(page, R.id.course_num).equals("10门课程"));
        page.findViewById(R.id.course_type_layout).performClick();
        // All types: sixteen courses in total, which the list loads a page at a time.
        page.findViewById(R.id.all_radio).performClick();
        RecyclerView list = page.findViewById(R.id.course_list_view);
        Backend.waitFor(() -> text(page, R.id.course_num).equals("16门课程"));
        // The count text shows the total while the adapter holds only the first page of ten.
        assertEquals(10, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Loading more brings the other six, 10 + 6 = 16; after the last page autoLoadmore returns
        // false.
        refresh.autoLoadmore();
        Ui.pulled();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertFalse("no page after the last", refresh.autoLoadmore());

        refresh.autoRefresh();
        Ui.pulled();
        RecyclerView subjects = page.findViewById(R.id.one_subject_list_view);
        // A refresh reloads the four subject rows as well and starts the course list over at one
        // page of ten.
        Backend.waitFor(() -> !refresh.isRefreshing() && subjects.getAdapter().getItemCount() == 4);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void audioTabOpensACoursePageThatPlaysItsLessons() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab(main, R.id.course_button, AudioListFragment.class);
        // The audio tab lists six courses, led by 商务沟通艺术.
        Backend.waitFor(() -> text(page, R.id.course_num).equals("6门课程"));
        assertEquals("音频课", text(page, R.id.title_text));
        assertEquals("商务沟通艺术", firstName(page));

        row((RecyclerView) page.findViewById(R.id.course_list_view), 0).performClick();
        Intent open = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), className(open));
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, open).setup().get();
        Backend.waitFor(() -> CoursePageTest.loaded(course));
        course.findViewById(R.id.add_course).performClick();
        // Confirms the join dialog; once joined, the page hides its join button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        idle(500);
        Backend.waitFor(() -> !Ui.shown(course, R.id.add_course));
        CoursePageTest.tapLesson(course, 0, 0);
        PlayerView player = course.findViewById(R.id.video_view);
        Backend.waitFor(player::isPlaying);
        // The lesson's audio is served from the stub host, file v112 for lesson 112.
        assertEquals(Address.HOST + "/files/lesson/v112.mp3", player.getDataSource());
        // Sixty one-second idles: the stored study record for kpointId 112 must then show 60
        // seconds.
        for (int i = 0; i < 60; i++) {
            idle(1000);
        }
        Backend.waitFor(() -> !server.where("studyRecords", "kpointId", 112).isEmpty());
        assertEquals(60, server.where("studyRecords", "kpointId", 112).get(0).get("time").getAsInt());

        // The tab's type panel switches to video courses.
        page.findViewById(R.id.course_type_layout).performClick();
        page.findViewById(R.id.video_radio).performClick();
        Backend.waitFor(() -> text(page, R.id.course_num).equals("10门课程"));
    }
}
