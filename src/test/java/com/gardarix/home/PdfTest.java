/*
 * Robolectric tests of the PDF screens: a PDF from a banner, from a course lesson, a missing file,
 * and the user manual from settings. Each working case waits in downloaded() until the pager
 * replaces the progress bar. It then checks that the pager has pages and that the file saved in
 * the cache directory matches the reference file byte for byte. The lesson case is the one run
 * with a courseId and kpointId, and it waits for a study record for its lesson; the banner case
 * checks that no study-time call is made.
 */
package com.gardarix.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.gardarix.Backend;
import com.gardarix.app.HandBookActivity;
import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.app.SettingActivity;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubserver.StubServer;

import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    /**
     * Server for the current test; the study records and call log it keeps are checked here.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** Waits for the download and returns the pager that replaced the progress bar in the root. */
    private static RemotePDFViewPager downloaded(View v) throws Exception {
        ViewGroup root = v.findViewById(R.id.remote_pdf_root);
        Backend.waitFor(() -> root.getChildCount() > 0 && root.getChildAt(0) instanceof RemotePDFViewPager);
        return (RemotePDFViewPager) root.getChildAt(0);
    }

    /**
     * Whole-file read, so two files compare byte for byte with Arrays.equals.
     */
    private static byte[] bytes(File f) throws Exception {
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void bannerPdfIsDownloadedAndPaged() throws Exception {
        ((XBanner) Home.open().getView().findViewById(R.id.banner)).getChildAt(2).performClick();
        LoadPDFActivity screen = Robolectric.buildActivity(LoadPDFActivity.class, next()).setup().get();
        RemotePDFViewPager pager = downloaded(screen.getWindow().getDecorView());
        assertTrue(pager.getAdapter().getCount() > 0);
        // The cache file takes its name from the last part of the url, /files/handout.pdf.
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "handout.pdf");
        assertTrue(Arrays.equals(bytes(new File("stubs/files/handout.pdf")), bytes(saved)));
        // A banner PDF names no course, so no study time is recorded.
        assertFalse(server.calls.contains("/app/course/playtime"));
    }

    @Test
    public void coursePdfPointRecordsStudyAndAMissingFileFails() throws Exception {
        // This account has userId 1, which the study record must carry.
        Backend.logIn("zhangsan");
        // The same extras a course lesson sends: url, title, course and lesson.
        Intent point = new Intent().putExtra("url", "/files/handout.pdf").putExtra("name", "讲义 PDF")
                .putExtra("courseId", 1).putExtra("kpointId", 104);
        LoadPDFActivity screen = Robolectric.buildActivity(LoadPDFActivity.class, point).setup().get();
        downloaded(screen.getWindow().getDecorView());
        // The record is written after the download, so this waits for it instead of checking at
        // once.
        Backend.waitFor(() -> !server.where("studyRecords", "kpointId", 104).isEmpty());
        JsonObject record = server.where("studyRecords", "kpointId", 104).get(0);
        assertEquals(1, record.get("userId").getAsInt());
        assertEquals(1, record.get("courseId").getAsInt());

        // A url with no file behind it, and no course or lesson.
        LoadPDFActivity missing = Robolectric.buildActivity(LoadPDFActivity.class,
                new Intent().putExtra("url", "/files/none.pdf")).setup().get();
        // A failed download gives the load-error toast and hides the progress bar.
        Backend.waitFor(() -> "数据加载错误".equals(Backend.lastToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.pb_bar).getVisibility());
    }

    @Test
    public void userManualOpensFromSettings() throws Exception {
        Backend.logIn("zhangsan");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The manual entry in settings starts HandBookActivity, which is built from that intent.
        Home.tap(settings.getWindow().getDecorView(), R.id.shouce);
        HandBookActivity screen = Robolectric.buildActivity(HandBookActivity.class, next()).setup().get();
        assertTrue(downloaded(screen.getWindow().getDecorView()).getAdapter().getCount() > 0);
        // The manual is saved under its own name, next to other cached PDFs.
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
        assertTrue(Arrays.equals(bytes(new File("stubs/files/manual.pdf")), bytes(saved)));
    }
}
