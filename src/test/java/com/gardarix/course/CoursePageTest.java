/*
 * Opens the course details page for a course id the way the catalogue does, and checks what it
 * shows and starts. It covers the chapter directory, joining the course, the introduction with its
 * teacher list, the PDF handout and the exam entry. open, loaded, directory and tapLesson are
 * package-level so the other course tests can reuse them. open() returns only once the directory
 * has at least one group, which marks the details as loaded. tapLesson turns a group and child
 * into the list's flat position and clicks there, the same path a user tap takes into the
 * ExpandableListView's listeners.
 */
package com.gardarix.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardarix.Backend;
import com.gardarix.app.CourseExamActivity;
import com.gardarix.app.MyCourseActivity;
import com.gardarix.app.R;
import com.gardarix.app.TeacherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubserver.StubServer;

import static com.gardarix.course.Ui.className;
import static com.gardarix.course.Ui.idle;
import static com.gardarix.course.Ui.nextStarted;
import static com.gardarix.course.Ui.shown;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The course page, joining, the handout and the exam entry. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    private StubServer server;

    /**
     * Each test starts the stub backend and logs in the same account; collections rows for user 1
     * are that account's joined courses.
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** The course page as the catalogue opens it, once its details have come. */
    static CourseDetailsActivity open(int courseId) throws Exception {
        // The "type" extra is set to noRight here; setup() runs the lifecycle through resume
        // before the wait for details.
        Intent intent = new Intent().putExtra("courseId", courseId).putExtra("type", "noRight");
        CourseDetailsActivity page = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        Backend.waitFor(() -> loaded(page));
        return page;
    }

    /** The details have come and the directory lists the course's kpoints. */
    static boolean loaded(CourseDetailsActivity page) {
        // A missing list or an adapter with zero groups both mean the details have not arrived
        // yet.
        return directory(page) != null && directory(page).getExpandableListAdapter().getGroupCount() > 0;
    }

    static ExpandableListView directory(CourseDetailsActivity page) {
        return page.findViewById(R.id.expandable_list_view);
    }

    /** Taps a directory row: a child lesson, or the group itself with child -1. */
    static void tapLesson(CourseDetailsActivity page, int group, int child) {
        ExpandableListView list = directory(page);
        // A child of -1 selects the group's own packed position, so a chapter row can be tapped;
        // for example tapLesson(page, 1, -1) clicks the second chapter itself.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        // performItemClick needs the flat index, which depends on which groups are expanded: with
        // group 0 expanded, (0, 1) is flat position 2, after the group at 0 and its first lesson
        // at 1.
        int flat = list.getFlatListPosition(packed);
        // A freshly built row view is passed as the clicked view, with id 0.
        View row = child < 0 ? list.getExpandableListAdapter().getGroupView(group, true, null, list)
                : list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        list.performItemClick(row, flat, 0);
    }

    @Test
    public void directoryListsChaptersAndLessons() throws Exception {
        CourseDetailsActivity page = open(1);
        ExpandableListView list = directory(page);
        // Course 1 has two chapters; the first reports 4 lessons, its second lesson shows a
        // duration of 10 minutes, and its third shows a type label (图文) where a duration would be.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View chapter = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("第一章", text(chapter, R.id.kpoint_name));
        assertEquals("共4节", text(chapter, R.id.child_number));
        View lesson = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("第2节", text(lesson, R.id.kpoint_name));
        assertEquals("(10 ' 0 '')", text(lesson, R.id.course_duration));
        assertEquals("图文", text(list.getExpandableListAdapter().getChildView(0, 2, false, null, list), R.id.course_duration));
        // The first chapter is expanded once loaded, which the flat positions in tapLesson rely
        // on.
        assertTrue(list.isGroupExpanded(0));
        // Not joined: the join button shows.
        assertTrue(shown(page, R.id.add_course));
    }

    @Test
    public void joiningAddsTheCourseToTheUsersCourses() throws Exception {
        CourseDetailsActivity page = open(2);
        // Joining first asks for confirmation in a dialog; only the confirm button goes on to the
        // request.
        page.findViewById(R.id.add_course).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认将该课程加入学习？", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Idles 500 ms for the work that follows confirming, then waits until the join button is
        // hidden.
        idle(500);
        Backend.waitFor(() -> !shown(page, R.id.add_course));
        // The server records the join as a single collections row for user 1 with course 2.
        assertEquals(1, server.where("collections", "userId", 1).size());
        assertEquals(2, server.where("collections", "userId", 1).get(0).get("courseId").getAsInt());

        // Opened again, the course is joined; it is among my courses.
        CourseDetailsActivity again = open(2);
        assertFalse(shown(again, R.id.add_course));
        MyCourseActivity mine = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // MyCourseActivity loads its list asynchronously, so names() is polled until course 2's
        // title appears.
        Backend.waitFor(() -> names(list).contains("财务报表入门"));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The null check on the adapter lets names() be polled before the list has data; until
        // then it returns an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(text(Backend.row(list, i), R.id.course_name));
        }
        return names;
    }

    @Test
    public void introductionShowsTheCourseAndOpensItsTeacher() throws Exception {
        CourseDetailsActivity page = open(1);
        // The introduction tab is chosen and the looper idled so its views are filled before being
        // read.
        page.findViewById(R.id.jianjie).performClick();
        idle(0);
        assertEquals("高效团队建设", text(page.getWindow().getDecorView(), R.id.course_title));
        ListView teachers = page.findViewById(R.id.teacher_list_view);
        assertEquals(1, teachers.getAdapter().getCount());
        View row = teachers.getAdapter().getView(0, null, teachers);
        assertTrue(Ui.withText(row, "王老师") != null);
        // Tapping the teacher row starts TeacherDetailActivity with the teacher id as a string
        // ("1") and isStar 1.
        teachers.performItemClick(row, 0, 0);
        Intent teacher = nextStarted();
        assertEquals(TeacherDetailActivity.class.getName(), className(teacher));
        assertEquals("1", teacher.getStringExtra("teacherId"));
        assertEquals(1, teacher.getIntExtra("isStar", 0));
    }

    @Test
    public void handoutTabShowsTheDownloadedPdf() throws Exception {
        CourseDetailsActivity page = open(1);
        RelativeLayout root = page.findViewById(R.id.pdf_root);
        // Once the handout is fetched, pdf_root holds exactly one child, a RemotePDFViewPager; the
        // server's call list shows the file was requested from the stub.
        Backend.waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
        assertTrue(server.calls.contains("/files/handout.pdf"));
    }

    @Test
    public void examLessonOpensTheCourseExam() throws Exception {
        CourseDetailsActivity page = open(1);
        // The group row of the second chapter is the exam: tapping it starts CourseExamActivity
        // with kpoint 139, course 1 and the name 课程考试.
        tapLesson(page, 1, -1);
        Intent exam = nextStarted();
        assertEquals(CourseExamActivity.class.getName(), className(exam));
        assertEquals(139, exam.getIntExtra("kpointId", 0));
        assertEquals(1, exam.getIntExtra("courseId", 0));
        assertEquals("课程考试", exam.getStringExtra("courseName"));
    }
}
