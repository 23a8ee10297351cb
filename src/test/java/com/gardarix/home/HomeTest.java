/*
 * Robolectric tests of the home tab. Each test opens the home fragment against a server started
 * fresh in setUp, then checks two things: that the badges, banner, five course sections, rankings
 * and news list show the server's rows, and that taps start the right screens with the right
 * extras. setUp adds one study record before any page is opened, and that record is what makes the
 * continue-learning bar appear. Tests that need new data edit server tables and then pull to
 * refresh or reopen the page. Started activities are read back one at a time through next().
 */
package com.gardarix.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.Backend;
import com.gardarix.app.BMDBActivity;
import com.gardarix.app.BMPJActivity;
import com.gardarix.app.BannerDetailActivity;
import com.gardarix.app.ChoosedCourseAcitivty;
import com.gardarix.app.CompanyNoticeActivity;
import com.gardarix.app.GuideRanking;
import com.gardarix.app.HomeSearchActivity;
import com.gardarix.app.InfoDetailActivity;
import com.gardarix.app.InformationActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.MessageActivity;
import com.gardarix.app.R;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.course.video.OnLineVideoActivity;
import com.gardarix.fragment.HomeFragment;
import com.gardarix.train.TrainDetailsActivity;
import com.gardarix.utils.Address;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static com.gardarix.Backend.text;
import static com.gardarix.Backend.count;
import static com.gardarix.home.Home.next;
import static com.gardarix.home.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Server for the current test; tests edit its tables to set up data and read them back to
     * check writes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to exist before the record is added, so the row lands in the tables the
        // page will query.
        server = Backend.start();
        JsonObject record = new JsonObject();
        record.addProperty("userId", 1);
        record.addProperty("courseId", 1);
        // Course 1, lesson 102 is what the continue bar resumes; everyEntryOpensItsScreen expects
        // exactly these ids in the go_on intent.
        record.addProperty("kpointId", 102);
        record.addProperty("breakpoint", 30);
        record.addProperty("time", 60);
        record.addProperty("updateTime", "2026-11-20 10:00:00");
        server.table("studyRecords").add(record);
    }

    @Test
    public void homePageShowsTheBackendsData() throws Exception {
        // Every check below reads this fragment's view, or the child fragments it holds.
        HomeFragment home = Home.open();
        View v = home.getView();
        // Badges are TextViews, so counts compare as strings.
        assertEquals("4", text(v, R.id.message_count));
        assertEquals("1", text(v, R.id.sign_up_message_count));
        // One banner child per banner row; bannerOpensWhatItPointsTo clicks these five in the same
        // order.
        assertEquals(5, ((XBanner) v.findViewById(R.id.banner)).getChildCount());
        // Each of the five course sections shows four rows.
        assertEquals(4, count(v, R.id.recyclerview0));
        assertEquals(4, count(v, R.id.recyclerview1));
        assertEquals(4, count(v, R.id.recyclerview2));
        assertEquals(4, count(v, R.id.recyclerview3));
        assertEquals(4, count(v, R.id.recyclerview4));
        assertEquals("张三", text(Home.row(v, R.id.rank_recycler, 0), R.id.name));
        // The continue bar names the course and lesson of the seeded study record.
        assertEquals("高效团队建设-第2节", text(v, R.id.stuied_course));
        assertEquals(View.VISIBLE, v.findViewById(R.id.go_on_linear).getVisibility());
        // Hot-course cards: the 3rd and 4th newest courses, and the 3rd most viewed.
        View hot1 = home.getChildFragmentManager().findFragmentById(R.id.hot_course1).getView();
        assertEquals("诗词鉴赏", text(hot1, R.id.title));
        assertEquals("倾听与表达", text(hot1, R.id.title1));
        View hot2 = home.getChildFragmentManager().findFragmentById(R.id.hot_course2).getView();
        assertEquals("Excel 实战技巧", text(hot2, R.id.title));
        assertEquals("赵老师  ", text(hot2, R.id.teacher));
        hot1.findViewById(R.id.item).performClick();
        // The first hot card opens course 10; getIntExtra's default of 0 would fail this if the
        // extra were missing.
        assertEquals(10, next().getIntExtra("courseId", 0));
        // Training news below the sections: the first page of articles.
        View news = home.getChildFragmentManager().findFragmentById(R.id.information_child).getView();
        // This waits instead of asserting at once because the news list fills from its own
        // request; ten rows is one page.
        Backend.waitFor(() -> count(news, R.id.listView) == 10);
        // The continue-learning bar slides out after 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(View.GONE, v.findViewById(R.id.go_on_linear).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsWithoutDuplicates() throws Exception {
        View v = Home.open().getView();
        // Copying banner 0 gives six banners on the server instead of five.
        server.table("banners").add(server.table("banners").get(0).deepCopy());
        // A credit of 20 moves the second account above the first one in the ranking.
        server.find("users", "account", "lisi").addProperty("credit", 20);
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the refresh's posted work before waiting for the sixth banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Backend.waitFor(() -> ((XBanner) v.findViewById(R.id.banner)).getChildCount() == 6);
        // Still four after the reload, so the section's rows were replaced; appending would give
        // eight.
        assertEquals(4, count(v, R.id.recyclerview0));
        // Two people in the ranking, not four, for the same reason.
        assertEquals(2, count(v, R.id.rank_recycler));
        assertEquals("李四", text(Home.row(v, R.id.rank_recycler, 0), R.id.name));
    }

    @Test
    public void rankingTabsShowEachRanking() throws Exception {
        View v = Home.open().getView();
        // The department-score tab; its score shows as a float string, 12.0.
        tap(v, R.id.rlate_bmpj);
        assertEquals("培训部", text(Home.row(v, R.id.rank_recycler, 0), R.id.group_name));
        assertEquals("12.0", text(Home.row(v, R.id.rank_recycler, 0), R.id.group_count));
        // The second tab shows percentages: 100% on the first row and 0% on the second.
        tap(v, R.id.relat_bmdb);
        assertEquals("100%", text(Home.row(v, R.id.rank_recycler, 0), R.id.group_count));
        assertEquals("0%", text(Home.row(v, R.id.rank_recycler, 1), R.id.group_count));
        // The more button follows the last tab chosen: BMDB after relat_bmdb, then BMPJ once
        // rlate_bmpj is chosen again.
        tap(v, R.id.more_grade_rank);
        assertEquals(BMDBActivity.class.getName(), next().getComponent().getClassName());
        tap(v, R.id.rlate_bmpj);
        tap(v, R.id.more_grade_rank);
        assertEquals(BMPJActivity.class.getName(), next().getComponent().getClassName());
        // The personal tab lists the second account in row 1 after the first account.
        tap(v, R.id.gryd_relat);
        assertEquals("李四", text(Home.row(v, R.id.rank_recycler, 1), R.id.name));
        tap(v, R.id.more_grade_rank);
        Intent ranking = next();
        assertEquals(GuideRanking.class.getName(), ranking.getComponent().getClassName());
        // The ranking screen is told it came from home; RankingTest's second test opens it with
        // from=mine instead.
        assertEquals("home", ranking.getStringExtra("from"));
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        View v = Home.open().getView();
        // Each row holds the view to tap, the activity it must start, the expected "type" extra
        // (null where none is sent) and the expected "id" extra; since getIntExtra defaults to 0,
        // an expected 0 also passes when no id is sent.
        Object[][] entries = {
                {R.id.edit_text, HomeSearchActivity.class, null, 0},
                {R.id.home_message, MessageActivity.class, null, 0},
                {R.id.more_news, InformationActivity.class, null, 0},
                {R.id.company_notice, CompanyNoticeActivity.class, null, 0},
                {R.id.go_on, CourseDetailsActivity.class, null, 0},
                {R.id.go_on_click_linear, CourseDetailsActivity.class, null, 0},
                {R.id.all_course, ChoosedCourseAcitivty.class, "人文国学", 3},
                {R.id.more_renwen, ChoosedCourseAcitivty.class, "人文国学", 3},
                {R.id.more_zhuanti_sign_up, ChoosedCourseAcitivty.class, "经营管理", 1},
                {R.id.zhuanti_sign_up, ChoosedCourseAcitivty.class, "经营管理", 1},
                {R.id.more_open_class, ChoosedCourseAcitivty.class, "经营管理", 1},
                {R.id.more_hot_class, ChoosedCourseAcitivty.class, "经济热点", 0},
                {R.id.train_jihua, ChoosedCourseAcitivty.class, "经济热点", 0},
                {R.id.open_course, ChoosedCourseAcitivty.class, "实用技能", 2},
                {R.id.more_infor, ChoosedCourseAcitivty.class, "实用技能", 2},
                {R.id.more_hot_course, ChoosedCourseAcitivty.class, "最新", 0},
        };
        for (Object[] e : entries) {
            tap(v, (Integer) e[0]);
            Intent intent = next();
            assertEquals(((Class<?>) e[1]).getName(), intent.getComponent().getClassName());
            assertEquals(e[2], intent.getStringExtra("type"));
            assertEquals(e[3], intent.getIntExtra("id", 0));
        }
        // go_on is tapped again after the loop so its extras can be checked against the seeded
        // record.
        tap(v, R.id.go_on);
        Intent goOn = next();
        assertEquals(1, goOn.getIntExtra("courseId", 0));
        assertEquals(102, goOn.getIntExtra("kpointId", 0));
        assertEquals("go_on", goOn.getStringExtra("from"));
        // Cancelling only hides the bar and starts no screen, so next() returns null.
        tap(v, R.id.cancel_go_on);
        assertEquals(View.GONE, v.findViewById(R.id.go_on_linear).getVisibility());
        assertNull(next());
    }

    @Test
    public void managementMoreListsTheSubjectsAudioCourses() throws Exception {
        // The management entry carries type 经营管理 and id 1, as everyEntryOpensItsScreen checks.
        tap(Home.open().getView(), R.id.more_open_class);
        // Builds the course-list screen from the very intent the home tap produced.
        View page = Robolectric.buildActivity(ChoosedCourseAcitivty.class, next()).setup().get().getWindow().getDecorView();
        // Two of the subject's courses are audio courses; after the panel choice below, all seven
        // of its courses show.
        Backend.waitFor(() -> text(page, R.id.course_num).equals("2门课程"));
        assertEquals("音频课", text(page, R.id.title_text));
        RecyclerView list = page.findViewById(R.id.course_list_view);
        assertEquals("团队激励之道", text(Backend.row(list, 0), R.id.course_name));
        assertEquals("财务思维十讲", text(Backend.row(list, 1), R.id.course_name));
        Backend.row(list, 1).performClick();
        Intent course = next();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The second row is course 14.
        assertEquals(14, course.getIntExtra("courseId", 0));
        // Its type panel takes every kind of the subject's courses.
        page.findViewById(R.id.course_type_layout).performClick();
        page.findViewById(R.id.all_radio).performClick();
        Backend.waitFor(() -> text(page, R.id.course_num).equals("7门课程"));
    }

    @Test
    public void bannerOpensWhatItPointsTo() throws Exception {
        XBanner banner = Home.open().getView().findViewById(R.id.banner);
        // One expected screen per banner, in banner order: course, article, PDF, video, link page.
        Class<?>[] targets = {CourseDetailsActivity.class, InfoDetailActivity.class, LoadPDFActivity.class,
                OnLineVideoActivity.class, BannerDetailActivity.class};
        Intent[] opened = new Intent[5];
        for (int i = 0; i < 5; i++) {
            banner.getChildAt(i).performClick();
            opened[i] = next();
            assertEquals(targets[i].getName(), opened[i].getComponent().getClassName());
        }
        // Each kind passes its own extra: courseId for a course, id and name for an article, url
        // for a PDF or a video.
        assertEquals(3, opened[0].getIntExtra("courseId", 0));
        assertEquals(2, opened[1].getIntExtra("id", 0));
        assertEquals("年度培训计划发布", opened[1].getStringExtra("name"));
        assertEquals("/files/handout.pdf", opened[2].getStringExtra("url"));
        assertEquals("v101", opened[3].getStringExtra("url"));
        // The link page loads the platform path the banner names.
        BannerDetailActivity page = Robolectric.buildActivity(BannerDetailActivity.class, opened[4]).setup().get();
        assertEquals("资讯详情", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals(Address.HOST + "/app/article/info?id=1", ((WebView) page.findViewById(R.id.web_view)).getUrl());
        // A plan banner opens the plan.
        server.table("banners").get(0).getAsJsonObject().addProperty("type", "PLAN");
        server.table("banners").get(0).getAsJsonObject().addProperty("typeId", 1);
        HomeFragment home = Home.open();
        ((XBanner) home.getView().findViewById(R.id.banner)).getChildAt(0).performClick();
        Intent plan = next();
        assertEquals(TrainDetailsActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals(1, plan.getIntExtra("planId", 0));
    }
}
