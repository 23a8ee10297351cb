/*
 * Checks the report screen for record 1, where one of two answers is right, giving 50 of 100,
 * below the pass line. The answer grid colours each cell green or red, and both the analysis
 * button and a grid cell start LookParserActivity with the record id and a question number. The
 * parser screen opens at that number and shows the right answer, the user's answer in green or
 * red, and the analysis. A second test opens lisi's record as zhangsan and expects a refusal toast
 * and an empty pager.
 */
package com.gardarix.exam;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.gardarix.exam.Screens.nextStarted;
import static com.gardarix.exam.Screens.page;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The exam report, scored from the recorded answers, and the answers reviewed with analysis. */
@RunWith(RobolectricTestRunner.class)
public class ExamReportTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.logIn("zhangsan");
    }

    private static int cellColor(GridView grid, int i) {
        // The cell view is built from the adapter, not from the laid-out grid, and its text colour
        // is returned.
        return ((TextView) grid.getAdapter().getView(i, null, grid)).getCurrentTextColor();
    }

    @Test
    public void reportScoresTheRecordAndOpensTheAnalysisInTheSameOrder() throws Exception {
        // Seed record 1: paper 2 (single choice A right, true/false A right), zhangsan answered A and B.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamReportActivity.class).putExtra("recordId", 1);
        ExamReportActivity report = Robolectric.buildActivity(ExamReportActivity.class, intent).setup().get();
        // The score view is empty until the record has loaded.
        Backend.waitFor(() -> !text(report, R.id.paper_score).isEmpty());
        assertEquals("团队管理测评", text(report, R.id.paper_name));
        assertEquals("2026-11-02 09:05:05", text(report, R.id.paper_time));
        // The score and the total are separate views, joined here.
        assertEquals("50/100", text(report, R.id.paper_score) + text(report, R.id.paper_all_score));
        assertEquals("0", text(report, R.id.tv1));
        assertEquals("50", text(report, R.id.tv2));
        assertEquals("50%", text(report, R.id.tv3));
        // Two questions, one right.
        assertEquals("共2道 你答对了1道", text(report, R.id.tv5));
        assertEquals("below the pass line", R.drawable.exam_report_pass_no,
                shadowOf(((ImageView) report.findViewById(R.id.paper_pass)).getDrawable()).getCreatedFromResId());
        GridView grid = report.findViewById(R.id.answer_grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 is the right answer in green and cell 1 the wrong one in red.
        assertEquals(Color.parseColor("#3ac569"), cellColor(grid, 0));
        assertEquals(Color.parseColor("#e74c3c"), cellColor(grid, 1));

        report.findViewById(R.id.look_parser).performClick();
        // The analysis button starts the parser at question 0; tapping grid cell 1 starts it at
        // question 1.
        assertEquals(0, nextStarted().getIntExtra("number", -1));
        grid.performItemClick(null, 1, 1);
        Intent look = nextStarted();
        assertEquals(LookParserActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(1, look.getIntExtra("recordId", 0));

        LookParserActivity parser = Robolectric.buildActivity(LookParserActivity.class, look).setup().get();
        Backend.waitFor(() -> text(parser, R.id.total_questions_position).equals("/2"));
        ViewPager pager = parser.findViewById(R.id.view_pager);
        // The pager opens at the number passed in the intent, here the second question.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("判断题 (2/2)", text(parser, R.id.question_type) + text(parser, R.id.current_question_position)
                + text(parser, R.id.total_question_position));
        View wrong = page(pager, 1);
        assertEquals("正确答案 : A", text(wrong, R.id.option_right_answer));
        assertEquals("你的答案 : B", text(wrong, R.id.my_answer));
        // A wrong answer is shown in red and a right one in green.
        assertEquals(Color.parseColor("#f16b6f"), ((TextView) wrong.findViewById(R.id.my_answer)).getCurrentTextColor());
        // A question with no analysis shows "无".
        assertEquals("无", text(wrong, R.id.question_parser));
        View right = page(pager, 0);
        assertEquals("你的答案 : A", text(right, R.id.my_answer));
        assertEquals(Color.parseColor("#34c569"), ((TextView) right.findViewById(R.id.my_answer)).getCurrentTextColor());
        // After page 0 is fetched, the header shows single choice again.
        assertEquals("单选题 (", text(parser, R.id.question_type));
    }

    @Test
    public void anotherUsersRecordIsRefused() throws Exception {
        // Record 2 is lisi's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookParserActivity.class)
                .putExtra("recordId", 2).putExtra("number", 0);
        LookParserActivity parser = Robolectric.buildActivity(LookParserActivity.class, intent).setup().get();
        // The refusal shows as a toast, and no question page is added to the pager.
        Backend.waitFor(() -> "记录不存在".equals(Backend.lastToast()));
        assertEquals(0, ((ViewPager) parser.findViewById(R.id.view_pager)).getChildCount());
    }
}
