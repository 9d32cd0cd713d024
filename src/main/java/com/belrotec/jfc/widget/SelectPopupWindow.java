/*
 * Shows a list popup whose rows and click handling come from the caller's adapter and listener,
 * set on the lvGroup ListView in pw_division. The popup can open centered in the anchor's window
 * or as a drop-down under the anchor. Each show method closes it instead when it is already open.
 * Item clicks do not dismiss it; the caller's listener has to call dismissPopupWindow for that.
 */
package com.belrotec.jfc.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrotec.jfc.R;

public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Context mContext, BaseAdapter baseadapter, AdapterView.OnItemClickListener onItemClick) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_division, null);

        ListView listview = (ListView) view.findViewById(R.id.lvGroup);
        listview.setAdapter(baseadapter);
        listview.setOnItemClickListener(onItemClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * Behaves the same as showAtLocationPopupWindow.
     */
    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }
    public void showAtLocationPopupWindow(View anchor) {
        if (!this.isShowing()) {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);

        } else {
            this.dismiss();
        }
    }
    public void showAsDropDownPopupWindow(View anchor) {
        if (!this.isShowing()) {
            // Opens below the anchor, aligned to its bottom-left corner.
            showAsDropDown(anchor);

        } else {
            this.dismiss();
        }
    }

    public void dismissPopupWindow() {
        this.dismiss();
    }
}
