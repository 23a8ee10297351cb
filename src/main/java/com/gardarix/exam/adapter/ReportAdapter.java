/*
 * Fills a list of numbered answer-sheet cells for an exam report, with one cell per EntityExam in
 * the adapter's list. Each cell shows the question's 1-based number. It is green on the yes
 * background when getQuestionStatus() is 0, and red on the no background for any other value. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.gardarix.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityExam;

import java.text.MessageFormat;
import java.util.List;

/**
 * Description :考试报告界面适配器
 */
public class ReportAdapter extends BaseAdapter<EntityExam> {

    public ReportAdapter(Context context, List<EntityExam> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ReportAdapter.ViewHolder holder = null;
            // A null convertView means there is no row to reuse, so the layout is inflated once
            // and its TextView is cached in the tag so later calls skip findViewById.
            if (convertView == null) {
                holder = new ReportAdapter.ViewHolder();
                convertView = getLayoutInflater().inflate(
                        R.layout.item_exam_answer, parent, false);
                holder.optionImage = convertView
                        .findViewById(R.id.optionImage);
                convertView.setTag(holder);
            } else {
                holder = (ReportAdapter.ViewHolder) convertView.getTag();
            }

            // The cell number is position plus one, so position 0 reads "1" and position 4 reads
            // "5".
            holder.optionImage.setText(MessageFormat.format("{0}", (position + 1)));
            if (getList().get(position).getQuestionStatus() == 0) {
                holder.optionImage
                        .setBackgroundResource(R.drawable.exam_report_option_yes);
                holder.optionImage.setTextColor(Color.parseColor("#3ac569"));
            } else {
                holder.optionImage
                        .setBackgroundResource(R.drawable.exam_report_option_no);
                holder.optionImage.setTextColor(Color.parseColor("#e74c3c"));
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Holds the row's only TextView, which carries both the number text and the status background.
     */
    class ViewHolder {
        private TextView optionImage;
    }

}
