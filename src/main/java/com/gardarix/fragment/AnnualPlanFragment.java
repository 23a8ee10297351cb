/*
 * Shows a paged, pull-to-refresh list of entries fetched from the year-plan endpoint.
 * initComponent hands the list field to the adapter, and initData shows a loading dialog and
 * requests page 1. Every request goes through getList, whose callback appends the returned items,
 * switches between the list and the empty-state text, and turns load-more on or off from the page
 * totals. onRefresh clears the list and resets to page 1 before fetching, while onLoadmore
 * advances the page and appends.
 */
package com.gardarix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.AnnuaPlanAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class AnnualPlanFragment extends BaseFragment {

    private AnnuaPlanAdapter adapter;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * After initComponent hands this list to the adapter, the fragment only clears and appends to
     * it and then calls notifyDataSetChanged.
     */
    private List<EntityPublic> list = new ArrayList<>();
    /**
     * Page number sent as page.currentPage, starting at 1. onRefresh resets it to 1 and onLoadmore
     * increments it before fetching.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_annual_plan;
    }

    @Override
    protected void initComponent() {
        list = new ArrayList<>();
        // The cast holds because list was assigned an ArrayList on the line above.
        adapter = new AnnuaPlanAdapter((ArrayList<EntityPublic>) list, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.task_divider, 0));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // cancelLoading in both onResponse and onError dismisses this dialog, whether the request
        // succeeds or fails.
        showLoading(getActivity());
        getList();
    }

    private void getList() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            // The page and subject fields are put into the map returned by addSign, after the
            // signing step has run.
            Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);// 添加签名参数
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("subjectId", String.valueOf(554));
            ILog.i(Address.YEAR_PLAN + "?" + params + "---------------年度计划");
            OkHttpUtils.post()//
                    .params(params)//
                    .url(Address.YEAR_PLAN)//
                    .build()//
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    // Both indicators are finished because the same callback
                                    // serves the first load, a refresh and a load-more, and the
                                    // fragment does not record which one started the request.
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // With currentPage 3 and totalPageSize 3, load-more is
                                    // disabled. A total of 0 also disables it, because 1 >= 0.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null or empty page switches to the empty-state text only
                                    // when no items are loaded.
                                    if (response.getEntity().getLibraryList() == null || response.getEntity().getLibraryList().size() == 0) {
                                        if (list.isEmpty()) {
                                            nullText.setVisibility(View.VISIBLE);
                                            listView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        nullText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        // Items are appended, so load-more pages build up. A
                                        // refresh gets fresh results only because onRefresh clears
                                        // the list first.
                                        list.addAll(response.getEntity().getLibraryList());
                                    }
                                    // Runs after both branches, so an empty page still redraws the
                                    // list from its current contents.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    // On a failed response the items already loaded stay as they
                                    // are, and the server message is shown as a toast.
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload waits 2000 ms after the pull gesture, while the refresh header stays visible
        // until finishRefresh is called.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list must be cleared before the request, or the page-1 results would be
                // appended after the old items.
                list.clear();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is incremented before the request, so getList asks for the next page
                // and appends its items.
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
