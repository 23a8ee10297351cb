/*
 * Feeds a two-level expandable list: each top-level EntityCourse in the list is a group, and the
 * entries returned by its getChildKpoints are that group's children. The list view asks
 * getGroupCount and getChildrenCount for sizes, then getGroupView and getChildView for rows. Both
 * reuse a recycled row through a holder stored in the view tag, and the holder's update reads the
 * entity back through getGroup or getChild. Each row has two buttons that open LoadPDFActivity for
 * the entity's URL in online or offline mode, and both buttons are hidden for entities of type 1.
 */
package com.gardarix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardarix.app.LoadPDFActivity;
import com.gardarix.app.R;
import com.gardarix.entity.EntityCourse;

import java.util.ArrayList;

public class TrainExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Used both to inflate rows and as the context that starts LoadPDFActivity from the row
     * buttons.
     */
    private Context mContext;
    /**
     * Top-level courses, one per group, each holding its own child list; the constructor keeps the
     * caller's list itself, so the caller's later changes are seen on the next call into the
     * adapter.
     */
    private ArrayList<EntityCourse> mChilds;

    public TrainExpandableAdapter(Context context, ArrayList<EntityCourse> childs)
    {
        this.mContext = context;
        this.mChilds = childs;
    }

    /**
     * A group whose child list is null counts as having 0 children and expands to nothing; a
     * course with three kpoints gives 3.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        // 分组里的成员数量
        return mChilds.get(groupPosition).getChildKpoints()!=null?mChilds.get(groupPosition).getChildKpoints().size():0;
    }

    /**
     * Returns null when the group's child list is null or empty; otherwise childPosition indexes
     * the list directly, so it must be below getChildrenCount for that group.
     */
    @Override
    public EntityCourse getChild(int groupPosition, int childPosition)
    {
        // 组中的成员
        if(mChilds.get(groupPosition).getChildKpoints()!=null
                && mChilds.get(groupPosition).getChildKpoints().size()>0)
        return mChilds.get(groupPosition).getChildKpoints().get(childPosition);

        return null;
    }

    /**
     * The child's position within its group serves as its ID, so children of different groups
     * share IDs, which fits hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // 子ID
        return childPosition;
    }

    // 返回子View
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // A new layout is inflated only when convertView is null, and its holder is stored in the
        // tag so a reused row skips the view lookups.
        ChildHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_three, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildHolder) convertView.getTag();
        }

        // Rebinds on every call, since a recycled row may still show another child's data.
        holder.update(groupPosition, childPosition);
        return convertView;
    }

    /**
     * Caches the name text and the two buttons of a child row; update fills them for one group and
     * child position.
     */
    class ChildHolder
    {
        private TextView childChildTV;
        private ImageView look_online,look_offline;

        public ChildHolder(View v)
        {
            childChildTV = (TextView) v.findViewById(R.id.train_materials_three_name);
            look_online=(ImageView) v.findViewById(R.id.look_online);
            look_offline=(ImageView) v.findViewById(R.id.look_offline);
        }

        public void update(int groupPosition, int childPosition)
        {
           // Fetched through getChild, which yields null for a group with no children.
           final EntityCourse entityCourse = getChild(groupPosition, childPosition);

            // The name is set only when a child was found.
            if(null != entityCourse)
                childChildTV.setText(entityCourse.getName());

            // Type 1 hides both buttons and any other type shows them; both branches set
            // visibility explicitly so a recycled row does not keep the previous entity's state.
            if(entityCourse.getType()==1){
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            }else{
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on each update, so a click acts on the entity bound last; the
            // captured entity supplies the URL from getVideourl and the name.
            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    // The type extra, online here and offline in the listener below, is the only
                    // difference between the two buttons' intents.
                    intent.putExtra("type","online");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });

            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type","offline");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Returns null for a null or empty list instead of indexing it; for a non-empty list the
     * position must be in range.
     */
    public Object getGroup(int groupPosition)
    {
        if(mChilds != null && mChilds.size()>0)
            return mChilds.get(groupPosition);

        return null;
    }

    // 获取分组的个数
    public int getGroupCount()
    {
        // A null list is treated as empty, giving 0 groups.
        return mChilds != null ? mChilds.size() : 0;
    }

    // 分组ID
    public long getGroupId(int groupPosition)
    {
        // Group IDs are positions as well, consistent with hasStableIds returning false.
        return groupPosition;
    }

    // 返回父View
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Same recycling scheme as getChildView, but with the group layout and GroupHolder.
        GroupHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_two, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.update(groupPosition);
        return convertView;
    }

    /**
     * Group-row counterpart of ChildHolder: it binds a top-level course with the same button
     * visibility rule and the same two intents.
     */
    class GroupHolder
    {
        private TextView childGroupTV;
        private ImageView look_online,look_offline;

        public GroupHolder(View v)
        {
            childGroupTV = (TextView) v.findViewById(R.id.train_materials_two_name);
            look_online=(ImageView) v.findViewById(R.id.look_online);
            look_offline=(ImageView) v.findViewById(R.id.look_offline);
        }

        public void update(int groupPosition)
        {
            // The cast is needed because getGroup is declared to return Object.
            final EntityCourse entityCourse = (EntityCourse)getGroup(groupPosition);
            childGroupTV.setText(entityCourse.getName());

            if(entityCourse.getType()==1){
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            }else{
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }

            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type","online");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });

            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type","offline");
                    intent.putExtra("name",entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * false tells the list view that IDs may change when the data changes, since they are only
     * positions.
     */
    public boolean hasStableIds()
    {
        // 是否固定ID
        return false;
    }

    /**
     * Every child row can be selected.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // 定义子View是否可以点击
        return true;
    }
}
