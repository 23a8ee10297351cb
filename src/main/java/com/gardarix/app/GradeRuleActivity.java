/*
 * Shows a rule page in a web view; the "type" extra selects both the title and the URL.
 * initComponent sets the title and configures the web view. It installs one client that keeps link
 * navigation inside the view and one that hides the progress label when loading reaches 100. It
 * then loads the matching address.
 */
package com.gardarix.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.utils.Address;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

public class GradeRuleActivity extends BaseActivity {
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
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.webView_progress)
    TextView loading;
    /**
     * Expected to be "integer" or "grade"; any other value leaves both the title and the page
     * blank. It is read before the try block, so the extra must be present.
     */
    private String type;
    @Override
    protected int initContentView() {
        return R.layout.activity_grade_rule;
    }

    @Override
    protected void initComponent() {
        type=getIntent().getStringExtra("type");
        if(type.equals("integer")){
            titleText.setText("积分规则");

        }else if(type.equals("grade")){
            titleText.setText("学分规则");

        }
        try {
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            // Network images are allowed and load automatically, and text that declares no charset
            // is decoded as UTF-8.
            webView.getSettings().setBlockNetworkImage(false);

            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // Loading the URL in the same view and returning true keeps every link inside this
            // screen instead of handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView arg0,
                                                        String arg1) {
                    arg0.loadUrl(arg1);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                    // Acts only at full progress and while the activity is not finishing; whatever
                    // the intermediate steps do, the label ends up GONE.
                    if(newProgress==100&&!isFinishing()){
                        loading.setVisibility(View.INVISIBLE);
                        if (View.INVISIBLE == loading.getVisibility()&&!isFinishing()) {
                            loading.setVisibility(View.VISIBLE);
                        }
                        loading.setVisibility(View.GONE);
                    }
                super.onProgressChanged(view, newProgress);
                }

            });
            // showLoading and cancelLoading bracket only the loadUrl call, which returns before
            // the page arrives; page progress is shown by the label handled above.
            showLoading(this);
            if(type.equals("integer")){
                webView.loadUrl(Address.INTEGERAL_RULE);
            }else if(type.equals("grade")){
                webView.loadUrl(Address.GRADE_RULE);

            }
            cancelLoading();
        }catch (Exception e){

        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * The back button only finishes the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
