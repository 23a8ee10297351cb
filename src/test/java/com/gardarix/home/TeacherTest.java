/*
 * Robolectric tests of the teacher detail page and the image-and-text lesson page, all run logged
 * in as the same user. teacher() builds the detail page with the extras the course page sends. A
 * known id fills the profile and an eight-course list whose rows open course details; an unknown
 * id gives an error toast and an empty list. The lesson page must load its web page with the
 * stored token and lesson id, and write a study record.
 */
package com.gardarix.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.ImageAndTxtActivity;
import com.gardarix.app.R;
import com.gardarix.app.TeacherDetailActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.utils.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static com.gardarix.Backend.count;
import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    /**
     * Server for the current test; study records written by the lesson page are read from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logged in before each test, so the pages' requests and the token read below belong to
        // this account.
        Backend.logIn("zhangsan");
    }

    /** TeacherDetailActivity as the course page's teacher row opens it. */
    private static View teacher(String teacherId, int isStar) {
        // teacherId goes as a String and isStar as an int, matching what the course page puts in.
        Intent intent = new Intent().putExtra("teacherId", teacherId).putExtra("isStar", isStar);
        return Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void teacherPageShowsProfileAndCourses() throws Exception {
        View v = teacher("1", 1);
        // One wait covers both the list rows and the profile name.
        Backend.waitFor(() -> count(v, R.id.list_view) == 8 && text(v, R.id.teacher_name).equals("王老师"));
        assertEquals("首席讲师", text(v, R.id.teacher_level));
        assertEquals("管理学博士", text(v, R.id.introd));
        assertEquals("十年企业培训经验", text(v, R.id.text_view).trim());
        // The course-count label, 8, matches the eight list rows.
        assertEquals("8", text(v, R.id.teacherCourseNum));
        View row = Home.row(v, R.id.list_view, 0);
        assertEquals("高效团队建设", text(row, R.id.course_name));
        row.performClick();
        Intent course = next();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getIntExtra("courseId", 0));
    }

    @Test
    public void unknownTeacherIsRefused() throws Exception {
        View v = teacher("99", 0);
        // Teacher 99 gives the not-found toast and a count label of 0, and the list stays empty.
        Backend.waitFor(() -> "讲师不存在".equals(Backend.lastToast()) && "0".equals(text(v, R.id.teacherCourseNum)));
        assertEquals(0, count(v, R.id.list_view));
    }

    @Test
    public void imageAndTextLessonLoadsItsPageAndRecordsStudy() throws Exception {
        Intent point = new Intent().putExtra("name", "图文资料").putExtra("courseId", 1).putExtra("kpointId", 103);
        ImageAndTxtActivity screen = Robolectric.buildActivity(ImageAndTxtActivity.class, point).setup().get();
        assertEquals("图文资料", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // The token saved at login, which the lesson URL must carry.
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        WebView web = screen.findViewById(R.id.web_view);
        // The URL is the lesson page address plus ?token= and the stored token, then &kpointId=
        // and the lesson id, 103.
        assertEquals(Address.COURSE_IMAGE_TEXT_WEB + "?token=" + token + "&kpointId=103",
                shadowOf(web).getLastLoadedUrl());
        // The study record is written after opening, so this waits for it; its time is 1.
        Backend.waitFor(() -> !server.where("studyRecords", "kpointId", 103).isEmpty());
        assertEquals(1, server.where("studyRecords", "kpointId", 103).get(0).get("time").getAsInt());
    }
}
