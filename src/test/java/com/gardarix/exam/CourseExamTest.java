/*
 * Opens the course exam screen directly with the extras the course directory sends, answers its
 * two questions by tapping options and hands the paper in. Each answer is checked on the stub
 * server as soon as it is chosen, before hand-in, and the hand-in is checked through the exam
 * record the server stores for kpoint 139.
 */
package com.gardarix.exam;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.CourseExamActivity;
import com.gardarix.app.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.gardarix.exam.Screens.answerDialog;
import static com.gardarix.exam.Screens.choose;
import static com.gardarix.exam.Screens.dialogTitle;
import static com.gardarix.exam.Screens.idle;
import static com.gardarix.exam.Screens.page;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;

/** A course exam opened from the course directory, answered and handed in. */
@RunWith(RobolectricTestRunner.class)
public class CourseExamTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server handle is kept to query the answer and record tables.
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    @Test
    public void courseExamIsAnsweredAndHandedIn() throws Exception {
        // The directory's QUESTION lesson of course 1 (kpoint 139), with the extras it sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseExamActivity.class)
                .putExtra("kpointId", 139).putExtra("courseId", 1).putExtra("courseName", "课程考试");
        CourseExamActivity screen = Robolectric.buildActivity(CourseExamActivity.class, intent).setup().get();
        assertEquals("课程考试", text(screen, R.id.title_text));
        // The total reads "/2" only once the questions have loaded, so this waits for the paper.
        Backend.waitFor(() -> text(screen, R.id.total_questions_position).equals("/2"));
        // The type label, the current position and the total are separate views, joined here.
        assertEquals("单选题 (1/2)", text(screen, R.id.question_type) + text(screen, R.id.current_question_position)
                + text(screen, R.id.total_question_position));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        View first = page(pager, 0);
        // Screens.idle(0) runs before the page's views are read.
        idle(0);
        assertEquals("高效团队的首要特征是？", text(first, R.id.name));
        choose(first, 1);                        // B, right
        View second = page(pager, 1);
        idle(0);
        // The type view holds only the label up to the open parenthesis; the numbers are in the
        // other two views.
        assertEquals("多选题 (", text(screen, R.id.question_type));
        // C is tapped before A, and the stored answer keeps that tap order as "C,A".
        choose(second, 2, 0);                    // C,A, right as a set
        // Waiting for the second answer makes the count of 2 rows for user 1 final, with the first
        // stored as B.
        Backend.waitFor(() -> server.where("courseExamAnswers", "answer", "C,A").size() == 1);
        assertEquals(2, server.where("courseExamAnswers", "userId", 1).size());
        assertEquals(1, server.where("courseExamAnswers", "answer", "B").size());

        // Submitting only opens a confirmation dialog; answerDialog(true) confirms it, after which
        // the screen finishes.
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("是否交卷", dialogTitle());
        answerDialog(true);
        Backend.waitFor(screen::isFinishing);
        assertEquals("提交成功", Backend.lastToast());
        JsonObject record = server.find("courseExamRecords", "kpointId", 139);
        // Both answers are right, so the record has 2 correct and a score of 100.
        assertEquals(2, record.get("correctNum").getAsInt());
        assertEquals(100, record.get("score").getAsInt());
    }
}
