/*
 * Builds one list row per parent subject, with its name in a TextView and its child subjects as
 * tags in a TagFlowLayout. getView reuses the row view and its ViewHolder through the view tag and
 * builds a fresh TagFlowAdapter from the child list on every call. A tag click sends the tapped
 * child's id and name to the OnSelectListener set through setOnSelectListener.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级科目列表 Adapter
 */

public class CourseTwoSubjectAdapter extends BaseAdapter<EntityPublic> {
    private OnSelectListener onSelectListener;

    public CourseTwoSubjectAdapter(Context context, List<EntityPublic> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views cached in a ViewHolder kept in the view's tag; later calls take them back from the
        // tag instead of searching again.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_course_subject_two, null);
            holder.subjectName = convertView.findViewById(R.id.two_subject_text);
            holder.tagFlowLayout = convertView.findViewById(R.id.tag_flow_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EntityPublic ep = getList().get(position);
        holder.subjectName.setText(ep.getSubjectName());
        // A null child list becomes an empty one so the tag adapter and the click handler always
        // get a list; such a row simply shows no tags.
        List<EntityPublic> list = ep.getChildSubjectList() == null ? new ArrayList<EntityPublic>() : ep.getChildSubjectList();
        TagFlowAdapter adapter = new TagFlowAdapter(getContext(), list);
        holder.tagFlowLayout.setAdapter(adapter);
        // Copied into a final local so the anonymous listener can capture it.
        final List<EntityPublic> tagList = list;
        holder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                try
                {
                    // The onSelectListener field is read at click time, so a listener set after
                    // binding still applies; with no listener or no children the tap does nothing.
                    if (onSelectListener != null && tagList.isEmpty() == false)
                    {
                        onSelectListener.onSelect(tagList.get(position).getSubjectId(), tagList.get(position).getSubjectName());
                    }
                }
                catch (Exception e)
                {
                }
                // onTagClick returns false, and any exception from the lookup or the callback is
                // caught above, so a tap that throws leaves the screen unchanged.
                return false;
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView subjectName;
        TagFlowLayout tagFlowLayout;
    }


    public interface OnSelectListener {
        void onSelect(int id, String subjectName);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
