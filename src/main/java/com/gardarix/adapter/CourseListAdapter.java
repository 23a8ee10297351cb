/*
 * Binds a list of EntityPublic course records to RecyclerView rows inflated from item_course_list,
 * filling the logo, name, phase count, credit, subject, integral, add time and view count of each
 * row. onCreateViewHolder inflates a row and caches its views in a MyHolder, and onBindViewHolder
 * hands the entity at that position to MyHolder.displayData. A row tap passes its entity to the
 * OnItemClickListener set through setOnItemClickListener. The list is kept by reference, so
 * whoever changes it must notify the adapter.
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

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<EntityPublic> mList;
	private Context mContext;

	public CourseListAdapter(List<EntityPublic> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}


    /**
     * The click handler reads this field when the tap happens, not at bind time, so a listener set
     * after binding still receives later taps.
     */
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent is still
		// passed so the layout params in the XML are applied.
		return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_list,
				parent, false));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates MyHolder.
		MyHolder myHolder = (MyHolder) holder;
		myHolder.displayData(mList.get(position));
	}

	class MyHolder extends RecyclerView.ViewHolder {
	    ImageView courseImage;
	    ImageView joinCourseImg;
	    TextView courseName;
	    TextView courseJoinState;
	    TextView jifen;
	    TextView courseType;
	    TextView grade;
	    TextView courseCount;
	    TextView time;
	    TextView learnCount;

		public MyHolder(View itemView) {
			super(itemView);
			courseImage = itemView.findViewById(R.id.course_image);
			joinCourseImg = itemView.findViewById(R.id.join_course_img);
			courseName = itemView.findViewById(R.id.course_name);
			courseJoinState = itemView.findViewById(R.id.join_state);
			jifen = itemView.findViewById(R.id.jifen);
			courseType = itemView.findViewById(R.id.course_type);
			grade = itemView.findViewById(R.id.grade);
			courseCount = itemView.findViewById(R.id.course_count);
			time = itemView.findViewById(R.id.time);
			learnCount = itemView.findViewById(R.id.learn_count);

		}

		public void displayData(final EntityPublic entity) {
			// The URL is Address.IMAGE_NET with the entity's logo path appended, handed to
			// GlideUtil.loadRoundedImage for courseImage.
			GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), courseImage);
			courseName.setText(entity.getName());
			// Prefixing an empty string turns the getter's result into text, so a null shows as
			// null and a number is never taken by setText(int) as a resource id; the same applies
			// to credit, integral and view count below.
			courseCount.setText(""+entity.getTotalPhaseStr());

			grade.setText(""+entity.getCourseCredit());
			courseType.setText(entity.getSubjectName());
			jifen.setText(""+entity.getIntegral());
			time.setText("上传时间："+entity.getAddTimeStr());
			learnCount.setText(""+entity.getViewcount());
			// A new listener is set on every bind because holders are reused across rows, and it
			// captures this entity so a tap reports the item the row shows now.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickListener.onItemClickListener(entity);
				}
			});
		}
	}

	public interface OnItemClickListener {
		void onItemClickListener(EntityPublic entityPublic);

	}
}
