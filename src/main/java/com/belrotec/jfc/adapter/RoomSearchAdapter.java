/*
 * Binds room search results to list rows: one line joins the house name and room code, the other
 * shows the renting client's name, with views reused through a ViewHolder.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.QueryfloorlistModel;

import java.util.List;

/**
 * Listing search results; each row shows house and room code, and the client renting it.
 */
public class RoomSearchAdapter extends BaseAdapter {
    Context context;
    List<QueryfloorlistModel.ResultBean> list;

    public RoomSearchAdapter(Context context, List<QueryfloorlistModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QueryfloorlistModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_room_search, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.clientname = (TextView) convertView.findViewById(R.id.txt_clientname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Joins with a hyphen: house name "A3" and room code "1205" give "A3-1205"; a null part
        // prints as the word null, since + turns null into "null".
        holder.name.setText(list.get(position).getHousename() + "-" + list.get(position).getRoomcode());
        // Client name is set on every bind, so a recycled row never keeps the previous tenant; a
        // null name shows as empty text.
        holder.clientname.setText(list.get(position).getClientname());
        return convertView;
    }

    static class ViewHolder {
        TextView name;      // 楼栋-房号
        TextView clientname;// 客户
    }
}
