/*
 * Covers the document libraries and required courses reached from the main screen's mine tab. The
 * first test opens the annual plan and training system screens and checks each fragment's list and
 * where a document row leads. The second seeds study records straight into the stub tables for
 * every leaf lesson of course 2, posts a refresh event and waits for the course to move from the
 * unfinished tab to the finished one. RequiredPages reads the two tabs' lists by fragment
 * position.
 */
package com.gardarix.train;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.gardarix.Backend;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.RequiredActivity;
import com.gardarix.app.SignUpLibraryActivity;
import com.gardarix.fragment.AnnualPlanFragment;
import com.gardarix.fragment.TrainSystemFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.gardarix.Backend.count;
import static org.junit.Assert.assertEquals;

/** The annual plan and training system libraries, my required courses, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Used to read course 2's lesson tree and to insert study records directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        Train.closeAll();
    }

    @Test
    public void annualPlanAndTrainingSystemListTheirDocuments() throws Exception {
        MainActivity main = Train.mineTab();
        final SignUpLibraryActivity annual = Train.start(Train.click(main.findViewById(R.id.annual_plan)));
        assertEquals("年度计划", Backend.text(annual, R.id.title_text));
        // Polls until the annual plan fragment's list holds two rows, the count the stub backend
        // returns.
        Backend.waitFor(() -> count(Backend.fragment(annual, AnnualPlanFragment.class).getView(), R.id.list_view) == 2);
        RecyclerView list = Backend.fragment(annual, AnnualPlanFragment.class).getView().findViewById(R.id.list_view);
        assertEquals("2024年度学习计划", Backend.text(Backend.row(list, 0), R.id.plan_name));
        // A document row starts the PDF screen, passing the file path and the title as extras.
        Intent document = Train.click(Backend.row(list, 0));
        assertEquals(LoadPDFActivity.class.getName(), document.getComponent().getClassName());
        assertEquals("/files/manual.pdf", document.getStringExtra("url"));
        assertEquals("2024年度学习计划", document.getStringExtra("name"));

        final SignUpLibraryActivity system = Train.start(Train.click(main.findViewById(R.id.train_system)));
        Backend.waitFor(() -> count(Backend.fragment(system, TrainSystemFragment.class).getView(), R.id.listView) == 1);
        RecyclerView rows = Backend.fragment(system, TrainSystemFragment.class).getView().findViewById(R.id.listView);
        assertEquals("新员工培训体系", Backend.text(Backend.row(rows, 0), R.id.plan_name));
    }

    @Test
    public void requiredCoursesMoveToFinishedWhenEveryLessonIsStudied() throws Exception {
        MainActivity main = Train.mineTab();
        final RequiredActivity required = Train.start(Train.click(main.findViewById(R.id.my_required)));
        assertEquals("必修课程", Backend.text(required, R.id.title_text));
        final RequiredPages pages = new RequiredPages(required);
        // Two required courses, both still unfinished, before anything is studied.
        Backend.waitFor(() -> pages.count(0) == 2 && pages.count(1) == 0);

        // study every lesson of course 2 in full
        for (JsonObject lesson : lessons(server.find("courses", "id", 2).getAsJsonArray("kpoints"))) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", 1);
            r.addProperty("courseId", 2);
            r.add("kpointId", lesson.get("id"));
            r.addProperty("breakpoint", 0);
            r.addProperty("time", 100000);
            // Each record is added to the table directly, for user 1 and course 2, so no study
            // screen is involved.
            server.table("studyRecords").add(r);
        }
        // The required screen reloads its lists after this event; the idle gives the reload time
        // to run before polling.
        org.greenrobot.eventbus.EventBus.getDefault().post("刷新");
        Train.idle(2100);
        // Course 2 now counts as finished: one course left in each tab.
        Backend.waitFor(() -> pages.count(0) == 1 && pages.count(1) == 1);
    }

    /** The two tabs' lists (未完成, 已完成). */
    private static final class RequiredPages {
        /**
         * The required screen whose fragments are read.
         */
        private final RequiredActivity a;

        RequiredPages(RequiredActivity a) {
            this.a = a;
        }

        RecyclerView list(int page) {
            // Position 0 is the unfinished tab and 1 the finished one, following the fragment
            // manager's order.
            Fragment f = a.getSupportFragmentManager().getFragments().get(page);
            // Null until the fragment's view exists.
            return f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.list_view);
        }

        int count(int page) {
            RecyclerView list = list(page);
            // -1 while the view is missing, so waits keep polling instead of throwing.
            return list == null ? -1 : list.getAdapter().getItemCount();
        }
    }

    /**
     * Depth-first flattening of a kpoint tree into its leaves.
     */
    private static java.util.List<JsonObject> lessons(com.google.gson.JsonArray kpoints) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : kpoints) {
            JsonObject k = e.getAsJsonObject();
            // A node whose childKpoints array is empty counts as a leaf, the same as one with no
            // such key.
            if (k.has("childKpoints") && k.getAsJsonArray("childKpoints").size() > 0) {
                all.addAll(lessons(k.getAsJsonArray("childKpoints")));
            } else {
                all.add(k);
            }
        }
        return all;
    }
}
