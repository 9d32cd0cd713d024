/*
 * Supplies an expandable list in which each group is one house entry from the given list and its
 * children are that entry's floor results. Group rows show the house name and three counts, and
 * child rows show the floor name and the same three counts behind fixed label prefixes. Both row
 * builders recycle views through a holder stored in the view's tag, so findViewById runs only when
 * a row is first inflated, and every bind must reset each field it changes conditionally. A
 * closing bottom view sits under the last group while that group is collapsed and moves under its
 * last child once it is expanded.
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
import com.belrotec.jfc.model.FloorModel;
import com.belrotec.jfc.model.HouseModel;

import java.util.List;

public class HouseAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Each house entry must carry a non-null floor model whose result list supplies the children
     * of that group.
     */
    List<HouseModel.ResultBean> list;

    public HouseAdapter(Context context, List<HouseModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
            return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty floor result gives zero children, so expanding that group shows nothing. A null
        // floor model or result throws here.
        return list.get(groupPosition).getFloorModel().getResult().size();
    }

    @Override
    public HouseModel.ResultBean getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public FloorModel.ResultBean getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getFloorModel().getResult().get(childPosition);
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
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_house_group, null);

            groupHolder = new GroupHolder();
            convertView.setTag(groupHolder);
            groupHolder.img = (ImageView) convertView.findViewById(R.id.img);
            groupHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            groupHolder.let = (TextView) convertView.findViewById(R.id.item_let);
            groupHolder.weizu = (TextView) convertView.findViewById(R.id.item_weizu);
            groupHolder.arrearage = (TextView) convertView.findViewById(R.id.item_arrearage);

            groupHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Example with three groups: groups 0 and 1 hide the bottom view and group 2 shows it. The
        // explicit GONE branch matters because a recycled view may have last belonged to the final
        // group.
        if (groupPosition !=  (getGroupCount() - 1)) {
            groupHolder.viewBottom.setVisibility(View.GONE);
        } else {
            groupHolder.viewBottom.setVisibility(View.VISIBLE);
        }
        // The collapsed arrow is set first and swapped only when expanded, so a recycled view from
        // an expanded group does not keep the expanded image.
        groupHolder.img.setImageResource(R.mipmap.jiantou);
        if (isExpanded) {
            groupHolder.img.setImageResource(R.mipmap.jiantou_02);
            // When the last group is expanded, its bottom view is hidden again because
            // getChildView shows the closing view under that group's last child instead.
            if (groupPosition ==  (getGroupCount() - 1)) {
                groupHolder.viewBottom.setVisibility(View.GONE);
            }
        }
        groupHolder.name.setText(getGroup(groupPosition).getHousename());
        groupHolder.let.setText(getGroup(groupPosition).getLeasedcount());
        groupHolder.weizu.setText(getGroup(groupPosition).getNorentcount());
        groupHolder.arrearage.setText(getGroup(groupPosition).getRentcount());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_house_child, null);

            childHolder = new ChildHolder();
            convertView.setTag(childHolder);
            childHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            childHolder.let = (TextView) convertView.findViewById(R.id.item_let);
            childHolder.weizu = (TextView) convertView.findViewById(R.id.item_weizu);
            childHolder.arrearage = (TextView) convertView.findViewById(R.id.item_arrearage);

            childHolder.view = convertView.findViewById(R.id.view);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the floor name into text, so a null name
        // appears as the word null.
        childHolder.name.setText(""+getChild(groupPosition,childPosition).getFname());
        childHolder.let.setText("已租：" + getChild(groupPosition, childPosition).getLeasedcount());
        childHolder.weizu.setText("未租：" + getChild(groupPosition, childPosition).getNorentcount());
        childHolder.arrearage.setText("欠费：" + getChild(groupPosition, childPosition).getRentcount());

        // Hidden on every bind and shown only for the last child of the last group. This pairs
        // with the group bottom view that getGroupView hides when that group is expanded.
        childHolder.view.setVisibility(View.GONE);
        if (groupPosition == (getGroupCount() - 1) && childPosition == (getChildrenCount(groupPosition) - 1)) {
            childHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache the row's child views once per inflation; GroupHolder also keeps the arrow
     * image and the closing view.
     */
    static class GroupHolder {
        ImageView img;
        TextView name,let,weizu,arrearage;
        View viewBottom;
    }

    static class ChildHolder {
        TextView name,let,weizu,arrearage;

        View view;
    }
}
