/*
 * Drives the exam screen in Robolectric against the stub server. Each test opens ExamStartActivity
 * for a paper and waits until the paper has loaded. It then answers questions through the pager,
 * the answer sheet and dialogs, and checks the rows the screen writes to the server's examRecords,
 * read through record. Uploads finish after the taps that start them, so each check first waits
 * for the server state it needs. The first test follows a paper into ExamReportActivity, the
 * second covers leaving, a shared record and a refused paper, and the third runs TimeIntentService
 * through a one-minute countdown.
 */
package com.gardarix.exam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

import static com.gardarix.exam.Screens.answerDialog;
import static com.gardarix.exam.Screens.choose;
import static com.gardarix.exam.Screens.dialogTitle;
import static com.gardarix.exam.Screens.page;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Take an exam (every question type, answer sheet, leaving, countdown) and hand it in. */
@RunWith(RobolectricTestRunner.class)
public class ExamTakeTest {
    /**
     * Kept so the tests can query the exam records the screens write.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server and logs the test user in before each test, since every screen
        // here fetches its paper from that server.
        server = Backend.start();
        Backend.logIn("zhangsan");
    }

    /** The exam screen as the exam list opens it, once its paper has loaded. */
    private static ExamStartActivity open(int paperId) throws Exception {
        // The extras match what the exam list passes: paperId picks the paper, and from is set to
        // exam.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStartActivity.class)
                .putExtra("paperId", paperId).putExtra("from", "exam");
        ExamStartActivity screen = Robolectric.buildActivity(ExamStartActivity.class, intent).setup().get();
        // A non-empty total question count is the sign used here that the paper has loaded and its
        // pages can be tapped.
        Backend.waitFor(() -> !text(screen, R.id.total_questions_position).isEmpty());
        return screen;
    }

    private JsonObject record(int paperId) {
        // Returns the first of the paper's records whose userId is 1, or null if none exists yet,
        // so callers that chain get() on it assume the record was created.
        for (JsonObject r : server.where("examRecords", "paperId", paperId)) {
            if (r.get("userId").getAsInt() == 1) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void everyQuestionTypeIsRecordedAndTheHandedInPaperIsScored() throws Exception {
        ExamStartActivity screen = open(1);
        assertEquals("安全生产知识考试", text(screen, R.id.title_text));
        assertEquals("30:00", text(screen, R.id.right_text));
        // The five label parts joined: the question type, then positions, where 1/5 means question
        // 1 of 5.
        assertEquals("单选题 (1/4)1/5", text(screen, R.id.question_type) + text(screen, R.id.current_question_position)
                + text(screen, R.id.total_question_position) + text(screen, R.id.current_questions_position)
                + text(screen, R.id.total_questions_position));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        choose(page(pager, 0), 1);              // B, right
        choose(page(pager, 1), 2, 0);           // C then A: "C,A", right as a set
        // The type label follows the page shown: after the second page it has switched.
        assertEquals("多选题 (", text(screen, R.id.question_type));
        choose(page(pager, 2), 0);              // A, wrong (B)
        choose(page(pager, 3), 0, 1);           // A,B, wrong (A,B,C)
        View subjective = page(pager, 4);
        assertEquals("主观题 (", text(screen, R.id.question_type));
        // Subjective questions hide the option list and take their answer from the text field
        // instead.
        assertEquals(View.GONE, subjective.findViewById(R.id.option_list_view).getVisibility());
        ((EditText) subjective.findViewById(R.id.edit_text)).setText("先拔出保险销");
        // The answers map is keyed by question id, and record(1) exists here because the taps
        // above created it.
        JsonObject answers = record(1).getAsJsonObject("answers");
        // Typing uploads without a tap, so the test waits for all five answers and the typed text
        // before comparing the whole map.
        Backend.waitFor(() -> answers.size() == 5 && answers.get("1005").getAsString().equals("先拔出保险销"));
        // Answers are stored in tap order: C then A stays C,A, not sorted.
        assertEquals("{\"1001\":\"B\",\"1002\":\"C,A\",\"1003\":\"A\",\"1004\":\"A,B\",\"1005\":\"先拔出保险销\"}",
                answers.toString());

        // The answer sheet marks every question answered and leads back to one.
        ((CheckBox) screen.findViewById(R.id.sheet_button)).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sheet_layout).getVisibility());
        GridView sheet = screen.findViewById(R.id.sheet_grid_view);
        // One cell per question: five in all, with cell 2 labelled 3, so labels count from one.
        assertEquals(5, sheet.getAdapter().getCount());
        assertEquals("3", ((TextView) sheet.getAdapter().getView(2, null, sheet)).getText().toString());
        // Tapping cell 1 moves the pager to the second question and hides the sheet again.
        sheet.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.sheet_layout).getVisibility());

        ((CheckBox) screen.findViewById(R.id.submit_button)).performClick();
        // Handing in asks first. Confirming sends the paper and closes the screen.
        assertEquals("是否交卷", dialogTitle());
        answerDialog(true);
        Backend.waitFor(screen::isFinishing);
        assertEquals("提交成功", Backend.lastToast());
        // Status 1 marks a handed-in record. It stays 0 while the paper is only being answered, as
        // the next test checks.
        assertEquals(1, record(1).get("status").getAsInt());

        // The report scores the recorded answers: 3 of 5 right, 60 of 100, pass line 60.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamReportActivity.class)
                .putExtra("recordId", record(1).get("id").getAsInt());
        ExamReportActivity report = Robolectric.buildActivity(ExamReportActivity.class, intent).setup().get();
        // The score arrives from the server after the report opens, so the test waits for it
        // before reading the other fields.
        Backend.waitFor(() -> !text(report, R.id.paper_score).isEmpty());
        assertEquals("60", text(report, R.id.paper_score));
        assertEquals("20", text(report, R.id.tv1));
        assertEquals("40", text(report, R.id.tv2));
        assertEquals("60%", text(report, R.id.tv3));
        assertEquals("共5道 你答对了3道", text(report, R.id.tv5));
        // The pass image is identified by the drawable resource it was created from. A score of 60
        // meets the pass line of 60, so the pass image shows.
        assertEquals(R.drawable.exam_report_pass_yes,
                shadowOf(((ImageView) report.findViewById(R.id.paper_pass)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingAsksFirstAndAHandedInPaperTakesNoMoreAnswers() throws Exception {
        // One answer is recorded first, so the record exists before the screen is left.
        ExamStartActivity first = open(1);
        choose(page((ViewPager) first.findViewById(R.id.view_pager), 0), 0);
        Backend.waitFor(() -> record(1).getAsJsonObject("answers").size() == 1);

        // The back arrow and the system back key raise the same leave dialog. Cancelling keeps the
        // screen open, and confirming closes it.
        first.findViewById(R.id.back_layout).performClick();
        assertEquals("是否退出", dialogTitle());
        answerDialog(false);
        assertFalse(first.isFinishing());
        first.onBackPressed();
        answerDialog(true);
        assertTrue(first.isFinishing());
        assertEquals("leaving hands nothing in", 0, record(1).get("status").getAsInt());

        // Reopened, the paper continues the same record; handed in from a second screen, the
        // first can no longer answer.
        ExamStartActivity again = open(1);
        ExamStartActivity other = open(1);
        assertEquals(1, server.where("examRecords", "paperId", 1).size());
        // The sheet's own submit button hands in at once. The test answers no dialog before the
        // screen finishes.
        other.findViewById(R.id.sheet_submit).performClick();
        Backend.waitFor(other::isFinishing);
        // Answering on the older screen after hand-in is refused with a toast, and 1001 keeps the
        // A from the first tap.
        choose(page((ViewPager) again.findViewById(R.id.view_pager), 0), 1);
        Backend.waitFor(() -> "考试已交卷".equals(Backend.lastToast()));
        assertEquals("A", record(1).getAsJsonObject("answers").get("1001").getAsString());

        // A paper that does not exist is refused.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStartActivity.class)
                .putExtra("paperId", 99).putExtra("from", "exam");
        // open is not used here: its wait for a loaded paper does not apply to an unknown paper,
        // so the test waits for the toast instead.
        Robolectric.buildActivity(ExamStartActivity.class, intent).setup();
        Backend.waitFor(() -> "试卷不存在".equals(Backend.lastToast()));
    }

    @Test
    public void theCountdownHandsThePaperInAtTimeOut() throws Exception {
        // Paper 3 starts at 01:00, and the timer service gets totalTime 1, which gives the 60
        // ticks checked below.
        ExamStartActivity screen = open(3);
        assertEquals("01:00", text(screen, R.id.right_text));
        // The screen starts TimeIntentService itself. The test takes that intent from the shadow
        // application to run the service with it.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeIntentService.class.getName(), timer.getComponent().getClassName());
        assertEquals(1, timer.getIntExtra("totalTime", 0));

        final AtomicInteger lastTick = new AtomicInteger();
        // Keeps the currentTime of each update broadcast, so the value left at the end is the last
        // tick.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lastTick.set(intent.getIntExtra("currentTime", -1));
            }
        }, new IntentFilter("update"));
        Robolectric.buildService(TimeIntentService.class, timer).create().startCommand(0, 1);
        // The service ticks once a second on its own thread: a minute.
        for (int i = 0; i < 8 && !screen.isFinishing(); i++) {
            try {
                Backend.waitFor(screen::isFinishing);
            } catch (AssertionError stillRunning) {
                // wait on
            }
        }
        // At time out the screen hands in and finishes with no dialog answered, recording status 1
        // and testTime 60.
        assertTrue(screen.isFinishing());
        assertEquals("the last tick is the limit", 60, lastTick.get());
        assertEquals("00:00", text(screen, R.id.right_text));
        assertEquals(1, record(3).get("status").getAsInt());
        assertEquals(60, record(3).get("testTime").getAsInt());
    }
}
