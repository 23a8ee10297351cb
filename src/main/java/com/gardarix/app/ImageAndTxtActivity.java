/*
 * Shows a course's image-and-text lesson in a platform web view and reports a study visit for it.
 * initComponent reads the title, lesson point id and course id from the intent and loads the
 * lesson page with the saved token and point id. It then posts the study-time record, while
 * initData does nothing. Only the back button is wired, and it closes the screen.
 */
package com.gardarix.app;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.SignUtil;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class ImageAndTxtActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.web_view)
    WebView webView;
    private String name;
    /**
     * Both ids default to 0 when the intent lacks them, and are then sent as 0 in the URL and in
     * the record request.
     */
    private int courseId = 0, kpointId = 0;
    private String token = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_image_and_txt;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        try {
            backLayout.setVisibility(View.VISIBLE);
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");

            name = getIntent().getStringExtra("name");
            kpointId = getIntent().getIntExtra("kpointId", 0);
            courseId = getIntent().getIntExtra("courseId", 0);
            titleText.setText(name);

            // JavaScript and DOM storage are switched on for the loaded page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new webViewClient());
            webView.getSettings().setDomStorageEnabled(true);
            // Cached copies are used when present, even if stale; the network is used only when no
            // cache exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadUrl(Address.COURSE_IMAGE_TEXT_WEB + "?token=" + token + "&kpointId=" + kpointId);
            //Android 5.0及以上允许Https页面加载混合内容
            if (Build.VERSION.SDK_INT >= 21) {
                // Lets an HTTPS page load HTTP subresources to the extent the platform's
                // compatibility mode allows.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            getUpdateCourseRecord();

        } catch (Exception E) {
        }
    }

    /**
     * 更新学习记录
     */
    public void getUpdateCourseRecord() {
        try {
            Map params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));
            params.put("kpointId", String.valueOf(kpointId));
            // Each opening of this screen reports a time value of 1 along with the course and
            // point ids.
            params.put("time", String.valueOf(1));
            OkHttpUtils.post().params(params).url(Address.COURSE_PLAYTIME).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        if (publicEntity.isSuccess()) {
                            Logger.d("上传成功");
                        }
                    } catch (Exception e) {
                    }
                }

                // Failures are ignored, so a lost report is not retried.
                @Override
                public void onError(Call call, Exception e, int i) {

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.back_layout})
    public void onViewClicked() {
        finish();
    }


    /**
     * Custom client that passes SSL errors on to the base WebViewClient, whose default handling
     * cancels the load.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, SslError error) {
            super.onReceivedSslError(view, mHandler, error);
        }
    }
}
