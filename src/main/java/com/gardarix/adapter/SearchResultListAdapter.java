/*
 * Fills a ListView of search results, each row showing an EntityPublic's name and a label for its
 * sell type. Rows are recycled through a CourseViewHolder tag. If binding throws, the error is
 * logged and the row's texts are cleared.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.adapter.viewholder.CourseViewHolder;
import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;

import java.util.List;

public class SearchResultListAdapter extends BaseAdapter<EntityPublic> {
    public SearchResultListAdapter(Context context, List<EntityPublic> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            CourseViewHolder holder = null;
            if (convertView == null) {
                holder = new CourseViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_search_result_list, null);
                holder.courseName = convertView.findViewById(R.id.search_title);
                holder.coursePrice = convertView.findViewById(R.id.search_type);
                convertView.setTag(holder);
            } else {
                holder = (CourseViewHolder) convertView.getTag();
            }
            EntityPublic ep = getList().get(position);
            holder.courseName.setText(ep.getName());
            // Four sell types map to labels, with COURSE and SCHOOLING sharing "课程". Any other
            // type leaves the label as it was, which on a recycled row is the previous result's
            // label.
            if ("LIVE".equals(ep.getSellType())) {
                holder.coursePrice.setText("直播");
            } else if ("EBOOKS".equals(ep.getSellType())) {
                holder.coursePrice.setText("图书");
            } else if ("COURSE".equals(ep.getSellType())) {
                holder.coursePrice.setText("课程");
            } else if ("SCHOOLING".equals(ep.getSellType())) {
                holder.coursePrice.setText("课程");
            }
        } catch (Exception e) {
            Log.e("SearchResultListAdapter", "Failed to bind search result row", e);
            // The tag check guards the failure path: the exception may come before a holder was
            // attached, and then there is nothing to clear.
            if (convertView != null && convertView.getTag() instanceof CourseViewHolder) {
                CourseViewHolder failed = (CourseViewHolder) convertView.getTag();
                if (failed.courseName != null) failed.courseName.setText("");
                if (failed.coursePrice != null) failed.coursePrice.setText("");
            }
        }
        return convertView;
    }

}
