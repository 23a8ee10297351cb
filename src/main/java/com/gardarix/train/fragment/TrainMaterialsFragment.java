/*
 * Shows the library entries held by publicEntity as a vertical list, with a text view shown
 * instead when there are none. The adapter is created in initComponent over entityPublicList, and
 * the handler refills that same list when it receives message 1. publicEntity is public, so it is
 * meant to be assigned before message 1 arrives; initData and addListener do nothing here.
 */
package com.gardarix.train.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardarix.adapter.TrainMaterialsAdapter;
import com.gardarix.app.R;
import com.gardarix.base.BaseVisibleFragment;
import com.gardarix.entity.EntityTrainPublic;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class TrainMaterialsFragment extends BaseVisibleFragment {
    @BindView(R.id.None)
    TextView None;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    TrainMaterialsAdapter adapter;
    public EntityTrainPublic publicEntity;//数据源
    private int type;
    /**
     * The adapter keeps this list object, so it is refilled in place rather than replaced.
     */
    public List<EntityTrainPublic> entityPublicList =new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_materials;
    }

    @Override
    protected void initComponent() {
        adapter = new TrainMaterialsAdapter(entityPublicList,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Messages with any other what value are ignored.
                if (msg.what == 1){
                    entityPublicList.clear();
                    // publicEntity should be set before message 1 is sent. A null entity or null
                    // list leaves the list empty and shows the empty state.
                    if (publicEntity != null && publicEntity.getLibList() != null) {
                        entityPublicList.addAll(publicEntity.getLibList());
                    }
                    adapter.notifyDataSetChanged();
                    // Setting the same adapter again after the notify makes the list rebind all of
                    // its views.
                    recyclerview.setAdapter(adapter);

                    // Visibility follows the refilled list, so an empty or missing lib list shows
                    // the None text in place of the list.
                    if (entityPublicList.size() == 0){
                        None.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }else{
                        None.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {

            }

        }
    };
    @Override
    protected void addListener() {

    }
}
