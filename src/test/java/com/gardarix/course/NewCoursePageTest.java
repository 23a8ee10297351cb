package com.gardarix.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.fragment.AudioListFragment;
import com.gardarix.fragment.FragmentController;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import static com.gardarix.course.Ui.className;
import static com.gardarix.course.Ui.idle;
import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 8: the audio tab's course page, with collect / uncollect and exchange for points. */
@RunWith(RobolectricTestRunner.class)
public class NewCoursePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        FragmentController.onDestroy();
    }

    /** Opens the first audio course (商务沟通艺术, 200 points) from the audio tab. */
    private static NewCourseDetailActivity openFromAudioTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.course_button).performClick();
        idle(0);
        View tab = Ui.fragment(main, AudioListFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.course_list_view);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 0).performClick();
        Intent intent = Ui.nextStarted();
        assertEquals(NewCourseDetailActivity.class.getName(), className(intent));
        NewCourseDetailActivity page = Robolectric.buildActivity(NewCourseDetailActivity.class, intent).setup().get();
        Backend.answered("/app/course/info");
        return page;
    }

    private static String shownText(NewCourseDetailActivity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static void exchange(NewCourseDetailActivity page) {
        page.findViewById(R.id.add_course).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兑换该课程需要200积分，是否兑换？", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        idle(500);
    }

    @Test
    public void collectUncollectAndExchangeForPoints() throws Exception {
        Backend.logIn("zhangsan");
        NewCourseDetailActivity page = openFromAudioTab();
        assertEquals("收藏", shownText(page, R.id.collect));

        page.findViewById(R.id.to_collect).performClick();
        Backend.waitFor(() -> shownText(page, R.id.collect).equals("已收藏"));
        assertEquals(4, server.where("collections", "userId", 1).get(0).get("courseId").getAsInt());
        idle(500);
        page.findViewById(R.id.to_collect).performClick();
        Backend.waitFor(() -> shownText(page, R.id.collect).equals("收藏"));
        assertTrue(server.where("collections", "userId", 1).isEmpty());

        exchange(page);
        Backend.waitFor(() -> "兑换成功".equals(Backend.lastToast()));
        assertEquals("已兑换", shownText(page, R.id.add_course));
        assertEquals(300, server.find("users", "id", 1).get("points").getAsInt());
        List<JsonObject> records = server.where("pointRecords", "userId", 1);
        assertEquals(-200, records.get(records.size() - 1).get("amount").getAsInt());
    }

    @Test
    public void exchangeIsRefusedWhenThePointsDoNotCoverIt() throws Exception {
        Backend.logIn("lisi");
        NewCourseDetailActivity page = openFromAudioTab();
        exchange(page);
        Backend.waitFor(() -> "兑换失败".equals(Backend.lastToast()));
        assertEquals("兑换课程", shownText(page, R.id.add_course));
        assertEquals(20, server.find("users", "id", 2).get("points").getAsInt());
        assertEquals(1, server.where("pointRecords", "userId", 2).size());
        // The back button hands the list a result.
        page.findViewById(R.id.detail_back).performClick();
        assertTrue(page.isFinishing());
    }
}
