/*
 * Shows a training task list in a RecyclerView, one row per TrainResultEntity. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder hands the entity to MyHolder.displayData and wires
 * the row click to the listener given through setOnItemClickListener. displayData picks the icons,
 * the progress text and a completion seal from the entity's type string, which is one of COURSE,
 * EXAM, TESTING, HOMEWORK, LIB or SIGN.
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
import com.gardarix.entity.TrainResultEntity;

import java.util.List;

public class TrainMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Receives the adapter position of a clicked row; it has to be set through
     * setOnItemClickListener before any row is clicked.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Held by reference; getItemCount reads its size directly, so the list must not be null.
     */
    private List<TrainResultEntity> mList;
    private Context mContext;

    public TrainMissionAdapter(List<TrainResultEntity> mList, Context mContext)
    {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_mission_list, parent, false));
    }

    @Override
    public int getItemCount()
    {
        // The row count equals the list size, so an empty list shows no rows.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        MyHolder myHolder = (MyHolder) holder;
        // The position passed in is also captured by the click listener below, so the reported
        // position is the one at bind time.
        myHolder.displayData(mList.get(position), position);
        // A new listener replaces the previous one on each bind, so a recycled row reports its
        // current position.
        myHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    /**
     * Holds the row's views: type and img receive the category drawables, and seal receives the
     * completion stamp.
     */
    class MyHolder extends RecyclerView.ViewHolder
    {

        TextView title;
        TextView progress;
        LinearLayout item;
        ImageView img;
        ImageView type;
        ImageView seal;


        public MyHolder(View itemView)
        {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.title);
            progress=(TextView) itemView.findViewById(R.id.progress);
            item=(LinearLayout) itemView.findViewById(R.id.item);
            img=(ImageView) itemView.findViewById(R.id.img);
            type=(ImageView) itemView.findViewById(R.id.type);
            seal=(ImageView) itemView.findViewById(R.id.seal);
        }

        /**
         * Each branch compares the type string with equals called on the entity's value, so
         * getType must not return null; a type matching none of the strings leaves the row's views
         * as they were last bound.
         */
        public void displayData(final TrainResultEntity entity, int pos)
        {
            title.setText(entity.getName());
            if(entity.getType().equals("COURSE")){
                // For COURSE the percentage is printed: a progress of 40 shows 40% and hides the
                // seal, while 100 shows the seal.
                progress.setText("  \u00b7  完成 "+entity.getProgress()+"%");
                type.setImageResource(R.drawable.train_course);
                img.setImageResource(R.drawable.course_top);
                if(entity.getProgress()==100)
                    seal.setVisibility(View.VISIBLE);
                else
                    seal.setVisibility(View.GONE);
                seal.setImageResource(R.drawable.seal);
            }else if(entity.getType().equals("EXAM")) {
                if (entity.getProgress() == 100) {
                    // Html.fromHtml renders the font tag, so the yes or no answer appears in the
                    // given red colour; EXAM counts as finished only at progress 100.
                    progress.setText(Html.fromHtml(" · 是否完成 ：<font color='#EA4335'> 是 </font>"));
                    seal.setVisibility(View.VISIBLE);
                }else{
                    progress.setText(Html.fromHtml(" · 是否完成 ： <font color='#EA4335'> 否 </font>"));
                    seal.setVisibility(View.GONE);
                }
                img.setImageResource(R.drawable.exam_top);
                type.setImageResource(R.drawable.train_exam);
                seal.setImageResource(R.drawable.seal);
            }else if(entity.getType().equals("TESTING")) {
                if (entity.getProgress() == 100) {
                    progress.setText(Html.fromHtml(" · 是否完成 ：<font color='#EA4335'> 是 </font>"));
                    seal.setVisibility(View.VISIBLE);
                }else{
                    progress.setText(Html.fromHtml(" · 是否完成 ： <font color='#EA4335'> 否 </font>"));
                    seal.setVisibility(View.GONE);
                }
                img.setImageResource(R.drawable.juan_top);
                type.setImageResource(R.drawable.train_juan);
                seal.setImageResource(R.drawable.seal);
            }else if(entity.getType().equals("HOMEWORK")) {
                // HOMEWORK ignores progress and uses isApply to decide completion.
                if (entity.isApply()) {
                    progress.setText(Html.fromHtml(" · 是否完成 ：<font color='#EA4335'> 是 </font>"));
                    seal.setVisibility(View.VISIBLE);
                }else{
                    progress.setText(Html.fromHtml(" · 是否完成 ： <font color='#EA4335'> 否 </font>"));
                    seal.setVisibility(View.GONE);
                }
                img.setImageResource(R.drawable.homework_juan);
                type.setImageResource(R.drawable.train_home_work);
                seal.setImageResource(R.drawable.seal);
            }else if(entity.getType().equals("LIB")) {
                // LIB has no completion state: the text is emptied and resource 0 clears the seal
                // image, while its visibility is left unchanged.
                img.setImageResource(R.drawable.library_top);
                type.setImageResource(R.drawable.train_library);
                progress.setText("");
                seal.setImageResource(0);
            }else if(entity.getType().equals("SIGN")) {
                // SIGN uses isCheck and shows the over_seal drawable instead of seal.
                if (entity.isCheck()) {
                    progress.setText(Html.fromHtml(" · 是否签到 ：<font color='#EA4335'> 是 </font>"));
                    seal.setVisibility(View.VISIBLE);
                }else{
                    progress.setText(Html.fromHtml(" · 是否签到 ： <font color='#EA4335'> 否 </font>"));
                    seal.setVisibility(View.GONE);
                }
                img.setImageResource(R.drawable.sign_top);
                type.setImageResource(R.drawable.train_sign);
                seal.setImageResource(R.drawable.over_seal);
            }

        }
    }

    /**
     * Callback for row clicks, given the adapter position of the clicked row.
     */
    public interface OnItemClickListener
    {
        void onClick(int position);
    }
}
