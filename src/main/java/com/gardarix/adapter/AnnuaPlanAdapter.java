/*
 * Binds document entries to rows showing their name and add time, and opens the tapped document in
 * a viewer screen. MyHolder looks up the two text views once, when it is created. Each bind
 * rewrites both texts and replaces the row listener, so a reused row never keeps the previous
 * document's click target. The list is kept by reference and read on every count and bind.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * Rows of a library subject's documents (AnnualPlanFragment, TrainSystemFragment): the
 * document's name and the time it was added. A tap opens the document in LoadPDFActivity.
 */
public class AnnuaPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public AnnuaPlanAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_annua_plan, parent, false));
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
        TextView time;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.plan_name);
            time = (TextView) itemView.findViewById(R.id.plan_time);
        }

        public void displayData(final EntityPublic entity) {
            name.setText(entity.getName());
            // getAddTime is shown exactly as the entity gives it, with no formatting.
            time.setText(entity.getAddTime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap sends "name" and "url" straight from the entity. The url goes as
                    // given, without the IMAGE_NET prefix that the picture adapters here add.
                    Intent intent = new Intent(mContext, LoadPDFActivity.class);
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("url", entity.getUrl());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
