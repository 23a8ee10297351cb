package com.gardarix.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseActivity;
import com.gardarix.utils.Address;

/**
 * User agreement screen, opened from RegisterActivity's agreement link. It shows the page at
 * Address.USER_AGREEMENT in a WebView; the back button closes it.
 */
public class AgreementActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initComponent() {
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_text);
        webView = (WebView) findViewById(R.id.web_view);
        titleText.setText("用户协议");
        // Links inside the agreement stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(Address.USER_AGREEMENT);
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
}
