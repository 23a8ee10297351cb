/*
 * Shows credit records from a list of EntityPublic in item_grade rows: the creation time, a note
 * and a plus-prefixed score both built from getScore, the name, and an icon chosen by the entity's
 * type. There is no click handling, so rows only display. getItemCount also writes the list size
 * to the info log each time RecyclerView asks for it.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

public class GradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public GradeAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade,
                parent, false));
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often during layout and scrolling, so this log line repeats many
        // times.
        Log.i("000000121212", "getItemCount:  " + mList.size());
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        // The cast holds since onCreateViewHolder only makes MyHolder.
        myHolder.displayData(mList.get(position));

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView beizhu;
        TextView score;
        LinearLayout item;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.course_title);
            time = itemView.findViewById(R.id.time);
            beizhu = itemView.findViewById(R.id.beizhu);
            score = itemView.findViewById(R.id.score);
            item = itemView.findViewById(R.id.item);
            img = itemView.findViewById(R.id.img);
        }

        public void displayData(final EntityPublic entity) {
            time.setText(entity.getCreateTime());
            // The note and the score text both use getScore, e.g. 3 gives 备注：学完获得3个学分 and + 3.
            beizhu.setText("备注：学完获得" + entity.getScore() + "个学分");
            score.setText("+ " + entity.getScore());
            title.setText(entity.getName());
            // Only COURSE and PLAN set an icon; for any other type the ImageView keeps what it
            // last showed, either the previous row's icon on a reused holder or the layout
            // default. getType must not be null because equals is called on it.
            if (entity.getType().equals("COURSE")) {
                img.setImageResource(R.drawable.grade_left_zhuangshi_live);
            } else if (entity.getType().equals("PLAN")) {
                img.setImageResource(R.drawable.grade_left_zhuangshi_task);
            }
        }
    }
}
