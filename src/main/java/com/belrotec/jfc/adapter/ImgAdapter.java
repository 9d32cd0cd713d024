package com.belrotec.jfc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.R;

import java.io.File;
import java.util.List;

/**
 * Grid of the photos chosen for upload. The last cell is always the "add photo" cell; ImgFragment
 * opens the picker from it, or shows the limit when it sits at position 9 (nine photos chosen).
 */
public class ImgAdapter extends BaseAdapter {
    Context context;
    List<File> list;

    public ImgAdapter(Context context, List<File> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 得到所有添加的照片
     */
    public List<File> getFileList() {
        // Returns the list this adapter shows, not a copy, so changes to it appear in the grid
        // after notifyDataSetChanged().
        return list;
    }

    @Override
    public int getCount() {
        // One cell more than the photos. For example, 3 photos give 4 cells, with the add cell at
        // position 3; no photos give only the add cell.
        return list.size() + 1;
    }

    @Override
    public File getItem(int position) {
        // The add cell has no file.
        if (position == list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when a photo is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_img, null);
            holder = new ViewHolder();
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            holder.add = (TextView) convertView.findViewById(R.id.txt_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views' visibility is set on every call, because a recycled view may have been the
        // add cell or a photo cell.
        if (position == list.size()) {
            holder.img.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
        } else {
            holder.add.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
            // Loads the local file through a file URI.
            holder.img.setImageURI(Uri.fromFile(list.get(position)));
        }
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView img;// 照片
        TextView add;        // 添加
    }
}
