/*
 * Binds MyTeamlistModel.ResultBean entries to rows that each show one team member's real name,
 * reusing row views through a ViewHolder kept as the view tag.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.MyTeamlistModel;

import java.util.List;

/**
 * My team list; each row shows a member's name.
 */
public class TeamlistAdapter extends BaseAdapter {
    Context context;
    List<MyTeamlistModel.ResultBean> list;

    public TeamlistAdapter(Context context, List<MyTeamlistModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MyTeamlistModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so getItem is the way to reach a member's data from a click.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_teamlist, null);
            holder = new ViewHolder();
            holder.realName = (TextView) convertView.findViewById(R.id.txt_real_name);
            convertView.setTag(holder);
        } else {
            // Only views inflated by this adapter carry a ViewHolder tag; the cast relies on the
            // list handing back rows this adapter made.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.realName.setText(list.get(position).getReal_name());
        return convertView;
    }

    static class ViewHolder {
        TextView realName;// 姓名
    }
}
