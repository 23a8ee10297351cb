/*
 * Shows a paged task list from the plan-list endpoint with status -1 and the type given through
 * setType. The list is reloaded from page 1 on every onResume, and later pages are appended
 * through load-more. The fragment is registered with the default EventBus from initComponent to
 * onDestroy; one String event triggers a pull-to-refresh. The callback appends without clearing,
 * so every caller that starts again at page 1 clears trainList first. mHasLoadedOnce is set after
 * a response is handled, and shuaxin does nothing until then.
 */
package com.gardarix.train.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.TrainChildListAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.TaskEntity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainChildFragment3 extends BaseVisibleFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TrainChildListAdapter trainChildAdapter;
    private List<TaskEntity> trainList =new ArrayList<>();
    private int currentPage = 1;
    private int type;
    @BindView(R.id.none)
    TextView none;


    public void setType(int ty){
        type = ty;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_child;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy; while registered, onEveMain receives String
        // events on the main thread.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        // Only sets up the list here; the first request comes from onResume.
        none.setText("目前暂无任务");
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity());
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mManager);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST,R.drawable.task_divider,0));
        listView.setAdapter(trainChildAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // currentPage is reset here, so the emptied list is reloaded from page 1.
        trainList.clear();
        currentPage = 1;
        // The loading dialog is shown only on this path; refresh, load-more and shuaxin request
        // without it, though the callback cancels it either way.
        showLoading(getActivity());
        getTrainList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String str) {
        // Only this exact string acts; any other String posted on the bus is ignored.
        if(str.equals("完成补全信息")){
            // autoRefresh ends in onRefresh, which waits 2000 ms, clears the list and requests
            // page 1.
            refreshLayout.autoRefresh();//触发自动刷新
        }
    }

    private void getTrainList() {
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                // Signing fields are added to the empty map first, and page, status and type are
                // put into the returned map afterwards.
                Map<String, String> addSign = SignUtil.getInstance().addSign(map);
                addSign.put("page.currentPage", String.valueOf(currentPage));
                addSign.put("status",String.valueOf(-1));
                addSign.put("type",String.valueOf(type));
                ILog.i(Address.USER_PLAN_LIST + "?" + addSign + "--------------- 我的任务");
                OkHttpUtils.post().params(addSign).url(Address.USER_PLAN_LIST).build().execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                                // Load-more stops once currentPage reaches totalPageSize; for
                                // example, page 1 of 1 turns it off immediately.
                                if (currentPage >= page.getTotalPageSize()) {
                                    refreshLayout.setLoadmoreFinished(true);
                                } else {
                                    refreshLayout.setLoadmoreFinished(false);
                                }
                                if (response.getEntity().getPlanList() != null &&
                                        response.getEntity().getPlanList().size() != 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);
                                    // Appends without clearing, which stays correct only because
                                    // every page-1 caller has already emptied trainList.
                                    trainList.addAll(response.getEntity().getPlanList());
                                    trainChildAdapter.notifyDataSetChanged();
                                }else{
                                    // Taken for a null or empty plan list on any page, including
                                    // an empty later page after earlier items were shown.
                                    listView.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            }
                            // Set once the callback has run without throwing, even when isSuccess
                            // was false.
                            mHasLoadedOnce = true;
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
    }

    public void shuaxin(){
        // Before the first handled response this call does nothing, since onResume is already
        // loading.
        if(mHasLoadedOnce){
            trainList.clear();
            currentPage = 1;
            getTrainList();
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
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
        // The 2000 ms delay comes before currentPage is advanced, so the page number changes only
        // when the request is about to go out.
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
        EventBus.getDefault().unregister(this);
    }
}
