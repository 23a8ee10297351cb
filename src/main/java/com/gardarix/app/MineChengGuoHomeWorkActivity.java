/*
 * Shows the user's homework results for one plan in a paged list with pull-to-refresh and
 * load-more. initComponent reads the plan id from the launching intent's "id" extra, or 0 if it is
 * absent. initData wires the RecyclerView to an adapter over chengguoList and fetches page 1. Each
 * refresh or load-more gesture changes currentPage and then calls getMineChengguo again. Results
 * are appended to chengguoList, so the refresh path clears it first and the load-more path keeps
 * earlier pages, and currentPage is the only paging state.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.MineChengGuoHomeWorkAdapter;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

public class MineChengGuoHomeWorkActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    /**
     * Rows shown by the adapter; each page is appended here, and the list is cleared only on
     * refresh.
     */
    private List<EntityPublic> chengguoList = new ArrayList<>();
    private MineChengGuoHomeWorkAdapter mineChengGuoAdapter;
    /**
     * One-based page number, sent as page.currentPage; starts at 1.
     */
    private int currentPage = 1;
    /**
     * Plan whose results are listed, taken from the intent extra "id"; 0 when the extra is
     * missing.
     */
    private int planId = 0;

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_cheng_guo_home_work;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_chengguo);
        planId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initData() {
        mineChengGuoAdapter = new MineChengGuoHomeWorkAdapter(chengguoList, MineChengGuoHomeWorkActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                MineChengGuoHomeWorkActivity.this, 1, R.drawable.task_divider, 0);
        recyclerview.addItemDecoration(dividerItemDecoration);
        recyclerview.setAdapter(mineChengGuoAdapter);
        // The first request uses currentPage 1, as initialised above.
        getMineChengguo();
    }

    private void getMineChengguo() {
        try {
            showLoading(MineChengGuoHomeWorkActivity.this);

            HashMap<String, String> map = new HashMap<>();
            // The empty map is signed first, and planId and the page number are then put into the
            // returned map, so both are posted alongside whatever addSign added.
            Map<String, String> signedMap = SignUtil.getInstance().addSign(map);
            signedMap.put("planId", String.valueOf(planId));
            signedMap.put("page.currentPage", String.valueOf(currentPage));

            ILog.i(Address.MINE_CHENGGUO_HOMEWORK + "?" + signedMap + "--------------- " + "我的成果任务作业");
            OkHttpUtils.post().params(signedMap).url(Address.MINE_CHENGGUO_HOMEWORK).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the loading dialog and both indicators are closed, and a
                    // load-more page that failed is stepped back so it is requested again.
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
                            PageEntity page = response.getEntity().getPage();
                            // Load-more is turned off once the requested page reaches the server's
                            // total. For example, with totalPageSize 3, page 3 disables it and
                            // page 2 keeps it on; a total of 0 disables it already on page 1.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // The empty check looks only at this response's list, so an empty page
                            // hides the list and shows the none view even when earlier pages were
                            // added.
                            if (response.getEntity().getHomeworkDtoList() == null || response.getEntity().getHomeworkDtoList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                chengguoList.addAll(response.getEntity().getHomeworkDtoList());
                                mineChengGuoAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The activity itself is passed as both listeners, so the gestures arrive in onRefresh and
        // onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the rows are dropped and page 1 is requested again; the request's
        // callbacks then close the refresh indicator.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                chengguoList.clear();
                currentPage = 1;
                getMineChengguo();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request is sent. If the request fails, onError
                // decrements the page again, so the next gesture retries the same page.
                currentPage++;
                getMineChengguo();
            }
        }, 2000);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
