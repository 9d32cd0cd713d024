/*
 * Feeds an expandable list with three fixed groups, named from groupNames. Each group's children
 * are the result entries of the CustomerModel at the same index in list, so list needs one entry
 * per group, in the same order. Group views switch the arrow image and a bottom divider according
 * to expansion. Child views show date, name and mobile, plus a divider only under the very last
 * child of the last group.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.CustomerModel;

import java.util.List;

public class CustomerAdapter extends BaseExpandableListAdapter {
    /**
     * Index 0 to 2 here matches index 0 to 2 in list.
     */
    String[] groupNames = {"已成交客户", "准成交客户", "意向客户"};
    Context context;
    List<CustomerModel> list;//分组数据

    public CustomerAdapter(Context context, List<CustomerModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {

        // The count is fixed at three whatever the size of list, so getChildrenCount reads list
        // entries 0, 1 and 2.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        //返回相应组内数据的条数
        return list.get(groupPosition).getResult().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group views read groupNames directly, so no group object is needed; every group and
        // child id is 0, and hasStableIds is false.
        return null;
    }

    @Override
    public CustomerModel.ResultBean getChild(int groupPosition, int childPosition) {

        //返回相应组内子数据
        return list.get(groupPosition).getResult().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_customer_group, null);
            holder = new GroupHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The bottom divider shows only under the last group while it is collapsed. For group 2
        // expanded, the later check hides it, and the divider on its last child marks the bottom
        // instead.
        if (groupPosition != 2) {
            holder.viewBottom.setVisibility(View.GONE);
        } else {
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
        // The collapsed arrow is set first on every bind, because a recycled view may still show
        // the expanded arrow.
        holder.img.setImageResource(R.mipmap.jiantou);
        if (isExpanded) {
            holder.img.setImageResource(R.mipmap.jiantou_02);
            if (groupPosition == 2) {
                holder.viewBottom.setVisibility(View.GONE);
            }
        }
        // The name is looked up by groupPosition, which stays within 0 to 2 because getGroupCount
        // returns 3.
        holder.name.setText(groupNames[groupPosition]);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_customer_child, null);
            childHolder = new ChildHolder();
            childHolder.date = (TextView) convertView.findViewById(R.id.txt_date);
            childHolder.name = (TextView) convertView.findViewById(R.id.txt_name);
            childHolder.mobile = (TextView) convertView.findViewById(R.id.txt_mobile);
            childHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.date.setText(getChild(groupPosition, childPosition).getCreatetime());
        childHolder.name.setText(getChild(groupPosition, childPosition).getClientname());
        childHolder.mobile.setText(getChild(groupPosition, childPosition).getMobile());
        // The divider is hidden first and then shown only for the last child of the last group;
        // for example, with five children in group 2, only childPosition 4 shows it.
        childHolder.view.setVisibility(View.GONE);
        if (groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) {
            childHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildHolder {
        TextView date;
        TextView name;
        TextView mobile;
        View view;
    }

    static class GroupHolder {
        ImageView img;
        TextView name;
        View viewBottom;
    }
}
