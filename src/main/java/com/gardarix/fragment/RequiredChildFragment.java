/*
 * Lists one company's courses in a vertical list with dividers, fetched page by page from
 * Address.MINE_COURSE with the state value from setType and a fixed INNER sell type. initComponent
 * builds the adapter and subscribes to EventBus. initData reads companyId from shared preferences,
 * shows a loading indicator and requests page 1. Pull-to-refresh and load-more reload or extend
 * courseList after a two-second delay. One exact string posted on EventBus also starts a refresh,
 * and onDestroy removes the subscription that initComponent added.
 */
package com.gardarix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.MyCourseAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.base.DemoApplication;
import com.gardarix.entity.EntityPublic;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequiredChildFragment extends BaseFragment {



    SmartRefreshLayout refreshLayout;
    RecyclerView listView;
    TextView nullText;
    private MyCourseAdapter courseListAdapter;
    private List<EntityPublic> courseList;
    /**
     * Defaults to 1 until initData replaces it with the value stored under companyId in shared
     * preferences.
     */
    private int companyId = 1;
    /**
     * 1-based page for the next request; onLoadmore raises it and onError lowers it back.
     */
    private int currentPage = 1;
    private int page;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        // This registration is paired with the unregister in onDestroy; without it, onEveMain
        // would receive no events.
        EventBus.getDefault().register(this);
        courseList = new ArrayList<>();
        courseListAdapter = new MyCourseAdapter(courseList,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.group_divider, 0));
        listView.setAdapter(courseListAdapter);
    }

    @Override
    protected void initData() {
        // companyId must be read before getCourseList runs, because the request copies its current
        // value into the params.
        companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId");
        // The indicator shown here is dismissed by cancelLoading in both callbacks, whether the
        // request succeeds or fails.
        showLoading(getActivity());
        getCourseList();
    }

    /**
     * Called on the main thread for every String posted to the default EventBus. Only the exact
     * string compared below starts a refresh, which then goes through the same two-second delayed
     * reload as a pull-down; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件
    public void onEveMain(String str) {
        if (str.equals("刷新")) {
            onRefresh(refreshLayout);
        }
    }

    private void getCourseList(){
        try{
            HashMap<String, String> params =new HashMap<>();
            Map<String, String> mapall = SignUtil.getInstance().addSign(params);
            mapall.put("companyId",String.valueOf(companyId));
            mapall.put("companySellType","INNER");
            mapall.put("state",String.valueOf(type));
            // The page number is read at call time, so it reflects any increment made by
            // onLoadmore just before.
            mapall.put("page.currentPage",String.valueOf(currentPage));
            ILog.i(Address.MINE_COURSE+"?"+mapall +"--------------- 必修课程");
            OkHttpUtils
                    .post()
                    .params(mapall)
                    .url(Address.MINE_COURSE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Only a load-more page is rolled back: a failed page 3 returns
                            // currentPage to 2, while page 1 stays at 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try{
                                cancelLoading();
                                if (response.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    // With totalPageSize 4, load-more stays on for pages 1 to 3
                                    // and is marked finished once page 4 is loaded.
                                    page = response.getEntity().getPage().getTotalPageSize();
                                    if (currentPage >= page) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // Only a null list shows nullText; a non-null list, even an
                                    // empty one, keeps listView visible and is appended to the
                                    // existing items.
                                    if (response.getEntity().getCourseList()!=null){
                                        listView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        courseList.addAll(response.getEntity().getCourseList());
                                    }else{
                                        listView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                    courseListAdapter.notifyDataSetChanged();
                                }else{
                                    // A non-success answer hides the list and shows nullText, even
                                    // if earlier pages had filled courseList.
                                    listView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }

                            }catch (Exception e){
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
                // The list is emptied only inside the delayed task, two seconds after the gesture,
                // just before page 1 is requested.
                courseList.clear();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Raised before fetching; onError lowers it again if the request fails.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering strings to onEveMain after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);   //解除订阅
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_required_child;
    }


}
