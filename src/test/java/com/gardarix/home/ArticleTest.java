/*
 * Follows the home page's news links. The notice screen opens, and the news list loads ten
 * articles, then one more on load-more. The first article opens in a web view whose URL carries
 * the login token. The article page is fetched over HTTP from the stub server, both with that URL
 * and with an unknown id.
 */
package com.gardarix.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.CompanyNoticeActivity;
import com.gardarix.app.InfoDetailActivity;
import com.gardarix.app.InformationActivity;
import com.gardarix.app.R;
import com.gardarix.base.DemoApplication;
import com.gardarix.utils.Address;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static com.gardarix.Backend.count;
import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static String get(String url) throws Exception {
        // Reads the whole body: the \A delimiter matches only at the start of input, so next()
        // returns everything as one token.
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void newsListPagesAndOpensAnArticle() throws Exception {
        View home = Home.open().getView();
        Home.tap(home, R.id.company_notice);
        // The notice screen builds and stays open.
        assertFalse(Robolectric.buildActivity(CompanyNoticeActivity.class, next()).setup().get().isFinishing());
        Home.tap(home, R.id.more_news);
        InformationActivity screen = Robolectric.buildActivity(InformationActivity.class, next()).setup().get();
        View v = screen.getWindow().getDecorView();
        Backend.waitFor(() -> count(v, R.id.list_view) == 10);
        SmartRefreshLayout refresh = v.findViewById(R.id.refresh_layout);
        // autoLoadmore reports that loading started. The looper then runs the posted work and the
        // 2000 ms delay so the next page can arrive.
        assertTrue(refresh.autoLoadmore());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Backend.waitFor(() -> count(v, R.id.list_view) == 11);
        // With all 11 articles loaded, a further autoLoadmore returns false.
        assertFalse(refresh.autoLoadmore());
        View first = Home.row(v, R.id.list_view, 0);
        assertEquals("十一月学习之星", ((TextView) first.findViewById(R.id.article_title)).getText().toString());
        first.performClick();
        Intent open = next();
        // The first row is article 11, and its id is passed in the intent.
        assertEquals(11, open.getIntExtra("id", 0));

        InfoDetailActivity article = Robolectric.buildActivity(InfoDetailActivity.class, open).setup().get();
        assertEquals("十一月学习之星", ((TextView) article.findViewById(R.id.title_text)).getText().toString());
        String url = ((WebView) article.findViewById(R.id.web_view)).getUrl();
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        // The URL is the detail address with the article id and the stored token as query
        // parameters.
        assertEquals(Address.INFOR_DETAIL + "?id=11&token=" + token, url);
        assertTrue(get(url).contains("十一月学习之星的正文。"));
        // An unknown id still returns a page, containing the not-found text.
        assertTrue(get(Address.INFOR_DETAIL + "?id=99").contains("文章不存在"));
        Home.tap(article.getWindow().getDecorView(), R.id.back_layout);
        assertTrue(article.isFinishing());
    }
}
