/*
 * Binds EntityExam records to item_exam_list rows in one of two layouts, chosen once by the type
 * passed to the constructor. Type 1 shows the name, reply time in minutes and plan time, with
 * exam_go visible and the codeLinear block hidden. Type 2 shows the paper name, test time split
 * into minutes and seconds, the update time and the user's score, with exam_go hidden. Any other
 * type leaves the row's views as inflated.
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

/**
 * 考试详情列表
 */

public class ExamListAdapter extends BaseAdapter<EntityExam> {


    /**
     * Fixed for the adapter's lifetime and used only to pick the branch in getView.
     */
    private int type;

    public ExamListAdapter(Context context, List<EntityExam> mList, int type) {
        super(context, mList);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // Row views are inflated once and cached in a ViewHolder stored as the view tag; a
            // reused view gets them back from the tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_exam_list, null);
                holder.exam_name = convertView.findViewById(R.id.exam_name);
                holder.exam_duration = convertView.findViewById(R.id.exam_duration);
                holder.exam_time = convertView.findViewById(R.id.exam_time);
                holder.exam_go = convertView.findViewById(R.id.exam_go);
                holder.codeLinear = convertView.findViewById(R.id.linear);
                holder.code = convertView.findViewById(R.id.code);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EntityExam exam = getList().get(position);
            switch (type) {
                case 1:
                    // Both visibilities are set in code rather than in the layout, so one layout
                    // serves both types.
                    holder.codeLinear.setVisibility(View.GONE);
                    holder.exam_go.setVisibility(View.VISIBLE);
                    holder.exam_name.setText(exam.getName());
                    // MessageFormat fills {0} with the value, and if that value is a number it is
                    // formatted with the locale's grouping, so 1500 can show as 1,500.
                    holder.exam_duration.setText(MessageFormat.format("时长: {0} 分钟", exam.getReplyTime()));
                    holder.exam_time.setText(MessageFormat.format("截止时间: {0}", exam.getPlanTime()));
                    break;

                case 2:
                    holder.codeLinear.setVisibility(View.VISIBLE);
                    holder.exam_go.setVisibility(View.GONE);
                    holder.exam_name.setText(exam.getPaperName());

                    // Integer division splits the test time into whole minutes and the rest, e.g.
                    // 125 gives minute 2 and second 125 - 120 = 5, shown as 2分5秒.
                    int minute = exam.getTestTime() / 60;
                    int second = exam.getTestTime() - minute * 60;
                    holder.exam_duration.setText("时长：" + minute + "分" + second + "秒");
                    holder.exam_time.setText(MessageFormat.format("交卷时间: {0}", exam.getUpdateTime()));
                    holder.code.setText(String.valueOf(exam.getUserScore()));
                    break;

            }
        } catch (Exception e) {
            // A failure while binding is logged with its position and the view is still returned,
            // so the row keeps whatever it showed before.
            Log.e("ExamListAdapter", "Failed to bind exam row at position " + position, e);
        }
        return convertView;
    }

    class ViewHolder {
        TextView exam_name;
        TextView exam_duration;
        TextView exam_time;
        ImageView exam_go;
        LinearLayout codeLinear;
        TextView code;
    }
}
