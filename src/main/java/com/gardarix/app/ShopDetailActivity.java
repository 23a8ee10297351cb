/*
 * Loads one gift's detail and description page, then lets the user exchange points for it.
 * initComponent reads the extras and sets up the web view. initData then sends the detail request
 * and starts the page load without waiting for either. The detail response fills the name, points
 * and picture and stores the entity in goodEntity. onViewClicked refuses the exchange while
 * goodEntity is null, so sureChange only runs after a successful detail load.
 */
package com.gardarix.app;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ClickUtil;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * One gift of the points shop, opened from the gift grid with its "id" and "name". It shows the
 * gift's picture, name and price in points (GOOD_DETAIL, entity.giftInfo[0]) and its description
 * page (GOOD_DETAIL_WEB) in a web view. The exchange button spends the points (SURE_CHANGE); on
 * success ChangeSuccessActivity opens with the gift ("entity", whose giftInfo its share reads),
 * "id" and "name", and this screen closes; on failure the backend's message is shown.
 */
public class ShopDetailActivity extends BaseActivity {
    /**
     * These fields are filled by ShopDetailActivity_ViewBinding in BaseActivity.onCreate before
     * initComponent runs, so they are usable there.
     */
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    ImageView img;
    TextView name;
    TextView score;
    WebView webView;
    TextView sureChange;

    /**
     * Defaults to 0 when the intent has no "id" extra, and that 0 is still sent to both requests.
     */
    private int goodId;
    private String goodName;
    /**
     * The detail's entity, handed on to ChangeSuccessActivity. It stays null until the detail has
     * loaded.
     */
    private EntityPublic goodEntity;

    @Override
    protected int initContentView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initComponent() {
        goodId = getIntent().getIntExtra("id", 0);
        goodName = getIntent().getStringExtra("name");
        titleText.setText(goodName);
        // The description page is decoded as UTF-8 whenever its response names no charset.
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Links of the description page open inside this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        getGoodDetail();
        // The page load starts right after the detail request is sent, not after it returns, so
        // the two proceed independently. For goodId 12 this loads GOOD_DETAIL_WEB?id=12.
        webView.loadUrl(Address.GOOD_DETAIL_WEB + "?id=" + goodId);
    }

    @Override
    protected void addListener() {

    }

    /**
     * 礼品详情
     */
    private void getGoodDetail() {
        try {
            showLoading(this);
            // The map returned by SignUtil is the request body; id is put into it after the
            // signing call.
            Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            params.put("id", String.valueOf(goodId));
            ILog.i(Address.GOOD_DETAIL + "?" + params + "--------------- 礼品详情");
            OkHttpUtils.post().params(params).url(Address.GOOD_DETAIL).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure only removes the dialog. No message is shown and
                    // goodEntity stays null, so the exchange button keeps reporting the load
                    // failure.
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    // cancelLoading dismisses the dialog 500 ms later through BaseActivity's
                    // handler.
                    cancelLoading();
                    try {
                        if (response.isSuccess()) {
                            EntityPublic entity = response.getEntity();
                            // Only the first giftInfo element is shown. An empty or null list
                            // throws here and is caught below as a load failure, leaving
                            // goodEntity null.
                            EntityPublic gift = entity.getGiftInfo().get(0);
                            name.setText(gift.getName());
                            // A score of 200 shows as "200 积分".
                            score.setText(gift.getScore() + " 积分");
                            GlideUtil.loadImage(ShopDetailActivity.this, Address.IMAGE_NET + gift.getLogo(), img);
                            // Set last, so goodEntity is non-null only when every view update
                            // above succeeded.
                            goodEntity = entity;
                        } else {
                            IToast.makeText(ShopDetailActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        ILog.i("礼品详情 --------------- " + e);
                        IToast.makeText(ShopDetailActivity.this, "礼品信息加载失败");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 确定兑换
     */
    private void sureChange() {
        try {
            showLoading(this);
            Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            params.put("id", String.valueOf(goodId));
            ILog.i(Address.SURE_CHANGE + "?" + params + "--------------- 确定兑换");
            OkHttpUtils.post().params(params).url(Address.SURE_CHANGE).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a failed request the dialog is removed and the screen stays open, so the
                    // user can tap again.
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    cancelLoading();
                    if (response.isSuccess()) {
                        Intent intent = new Intent(ShopDetailActivity.this, ChangeSuccessActivity.class);
                        // goodEntity is non-null here, because onViewClicked checks it before
                        // calling sureChange.
                        intent.putExtra("entity", goodEntity);
                        intent.putExtra("id", goodId);
                        intent.putExtra("name", goodName);
                        startActivity(intent);
                        // Finishing here means leaving the success screen does not return to this
                        // one.
                        finish();
                    } else {
                        IToast.makeText(ShopDetailActivity.this, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * ShopDetailActivity_ViewBinding binds this to back_layout and sure_change; any other id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.sure_change:
                // Fast repeated taps are dropped, so one tap spends the points once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // goodEntity is null while the detail is still loading or after it failed, so an
                // early tap gets the failure toast instead of an exchange.
                if (goodEntity == null) {
                    IToast.makeText(ShopDetailActivity.this, "礼品信息加载失败");
                    return;
                }
                sureChange();
                break;
        }
    }
}
