/*
 * Shows EntityPublic messages in a RecyclerView with two modes held in mEditMode. In the default
 * MYLIVE_MODE_CHECK mode the choose column is hidden, and tapping a row opens a screen picked by
 * the message's type string. In any other mode each row shows its isSelect state, and taps go to
 * the listener set through setOnItemClickListener together with the adapter position and the whole
 * list. setEditMode switches modes and rebinds every row. Each bind also renders the content as
 * HTML, maps the type to a header label and shows the add time.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.ActivitySignUpDetailActivity;
import com.gardarix.app.ChoosedCourseAcitivty;
import com.gardarix.app.R;
import com.gardarix.course.PostCourseActivity;
import com.gardarix.entity.EntityPublic;
import com.gardarix.train.TrainDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class SysMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. It may be null until getMyLiveList replaces it with an empty list.
     */
    private List<EntityPublic> mMyLiveList;
    private Context mContext;
    /**
     * Mode 0 is the browse mode. Any other value acts as edit mode, because the code only ever
     * compares against this constant.
     */
    private final static int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    private int secret = 0;
    private String title = "";
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces a null list with an empty ArrayList on first call. getItemCount and
     * onBindViewHolder read the field directly rather than through this method.
     */
    public List<EntityPublic> getMyLiveList() {
        if (mMyLiveList == null) {
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    public SysMessageListAdapter(Context context, List<EntityPublic> myLiveList) {
        mContext = context;
        this.mMyLiveList = myLiveList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // attaches the row.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sys_message_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mMyLiveList.get(position));
    }

    /**
     * Edit-mode taps call this listener directly, so it has to be set before setEditMode switches
     * away from MYLIVE_MODE_CHECK.
     */
    public void setOnItemClickListener(OnItemClickListener Listener) {
        this.mOnItemClickListener = Listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's adapter position and the adapter's own list rather than a
         * copy, so changes the listener makes to its entities appear on the next bind.
         */
        void onItemClickListener(int position, List<EntityPublic> data);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        TextView content;
        ImageView type;
        ImageView chooseImg;
        LinearLayout item;
        LinearLayout choose;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            type = (ImageView) itemView.findViewById(R.id.type);
            chooseImg = (ImageView) itemView.findViewById(R.id.choose_img);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            choose = (LinearLayout) itemView.findViewById(R.id.choose);
        }

        public void displayData(final EntityPublic entity) {

            // Content is parsed as HTML, so markup renders as styled text. When content is null,
            // the text view is cleared.
            if (entity.getContent() != null) {
                Spanned spanned = Html.fromHtml(entity.getContent());
                content.setText(spanned);
            } else {
                content.setText("");
            }
            // GONE removes the choose column from the layout in browse mode. In edit mode the icon
            // reflects each entity's isSelect flag.
            if (mEditMode == MYLIVE_MODE_CHECK) {
                choose.setVisibility(View.GONE);
            } else {
                choose.setVisibility(View.VISIBLE);
                if (entity.isSelect()) {
                    chooseImg.setImageResource(R.drawable.choose_course_per);
                } else {
                    chooseImg.setImageResource(R.drawable.choose_course_nor);
                }
            }
            // A new listener is set on each bind and reads mEditMode at tap time, so a mode switch
            // changes the click behaviour even before a row is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditMode == MYLIVE_MODE_CHECK) {
                        // With a null type a browse-mode tap does nothing, even though such a
                        // message is still labelled as a system message below.
                        if (entity.getType() == null) return;
                        Intent intent = new Intent();
                        // SYSTEM and PLAN_SIGN_ONLINE have labels but no branch here, so tapping
                        // them does nothing. COURSE_MINE opens PostCourseActivity without extras,
                        // and COURSE_LIBRARY passes a fixed "type" extra.
                        if (entity.getType().equals("PLAN_NORMAL")) {
                            intent.setClass(mContext, TrainDetailsActivity.class);
                            intent.putExtra("planId", entity.getTypeId());
                            mContext.startActivity(intent);
                        } else if (entity.getType().equals("PLAN_SIGN_OFFLINE")) {
                            intent.setClass(mContext, ActivitySignUpDetailActivity.class);
                            intent.putExtra("planId", entity.getTypeId());
                            mContext.startActivity(intent);
                        } else if (entity.getType().equals("COURSE_MINE")) {
                            intent.setClass(mContext, PostCourseActivity.class);
                            mContext.startActivity(intent);
                        } else if (entity.getType().equals("COURSE_LIBRARY")) {
                            intent.setClass(mContext, ChoosedCourseAcitivty.class);
                            intent.putExtra("type", "最新");
                            mContext.startActivity(intent);
                        }
                    } else {
                        // getAdapterPosition is read at tap time, so it reflects moves made since
                        // binding. It can be RecyclerView.NO_POSITION (-1) while an update is
                        // pending.
                        mOnItemClickListener.onItemClickListener(getAdapterPosition(), mMyLiveList);
                    }
                }
            });
            // A null type gets the system label. Types not listed here, including COURSE_MINE, get
            // an empty name.
            if (entity.getType() != null) {
                if (entity.getType().equals("SYSTEM")) {
                    name.setText("系统消息");
                } else if (entity.getType().equals("PLAN_NORMAL")) {
                    name.setText("培训消息");
                } else if (entity.getType().equals("PLAN_SIGN_ONLINE")) {
                    name.setText("报名消息");
                } else if (entity.getType().equals("PLAN_SIGN_OFFLINE")) {
                    name.setText("报名消息");
                } else if (entity.getType().equals("COURSE_LIBRARY")) {
                    name.setText("课程提醒");
                } else {
                    name.setText("");
                }
            } else {
                name.setText("系统消息");
            }
            // The add time is shown exactly as the entity returns it.
            time.setText(entity.getAddTime());
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, so each one hides or shows its choose column for the
     * new mode.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        notifyDataSetChanged();
    }

}
