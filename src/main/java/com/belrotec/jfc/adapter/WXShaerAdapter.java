/*
 * Lists arrears entries as read-only text rows, one per entry. Each row shows a heading around the
 * entry's year-month and five amounts: roomrent, watercost, poolwatercost, powercost and
 * poolpowercost. Each amount line joins a label string resource with the entry's value. Views are
 * recycled through a tag-stored holder whose fields are all rewritten on each bind.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.RentRoomInfoModel;

import java.util.List;

public class WXShaerAdapter  extends BaseAdapter {
    Context context;
    List<RentRoomInfoModel.ResultBean.ArrearslistBean> list;

    public WXShaerAdapter(Context context, List<RentRoomInfoModel.ResultBean.ArrearslistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RentRoomInfoModel.ResultBean.ArrearslistBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wxshaer, null);
            holder = new ViewHolder();

            holder.yearmonth = (TextView) convertView.findViewById(R.id.txt_yearmonth);

            holder.roomrent = (TextView) convertView.findViewById(R.id.txt_roomrent);
            holder.watercost = (TextView) convertView.findViewById(R.id.txt_watercost);
            holder.poolwatercost = (TextView) convertView.findViewById(R.id.txt_poolwatercost);
            holder.powercost = (TextView) convertView.findViewById(R.id.txt_powercost);
            holder.poolpowercost = (TextView) convertView.findViewById(R.id.txt_poolpowercost);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The year-month sits inside a fixed heading. Because of the string concatenation, a null
        // value appears as the word null.
        holder.yearmonth.setText("欠费清单（"+list.get(position).getYearmonth()+")");

        // Label and value are joined with no separator, so any spacing or punctuation must come
        // from the string resource.
        holder.roomrent.setText(context.getResources().getString(R.string.roomrent)+list.get(position).getRoomrent());
        holder.watercost.setText(context.getResources().getString(R.string.watercost)+list.get(position).getWatercost());
        holder.poolwatercost.setText(context.getResources().getString(R.string.poolwatercost)+list.get(position).getPoolwatercost());
        holder.powercost.setText(context.getResources().getString(R.string.powercost)+list.get(position).getPowercost());
        holder.poolpowercost.setText(context.getResources().getString(R.string.poolpowercost)+list.get(position).getPoolpowercost());

        return convertView;
    }

    /**
     * One text view per displayed line, looked up once per inflation.
     */
    static class ViewHolder {
        TextView yearmonth;

        TextView roomrent;
        TextView watercost;
        TextView poolwatercost;
        TextView powercost;
        TextView poolpowercost;

    }
}
