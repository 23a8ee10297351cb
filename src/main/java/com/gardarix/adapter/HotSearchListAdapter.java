/*
 * Fills a ListView of hot search entries, showing only each EntityPublic's name in an
 * item_hot_search_list row; the list comes from BaseAdapter through getList().
 */
package com.gardarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.adapter.viewholder.CourseViewHolder;
import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;

import java.util.List;

public class HotSearchListAdapter extends BaseAdapter<EntityPublic> {
    public HotSearchListAdapter(Context context, List<EntityPublic> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder = null;
        // A row is inflated, and its name view cached in a CourseViewHolder tag, only when the
        // ListView has no recycled view to offer; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new CourseViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_hot_search_list, null);
            holder.courseName = convertView.findViewById(R.id.courseName);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        EntityPublic ep = getList().get(position);
        holder.courseName.setText(ep.getName());
        return convertView;
    }

}
