/*
 * Binds a list of MemoModel rows to list views: each row shows the memo content, its notice time
 * and a read marker. The item id comes from the memo itself rather than its position, so click and
 * selection callbacks receive the memo's own id.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.MemoModel;

import java.util.List;

/**
 * Memo list read from tb_bwl. The item id is the memo's row id, which MemoActivity deletes by.
 * isRead: 0 new, 1 reminded, 2 opened; only 2 counts as read.
 */
public class MemoAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied: edits the caller makes to this list show up once
     * notifyDataSetChanged is called on the adapter.
     */
    List<MemoModel> list;

    public MemoAdapter(Context context, List<MemoModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MemoModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the model's id, so for a memo with id 17 at position 0, getItemId(0) is 17, not
        // 0.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_memo, null);
            holder = new ViewHolder();
            holder.content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.noticeDate = (TextView) convertView.findViewById(R.id.txt_notice_date);
            holder.isRead = (TextView) convertView.findViewById(R.id.txt_is_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(list.get(position).getContent());
        holder.noticeDate.setText(list.get(position).getNoticeDate());
        // Only the value 2 shows the read label; 0, 1 or any other value falls to the unread label
        // with its own text color.
        if (list.get(position).getIsRead() == 2) {
            holder.isRead.setText("已读");
            holder.isRead.setTextColor(0xff999999);
        } else {
            holder.isRead.setText("未读");
            holder.isRead.setTextColor(0xfff93f25);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView content;   // 内容
        TextView noticeDate;// 提醒时间
        TextView isRead;    // 已读/未读
    }
}
