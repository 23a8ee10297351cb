/*
 * Binds course entries to cells with a picture and a name, and opens the course page on tap.
 * onCreateViewHolder inflates a cell. onBindViewHolder passes the item to MyHolder.displayData,
 * which loads the logo through GlideUtil, sets the name and replaces the cell's click listener.
 * Nothing is cached between binds, so each bind starts a fresh image load for whatever entry the
 * cell now shows.
 */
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
 * Course cells of the home page's two-column grids (HomeFragment). Each cell shows the course
 * picture and name; a tap opens the course page with its id.
 */
public class HomeCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    /**
     * The list is kept by reference; the fragment fills it and calls notifyDataSetChanged.
     */
    public HomeCourseAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_course, parent, false));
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
        ImageView courseImage;
        TextView courseName;

        /**
         * The views are looked up once per holder; binding touches only their content.
         */
        public MyHolder(View itemView) {
            super(itemView);
            courseImage = (ImageView) itemView.findViewById(R.id.course_image);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
        }

        public void displayData(final EntityPublic entity) {
            // The logo path is appended to IMAGE_NET and loaded with the rounded variant of the
            // loader, so the cell shows the picture with rounded corners.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), courseImage);
            courseName.setText(entity.getName());
            // The listener is replaced on every bind, so a recycled cell opens the course it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    // The id travels under the key "courseId", not "id" as in the other adapters
                    // here. CourseDetailsActivity has to read this same key.
                    intent.putExtra("courseId", entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
