/*
 * Shows a paged list of EntityPublic records fetched from Address.YEAR_PLAN in a RecyclerView
 * inside a SmartRefreshLayout. initComponent wires the adapter to list, initData shows a loading
 * indicator and requests page 1, and each successful response appends its items to list and
 * notifies the adapter. Pull-to-refresh clears list and restarts at page 1, while load-more
 * advances currentPage; both wait two seconds before calling getList. currentPage is the shared
 * state: getList sends it and compares it with the server's total page count to decide whether
 * more pages may load.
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

/**
 * 培训体系
 */
public class TrainSystemFragment extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<EntityPublic> list = new ArrayList<>();
    private AnnuaPlanAdapter adapter;
    /**
     * 1-based page number sent as page.currentPage; refresh resets it to 1 and load-more
     * increments it.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_system;
    }

    @Override
    protected void initComponent() {
        // Replaced before the adapter is created, so the adapter, getList and the refresh handlers
        // all work on this instance; later addAll and clear calls show up once
        // notifyDataSetChanged runs.
        list=new ArrayList<>();
        adapter=new AnnuaPlanAdapter(list,getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager.VERTICAL, giving a vertical list.
        manager.setOrientation(1);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);//避免滑动卡顿
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.task_divider,0));
        listView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        showLoading(getActivity());
        getList();
    }

    private void getList() {
        try {
            HashMap<String,String> stringStringHashMap=new HashMap<>();
            // SignUtil's signing parameters go in first, and the page number and subject id are
            // added to the returned map afterwards.
            Map<String, String> map = SignUtil.getInstance().addSign(stringStringHashMap);
            map.put("page.currentPage", String.valueOf(currentPage));
            map.put("subjectId",String.valueOf(555));
            ILog.i(Address.YEAR_PLAN+"?"+map+"---------------年度计划");
            OkHttpUtils.post()
                    .params(map)
                    .url(Address.YEAR_PLAN)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // A network error ends both refresh and load-more as failed, whichever
                            // one was running.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Load-more stops once the page just loaded reaches the total;
                                    // with a total of 3, pages 1 and 2 leave it open and page 3
                                    // closes it, and a total of 0 closes it on page 1.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null or empty item list shows nullText and hides the
                                    // RecyclerView; otherwise the items are appended after
                                    // whatever earlier pages already put in list.
                                    if ((response.getEntity().getLibraryList() == null) || response.getEntity().getLibraryList().size() == 0) {
                                        nullText.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    } else {
                                        nullText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        list.addAll(response.getEntity().getLibraryList());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The server reported failure, so both spinners end as failed
                                    // and its message is shown as a toast.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    IToast.makeText(getActivity(), response.getMessage());
                                }
                            }catch (Exception e){}
                        }
                    });
        }catch (Exception e){}
    }

    @Override
    protected void addListener() {
        // This fragment itself is registered as the listener, so onRefresh and onLoadmore below
        // receive the pull gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing and notifying first empties the visible list at once; the reset to page
                // 1 has to come before getList, which reads currentPage.
                list.clear();
                adapter.notifyDataSetChanged();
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
                // The counter advances before the request, so getList asks for the next page, e.g.
                // page 3 after page 2.
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
