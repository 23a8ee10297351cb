/*
 * Shows sign-up tasks in a RecyclerView. Each row is inflated from item_home_sign_up and filled
 * from one TaskEntity by MyHolder.displayData. Tapping a row opens the sign-up detail screen for
 * that task. The adapter reads the list it was given directly, so the caller must keep that list
 * non-null and call the usual notify methods after changing it.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

public class HomeZhuantiSignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskEntity> mList;
    private Context mContext;

    public HomeZhuantiSignUpAdapter(List<TaskEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it keeps its layout
        // params while RecyclerView attaches it.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_sign_up, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }


    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView overTime;
        TextView title;
        TextView peoCount;
        LinearLayout item;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            overTime = itemView.findViewById(R.id.over_time);
            title = itemView.findViewById(R.id.title);
            peoCount = itemView.findViewById(R.id.peo_count);
            item = itemView.findViewById(R.id.item);
        }

        public void displayData(final TaskEntity entity) {
            // The image URL is the fixed prefix in Address.IMAGE_NET followed by the entity's
            // relative plan path.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getPlanUrl(), img);
            title.setText(entity.getName());
            // Concatenating with "" turns the count into text before it reaches setText.
            peoCount.setText(entity.getApplyCount() + "");
            overTime.setText(entity.getEndTime() + " 结束");

            // A new listener is set on every bind, so a recycled row always opens the task it
            // shows now rather than one it showed earlier.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("planId", entity.getId());
                    intent.setClass(mContext, ActivitySignUpDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
