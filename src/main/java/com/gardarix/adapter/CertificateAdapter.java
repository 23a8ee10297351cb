/*
 * Shows certificate pictures in a grid and reports taps by position rather than by item.
 * onBindViewHolder loads the picture through MyHolder.displayData. It then replaces the cell's
 * click listener with one that forwards the bound position to the single OnItemClickListener. The
 * owner maps that position back to an item itself. Only the image is bound; cells show no text.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardarix.app.R;
import com.gardarix.entity.CerEntity;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

/**
 * Cells of my certificates grid (CertificateActivity): the certificate's picture, loaded from
 * IMAGE_NET + url. A tap reports the cell's position to the listener.
 */
public class CertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CerEntity> mList;
    private Context mContext;
    /**
     * Must be set before a cell is tapped; the cell listener calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    public CertificateAdapter(List<CerEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyHolder) holder).displayData(mList.get(position));
        // The listener is set again on each bind because cells are reused. The position it
        // forwards is the one this bind received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here, so a tap before setOnItemClickListener has been called
                // throws.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }

        public void displayData(CerEntity entity) {
            // The URL is IMAGE_NET followed directly by the entity's url, joined as plain strings
            // with no separator added.
            GlideUtil.loadImage(mContext, Address.IMAGE_NET + entity.getUrl(), img);
        }
    }

    /**
     * Gets the tapped cell's adapter position.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
