/*
 * Adapter for a customer's details as label and value rows: each ContentModel gives the label
 * shown in txt_name and the value in txt_content. The list is kept by reference, one row per entry
 * in list order.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.ContentModel;

import java.util.List;

/**
 * Customer details, one "label value" row per field.
 */
public class CustomerInfoAdapter extends BaseAdapter {
    Context context;
    List<ContentModel> list;

    public CustomerInfoAdapter(Context context, List<ContentModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContentModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates a row only when there is no recycled view; the ViewHolder in the tag keeps the
        // two text views so reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_customer_info, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txt_name);
            holder.content = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // values.
        holder.name.setText(list.get(position).getName());
        holder.content.setText(list.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView name;   // 标签
        TextView content;// 内容
    }
}
