/*
 * Shows first-level subjects as single-text RecyclerView rows built from item_course_subject_one,
 * each showing the entity's subject name. A tap passes that subject's name and id to the
 * SubjectItemClick set through setListener, then calls notifyDataSetChanged so every visible row
 * is bound again.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;

import java.util.List;

/**
 * 一级科目列表的Adapter
 */

public class CourseOneSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<EntityPublic> mList;
	private Context mContext;

    /**
     * Read when a row is tapped, so it must be set before the first tap.
     */
    SubjectItemClick listener;

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    public CourseOneSubjectAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_one,
				parent, false));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The cast holds because onCreateViewHolder builds only MyHolder.
        myHolder.displayData(mList.get(position));
    }

	class MyHolder extends RecyclerView.ViewHolder {
		LinearLayout one_subject_layout;
		TextView one_subject_text;

		public MyHolder(View itemView) {
			super(itemView);
			one_subject_layout = itemView.findViewById(R.id.one_subject_layout);
			one_subject_text = itemView.findViewById(R.id.one_subject_text);
		}

		public void displayData(final EntityPublic entity) {
			    one_subject_text.setText(entity.getSubjectName());
			    // Replaced on each bind so a reused holder reports the subject it now shows, not
			    // one it showed earlier.
			    itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubjectItem(entity.getSubjectName(),entity.getSubjectId());
                        // Runs after the listener returns, so any change the listener made to the
                        // shared list is picked up when all rows rebind.
                        notifyDataSetChanged();
                    }
                });
		}
	}
	public interface SubjectItemClick {
        void onSubjectItem(String title,int id);
    }
}
