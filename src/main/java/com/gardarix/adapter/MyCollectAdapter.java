/*
 * Builds ListView rows for saved items, but only when the type passed in is "COURSE". Each row is
 * a TSlidLayout holding a content view and a right-hand menu, and the content is filled from one
 * EntityPublic. The menu's delete button removes that entry and refreshes the list. Any error
 * while building is logged, and the row is returned as it stands.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;
import com.gardarix.utils.TSlidLayout;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter<EntityPublic> {
    /**
     * Kept beside the list given to BaseAdapter so the delete action can remove entries by
     * position.
     */
    private List<EntityPublic> mList;
    private String type;

    public MyCollectAdapter(Context context, List<EntityPublic> mList, String type) {
        super(context, mList);
        this.mList = mList;
        this.type = type;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        try {
            final HolderView view;
            // For any other type nothing is inflated or bound, and convertView is returned exactly
            // as it was passed in.
            if ("COURSE".equals(type)) {
                if (convertView == null) {
                    view = new HolderView();
                    convertView = getLayoutInflater().inflate(R.layout.item_collect_course, null);
                    view.tsl = (TSlidLayout) convertView.findViewById(R.id.tsl);
                    view.content = getLayoutInflater().inflate(
                            R.layout.item_collect_course, null);
                    view.menu = getLayoutInflater().inflate(
                            R.layout.slidmenuright, null);
                    // Both views are passed to the slide layout and kept in the holder, so a
                    // recycled row is rebound without inflating them again.
                    view.tsl.addItemAndMenu(view.content, view.menu);
                    convertView.setTag(view);
                } else {
                    view = (HolderView) convertView.getTag();
                }
                EntityPublic ep = (EntityPublic) getList().get(pos);
                GlideUtil.loadRoundedImage(getContext(), Address.IMAGE_NET + ep.getLogo(), (ImageView) view.content.findViewById(R.id.course_image));
                ((TextView) view.content.findViewById(R.id.course_name)).setText(ep.getName());
                ((TextView) view.content.findViewById(R.id.collect_time)).setText(ep.getAddTime());
                // The slide layout is told which list position it currently shows, because the
                // same view is reused for different positions.
                view.tsl.pos = pos;
                view.menu.findViewById(R.id.menu_delete).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pos is the position captured at this bind. Removing it shifts
                                // later entries up by one, and notifyDataSetChanged redraws every
                                // row so their listeners capture the new positions.
                                mList.remove(pos);
                                notifyDataSetChanged();
                            }
                        });
                view.menu.findViewById(R.id.menu_look).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
        } catch (Exception e) {
            Log.e("MyCollectAdapter", "Failed to build collect row at position " + pos, e);
        }
        return convertView;
    }

    class HolderView {
        public TSlidLayout tsl;
        public View content;
        public View menu;
    }
}
