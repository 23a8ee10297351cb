/*
 * Lists locally stored videos in a RecyclerView, each row showing a title, cover and file size.
 * The chosen entry is drawn in blue and the others in grey. Clicks are not handled here: each row
 * passes its position to the OnItemListener the caller sets. formatBytes turns a size into a KB,
 * MB or GB label.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.LocalVideoBean;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

public class PlayLocalCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocalVideoBean> mList;
    private Context mContext;
    /**
     * onClick calls this directly, so it must be set before any row is tapped.
     */
    public PlayLocalCourseAdapter.OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public PlayLocalCourseAdapter(List<LocalVideoBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_play_local_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position), position);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView img;
        TextView size;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.kpiont_name);
            img = itemView.findViewById(R.id.course_image);
            size = itemView.findViewById(R.id.video_size);
        }

        public void displayData(final LocalVideoBean entity, final int pos) {
            // Colours are set in both branches because rows are recycled; without the else, a row
            // that once held the chosen video would stay blue.
            if (entity.isChoose()) {
                title.setTextColor(Color.parseColor("#4285F4"));
                size.setTextColor(Color.parseColor("#4285F4"));

            } else {
                title.setTextColor(Color.parseColor("#666666"));
                size.setTextColor(Color.parseColor("#666666"));
            }
            title.setText(entity.getTitle());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getImg(), img);
            // The size is divided by 1024 before formatting, so formatBytes receives kilobytes.
            // For example, 2,097,152 bytes becomes 2048.0, passes the 1000 check and prints as
            // "2.00MB".
            size.setText(formatBytes((double) entity.getSize()/1024));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position bound here is passed back, so the caller must look the
                    // video up in the same list order.
                    onItemListener.itemClick(pos);
                }
            });
        }


    }

    /**
     * The input is compared against 1000 and 1000 × 1000 to choose the unit, then divided by 1024
     * per step. So 500 prints "500.00KB" and 3,000,000 becomes "2.86GB".
     */
    public String formatBytes(double bytes) {
        if (bytes > 1000 * 1000) {
            // 大于1GB字节
            return String.format("%.2fGB", bytes / 1024 / 1024);
        } else if (bytes > 1000) {
            // 大于1MB
            return String.format("%.2fMB", bytes / 1024);
        } else {
            // 不到1MB按KB显示
            return String.format("%.2fKB", bytes);
        }
    }


    public interface OnItemListener {
        void itemClick(int pos);
    }
}
