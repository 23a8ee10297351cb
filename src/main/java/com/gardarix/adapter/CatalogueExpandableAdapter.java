package com.gardarix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityCourse;

import java.util.List;

/**
 * Course directory on the course page: groups are the course's top-level kpoints and children are
 * each kpoint's child kpoints. Each lesson row shows its type, length and the study progress found
 * for its id in the progress list. The selected row is drawn in color_main, rows already played
 * (userPlayTime set) in color_55. Both lists are kept by reference, so the caller fills them and
 * then calls notifyDataSetChanged.
 */
public class CatalogueExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<EntityCourse> kpointList;
    private List<EntityCourse> kpointProgressList;
    /**
     * -1 matches no group. A child position of -1 means the selected group itself is the lesson.
     */
    private int selectGroupPosition = -1;
    private int selectChildPosition = -1;

    public CatalogueExpandableAdapter(Context context, List<EntityCourse> kpointList, List<EntityCourse> kpointProgressList) {
        this.context = context;
        this.kpointList = kpointList;
        this.kpointProgressList = kpointProgressList;
    }

    public void setSelectGroupPosition(int selectGroupPosition) {
        this.selectGroupPosition = selectGroupPosition;
    }

    public void setSelectChildPosition(int selectChildPosition) {
        this.selectChildPosition = selectChildPosition;
    }

    @Override
    public int getGroupCount() {
        return kpointList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<EntityCourse> children = kpointList.get(groupPosition).getChildKpoints();
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return kpointList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return kpointList.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_catalogue_group, parent, false);
            holder = new GroupHolder();
            holder.typeImage = (ImageView) convertView.findViewById(R.id.type_image);
            holder.name = (TextView) convertView.findViewById(R.id.kpoint_name);
            holder.duration = (TextView) convertView.findViewById(R.id.course_duration);
            holder.progress = (TextView) convertView.findViewById(R.id.progress_text);
            holder.childNumber = (TextView) convertView.findViewById(R.id.child_number);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        EntityCourse entityCourse = kpointList.get(groupPosition);
        holder.name.setText(entityCourse.getName());
        // type 1 is a chapter heading: it shows how many lessons it holds. Any other type is a
        // lesson of its own and is drawn like a child row.
        if (entityCourse.getType() == 1) {
            holder.childNumber.setVisibility(View.VISIBLE);
            holder.childNumber.setText("共" + getChildrenCount(groupPosition) + "节");
            holder.typeImage.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.name.setTextColor(context.getResources().getColor(R.color.color_33));
        } else {
            holder.childNumber.setVisibility(View.GONE);
            holder.typeImage.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
            showLesson(entityCourse, holder.typeImage, holder.duration, holder.progress);
            boolean selected = selectGroupPosition == groupPosition && selectChildPosition == -1;
            holder.name.setTextColor(context.getResources().getColor(rowColor(entityCourse, selected)));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_catalogue_child, parent, false);
            holder = new ChildHolder();
            holder.typeImage = (ImageView) convertView.findViewById(R.id.type_image);
            holder.name = (TextView) convertView.findViewById(R.id.kpoint_name);
            holder.duration = (TextView) convertView.findViewById(R.id.course_duration);
            holder.progress = (TextView) convertView.findViewById(R.id.progress_text);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        EntityCourse entityCourse = kpointList.get(groupPosition).getChildKpoints().get(childPosition);
        holder.name.setText(entityCourse.getName());
        showLesson(entityCourse, holder.typeImage, holder.duration, holder.progress);
        boolean selected = selectGroupPosition == groupPosition && selectChildPosition == childPosition;
        holder.name.setTextColor(context.getResources().getColor(rowColor(entityCourse, selected)));
        return convertView;
    }

    /**
     * Fills a lesson row's type icon, length ("(3 ' 25 '')" for video and audio, the type word for
     * PDF, picture-and-text and exam) and progress ("40 %").
     */
    private void showLesson(EntityCourse entityCourse, ImageView typeImage, TextView duration, TextView progress) {
        String courseType = entityCourse.getCourseType();
        if ("PDF".equals(courseType)) {
            typeImage.setImageResource(R.drawable.course_word_nor);
            duration.setText("PDF");
        } else if ("GRAPHIC".equals(courseType)) {
            typeImage.setImageResource(R.drawable.course_img_text_per);
            duration.setText("图文");
        } else if ("QUESTION".equals(courseType)) {
            typeImage.setImageResource(R.drawable.course_word_nor);
            duration.setText("试卷");
        } else if ("AUDIO".equals(courseType)) {
            typeImage.setImageResource(R.drawable.course_audio_nor);
            duration.setText("(" + entityCourse.getCourseMinutes() + " ' " + entityCourse.getCourseSeconds() + " '')");
        } else {
            typeImage.setImageResource(R.drawable.course_video_nor);
            duration.setText("(" + entityCourse.getCourseMinutes() + " ' " + entityCourse.getCourseSeconds() + " '')");
        }
        progress.setText(progressOf(entityCourse) + " %");
    }

    /**
     * The progress list answers by kpoint id, at either level. Until it has arrived (or when the id
     * is not in it) the kpoint's own playProgress is shown.
     */
    private int progressOf(EntityCourse entityCourse) {
        for (EntityCourse item : kpointProgressList) {
            if (item.getId() == entityCourse.getId()) {
                return item.getPlayProgress();
            }
            if (item.getChildKpoints() != null) {
                for (EntityCourse child : item.getChildKpoints()) {
                    if (child.getId() == entityCourse.getId()) {
                        return child.getPlayProgress();
                    }
                }
            }
        }
        return entityCourse.getPlayProgress();
    }

    private int rowColor(EntityCourse entityCourse, boolean selected) {
        if (selected) {
            return R.color.color_main;
        }
        return entityCourse.getUserPlayTime() > 0 ? R.color.color_55 : R.color.color_33;
    }

    /**
     * Holders are kept in the row's tag, so a recycled row skips the findViewById lookups.
     */
    class GroupHolder {
        ImageView typeImage;
        TextView name;
        TextView duration;
        TextView progress;
        TextView childNumber;
    }

    class ChildHolder {
        ImageView typeImage;
        TextView name;
        TextView duration;
        TextView progress;
    }
}
