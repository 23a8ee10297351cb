/*
 * Shows a two-column grid of points-exchange gifts, paged with pull-to-refresh and load-more, and
 * opens a gift's detail screen or the exchange history. initComponent sets the title and history
 * button, builds the grid and fetches the first page itself, since initData is empty. A reply for
 * page 1 clears the list before the new gifts are appended, while later pages only append. Refresh
 * resets currentPage to 1 and load-more raises it by one, each after a 2 s delay.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.GoodListAdapter;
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

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class InterShopActivity extends BaseActivity {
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
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.none)
    TextView none;

    private GoodListAdapter goodListAdapter;
    /**
     * Created when the field is initialised, so the adapter receives it in initComponent; it
     * collects gifts across pages.
     */
    private List<EntityPublic> goodList = new ArrayList<>();
    /**
     * One-based page number posted as page.currentPage.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_inter_shop;
    }

    @Override
    protected void initComponent() {
        titleText.setText("积分兑换");
        // The right-hand text is made visible and relabelled as the exchange-history entry.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("兑换记录");


        goodListAdapter = new GoodListAdapter(goodList, this);
        // Two columns, with each gift taking one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.task_divider, 0));
        listView.setAdapter(goodListAdapter);

        // The first page is fetched here, so it is requested once, when the screen is built.
        getGoods();


    }

    /**
     * 获取礼物列表
     */
    private void getGoods() {
        try {
            // Every fetch, including refresh and load-more, raises the loading indicator, and both
            // reply paths dismiss it.
            showLoading(this);

            Map params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.GIFT_LIST + "?" + params + "--------------- " + "礼物列表");
            OkHttpUtils.post().params(params).url(Address.GIFT_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        cancelLoading();
                        if (publicEntity.isSuccess()) {
                            // Clearing only on a successful page-1 reply keeps the old gifts on
                            // screen while a refresh is in flight.
                            if (currentPage == 1) {
                                goodList.clear();
                                goodListAdapter.notifyDataSetChanged();
                            }
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = publicEntity.getEntity().getPage();
                            // setLoadmoreFinished marks that no more data remains: with 5 pages in
                            // total, page 5 sets the mark and page 4 clears it.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null or empty gift list hides the grid and shows the "none" text when
                            // nothing is loaded yet, and nothing is appended.
                            if (null == publicEntity.getEntity().getUserIntegralGiftList() || publicEntity.getEntity().getUserIntegralGiftList().size() == 0) {
                                if (goodList.isEmpty()) {
                                    listView.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                // Non-empty pages are appended after whatever is already in the
                                // grid.
                                goodList.addAll(publicEntity.getEntity().getUserIntegralGiftList());
                                goodListAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // A transport failure ends both the refresh and load-more animations as failed;
                // currentPage keeps the value the failed request used.
                @Override
                public void onError(Call call, Exception e, int i) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // A tapped gift's name and id are forwarded to the detail screen as the extras "name" and
        // "id".
        goodListAdapter.setListener(new GoodListAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                Intent intent = new Intent(InterShopActivity.this, ShopDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2 s after the gesture. The page is reset to 1 before the fetch, and the
                // list is cleared once the fetch succeeds.
                currentPage = 1;
                getGoods();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more also waits 2 s, then requests the next page; with currentPage at 2 it fetches
        // page 3.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = currentPage + 1;
                getGoods();
            }
        }, 2000);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back_layout, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_text:
                startActivity(new Intent(InterShopActivity.this, MyInterShopRecordActivity.class));
                break;
        }
    }
}
