/*
 * Lists client search results, with each row showing name and mobile, plus a "来自" label in the
 * date view picked from fromid. Rows recycle their views through a ChildHolder kept in the view's
 * tag.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.QueryClientModel;

import java.util.List;

public class CustomerSearchAdapter extends BaseAdapter {
    List<QueryClientModel.ResultBean> list;
    Context context;

    public CustomerSearchAdapter(Context context, List<QueryClientModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QueryClientModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item returns id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_customer_search, null);
            childHolder = new ChildHolder();
            childHolder.date = (TextView) convertView.findViewById(R.id.txt_date);
            childHolder.name = (TextView) convertView.findViewById(R.id.txt_name);
            childHolder.mobile = (TextView) convertView.findViewById(R.id.txt_mobile);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Name and mobile are set on every bind, so recycled rows always show the current item's
        // values.
        childHolder.name.setText(list.get(position).getName());
        childHolder.mobile.setText(list.get(position).getMobile());
        // A null fromid is switched on as "null". Any value other than "1" to "4" leaves the date
        // view unchanged, so a recycled row keeps its previous label.
        switch (String.valueOf(list.get(position).getFromid())){
            // For example, fromid 3 becomes "3", which shows "来自：待成交客户"; String.valueOf lets the
            // switch compare text whatever type getFromid returns.
            case "1":
                childHolder.date.setText("来自：团队");
                break;
            case "2":
                childHolder.date.setText("来自：意向客户");
                break;
            case "3":
                childHolder.date.setText("来自：待成交客户");
                break;
            case "4":
                childHolder.date.setText("来自：已成交客户");
                break;
        }
        return convertView;
    }
    static class ChildHolder {
        TextView date;
        TextView name;
        TextView mobile;
    }
}
