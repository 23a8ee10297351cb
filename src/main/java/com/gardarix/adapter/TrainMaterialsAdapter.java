/*
 * Turns a list of EntityTrainPublic into name-only rows. onCreateViewHolder inflates each row into
 * a MyHolder, and onBindViewHolder passes the entity at that position to displayData. No tap
 * handler is set, so rows do nothing when touched.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityTrainPublic;

import java.util.List;

/**
 * Rows of a plan's training materials (TrainMaterialsFragment): the material's name.
 */
public class TrainMaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by reference with the caller and must be non-null; changes show only after the
     * adapter is notified.
     */
    private List<EntityTrainPublic> mList;
    private Context mContext;

    public TrainMaterialsAdapter(List<EntityTrainPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_train_materials, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only builds MyHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.materials_name);
        }

        public void displayData(EntityTrainPublic entity) {
            name.setText(entity.getName());
        }
    }
}
