/*
 * Shows a paged list of activities open for sign-up. initComponent binds an adapter to a shared
 * list, and initData loads page 1. Pull-to-refresh and load-more both go through getTrainList
 * after a 2-second delay. Refresh clears the list and resets the page counter, load-more
 * increments it, and failures roll it back so the next attempt asks for the same page again.
 * Tapping a row opens the detail screen with that row's id as planId.
 */
package com.gardarix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.ActivitySignUpListAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.SignUpDetailEntity;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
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

import okhttp3.Call;

public class ActivitySignUpListActivity extends BaseActivity {
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;


    NoScrollListView listView;
    TextView nullText;
    SmartRefreshLayout refreshLayout;
    private ActivitySignUpListAdapter trainChildAdapter;
    /**
     * Backing list shared with the adapter. Responses append to it, and only onRefresh empties it.
     */
    private List<SignUpDetailEntity> list;
    /**
     * Page number, counted from 1 and sent as "page". Each request fetches exactly the value held
     * here at call time.
     */
    private int currentPage = 1;
    LinearLayout backLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_list;
    }

    @Override
    protected void initComponent() {
        titleText.setText("活动列表");
        list=new ArrayList<>();
        trainChildAdapter=new ActivitySignUpListAdapter(this,list);
        listView.setAdapter(trainChildAdapter);
        // The empty-view text shows while the list has no rows.
        listView.setEmptyView(nullText);

    }

    @Override
    protected void initData() {
        getTrainList();
    }

    /**
     * Shared by the first load, refresh and load-more. Which page it fetches depends only on
     * currentPage when it is called.
     */
    private void getTrainList(){
        try {
            showLoading(this);
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page", String.valueOf(currentPage));
            ILog.i(Address.SIGN_UP_LIST + "?" + params + "--------------- 报名列表");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(Address.SIGN_UP_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Undoes load-more's increment. For example, if page 3 fails the
                            // counter goes back to 2, so the next load-more asks for 3 again; page
                            // 1 never drops below 1.
                            if (currentPage > 1) currentPage -= 1;
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(com.gardarix.entity.PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // For example, with 4 total pages, reaching page 4 disables
                                    // load-more, while page 2 keeps it enabled.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // New rows are appended, not swapped in. A clean reload relies
                                    // on onRefresh having cleared the list first.
                                    if (response.getEntity().getActivityList()!=null){
                                        list.addAll(response.getEntity().getActivityList());
                                        trainChildAdapter.notifyDataSetChanged();
                                    }
                                }else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    // A server-side failure rolls the page back the same way as a
                                    // network error, then shows the server's message.
                                    if (currentPage > 1) currentPage -= 1;
                                    IToast.makeText(ActivitySignUpListActivity.this,response.getMessage());
                                }
                                cancelLoading();
                            } catch (Exception e) {

                            }

                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The activity itself is the listener, which is why it overrides onRefresh, onLoadmore and
        // onItemClick.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        // Only clicks from the main list open the detail screen.
        if (parent.getId() == R.id.list_view) {
            try {
                // The position indexes the backing list directly, and the detail screen reads the
                // id under "planId".
                intent.putExtra("planId", list.get(position).getId());
                intent.setClass(this, ActivitySignUpDetailActivity.class);
                startActivity(intent);

            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms the list is cleared, the page is reset to 1 and the list is fetched again.
        // Old rows stay visible during the wait because clearing happens only when the delayed
        // task runs.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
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
                // The counter goes up before the request, and the failure paths in getTrainList
                // take it back down.
                currentPage += 1;
                getTrainList();
            }
        }, 2000);
    }


    /**
     * Back action; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
