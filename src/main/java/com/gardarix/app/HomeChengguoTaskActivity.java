/*
 * Shows a paged list of task records with pull-to-refresh and load-more. initData sets up the list
 * and fetches page 1. Refresh clears the list and fetches page 1 again, and load-more increments
 * currentPage and fetches that page; both wait two seconds first. Each successful response appends
 * its records, switches between the list and the empty view, and tells the refresh layout whether
 * more pages remain. currentPage is shared by the request and both handlers.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.AllChengGuoAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.DividerItemDecoration;
import com.gardarix.utils.ILog;
import com.gardarix.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class HomeChengguoTaskActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.none)
    TextView none;
    /**
     * Rows build up across pages; only onRefresh clears them.
     */
    private List<EntityExam> chengguoList = new ArrayList<>();
    private AllChengGuoAdapter mineChengGuoAdapter;
    /**
     * 1-based page number, sent as page.currentPage. onError moves it back after a failed
     * load-more, so the next attempt asks for the same page again.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_chengguo_task;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.chengguo_task);

    }

    @Override
    protected void initData() {
        mineChengGuoAdapter = new AllChengGuoAdapter(chengguoList, this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager1);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.task_divider, 0));
        recyclerview.setAdapter(mineChengGuoAdapter);
        getALLChengguoTask();

    }

//    获取成果任务列表
    private void getALLChengguoTask() {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            // The page number is added to the map returned by addSign, after the call.
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.ALL_CHENGGUO_TASK + "?" + params + "--------------- 成果任务");
            OkHttpUtils.post().params(params).url(Address.ALL_CHENGGUO_TASK).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On error the loading dialog is closed, the refresh and load-more
                    // indicators are finished and a load-more page number is stepped back.
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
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
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Example: with 3 pages in total, loading page 3 turns load-more off
                            // while page 2 leaves it on. A total of 0 turns it off already at page
                            // 1.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null or empty page hides the list and shows the empty view
                            // only when no rows have been loaded.
                            if (response.getEntity().getRecordList() == null ||
                                    response.getEntity().getRecordList().size() == 0) {
                                if (chengguoList.isEmpty()) {
                                    recyclerview.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                chengguoList.addAll(response.getEntity().getRecordList());
                                mineChengGuoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A response with success false marks both indicators as failed;
                            // unlike onError, it leaves currentPage unchanged.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // This activity is passed as both listeners, so onRefresh and onLoadmore below receive the
        // gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the list is cleared and the adapter notified before the request.
        // currentPage goes back to 1, so the next response also turns load-more on again when more
        // pages exist.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                chengguoList.clear();
                mineChengGuoAdapter.notifyDataSetChanged();
                currentPage = 1;
                getALLChengguoTask();
            }
        }, 2000);

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page number is incremented inside the delayed task, just before the request, so the
        // request carries the new value; onError undoes the increment.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getALLChengguoTask();
            }
        }, 2000);
    }

    /**
     * The back button only finishes the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
