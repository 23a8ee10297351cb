/*
 * Shows downloaded courses as RecyclerView rows with a title, a chapter count, a downloaded count
 * and a rounded cover. In mode 0 the selection box is hidden, and a tap opens DownLoadedActivity
 * with the course id and name. In any other mode the box shows each item's isSelect state, and a
 * tap goes to the registered listener with the row position and the whole list. setEditMode
 * switches the mode and rebinds every row.
 */
package com.gardarix.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.DownLoadedActivity;
import com.gardarix.app.R;
import com.gardarix.entity.DownCourseInfo;
import com.gardarix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程列表适配器
 */
public class DownCourseBaoAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode 0 is browse mode; setEditMode accepts any int, and every value other than 0 acts as
     * edit mode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;//当前模式
    /**
     * This is the caller's list itself, not a copy; changes to it need a notify call before the
     * rows show them.
     */
    private List<DownCourseInfo> mMyLiveList;
    private Context mContext;
    /**
     * Must be set before a row is tapped in edit mode, or that tap throws NullPointerException.
     */
    private OnItemClickListener mOnItemClickListener;

    public DownCourseBaoAdapter(List<DownCourseInfo> list, Context context) {
        mMyLiveList = list;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so the adapter then reports zero
     * rows.
     */
    public List<DownCourseInfo> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        RecyclerView.ViewHolder holder = null;
        holder = new MyHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_down_course, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mMyLiveList.get(position), position);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the selection boxes appear or disappear at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView downCount;
        private ImageView articleImage;
        private TextView articleTitle;
        private ImageView chooseImg;
        LinearLayout choose;
        private TextView allCount;

        public MyHolder(View itemView) {
            super(itemView);
            articleTitle = (TextView) itemView.findViewById(R.id.title);
            allCount = (TextView) itemView.findViewById(R.id.all_count);
            downCount = (TextView) itemView.findViewById(R.id.down_count);
            articleImage = (ImageView) itemView.findViewById(R.id.img);
            chooseImg = (ImageView) itemView.findViewById(R.id.choose_img);
            choose = (LinearLayout) itemView.findViewById(R.id.choose);
        }

        public void displayData(final DownCourseInfo entity, final int pos) {
            articleTitle.setText(entity.getCoursename());
            allCount.setText("全部章节：" + entity.getZhangCount());
            GlideUtil.loadRoundedImage(mContext, entity.getCoursePic(), articleImage);
            downCount.setText("已经下载：" + entity.getDownCount());
            if (mEditMode == MYLIVE_MODE_CHECK) {
                choose.setVisibility(View.GONE);
            } else {
                choose.setVisibility(View.VISIBLE);
                if (entity.getIsSelect()) {
                    chooseImg.setImageResource(R.drawable.choose_course_per);
                } else {
                    chooseImg.setImageResource(R.drawable.choose_course_nor);
                }
            }

            // A new listener is set on each bind and captures this row's entity and pos. mEditMode
            // is read at tap time, so a mode switch applies even before the row is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode == MYLIVE_MODE_CHECK) {
                        Intent intent = new Intent();
                        intent.putExtra("courseId", entity.getCourseId());
                        intent.putExtra("courseName", entity.getCoursename());
                        intent.setClass(mContext, DownLoadedActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // The adapter never changes isSelect itself; the listener gets the list so
                        // it can update the entry at pos.
                        mOnItemClickListener.onItemClickListener(pos, mMyLiveList);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<DownCourseInfo> list);
    }
}
