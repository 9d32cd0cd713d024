/*
 * Lists arrears entries, one row per entry, showing the year-month and ten cost values in editable
 * fields, plus a detail block that an image toggles open and closed. The open state is kept in
 * listBoolean, a list of flags parallel to list and indexed by position, because row views are
 * recycled and would otherwise show another entry's state. getView restores the block from the
 * flag on each bind, and the click listener updates both the view and the flag. listBoolean is
 * sized once in the constructor, so list must not grow afterwards or listBoolean.get throws for
 * the new positions.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.RentRoomInfoModel;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoArreaAdapter extends BaseAdapter {
    Context context;
    List<RentRoomInfoModel.ResultBean.ArrearslistBean> list;

    /**
     * One flag per entry, true while that entry's detail block is open.
     */
    List<Boolean> listBoolean;

    public RoomInfoArreaAdapter(Context context, List<RentRoomInfoModel.ResultBean.ArrearslistBean> list) {
        this.context = context;
        this.list = list;

        listBoolean = new ArrayList<>();
        listBoolean.clear();
        // Every row starts collapsed.
        for (int i = 0; i < list.size(); i++) {
            listBoolean.add(false);
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roominfo_arrea, null);
            holder = new ViewHolder();

            holder.txtDate = (TextView) convertView.findViewById(R.id.item_txt_date);

            holder.etProcost = (EditText) convertView.findViewById(R.id.et_procost);
            holder.etCleancost = (EditText) convertView.findViewById(R.id.et_cleancost);
            holder.etSafecost = (EditText) convertView.findViewById(R.id.et_safecost);
            holder.etParkingcost = (EditText) convertView.findViewById(R.id.et_parkingcost);
            holder.etLiftcost = (EditText) convertView.findViewById(R.id.et_liftcost);
            holder.etGreencost = (EditText) convertView.findViewById(R.id.et_greencost);
            holder.etWatercost = (EditText) convertView.findViewById(R.id.et_watercost);
            holder.etPoolwatercost = (EditText) convertView.findViewById(R.id.et_poolwatercost);
            holder.etPowercost = (EditText) convertView.findViewById(R.id.et_powercost);
            holder.etPoolpowercost = (EditText) convertView.findViewById(R.id.et_poolpowercost);

            holder.imgProcostInfo = (ImageView) convertView.findViewById(R.id.img_procost_info);
            holder.llProcostInfo = (LinearLayout) convertView.findViewById(R.id.ll_procost_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Restores this position's state, since the recycled view may still show another row's
        // open or closed block.
        if (listBoolean.get(position)) {
            holder.llProcostInfo.setVisibility(View.VISIBLE);
        } else {
            holder.llProcostInfo.setVisibility(View.GONE);
        }
        // A new listener is set on each bind so it captures this bind's position and holder,
        // replacing the one left from the view's previous position. Example: opening row 3 sets
        // flag 3 to true, and scrolling back later reopens the block in whichever view row 3 is
        // bound to.
        holder.imgProcostInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.llProcostInfo.getVisibility() == View.VISIBLE) {
                    holder.llProcostInfo.setVisibility(View.GONE);
                    listBoolean.set(position, false);
                } else {
                    holder.llProcostInfo.setVisibility(View.VISIBLE);
                    listBoolean.set(position, true);
                }
            }
        });

        // Every field is overwritten on each bind, so recycled rows show only this entry's values.
        holder.txtDate.setText(list.get(position).getYearmonth());
        holder.etProcost.setText(list.get(position).getProcost());
        holder.etCleancost.setText(list.get(position).getCleancost());
        holder.etSafecost.setText(list.get(position).getSafecost());
        holder.etParkingcost.setText(list.get(position).getParkingcost());
        holder.etLiftcost.setText(list.get(position).getLiftcost());
        holder.etGreencost.setText(list.get(position).getGreencost());
        holder.etWatercost.setText(list.get(position).getWatercost());
        holder.etPoolwatercost.setText(list.get(position).getPoolwatercost());
        holder.etPowercost.setText(list.get(position).getPowercost());
        holder.etPoolpowercost.setText(list.get(position).getPoolpowercost());
        return convertView;
    }

    /**
     * Holds the date label, the ten cost fields, the toggle image and the block it opens.
     */
    static class ViewHolder {
        TextView txtDate;
        EditText etProcost,etCleancost,etSafecost,etParkingcost,etLiftcost,etGreencost,etWatercost,etPoolwatercost,etPowercost,etPoolpowercost;

        ImageView imgProcostInfo;
        LinearLayout llProcostInfo;
    }
}
