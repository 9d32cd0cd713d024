/*
 * Binds contract records to list rows, recycling each row's views through a ViewHolder kept in the
 * view's tag. Each row shows a picture, contract fields with grey HTML labels, the room name and
 * the address. A memo box appears only when status is "1". Tapping the room name opens room info
 * in mode "2" for status "1" and mode "1" otherwise, and tapping the picture opens the record's
 * image list.
 */
package com.belrotec.jfc.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotec.jfc.R;
import com.belrotec.jfc.model.ContractModel;
import com.belrotec.jfc.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ContractAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial ArrayList with the caller's list, so all reads go
     * through the list the caller passed in.
     */
    List<ContractModel.ResultBean> list = new ArrayList<>();
    private Context context;

    public ContractAdapter(Context context, List<ContractModel.ResultBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContractModel.ResultBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row gets its holder back
        // from the tag.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.list_item_contract,null);
            holder=new ViewHolder();
            holder.img=(SimpleDraweeView) convertView.findViewById(R.id.item_img);
            holder.txtContactNum=(TextView) convertView.findViewById(R.id.txt_contact_num);
            holder.txtClientName=(TextView) convertView.findViewById(R.id.txt_clientname);
            holder.txtMobile=(TextView) convertView.findViewById(R.id.txt_mobile);
            holder.txtContacts=(TextView) convertView.findViewById(R.id.txt_contacts);
            holder.txtStartdate=(TextView) convertView.findViewById(R.id.txt_startdate);
            holder.txtEnddate=(TextView) convertView.findViewById(R.id.txt_enddate);
            holder.txtRentstartdate=(TextView) convertView.findViewById(R.id.txt_rentstartdate);
            holder.txtPeriod=(TextView) convertView.findViewById(R.id.txt_period);
            holder.txtrname=(TextView) convertView.findViewById(R.id.txt_rname);
            holder.txtLeaseinfo=(TextView) convertView.findViewById(R.id.txt_leaseinfo);
            holder.etMemo=(EditText) convertView.findViewById(R.id.item_et_memo);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.img.setImageURI(Uri.parse(list.get(position).getDefaultimg()));
        // The label sits in a grey font tag and the value follows in the default colour; a null
        // value is added as the text "null".
        holder.txtContactNum.setText(Html.fromHtml("<font color='#808080'>合同编号:</font>" + list.get(position).getContractnum()));
        holder.txtClientName.setText(list.get(position).getClientname());
        holder.txtMobile.setText(Html.fromHtml("<font color='#808080'>联系电话:</font>" + list.get(position).getMobile()));
        holder.txtContacts.setText(Html.fromHtml("<font color='#808080'>联系人:</font>" + list.get(position).getContacts()));
        holder.txtStartdate.setText(Html.fromHtml("<font color='#808080'>起租日期:</font>" + list.get(position).getStartdate()));
        holder.txtEnddate.setText(Html.fromHtml("<font color='#808080'>到租日期:</font>" + list.get(position).getEnddate()));
        holder.txtRentstartdate.setText(Html.fromHtml("<font color='#808080'>交租日期:</font>" + list.get(position).getRentstartdate() ));
        holder.txtPeriod.setText(Html.fromHtml("<font color='#808080'>合同期限:</font>" + list.get(position).getPeriod()));
        holder.txtrname.setText(list.get(position).getRname());
        // The listener is set again on every bind so that a recycled view acts on its current
        // position and not on the row it showed before.
        holder.txtrname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, status "1" opens room info with "2" and the room id, and any other
                // status, null included, opens it with "1".
                if("1".equals(list.get(position).getStatus())){
                    IntentUtils.startRoomInfo(context, "2",list.get(position).getRid());
                    return;
                }
                IntentUtils.startRoomInfo(context, "1",list.get(position).getRid());
            }
        });
        holder.txtLeaseinfo.setText(Html.fromHtml("<font color='#808080'>详细地址:</font>" + list.get(position).getLeaseinfo()));
        // The else branch is needed so that a recycled view which showed a memo hides it for rows
        // whose status is not "1".
        if("1".equals(list.get(position).getStatus())){
            holder.etMemo.setVisibility(View.VISIBLE);
            holder.etMemo.setText(list.get(position).getMattermemo());
        }else{
            holder.etMemo.setVisibility(View.GONE);
        }
        // The listener is bound per position, like the room-name listener, so each picture opens
        // its own row's image list.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startImgActivity(context,list.get(position).getImglist());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so getView does not repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        SimpleDraweeView img;
        TextView txtContactNum;
        TextView txtClientName;
        TextView txtMobile;
        TextView txtContacts;
        TextView txtStartdate;
        TextView txtEnddate;
        TextView txtRentstartdate;
        TextView txtPeriod;
        TextView txtrname;
        TextView txtLeaseinfo;
        EditText etMemo;
    }





}
