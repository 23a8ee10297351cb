/*
 * Each cell's number and colors come only from its position and the string at that position in the
 * adapter's list, so the list size sets how many cells the sheet shows.
 */
package com.gardarix.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;

import java.text.MessageFormat;
import java.util.List;

/**
 * Answer sheet grid: cell i shows question number i+1, marked when answerList holds a non-empty
 * answer for it.
 */
public class AnswerAdapter extends BaseAdapter<String> {

    public AnswerAdapter(Context context, List<String> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new cell; recycled cells reuse the holder stored
        // in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_answer_sheet, parent, false);
            holder.answerNumber = convertView.findViewById(R.id.answer_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.answerNumber.setText(MessageFormat.format("{0}", position + 1));
        // Both branches set both colors, since a recycled cell would otherwise keep the colors of
        // the question it showed before; TextUtils.isEmpty treats null and "" alike as unanswered.
        if (TextUtils.isEmpty(getList().get(position))) {
            holder.answerNumber.setBackgroundColor(Color.parseColor("#e5e5e5"));
            holder.answerNumber.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.answerNumber.setBackgroundColor(Color.parseColor("#3e83e5"));
            holder.answerNumber.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView answerNumber;
    }
}
