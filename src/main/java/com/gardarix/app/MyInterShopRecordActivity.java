/*
 * Lists the user's exchange records page by page from Address.SHOP_CHANGE_RECORD and lets the user
 * confirm each record through Address.SURE_SHOUHUO. getGoods loads the current page and appends
 * its records to recordList, which ShopRecordAdapter displays. When a load fails, the page number
 * is stepped back so that the next load-more asks for the same page again. A successful
 * confirmation clears the list and reloads from page 1. Refresh and load-more reuse getGoods after
 * a two-second delay.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.ShopRecordAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyInterShopRecordActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    RecyclerView listView;
    SmartRefreshLayout refreshLayout;
    TextView none;
    private ShopRecordAdapter shopRecordAdapter;
    /**
     * This list is owned here and read by ShopRecordAdapter. Adapter positions passed to SureQuHuo
     * are indexes into it.
     */
    private List<EntityPublic> recordList = new ArrayList<>();
    /**
     * Page index starting at 1. It is increased by onLoadmore, reduced again on a failed load, and
     * set to 1 by refresh or after a confirmation.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_inter_shop;
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the adapter and sends the first request here instead of in initData. addListener
     * uses shopRecordAdapter, so the adapter must exist before addListener runs.
     */
    @Override
    protected void initComponent() {
        titleText.setText("兑换记录");
        shopRecordAdapter = new ShopRecordAdapter(recordList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.task_divider, 0));
        listView.setAdapter(shopRecordAdapter);
        getGoods();
    }

    private void getGoods() {
        try {
            // The loading indicator is shown on every call, including refresh and load-more.
            showLoading(this);
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> requMap = SignUtil.getInstance().addSign(map);
            requMap.put("currentPage", String.valueOf(currentPage));
            ILog.i(Address.SHOP_CHANGE_RECORD + "?" + requMap + "--------------- 兑换记录列表");
            OkHttpUtils
                    .post()
                    .params(requMap)
                    .url(Address.SHOP_CHANGE_RECORD)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // Records are added only when the page holds at least one. In
                                    // that case the list is shown and the adapter is notified. An
                                    // empty or null page shows the empty view.
                                    if (null != response.getEntity().getExchangeRecord() && response.getEntity().getExchangeRecord().size() != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                        recordList.addAll(response.getEntity().getExchangeRecord());
                                        shopRecordAdapter.notifyDataSetChanged();
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Steps back the page that onLoadmore had added. For example,
                                    // a failed load of page 3 returns currentPage to 2, so the
                                    // next load-more asks for page 3 again. Page 1 is never taken
                                    // below 1.
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    // Passing false marks the refresh or load-more as failed in
                                    // SmartRefreshLayout.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error follows the same steps as a response that is not
                            // successful: dismiss the indicator, step back the page and mark both
                            // gestures as failed.
                            cancelLoading();
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Sends the id of the record at pos. pos must be a valid index into recordList, and if it is
     * not, get throws and the surrounding catch ends the call without a request.
     */
    private void SureQuHuo(int pos) {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> requMap = SignUtil.getInstance().addSign(map);
            requMap.put("id", String.valueOf(recordList.get(pos).getId()));
            ILog.i(Address.SURE_SHOUHUO + "?" + requMap + "--------------- 确认取货");
            OkHttpUtils
                    .post()
                    .params(requMap)
                    .url(Address.SURE_SHOUHUO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // The list is cleared and the adapter notified before the
                                    // reload, so no stale rows are drawn while page 1 is fetched
                                    // again.
                                    recordList.clear();
                                    shopRecordAdapter.notifyDataSetChanged();
                                    currentPage=1;
                                    getGoods();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Adapter button clicks give the row position, which goes straight to SureQuHuo.
        shopRecordAdapter.setOnSurClickListener(new ShopRecordAdapter.OnSureClickListener() {
            @Override
            public void onClick(int position) {
                SureQuHuo(position);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // 2000 ms later the list is emptied and the adapter notified at once, then page 1 is
        // requested.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordList.clear();
                shopRecordAdapter.notifyDataSetChanged();
                currentPage = 1;
                getGoods();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The parameter named refreshLayout hides the field. currentPage is increased before
        // getGoods, and a failure inside getGoods undoes that.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getGoods();
            }
        }, 2000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_text:
                Intent intent = new Intent(this, MyInterShopRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
