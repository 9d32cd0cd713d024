/*
 * Lists feedback entries, showing client, title, content, time, reply and a star rating, through a
 * ViewHolder kept in each view's tag. Tapping the image in a row opens or closes that row's
 * collapsible section. getItem returns 0 for every position, so callers read records from list.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrotec.jfc.R;
import com.belrotec.jfc.model.FeedbackModel;
import com.belrotec.jfc.utils.StringUtils;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    List<FeedbackModel.ResultBean> list;
    private Context context;

    public FeedbackAdapter(Context context, List<FeedbackModel.ResultBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The holder is final so the click listener can capture it and toggle this row's own
        // section.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_feedback, null);
            holder = new ViewHolder();
            holder.clientname = (TextView) convertView.findViewById(R.id.txt_clientname);
            holder.title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.fcontent = (EditText) convertView.findViewById(R.id.et_fcontent);
            holder.createtime = (TextView) convertView.findViewById(R.id.txt_createtime);
            holder.replycontent = (TextView) convertView.findViewById(R.id.txt_replycontent);
            holder.score = (RatingBar) convertView.findViewById(R.id.rb_score);
            holder.imgFcontent = (ImageView) convertView.findViewById(R.id.img_fcontent);
            holder.llFcontent = (RelativeLayout) convertView.findViewById(R.id.ll_fcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.clientname.setText(list.get(position).getClientname());
        holder.title.setText(list.get(position).getTitle());
        holder.fcontent.setText(list.get(position).getFcontent());
        holder.createtime.setText(list.get(position).getCreatetime());
        holder.replycontent.setText(list.get(position).getReplycontent());
        // The score string goes through StringUtils.toInt, so the bar is given a whole-number
        // rating.
        holder.score.setRating(StringUtils.toInt(list.get(position).getScore()));

        // The expanded or collapsed state lives only on the view, so each bind starts collapsed
        // rather than keeping the state of the row a recycled view showed before.
        holder.llFcontent.setVisibility(View.GONE);
        // A new listener replaces the old one on every bind. It toggles by reading the section's
        // current visibility, so no open or closed flag is kept per item.
        holder.imgFcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.llFcontent.getVisibility() == View.GONE) {
                    holder.llFcontent.setVisibility(View.VISIBLE);
                } else {
                    holder.llFcontent.setVisibility(View.GONE);

                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView clientname; //  用户名
        TextView title;//标题
        EditText fcontent; // 反馈内容
        TextView createtime; //反馈时间
        TextView replycontent; // 回复内容
        RatingBar score; // 评分
        /**
         * The image that opens and closes the section.
         */
        ImageView imgFcontent;
        /**
         * The section that the image toggles, hidden again on every bind.
         */
        RelativeLayout llFcontent;
    }
}
