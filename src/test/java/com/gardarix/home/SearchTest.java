/*
 * Robolectric tests of the two search screens. The home search sends one request for each keyword
 * that is not blank. Course results go into list_view1 and article results into list_view, and a
 * hint text shows when there is nothing to list. The course search shows a hot ranking until a
 * keyword is typed, and its right button reads cancel or search depending on whether the field is
 * empty. Rows are clicked through tapRow and counted through the local count, which reads an
 * AdapterView's adapter.
 */
package com.gardarix.home;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.gardarix.Backend;
import com.gardarix.app.HomeSearchActivity;
import com.gardarix.app.InfoDetailActivity;
import com.gardarix.app.R;
import com.gardarix.app.SearchActivity;
import com.gardarix.course.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Server for the current test; its call log proves how many searches were sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** Types the keyword into the home search bar and presses Enter. */
    private static void enter(HomeSearchActivity screen, String keyword) {
        EditText edit = screen.findViewById(R.id.ed_group);
        edit.requestFocus();
        // The shadow's current focus is set as well, so the activity reports the field as focused
        // just as a real tap would.
        shadowOf(screen).setCurrentFocus(edit);
        edit.setText(keyword);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static Intent tapRow(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        // Clicks by position with no row view and id 0, then returns the next started intent.
        list.performItemClick(null, position, 0);
        return next();
    }

    /**
     * Counts AdapterView rows through the adapter; a list that has no adapter yet, before its
     * first result, counts as 0.
     */
    private static int count(View root, int id) {
        android.widget.Adapter adapter = ((android.widget.AdapterView<?>) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void homeSearchFindsCoursesAndArticles() throws Exception {
        Home.tap(Home.open().getView(), R.id.edit_text);
        HomeSearchActivity screen = Robolectric.buildActivity(HomeSearchActivity.class, next()).setup().get();
        View v = screen.getWindow().getDecorView();
        enter(screen, "excel");
        // Lowercase excel still finds one course and one article whose titles are spelled Excel.
        Backend.waitFor(() -> count(v, R.id.list_view1) == 1 && count(v, R.id.list_view) == 1);
        assertEquals(View.GONE, v.findViewById(R.id.none_text).getVisibility());
        Intent course = tapRow(v, R.id.list_view1, 0);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The course row opens course 3, and the article row opens article 10 with its title as
        // name.
        assertEquals(3, course.getIntExtra("courseId", 0));
        Intent article = tapRow(v, R.id.list_view, 0);
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(10, article.getIntExtra("id", 0));
        assertEquals("Excel 技巧每周一练", article.getStringExtra("name"));
    }

    @Test
    public void homeSearchHintsForEmptyNoneAndCancel() throws Exception {
        Backend.logIn("zhangsan");
        HomeSearchActivity screen = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        View v = screen.getWindow().getDecorView();
        // A blank keyword only raises the empty-input toast and sends no request.
        enter(screen, "   ");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        enter(screen, "航天");
        Backend.waitFor(() -> text(v, R.id.none_text).equals("暂无您搜索的内容，换个关键字吧~"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.none_text).getVisibility());
        // Exactly one search call came from the blank entry and the 航天 entry together, so the
        // blank one was never sent.
        assertEquals(1, server.calls.stream().filter(p -> p.equals("/app/search/result")).count());
        enter(screen, "入门");
        Backend.waitFor(() -> count(v, R.id.list_view1) == 2);
        // Cancel empties the results, restores the starting hint and clears the field.
        Home.tap(v, R.id.search_cancel);
        assertEquals(0, count(v, R.id.list_view1));
        assertEquals("输入关键字搜索您想要的内容吧~", text(v, R.id.none_text));
        assertEquals("", text(v, R.id.ed_group));
    }

    @Test
    public void courseSearchWithTheHotRanking() throws Exception {
        Backend.logIn("zhangsan");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View v = screen.getWindow().getDecorView();
        // Ten rows in the hot ranking; the first one opens course 1.
        Backend.waitFor(() -> count(v, R.id.hot_search_list_view) == 10);
        assertEquals(1, tapRow(v, R.id.hot_search_list_view, 0).getIntExtra("courseId", 0));
        // With the field empty the button reads 取消 (cancel); typing switches it to 搜索 (search).
        assertEquals("取消", text(v, R.id.right_text));
        ((EditText) v.findViewById(R.id.search_edit_text)).setText("入门");
        assertEquals("搜索", text(v, R.id.right_text));
        // Runs the main-looper work posted after the text change before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Home.tap(v, R.id.right_text);
        Backend.waitFor(() -> count(v, R.id.search_result_list_view) == 2);
        // Showing results hides the hot ranking.
        assertEquals(View.GONE, v.findViewById(R.id.hot_search_layout).getVisibility());
        // Row 1 is rendered straight from the adapter so its title and type can be read without a
        // layout pass.
        View row = ((ListView) v.findViewById(R.id.search_result_list_view)).getAdapter().getView(1, null, null);
        assertEquals("PPT 设计入门", text(row, R.id.search_title));
        assertEquals("课程", text(row, R.id.search_type));
        assertEquals(8, tapRow(v, R.id.search_result_list_view, 1).getIntExtra("courseId", 0));
        // Clearing the keyword brings the ranking back, and the button then closes the screen.
        ((EditText) v.findViewById(R.id.search_edit_text)).setText("");
        assertEquals(View.VISIBLE, v.findViewById(R.id.hot_search_layout).getVisibility());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Home.tap(v, R.id.right_text);
        assertTrue(screen.isFinishing());
    }
}
