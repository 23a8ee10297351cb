/*
 * Renders a ranked list of EntityPublic rows in item_grade_rank, where two strings shape each row.
 * chooseType, set through setChooseType, picks a person view or a group view, and type, fixed in
 * the constructor, picks which name and score getters fill the person view. The row's list
 * position is its rank: the first three show rank images and later rows show the position plus one
 * as text. setChooseType must be called before any row is bound, since displayData calls equals on
 * it.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

public class GradeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Compared with home and mine in displayData; any other value leaves the name and score text
     * as last set.
     */
    private String type = "";


    public GradeRankAdapter(List<EntityPublic> list, Context context, String type) {
        this.mList = list;
        this.mContext = context;
        this.type = type;
    }

    /**
     * Null until setChooseType is called.
     */
    private String chooseType;

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade_rank,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position), position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView groupName;
        TextView groupCount;
        TextView post;
        TextView rank_text;
        TextView score;
        LinearLayout item;
        ImageView rank_img;
        ImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            groupName = itemView.findViewById(R.id.group_name);
            groupCount = itemView.findViewById(R.id.group_count);
            post = itemView.findViewById(R.id.post);
            rank_text = itemView.findViewById(R.id.rank_text);
            score = itemView.findViewById(R.id.score);
            item = itemView.findViewById(R.id.item);
            rank_img = itemView.findViewById(R.id.rank_img);
            img = itemView.findViewById(R.id.img);
        }

        public void displayData(final EntityPublic entity, int pos) {


            // gryd shows the person fields and hides the group fields, while every other value
            // shows the group name and a group figure instead; all six views get a visibility in
            // both branches to undo a reused row's earlier state.
            if (chooseType.equals("gryd")) {
                img.setVisibility(View.VISIBLE);
                post.setVisibility(View.VISIBLE);
                score.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);

                groupCount.setVisibility(View.GONE);
                groupName.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.GONE);
                post.setVisibility(View.GONE);
                score.setVisibility(View.GONE);
                name.setVisibility(View.GONE);

                groupCount.setVisibility(View.VISIBLE);
                groupName.setVisibility(View.VISIBLE);
                groupName.setText(entity.getGroupName());

                // In the group view bmpj shows getCreditAvg as it is, and any other value shows
                // getCreditRate with a percent sign, e.g. 85 shows 85%.
                if (chooseType.equals("bmpj")) {

                    groupCount.setText(entity.getCreditAvg()+"");
                } else {

                    groupCount.setText(entity.getCreditRate()+ "%");
                }

            }


            // The avatar is loaded even when img is hidden, using Address.IMAGE_NET plus the
            // avatar path.
            GlideUtil.loadCircleHeadImage(mContext, Address.IMAGE_NET + entity.getAvatar(), img);

            // home reads getRealname and getScore, and mine reads getName and getCredit; these
            // texts are set even in the group view, where name and score are hidden.
            if (type.equals("home")) {
                name.setText(entity.getRealname());
                score.setText(entity.getScore() + "");
            } else if (type.equals("mine")) {
                name.setText(entity.getName());
                score.setText(entity.getCredit() + "");
            }
            // An empty group name shows the fixed 暂无部门 text; getGroupName must not be null because
            // equals is called on it.
            if (entity.getGroupName().equals("")) {
                post.setText("暂无部门");
            } else {
                post.setText(entity.getGroupName());
            }

            // pos is the adapter position passed at bind time, so ranks follow list order:
            // positions 0 to 2 get the three rank images and hide rank_text, and every later row
            // hides the image and shows its number.
            if (pos == 0) {
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_first);
            } else if (pos == 1) {
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_second);
            } else if (pos == 2) {
                rank_img.setVisibility(View.VISIBLE);
                rank_text.setVisibility(View.GONE);
                rank_img.setImageResource(R.drawable.grade_third);

            } else {
                rank_img.setVisibility(View.GONE);
                rank_text.setVisibility(View.VISIBLE);
                // Java evaluates left to right, so pos + 1 is added before the string is joined,
                // e.g. position 3 shows 4, not 31.
                rank_text.setText(pos + 1 + "");
            }

        }
    }



}
