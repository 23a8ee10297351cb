/*
 * Covers the questionnaire screens. QAActivity lists tests to do and tests done in two pager tabs,
 * QAStartActivity takes one and hands it in, and QAReportActivity shows a finished one. The tests
 * tap the indicator to reach a tab, capture the intents the screens start and build the next
 * screen from them, and read the stub server's testRecords. Unlike the exam, the timer here counts
 * up from 0, elapsed seconds arrive by update broadcast, and the score appears in a dialog right
 * after hand-in.
 */
package com.gardarix.exam;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.google.gson.JsonObject;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.gardarix.exam.Screens.answerDialog;
import static com.gardarix.exam.Screens.choose;
import static com.gardarix.Backend.count;
import static com.gardarix.exam.Screens.count;
import static com.gardarix.exam.Screens.dialogTitle;
import static com.gardarix.exam.Screens.idle;
import static com.gardarix.exam.Screens.nextStarted;
import static com.gardarix.exam.Screens.page;
import static com.gardarix.Backend.row;
import static com.gardarix.exam.Screens.tapRow;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tests to do and done, taking one and handing it in, and its report. */
@RunWith(RobolectricTestRunner.class)
public class QATest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** The list of a tab of the test screen, tapped on the indicator: 0 to do, 1 done. */
    private static ListView tab(QAActivity screen, int i) {
        ((CommonNavigator) ((ViewGroup) screen.findViewById(R.id.magic_indicator)).getChildAt(0))
                .getTitleContainer().getChildAt(i).performClick();
        // page() also sets the pager to i, then the list is read from that page's fragment view.
        return (ListView) page((ViewPager) screen.findViewById(R.id.view_pager), i).findViewById(R.id.list_view);
    }

    private static QAStartActivity open(Intent intent) throws Exception {
        QAStartActivity screen = Robolectric.buildActivity(QAStartActivity.class, intent).setup().get();
        // Waits for the total question count to appear, the same readiness sign the exam test
        // uses.
        Backend.waitFor(() -> !text(screen, R.id.total_questions_position).isEmpty());
        return screen;
    }

    @Test
    public void aTestTakenFromTheListIsScoredAtOnceAndMovesToDone() throws Exception {
        QAActivity lists = Robolectric.buildActivity(QAActivity.class).setup().get();
        assertEquals("问卷", text(lists, R.id.title_text));
        ListView todo = tab(lists, 0);
        // Each tab loads its own list: one test to do and one done at the start.
        Backend.waitFor(() -> count(todo) == 1);
        assertEquals("新员工入职测试", text(row(todo, 0), R.id.exam_name));
        assertEquals("截止时间:2026-12-31 18:00:00", text(row(todo, 0), R.id.exam_time));
        ListView done = tab(lists, 1);
        Backend.waitFor(() -> count(done) == 1);
        // Tapping the row only records the start intent, so the test builds QAStartActivity from
        // it.
        tapRow(todo, 0);
        Intent start = nextStarted();
        assertEquals(1, start.getIntExtra("paperId", 0));

        QAStartActivity screen = open(start);
        assertEquals("新员工入职测试", text(screen, R.id.title_text));
        // Type and positions joined: question 1 of 3 overall.
        assertEquals("单选题 (1/1)1/3", text(screen, R.id.question_type) + text(screen, R.id.current_question_position)
                + text(screen, R.id.total_question_position) + text(screen, R.id.current_questions_position)
                + text(screen, R.id.total_questions_position));
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("counts up", 0, timer.getIntExtra("totalTime", -1));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        choose(page(pager, 0), 0);              // A, right (30)
        choose(page(pager, 1), 0);              // A only, wrong (A,B)
        ((EditText) page(pager, 2).findViewById(R.id.edit_text)).setText("诚信为本");  // right (30)
        // find returns the paper's test record, whose answers map fills as each upload lands.
        JsonObject answers = server.find("testRecords", "paperId", 1).getAsJsonObject("answers");
        // Typing uploads without a tap, so the test waits for the third answer's text.
        Backend.waitFor(() -> answers.size() == 3 && answers.get("103").getAsString().equals("诚信为本"));
        assertEquals("{\"101\":\"A\",\"102\":\"A\",\"103\":\"诚信为本\"}", answers.toString());

        // The right image opens the sheet. Tapping cell 0 returns to the first question and closes
        // the sheet.
        screen.findViewById(R.id.right_image).performClick();
        GridView sheet = screen.findViewById(R.id.sheet_grid_view);
        assertEquals(3, sheet.getAdapter().getCount());
        sheet.performItemClick(null, 0, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.sheet_layout).getVisibility());

        // Sends the timer's update broadcast by hand with 42 elapsed seconds. idle(0) lets the
        // receiver run on the main looper before hand-in.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("update").putExtra("currentTime", 42));
        idle(0);
        screen.findViewById(R.id.qa_start).performClick();
        assertEquals("是否交卷", dialogTitle());
        answerDialog(true);
        Backend.waitFor(() -> dialogTitle().startsWith("您的评分为"));
        // 30 for question 1, nothing for the half-right multiple choice and 30 for the text: 60 in
        // all.
        assertEquals("您的评分为60分", dialogTitle());
        JsonObject record = server.find("testRecords", "paperId", 1);
        assertEquals(1, record.get("status").getAsInt());
        // answerTime holds the last broadcast value, 42.
        assertEquals(42, record.get("answerTime").getAsInt());
        answerDialog(true);
        assertTrue(screen.isFinishing());

        // The lists reload on the refresh event, after the pull delay.
        idle(2000);
        // The handed-in test leaves the to-do list and goes to row 0 of the done list, which now
        // holds 2.
        Backend.waitFor(() -> count(todo) == 0 && count(done) == 2);
        assertEquals("新员工入职测试", text(row(done, 0), R.id.exam_name));
        assertEquals("60", text(row(done, 0), R.id.code));
        // 42 seconds shows as 0 minutes 42 seconds.
        assertEquals("时长：0分42秒", text(row(done, 0), R.id.exam_duration));
    }

    @Test
    public void theDoneTabOpensTheReportWithScoreAndRemark() throws Exception {
        QAActivity lists = Robolectric.buildActivity(QAActivity.class).setup().get();
        ListView done = tab(lists, 1);
        Backend.waitFor(() -> count(done) == 1);
        assertEquals("培训满意度测试", text(row(done, 0), R.id.exam_name));
        // Minutes and seconds are shown without zero padding.
        assertEquals("时长：1分5秒", text(row(done, 0), R.id.exam_duration));
        assertEquals("完成时间:2026-11-03 10:01:05", text(row(done, 0), R.id.exam_time));
        tapRow(done, 0);
        Intent intent = nextStarted();
        // A done row opens the report, not the test itself.
        assertEquals(QAReportActivity.class.getName(), intent.getComponent().getClassName());

        QAReportActivity report = Robolectric.buildActivity(QAReportActivity.class, intent).setup().get();
        assertEquals("培训满意度测试", text(report, R.id.title_text));
        Backend.waitFor(() -> !text(report, R.id.score).isEmpty());
        assertEquals("100", text(report, R.id.score));
        // trim drops surrounding whitespace from the remark before comparing.
        assertEquals("共1题，答对1题", text(report, R.id.remark).trim());
    }

    @Test
    public void leavingATestAsksFirstAndHandsNothingIn() throws Exception {
        // Opened directly by paperId, without going through the list.
        QAStartActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), QAStartActivity.class)
                .putExtra("paperId", 1));
        screen.findViewById(R.id.back_layout).performClick();
        // This screen's leave dialog has its own title. Cancel keeps the screen, then back and
        // confirm close it.
        assertEquals("是否退出交卷", dialogTitle());
        answerDialog(false);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        answerDialog(true);
        assertTrue(screen.isFinishing());
        // Even a confirmed leave keeps status 0, so nothing is handed in.
        assertEquals(0, server.find("testRecords", "paperId", 1).get("status").getAsInt());
    }
}
