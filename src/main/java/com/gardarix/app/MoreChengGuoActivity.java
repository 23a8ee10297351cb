/*
 * Shows a paged, vertically scrolling list of shared results for one plan, whose id and name
 * arrive as intent extras. initData wires the list and adapter over chengguoList and fetches the
 * first page. getChengguo posts the signed plan id and currentPage to the server and appends the
 * returned items to that shared list. Pull-to-refresh clears the list and resets to page 1.
 * Load-more raises currentPage first and relies on the callbacks to roll it back on failure, and
 * both gestures wait two seconds before requesting.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.HomeChengGuoAdapter;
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

import okhttp3.Call;

public class MoreChengGuoActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    RecyclerView recyclerview;
    SmartRefreshLayout refreshLayout;
    //无内容时提示
    TextView none;
    /**
     * Backing list shared with the adapter; pages are appended to it in place, so
     * notifyDataSetChanged must follow each change for the rows to show it.
     */
    private List<EntityPublic> chengguoList = new ArrayList<>();
    private HomeChengGuoAdapter homeChengGuoAdapter;
    /**
     * One-based number of the last requested page; raised before a load-more request and lowered
     * again when that request fails.
     */
    private int currentPage = 1;

    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    private String planName;
    private int planId;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_cheng_guo;
    }

    @Override
    protected void initData() {
        // A missing id extra yields 0, which is still sent to the server as planId.
        planId = getIntent().getIntExtra("id", 0);
        planName = getIntent().getStringExtra("name");
        titleText.setText(planName);
        homeChengGuoAdapter = new HomeChengGuoAdapter(chengguoList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        recyclerview.setAdapter(homeChengGuoAdapter);
        // The first page is requested as soon as the list is wired, with currentPage still at 1.
        getChengguo();
    }

    private void getChengguo() {
        try {
            showLoading(this);
            Map<String, String> map = new HashMap<>();
            // addSign returns the map that replaces the local one, and that signed map is then
            // filled with the plan and page values.
            map = SignUtil.getInstance().addSign(map);
            map.put("planId", String.valueOf(planId));
            // The server reads the page number under the key page.currentPage.
            map.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.CHENGGUO_SHARE + "?" + map + "--------------- 所有成果分享");
            OkHttpUtils.post().params(map).url(Address.CHENGGUO_SHARE).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Gives back the increment made by onLoadmore so the same page is
                            // asked for next time; page 1 is never decremented, so a failed first
                            // load leaves it at 1.
                            if (currentPage > 1) currentPage--;
                            // Both finish calls are made because this callback cannot tell whether
                            // a refresh or a load-more started the request.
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
                                    // Example: with totalPageSize 3, pages 1 and 2 leave load-more
                                    // open, and page 3 marks it finished so no further page is
                                    // requested.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null or empty item list hides the list and shows the none
                                    // text; items already in chengguoList stay there.
                                    if (response.getEntity().getHomeworkDtoList() == null || response.getEntity().getHomeworkDtoList().size() == 0) {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    } else {
                                        // Appending rather than replacing is what builds the list
                                        // page by page; a refresh empties it beforehand.
                                        chengguoList.addAll(response.getEntity().getHomeworkDtoList());
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                        homeChengGuoAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (currentPage > 1) currentPage--;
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
    protected void initComponent() {

    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload runs two seconds after the gesture, posted on the refresh layout's view so it
        // executes on the UI thread.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing before the request keeps page 1 from being appended after the old
                // entries.
                chengguoList.clear();
                currentPage = 1;
                getChengguo();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // As with refresh, the request waits two seconds; the refreshLayout parameter here shadows
        // the field of the same name.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter goes up before the request, and a failed request rolls it back.
                currentPage++;
                getChengguo();
            }
        }, 2000);
    }
}
