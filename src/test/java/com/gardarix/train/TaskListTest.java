/*
 * Checks the "my tasks" screen opened from the mine tab. Its pages list plans by state, and the
 * type menu re-filters them through the backend request. pick opens the type popup and clicks one
 * of its items. names turns a page's list into a comma-joined string of plan titles, so whole
 * pages can be compared at once in waits. The test ends by opening a plan from a row and checking
 * the id and name passed on.
 */
package com.gardarix.train;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My tasks by state and type, from the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts the stub backend; no login is done here.
        Backend.start();
    }

    @After
    public void tearDown() {
        Train.closeAll();
    }

    @Test
    public void myTasksByStateFilteredByTypeOpenThePlan() throws Exception {
        MainActivity main = Train.mineTab();
        Intent intent = Train.click(main.findViewById(R.id.my_task));
        final TrainActivity tasks = Train.start(intent);
        assertEquals("我的任务", Backend.text(tasks, R.id.title_text));

        // not started / in progress pages, by the plans' times
        Backend.waitFor(() -> names(tasks.trainChildFragment).equals("年度满意度调研"));
        // A page lists its plans in the order the backend returns them.
        Backend.waitFor(() -> names(tasks.trainChildFragment1).equals("安全生产培训,管理者直播课,急救知识讲座"));

        // the type filter reaches the request: 考试 (2), then 任务 (1)
        tasks.viewPager.setCurrentItem(2);
        Backend.answered();
        pick(tasks, R.id.menu3);
        assertEquals("考试", Backend.text(tasks, R.id.type));
        Backend.waitFor(() -> names(tasks.trainChildFragment2).equals("新员工入职考核"));
        // With the exam filter the in-progress page is empty and shows its none message.
        Backend.waitFor(() -> names(tasks.trainChildFragment1).isEmpty()
                && tasks.trainChildFragment1.getView().findViewById(R.id.none).getVisibility() == View.VISIBLE);
        assertEquals("目前暂无进行中的任务", Backend.text(tasks.trainChildFragment1.getView(), R.id.none));
        Backend.answered();
        pick(tasks, R.id.menu2);
        Backend.waitFor(() -> names(tasks.trainChildFragment1).equals("安全生产培训,急救知识讲座"));
        Backend.waitFor(() -> names(tasks.trainChildFragment2).isEmpty());

        // a row opens the plan
        RecyclerView list = tasks.trainChildFragment1.getView().findViewById(R.id.listView);
        // The row's item view carries the click that opens the plan with its id and name.
        Intent plan = Train.click(Backend.row(list, 0).findViewById(R.id.item));
        assertEquals(TrainDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(1, plan.getIntExtra("planId", 0));
        assertEquals("安全生产培训", plan.getStringExtra("planName"));
    }

    private static void pick(TrainActivity tasks, int menuId) {
        // The type button lives in the window's decor view.
        pick(tasks.getWindow().getDecorView(), menuId);
    }

    private static void pick(View screen, int menuId) {
        Train.click(screen.findViewById(R.id.choose_type));
        // The type menu is a popup window, read as the latest one the app showed.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Train.click(menu.findViewById(menuId));
    }

    /** The plan names the page's list shows, comma-joined. */
    static String names(Fragment page) {
        // "-" while the view is missing, so waits for names or for an empty list keep polling.
        if (page.getView() == null) {
            return "-";
        }
        RecyclerView list = page.getView().findViewById(R.id.listView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // No leading comma: entries are separated by commas only.
            sb.append(i == 0 ? "" : ",").append(Backend.text(Backend.row(list, i), R.id.task_title));
        }
        return sb.toString();
    }
}
