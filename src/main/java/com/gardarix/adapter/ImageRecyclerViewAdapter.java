/*
 * Shows a RecyclerView of entries, each with a circular picture and a name taken from one
 * EntityPublic. The constructor swaps a null list for an empty one, so getItemCount yields 0
 * instead of failing. A row that fails to bind is blanked instead of being left half filled.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerViewAdapter extends RecyclerView.Adapter<ImageRecyclerViewAdapter.ViewHolder> {
    private List<EntityPublic> list;

    Context context;

    public ImageRecyclerViewAdapter(List<EntityPublic> list, Context context) {
        // A null list is replaced by a new empty ArrayList, so later calls never dereference null.
        // A non-null list is kept by reference, so changes made outside show up after a notify
        // call.
        this.list = list == null ? new ArrayList<EntityPublic>() : list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Any exception while binding is caught and the row is cleared, so one bad entry does not
        // stop the list from drawing.
        try {
            // The picture URL joins Address.IMAGE_NET with the entry's relative pic path and is
            // loaded as a circular head image.
            GlideUtil.loadCircleHeadImage(context, Address.IMAGE_NET + list.get(i).getPicPath(), viewHolder.imageView);
            viewHolder.name.setText(list.get(i).getName());
        } catch (Exception e) {
            viewHolder.imageView.setImageDrawable(null);
            viewHolder.name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.teacher_image);
            name = itemView.findViewById(R.id.teacher_name);
        }
    }
}
