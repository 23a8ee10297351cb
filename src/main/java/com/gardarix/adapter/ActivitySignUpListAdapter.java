package com.gardarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.SignUpDetailEntity;

import java.util.List;

/**
 * List adapter for the sign-up activities (ActivitySignUpListActivity): one row per activity,
 * showing its name. The screen handles the row taps.
 */
public class ActivitySignUpListAdapter extends BaseAdapter<SignUpDetailEntity> {
    public ActivitySignUpListAdapter(Context context, List<SignUpDetailEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        // A row is inflated only when there is no view to reuse; the name view is kept as its tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_activity_sign_up_list, parent, false);
            name = convertView.findViewById(R.id.activity_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(getItem(position).getName());
        return convertView;
    }
}
