/*
 * Lists the user's courses in a RecyclerView, one item_my_course row per EntityPublic. Each row
 * shows the title, viewer count, cover image and learning progress, both as text and as a bar.
 * Tapping a row opens CourseDetailsActivity for that course. The list is read as given, so it must
 * be non-null and changes need a notify call.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

/**
 * 我的课程列表
 */
public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public MyCourseAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding needs no further
     * findViewById calls.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_progress;
        TextView learn_title;
        TextView learn_name;
        TextView watch_num;
        ImageView learn_pic;
        ProgressBar progressbar;

        public MyHolder(View itemView) {
            super(itemView);
            tv_progress = itemView.findViewById(R.id.tv_progressbar);
            learn_title = itemView.findViewById(R.id.title);
            learn_name = itemView.findViewById(R.id.name);
            watch_num = itemView.findViewById(R.id.watch_count);
            learn_pic = itemView.findViewById(R.id.learn_record_img);
            progressbar = itemView.findViewById(R.id.learn_progressbar);
        }

        public void displayData(final EntityPublic entity) {
            learn_title.setText(entity.getName());
            // MessageFormat puts the count in place of {0}, so 120 viewers reads "120人观看".
            watch_num.setText(MessageFormat.format("{0}人观看", entity.getViewcount()));
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), learn_pic);
            // Progress is a float percentage. The text keeps the fraction while the int cast
            // truncates it for the bar, so 45.5 shows as "45.5%" with the bar at 45.
            float progress = entity.getCourseProgress();

            tv_progress.setText(MessageFormat.format("{0}%", progress));
            progressbar.setProgress((int) progress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    // The course id is sent under the "courseId" extra key. Building a new
                    // listener on each bind keeps recycled rows pointing at their current course.
                    intent.putExtra("courseId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
