/*
 * Fills a grid with one cell per room entry. Each cell shows a thumbnail loaded into a Fresco
 * SimpleDraweeView from the entry's thumb path, the room code, a status image chosen by the room
 * status string, and an overlay shown only for status 2. Cells are recycled through a tag-stored
 * holder, so every bind resets the image and the overlay before applying the current room's
 * values.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.RoomModel;

import java.util.List;

public class RoomAdapter extends BaseAdapter {
    private Context context;
    List<RoomModel.ResultBean> list;

    public RoomAdapter(Context context, List<RoomModel.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RoomModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_room, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            holder.name = (TextView) convertView.findViewById(R.id.item_name);
            holder.imgRoomstatus = (ImageView) convertView.findViewById(R.id.img_roomstatus);

            holder.imgZhezhao = (ImageView) convertView.findViewById(R.id.img_zhezhao);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null thumb path clears the image, so a recycled cell drops the previous room's picture.
        if(list.get(position).getThumb_path()!=null){
            holder.img.setImageURI(Uri.parse(list.get(position).getThumb_path()));
        }else{
            holder.img.setImageURI((Uri) null);
        }
        holder.name.setText(list.get(position).getRoomcode());
        // Hidden on every bind so a recycled cell from a status 2 room does not keep the overlay.
        holder.imgZhezhao.setVisibility(View.GONE);
        // Only "1", "2" and "3" set the status image. Any other value leaves whatever the recycled
        // cell or layout already shows, and a null status throws NullPointerException from the
        // string switch.
        switch (getItem(position).getRoomstatus()){
            case "1":
                holder.imgRoomstatus.setImageResource(R.mipmap.lvse);
                break;
            case "2":
                holder.imgRoomstatus.setImageResource(R.mipmap.lanse);
                holder.imgZhezhao.setVisibility(View.VISIBLE);
                break;
            case "3":
                holder.imgRoomstatus.setImageResource(R.mipmap.hongse);
                break;
        }
        return convertView;
    }

    /**
     * Caches the four child views, looked up once per inflated cell.
     */
    static class ViewHolder {
        TextView name;
        SimpleDraweeView img;
        ImageView imgRoomstatus;

        ImageView imgZhezhao;
    }
}
