/*
 * Checks the certificate screen against the stub server's certificates table: with entries the
 * grid fills and a tapped certificate opens in a popup; without any, the empty text replaces the
 * list. Each test logs in its own user and builds CertificateActivity directly.
 */
package com.gardarix.shop;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.gardarix.Backend;
import com.gardarix.app.CertificateActivity;
import com.gardarix.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.gardarix.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My certificates: the grid and one enlarged. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void certificatesListAndOneEnlarges() throws Exception {
        Backend.logIn("zhangsan");
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.list_view);
        // zhangsan is expected to have two certificates; waiting on the adapter count covers the
        // loading request.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.none).getVisibility());

        // Row 1 is the second cell; clicking it opens a popup that holds the enlarged image.
        row(grid, 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.img));
        // The popup's exit view shows the sharing toast and closes the popup.
        popup.getContentView().findViewById(R.id.exit).performClick();
        assertEquals("分享功能正在开发中", Backend.lastToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutCertificatesTheEmptyTextShows() throws Exception {
        Backend.logIn("lisi");
        // With the row at index 2 removed, lisi's list is expected to be empty.
        server.table("certificates").remove(2);
        CertificateActivity screen = Robolectric.buildActivity(CertificateActivity.class).setup().get();
        Backend.waitFor(() -> screen.findViewById(R.id.none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.list_view).getVisibility());
        // Runs the main-looper work still pending before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
