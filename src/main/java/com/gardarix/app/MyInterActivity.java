/*
 * Shows the user's current score and a paged list of EntityExam records fetched from
 * Address.MINE_INTEGRAL. initData sets up the list and loads page 1. getGradeList appends each
 * successful page to gradeList, updates the adapter and the empty view, and writes the score.
 * Pull-to-refresh clears the list and goes back to page 1, while load-more asks for the next page,
 * both after a 2000 ms delay.
 */
package com.gardarix.app;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.IntegerAdapter;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyInterActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    TextView allScore;
    RecyclerView recyclerview;
    TextView none;
    SmartRefreshLayout refreshLayout;

    /**
     * This list is shared with IntegerAdapter. Each page is appended to it, and it is emptied only
     * when a refresh happens.
     */
    private List<EntityExam> gradeList;
    private IntegerAdapter gradeAdapter;
    /**
     * Page index starting at 1. onLoadmore increases it and onRefresh sets it back to 1.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_inter;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的积分");
    }

    @Override
    protected void initData() {
        gradeList = new ArrayList<>();
        gradeAdapter = new IntegerAdapter(gradeList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(gradeAdapter);
        showLoading(this);
        getGradeList();
    }

    private void getGradeList() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            Map<String, String> requMap = SignUtil.getInstance().addSign(map);
            // The page number is added after addSign has processed the empty map.
            requMap.put("currentPage", String.valueOf(currentPage));
            ILog.i(Address.MINE_INTEGRAL + "?" + requMap + "--------------- 我的积分");
            OkHttpUtils
                    .post()
                    .params(requMap)
                    .url(Address.MINE_INTEGRAL)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                // Only a successful response updates the views. Otherwise the only
                                // visible effect is that the loading indicator is dismissed.
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Load-more is turned off once the requested page reaches the
                                    // total. For example, currentPage 2 of 2 disables it, and 1 of
                                    // 2 keeps it on.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null record list leaves gradeList unchanged, but the
                                    // footer state and the score are still updated.
                                    if (null != response.getEntity().getRecordList())
                                        gradeList.addAll(response.getEntity().getRecordList());
                                    gradeAdapter.notifyDataSetChanged();
                                    if (gradeList.size() != 0) {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
                                    // Concatenating with an empty string turns the score value
                                    // into text, whatever its numeric type.
                                    allScore.setText(response.getEntity().getCurrentScore() + "");
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The refresh runs 2000 ms later. The list is cleared then and not at gesture time, so old
        // rows stay on screen until the request is sent.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                gradeList.clear();
                currentPage = 1;
                getGradeList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getGradeList();
            }
        }, 2000);
    }


    /**
     * The rule screen receives type "integer", and MyGradeActivity opens the same screen with
     * "grade".
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.interge_rule:
                Intent intent=new Intent(this,GradeRuleActivity.class);
                intent.putExtra("type","integer");
                startActivity(intent);
                break;
        }
    }
}
