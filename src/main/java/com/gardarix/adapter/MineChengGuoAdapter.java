/*
 * Shows each task in a list of EntityPublic as a one-line row. onBindViewHolder passes the entity
 * at a position to MyHolder.displayData, which sets the name and a tap handler that starts
 * MineChengGuoHomeWorkActivity. The list is shared by reference with the caller and read on every
 * bind and count.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.MineChengGuoHomeWorkActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * Rows of my achievements by task (MineChengGuoActivity): the task's name. A tap opens my homework
 * of that task (MineChengGuoHomeWorkActivity) with the task's id as "id", the extra that screen
 * reads as the plan id.
 */
public class MineChengGuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null, since getItemCount calls size() on it.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public MineChengGuoAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cheng_guo_task, parent, false));
    }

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
            name = (TextView) itemView.findViewById(R.id.chengguo_name);
        }

        /**
         * entity is final so the click handler can capture the task bound at this moment.
         */
        public void displayData(final EntityPublic entity) {
            name.setText(entity.getName());
            // Replaced on each bind, so a recycled row always opens the task it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MineChengGuoHomeWorkActivity.class);
                    // Only the id is passed; no name goes to the next screen from here.
                    intent.putExtra("id", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
