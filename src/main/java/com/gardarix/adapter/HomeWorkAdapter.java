/*
 * Lists EntityTrainPublic records in item_home_work_list rows showing the name, a submitted
 * yes-or-no line in red HTML markup, a seal image and a fixed image. An applyStatus of 0 or 1
 * chooses the text and whether the seal shows, and the from string given to the constructor
 * overrides the seal for sign_up whatever the status. A row tap reports the bound position to the
 * HomeWorkOnItemClickListener set through setOnItemClickListener.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityTrainPublic;

import java.util.List;

public class HomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<EntityTrainPublic> mList;
	private Context mContext;
	private String from;


    /**
     * Read on each tap; it receives only a position, so the receiver has to map that back to an
     * item itself.
     */
    HomeWorkOnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(HomeWorkOnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

	public HomeWorkAdapter(List<EntityTrainPublic> list, Context context, String from) {
		this.mList = list;
		this.mContext = context;
		this.from = from;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_work_list,
				parent, false));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		MyHolder myHolder = (MyHolder) holder;

		myHolder.displayData(mList.get(position),position);
        // The position captured here is the one from this bind, so the list must be rebound after
        // items move for taps to report current positions.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });

	}

	class MyHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView progress;
		LinearLayout item;
		ImageView img;
		ImageView seal;

		public MyHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			progress = itemView.findViewById(R.id.progress);
			item = itemView.findViewById(R.id.item);
			img = itemView.findViewById(R.id.img);
			seal=itemView.findViewById(R.id.seal);
		}

		public void displayData(final EntityTrainPublic entity,int pos) {
			title.setText(entity.getName());
			// Only 0 and 1 are handled; any other status leaves progress and seal as the reused
			// row last showed them.
			if(entity.getApplyStatus()==0){
				// Html.fromHtml turns the font tag into a red span around the answer word.
				progress.setText(Html.fromHtml("是否提交 ：" + " <font color='#EA4335'> 否 </font>"));
				seal.setVisibility(View.GONE);
			}else if(entity.getApplyStatus()==1){
				progress.setText(Html.fromHtml("是否提交 ：" + "<font color='#EA4335'> 是 </font>"));
				seal.setVisibility(View.VISIBLE);
			}

			// The submitted seal is never shown in the sign-up list
			if(from.equals("sign_up")){
				seal.setVisibility(View.GONE);
			}
			// Set on every bind to the same drawable, so each row shows live_top whatever its
			// data.
			img.setImageResource(R.drawable.live_top);
		}


	}

	public interface HomeWorkOnItemClickListener{
	    void onClick(int position);
    }
}
