/*
 * Feeds an ExpandableListView with course groups and their child entries, showing which entries
 * are selected, downloaded or downloading. Groups of type 1 are drawn as containers that show
 * their child count. Any other group is drawn as one item with its own type label, icon, tick box
 * and download state. Children are always drawn as items. Both row kinds reuse recycled views
 * through tag holders, and an exception while binding silently stops that row's binding. Selection
 * and download flags are only read here, so the caller must update the entities and refresh the
 * list.
 */
package com.gardarix.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.R;
import com.gardarix.entity.EntityCourse;

import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared with the caller, not copied; getGroupView replaces a group's null child list with an
     * empty one in place.
     */
    private List<EntityCourse> courseKpoints;
    private Context context;
    /**
     * A group whose index equals this value is tinted color_main; -1 matches no group.
     */
    private int selectGroupPosition = -1;
    private int selectChildPosition = -1;

    public DownloadListAdapter(Context context, List<EntityCourse> courseKpoints) {
        this.context = context;
        this.courseKpoints = courseKpoints;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if the group's child list is null or the index is out of range; getChildrenCount
        // reports 0 for a null list.
        return courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChild viewChild;
        try {
            // On first use the row is inflated without a parent and its views are cached in a
            // ViewChild tag; recycled rows reuse that tag instead of searching again.
            if (convertView == null) {
                viewChild = new ViewChild();
                convertView = LayoutInflater.from(context).inflate(R.layout.download_item_course_child, null);
                viewChild.chile_image = (ImageView) convertView.findViewById(R.id.chile_image);
                viewChild.check = (ImageView) convertView.findViewById(R.id.check);
                viewChild.progress_img = (TextView) convertView.findViewById(R.id.progress_image);
                viewChild.child_name = (TextView) convertView.findViewById(R.id.child_name);
                viewChild.downed = (TextView) convertView.findViewById(R.id.down_yes_no);
                viewChild.course_duration = (TextView) convertView.findViewById(R.id.course_duration);
                convertView.setTag(viewChild);
            } else {
                viewChild = (ViewChild) convertView.getTag();
            }
            EntityCourse pack = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
            viewChild.child_name.setText(pack.getName());
            // A null course type takes the last branch. Audio and every other type
            // show minutes and seconds, e.g. 3 and 25 give "(3 ' 25 '')".
            if ("PDF".equals(pack.getCourseType())) {
                viewChild.course_duration.setText("PDF");
            } else if ("GRAPHIC".equals(pack.getCourseType())) {
                viewChild.course_duration.setText("图文");
            } else if ("AUDIO".equals(pack.getCourseType())) {
                viewChild.course_duration.setText("(" + pack.getCourseMinutes() + " ' " + pack.getCourseSeconds() + " '')");
            } else {
                viewChild.course_duration.setText("(" + pack.getCourseMinutes() + " ' " + pack.getCourseSeconds() + " '')");
            }
            // Progress is printed as the number plus " %", so 40 shows "40 %".
            viewChild.progress_img.setText(pack.getPlayProgress() + " %");
            viewChild.child_name.setTextColor(context.getResources().getColor(R.color.color_55));
            viewChild.course_duration.setTextColor(context.getResources().getColor(R.color.color_55));
            // The icon follows the same type test as the label; a null or unknown type gets the
            // video icon.
            if ("PDF".equals(pack.getCourseType())) {
                viewChild.chile_image.setImageResource(R.drawable.course_word_nor);
            } else if ("GRAPHIC".equals(pack.getCourseType())) {
                viewChild.chile_image.setImageResource(R.drawable.course_img_text_per);
            } else if ("AUDIO".equals(pack.getCourseType())) {
                viewChild.chile_image.setImageResource(R.drawable.course_audio_nor);
            } else {
                viewChild.chile_image.setImageResource(R.drawable.course_video_nor);
            }
            // The tick image reflects isSelect, but the box is hidden below for downloaded or
            // downloading entries, so only entries in neither state can show a tick.
            if (pack.isSelect()) {
                viewChild.check.setImageResource(R.drawable.choose_course_per);
            } else {
                viewChild.check.setImageResource(R.drawable.choose_course_nor);
            }
            // Downloaded wins over downloading: an entry with both flags shows "已下载".
            if (pack.isDowned()) {
                viewChild.downed.setVisibility(View.VISIBLE);
                viewChild.downed.setText("已下载");
                viewChild.check.setVisibility(View.GONE);
            } else if (pack.isDowning()) {
                viewChild.downed.setVisibility(View.VISIBLE);
                viewChild.downed.setText("下载中");
                viewChild.check.setVisibility(View.GONE);
            } else {
                viewChild.downed.setVisibility(View.GONE);
                viewChild.check.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        // After a swallowed exception, the row is returned with whatever was bound before the
        // failure.
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null course list or a null child list gives 0; for example, a group whose
        // getChildKpoints is null reports no children.
        return courseKpoints != null && courseKpoints.get(groupPosition).getChildKpoints() != null ? courseKpoints.get(groupPosition).getChildKpoints().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return courseKpoints.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Unlike getChildrenCount, this assumes the course list is non-null.
        return courseKpoints.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Same recycling pattern as getChildView, with a ViewParent tag.
        ViewParent viewParent = null;
        try {
            if (convertView == null) {
                viewParent = new ViewParent();
                convertView = LayoutInflater.from(context).inflate(R.layout.download_item_course_parent, null);
                viewParent.parent_name = (TextView) convertView.findViewById(R.id.parent_name);
                viewParent.image = (TextView) convertView.findViewById(R.id.image);
                viewParent.img = (ImageView) convertView.findViewById(R.id.img);
                viewParent.img1 = (ImageView) convertView.findViewById(R.id.img1);
                viewParent.check = (ImageView) convertView.findViewById(R.id.check);
                viewParent.zhang_time = (TextView) convertView.findViewById(R.id.zhang_duration);
                viewParent.downed = (TextView) convertView.findViewById(R.id.down_yes_no);
                viewParent.child_number = (TextView) convertView.findViewById(R.id.child_number);
                convertView.setTag(viewParent);
            } else {
                viewParent = (ViewParent) convertView.getTag();
            }
            EntityCourse entityCourse = courseKpoints.get(groupPosition);
            viewParent.parent_name.setText(entityCourse.getName());
            List<EntityCourse> childKpoints = entityCourse.getChildKpoints();
            // A list of 5 children shows "共5节". An empty or null list shows "共0节", and a null list
            // is replaced on the entity with a new empty one, so later calls see a list.
            if (childKpoints != null && childKpoints.size() > 0) {
                viewParent.child_number.setText("共" + childKpoints.size() + "节");
            } else {
                viewParent.child_number.setText("共0节");
                entityCourse.setChildKpoints(new ArrayList<>());
            }
            // Both branches set a colour, color_main for the matching group and color_33 for the
            // rest, so a recycled row never keeps an old tint.
            if (selectGroupPosition == groupPosition) {
                viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.color_main));
                viewParent.child_number.setTextColor(context.getResources().getColor(R.color.color_main));
            } else {
                viewParent.parent_name.setTextColor(context.getResources().getColor(R.color.color_33));
                viewParent.child_number.setTextColor(context.getResources().getColor(R.color.color_33));
            }
            // Type 1 is a container: its child count and img are shown, while the progress text,
            // tick box and download label are hidden and the duration is cleared.
            if (entityCourse.getType() == 1) {
                viewParent.image.setVisibility(View.GONE);
                viewParent.child_number.setVisibility(View.VISIBLE);
                viewParent.img.setVisibility(View.VISIBLE);
                viewParent.img1.setVisibility(View.GONE);
                viewParent.check.setVisibility(View.GONE);
                viewParent.downed.setVisibility(View.GONE);
                viewParent.zhang_time.setText("");
            } else {
                // Any other type is shown as a single item: img1 carries its type icon, the tick
                // box is shown and the child count is hidden.
                viewParent.img1.setVisibility(View.VISIBLE);
                viewParent.img.setVisibility(View.GONE);
                viewParent.image.setVisibility(View.GONE);
                viewParent.child_number.setVisibility(View.GONE);
                viewParent.check.setVisibility(View.VISIBLE);

                // Same label rules as for children: PDF, GRAPHIC, or minutes and seconds for
                // audio, null and other types; for example, 12 and 5 give "(12 ' 5 '')".
                if ("PDF".equals(entityCourse.getCourseType())) {
                    viewParent.zhang_time.setText("PDF");
                } else if ("GRAPHIC".equals(entityCourse.getCourseType())) {
                    viewParent.zhang_time.setText("图文");
                } else if ("AUDIO".equals(entityCourse.getCourseType())) {
                    viewParent.zhang_time.setText("(" + entityCourse.getCourseMinutes() + " ' " + entityCourse.getCourseSeconds() + " '')");
                } else {
                    viewParent.zhang_time.setText("(" + entityCourse.getCourseMinutes() + " ' " + entityCourse.getCourseSeconds() + " '')");
                }
                if ("PDF".equals(entityCourse.getCourseType())) {
                    viewParent.img1.setImageResource(R.drawable.course_word_nor);
                } else if ("GRAPHIC".equals(entityCourse.getCourseType())) {
                    viewParent.img1.setImageResource(R.drawable.course_img_text_per);
                } else if ("AUDIO".equals(entityCourse.getCourseType())) {
                    viewParent.img1.setImageResource(R.drawable.course_audio_nor);
                } else {
                    viewParent.img1.setImageResource(R.drawable.course_video_nor);
                }
                viewParent.image.setText(entityCourse.getPlayProgress() + " %");
                if (entityCourse.isSelect()) {
                    viewParent.check.setImageResource(R.drawable.choose_course_per);
                } else {
                    viewParent.check.setImageResource(R.drawable.choose_course_nor);
                }
                // Same precedence as for children: downloaded beats downloading, and only entries
                // in neither state keep the tick box.
                if (entityCourse.isDowned()) {
                    viewParent.downed.setVisibility(View.VISIBLE);
                    viewParent.downed.setText("已下载");
                    viewParent.check.setVisibility(View.GONE);
                } else if (entityCourse.isDowning()) {
                    viewParent.downed.setVisibility(View.VISIBLE);
                    viewParent.downed.setText("下载中");
                    viewParent.check.setVisibility(View.GONE);
                } else {
                    viewParent.downed.setVisibility(View.GONE);
                    viewParent.check.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // False because getGroupId and getChildId return positions, which shift when the list
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets child rows be clicked, so the list's child click callbacks fire.
        return true;
    }

    /**
     * Cached views of a group row, stored as the row's tag.
     */
    class ViewParent {
        private TextView parent_name;
        private TextView image;
        private ImageView img;
        private ImageView img1;
        private ImageView check;
        private TextView zhang_time;
        private TextView downed;
        private TextView child_number;
    }

    /**
     * Cached views of a child row, stored as the row's tag.
     */
    class ViewChild {
        private ImageView chile_image;
        private TextView child_name;
        private TextView progress_img;
        private ImageView check;
        private TextView course_duration;
        private TextView downed;
    }
}
