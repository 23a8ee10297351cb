/*
 * Shows an information article in an embedded web view. initComponent sets up the view, reads the
 * title and article id from the intent and sets the title. initData then loads the detail page
 * with the article id and the saved token in the query. The back control is the only bound click,
 * and it closes the screen.
 */
package com.gardarix.app;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.ShareDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

public class InfoDetailActivity extends BaseActivity {

    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    private String name;
    private int infor_id;
    private ShareDialog dialog;
    private EntityPublic entityPublic;

    /**
     * Read from shared preferences in initComponent and appended to the detail URL.
     */
    private String token;

    @Override
    protected int initContentView() {
        return R.layout.activity_infor_detail;
    }

    @Override
    protected void initComponent() {
        try {
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // DOM storage is enabled for the article page, unlike the homework answer screen.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                // Followed links load into this same view, and returning true keeps the system
                // from opening them elsewhere.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Acts only at 100 percent and only while the activity is not finishing; the
                    // label ends GONE.
                    if (progress == 100 && !isFinishing()) {
                        loading.setVisibility(View.INVISIBLE);
                        if (View.INVISIBLE == loading.getVisibility() && !isFinishing()) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        loading.setVisibility(View.GONE);
                    }
                    super.onProgressChanged(view, progress);
                }
            });
            backLayout.setVisibility(View.VISIBLE);
            name = getIntent().getStringExtra("name");
            // A missing extra gives id 0, so the page is requested with ?id=0.
            infor_id = getIntent().getIntExtra("id", 0);
            titleText.setText(name);

        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        try {
            showLoading(this);
            // The logged URL leaves out the token part that the next line appends.
            Log.i("00000121212", "initData:   " + Address.INFOR_DETAIL + "?id=" + infor_id);
            // With id 7 the query is ?id=7&token= followed by the stored token.
            webView.loadUrl(Address.INFOR_DETAIL + "?id=" + infor_id+"&token="+token);
            cancelLoading();
        } catch (Exception e) {
        }
    }


    @Override
    protected void addListener() {

    }


    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        try {
            // Only back_layout is bound, so the switch has a single case.
            switch (view.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
            }
        } catch (Exception e) {
        }
    }
}
