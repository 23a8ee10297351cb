/*
 * Opens a detail page in a WebView. initComponent reads the "banner" intent extra, and initData
 * loads Address.HOST followed by that value when it starts with "/". For example, "/news/1"
 * becomes HOST + "/news/1". Any other value shows a "no details" toast. A missing extra makes
 * startsWith throw, the empty catch swallows it, and nothing is loaded.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.tencent.smtt.sdk.WebView;

public class BannerDetailActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    LinearLayout rightLayout;
    WebView webView;

    private String bannerLink;

    @Override
    protected void initComponent() {
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("资讯详情");
        // Must be read here before initData uses it. It stays null when the intent lacks the
        // "banner" extra.
        bannerLink = getIntent().getStringExtra("banner");

    }

    @Override
    protected void initData() {
        try {
            if (bannerLink.startsWith("/")) {
                webView.loadUrl(Address.HOST + bannerLink);
            } else {
                IToast.makeText(this, "暂无详情");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_banner_detail;
    }

}
