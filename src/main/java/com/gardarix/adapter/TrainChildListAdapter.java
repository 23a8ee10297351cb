/*
 * Shows TaskEntity training sub-tasks in a RecyclerView. Each row gets a begin~end time range, a
 * status label, a progress percentage, the name and a type icon. The adapter does no navigation
 * itself: a row tap hands the bound entity to the OnItemClickListener set through
 * setOnItemClickListener, which must be set before any row is tapped. The status field is shared
 * by all holders and overwritten on every bind, so it only holds the status of the most recently
 * bound entity.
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
import com.gardarix.entity.TaskEntity;

import java.util.List;

public class TrainChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskEntity> mList;
    private Context mContext;
    /**
     * Written and read only inside displayData, right after the entity's status is copied into it.
     */
    private int status = 0;
    private OnItemClickListener mOnItemClickListener;

    public TrainChildListAdapter(List<TaskEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_child_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    public interface OnItemClickListener {
        /**
         * Receives the bound entity itself rather than a position, so the caller needs no access
         * to the list.
         */
        void onItemClickListener(TaskEntity paramEntity);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView latday;
        ImageView type;
        TextView progress;
        LinearLayout item;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.task_title);
            time = (TextView) itemView.findViewById(R.id.time);
            latday = (TextView) itemView.findViewById(R.id.last_day);
            type = (ImageView) itemView.findViewById(R.id.type);
            progress = (TextView) itemView.findViewById(R.id.progress);
            item = (LinearLayout) itemView.findViewById(R.id.item);
        }

        public void displayData(final TaskEntity entity) {

            // The two times are joined with "~" exactly as the entity returns them, giving the
            // begin time, a tilde and then the end time.
            time.setText(entity.getBeginTime() + "~" + entity.getEndTime());

            status = entity.getStatus();
            // Each status from 0 to 8 maps to one label in latday. Only the text changes, never
            // the colour or the background.
            if (status == 0) {
                latday.setText("可报名");
            } else if (status == 1) {
                latday.setText("已报名");
            } else if (status == 2) {
                latday.setText("已拒绝");
            } else if (status == 3) {
                latday.setText("已免修");
            } else if (status == 4) {
                latday.setText("已请假");
            } else if (status == 5) {
                latday.setText("未签到");
            } else if (status == 6) {
                latday.setText("已签到");
            } else if (status == 7) {
                latday.setText("未完成");
            } else if (status == 8) {
                latday.setText("已完成");
            }

            // A "%" sign is appended to the raw value, so a progress of 40 shows as "40%".
            progress.setText(entity.getProgress() + "%");
            title.setText(entity.getName());
            // Types 1 to 4 each pick one frame drawable for the type icon. Other types set no
            // image.
            if (entity.getType() == 1) {
                type.setImageResource(R.drawable.task_task_kuang);
            } else if ((entity.getType() == 2)) {
                type.setImageResource(R.drawable.task_exam_kuang);
            } else if ((entity.getType() == 3)) {
                type.setImageResource(R.drawable.task_diaoyan_kuang);
            } else if ((entity.getType() == 4)) {
                type.setImageResource(R.drawable.task_live_kuang);
            }

            // A new listener is set on each bind and captures the entity bound now, so the tap
            // reports the item the row currently shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickListener(entity);
                }
            });
        }
    }

}
