/*
 * Lists EntityExam items in a RecyclerView, one row per exam, using the paper list layout.
 * onCreateViewHolder inflates the row, and onBindViewHolder passes the exam at that position to
 * MyHolder.displayData, which sets only the title from getName.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityExam;

import java.util.List;

public class TrainMissionPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<EntityExam> mList;
    private Context mContext;
    /**
     * The constructor fixes type, and time starts as an empty string until setTime replaces it.
     */
    public int type;
    public String time = "";

    public TrainMissionPaperAdapter(int type, Context mContext, List<EntityExam> list) {
        this.type = type;
        this.mContext = mContext;
        this.mList = list;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_mission_paper_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and must not be null, because its size is read directly.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    /**
     * Looks up all five views once per inflated row, though displayData writes only the title.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView progress;
        LinearLayout item;
        ImageView img;
        ImageView seal;


        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            progress = (TextView) itemView.findViewById(R.id.progress);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            img = (ImageView) itemView.findViewById(R.id.img);
            seal = (ImageView) itemView.findViewById(R.id.seal);
        }

        public void displayData(final EntityExam entity) {
            title.setText(entity.getName());
        }
    }
}
