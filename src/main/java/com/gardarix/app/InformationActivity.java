/*
 * Lists training news articles page by page, with pull-to-refresh and load-more. initComponent
 * builds an empty list, its adapter and a vertical layout; initData shows the loading indicator
 * and fetches page 1. Each fetch appends the returned articles to the shared list, so a refresh
 * clears the list and resets the page first, and load-more advances the page before fetching.
 * currentPage is shared by all these paths and is stepped back when a later page fails.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.InformationListAdapter;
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

public class InformationActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    /**
     * Collects articles across pages and is cleared only by a refresh.
     */
    private List<EntityPublic> InformationList;
    private InformationListAdapter InformationAdapter;
    private int type;
    /**
     * One-based page number sent as page.currentPage; refresh sets it to 1 and load-more raises it
     * by one.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_more_infor;
    }

    @Override
    protected void initComponent() {
        titleText.setText("培训新闻");
        InformationList = new ArrayList<>();
        InformationAdapter = new InformationListAdapter((ArrayList<EntityPublic>) InformationList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for the list inside the refresh layout.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.group_divider, 0));
        listView.setAdapter(InformationAdapter);

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initData() {
        showLoading(this);
        getInformationList();
    }

    private void getInformationList() {
        try {
            Map params = new HashMap<String, String>();
            params = SignUtil.getInstance().addSign(params);
            // The page number is added after the parameters are signed.
            params.put("page.currentPage", String.valueOf(currentPage));
            ILog.i(Address.INFORMA_LIST + "?" + params + "--------------- " + "资讯");
            OkHttpUtils.post().params(params).url(Address.INFORMA_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        // The loading indicator from initData is dismissed on any reply, whether
                        // it succeeds or not.
                        cancelLoading();
                        if (publicEntity.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = publicEntity.getEntity().getPage();
                            // Load-more is turned off on the last page: with 3 pages in total,
                            // reaching page 3 disables it, while page 2 keeps it enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                            // Only a null article list with nothing loaded shows the empty text. A
                            // non-null list, even an empty one, keeps the list visible.
                            if (publicEntity.getEntity().getArticleList()!=null){
                                InformationList.addAll(publicEntity.getEntity().getArticleList());
                                nullText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }else if (InformationList.isEmpty()){
                                nullText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            InformationAdapter.notifyDataSetChanged();
                        } else if (currentPage > 1) {
                            currentPage = currentPage - 1;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // The same rollback applies on a transport failure: if page 4 fails,
                    // currentPage returns to 3 and the next load-more retries page 4.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {

        // The activity itself is passed as both listeners, so onRefresh and onLoadmore below
        // receive the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset runs 2 s after the gesture; clearing and notifying before the fetch leaves the
        // list empty on screen until page 1 arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                InformationList.clear();
                InformationAdapter.notifyDataSetChanged();
                getInformationList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Also delayed 2 s; the page is advanced before the fetch, so the request asks for the
        // next page.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = currentPage + 1;
                getInformationList();

            }
        }, 2000);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
