/*
 * Follows the achievement screens from the mine tab to one homework answer. One path goes through
 * the user's own plans and a plan's homework, the other through everyone's task list and a plan's
 * answers by all users. The Train helpers open the tab, return the intent a clicked view started
 * and build the activity for that intent, and tearDown calls Train.closeAll after each test. Lists
 * load asynchronously, so each screen waits on Backend.count for its recyclerview before any row
 * is read.
 */
package com.gardarix.train;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.HomeChengguoTaskActivity;
import com.gardarix.app.HomeWorkAnswerActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MineChengGuoActivity;
import com.gardarix.app.MineChengGuoHomeWorkActivity;
import com.gardarix.app.MoreChengGuoActivity;
import com.gardarix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** My achievements and everyone's, down to one homework answer. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included.
        Train.closeAll();
    }

    @Test
    public void myAndEveryonesAchievementsOpenTheAnswers() throws Exception {
        MainActivity main = Train.mineTab();
        final MineChengGuoActivity mine = Train.start(Train.click(main.findViewById(R.id.my_chengguo)));
        // The screen is captured as final so the wait lambda can read it while the list loads.
        Backend.waitFor(() -> Backend.count(mine.getWindow().getDecorView(), R.id.recyclerview) == 1);
        RecyclerView plans = mine.findViewById(R.id.recyclerview);
        assertEquals("新员工入职考核", Backend.text(Backend.row(plans, 0), R.id.chengguo_name));
        Intent i = Train.click(Backend.row(plans, 0));
        assertEquals(MineChengGuoHomeWorkActivity.class.getName(), i.getComponent().getClassName());
        final MineChengGuoHomeWorkActivity homework = Train.start(i);
        Backend.waitFor(() -> Backend.count(homework.getWindow().getDecorView(), R.id.recyclerview) == 1);
        i = Train.click(Backend.row((RecyclerView) homework.findViewById(R.id.recyclerview), 0));
        assertEquals(HomeWorkAnswerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("入职心得", i.getStringExtra("name"));
        // recordId 1 is the user's own record, and from=own marks the answer screen as opened from
        // the user's achievements.
        assertEquals(1, i.getIntExtra("recordId", 0));
        assertEquals("own", i.getStringExtra("from"));

        // everyone's: the task list, then the plan's homework by everyone, newest first
        i = Train.click(mine.findViewById(R.id.right_layout));
        final HomeChengguoTaskActivity all = Train.start(i);
        Backend.waitFor(() -> Backend.count(all.getWindow().getDecorView(), R.id.recyclerview) == 1);
        i = Train.click(Backend.row((RecyclerView) all.findViewById(R.id.recyclerview), 0));
        assertEquals(MoreChengGuoActivity.class.getName(), i.getComponent().getClassName());
        final MoreChengGuoActivity shared = Train.start(i);
        // The plan name arrives as the screen title and can be read before the list loads.
        assertEquals("新员工入职考核", Backend.text(shared, R.id.title_text));
        Backend.waitFor(() -> Backend.count(shared.getWindow().getDecorView(), R.id.recyclerview) == 2);
        RecyclerView rows = shared.findViewById(R.id.recyclerview);
        // 李四's record comes first, and tapping it opens record 2 with from=other.
        assertEquals("李四", Backend.text(Backend.row(rows, 0), R.id.chengguo_user));
        i = Train.click(Backend.row(rows, 0));
        assertEquals(2, i.getIntExtra("recordId", 0));
        assertEquals("other", i.getStringExtra("from"));
    }

    @Test
    public void noHomeworkHandedInShowsTheEmptyText() throws Exception {
        Backend.logIn("zhangsan");
        // Removing the first homework record before any screen is built makes zhangsan's list come
        // back empty.
        server.table("homeworkRecords").remove(0);
        // Built directly rather than through the mine tab, which is why this test logs in itself.
        final MineChengGuoActivity mine = Train.open(Robolectric.buildActivity(MineChengGuoActivity.class));
        // The empty text shows and the list is hidden once the empty answer is handled.
        Backend.waitFor(() -> mine.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.recyclerview).getVisibility());
    }
}
