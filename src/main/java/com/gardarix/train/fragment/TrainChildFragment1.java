/*
 * Lists the user's in-progress training plans, requested with status 1 and the type set through
 * setType, page by page into trainList, which TrainChildListAdapter displays. currentPage records
 * the page last asked for. Becoming visible, pull-to-refresh, shuaxin and returning from a plan
 * all clear the list and start at page 1, and load-more raises the page and appends the reply. A
 * network error on a later page lowers currentPage back, and tapping a plan opens
 * TrainDetailsActivity with request code 1 so the list reloads when that screen closes.
 */
package com.gardarix.train.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.TrainChildListAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.TaskEntity;
import com.gardarix.train.TrainDetailsActivity;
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

public class TrainChildFragment1 extends BaseFragment {
    RecyclerView listView;
    private TrainChildListAdapter trainChildAdapter;
    /**
     * Sent as the type parameter, so a change through setType takes effect on the next fetch.
     */
    private int type;
    private List<TaskEntity> trainList = new ArrayList<>();
    TextView none;
    SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page last requested; the rollback on error keeps it at 1 or above.
     */
    private int currentPage = 1;

    @Override
    protected void initComponent() {

    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_child;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        // Empty-state text for this tab, shown whenever a reply carries no plans.
        none.setText("目前暂无进行中的任务");
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(manager);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.task_divider, 0));
        listView.setAdapter(trainChildAdapter);
        // The list starts empty so that page 1 is not appended after stale items.
        trainList.clear();
        getTrainList();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // trainChildAdapter is only set in initData, so this check skips the reload when the tab
        // becomes visible before its list is built; initData then does the first fetch itself.
        if (isVisibleToUser && trainChildAdapter != null) {
            currentPage = 1;
            trainList.clear();
            getTrainList();

        }
    }

    private void getTrainList() {
        try {
            showLoading(getActivity());
            HashMap<String, String> params1 = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(params1);
            params.put("page.currentPage", String.valueOf(currentPage));
            // Status 1 selects the in-progress plans that this tab's empty text refers to. The
            // type is the one the filter menu set (0 = all).
            params.put("status", String.valueOf(1));
            params.put("type", String.valueOf(type));
            ILog.i(Address.USER_PLAN_LIST + "?" + params + "--------------- 我的任务");
            OkHttpUtils.post().params(params).url(Address.USER_PLAN_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // Example: a failed request for page 2 sets currentPage back to 1, and the
                    // next load-more asks for page 2 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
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
                            PageEntity page = response.getEntity().getPage();
                            // Load-more is switched off once the page just loaded is the last one,
                            // for example page 4 of 4, and left on for page 2 of 4.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Pages are appended in arrival order; a null or empty plan list hides
                            // the list and shows the empty text.
                            if (response.getEntity().getPlanList() != null && response.getEntity().getPlanList().size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                trainList.addAll(response.getEntity().getPlanList());
                                trainChildAdapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply is logged, the adapter is redrawn
                        // with what trainList holds, and both gestures are marked failed.
                        ILog.i(String.valueOf(e));
                        trainChildAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Immediate version of the refresh reset, callable from outside the fragment.
     */
    public void shuaxin() {
        trainList.clear();
        currentPage = 1;
        getTrainList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        trainChildAdapter.setOnItemClickListener(new TrainChildListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(TaskEntity entity) {
                Intent intent = new Intent(getActivity(), TrainDetailsActivity.class);
                intent.putExtra("planId", entity.getId());
                intent.putExtra("planName", entity.getName());
                intent.putExtra("status", entity.getStatus());
                // Request code 1 ties this launch to the reload in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset and the page-1 fetch run two seconds after the pull, posted on the refresh
        // layout's view.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                trainList.clear();
                currentPage = 1;
                getTrainList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before fetching the next page, and an error lowers it again.
                currentPage++;
                getTrainList();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the plan screen reloads page 1, so progress changed there appears
        // here.
        if (requestCode == 1) {
            currentPage = 1;
            trainList.clear();
            getTrainList();
        }
    }
}
