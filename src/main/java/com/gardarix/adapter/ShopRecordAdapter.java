/*
 * Shows a record of goods in a RecyclerView, each row with a name, record time, image and a claim
 * state chosen from the entity's status. Rows with status 1 show a confirm button, and tapping it
 * reports the row's position to the OnSureClickListener set through setOnSurClickListener. The
 * adapter changes no data itself, so the caller updates the list and notifies.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

public class ShopRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    /**
     * Called directly from the button's click, so it has to be set before any confirm button can
     * be tapped.
     */
    ShopRecordAdapter.OnSureClickListener mOnItemClickListener;

    public void setOnSurClickListener(ShopRecordAdapter.OnSureClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ShopRecordAdapter(List<EntityPublic> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopRecordAdapter.MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good_change_record, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ShopRecordAdapter.MyHolder) holder).displayData(mList.get(position), position);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView lingqu_state;
        TextView lingqu_sure;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            lingqu_state = itemView.findViewById(R.id.lingqu_state);
            lingqu_sure = itemView.findViewById(R.id.lingqu_sure);
            img = itemView.findViewById(R.id.img);
        }

        public void displayData(final EntityPublic entity, final int position) {
            title.setText(entity.getName());
            time.setText(entity.getRecordCreateTime());
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);
            // Status 0 shows "待领取", status 1 swaps the label for the confirm button, and every
            // other value shows "已领取". Each branch sets both views, so recycled rows never keep
            // the previous row's state.
            if (entity.getStatus() == 0) {
                lingqu_state.setText("待领取");
                lingqu_state.setVisibility(View.VISIBLE);
                lingqu_sure.setVisibility(View.GONE);
            } else if (entity.getStatus() == 1) {
                lingqu_state.setVisibility(View.GONE);
                lingqu_sure.setVisibility(View.VISIBLE);
            } else {
                lingqu_state.setText("已领取");
                lingqu_state.setVisibility(View.VISIBLE);
                lingqu_sure.setVisibility(View.GONE);
            }

            // The listener is set on every bind, even when the button is hidden, and captures the
            // position at that bind. After the list changes, the adapter must be notified for the
            // reported position to stay right.
            lingqu_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }

    public interface OnSureClickListener {
        void onClick(int position);
    }
}
