/*
 * Tests sign-up for offline activities against the stub backend. The first test follows the
 * activity list through to the detail and the enrolment form. There it checks the form's local
 * validation and a successful sign-up that the detail and "my sign-ups" then reflect, and a second
 * attempt refused by the backend. Other tests page "my sign-ups", check that full and closed plans
 * disable the button, and take leave. The tests read signups rows from the stub server to confirm
 * what a submit stored. openDetail waits until the detail's sign-up button is visible, which only
 * happens once the plan has loaded.
 */
package com.gardarix.train;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.ActivitySignUpActivity;
import com.gardarix.app.ActivitySignUpDetailActivity;
import com.gardarix.app.ActivitySignUpListActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.QingJiaActivity;
import com.gardarix.app.R;
import com.gardarix.app.SignUpLibraryActivity;
import com.gardarix.fragment.SignUpZhuanTiFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up lists, a plan's sign-up detail, the enrolment form, leave. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Read for the signups rows each submission writes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Each test acts as the same logged-in user, whose profile pre-fills the form.
        Backend.logIn("zhangsan");
    }

    @After
    public void tearDown() {
        Train.closeAll();
    }

    private static ActivitySignUpDetailActivity openDetail(int planId) throws Exception {
        Intent intent = new Intent().setClassName("com.gardarix.app", ActivitySignUpDetailActivity.class.getName());
        final ActivitySignUpDetailActivity detail = Train.start(intent.putExtra("planId", planId));
        // The sign-up button turns visible only after the plan loads, so callers get a filled
        // screen.
        Backend.waitFor(() -> detail.findViewById(R.id.sign_up).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void aPlanFromTheActivityListIsSignedUpForAndListedInMySignUps() throws Exception {
        MainActivity main = Train.mineTab();
        final ActivitySignUpListActivity a = Train.start(Train.click(main.findViewById(R.id.sign_up_list)));
        assertEquals("活动列表", Backend.text(a, R.id.title_text));
        final ListView list = a.findViewById(R.id.list_view);
        // Five rows on the first page.
        Backend.waitFor(() -> list.getAdapter().getCount() == 5);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadmore();
        Train.idle(2100);
        Backend.waitFor(() -> list.getAdapter().getCount() == 6);
        // The list starts its screen through an item click, so it is read as the next started
        // activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySignUpDetailActivity.class.getName(), opened.getComponent().getClassName());
        final ActivitySignUpDetailActivity detail = Train.start(opened);
        Backend.waitFor(() -> detail.findViewById(R.id.sign_up).getVisibility() == View.VISIBLE);
        assertEquals("消防演练", Backend.text(detail, R.id.title));
        assertEquals("一号会议室", Backend.text(detail, R.id.address));
        assertEquals("限 30 人", Backend.text(detail, R.id.count));
        assertEquals("立即报名", Backend.text(detail, R.id.sign_up));
        Intent i = Train.click(detail.findViewById(R.id.sign_up));
        assertEquals(5, i.getIntExtra("planId", 0));
        final ActivitySignUpActivity form = Train.start(i);
        final RecyclerView items = form.findViewById(R.id.recyclerview);
        // Four form items; the first three are pre-filled from the user's profile.
        Backend.waitFor(() -> items.getAdapter().getItemCount() == 4);
        assertEquals("张三", answer(items, 0).getText().toString());
        assertEquals("13800000001", answer(items, 1).getText().toString());
        assertEquals("男", answer(items, 2).getText().toString());
        // A trailing asterisk marks a required item.
        assertEquals("姓名 *", Backend.text(Backend.row(items, 0), R.id.sign_up_name));

        View submit = form.findViewById(R.id.sign_up);
        // An empty required answer fails first, before the phone format is checked.
        answer(items, 1).setText("");
        Train.click(submit);
        assertEquals("请完成必填信息（ * ）", Backend.lastToast());
        // A five-digit number fails the phone check.
        answer(items, 1).setText("12345");
        Train.click(submit);
        assertEquals("请输入正确的手机号", Backend.lastToast());
        answer(items, 1).setText("13900000009");
        // The gender item accepts only the two listed values.
        answer(items, 2).setText("未知");
        Train.click(submit);
        assertEquals("请输入男女", Backend.lastToast());
        // All three refusals happened in the app, so no signups row was written.
        assertEquals(0, server.where("signups", "planId", 5).size());
        answer(items, 2).setText("女");
        Train.click(submit);
        Backend.waitFor(form::isFinishing);
        assertEquals("报名成功，请至主页“任务”中查看详情", Backend.lastToast());
        // Result code 2 tells the detail screen to reload.
        assertEquals(2, shadowOf(form).getResultCode());
        JsonObject row = server.where("signups", "planId", 5).get(0);
        // A sign-up is stored with status 1, the answers in form order, so index 1 is the phone.
        assertEquals(1, row.get("status").getAsInt());
        assertEquals("13900000009", row.getAsJsonArray("answers").get(1).getAsJsonObject().get("answer").getAsString());

        // back on the detail, which reloads: it now enters the task
        shadowOf(detail).receiveResult(i, 2, null);
        Backend.waitFor(() -> "进入任务".equals(Backend.text(detail, R.id.sign_up)));
        // my sign-ups lists the plan
        final SignUpLibraryActivity tabs = Train.start(Train.click(main.findViewById(R.id.my_sign_up)));
        // Polls until the fragment's first row shows the new state.
        Backend.waitFor(() -> "已报名".equals(Backend.text(Backend.row(mySignUps(tabs), 0), R.id.state)));
        assertEquals("消防演练", Backend.text(Backend.row(mySignUps(tabs), 0), R.id.title));
        // a second sign-up is refused
        final ActivitySignUpActivity again = Train.start(i);
        Backend.waitFor(() -> ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4);
        Train.click(again.findViewById(R.id.sign_up));
        // The backend refuses because a signups row already exists.
        Backend.waitFor(() -> "您已报名".equals(Backend.lastToast()));
    }

    private static RecyclerView mySignUps(SignUpLibraryActivity tabs) {
        // Looked up on each call so polls see the fragment's current view.
        return Backend.fragment(tabs, SignUpZhuanTiFragment.class).getView().findViewById(R.id.list_view);
    }

    @Test
    public void mySignUpsPageOnWithoutRepeatingPageOne() throws Exception {
        final SignUpLibraryActivity tabs = Train.start(Train.click(Train.mineTab().findViewById(R.id.my_sign_up)));
        assertEquals("我的报名", Backend.text(tabs, R.id.title_text));
        // Page one has five rows.
        Backend.waitFor(() -> mySignUps(tabs).getAdapter().getItemCount() == 5);
        final RecyclerView list = mySignUps(tabs);
        assertEquals("消防演练", Backend.text(Backend.row(list, 0), R.id.title));
        assertEquals("已报名", Backend.text(Backend.row(list, 1), R.id.state));
        assertEquals("人数已满", Backend.text(Backend.row(list, 2), R.id.state));
        ((SmartRefreshLayout) Backend.fragment(tabs, SignUpZhuanTiFragment.class).getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        Train.idle(2100);
        // Load-more appends one row after the first five instead of repeating them.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("安全知识竞赛", Backend.text(Backend.row(list, 5), R.id.title));
        // an offline activity opens its sign-up detail
        Intent i = Train.click(Backend.row(list, 0).findViewById(R.id.item));
        assertEquals(ActivitySignUpDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(5, i.getIntExtra("planId", 0));
    }

    @Test
    public void fullAndClosedPlansCannotBeJoined() throws Exception {
        // Plan 7 is full and plan 8 past its deadline; both disable the button.
        ActivitySignUpDetailActivity full = openDetail(7);
        assertEquals("人数已满", Backend.text(full, R.id.sign_up));
        assertFalse(full.findViewById(R.id.sign_up).isClickable());
        ActivitySignUpDetailActivity closed = openDetail(8);
        assertEquals("时间截止", Backend.text(closed, R.id.sign_up));
        assertFalse(closed.findViewById(R.id.sign_up).isClickable());
    }

    @Test
    public void leaveNeedsAReasonAndTurnsTheButtonToSignUp() throws Exception {
        ActivitySignUpDetailActivity detail = openDetail(5);
        assertEquals("请假", Backend.text(detail, R.id.qing_jia));
        // The leave button opens the leave form.
        Intent i = Train.click(detail.findViewById(R.id.qing_jia));
        assertEquals(QingJiaActivity.class.getName(), i.getComponent().getClassName());
        QingJiaActivity leave = Train.start(i);
        assertEquals("请假", Backend.text(leave, R.id.title_text));
        Train.click(leave.findViewById(R.id.feedback_button));
        // An empty reason is refused locally.
        assertEquals("请输入您的请假原因", Backend.lastToast());
        // Still no signups row, since nothing was sent.
        assertNull(server.find("signups", "planId", 5));
        ((EditText) leave.findViewById(R.id.feedback_content)).setText("出差");
        Train.click(leave.findViewById(R.id.feedback_button));
        Backend.waitFor(leave::isFinishing);
        assertEquals("申请请假成功", Backend.lastToast());
        // Leave is stored as a signups row with status 4 and the reason as desc.
        assertEquals(4, server.find("signups", "planId", 5).get("status").getAsInt());
        assertEquals("出差", server.find("signups", "planId", 5).get("desc").getAsString());

        ActivitySignUpDetailActivity after = openDetail(5);
        // After leave the two buttons swap roles: the main button shows the leave state and the
        // second one now opens the form.
        assertEquals("已请假", Backend.text(after, R.id.sign_up));
        assertEquals("报名", Backend.text(after, R.id.qing_jia));
        assertEquals(ActivitySignUpActivity.class.getName(),
                Train.click(after.findViewById(R.id.qing_jia)).getComponent().getClassName());
    }

    private static EditText answer(RecyclerView items, int position) {
        // Each form row holds its answer in the sign_up_answer field.
        return (EditText) Backend.row(items, position).findViewById(R.id.sign_up_answer);
    }
}
