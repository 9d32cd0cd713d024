/*
 * Adapter for floor search results: each FloorModel entry becomes a row with its house name and
 * floor name, in list order. getItem returns the entry itself, so a click handler can read the
 * chosen floor from the adapter.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.FloorModel;

import java.util.List;

/**
 * Floor search results; each row shows the house name and the floor name.
 */
public class HouseSearchAdapter extends BaseAdapter {
    Context context;
    List<FloorModel.ResultBean> list;

    public HouseSearchAdapter(Context context, List<FloorModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FloorModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; the holder kept in the tag skips
        // the id lookups on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_house_search, null);
            holder = new ViewHolder();
            holder.housename = (TextView) convertView.findViewById(R.id.txt_housename);
            holder.fname = (TextView) convertView.findViewById(R.id.txt_fname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are rewritten on each bind, so a reused row never shows the previous floor.
        holder.housename.setText(list.get(position).getHousename());
        holder.fname.setText(list.get(position).getFname());
        return convertView;
    }

    static class ViewHolder {
        TextView housename;// 楼栋
        TextView fname;    // 楼层
    }
}
