package com.gardarix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.SignUpDetailEntity;

import java.util.List;

/**
 * Rows of a plan's enrolment form (ActivitySignUpActivity): the item's name, with " *" when it is
 * required (status 0), and a text field whose every change is written back to the item through
 * setEditText, where the screen's checkData reads it.
 */
public class ActivitySignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SignUpDetailEntity> mList;
    private Context mContext;

    public ActivitySignUpAdapter(List<SignUpDetailEntity> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_sign_up, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        EditText answer;
        /**
         * The item this row shows; null while the row is being rebound, so the text set during
         * binding is not written into the item the row showed before.
         */
        SignUpDetailEntity entity;

        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.sign_up_name);
            answer = (EditText) itemView.findViewById(R.id.sign_up_answer);
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (entity != null) {
                        entity.setEditText(s.toString());
                    }
                }
            });
        }

        public void displayData(SignUpDetailEntity item) {
            entity = null;
            if (item.getStatus() == 0) {
                name.setText(item.getName() + " *");
            } else {
                name.setText(item.getName());
            }
            answer.setText(item.getEditText());
            entity = item;
        }
    }
}
