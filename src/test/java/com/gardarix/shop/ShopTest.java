/*
 * Walks the points mall against the stub backend, from the mine tab into the paged gift grid,
 * through a gift's detail and its exchange, to the records and the points history. Each test
 * starts a fresh backend in setUp and logs in itself, because the users differ: zhangsan holds 500
 * points and lisi 20. next() pops the intent of the latest started activity, and the test builds
 * that activity by hand because Robolectric only records the intent. Server state is read directly
 * through find and where, so stored points, stock and records are asserted alongside the UI.
 */
package com.gardarix.shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarix.Backend;
import com.gardarix.app.ChangeSuccessActivity;
import com.gardarix.app.InterShopActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.MyInterActivity;
import com.gardarix.app.MyInterShopRecordActivity;
import com.gardarix.app.R;
import com.gardarix.app.ShopDetailActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.fragment.FragmentController;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

import static com.gardarix.Backend.loadedUrl;
import static com.gardarix.Backend.row;
import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points mall: the gift grid, a gift's detail and its exchange, the exchange records. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call consumes one intent and returns null when nothing was started, which the refusal
     * test relies on.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the stored user row, so balances are checked on the server rather than on the screen.
     */
    private JsonObject user(String account) {
        return server.find("users", "account", account);
    }

    @Test
    public void mineTabOpensTheMallAndLoadMoreAppendsTheNextPage() throws Exception {
        Backend.logIn("zhangsan");
        FragmentController.onDestroy(); // as in a fresh process: the tab controller is static
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // myButton switches to the mine tab, and idle lets the fragment transaction run before its
        // inter_shop entry is looked up.
        main.myButton.performClick();
        idle();
        main.findViewById(R.id.inter_shop).performClick();
        Intent intent = next();
        assertEquals(InterShopActivity.class.getName(), intent.getComponent().getClassName());
        InterShopActivity shop = Robolectric.buildActivity(InterShopActivity.class, intent).setup().get();
        RecyclerView grid = shop.findViewById(R.id.list_view);
        // The first page holds 10 gifts, and waiting on the count covers the asynchronous load.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("精装笔记本", text(row(grid, 0), R.id.name));
        assertEquals("100 积分", text(row(grid, 0), R.id.money));
        // Row 2 checks the fallback text that is shown in place of an intro.
        assertEquals("暂无文字简介", text(row(grid, 2), R.id.intro));

        ((SmartRefreshLayout) shop.findViewById(R.id.refresh_layout)).autoLoadmore();
        // autoLoadmore plays a pull animation, and 3 s of main-looper time lets it finish and fire
        // the load-more listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second page adds just one gift, for 11 in all, which shows that paging appends
        // rather than replaces.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 11);
        assertEquals("纪念徽章", text(row(grid, 10), R.id.name));

        // Row 1 is gift id 2, and the detail intent carries its id and name as extras.
        row(grid, 1).performClick();
        Intent detail = next();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("保温杯", detail.getStringExtra("name"));
    }

    @Test
    public void exchangeSpendsThePointsAndOffersRecordsAndGoingOn() throws Exception {
        Backend.logIn("zhangsan");
        Intent intent = new Intent(app, ShopDetailActivity.class).putExtra("id", 2).putExtra("name", "保温杯");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // The score shows the price, 200, which is why the balance checked later is 500 - 200 =
        // 300.
        Backend.waitFor(() -> text(detail.findViewById(android.R.id.content), R.id.score).equals("200 积分"));
        assertEquals("保温杯", text(detail.findViewById(android.R.id.content), R.id.name));
        // The gift's description is loaded as a web page addressed by the gift id.
        assertTrue(loadedUrl(detail.findViewById(R.id.web_view)).endsWith("/app/user/gift/contentInfo?id=2"));

        detail.findViewById(R.id.sure_change).performClick();
        // The detail screen finishes itself after a successful exchange, so finishing marks the
        // request as done.
        Backend.waitFor(detail::isFinishing);
        assertEquals(300, user("zhangsan").get("points").getAsInt());
        assertEquals(2, server.find("gifts", "id", 2).get("stock").getAsInt());
        Intent success = next();
        assertEquals(ChangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2, success.getIntExtra("id", 0));
        // The success screen gets the gift entity as a Serializable extra, and its first giftInfo
        // entry must carry the name.
        assertEquals("保温杯", ((EntityPublic) success.getSerializableExtra("entity")).getGiftInfo().get(0).getName());

        ChangeSuccessActivity done = Robolectric.buildActivity(ChangeSuccessActivity.class, success).setup().get();
        // right_layout on the success screen opens the exchange records.
        done.findViewById(R.id.right_layout).performClick();
        idle();
        Intent records = next();
        assertEquals(MyInterShopRecordActivity.class.getName(), records.getComponent().getClassName());
        MyInterShopRecordActivity list = Robolectric.buildActivity(MyInterShopRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_view);
        // Three rows means the two records zhangsan already had plus this exchange, which reads
        // 待领取.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("保温杯", text(row(rows, 0), R.id.title));
        assertEquals("待领取", text(row(rows, 0), R.id.lingqu_state));
        // go_on_change finishes the success screen without starting another one.
        done.findViewById(R.id.go_on_change).performClick();
        assertTrue(done.isFinishing());

        // My points show the new balance and the spend.
        MyInterActivity points = Robolectric.buildActivity(MyInterActivity.class).setup().get();
        // all_score shows the new balance, 300, without the unit.
        Backend.waitFor(() -> text(points.findViewById(android.R.id.content), R.id.all_score).equals("300"));
        // Row 0 of the points history is the exchange, recorded as a spend of 200.
        View spend = row((RecyclerView) points.findViewById(R.id.recyclerview), 0);
        assertEquals("兑换礼品：保温杯", text(spend, R.id.integer_name));
        assertEquals("-200", text(spend, R.id.integer_score));
    }

    @Test
    public void exchangeIsRefusedWhenPointsOrStockDoNotCoverIt() throws Exception {
        // lisi has 20 points and the notebook costs 100, as the grid test shows, so the backend
        // refuses.
        Backend.logIn("lisi");
        Intent intent = new Intent(app, ShopDetailActivity.class).putExtra("id", 1).putExtra("name", "精装笔记本");
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // idle lets the detail load before the tap.
        idle();
        detail.findViewById(R.id.sure_change).performClick();
        // The refusal is the backend's message shown as a toast.
        Backend.waitFor(() -> "积分不足，无法兑换".equals(Backend.lastToast()));
        assertFalse(detail.isFinishing());
        // No success screen was started, and both points and stock keep their values.
        assertNull(next());
        assertEquals(20, user("lisi").get("points").getAsInt());
        assertEquals(5, server.find("gifts", "id", 1).get("stock").getAsInt());

        Backend.logIn("zhangsan");
        // Gift 11 is the badge from the second page and has no stock left.
        intent = new Intent(app, ShopDetailActivity.class).putExtra("id", 11).putExtra("name", "纪念徽章");
        ShopDetailActivity soldOut = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        soldOut.findViewById(R.id.sure_change).performClick();
        Backend.waitFor(() -> "该礼品已兑完".equals(Backend.lastToast()));
        assertNull(next());
        // The balance stays at 500 and only the 2 records the account started with exist, so the
        // refused exchange wrote nothing.
        assertEquals(500, user("zhangsan").get("points").getAsInt());
        assertEquals(2, server.where("exchangeRecords", "userId", 1).size());
    }

    @Test
    public void confirmingReceiptMarksTheSentGiftReceived() throws Exception {
        Backend.logIn("zhangsan");
        MyInterShopRecordActivity list = Robolectric.buildActivity(MyInterShopRecordActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_view);
        // zhangsan starts with two records: row 0 has been sent and awaits confirmation, and row 1
        // has already been received.
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View sent = row(rows, 0);
        assertEquals("保温杯", text(sent, R.id.title));
        // A sent record shows the confirm button in place of the state label.
        assertEquals(View.VISIBLE, sent.findViewById(R.id.lingqu_sure).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.lingqu_state).getVisibility());
        assertEquals("已领取", text(row(rows, 1), R.id.lingqu_state));

        sent.findViewById(R.id.lingqu_sure).performClick();
        // Status 2 is what the backend stores once receipt is confirmed, and the second wait
        // covers the list redrawing with the new state.
        Backend.waitFor(() -> server.find("exchangeRecords", "id", 1).get("status").getAsInt() == 2);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 2
                && row(rows, 0).findViewById(R.id.lingqu_sure).getVisibility() == View.GONE);
        assertEquals("已领取", text(row(rows, 0), R.id.lingqu_state));
    }
}
