/*
 * Tests the plan detail screen: its progress, state and end time, which screen each task row
 * opens, and the introduction PDF. openPlan builds the intent from a plan id and name without
 * waiting for any load, so every caller waits on a view or list itself; CheckInTest reuses it.
 * Stub tables are changed before a plan is opened, seeding a sign record or moving a report's
 * publish time, to steer what the screen shows. An unknown plan id is checked to show the
 * backend's refusal as a toast.
 */
package com.gardarix.train;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.gardarix.Backend;
import com.gardarix.app.HomeWorkActivity;
import com.gardarix.app.HomeWorkAnswerActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.app.TrainIntrodActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.exam.ExamReportActivity;
import com.gardarix.exam.ExamStartActivity;
import com.gardarix.exam.QAReportActivity;
import com.gardarix.exam.QAStartActivity;
import com.gardarix.zxing.commom.CaptureActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A plan, its tasks routed by type, and its introduction. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {
    /**
     * Backend handle whose tables are seeded before a plan is opened.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    @After
    public void tearDown() {
        Train.closeAll();
    }

    static TrainDetailsActivity openPlan(int planId, String name) throws Exception {
        Intent intent = new Intent().setClassName("com.gardarix.app", TrainDetailsActivity.class.getName());
        // planName may be null; the screen then takes its title from the backend, as the
        // ended-plan test shows.
        intent.putExtra("planId", planId).putExtra("planName", name);
        return Train.start(intent);
    }

    @Test
    public void planShowsProgressAndRoutesEachTaskByType() throws Exception {
        JsonObject signed = new JsonObject();
        signed.addProperty("userId", 1);
        signed.addProperty("signId", 1);
        // Seeded before the plan opens, so the sign task already counts as done on first load.
        server.table("signRecords").add(signed);
        final TrainDetailsActivity plan = openPlan(1, "安全生产培训");
        // one task of five counted (the document is not) is done
        Backend.waitFor(() -> Backend.text(plan, R.id.progress).equals("完成 20%"));
        assertEquals("进行中", Backend.text(plan, R.id.state_text));
        assertEquals("2099-12-31 18:00 结束", Backend.text(plan, R.id.time));
        RecyclerView tasks = plan.findViewById(R.id.train_course_list_view);
        assertEquals(6, tasks.getAdapter().getItemCount());
        // Row 4 is the sign task seeded above, so its progress reads as done.
        assertTrue(Backend.text(Backend.row(tasks, 4), R.id.progress).contains("是"));

        // Rows 0 to 5 are course, exam, questionnaire, document, scan and homework, each routed to
        // its own screen.
        Intent i = Train.click(Backend.row(tasks, 0));
        assertEquals(CourseDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("courseId", 0));
        i = Train.click(Backend.row(tasks, 1));
        assertEquals(ExamStartActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("paperId", 0));
        assertEquals(1, i.getIntExtra("planId", 0));
        assertEquals("train", i.getStringExtra("from"));
        i = Train.click(Backend.row(tasks, 2));
        assertEquals(QAStartActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("paperId", 0));
        i = Train.click(Backend.row(tasks, 3));
        assertEquals(LoadPDFActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("/files/manual.pdf", i.getStringExtra("url"));
        // The scan task only opens the scanner; no extras are checked.
        assertEquals(CaptureActivity.class.getName(), Train.click(Backend.row(tasks, 4)).getComponent().getClassName());
        i = Train.click(Backend.row(tasks, 5));
        assertEquals(HomeWorkActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("id", 0));
        assertEquals(1, i.getIntExtra("planId", 0));

        // the introduction: the plan's PDF, downloaded and shown
        i = Train.click(plan.findViewById(R.id.right_text));
        assertEquals("/files/manual.pdf", i.getStringExtra("url"));
        final TrainIntrodActivity intro = Train.start(i);
        assertEquals("安全生产培训", Backend.text(intro, R.id.title_text));
        final ViewGroup root = intro.findViewById(R.id.remote_pdf_root);
        // the pager replaces the progress bar
        Backend.waitFor(() -> root.getChildCount() == 1 && root.getChildAt(0) instanceof RemotePDFViewPager);
    }

    @Test
    public void endedPlanOpensReportsAndGradedAnswerUntilReportDate() throws Exception {
        // Null name so the title must come from the backend.
        final TrainDetailsActivity plan = openPlan(2, null);
        Backend.waitFor(() -> Backend.text(plan, R.id.title_text).equals("新员工入职考核"));
        assertEquals("已结束", Backend.text(plan, R.id.state_text));
        RecyclerView tasks = plan.findViewById(R.id.train_course_list_view);
        Intent i = Train.click(Backend.row(tasks, 0));
        assertEquals(ExamReportActivity.class.getName(), i.getComponent().getClassName());
        // Once the plan has ended, exam and questionnaire rows open their reports by recordId
        // instead of starting.
        assertEquals(1, i.getIntExtra("recordId", 0));
        i = Train.click(Backend.row(tasks, 1));
        assertEquals(QAReportActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("recordId", 0));
        i = Train.click(Backend.row(tasks, 2));
        assertEquals(HomeWorkAnswerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("id", 0));
        assertEquals(1, i.getIntExtra("recordId", 0));
        // The homework row opens the viewer's own graded answer.
        assertEquals("own", i.getStringExtra("from"));

        // a report published later is held back
        server.where("tasks", "planId", 2).get(0).addProperty("examPublicTime", "2099-01-01 09:00");
        final TrainDetailsActivity again = openPlan(2, null);
        // Wait for all three tasks so row 0 exists before clicking.
        Backend.waitFor(() -> again.entityPublicList.size() == 3);
        // No screen is started, only the toast below.
        assertNull(Train.click(Backend.row((RecyclerView) again.findViewById(R.id.train_course_list_view), 0)));
        assertEquals("该报告未到查看日期，请等待通知", Backend.lastToast());
    }

    @Test
    public void unknownPlanShowsTheRefusal() throws Exception {
        // Plan 99 does not exist; the screen shows the backend's message as a toast.
        openPlan(99, "?");
        Backend.waitFor(() -> "任务不存在".equals(Backend.lastToast()));
    }
}
