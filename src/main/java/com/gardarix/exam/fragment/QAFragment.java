/*
 * Shows a paged list of practice papers, either the unfinished ones (type 1) or the finished ones
 * for reports (type 2), fetched from the same TESTING_LIST endpoint with a signed parameter map
 * plus the page number. Each successful page is appended to qaList, which the adapter shares, and
 * the total page count decides whether load-more stays enabled. Pull-down and the EventBus message
 * "刷新" both reset to page 1 and clear the list, while pull-up increments the page, each after a
 * 2000 ms delay. Tapping a row opens the start screen or the report screen for that entry. setType
 * has to be called before initComponent, since the adapter and every loader branch read type.
 */
package com.gardarix.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardarix.adapter.QAListAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.QAReportActivity;
import com.gardarix.exam.QAStartActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.gardarix.widget.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QAFragment extends BaseVisibleFragment {
    @BindView(R.id.list_view)
    NoScrollListView listView;
    private QAListAdapter aqListAdapter;
    /**
     * Backing list handed to the adapter in initComponent, so every addAll or clear here shows up
     * in the list view once notifyDataSetChanged runs.
     */
    private List<EntityExam> qaList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    //1.我的练习  2.练习报告
    private int type;
    /**
     * One-based page index sent as page.currentPage; it is bumped before a load-more request and
     * compared with the total page count in the response.
     */
    private int currentPage = 1;

    /**
     * Only 1 and 2 lead to a request; any other value leaves the list empty after initData.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_qa;
    }

    @Override
    protected void initComponent() {
        // Registration is undone in onDestroy; without that pairing the bus would keep delivering
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
        qaList = new ArrayList<>();
        aqListAdapter = new QAListAdapter(getActivity(), qaList, type);
        listView.setAdapter(aqListAdapter);
    }

    @Override
    protected void initData() {
        showLoading(getActivity());
        if (type == 1) {
            getQAingList();
        } else if (type == 2) {
            getQAedList();
        }

    }

    /**
     * Receives String events on the main thread; only "刷新" is handled, and it goes through the
     * same delayed reload as a pull-down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        switch (msg) {
            case "刷新":
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //获取进行中练习
    private void getQAingList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The page number is put into the map returned by addSign, after signing has been
            // applied to the empty map.
            Map<String, String> map1 = SignUtil.getInstance().addSign(map);
            map1.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map1).url(Address.TESTING_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // Both indicators are ended as failed because the same callback serves
                    // pull-down and pull-up.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Rolls back the increment made by onLoadmore so the next pull-up asks for the
                    // same page again, e.g. a failed page 3 sets currentPage back to 2 and the
                    // next pull-up requests 3; page 1 never drops below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // Example: with a total of 3 pages, loading page 3 disables further
                            // pull-up, while page 2 keeps it enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null list shows the empty view; a non-null empty list adds nothing
                            // and the existing rows stay.
                            if (response.getEntity().getTestingNotFinishList() != null) {
                                qaList.addAll(response.getEntity().getTestingNotFinishList());
                                aqListAdapter.notifyDataSetChanged();
                            } else {
                                listView.setEmptyView(nullText);
                            }
                            // Set only after a successful response, so a failed first load keeps
                            // the base class flag false.
                            mHasLoadedOnce = true;
                        } else {
                            listView.setEmptyView(nullText);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response, such as a missing entity or
                        // page, also ends in the empty view.
                        listView.setEmptyView(nullText);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    //获取已完成练习
    private void getQAedList() {
        // Same request as getQAingList but reads the finished list; an error only dismisses the
        // loading dialog, and an unsuccessful response shows the server message as a toast.
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> map1 = SignUtil.getInstance().addSign(map);
            map1.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(map1).url(Address.TESTING_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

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
                            if (response.getEntity().getTestingFinishList() != null) {
                                qaList.addAll(response.getEntity().getTestingFinishList());
                                aqListAdapter.notifyDataSetChanged();
                            }
                            mHasLoadedOnce = true;
                        } else {
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    } catch (Exception e) {
                        // Guards the toast against a null response reaching this catch block.
                        if (response != null) {
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    @Override
    protected void addListener() {
        // The fragment itself serves as refresh, load-more and item-click listener, through the
        // interfaces of its base class.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row index i is used directly on qaList, which the adapter displays in the same
        // order; an out-of-range index is swallowed by the catch.
        super.onItemClick(adapterView, view, i, l);
        try {
            if (type == 1) {//我的练习
                Intent intent = new Intent();
                intent.setClass(getActivity(), QAStartActivity.class);
                // The same getId value is sent as paperId for starting a practice and as recordId
                // for a report.
                intent.putExtra("paperId", qaList.get(i).getId());
                startActivity(intent);
            } else if (type == 2) {//练习报告
                Intent intent = new Intent();
                intent.setClass(getActivity(), QAReportActivity.class);
                intent.putExtra("recordId", qaList.get(i).getId());
                intent.putExtra("name", qaList.get(i).getPaperName());
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the page is reset to 1 and the list cleared before reloading, so the
        // response rebuilds the list from the first page instead of appending to old rows.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                qaList.clear();
                if (type == 1) {
                    getQAingList();
                } else if (type == 2) {
                    getQAedList();
                }
            }
        }, 2000);
    }

    // 上拉加载
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; getQAingList decrements it again on a network
                // error.
                currentPage++;
                if (type == 1) {
                    getQAingList();
                } else if (type == 2) {
                    getQAedList();
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initComponent.
        EventBus.getDefault().unregister(this);
    }
}
