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

import java.util.List;

/**
 * Rows of StudyRecordActivity, one per study record: course cover and name, the lesson studied
 * and when. Tapping a row opens that course's page. The list is kept by reference, so changes
 * show after a notify call.
 */
public class MineStudyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public MineStudyRecordAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_record, parent, false));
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
        TextView kpointName;
        TextView studyTime;

        public MyHolder(View itemView) {
            super(itemView);
            courseImage = itemView.findViewById(R.id.course_image);
            courseName = itemView.findViewById(R.id.course_name);
            kpointName = itemView.findViewById(R.id.kpoint_name);
            studyTime = itemView.findViewById(R.id.study_time);
        }

        public void displayData(final EntityPublic entity) {
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), courseImage);
            courseName.setText(entity.getName());
            kpointName.setText(entity.getKpointName());
            studyTime.setText(entity.getAddTime());
            // The listener is replaced on every bind so a recycled row opens the course it shows
            // now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getCourseId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
