/*
 * Drives two share flows through the real screens and checks what reaches the share SDK's
 * platforms and the stub backend. setUp starts the backend and logs zhangsan in before each test.
 * pick taps an item in the newest ShareDialog and drains the main looper so that the share
 * callback and its toast can run. The gift flow must leave one row in the shares table for each
 * share. The ranking screenshot goes out as image bytes and leaves no row at all.
 */
package com.gardarix.shop;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.gardarix.Backend;
import com.gardarix.app.ChangeSuccessActivity;
import com.gardarix.app.GuideRanking;
import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.ShareDialog;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing over the ShareSDK stand-in: the exchanged gift (recorded) and the ranking screenshot. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * A fresh server comes from Backend.start() for each test, and the tests read its shares table
     * to see what the app reported.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The log-in happens before any activity is built, so the screens send their requests as
        // this user.
        Backend.logIn("zhangsan");
    }

    /** Taps the share sheet's item (0 WeChat friends, 1 moments). */
    private void pick(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Fails early if the tap that was meant to open the sheet showed some other dialog.
        assertTrue(sheet instanceof ShareDialog);
        GridView grid = sheet.findViewById(R.id.share_gridView);
        // performItemClick needs a real child view, so asking the adapter for the view at the same
        // position hands the listener the row a finger tap would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The sheet's click handling posts work to the main looper, and without idling isShowing
        // would still be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void exchangedGiftIsSharedToWechatAndRecorded() throws Exception {
        // Gson builds the EntityPublic shape the exchange screen passes on, with a logo path
        // relative to the image host.
        EntityPublic gift = new Gson().fromJson(
                "{\"giftInfo\":[{\"id\":2,\"name\":\"保温杯\",\"logo\":\"/files/logo.png\"}]}", EntityPublic.class);
        Intent intent = new Intent(app, ChangeSuccessActivity.class)
                .putExtra("entity", gift).putExtra("id", 2).putExtra("name", "保温杯");
        ChangeSuccessActivity done = Robolectric.buildActivity(ChangeSuccessActivity.class, intent).setup().get();
        // On this screen look_jilu brings up the share sheet, as pick checks, while the records
        // list is reached through right_layout in ShopTest.
        done.findViewById(R.id.look_jilu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(0);
        // The share is reported to the backend asynchronously, so the test waits for the row
        // instead of asserting it at once.
        Backend.waitFor(() -> server.where("shares", "type", "gift").size() == 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        assertEquals("保温杯", sent.getTitle());
        // The image URL is the logo path appended to Address.IMAGE_NET: IMAGE_NET +
        // "/files/logo.png".
        assertEquals(Address.IMAGE_NET + "/files/logo.png", sent.getImageUrl());
        // The link keeps the double slash of HOST_APP + "/user/…"; it still opens the gift's page.
        assertEquals(Address.HOST + "/app//user/gift_info?id=2", sent.getUrl());
        // Fetches the shared link from the stub server to show that the page behind it names the
        // gift.
        String page = new OkHttpClient().newCall(new Request.Builder().url(sent.getUrl()).build())
                .execute().body().string();
        assertTrue(page.contains("保温杯"));

        // The sheet closed after the first pick, so it is opened again for the second platform.
        done.findViewById(R.id.look_jilu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(1);
        // A count of 2 means the moments share was recorded too, again with type gift.
        Backend.waitFor(() -> server.where("shares", "type", "gift").size() == 2);
        assertEquals("保温杯", ShareSDK.getPlatform(WechatMoments.NAME).getLastShareParams().getTitle());
    }

    @Test
    public void rankingScreenshotIsSharedAsAnImageAndNotRecorded() throws Exception {
        Intent intent = new Intent(app, GuideRanking.class).putExtra("from", "mine");
        GuideRanking ranking = Robolectric.buildActivity(GuideRanking.class, intent).setup().get();
        // Waiting for the rank to read 1 makes sure the ranking request has answered before
        // sharing starts.
        Backend.waitFor(() -> text(ranking.findViewById(android.R.id.content), R.id.rank).equals("1"));
        ranking.findViewById(R.id.right_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        // SHARE_IMAGE together with non-null image data shows the screen was sent as bitmap bytes,
        // not as a link.
        assertEquals(Platform.SHARE_IMAGE, sent.getShareType());
        assertNotNull(sent.getImageData());
        // The empty-table count is read only after Backend.answered() returns.
        Backend.answered();
        assertEquals(0, server.table("shares").size());
    }
}
