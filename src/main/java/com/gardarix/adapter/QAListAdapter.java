/*
 * Fills a ListView of exams from EntityExam in one of two modes, chosen by the type given to the
 * constructor. Mode 1 shows pending exams with their deadline and the exam_go image. Mode 2 shows
 * finished ones with the paper name, time taken, completion time and score. Both modes share
 * item_exam_list and switch which parts are visible.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityExam;

import java.text.MessageFormat;
import java.util.List;

public class QAListAdapter extends BaseAdapter<EntityExam> {
    /**
     * Fixed for the adapter's lifetime. Any value other than 1 or 2 leaves each row's views as
     * inflated or as last bound.
     */
    private int type;

    public QAListAdapter(Context context, List<EntityExam> mList, int type) {
        super(context, mList);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Exceptions while binding are caught and logged, and the row is still returned.
        try {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_exam_list, null);
                holder.exam_name = convertView.findViewById(R.id.exam_name);
                holder.exam_duration = convertView.findViewById(R.id.exam_duration);
                holder.exam_time = convertView.findViewById(R.id.exam_time);
                holder.exam_go = convertView.findViewById(R.id.exam_go);
                holder.linear = convertView.findViewById(R.id.linear);
                holder.code = convertView.findViewById(R.id.code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The holder's views are reused as they are, so every field shown must be set again on
            // each bind.
            EntityExam exam = getList().get(position);
            switch (type) {
                case 1:
                    // Each case sets both visibilities explicitly, so the layout's defaults never
                    // decide which parts show.
                    holder.linear.setVisibility(View.GONE);
                    holder.exam_go.setVisibility(View.VISIBLE);
                    holder.exam_name.setText(exam.getName());
                    holder.exam_time.setText(MessageFormat.format("截止时间:{0}", exam.getEndTime()));
                    break;
                case 2:
                    holder.linear.setVisibility(View.VISIBLE);
                    holder.exam_go.setVisibility(View.GONE);
                    holder.exam_name.setText(exam.getPaperName());
                    // answerTime is in seconds: 125 splits into minute 2 and second 5 and reads
                    // "时长：2分5秒".
                    int minute = exam.getAnswerTime() / 60;
                    int second = exam.getAnswerTime() - minute * 60;
                    holder.exam_duration.setText("时长：" + minute + "分" + second + "秒");
                    holder.exam_time.setText(MessageFormat.format("完成时间:{0}", exam.getAddTime()));
                    // Concatenating with "" turns the score into text for setText.
                    holder.code.setText(exam.getScore() + "");
                    break;
            }
        } catch (Exception e) {
            Log.e("QAListAdapter", "Failed to bind row at position " + position, e);
        }
        return convertView;
    }

    class ViewHolder {
        TextView exam_name;
        TextView exam_time;
        ImageView exam_go;
        TextView exam_duration;
        LinearLayout linear;
        TextView code;
    }
}
