/*
 * Shows a homework answer page in an embedded web view and offers a share sheet for it.
 * initComponent sets up the view and reads the title, source, item id and record id from the
 * launching intent. initData then builds the answer URL from the two ids and loads it. The share
 * dialog is built on the first share tap and reused after that, and onDestroy tears the web view
 * down.
 */
package com.gardarix.app;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeWorkAnswerActivity extends BaseActivity {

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
    /**
     * Title from the intent extra "name"; it is also passed to the share dialog.
     */
    private String name;
    private int infor_id;
    private String from = "", token = "";
    private EntityPublic entityPublic;
    private Dialog shareDialog;
    /**
     * Record id from the intent extra "recordId"; when the extra is absent it is 0 and the URL
     * carries recordId=0.
     */
    private int recorId;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_work_answer;
    }

    @Override
    protected void initComponent() {
        try {
            // Read once here and handed to the share dialog; it is not added to the answer URL.
            token = DemoApplication.getInstance().iSharedPreferences.getString("token");
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.setWebViewClient(new WebViewClient() {
                // Every link followed inside the page loads into this same view, and returning
                // true stops the system from handling it elsewhere.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Only the final progress report of a load acts here, and only while the
                    // activity is not finishing; the label ends GONE, so it no longer takes layout
                    // space.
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
            from = getIntent().getStringExtra("from");
            infor_id = getIntent().getIntExtra("id", 0);
            recorId = getIntent().getIntExtra("recordId", 0);
            // Any source other than the literal "other", including a missing extra (null), shows
            // the share image.
            if ("other".equals(from)) {
                rightImage.setVisibility(View.GONE);
            } else {
                rightImage.setVisibility(View.VISIBLE);
            }
            titleText.setText(name);

        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        try {
            showLoading(this);
            // With id 12 and record id 5, the query ?id=12&recordId=5 is appended to the answer
            // address.
            webView.loadUrl(Address.HOMEWORK_ANSWER + "?id=" + infor_id+"&recordId="+recorId);
            cancelLoading();
        } catch (Exception e) {
        }
    }


    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.right_layout:
                    // Built once with share type 3, the title, the item id and the token, then
                    // kept so later taps reuse the same dialog.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog(HomeWorkAnswerActivity.this, entityPublic, 3, name, infor_id, token, null);
                        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
                    }
                    shareDialog.show();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document and clearing history stops the page content; the view is
            // removed from its parent before destroy(), and the field is nulled so later calls
            // skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
