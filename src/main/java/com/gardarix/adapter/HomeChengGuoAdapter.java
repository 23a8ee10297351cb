/*
 * Binds shared homework results to rows showing name, author and time, and opens the matching
 * answer page on tap. MyHolder finds its three text views once. Each displayData call rewrites
 * them and replaces the row listener, so a reused row opens the result it now shows. The list is
 * held by reference and read on every count and bind, so changes appear after the owner notifies
 * the adapter.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.HomeWorkAnswerActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * Rows of a plan's shared homework results (MoreChengGuoActivity): homework name, author and
 * time. A tap opens the answer page as someone else's work (from "other", which hides its share
 * button) with the homework id and the result's record id.
 */
public class HomeChengGuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public HomeChengGuoAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_chengguo, parent, false));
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
        TextView user;
        TextView time;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.chengguo_name);
            user = (TextView) itemView.findViewById(R.id.chengguo_user);
            time = (TextView) itemView.findViewById(R.id.chengguo_time);
        }

        public void displayData(final EntityPublic entity) {
            name.setText(entity.getName());
            // The author shown is getRealname. The time is the raw getAddTime string, with no
            // formatting.
            user.setText(entity.getRealname());
            time.setText(entity.getAddTime());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Four extras go with the tap: the entity's id, its recordId, its name, and
                    // the fixed "from" value "other". These key strings must match the ones
                    // HomeWorkAnswerActivity reads, and "other" is what makes it treat the work as
                    // someone else's.
                    Intent intent = new Intent(mContext, HomeWorkAnswerActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("recordId", entity.getRecordId());
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("from", "other");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
