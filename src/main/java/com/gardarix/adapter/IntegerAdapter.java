/*
 * Maps a list of EntityExam point records to RecyclerView rows. Each bind passes the record at
 * that position to MyHolder.displayData, which fills the name, the time and the signed score. No
 * tap handler is set, so rows do nothing when touched.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityExam;

import java.util.List;

/**
 * Rows of my point records (MyInterActivity): what the points were for (name), when (addTime) and
 * the points, with "+" before a gain (a spend keeps its minus sign).
 */
public class IntegerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference and must be non-null, since getItemCount reads its size each time.
     */
    private List<EntityExam> mList;
    private Context mContext;

    public IntegerAdapter(List<EntityExam> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the row gets its layout params, but not attached;
        // RecyclerView attaches the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integer, parent, false));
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
        TextView score;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.integer_name);
            time = (TextView) itemView.findViewById(R.id.integer_time);
            score = (TextView) itemView.findViewById(R.id.integer_score);
        }

        public void displayData(EntityExam entity) {
            name.setText(entity.getName());
            time.setText(entity.getAddTime());
            // Only positive values get a plus: 5 shows "+5", 0 shows "0" and -3 shows "-3" with
            // its own minus.
            if (entity.getScore() > 0) {
                score.setText("+" + entity.getScore());
            } else {
                score.setText(String.valueOf(entity.getScore()));
            }
        }
    }
}
