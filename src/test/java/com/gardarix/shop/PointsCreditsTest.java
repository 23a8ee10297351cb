/*
 * Checks the points and credits screens, their rule pages and the department rankings against the
 * stub server. setUp logs in zhangsan and each test builds its first screen directly; the private
 * open helper follows a click to the screen it starts, asserting the started class before building
 * that screen with the click's intent. Values are read through Backend's text, count, row and
 * loadedUrl helpers, with waitFor covering each screen's first server answer.
 */
package com.gardarix.shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.BMDBActivity;
import com.gardarix.app.BMPJActivity;
import com.gardarix.app.GradeRuleActivity;
import com.gardarix.app.GuideRanking;
import com.gardarix.app.MyGradeActivity;
import com.gardarix.app.MyInterActivity;
import com.gardarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.gardarix.Backend.count;
import static com.gardarix.Backend.loadedUrl;
import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My points and credits with their records and rules, and the department rankings. */
@RunWith(RobolectricTestRunner.class)
public class PointsCreditsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        Backend.logIn("zhangsan");
    }

    /** Clicks the view and opens the screen that the click starts. */
    private <T extends android.app.Activity> T open(View view, Class<T> type) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A wrong target fails here with both class names, before any screen is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pointsShowTheBalanceTheRecordsAndTheRules() throws Exception {
        MyInterActivity points = Robolectric.buildActivity(MyInterActivity.class).setup().get();
        View screen = points.findViewById(android.R.id.content);
        // The balance "500" showing means the points request was answered; the record list then
        // has 2 rows, row 0 the latest record.
        Backend.waitFor(() -> text(screen, R.id.all_score).equals("500"));
        assertEquals(2, count(screen, R.id.recyclerview));
        View latest = row((RecyclerView) points.findViewById(R.id.recyclerview), 0);
        assertEquals("完成课程《高效团队建设》", text(latest, R.id.integer_name));
        assertEquals("+50", text(latest, R.id.integer_score));

        GradeRuleActivity rules = open(points.findViewById(R.id.interge_rule), GradeRuleActivity.class);
        assertEquals("积分规则", text(rules.findViewById(android.R.id.content), R.id.title_text));
        // The rules screen is a web view: the points rules load "/app/user/integral/roles", the
        // credit rules "/app/user/credit/roles".
        assertTrue(loadedUrl(rules.findViewById(R.id.webView)).endsWith("/app/user/integral/roles"));
    }

    @Test
    public void creditsShowTotalsRankRecordsAndLeadOnToRulesAndRanking() throws Exception {
        MyGradeActivity credits = Robolectric.buildActivity(MyGradeActivity.class).setup().get();
        View screen = credits.findViewById(android.R.id.content);
        // The total 12 matches task credits 10 plus course-choice credits 2, and rank 1 is out of
        // 2 people in the company.
        Backend.waitFor(() -> text(screen, R.id.all_grade).equals("12"));
        assertEquals("10", text(screen, R.id.task_grade));
        assertEquals("2", text(screen, R.id.choose_course_grade));
        assertEquals("1", text(screen, R.id.paiming));
        assertEquals("在全公司 2 人中排第 1 名", text(screen, R.id.paiming_miaoshu));
        assertEquals("10", text(screen, R.id.ask_grade));
        View latest = row((RecyclerView) credits.findViewById(R.id.recyclerview), 0);
        assertEquals("高效团队建设", text(latest, R.id.course_title));
        assertEquals("+ 2", text(latest, R.id.score));

        GradeRuleActivity rules = open(credits.findViewById(R.id.grade_rule), GradeRuleActivity.class);
        assertEquals("学分规则", text(rules.findViewById(android.R.id.content), R.id.title_text));
        assertTrue(loadedUrl(rules.findViewById(R.id.webView)).endsWith("/app/user/credit/roles"));
        // Lets the rules screen's pending work run before the next click on the credits screen.
        shadowOf(Looper.getMainLooper()).idle();

        GuideRanking ranking = open(credits.findViewById(R.id.pai_hang), GuideRanking.class);
        View board = ranking.findViewById(android.R.id.content);
        Backend.waitFor(() -> text(board, R.id.rank).equals("1"));
        assertEquals("12", text(board, R.id.grade));
        // The ranking shows zhangsan first with 12 and holds 2 rows.
        assertEquals(2, count(board, R.id.listView));
    }

    @Test
    public void departmentsRankByAverageAndByPassRate() throws Exception {
        // lisi's credit 15 puts 销售部 first with an average of 15.0, ahead of 12.0 in the second
        // row.
        server.find("users", "account", "lisi").addProperty("credit", 15);
        BMPJActivity average = Robolectric.buildActivity(BMPJActivity.class).setup().get();
        RecyclerView avgList = average.findViewById(R.id.list_view);
        Backend.waitFor(() -> avgList.getAdapter().getItemCount() == 2);
        assertEquals("销售部", text(row(avgList, 0), R.id.group_name));
        assertEquals("15.0", text(row(avgList, 0), R.id.group_count));
        assertEquals("12.0", text(row(avgList, 1), R.id.group_count));

        // With lisi at 3, 培训部 ranks first at 100% and the other department shows 0%, so 3 counts
        // as not passing and 12 as passing.
        server.find("users", "account", "lisi").addProperty("credit", 3);
        BMDBActivity pass = Robolectric.buildActivity(BMDBActivity.class).setup().get();
        RecyclerView passList = pass.findViewById(R.id.list_view);
        Backend.waitFor(() -> passList.getAdapter().getItemCount() == 2);
        assertEquals("1", text(row(passList, 0), R.id.rank_text));
        assertEquals("培训部", text(row(passList, 0), R.id.group_name));
        assertEquals("100%", text(row(passList, 0), R.id.group_count));
        assertEquals("0%", text(row(passList, 1), R.id.group_count));
    }
}
