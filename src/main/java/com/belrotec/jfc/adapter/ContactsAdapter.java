/*
 * List adapter for the address book: each row shows a person's real name, department and mobile,
 * taken from the list passed in. The list is held by reference, one row per entry in list order,
 * so after changing it the caller has to call notifyDataSetChanged.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.ContactsModel;

import java.util.List;

/**
 * Address book list; each row shows the person's name, department and mobile.
 */
public class ContactsAdapter extends BaseAdapter {
    Context context;
    List<ContactsModel.ResultBean> list;

    public ContactsAdapter(Context context, List<ContactsModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactsModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder stored in its tag
        // saves the id lookups when the view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contacts, null);
            holder = new ViewHolder();
            holder.realName = (TextView) convertView.findViewById(R.id.txt_real_name);
            holder.dname = (TextView) convertView.findViewById(R.id.txt_dname);
            holder.mobile = (TextView) convertView.findViewById(R.id.txt_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.realName.setText(list.get(position).getReal_name());
        holder.dname.setText(list.get(position).getDname());
        // All three texts are set on every bind, so a reused row never keeps the previous person's
        // values.
        holder.mobile.setText(list.get(position).getMobile());
        return convertView;
    }

    static class ViewHolder {
        TextView realName;// 姓名
        TextView dname;   // 部门
        TextView mobile;  // 电话
    }
}
