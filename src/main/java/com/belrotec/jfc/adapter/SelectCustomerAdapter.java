/*
 * Binds CustomerModel.ResultBean entries to picker rows showing the company name, contact person
 * and mobile number; the chosen entry is read back by position through getItem, since ids are just
 * positions.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.CustomerModel;

import java.util.List;

/**
 * Customer picker list for a new contract; each row shows company, contact person and mobile.
 */
public class SelectCustomerAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the caller can refill it and call notifyDataSetChanged to refresh the
     * rows.
     */
    List<CustomerModel.ResultBean> list;

    public SelectCustomerAdapter(Context context, List<CustomerModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomerModel.ResultBean getItem(int position) {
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
            // Inflated once per new row; the three text views are looked up here and stored in the
            // holder, so later binds for this view skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_customer, null);
            holder = new ViewHolder();
            holder.clientname = (TextView) convertView.findViewById(R.id.txt_clientname);
            holder.contacts = (TextView) convertView.findViewById(R.id.txt_contacts);
            holder.mobile = (TextView) convertView.findViewById(R.id.txt_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are rewritten on each bind, so a reused row shows only the current
        // customer.
        holder.clientname.setText(list.get(position).getClientname());
        holder.contacts.setText(list.get(position).getContacts());
        holder.mobile.setText(list.get(position).getMobile());
        return convertView;
    }

    static class ViewHolder {
        TextView clientname;// 公司名称
        TextView contacts;  // 联系人
        TextView mobile;    // 电话
    }
}
