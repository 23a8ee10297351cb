/*
 * Shows the user's study records as a paged list that grows as pages load. initData hands the
 * shared recordList to the adapter and fetches page currentPage. Each successful response appends
 * its rows to that same list and notifies the adapter. Pull-to-refresh clears the list and
 * restarts at page 1. Load-more moves to the next page. Both gestures wait 2000 ms before they
 * send their request. One request method serves both gestures, so every outcome ends both
 * indicators.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.MineStudyRecordAdapter;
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

public class StudyRecordActivity extends BaseActivity {

    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    RecyclerView recyclerview;
    SmartRefreshLayout refreshLayout;
    TextView none;
    /**
     * The adapter receives this same list instance, so clearing or appending here and then
     * notifying the adapter changes what the list shows.
     */
    private List<EntityPublic> recordList = new ArrayList<>();
    private MineStudyRecordAdapter mineStudyRecordAdapter;
    /**
     * One-based page number sent as page.currentPage; onRefresh sets it to 1 and onLoadmore adds
     * one before each request.
     */
    private int currentPage = 1;


    @Override
    protected int initContentView() {
        return R.layout.activity_study_record;
    }

    @Override
    protected void initComponent() {
        rightLayout.setVisibility(View.VISIBLE);
        titleText.setText(R.string.my_study_record);
    }

    @Override
    protected void initData() {
        // The adapter must exist before getStudyRecord appends rows and calls notifyDataSetChanged
        // on it.
        mineStudyRecordAdapter = new MineStudyRecordAdapter(recordList, StudyRecordActivity.this);
        LinearLayoutManager lm = new LinearLayoutManager(StudyRecordActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(lm);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(StudyRecordActivity.this, 1, R.drawable.group_divider, 0));
        recyclerview.setAdapter(mineStudyRecordAdapter);

        getStudyRecord();
    }

    /**
     * 我的学习记录
     */
    private void getStudyRecord() {
        try {
            // The loading indicator is cancelled in both onError and onResponse.
            showLoading(StudyRecordActivity.this);
            // SignUtil supplies the signed base parameters; the page number is then added to the
            // map it returns.
            final Map paramsMap = SignUtil.getInstance().addSign(new HashMap<String, String>());
            paramsMap.put("page.currentPage", String.valueOf(currentPage));

            ILog.i(Address.STUDY_JILU + "?" + paramsMap + "--------------- 我的学习记录");

            OkHttpUtils.post().params(paramsMap).url(Address.STUDY_JILU).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // The request may have come from either gesture, so both the refresh and the
                    // load-more indicators are ended as failed.
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int i) {
                    try {
                        cancelLoading();
                        if (publicEntity.isSuccess()) {

                            refreshLayout.finishRefresh(true);//传入false表示刷新失败
                            refreshLayout.finishLoadmore(true);//传入false表示加载失败
                            PageEntity page = publicEntity.getEntity().getPage();
                            // Example: on page 3 of 3, 3 >= 3 turns load-more off; on page 2 of 3
                            // it stays on. A total of 0 also turns it off from page 1.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }

                            // A null list and an empty list both count as no data and show the
                            // empty view when no earlier rows are shown.
                            boolean noData = publicEntity.getEntity().getStudyList() == null || publicEntity.getEntity().getStudyList().size() == 0;
                            if (noData) {
                                // Rows already on screen from earlier pages stay visible when a
                                // later page comes back empty.
                                if (recordList.isEmpty()) {
                                    recyclerview.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                // Appended rather than replaced, so rows from page 1 through
                                // currentPage pile up until a refresh clears them.
                                recordList.addAll(publicEntity.getEntity().getStudyList());
                                mineStudyRecordAdapter.notifyDataSetChanged();
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    } catch (Exception e) {
                        // Any exception while the response is handled, such as a null entity or
                        // page, is reported to the layout as a failed refresh and load.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                    }

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The activity's own onRefresh and onLoadmore receive both gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The old rows stay on screen for the 2000 ms delay; they are cleared only when the
        // runnable runs, just before page 1 is requested.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordList.clear();
                currentPage = 1;
                getStudyRecord();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number goes up before the request is sent, so the request asks for the
                // next page.
                currentPage++;
                getStudyRecord();
            }
        }, 2000);
    }


    public void onViewClicked() {
        finish();
    }
}
