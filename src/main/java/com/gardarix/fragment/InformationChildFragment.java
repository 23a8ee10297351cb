/*
 * Loads a paged, signed list of articles for one subject id into a RecyclerView, with
 * pull-to-refresh and load-more handled by a SmartRefreshLayout. currentPage and InformationList
 * are the shared state. Refresh resets the page to 1 and clears the list, while load-more advances
 * the page. Each successful response appends its articles and decides whether more loading is
 * allowed. Both gestures wait two seconds before requesting, and a failed load-more steps the page
 * back so the next attempt retries it.
 */
package com.gardarix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.InformationListAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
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
import okhttp3.Call;

public class InformationChildFragment extends BaseVisibleFragment{

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.nullText)
    TextView nullText;

    /**
     * Sent as subjectId; stays 0 if setType is never called before a request.
     */
    private int type;

    /*存储数据的对象集合*/
    private List<EntityPublic> InformationList;

    /*资讯列表的适配器*/
    private InformationListAdapter InformationAdapter;

    // 当前页码
    private int currentPage = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }

    @Override
    protected void initComponent() {
        InformationList = new ArrayList<>();

        // The cast holds because the list was just created as an ArrayList; this same list object
        // is later appended to and cleared, followed by notifyDataSetChanged.
        InformationAdapter = new InformationListAdapter((ArrayList<EntityPublic>) InformationList, getActivity());
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider , 0));
        listView.setAdapter(InformationAdapter);

    }

    @Override
    protected void initData() {
        showLoading(getActivity());

        getInformationList();
    }

    private void getInformationList() {

        try{
            // 准备要添加的参数
            Map<String, String> params = new HashMap<String, String>();
            // 获取签名的参数对象
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            // 添加分页和分类参数
            map.put("page.currentPage", String.valueOf(currentPage));
            // currentPage and type are put on the map returned by addSign, after it has run,
            // rather than on params.
            map.put("subjectId", String.valueOf(type));
            // 打印请求地址
            ILog.i(Address.INFORMA_LIST + "?" + map + "--------------- 资讯");
            OkHttpUtils.post().params(map).url(Address.INFORMA_LIST).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                // Loading is dismissed before the success check, so it closes even
                                // on an unsuccessful response.
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);

                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Load-more stays enabled only while pages remain: with 3
                                    // total pages, pages 1 and 2 enable it and page 3 disables it.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setEnableLoadmore(false);
                                    } else {
                                        refreshLayout.setEnableLoadmore(true);
                                    }
                                    if (response.getEntity().getArticleList() != null) {
                                        // Appends rather than replaces; a refresh relies on
                                        // onRefresh clearing the list first so page 1 results do
                                        // not stack on old ones.
                                        InformationList.addAll(response.getEntity().getArticleList());
                                        nullText.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                    } else {
                                        nullText.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                    }
                                    InformationAdapter.notifyDataSetChanged();

                                    // Sets the flag inherited from BaseVisibleFragment only after
                                    // a successful response; failures leave it unchanged.
                                    mHasLoadedOnce = true;
                                }
                            } catch (Exception e){
                                return;
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Rolls back the increment made by onLoadmore, so a failure on page 3
                            // returns currentPage to 2 and the next load-more asks for page 3
                            // again; page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage = currentPage - 1;
                            }
                            ILog.i(Address.INFORMA_LIST + " onError: " + e + "--------------- 资讯");
                        }
                    });
        } catch (Exception e){
            return;
        }


    }

    @Override
    protected void addListener() {
        // The fragment itself is registered for both gestures, so its onRefresh and onLoadmore
        // below receive the callbacks.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After the two-second delay the page resets to 1 and the list is cleared just before the
        // request, so the list is emptied only once that delay has passed.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                InformationList.clear();
                getInformationList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; onError undoes this if the request fails.
                currentPage = currentPage + 1;
                getInformationList();
            }
        }, 2000);
    }

}
