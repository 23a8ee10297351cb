/*
 * Shows a paged list of tasks fetched from the plan-list endpoint, filtered by the type given
 * through setType. getTrainList posts the signed request for currentPage, and its callback closes
 * the loading and refresh indicators, decides whether more pages can load, and either appends the
 * page to trainList or shows the empty text. currentPage and trainList are shared by every
 * trigger: first load, becoming visible, pull-to-refresh, load-more, shuaxin and returning from
 * the details screen. Each trigger except load-more resets currentPage to 1 and clears trainList
 * before requesting.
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

import butterknife.BindView;
import okhttp3.Call;

/**
 * Lists tasks from USER_PLAN_LIST with status 2 and the chosen type, one page per request,
 * appending each page into trainList.
 */
public class TrainChildFragment2 extends BaseFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TrainChildListAdapter trainChildAdapter;
    private List<TaskEntity> trainList =new ArrayList<>();
    @BindView(R.id.none)
    TextView none;
    /**
     * One-based page number sent with each request; load-more advances it and every full reload
     * sets it back to 1.
     */
    private int currentPage = 1;
    private int type;


    public void setType(int ty){
        type = ty;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_child;
    }

    @Override
    protected void initComponent() {


    }

    @Override
    protected void initData() {
        none.setText("目前暂无结束的任务");
        // The adapter holds this same list object, so later clear and addAll calls only need
        // notifyDataSetChanged to show up.
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity());
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mManager);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST,R.drawable.task_divider,0));
        listView.setAdapter(trainChildAdapter);
        trainList.clear();
        getTrainList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // Each time the fragment becomes visible the list is rebuilt from page 1, so anything
            // already shown is dropped rather than kept.
            currentPage = 1;
            trainList.clear();
            getTrainList();
        }
    }

    private void getTrainList() {
        try {
            showLoading(getActivity());
            HashMap<String, String> map = new HashMap<String, String>();
            // Signing fields go into the empty map first, and page, status and type are put
            // afterwards into the map that addSign returns.
            Map<String, String> addSign = SignUtil.getInstance().addSign(map);
            addSign.put("page.currentPage", String.valueOf(currentPage));
            // This request always asks for status 2, with the type the filter menu set.
            addSign.put("status",String.valueOf(2));
            addSign.put("type",String.valueOf(type));
            ILog.i(Address.USER_PLAN_LIST + "?" + addSign + "--------------- 我的任务");
            OkHttpUtils.post().params(addSign).url(Address.USER_PLAN_LIST).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On error the loading dialog and both the refresh and load-more indicators
                    // are finished.
                    cancelLoading();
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
                            // Load-more is switched off once the loaded page reaches the server's
                            // page count. With totalPageSize 3, page 2 gives 2 >= 3 false and
                            // keeps it on; page 3 gives 3 >= 3 true and stops it.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null or empty plan list takes the else branch on any page, hiding
                            // the list view and showing the empty text.
                            if (response.getEntity().getPlanList() != null &&
                                    response.getEntity().getPlanList().size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                // Callers already clear before a page-1 request, but clearing here
                                // as well means two page-1 responses arriving in turn still leave
                                // only one copy.
                                if (currentPage == 1) {
                                    trainList.clear();
                                }
                                trainList.addAll(response.getEntity().getPlanList());
                                trainChildAdapter.notifyDataSetChanged();
                            }else{
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Public entry point for reloading from the first page; it resets the same state as a
     * pull-to-refresh, just without the delay.
     */
    public void shuaxin(){
        trainList.clear();
        currentPage = 1;
        getTrainList();
    }

    @Override
    protected void addListener() {
        // The fragment itself is passed as both listeners, so pull gestures arrive at onRefresh
        // and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        trainChildAdapter.setOnItemClickListener(new TrainChildListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(TaskEntity entity) {
                //点击跳转到详情
                Intent intent = new Intent(getActivity(),TrainDetailsActivity.class);
                // The details screen gets the task's id, name and status under these extra keys.
                intent.putExtra("planId", entity.getId());
                intent.putExtra("planName", entity.getName());
                intent.putExtra("status", entity.getStatus());
                // Request code 1 matches the check in onActivityResult; the result code is not
                // examined there, so any return from the details screen reloads page 1.
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload is posted on the layout's view with a 2000 ms delay, so it runs on the main
        // thread after the pause.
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
        // Here the parameter named refreshLayout shadows the field, so the delay is posted on the
        // layout that raised the event.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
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
        // Only returns started by the item click are handled; the list is rebuilt from page 1 to
        // reflect whatever changed on the details screen.
        if (requestCode == 1){
            currentPage = 1;
            trainList.clear();
            getTrainList();
        }
    }
}
