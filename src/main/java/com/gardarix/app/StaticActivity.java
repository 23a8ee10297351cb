/*
 * Shows the online statistics page in a WebView, passing the stored token as a query parameter.
 * initComponent reads the token and sets up the WebView with JavaScript and DOM storage, a chrome
 * client that hides the loading label when progress reaches 100, and a client that keeps link
 * navigation inside the view and cancels any page with an SSL error. initData then loads the
 * address built from that token.
 */
package com.gardarix.app;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.utils.Address;

public class StaticActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.TitleLine)
    View titleLine;
    /**
     * Empty until initComponent reads the stored value, so initData must run after it for the URL
     * to carry the token.
     */
    private String token = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_static;
    }

    @Override
    protected void initComponent() {
        titleLine.setVisibility(View.GONE);
        titleText.setText("在线统计");
        try {
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // Acts only at 100; whatever the toggles in between, the label ends GONE
                    // unless the activity is finishing.
                    if (newProgress == 100 && !isFinishing()) {
                        loading.setVisibility(View.INVISIBLE);
                        if (View.INVISIBLE == loading.getVisibility() && !isFinishing()) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        loading.setVisibility(View.GONE);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // cancel() abandons the load on any certificate error, so such a page is not
                    // shown.
                    handler.cancel();

                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {
        // loadUrl returns before the page has loaded, so the page's progress shows through the
        // loading label rather than this loading call.
        showLoading(this);
        webView.loadUrl(Address.TONGJI + "?token=" + token);
        cancelLoading();
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void addListener() {

    }
}
