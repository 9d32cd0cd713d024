/*
 * Binds the park entries of one DivisionModel area to grid cells that show only the park name; the
 * list is the caller's own, held by reference.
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
 * Home grid of parks; each cell shows the park name.
 */
public class ParkAdapter extends BaseAdapter {
    Context context;
    List<DivisionModel.ResultBean.ListparkBean> list;

    public ParkAdapter(Context context, List<DivisionModel.ResultBean.ListparkBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DivisionModel.ResultBean.ListparkBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as id; the park's own parkid stays in the entry, reachable through
        // getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_park, null);
            holder = new ViewHolder();
            holder.parkname = (TextView) convertView.findViewById(R.id.txt_parkname);
            convertView.setTag(holder);
        } else {
            // A recycled cell carries the ViewHolder set when it was first inflated, so its text
            // view is found without another lookup.
            holder = (ViewHolder) convertView.getTag();
        }
        // A null park name leaves the cell's text empty.
        holder.parkname.setText(list.get(position).getParkname());
        return convertView;
    }

    static class ViewHolder {
        TextView parkname;// 园区名称
    }
}
