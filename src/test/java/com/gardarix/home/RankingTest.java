/*
 * Robolectric tests of the full credit ranking screen, opened either from the home tab's more
 * button or with from=mine. They check the header for the viewing user, the list rows and their
 * medals, and that sharing posts an image through the WeChat platform of ShareSDK. An account with
 * zero credit is still listed but shows no place.
 */
package com.gardarix.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.gardarix.Backend;
import com.gardarix.app.GuideRanking;
import com.gardarix.app.R;
import com.gardarix.utils.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static com.gardarix.Backend.count;
import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    /**
     * Server for the current test; the second test edits a user's credit in it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void fullRankingFromHomeAndItsShare() throws Exception {
        Home.tap(Home.open().getView(), R.id.more_grade_rank);
        GuideRanking screen = Robolectric.buildActivity(GuideRanking.class, next()).setup().get();
        View v = screen.getWindow().getDecorView();
        // Two users, so this waits until both rows are in the list.
        Backend.waitFor(() -> count(v, R.id.listView) == 2);
        // The header shows the viewing user: place 1 with 12 credits, the same values as row 0.
        assertEquals("张三", text(v, R.id.name));
        assertEquals("1", text(v, R.id.rank));
        assertEquals("12", text(v, R.id.grade));
        View first = Home.row(v, R.id.listView, 0);
        assertEquals("张三", text(first, R.id.name));
        assertEquals("12", text(first, R.id.score));
        assertEquals("培训部", text(first, R.id.post));
        // Second place wears the second-place medal.
        ImageView medal = Home.row(v, R.id.listView, 1).findViewById(R.id.rank_img);
        // The medal is checked by the drawable resource the ImageView was created from.
        assertEquals(R.drawable.grade_second, shadowOf(medal.getDrawable()).getCreatedFromResId());

        Home.tap(v, R.id.right_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share button must open a ShareDialog that is showing.
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.share_gridView);
        // Grid item 0 picks WeChat; idling the main looper runs the posted share so its params can
        // be read.
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        // An image share with image data attached, followed by the success toast.
        assertEquals(Platform.SHARE_IMAGE, shared.getShareType());
        assertNotNull(shared.getImageData());
        assertEquals("分享成功", Backend.lastToast());
    }

    @Test
    public void rankingFromMineListsNamesAndCreditsAndNoPlaceWithoutCredit() throws Exception {
        // Credit is set before login and before the screen opens, so the first load already sees
        // 0.
        server.find("users", "account", "lisi").addProperty("credit", 0);
        Backend.logIn("lisi");
        GuideRanking screen = Robolectric.buildActivity(GuideRanking.class,
                new Intent().putExtra("from", "mine")).setup().get();
        View v = screen.getWindow().getDecorView();
        Backend.waitFor(() -> count(v, R.id.listView) == 2);
        // With no credit there is no place, so the place reads 暂无 and the credit 0.
        assertEquals("暂无", text(v, R.id.rank));
        assertEquals("0", text(v, R.id.grade));
        assertEquals("张三", text(Home.row(v, R.id.listView, 0), R.id.name));
        // The zero-credit account still appears, second, with a score of 0.
        assertEquals("李四", text(Home.row(v, R.id.listView, 1), R.id.name));
        assertEquals("0", text(Home.row(v, R.id.listView, 1), R.id.score));
    }
}
