/*
 * Shows a two-column grid of courses, fetched page by page by POST from Address.OPEN_COURSE with
 * the status value set through setType. onResume starts the pull-to-refresh, which makes onRefresh
 * clear courseList and reload page 1 after two seconds. onLoadmore raises currentPage and appends
 * the next page to the same list. The adapter and the network callback share courseList, so each
 * change is followed by notifyDataSetChanged. loadFailed is the one failure path: it rolls the
 * page back and switches between the grid and the none text.
 */
package com.gardarix.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.PostCourseAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseFragment;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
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

public class OpenCourseFragment extends BaseFragment {


    SmartRefreshLayout refreshLayout;
    ClassicsFooter fotter;
    RecyclerView listView;
    private PostCourseAdapter postCourseAdapter;
    private List<EntityPublic> courseList;
    /**
     * 1-based page that the next request asks for; onLoadmore raises it and loadFailed lowers it
     * again when that page could not be loaded.
     */
    private int currentPage=1;
    /**
     * Total page count from the last successful response, compared with currentPage to decide
     * whether load-more stays enabled.
     */
    private int page;
    /**
     * Read each time a request is built and sent as status, so a change only affects the next
     * fetch.
     */
    private int type;
    TextView none;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {


    }



    @Override
    protected void initData() {
        // The adapter holds this same list instance, so the callbacks below fill it in place
        // rather than replacing it.
        courseList = new ArrayList<>();
        postCourseAdapter = new PostCourseAdapter(courseList,getActivity());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this RecyclerView does not pass its scroll events on to a
        // nested-scrolling parent.
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(postCourseAdapter);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_open_course;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 through the refresh listener, so pages loaded before
        // are dropped and fresh data is shown.
        refreshLayout.autoRefresh();


    }

    private void getCourseList(){
        try{
            HashMap<String, String> params =new HashMap<>();
            // "status" and the page are put into the map only after addSign has run on the empty
            // params.
            Map<String, String> mapall = SignUtil.getInstance().addSign(params);
            mapall.put("status",String.valueOf(type));
            mapall.put("page.currentPage",String.valueOf(currentPage));
            ILog.i(Address.OPEN_COURSE+"?"+mapall +"--------------- 公开课");
            OkHttpUtils
                    .post()
                    .params(mapall)
                    .url(Address.OPEN_COURSE)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadFailed();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try{
                                if (response.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    // Example: with 3 total pages, currentPage 3 disables
                                    // load-more and currentPage 2 keeps it on; a response
                                    // reporting 0 pages also disables it, because 1 >= 0.
                                    page = response.getEntity().getPage().getTotalPageSize();
                                    if (currentPage >= page) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }

                                    // Items are appended, so a load-more response extends the
                                    // grid; only onRefresh empties the list before page 1.
                                    courseList.addAll(response.getEntity().getCourseList());
                                    postCourseAdapter.notifyDataSetChanged();

                                    // Visibility depends on the whole accumulated list, so an
                                    // empty later page still leaves earlier items on screen.
                                    if (courseList.size()!=0) {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {

                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    loadFailed();
                                }

                            }catch (Exception e){
                                loadFailed();
                            }

                        }
                    });
        }catch (Exception e) {
        }
    }

    /**
     * Shared by transport errors, non-success responses and exceptions inside onResponse: it ends
     * both indicators as failed, undoes a load-more increment and keeps the items already loaded.
     */
    private void loadFailed() {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
        // Example: a load-more that raised currentPage from 2 to 3 and then failed sets it back to
        // 2, so the next load-more asks for page 3 again; page 1 never drops to 0.
        if (currentPage > 1) currentPage--;
        listView.setVisibility(courseList.size() != 0 ? View.VISIBLE : View.GONE);
        none.setVisibility(courseList.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void addListener() {
        // The fragment itself is passed as both listeners, so the onRefresh and onLoadmore methods
        // below receive the pull gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload is posted on the refresh layout's view and runs two seconds later, not at
        // once.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is emptied and the adapter told before currentPage is reset, so the
                // grid is blank while page 1 loads.
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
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
                // The page is raised before the request, and loadFailed lowers it again if this
                // page cannot be loaded.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }

}
