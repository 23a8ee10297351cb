package com.gardarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

/**
 * Rows of the home search results (HomeSearchActivity). Type "course" rows show the course
 * picture and name, type "art" (article) rows the name only. Taps are handled by the activity.
 */
public class HomeSearchAdapter extends BaseAdapter<EntityPublic> {
    /**
     * "course" or "art", fixed for the adapter's life.
     */
    private String type;

    public HomeSearchAdapter(Context context, List<EntityPublic> mList, String type) {
        super(context, mList);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_home_search, parent, false);
            holder.searchImage = (ImageView) convertView.findViewById(R.id.search_image);
            holder.searchName = (TextView) convertView.findViewById(R.id.search_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic ep = getList().get(position);
        if ("course".equals(type)) {
            holder.searchImage.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundedImage(getContext(), Address.IMAGE_NET + ep.getLogo(), holder.searchImage);
        } else {
            holder.searchImage.setVisibility(View.GONE);
        }
        holder.searchName.setText(ep.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView searchImage;
        TextView searchName;
    }
}
