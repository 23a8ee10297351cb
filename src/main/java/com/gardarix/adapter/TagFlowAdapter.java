/*
 * Adapts a list of EntityPublic to the flow-layout library's TagAdapter. Each entity becomes a
 * TextView, inflated from item_tag_text, that shows the entity's subject name. The list is passed
 * to the superclass, which decides how many tags are built.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<EntityPublic> {
    private List<EntityPublic> list;
    private Context context;

    public TagFlowAdapter(Context context, List<EntityPublic> list) {
        super(list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, EntityPublic courseEntity) {
        // Assumes the root of item_tag_text is a TextView. The view is returned unattached, with
        // parent used only for layout params.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_text, parent, false);
        textView.setText(courseEntity.getSubjectName());
        return textView;
    }
}
