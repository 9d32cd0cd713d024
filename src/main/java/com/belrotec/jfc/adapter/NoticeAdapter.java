/*
 * Binds NoticeModel.ResultBean entries to list rows showing title, publish time and content,
 * reusing row views through a tag-held ViewHolder so findViewById runs once per inflated row.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.NoticeModel;

import java.util.List;

/**
 * Notice list; each row shows title, publish time and content.
 */
public class NoticeAdapter extends BaseAdapter {
    Context context;
    List<NoticeModel.ResultBean> list;

    public NoticeAdapter(Context context, List<NoticeModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NoticeModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it says nothing stable about the notice; use
        // getItem(position) to reach the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the list attaches the returned view itself, and the
            // holder set as tag below is what recycled rows read back.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_notice, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.createtime = (TextView) convertView.findViewById(R.id.txt_createtime);
            holder.content = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field is set on every call, for reused and new rows alike, so no text from the
        // row's previous entry remains.
        holder.title.setText(list.get(position).getTitle());
        holder.createtime.setText(list.get(position).getCreatetime());
        holder.content.setText(list.get(position).getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView title;     // 标题
        TextView createtime;// 发布时间
        TextView content;   // 内容
    }
}
