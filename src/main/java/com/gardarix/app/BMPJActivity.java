/*
 * Shows a vertical list of entries fetched by one signed POST to Address.BMPJ_BMDB with type
 * "dep_avg". initComponent creates the adapter over the list field, and initData shows a loader
 * and then calls getList. The response callback appends rows to that shared list and notifies the
 * adapter. On a transport error only the loader is closed, with no message shown.
 */
package com.gardarix.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.adapter.BMPJAdapter;
import com.gardarix.base.BaseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.entity.PublicEntity;
import com.gardarix.entity.PublicEntityCallback;
import com.gardarix.utils.Address;
import com.gardarix.utils.ILog;
import com.gardarix.utils.IToast;
import com.gardarix.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BMPJActivity extends BaseActivity {
    LinearLayout backLayout;
    TextView titleText;
    ImageView rightImage;
    TextView rightText;
    LinearLayout rightLayout;
    View titleLine;
    RecyclerView listView;
    TextView nullText;
    private BMPJAdapter adapter;

    /**
     * Replaced in initComponent by the list that is handed to the adapter. Later code must keep
     * appending to that instance, not assign a new one.
     */
    private List<EntityPublic> list = new ArrayList<>();
    private int currentPage = 1;

    @Override
    protected void initComponent() {
        titleText.setText("部门平均");
        list = new ArrayList<>();
        // The cast is valid because the list was just created as an ArrayList.
        adapter = new BMPJAdapter((ArrayList<EntityPublic>) list, this);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layout);
        //设置嵌套滑动
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both callbacks call cancelLoading, so the loader closes whatever the outcome.
        showLoading(this);
        getList();
    }

    private void getList() {
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            // "type" is added after addSign returns, so addSign works on an empty map.
            Map<String, String> params = SignUtil.getInstance().addSign(paramsMap);
            params.put("type", "dep_avg");
            // The logged label text is the same one used for the "dep_pass" request, even though
            // this request sends "dep_avg".
            ILog.i(Address.BMPJ_BMDB + "?" + params + "--------------部门达标");
            OkHttpUtils.post().params(params).url(Address.BMPJ_BMDB).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            // Null or zero rows switch to the empty-state text. Otherwise the list
                            // is shown.
                            if (response.getEntity().getList() == null || response.getEntity().getList().size() == 0) {
                                nullText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            } else {
                                nullText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                            // Appends, so repeated loads would accumulate rows. A null list makes
                            // addAll throw into the empty catch, skipping notifyDataSetChanged.
                            list.addAll(response.getEntity().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            IToast.makeText(BMPJActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only the loader is closed here. The user sees no failure message, and the
                    // list stays as it was.
                    cancelLoading();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Wired to the back_layout click by the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_bmpj;
    }

}
