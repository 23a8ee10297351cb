/*
 * Lists task entries in a vertical list with dividers, fetched by POST from Address.TASK_BAOMING
 * with the status value from setType and loaded page by page into taskList. onResume fetches page
 * 1 at once each time the fragment resumes, while onRefresh and onLoadmore wait two seconds before
 * reloading or appending. getSignUpList records the page it asks for, and the callbacks check that
 * value, not the shared currentPage, when deciding whether to clear the list or roll back the
 * page. Each parsed response, successful or not, sets the mHasLoadedOnce flag inherited from
 * BaseVisibleFragment.
 */
package com.gardarix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.SignUpAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.entity.TaskEntity;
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

import okhttp3.Call;

public class SignUpZhuanTiFragment extends BaseVisibleFragment {



    SmartRefreshLayout refreshLayout;
    ClassicsFooter fotter;
    RecyclerView listView;
    private SignUpAdapter signUpAdapter;

    /**
     * Shared by the adapter and the callbacks; cleared for page 1 and appended to for later pages.
     */
    private List<TaskEntity> taskList = new ArrayList<>();
    private int currentPage = 1;
    private int page;
    /**
     * Sent as status and read when each request is built, so setType must be called before the
     * fragment resumes to affect the first fetch.
     */
    private int type;
    TextView none;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        signUpAdapter = new SignUpAdapter(taskList,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));
        listView.setAdapter(signUpAdapter);
    }


    /**
     * Left empty, because loading starts in onResume instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();



        // Runs on every resume, from page 1. getSignUpList clears taskList for page 1, so repeated
        // resumes do not duplicate items.
        currentPage = 1;
        getSignUpList();

    }

    private void getSignUpList(){
        try{
            // Page 1 starts from an empty list; a later page is appended to it.
            if (currentPage == 1) {
                taskList.clear();
                signUpAdapter.notifyDataSetChanged();
            }
            // Records this request's page, because currentPage can change before the response
            // arrives, for example when a refresh resets it while a load-more is pending.
            final int requestPage = currentPage;
            HashMap<String, String> params =new HashMap<>();
            Map<String, String> mapall = SignUtil.getInstance().addSign(params);
            mapall.put("status",String.valueOf(type));
            mapall.put("page.currentPage",String.valueOf(currentPage));
            ILog.i(Address.TASK_BAOMING+"?"+mapall +"--------------- 报名");
            OkHttpUtils
                    .post()
                    .params(mapall)
                    .url(Address.TASK_BAOMING)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // The page is rolled back only if it is still the one this request
                            // set. If a refresh reset currentPage to 1 in the meantime, a failed
                            // page 3 leaves it at 1.
                            if (requestPage > 1 && currentPage == requestPage) currentPage--;
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    page = response.getEntity().getPage().getTotalPageSize();
                                    // This check reads currentPage, not requestPage, so it follows
                                    // the latest requested page; with 2 total pages, currentPage 2
                                    // ends load-more.
                                    if (currentPage >= page) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // Clearing again when the response arrives means that two
                                    // overlapping page-1 requests, such as a resume and a refresh,
                                    // leave only the last response's items rather than both sets.
                                    if (requestPage == 1) taskList.clear();
                                    // A null or empty page hides the list and shows none, even if
                                    // earlier pages had filled taskList.
                                    if (response.getEntity().getPlanList() != null && response.getEntity().getPlanList().size() != 0) {
                                        taskList.addAll(response.getEntity().getPlanList());
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
                                    signUpAdapter.notifyDataSetChanged();
                                }

                                // Set after any parsed response, successful or not, but not in
                                // onError.
                                mHasLoadedOnce = true;
                            } catch (Exception e) {

                            }

                        }
                    });
        }catch (Exception e) {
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
                // getSignUpList repeats this clear for page 1 and also notifies the adapter.
                taskList.clear();
                currentPage = 1;
                getSignUpList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before fetching; onError lowers it again only if no other request has
                // changed it in the meantime.
                currentPage++;
                getSignUpList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_sign_up_zhuan_ti;
    }
}
