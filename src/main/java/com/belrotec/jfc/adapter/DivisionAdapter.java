/*
 * Adapter for the division filter: it shows one row more than there are divisions, a fixed "全部"
 * row at the top followed by the divisions in list order. The list is held by reference.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.DivisionModel;

import java.util.List;

/**
 * Division filter list of the home popup. Row 0 is "全部" (all parks); row n is division n-1.
 */
public class DivisionAdapter extends BaseAdapter {
    Context context;
    List<DivisionModel.ResultBean> list;

    public DivisionAdapter(Context context, List<DivisionModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With three divisions the count is 4: row 0 is the fixed row and rows 1 to 3 map to list
        // indexes 0 to 2.
        return list.size() + 1;
    }

    @Override
    public DivisionModel.ResultBean getItem(int position) {
        // The "全部" row has no division.
        if (position == 0) {
            return null;
        }
        return list.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row positions, so id 0 is the fixed row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_division, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 0 is handled here before getItem is called, since getItem returns null for it.
        if (position == 0) {
            holder.name.setText("全部");
        } else {
            holder.name.setText(getItem(position).getDname());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;// 分区名称
    }
}
