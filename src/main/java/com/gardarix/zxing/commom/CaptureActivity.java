package com.gardarix.zxing.commom;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.BannerDetailActivity;
import com.gardarix.app.R;
import com.gardarix.app.SignActivity;
import com.gardarix.base.BaseActivity;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QR scanner, opened with no extras from the home page's scan button and from a plan's sign-in
 * item (TrainDetailsActivity). Neither caller reads a result, so the scanner acts on the decoded
 * text itself in handleDecode and then closes: a course link of the platform opens the course, a
 * platform link carrying a sign-in id opens the check-in screen, any other platform link opens in
 * the app's page viewer, and other text is only shown.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * The course page link the app shares (ShareDialog): HOST + "/front/couinfo/" + courseId.
     */
    private static final Pattern COURSE_PATH = Pattern.compile("^/front/couinfo/(\\d+)/?$");

    LinearLayout backLayout;
    TextView titleText;
    DecoratedBarcodeView barcodeView;

    @Override
    protected int initContentView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        titleText.setText("扫一扫");
    }

    @Override
    protected void initData() {
        // One code per opening: the screen closes once it has acted on it.
        barcodeView.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                handleDecode(result.getText());
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    /**
     * Acts on a decoded text and closes the scanner. Platform links are those starting with
     * Address.HOST + "/":
     * HOST/front/couinfo/12 opens CourseDetailsActivity with courseId 12;
     * a link with a signId query parameter (and lat, lng, punchScope) opens SignActivity with
     * those values;
     * any other platform link opens BannerDetailActivity, which loads HOST + the given path.
     * Anything else is shown in a toast and not opened.
     */
    public void handleDecode(String text) {
        if (TextUtils.isEmpty(text)) {
            IToast.makeText(this, "未识别到二维码内容");
            finish();
            return;
        }
        if (!text.startsWith(Address.HOST + "/")) {
            IToast.makeText(this, "扫描结果：" + text);
            finish();
            return;
        }
        Intent intent = new Intent();
        try {
            Uri uri = Uri.parse(text);
            Matcher course = COURSE_PATH.matcher(uri.getPath() == null ? "" : uri.getPath());
            String signId = uri.getQueryParameter("signId");
            if (course.matches()) {
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", Integer.parseInt(course.group(1)));
            } else if (!TextUtils.isEmpty(signId)) {
                intent.setClass(this, SignActivity.class);
                intent.putExtra("signId", Integer.parseInt(signId));
                intent.putExtra("lat", Double.parseDouble(uri.getQueryParameter("lat")));
                intent.putExtra("lng", Double.parseDouble(uri.getQueryParameter("lng")));
                intent.putExtra("punchScope", Integer.parseInt(uri.getQueryParameter("punchScope")));
            } else {
                intent.setClass(this, BannerDetailActivity.class);
                // BannerDetailActivity loads HOST + this value, which starts with "/".
                intent.putExtra("banner", text.substring(Address.HOST.length()));
            }
        } catch (Exception e) {
            // A number that does not parse, or a sign-in link missing a value.
            IToast.makeText(this, "无效的二维码：" + text);
            finish();
            return;
        }
        startActivity(intent);
        finish();
    }
}
