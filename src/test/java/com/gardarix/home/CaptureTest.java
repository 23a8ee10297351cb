/*
 * Checks what the scanner screen does with each kind of decoded text. A course link opens course
 * details, and a sign-in link opens SignActivity with its query values as extras. Another platform
 * link opens BannerDetailActivity, and any other text is only shown in a toast. With no camera,
 * scan encodes the text as a QR image, decodes it with the scanner library and passes the result
 * to handleDecode. The last test checks that the home scan button requests permissions before it
 * opens the scanner.
 */
package com.gardarix.home;

import android.Manifest;
import android.content.Intent;

import com.gardarix.Backend;
import com.gardarix.app.BannerDetailActivity;
import com.gardarix.app.MainActivity;
import com.gardarix.app.R;
import com.gardarix.app.SignActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.fragment.FragmentController;
import com.gardarix.fragment.HomeFragment;
import com.gardarix.utils.Address;
import com.gardarix.zxing.commom.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static com.gardarix.home.Home.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The camera is a device: a QR code image of the text is decoded by the scanner library's
     * decoder, as the scanner's decode thread does with a camera frame, and the decoded text is
     * handed to the scanner as its barcode callback does.
     */
    private static void scan(CaptureActivity scanner, String text) throws Exception {
        // A 240 by 240 matrix in which code.get(x, y) is true for dark modules.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Row-major ARGB pixels, opaque black for dark modules and opaque white otherwise,
                // indexed y * 240 + x as RGBLuminanceSource reads them.
                pixels[y * 240 + x] = code.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // An empty hint map leaves the decoder on its defaults. getText returns the decoded
        // string.
        String decoded = new DefaultDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(240, 240, pixels)).getText();
        scanner.handleDecode(decoded);
    }

    /**
     * A scanner built without an intent, for tests that do not start from home.
     */
    private static CaptureActivity scanner() {
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    @Test
    public void scanACourseCodeFromHome() throws Exception {
        Home.tap(Home.open().getView(), R.id.img_sao_code);
        Intent opened = next();
        assertEquals(CaptureActivity.class.getName(), opened.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened).setup().get();
        // The course id is the last path segment, so /front/couinfo/3 gives courseId 3.
        scan(scanner, Address.HOST + "/front/couinfo/3");
        Intent course = next();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("courseId", 0));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void signInLinksOtherPlatformLinksAndForeignText() throws Exception {
        // Query values become extras: signId 5, lat and lng as doubles, and punchScope 200.
        scan(scanner(), Address.HOST + "/app/plan/sign?signId=5&lat=39.9&lng=116.4&punchScope=200");
        Intent sign = next();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(5, sign.getIntExtra("signId", 0));
        assertEquals(116.4, sign.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(200, sign.getIntExtra("punchScope", 0));
        scan(scanner(), Address.HOST + "/app/article/info?id=2");
        Intent page = next();
        assertEquals(BannerDetailActivity.class.getName(), page.getComponent().getClassName());
        // The banner extra is the link with HOST removed, leaving only the path and query.
        assertEquals("/app/article/info?id=2", page.getStringExtra("banner"));
        CaptureActivity scanner = scanner();
        scan(scanner, "hello");
        // Plain text starts no screen. The scanner shows it in a toast and finishes.
        assertNull(next());
        assertEquals("扫描结果：hello", Backend.lastToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void scanButtonAsksForPermissionsFirst() throws Exception {
        // Logs in without Home.open, so no permission has been granted yet.
        Backend.logIn("zhangsan");
        FragmentController.onDestroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the screens the main screen started by itself, so next() below sees only what the
        // tap starts.
        while (next() != null) {
            // screens the main screen opened by itself
        }
        HomeFragment home = (HomeFragment) main.controller.getFragment(0);
        Home.tap(home.getView(), R.id.img_sao_code);
        // Without permission, the tap starts nothing and requests permissions with code 100.
        assertNull(next());
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Runs work posted after the grant, so the second tap opens the scanner.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Home.tap(home.getView(), R.id.img_sao_code);
        assertEquals(CaptureActivity.class.getName(), next().getComponent().getClassName());
    }
}
