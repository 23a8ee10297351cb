/*
 * Shows the user's certificates in a two-column grid, loaded page by page from Address.MINE_CER
 * with pull-to-refresh and load-more, and opens a full-screen popup with a certificate's image
 * when an item is tapped. initData builds the adapter over cerList and fires the first request.
 * onRefresh and onLoadmore adjust currentPage and cerList after a two-second delay and call
 * getCourseList again, whose callback appends the returned page and settles the refresh layout.
 * addListener dereferences certificateAdapter, so it depends on initData having run first.
 */
package com.gardarix.app;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardarix.adapter.CertificateAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.CerEntity;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.CustomPopWindow;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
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

public class CertificateActivity extends BaseActivity {


    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    LinearLayout backLayout;
    ClassicsFooter fotter;
    SmartRefreshLayout refreshLayout;
    RecyclerView listView;
    TextView none;

    /**
     * Backing list handed to CertificateAdapter; pages are appended to it in place and the adapter
     * is notified, so the list object itself is never replaced.
     */
    private List<CerEntity> cerList;
    private CertificateAdapter certificateAdapter;
    /**
     * Total page count from the last successful response, compared with currentPage to decide
     * whether load-more stays enabled.
     */
    private int page;
    /**
     * One-based page index sent as page.currentPage; load-more increments it before requesting,
     * and a failure steps it back so the next attempt asks for the same page again.
     */
    private int currentPage = 1;


    @Override
    protected void initComponent() {


    }

    @Override
    protected int initContentView() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initData() {

        titleText.setText(R.string.my_certificate);

        cerList = new ArrayList<>();
        certificateAdapter = new CertificateAdapter(cerList, this);
        // Two certificates per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        listView.setLayoutManager(gridLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(certificateAdapter);


        // Both the error and the response path of getCourseList dismiss this loading indicator.
        showLoading(this);
        getCourseList();
    }


    /**
     * Posts a signed request for currentPage and, on success, appends that page's certificates to
     * cerList; the first load, refresh and load-more all use it and differ only in how they set
     * currentPage and cerList beforehand.
     */
    private void getCourseList() {
        try {
            Map<String, String> mapp = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(mapp);

            // The page index is put into the map returned by addSign, after signing.
            map.put("page.currentPage", String.valueOf(currentPage));

            ILog.i(Address.MINE_CER + "?" + map + "--------------- 我的证书");
            OkHttpUtils.post().params(map).url(Address.MINE_CER).build().
                    execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Both finish calls run whatever the gesture was, so a pending refresh
                            // or load-more is ended as failed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Undoes the increment from onLoadmore; page 1 is never decremented.
                            // Example: load-more moves 2 to 3, the request fails, currentPage
                            // returns to 2.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {

                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);

                                    page = response.getEntity().getPage().getTotalPageSize();

                                    // Example: with totalPageSize 3, reaching currentPage 3
                                    // disables further load-more while page 2 keeps it enabled; a
                                    // totalPageSize of 0 also disables it on page 1.
                                    if (currentPage >= page) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }


                                    // A null list leaves cerList unchanged, and the empty-state
                                    // check below still runs.
                                    if (response.getEntity().getCertList() != null) {
                                        cerList.addAll(response.getEntity().getCertList());
                                        certificateAdapter.notifyDataSetChanged();
                                    }


                                    // The empty view is shown only when nothing has been loaded
                                    // across all pages so far, not merely when this page came back
                                    // empty.
                                    if (cerList.size() != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    IToast.makeText(CertificateActivity.this, "加载失败");
                                }
                            } catch (Exception e) {

                            }
                        }

                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The activity itself receives these callbacks through onRefresh and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        certificateAdapter.setOnItemClickListener(new CertificateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes cerList directly, the same list the adapter displays.
                showPopTopWithDarkBg(cerList.get(position).getUrl());
            }
        });
    }


    /**
     * Holds the most recently shown popup so the click handler built in handleLogic can dismiss
     * it.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * Inflates certificate_pop, wires its image and buttons, then shows it full screen, centred,
     * with the background dimmed to alpha 0.4; touching outside also dismisses it.
     */
    private void showPopTopWithDarkBg(String url) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.certificate_pop, null);
        //处理popWindow 显示内容
        handleLogic(contentView, url);

        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBgDarkAlpha(0.4f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    private void handleLogic(View contentView, String url) {
        ImageView img = contentView.findViewById(R.id.img);

        // url is relative and is appended to Address.IMAGE_NET to form the full image address.
        GlideUtil.loadImage(this, Address.IMAGE_NET + url, img);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button dismisses the popup first; the exit button then only shows a toast
                // saying sharing is still in development.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.exit:
                        IToast.makeText(CertificateActivity.this, "分享功能正在开发中");
                        break;
                    case R.id.item:
                        mCustomPopWindow.dissmiss();
                        break;

                }
            }
        };
        contentView.findViewById(R.id.exit).setOnClickListener(listener);
        contentView.findViewById(R.id.item).setOnClickListener(listener);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits two seconds before clearing cerList and restarting at page 1, so the old items
        // stay visible during the delay.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                cerList.clear();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Waits two seconds, then advances to the next page; a failed request steps currentPage
        // back.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }

}
