/*
 * Holds public view references for course rows on several screens, with no logic of its own; each
 * field starts null and is only as complete as the code that assigns it.
 */
package com.gardarix.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardarix.widget.NoScrollGridView;

public class CourseViewHolder {
    public TextView view;
    public ImageView courseFree;
    public ImageView courseType;
    public TextView courseContent;
    public ImageView courseImage;
    public TextView courseName;
    public TextView teacherName;
    public ImageView teacherImage;
    public TextView courseCommentNum;
    public TextView coursePlayNum;
    public TextView coursePlayTime;


    public TextView old_price;
    public TextView real_price;
    public LinearLayout ordered_good;
    public LinearLayout learn_click;
    public LinearLayout click_topay;
    public TextView order_number;
    public TextView order_date;
    public ImageView order_pic;
    public TextView order_title;

    public TextView course_watch_num;
    public ImageView course_pic;

    /**
     * techer_name is a NoScrollGridView rather than a TextView, so it holds a grid of views, not a
     * single name string.
     */
    public NoScrollGridView techer_name;
    public TextView watch_num;
    public TextView collectTime;
    public ImageView topay;
    public TextView canceld;
    /**
     * courseImageRecycler is a RecyclerView, so a row can show a scrolling list of images.
     */
    public RecyclerView courseImageRecycler;
    public TextView course_title;
    public TextView coursePrice;

    /**
     * 我的课程
     */
    public TextView tv_progress;
    public ProgressBar progressbar;
    public ImageView learn_pic;
    public TextView learn_title;
    public TextView learn_date;
    public TextView learn_name;

    public TextView kpointName;
}
