/*
 * Turns a list of EntityPublic articles into RecyclerView rows. onCreateViewHolder inflates each
 * row into a MyHolder, and onBindViewHolder hands the entity at that position to
 * MyHolder.displayData, which fills the two texts and sets the tap handler. Every holder shares
 * the list and context given to the constructor. The list is read directly at each bind and count,
 * so edits to it show once the adapter is notified.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.InfoDetailActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.ArrayList;

/**
 * Article rows of the news lists (InformationActivity, InformationChildFragment): title and
 * time. A tap opens the article page with its id and title, as the other article entries do.
 */
public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and read on each bind; it must not be null, since getItemCount calls
     * size() on it.
     */
    private ArrayList<EntityPublic> mList;
    private Context mContext;

    public InformationListAdapter(ArrayList<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder relies on this being the only holder type this adapter
        // creates.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_information_list, parent, false));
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
        TextView articleTitle;
        TextView articleTime;

        public MyHolder(View itemView) {
            super(itemView);
            articleTitle = (TextView) itemView.findViewById(R.id.article_title);
            articleTime = (TextView) itemView.findViewById(R.id.article_time);
        }

        public void displayData(final EntityPublic entity) {
            articleTitle.setText(entity.getName());
            articleTime.setText(entity.getAddTime());
            // Set again on every bind so a recycled row opens the article it now shows, not the
            // one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InfoDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
