/*
 * Shows a paged, pull-to-refresh list of exams: untaken ones for type 1 and taken ones for type 2.
 * Every load either resets or advances currentPage and then sends one of two POST requests. Each
 * request appends the returned page to examList and updates the load-more state of the refresh
 * layout. A failed load steps currentPage back and ends the refresh animations as failed. Tapping
 * a row opens ExamStartActivity for an untaken paper. For a taken record it opens
 * ExamReportActivity, but only once the report's publish time has passed.
 */
package com.gardarix.exam.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gardarix.adapter.ExamListAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityExam;
import com.gardarix.entity.PageEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.exam.ExamReportActivity;
import com.gardarix.exam.ExamStartActivity;
import com.gardarix.utils.Address;
import com.gardarix.utils.DateUtil;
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

/**
 * Description : 考试Fragment
 */
public class ExamFragment extends BaseVisibleFragment {


    private ExamListAdapter examListAdapter;
    SmartRefreshLayout refreshLayout;
    NoScrollListView listView;
    TextView nullText;
    private List<EntityExam> examList;
    /**
     * 1-based number of the last page requested; the list holds every page up to this one.
     */
    private int currentPage = 1;
    private int type; //1未参加 2已参加

    /**
     * Must be called before initComponent, which hands type to the adapter. With any value other
     * than 1 or 2, no request is ever sent and no row opens anything.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        examList = new ArrayList<>();
        examListAdapter = new ExamListAdapter(getActivity(), examList, type);
        listView.setAdapter(examListAdapter);
    }

    @Override
    protected void initData() {
        currentPage = 1;
        // Clears rows from any earlier load so the first page does not get appended after them.
        examList.clear();
        showLoading(getActivity());
        if (type == 1) {
            getExamingList();
        } else if (type == 2) {
            getExamedList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when mHasLoadedOnce, isPrepared and isVisible are all true, so
        // a tab that has never loaded or is not shown sends no request here.
        if (mHasLoadedOnce && isPrepared && isVisible) {
            currentPage = 1;
            examList.clear();
            // The adapter is told about the cleared list before the request goes out, so it stops
            // drawing the removed rows.
            examListAdapter.notifyDataSetChanged();
            if (type == 1) {
                getExamingList();
            } else if (type == 2) {
                getExamedList();
            }
        }
    }

    /**
     * 获取未参加考试列表
     */
    private void getExamingList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", currentPage + "");
            // Status 1 is sent to USER_EXAM_LIST, the same code this fragment uses for its type 1
            // list.
            params.put("status", 1 + "");
            OkHttpUtils.post().params(params).url(Address.USER_EXAM_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On error the loading dialog is closed and the refresh layout is finished.
                    // The list keeps its rows.
                    cancelLoading();
                    finishFailedLoad();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // When the current page reaches the server's total page count,
                            // load-more is switched off. Page 3 of 3 stops further loading, while
                            // page 2 of 3 keeps it on.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);//设置为true表示全部加载完成，
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null paper list sets nullText as the empty view. A non-null list
                            // is appended, so pages build up in the order they arrive.
                            if (response.getEntity().getPaperList() != null) {
                                examList.addAll(response.getEntity().getPaperList());
                                examListAdapter.notifyDataSetChanged();
                            } else {
                                listView.setEmptyView(nullText);
                            }
                            // Marks a successful load, which is what allows the reload in
                            // onResume.
                            mHasLoadedOnce = true;
                        } else {
                            // A response that reports failure rolls the page back and sets
                            // nullText as the empty view.
                            finishFailedLoad();
                            listView.setEmptyView(nullText);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取已参加考试列表
     */
    private void getExamedList() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("page.currentPage", currentPage + "");
            params.put("status", 2 + "");
            // Taken exams come from EXAM_RECORD_LIST with status 2. Unlike the untaken list, a
            // null record list sets no empty view, and a failed response shows the server message
            // as a toast.
            OkHttpUtils.post().params(params).url(Address.EXAM_RECORD_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    finishFailedLoad();
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);//设置为true表示全部加载完成，
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            if (response.getEntity().getRecordList() != null) {
                                examList.addAll(response.getEntity().getRecordList());
                                examListAdapter.notifyDataSetChanged();
                            }
                            mHasLoadedOnce = true;
                        } else {
                            finishFailedLoad();
                            IToast.makeText(getActivity(), response.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Undoes the page step made by onLoadmore so the next attempt asks for the same page, and
     * never goes below 1. A failed load of page 3 leaves currentPage at 2.
     */
    private void finishFailedLoad() {
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_exam;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // For an untaken paper, the row's id is passed as paperId, together with from set to
            // "exam".
            if (type == 1) {
                //未参加
                Intent intent = new Intent();
                intent.setClass(getActivity(), ExamStartActivity.class);
                intent.putExtra("paperId", examList.get(position).getId());
                intent.putExtra("from", "exam");
                startActivity(intent);
            } else if (type == 2) {
                // An empty publishTime skips the time check and opens the report at once.
                // Otherwise the time is parsed with DateUtil and compared with the current clock
                // in milliseconds.
                String publishTime = examList.get(position).getPublishTime();
                if (!TextUtils.isEmpty(publishTime)) {
                    long endPublishTime = DateUtil.getDateTimeFormat(publishTime).getTime();
                    // 报告发布时间未到时不可查看
                    if (endPublishTime > System.currentTimeMillis()) {
                        IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ExamReportActivity.class);
                // The same getId() that type 1 sends as paperId is sent here as recordId.
                intent.putExtra("recordId", examList.get(position).getId());
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a two-second delay the list restarts from page 1. The rows are cleared before the
        // request is sent, so they are already gone even if that request fails.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                examList.clear();
                examListAdapter.notifyDataSetChanged();
                if (type == 1) {
                    getExamingList();
                } else if (type == 2) {
                    getExamedList();
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Waits the same two seconds as a refresh before asking for the next page.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request and stepped back if the request fails.
                currentPage++;
                if (type == 1) {
                    getExamingList();
                } else if (type == 2) {
                    getExamedList();
                }
            }
        }, 2000);
    }
}
