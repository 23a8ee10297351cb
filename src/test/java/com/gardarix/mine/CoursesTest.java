/*
 * Exercises the screens reached from the "mine" tab against the stub server, seeding its tables
 * directly: studied adds a study-record row for user 1 and collected adds a collections row.
 * Opening, tapping and closing screens go through Mine, and Mine.closeAll runs after every test.
 * The collections table backs both the chosen courses in "my courses" and the favourites list, and
 * study records drive the finished filter, the resume button, the record list and the statistics
 * page. The menu and idle helpers run the main looper past the screens' 2000 ms reload delay.
 */
package com.gardarix.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.MyCollectActivity;
import com.gardarix.app.MyCourseActivity;
import com.gardarix.app.R;
import com.gardarix.app.StaticActivity;
import com.gardarix.app.StudyRecordActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.course.PostCourseActivity;
import com.gardarix.course.ToChooseCourseActivity;
import com.gardarix.utils.Address;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the "mine" tab: my courses, the course library, favourites, study records, statistics. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Mine.closeAll();
    }

    /** A study record as CourseApi's playtime report leaves it. */
    private void studied(int courseId, int kpointId, int seconds) {
        // breakpoint and time both take the given seconds; the statistics test adds two 600 s
        // records to reach 20 minutes.
        JsonObject r = new JsonObject();
        r.addProperty("userId", 1);
        r.addProperty("courseId", courseId);
        r.addProperty("kpointId", kpointId);
        r.addProperty("breakpoint", seconds);
        r.addProperty("time", seconds);
        r.addProperty("updateTime", "2026-12-01 10:00:00");
        server.table("studyRecords").add(r);
    }

    private void collected(int courseId) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", 1);
        c.addProperty("courseId", courseId);
        c.addProperty("addTime", "2026-12-01 09:00:00");
        server.table("collections").add(c);
    }

    private static void menu(int id) {
        // The filter menu is a PopupWindow, so the item is found in the latest one the application
        // shows, not in the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(id).performClick();
        idle();
    }

    /** The screens reload 2000 ms after a refresh or load-more round starts. */
    private static void idle() {
        // 2500 ms leaves 500 ms of margin past the 2000 ms reload delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void myCoursesByTypeAndFinishedStateAndResumeTheLastOne() throws Exception {
        collected(3);
        studied(3, 109, 600);
        final MyCourseActivity my = Mine.start(Mine.click(Mine.openTab().findViewById(R.id.my_course)));
        final RecyclerView grid = my.findViewById(R.id.recyclerview);
        // required courses 1 and 2, and the chosen course 3
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // The last-studied line names course 3's first lesson from the single record for kpoint
        // 109.
        assertEquals("Excel 实战技巧 第1节", Backend.text(my, R.id.stuied_course));
        Mine.click(my.findViewById(R.id.required_relat));
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        Mine.click(my.findViewById(R.id.choosed_relat));
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 1);

        Mine.click(my.findViewById(R.id.choose_type));
        menu(R.id.menu3);
        // With only kpoint 109 studied, no course passes the menu3 filter and the empty view
        // shows.
        Backend.waitFor(() -> my.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        studied(3, 110, 600);
        Mine.click(my.findViewById(R.id.choose_type));
        menu(R.id.menu2);
        // menu2 is loaded and answered in between, so the second menu3 load runs with the
        // kpoint-110 record present; course 3 then shows as the single item.
        Backend.answered();
        Mine.click(my.findViewById(R.id.choose_type));
        menu(R.id.menu3);
        Backend.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 1);

        Intent resume = Mine.click(my.findViewById(R.id.go_on));
        assertEquals(CourseDetailsActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(3, resume.getIntExtra("courseId", 0));
        // Resume opens course 3 at kpoint 110, the record added last.
        assertEquals(110, resume.getIntExtra("kpointId", 0));
    }

    @Test
    public void aCoursePickedFromTheLibraryIsJoinedAndListed() throws Exception {
        for (com.google.gson.JsonElement course : server.table("courses")) {
            // Dropping every course's required flag leaves the posted-course screen with nothing
            // to show.
            course.getAsJsonObject().remove("required");
        }
        Mine.openTab();
        // as a "my courses" system message opens it
        final PostCourseActivity post = Mine.open(Robolectric.buildActivity(PostCourseActivity.class));
        final RecyclerView grid = post.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> post.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        assertEquals("目前没有符合您需求的课程", Backend.text(post, R.id.none_text));

        final ToChooseCourseActivity library = Mine.start(Mine.click(post.findViewById(R.id.to_choose_course)));
        final RecyclerView courses = library.findViewById(R.id.course_list_view);
        Backend.waitFor(() -> courses.getChildCount() > 0);
        Intent page = Mine.click(courses.getChildAt(0));
        assertEquals(CourseDetailsActivity.class.getName(), page.getComponent().getClassName());
        int courseId = page.getIntExtra("courseId", 0);

        CourseDetailsActivity detail = Mine.start(page);
        // Idling 600 ms first gets the new screen's first tap past the click debounce.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Mine.click(detail.findViewById(R.id.add_course));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Joining a course writes a collections row for it, and that row is what the posted-course
        // screen lists on return.
        Backend.waitFor(() -> server.where("collections", "courseId", courseId).size() == 1);

        Mine.back(post);
        Backend.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void favouritesAreListedOpenedAndRemoved() throws Exception {
        collected(3);
        collected(4);
        final MyCollectActivity favourites = Mine.start(Mine.click(Mine.openTab().findViewById(R.id.my_collect)));
        final ListView list = favourites.findViewById(R.id.course_listview);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        // newest first
        assertEquals("商务沟通艺术", ((TextView) row.findViewById(R.id.course_name)).getText().toString());

        list.performItemClick(row, 0, 0);
        Intent page = shadowOf(favourites).getNextStartedActivity();
        assertEquals(4, page.getIntExtra("courseId", 0));

        row.findViewById(R.id.menu_delete).performClick();
        Backend.waitFor(() -> "取消成功".equals(Backend.lastToast()));
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        // Removing the favourite deletes course 4's row on the server, leaving course 3's.
        assertEquals(1, server.where("collections", "userId", 1).size());
        assertEquals(3, server.where("collections", "userId", 1).get(0).get("courseId").getAsInt());
    }

    @Test
    public void studyRecordsAreListedNewestFirst() throws Exception {
        final StudyRecordActivity records = Mine.start(Mine.click(Mine.openTab().findViewById(R.id.study_record)));
        Backend.waitFor(() -> records.findViewById(R.id.none).getVisibility() == View.VISIBLE);

        studied(3, 109, 300);
        studied(4, 112, 200);
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh();
        // The idle runs the refresh past its reload delay; the wait below also requires both rows
        // to be laid out before the first child is read.
        idle();
        final RecyclerView list = records.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View first = list.getChildAt(0);
        // The course-4 record was added last and comes first; its kpoint 112 is shown as that
        // course's first lesson.
        assertEquals("商务沟通艺术", ((TextView) first.findViewById(R.id.course_name)).getText().toString());
        assertEquals("第1节", ((TextView) first.findViewById(R.id.kpoint_name)).getText().toString());
        assertEquals(4, Mine.click(first).getIntExtra("courseId", 0));
    }

    @Test
    public void onlineStatisticsPageSumsTheUsersStudy() throws Exception {
        studied(3, 109, 600);
        studied(3, 110, 600);
        StaticActivity statistics = Mine.start(Mine.click(Mine.openTab().findViewById(R.id.online_statistics)));
        String url = shadowOf((WebView) statistics.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The page is loaded with the saved token as a query parameter, so the server knows whose
        // study to sum.
        assertEquals(Address.TONGJI + "?token=" + DemoApplication.getInstance().iSharedPreferences.getString("token"), url);
        String page = Mine.http(url);
        // Two 600 s records on course 3 give 1200 s, that is 20 minutes, and both kpoints make
        // course 3 one studied and one finished course; the page is the assertion message, so a
        // failure prints it.
        assertTrue(page, page.contains("学习课程：1门") && page.contains("完成课程：1门") && page.contains("学习时长：20分钟"));
    }
}
