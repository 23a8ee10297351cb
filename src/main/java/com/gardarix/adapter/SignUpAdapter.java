/*
 * Shows TaskEntity sign-up items in a RecyclerView. onCreateViewHolder inflates item_sign_up into
 * a MyHolder, and onBindViewHolder passes the entity at each position to MyHolder.displayData.
 * displayData fills in the signed-up count, the limit, the name and the end time. It then picks a
 * status image and a status label from the entity's integer status and attaches a click handler.
 * On a tap, the handler uses the entity's type and status to choose between TrainDetailsActivity
 * and ActivitySignUpDetailActivity. The list and context given to the constructor are kept by
 * reference and read on every bind.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.ActivitySignUpDetailActivity;
import com.gardarix.app.R;
import com.gardarix.entity.TaskEntity;
import com.gardarix.train.TrainDetailsActivity;

import java.util.List;

public class SignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read directly by getItemCount and onBindViewHolder. It must be non-null from construction
     * on, because nothing here replaces a null list.
     */
    private List<TaskEntity> mList;
    /**
     * Used both to inflate rows and, from the row click handler, to start the detail activities.
     */
    private Context mContext;

    public SignUpAdapter(List<TaskEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout params and the RecyclerView
        // adds the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_up, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder ignores viewType and creates only
        // MyHolder.
        final MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    /**
     * Declared as an inner, non-static class so its click handler can reach the adapter's mContext
     * to start activities.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView state;
        TextView count;
        TextView bohui;
        ImageView stateImg;
        TextView allCount;
        LinearLayout item;
        LinearLayout signUpLinear;
        View view;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            state = (TextView) itemView.findViewById(R.id.state);
            count = (TextView) itemView.findViewById(R.id.count);
            bohui = (TextView) itemView.findViewById(R.id.bohui);
            stateImg = (ImageView) itemView.findViewById(R.id.state_img);
            allCount = (TextView) itemView.findViewById(R.id.all_count);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            signUpLinear = (LinearLayout) itemView.findViewById(R.id.sign_up_linear);
        }

        public void displayData(final TaskEntity entity) {
            // Concatenating with "" yields a String whatever the count's type. That selects the
            // CharSequence overload of setText, never the int overload that looks up a resource
            // id.
            count.setText(entity.getUserCount() + "");
            // Read together with count, a row shows for example "12" followed by " / 30" when 12
            // users are counted against a limit of 30.
            allCount.setText(" / " + entity.getLimitUserCount());
            title.setText(entity.getName());
            time.setText(entity.getEndTime() + "  截止");
            // Statuses 0, 1, 2, 4 and 11 each get their own image. Every other status, including 3
            // and 5 to 9, gets resource 0, which clears the background so a recycled row does not
            // keep the previous item's image.
            if (entity.getStatus() == 0) {
                stateImg.setBackgroundResource(R.drawable.sign_up_no);
            } else if (entity.getStatus() == 1) {
                stateImg.setBackgroundResource(R.drawable.sign_up_ok);
            } else if (entity.getStatus() == 2) {
                stateImg.setBackgroundResource(R.drawable.sign_up_over);
            } else if (entity.getStatus() == 4) {
                stateImg.setBackgroundResource(R.drawable.sign_up_qingjia);
            } else if (entity.getStatus() == 11) {
                stateImg.setBackgroundResource(R.drawable.sign_up_shenhe);
            } else {
                stateImg.setBackgroundResource(0);
            }

            // Statuses 0 to 9 each get a label. Statuses 1, 6 and 8 use colour #55ce69 and the
            // rest use #ff5757. Statuses 3, 4, 5, 7 and 9 share the sign_up_none_bg background,
            // while 6 and 8 share sign_up_already_bg.
            if (entity.getStatus() == 0) {
                state.setText("报名");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_no);
            } else if (entity.getStatus() == 1) {
                state.setText("已报名");
                state.setTextColor(Color.parseColor("#55ce69"));
                state.setBackgroundResource(R.drawable.sign_up_ok);
            } else if (entity.getStatus() == 2) {
                state.setText("已结束");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_over);
            } else if (entity.getStatus() == 3) {
                state.setText("免修");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_none_bg);
            } else if (entity.getStatus() == 4) {
                state.setText("请假");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_none_bg);
            } else if (entity.getStatus() == 5) {
                state.setText("未签到");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_none_bg);
            } else if (entity.getStatus() == 6) {
                state.setText("已签到");
                state.setTextColor(Color.parseColor("#55ce69"));
                state.setBackgroundResource(R.drawable.sign_up_already_bg);
            } else if (entity.getStatus() == 7) {
                state.setText("未完成");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_none_bg);
            } else if (entity.getStatus() == 9) {
                state.setText("人数已满");
                state.setTextColor(Color.parseColor("#ff5757"));
                state.setBackgroundResource(R.drawable.sign_up_none_bg);
            } else if (entity.getStatus() == 8) {
                state.setText("已完成");
                state.setTextColor(Color.parseColor("#55ce69"));
                state.setBackgroundResource(R.drawable.sign_up_already_bg);
            }
            // A new listener is set on each bind and captures the entity bound now, so a recycled
            // row always acts on the item it currently shows.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens training details only when status is 1; any other status of
                    // type 0 ignores the tap. Type 1 opens the sign-up detail page whatever the
                    // status, and every other type does nothing.
                    if (entity.getType() == 0) {
                        if (entity.getStatus() == 1) {
                            Intent intent = new Intent(mContext, TrainDetailsActivity.class);
                            intent.putExtra("planId", entity.getId());
                            // Only this branch sends planName. The type 1 branch sends planId
                            // alone.
                            intent.putExtra("planName", entity.getName());
                            mContext.startActivity(intent);
                        }
                    } else if ((entity.getType() == 1)) {
                        Intent intent = new Intent(mContext, ActivitySignUpDetailActivity.class);
                        intent.putExtra("planId", entity.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
