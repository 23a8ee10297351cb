/*
 * Rows come from the option list handed to the protected constructor, and key() picks which option
 * field is shown and matched, so a subclass can change the key without touching getView. Marking
 * is decided per row at draw time from the current answer string: for example answer "AC" marks
 * keys A and C and leaves B plain.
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
import com.gardarix.entity.EntityExam;

import java.util.List;

/**
 * Option list of one exam question: row i is entity.getOptionList().get(i), shown as its key
 * (optOrder) and text (optContent). A row is marked while the answer string contains its key.
 */
public class OptionsAdapter extends BaseAdapter<EntityExam> {
    /**
     * May be null or empty, in which case no row is marked.
     */
    private String answer;

    public OptionsAdapter(Context context, EntityExam entity, String answer) {
        // Needs a non-null entity; its option list becomes the rows.
        this(context, entity.getOptionList(), answer);
    }

    protected OptionsAdapter(Context context, List<EntityExam> options, String answer) {
        super(context, options);
        this.answer = answer;
    }

    /** The key an option is shown and marked by. */
    protected String key(EntityExam option) {
        return option.getOptOrder();
    }

    /**
     * Only stores the string; rows already drawn keep their colors until the list redraws them.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_exam_option, parent, false);
            holder.optionKey = convertView.findViewById(R.id.option_key);
            holder.optionContent = convertView.findViewById(R.id.option_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityExam option = getList().get(position);
        String key = key(option);
        holder.optionKey.setText(key);
        holder.optionContent.setText(option.getOptContent());
        // The empty-key check matters because any string contains "", so without it an option with
        // no key would be marked for every non-empty answer.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(answer) && answer.contains(key)) {
            holder.optionKey.setBackgroundColor(Color.parseColor("#3e83e5"));
            holder.optionKey.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.optionKey.setBackgroundColor(Color.parseColor("#e5e5e5"));
            holder.optionKey.setTextColor(Color.parseColor("#333333"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView optionKey;
        TextView optionContent;
    }
}
