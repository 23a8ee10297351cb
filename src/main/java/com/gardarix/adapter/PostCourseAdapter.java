package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.course.CourseDetailsActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

/**
 * Course cards of the "my courses" grids (PostCourseActivity, MyCourseActivity, MineCourseFragment,
 * OpenCourseFragment): cover, name and study progress. Tapping a card opens its course page. The
 * list is kept by reference, so changes show after a notify call.
 */
public class PostCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public PostCourseAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView courseImage;
        TextView courseName;
        TextView courseProgress;

        public MyHolder(View itemView) {
            super(itemView);
            courseImage = itemView.findViewById(R.id.course_image);
            courseName = itemView.findViewById(R.id.course_name);
            courseProgress = itemView.findViewById(R.id.course_progress);
        }

        public void displayData(final EntityPublic entity) {
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), courseImage);
            courseName.setText(entity.getName());
            courseProgress.setText(MessageFormat.format("已学{0}%", entity.getCourseProgress()));
            // The listener is replaced on every bind so a recycled card opens the course it shows
            // now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
