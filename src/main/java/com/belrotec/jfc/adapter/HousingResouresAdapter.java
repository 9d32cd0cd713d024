/*
 * Supplies an expandable list with exactly three fixed groups: let, weizu and arrearage, in that
 * order. Each header shows a label string, a count from listingslistModel and a coloured badge,
 * and each group's children come from the matching entry of list. Group index i reads list.get(i)
 * for its children and fromtype(i+1) for its header count, so list must hold at least three
 * entries in the same order as the switch in getGroupView. Child rows show the house name and room
 * code, with the client name added in grey for every group except weizu. Views are recycled
 * through tag-stored holders, and a closing bottom view sits under group 2 while it is collapsed
 * and under its last child once it is expanded.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.ListingslistModel;
import com.belrotec.jfc.model.QueryfloorlistModel;

import java.util.List;

public class HousingResouresAdapter extends BaseExpandableListAdapter {
    Context context;
    ListingslistModel listingslistModel;
    List<QueryfloorlistModel> list;

    public HousingResouresAdapter(Context context, ListingslistModel listingslistModel, List<QueryfloorlistModel> list) {
        this.context = context;
        this.listingslistModel = listingslistModel;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
            // The count is fixed rather than taken from list. Entries beyond index 2 are never
            // shown, and fewer than three entries throw IndexOutOfBoundsException once the missing
            // groups are asked for children.
            return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with an empty result list expands to no rows.
        return list.get(groupPosition).getResult().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public QueryfloorlistModel.ResultBean getChild(int groupPosition, int childPosition) {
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
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_housing_r_group, null);

            groupHolder = new GroupHolder();
            convertView.setTag(groupHolder);
            groupHolder.img = (ImageView) convertView.findViewById(R.id.img);
            groupHolder.name = (TextView) convertView.findViewById(R.id.txt_name);
            groupHolder.num = (TextView) convertView.findViewById(R.id.txt_num);

            groupHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }


        // Each case pairs a label, a count and a colour, with fromtype1 to fromtype3 feeding
        // groups 0 to 2. The empty-string prefix turns each count into text.
        switch (groupPosition){
            case 0:
                groupHolder.name.setText(context.getResources().getString(R.string.let));
                groupHolder.num.setText(""+listingslistModel.getResult().getFromtype1());
                groupHolder.num.setBackgroundColor(context.getResources().getColor(R.color.let));
                break;
            case 1:
                groupHolder.name.setText(context.getResources().getString(R.string.weizu));
                groupHolder.num.setText(""+listingslistModel.getResult().getFromtype2());
                groupHolder.num.setBackgroundColor(context.getResources().getColor(R.color.weizu));
                break;
            case 2:
                groupHolder.name.setText(context.getResources().getString(R.string.arrearage));
                groupHolder.num.setText(""+listingslistModel.getResult().getFromtype3());
                groupHolder.num.setBackgroundColor(context.getResources().getColor(R.color.arrearage));
                break;
        }
        // Group 2 is the last group, so only it shows the closing view while collapsed. The else
        // branch resets recycled views.
        if (groupPosition !=  (2)) {
            groupHolder.viewBottom.setVisibility(View.GONE);
        } else {
            groupHolder.viewBottom.setVisibility(View.VISIBLE);
        }

        // The collapsed arrow is set first so a recycled header from an expanded group does not
        // keep the expanded image.
        groupHolder.img.setImageResource(R.mipmap.jiantou);
        if (isExpanded) {
            groupHolder.img.setImageResource(R.mipmap.jiantou_02);
            // An expanded last group hands the closing view to its last child in getChildView.
            if (groupPosition ==  (2)) {
                groupHolder.viewBottom.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exlist_housing_r_child, null);

            childHolder = new ChildHolder();
            convertView.setTag(childHolder);
            childHolder.name = (TextView) convertView.findViewById(R.id.item_name);
            childHolder.viewottom = convertView.findViewById(R.id.view_bottom);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The closing view appears only under the final child of group 2. Every other bind hides
        // it so recycled rows do not carry it.
        if(isLastChild&&groupPosition==(getGroupCount()-1)&&childPosition==(getChildrenCount(groupPosition)-1)){
            childHolder.viewottom.setVisibility(View.VISIBLE);
        }else{
            childHolder.viewottom.setVisibility(View.GONE);
        }
        // Group 1 shows only the house name and room code. The other groups pass through
        // Html.fromHtml so the client name renders grey in brackets: house A, room 101 and client
        // B give A-101 followed by (B) in #808080. Markup characters in any of these values are
        // parsed as HTML as well.
        if(groupPosition==1) {
            childHolder.name.setText(list.get(groupPosition).getResult().get(childPosition).getHousename() + "-" + list.get(groupPosition).getResult().get(childPosition).getRoomcode());
        }else{
            childHolder.name.setText(Html.fromHtml(list.get(groupPosition).getResult().get(childPosition).getHousename() + "-" + list.get(groupPosition).getResult().get(childPosition).getRoomcode() + "<font color=#808080>(" + list.get(groupPosition).getResult().get(childPosition).getClientname() + ")</font>"));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        ImageView img;
        TextView name,num;
        View viewBottom;
    }

    /**
     * viewottom is the child row's closing view, made visible only for the last child of the last
     * group.
     */
    static class ChildHolder {
        TextView name;
        View viewottom;
    }
}
