/*
 * Shows the gift catalogue in a two-column grid, loaded page by page from Address.GIFT_LIST into
 * goodList. initComponent fills the title bar and builds the adapter, and initData fetches the
 * first page. addListener wires pull-to-refresh, load-more, item taps and the right-hand title
 * button. Each fetch shows a loading indicator that both callbacks dismiss. onRefresh empties the
 * list and restarts at page 1, while onLoadmore appends the next page. currentPage is the only
 * paging state: it is advanced before a load-more request and lowered again when that request
 * fails.
 */
package com.gardarix.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.GoodListAdapter;
import com.gardarix.app.MyInterShopRecordActivity;
import com.gardarix.app.R;
import com.gardarix.app.ShopDetailActivity;
import com.gardarix.base.BaseFragment;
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

public class ShopFragment extends BaseFragment {


    View titleLine;
    ImageView rightImage;
    LinearLayout rightLayout;
    LinearLayout backLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView listView;
    TextView titleText;
    TextView rightText;
    TextView none;
    private GoodListAdapter goodListAdapter;
    /**
     * Created with the field, so it exists before initComponent hands it to the adapter; the
     * callbacks fill this same instance.
     */
    private List<EntityPublic> goodList = new ArrayList<>();
    /**
     * 1-based page of the next request; initData's first fetch uses its starting value of 1.
     */
    private int currentPage = 1;

    public ShopFragment() {
    }


    @Override
    protected int initContentView() {
        return R.layout.fragment_shop;
    }


    @Override
    protected void initComponent() {
        // The title bar shows the right-hand text and hides the back layout.
        titleText.setText("积分商城");
        rightText.setText("兑换记录");
        rightText.setVisibility(View.VISIBLE);
        backLayout.setVisibility(View.GONE);
        goodListAdapter = new  GoodListAdapter( goodList,getActivity());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(linearLayoutManager);
        // Rows are separated with the task_divider drawable.
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.task_divider, 0));
        listView.setAdapter(goodListAdapter);
    }

    @Override
    protected void initData() {
        getGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getGoods(){
        try{
            // Shown for every fetch, including refresh and load-more, and dismissed by
            // cancelLoading in either callback.
            showLoading(getActivity());
            HashMap<String, String> params =new HashMap<>();
            Map<String, String> mapall = SignUtil.getInstance().addSign(params);
            mapall.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.GIFT_LIST+"?"+mapall +"--------------- 礼物");
            OkHttpUtils
                    .post()
                    .params(mapall)
                    .url(Address.GIFT_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Example: a failed load-more of page 3 returns currentPage to 2, so
                            // the next pull asks for page 3 again; page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                            cancelLoading();
                            if (response.isSuccess()){
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadmore(true);
                                PageEntity page = response.getEntity().getPage();

                                // Example: with totalPageSize 2, load-more stays on after page 1
                                // and is finished after page 2.
                                if (currentPage >= page.getTotalPageSize()) {
                                    refreshLayout.setLoadmoreFinished(true);
                                } else {
                                    refreshLayout.setLoadmoreFinished(false);
                                }
                                // A null or empty gift list hides the grid and shows none; items
                                // from earlier pages remain in goodList but are not visible.
                                if (response.getEntity().getUserIntegralGiftList()!=null&&response.getEntity().getUserIntegralGiftList().size()!=0){
                                    listView.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    // Appending keeps earlier pages; only onRefresh clears
                                    // goodList.
                                    goodList.addAll(response.getEntity().getUserIntegralGiftList());
                                    goodListAdapter.notifyDataSetChanged();
                                }else{
                                    listView.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }

                            }
                            }catch (Exception e){

                            }
                        }
                    });
        }catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // This needs goodListAdapter, which initComponent creates, so it must run after
        // initComponent.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // A tapped item opens ShopDetailActivity, passing the adapter's int under the id extra and
        // its string under the name extra.
        goodListAdapter.setListener(new GoodListAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String option, int namePosition) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("id", namePosition);
                intent.putExtra("name", option);
                startActivity(intent);
            }
        });
        // The right-hand title layout opens MyInterShopRecordActivity.
        rightLayout.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyInterShopRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The grid is cleared when the delayed task runs, before page 1 is requested.
                goodList.clear();
                goodListAdapter.notifyDataSetChanged();
                currentPage = 1;
                getGoods();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before the request; onError lowers it again if the page fails to load.
                currentPage++;
                getGoods();

            }
        }, 2000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
