/*
 * Turns a list of tasks into tappable rows, one per EntityExam, each of which opens that task's
 * result list. onCreateViewHolder inflates a row, and onBindViewHolder hands the item at the
 * position to MyHolder.displayData, which sets the name and installs the click listener. The list
 * is read on every call, so the owner changes it and then notifies the adapter.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.MoreChengGuoActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityExam;

import java.util.List;

/**
 * Rows of the tasks that have shared achievements (HomeChengguoTaskActivity): the task's name. A
 * tap opens the task's shared homework results (MoreChengGuoActivity) with the task's id as "id"
 * and its name as "name", the extras that screen reads.
 */
public class AllChengGuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. getItemCount and every bind read it live, so it must not shrink without a
     * notify call.
     */
    private List<EntityExam> mList;
    private Context mContext;

    public AllChengGuoAdapter(List<EntityExam> mList, Context mContext) {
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
         * The listener is replaced on every bind, so a recycled row opens the task it now shows,
         * not the one it showed before. entity is final so the anonymous listener can capture it.
         */
        public void displayData(final EntityExam entity) {
            name.setText(entity.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MoreChengGuoActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    // The "id" and "name" key strings must match the ones MoreChengGuoActivity
                    // reads.
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
