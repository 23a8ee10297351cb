/*
 * Lists EntityPublic items in a RecyclerView using item_good_child_list rows, each showing the
 * name, a rounded logo image, the score with a points suffix, and the content text or a fixed
 * placeholder when the content is empty. Tapping a row passes the entity's name and id to the
 * SubjectItemClick set through setListener.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class GoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public GoodListAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Read on each tap, so it can be set at any time before the user taps.
     */
    SubjectItemClick listener;

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params and RecyclerView
        // attaches the row.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good_child_list,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        // The cast holds because every holder comes from onCreateViewHolder above.
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView money;
        TextView intro;
        ImageView img;
        ImageView toChange;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            money = itemView.findViewById(R.id.money);
            intro = itemView.findViewById(R.id.intro);
            img = itemView.findViewById(R.id.img);
            toChange = itemView.findViewById(R.id.to_change);
        }

        public void displayData(final EntityPublic entity) {

            title.setText(entity.getName());
            // The URL is Address.IMAGE_NET joined with the entity's logo path.
            GlideUtil.loadRoundedImage(mContext, Address.IMAGE_NET + entity.getLogo(), img);

            // Concatenation turns the score into text, e.g. 50 shows as 50 积分.
            money.setText(entity.getScore() + " 积分");

            // TextUtils.isEmpty treats null and an empty string alike, so either shows the
            // placeholder; both branches set text so a reused row never keeps an earlier item's
            // intro.
            if (TextUtils.isEmpty(entity.getContent())) {
                intro.setText("暂无文字简介");
            } else {
                intro.setText(entity.getContent());
            }

            // Set again on every bind so the tap reports this entity, not the one the holder
            // showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubjectItem(entity.getName(), entity.getId());
                }
            });
        }
    }

    public interface SubjectItemClick {
        void onSubjectItem(String title, int id);
    }
}
