/*
 * Tests for the exam screens reached from the main screen's mine tab. One test taps the mine
 * entries and checks which activity each starts, using Screens.nextStarted, which returns the next
 * started intent or null when none is left. The others open ExamActivity, check the statistics
 * from the seed data, switch tabs through the indicator, and tap rows to check the intent each row
 * starts. The paging test adds papers to the stub server before the screen loads, so the to-take
 * list needs a second page.
 */
package com.gardarix.exam;

import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.fragment.FragmentController;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.gardarix.Backend.count;
import static com.gardarix.exam.Screens.count;
import static com.gardarix.exam.Screens.idle;
import static com.gardarix.exam.Screens.nextStarted;
import static com.gardarix.exam.Screens.page;
import static com.gardarix.Backend.row;
import static com.gardarix.exam.Screens.tapRow;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Exam statistics, the exams still to take and the exam history, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {
    /**
     * Kept so the paging test can add papers before the screen loads them.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** The list of a tab of the exam screen, tapped on the indicator: 0 to take, 1 history. */
    private static ListView tab(ExamActivity screen, int i) {
        ((CommonNavigator) ((ViewGroup) screen.findViewById(R.id.magic_indicator)).getChildAt(0))
                .getTitleContainer().getChildAt(i).performClick();
        // The page is looked up after the title tap, so the list read belongs to the tab just
        // selected.
        return (ListView) page((ViewPager) screen.findViewById(R.id.view_pager), i).findViewById(R.id.list_view);
    }

    @Test
    public void mineTabOpensExamsAndTests() throws Exception {
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.my_button).performClick();
        idle(0);
        // Drains the intents the main screen started by itself, so the next nextStarted returns
        // the one from tapping my_exam.
        while (nextStarted() != null) {
            // what the main screen opened on its own
        }
        main.findViewById(R.id.my_exam).performClick();
        assertEquals(ExamActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(0);
        main.findViewById(R.id.my_question).performClick();
        assertEquals(QAActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void statisticsAndBothListsOpenTheirScreens() throws Exception {
        ExamActivity screen = Robolectric.buildActivity(ExamActivity.class).setup().get();
        // Seed: zhangsan handed in paper 2 with 50 of 100 (pass line 60), lisi with 100.
        Backend.waitFor(() -> text(screen, R.id.exam_join).equals("1"));
        assertEquals("2", text(screen, R.id.exam_ranking));
        assertEquals("0", text(screen, R.id.exam_pass));
        assertEquals("0%", text(screen, R.id.exam_proportion));
        assertEquals("50", text(screen, R.id.exam_average));

        ListView todo = tab(screen, 0);
        // The seed has two papers still to take.
        Backend.waitFor(() -> count(todo) == 2);
        assertEquals("安全生产知识考试", text(row(todo, 0), R.id.exam_name));
        assertEquals("时长: 30 分钟", text(row(todo, 0), R.id.exam_duration));
        assertEquals("截止时间: 2026-12-31 18:00:00", text(row(todo, 0), R.id.exam_time));
        // Tapping a to-take row starts ExamStartActivity with its paper id and "exam" as the
        // source.
        tapRow(todo, 0);
        Intent start = nextStarted();
        assertEquals(ExamStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(1, start.getIntExtra("paperId", 0));
        assertEquals("exam", start.getStringExtra("from"));

        ListView history = tab(screen, 1);
        Backend.waitFor(() -> count(history) == 1);
        View done = row(history, 0);
        assertEquals("团队管理测评", text(done, R.id.exam_name));
        // The recorded duration of 305 seconds is shown as 5 minutes 5 seconds.
        assertEquals("时长：5分5秒", text(done, R.id.exam_duration));
        assertEquals("交卷时间: 2026-11-02 09:05:05", text(done, R.id.exam_time));
        assertEquals("50", text(done, R.id.code));
        // Tapping a history row starts the report for that record id.
        tapRow(history, 0);
        Intent report = nextStarted();
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1, report.getIntExtra("recordId", 0));
    }

    @Test
    public void listsPageToTheEndAndAReportWaitsForItsPublishTime() throws Exception {
        // Ten copies of paper 3 with ids 4 to 13 make twelve papers to take; the first page shows
        // 10 of them.
        for (int i = 4; i <= 13; i++) {
            JsonObject paper = server.find("examPapers", "id", 3).deepCopy();
            paper.addProperty("id", i);
            paper.addProperty("name", "试卷" + i);
            server.table("examPapers").add(paper);
        }
        // A publish time far in the future makes the report for paper 2 not yet viewable.
        server.find("examPapers", "id", 2).addProperty("publishTime", "2099-01-01 08:00:00");
        ExamActivity screen = Robolectric.buildActivity(ExamActivity.class).setup().get();
        ListView todo = tab(screen, 0);
        Backend.waitFor(() -> count(todo) == 10);
        SmartRefreshLayout refresh = page((ViewPager) screen.findViewById(R.id.view_pager), 0)
                .findViewById(R.id.refreshLayout);
        // Loading more fetches the second page, which holds the last 2 papers, giving 12 rows with
        // paper 13 last.
        refresh.autoLoadmore();
        idle(2000);
        Backend.waitFor(() -> count(todo) == 12);
        assertEquals("试卷13", text(row(todo, 11), R.id.exam_name));
        // Once the last page is in, load-more is closed, so autoLoadmore returns false.
        assertFalse("the last page closes load-more", refresh.autoLoadmore());

        ListView history = tab(screen, 1);
        Backend.waitFor(() -> count(history) == 1);
        tapRow(history, 0);
        // No activity is started; the report is refused with a toast.
        assertNull(nextStarted());
        assertEquals("该报告未到查看日期，请等待通知", Backend.lastToast());
    }
}
