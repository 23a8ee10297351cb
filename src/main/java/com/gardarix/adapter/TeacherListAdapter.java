/*
 * Builds teacher rows for the project's BaseAdapter and reuses rows through a TeacherViewHolder
 * stored as each view's tag. Each row shows a head image loaded from Address.IMAGE_NET plus the
 * entity's picture path, the teacher's name, and one of two title labels chosen by isStar.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.adapter.viewholder.TeacherViewHolder;
import com.gardarix.app.R;
import com.gardarix.base.BaseAdapter;
import com.gardarix.entity.EntityPublic;
import com.gardarix.utils.Address;
import com.gardarix.utils.GlideUtil;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter<EntityPublic> {
    public TeacherListAdapter(Context context, List<EntityPublic> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TeacherViewHolder holder;
        // A new row is inflated and its views are looked up once, then the holder is stored as the
        // tag. Recycled rows take the holder from the tag and skip findViewById.
        if (convertView == null) {
            holder = new TeacherViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_teacher_list, null);
            holder.teacherImage = (ImageView) convertView.findViewById(R.id.teacher_image);
            holder.teacherName = (TextView) convertView.findViewById(R.id.teacher_name);
            holder.teacherPosition = (TextView) convertView.findViewById(R.id.teacher_position);
            convertView.setTag(holder);
        } else {
            holder = (TeacherViewHolder) convertView.getTag();
        }
        EntityPublic ep = getList().get(position);
        // The image address is plain concatenation: the Address.IMAGE_NET prefix followed by
        // whatever getPicPath returns.
        GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + ep.getPicPath(), holder.teacherImage);
        holder.teacherName.setText(ep.getName());
        // An isStar of 0 gives the senior-lecturer label. Any other value, not only 1, gives the
        // chief-lecturer label.
        if(ep.getIsStar()==0){
            holder.teacherPosition.setText("高级讲师");
        } else {
            holder.teacherPosition.setText("首席讲师");
        }
        return convertView;
    }
}
