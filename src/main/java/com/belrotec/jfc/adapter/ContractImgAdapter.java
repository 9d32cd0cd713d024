/*
 * Grid adapter for a contract's photos: each cell holds one image view that loads the bean's
 * imgpath parsed as a URI. The list is held by reference, and recycled cells keep their holder in
 * the view tag.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.ContractModel;

import java.util.List;

/**
 * Grid of a contract's photos; each cell loads the image at imgpath.
 */
public class ContractImgAdapter extends BaseAdapter {
    Context context;
    List<ContractModel.ResultBean.ImglistBean> list;

    public ContractImgAdapter(Context context, List<ContractModel.ResultBean.ImglistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One cell per photo, so an empty list shows an empty grid.
        return list.size();
    }

    @Override
    public ContractModel.ResultBean.ImglistBean getItem(int position) {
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
        // Only a fresh cell inflates the layout; a recycled one brings its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_contract_img, null);
            holder = new ViewHolder();
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the URI on every bind replaces the image a recycled cell showed before.
        holder.img.setImageURI(Uri.parse(list.get(position).getImgpath()));
        return convertView;
    }

    static class ViewHolder {
        SimpleDraweeView img;
    }
}
