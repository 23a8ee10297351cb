/*
 * Shows a paged list of the user's results fetched by signed POST requests, with pull-to-refresh,
 * load-more and a header button that opens HomeChengguoTaskActivity. getMineChengguo appends each
 * non-empty page to chengguoList, the list handed to the adapter. Refresh clears that list and
 * resets currentPage to 1, while load-more raises currentPage before fetching. A network error or
 * a server refusal ends the animations as failed and steps currentPage back. The loading indicator
 * is shown on every fetch, including refresh and load-more.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.MineChengGuoAdapter;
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

public class MineChengGuoActivity extends BaseActivity {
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
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initData, before the first fetch.
     */
    private MineChengGuoAdapter mineChengGuoAdapter;
    /**
     * Holds every loaded page in order; only onRefresh empties it.
     */
    private List<EntityPublic> chengguoList = new ArrayList<>();
    /**
     * 1-based page sent with the next request; failures lower it again after onLoadmore raised it.
     */
    private int currentPage = 1;


    @Override
    protected int initContentView() {
        return R.layout.activity_mine_cheng_guo;
    }

    @Override
    protected void initComponent() {
        // Reveals the header's right-hand text button, which addListener makes open the task list.
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.my_chengguo);
        rightText.setText("任务列表");
    }

    @Override
    protected void initData() {
        // The adapter must exist before getMineChengguo runs, since both callbacks notify it.
        mineChengGuoAdapter = new MineChengGuoAdapter(chengguoList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        recyclerview.setAdapter(mineChengGuoAdapter);
        getMineChengguo();
    }

    private void getMineChengguo() {
        try {
            // Shown on every fetch, including refresh and load-more, and cancelled in both
            // callbacks.
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            // The page number is put into the map addSign returns, after signing.
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.MINE_CHENGGUO_TASK + "?" + params + "--------------- 我的成果任务");
            OkHttpUtils.post().params(params).url(Address.MINE_CHENGGUO_TASK).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    mineChengGuoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // With 3 total pages, loading page 3 marks load-more finished; pages 1
                            // and 2 leave it open.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // An empty page hides the list and adds nothing; only a non-empty page
                            // is appended, so refresh must clear the list first.
                            if (response.getEntity().getHomeworkDtoList()==null||response.getEntity().getHomeworkDtoList().size()==0){
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                chengguoList.addAll(response.getEntity().getHomeworkDtoList());
                                mineChengGuoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A refusal is handled like a network error, with no message shown.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            mineChengGuoAdapter.notifyDataSetChanged();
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
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Opens the task list screen on each tap of the right header area.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineChengGuoActivity.this, HomeChengguoTaskActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The field refreshLayout is used, not the parameter; old rows stay until the list is
        // cleared after the 2-second delay.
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
        // The parameter shadows the field; currentPage rises before the fetch and the failure
        // paths lower it again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getMineChengguo();
            }
        }, 2000);
    }


    /**
     * Bound only to the back button, so it closes the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }


}
