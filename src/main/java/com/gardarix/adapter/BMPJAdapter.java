/*
 * Shows a ranked list of departments as numbered rows and leaves the value in the last column to
 * an overridable hook. onBindViewHolder passes both the item and its position to
 * MyHolder.displayData. That method writes the rank, the group name and whatever count returns.
 * BmdbAdapter reuses all of this and only swaps count. Rows have no click handling.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * Rows of the department ranking "部门平均" (BMPJActivity): the rank (position + 1), the department's
 * name (groupName) and its average credit (creditAvg).
 */
public class BMPJAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public BMPJAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dep_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView rank;
        TextView groupName;
        TextView groupCount;

        public MyHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.rank_text);
            groupName = (TextView) itemView.findViewById(R.id.group_name);
            groupCount = (TextView) itemView.findViewById(R.id.group_count);
        }

        public void displayData(EntityPublic entity, int pos) {
            // The rank comes from the list position, not from the entity, so the numbers follow
            // the list's order: position 0 shows "1" and position 4 shows "5".
            rank.setText(String.valueOf(pos + 1));
            groupName.setText(entity.getGroupName());
            groupCount.setText(count(entity));
        }
    }

    /** What the row shows as the department's figure: its average credit. */
    protected String count(EntityPublic entity) {
        // Appending "" turns whatever getCreditAvg returns into a string. An override may return
        // any text, as BmdbAdapter does when it appends "%".
        return entity.getCreditAvg() + "";
    }
}
