/*
 * Shows a full-width popup with the pw_roominfoarrea layout, animated with mypopwindow_anim_style.
 * It is placed so that its bottom edge meets the top of the anchor view. showPopupWindow toggles
 * between showing and dismissing.
 */
package com.belrotec.jfc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrotec.jfc.R;

/**
 * 房间信息——区域信息
 */
public class RoomInfoArreaPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    Activity mContext;
    View view;
    public RoomInfoArreaPopupWindow(Activity context) {
        this.mContext=context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pw_roominfoarrea, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);
    }

    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            // Passing 0 for both specs makes them UNSPECIFIED, so the content reports its natural
            // height before it is shown; without this, getMeasuredHeight would be 0.
            getContentView().measure(0,0);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // This uses screen coordinates with NO_GRAVITY. For example, an anchor top at y=800
            // and content 300 tall put the popup's top at y=500.
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0]  , location[1]  - getContentView().getMeasuredHeight() );
        } else {
            this.dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        this.dismiss();
    }
    @Override
    public void onDismiss() {
        this.dismissPopupWindow();
    }

}
