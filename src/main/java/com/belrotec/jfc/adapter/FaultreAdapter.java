/*
 * Lists repair reports, one row per record, showing repair time, client, room, mobile, fault type,
 * fault content and a grid of the record's images. Each bind builds a new FaultreGvAdapter for
 * that row's image list and attaches it to the row's grid. getItem returns 0 for every position,
 * so code that needs a record reads it from list.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.FaultreModel;

import java.util.List;

public class FaultreAdapter extends BaseAdapter {
    /**
     * Holds only the grid adapter built most recently; every getView overwrites it, so it is not
     * tied to any one row.
     */
    FaultreGvAdapter faultreGvAdapter;
    Context context;
    List<FaultreModel.ResultBean> list;

    public FaultreAdapter(Context context, List<FaultreModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the value 0 for any position, not the record.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_faultre, null);
            holder = new ViewHolder();
            holder.gvImg = (GridView) convertView.findViewById(R.id.item_faultre_gv);
            holder.repairtime = (TextView) convertView.findViewById(R.id.txt_repairtime);
            holder.clientname = (TextView) convertView.findViewById(R.id.txt_clientname);
            holder.rname = (TextView) convertView.findViewById(R.id.txt_rname);
            holder.mobile = (TextView) convertView.findViewById(R.id.txt_mobile);
            holder.faulttypename = (TextView) convertView.findViewById(R.id.txt_faulttypename);
            holder.faultcontent = (EditText) convertView.findViewById(R.id.et_faultcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new grid adapter is made on each bind so that a recycled row's grid shows this
        // record's images and not those of the row it showed before.
        faultreGvAdapter = new FaultreGvAdapter(context, list.get(position).getImglist());
        holder.gvImg.setAdapter(faultreGvAdapter);
        faultreGvAdapter.notifyDataSetChanged();
        holder.repairtime.setText(list.get(position).getRepairtime());
        holder.clientname.setText(list.get(position).getClientname());
        holder.rname.setText(list.get(position).getRname());
        // The mobile gets a fixed prefix; a null value shows as "联系电话:null".
        holder.mobile.setText("联系电话:" + list.get(position).getMobile());
        holder.faulttypename.setText(list.get(position).getFaulttypename());
        holder.faultcontent.setText(list.get(position).getFaultcontent());
        return convertView;
    }

    static class ViewHolder {
        GridView gvImg;  // 图片
        TextView repairtime;// 报修日期
        TextView clientname;// 报修人
        TextView rname;  // 报修房间地址
        TextView mobile;  // 电话
        TextView faulttypename;// 报修类型
        EditText faultcontent; // 详细说明
    }
}
