/*
 * Shows one of four dialog layouts, picked by an integer type, as a popup centered over a host
 * activity, and dims that activity's window while it is open. showPopupWindow toggles, so a call
 * while the popup is showing dismisses it instead. Each dismissal, by call or by an outside touch,
 * passes through dismissPopupWindow. That method restores full window opacity and, for types 2 and
 * 3, finishes the host activity.
 */
package com.belrotec.jfc.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belrotec.jfc.R;

public class HintPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    Activity mContext;
    View view;
    int type;


    public HintPopupWindow(Activity context,int type) {
        this.mContext=context;
        this.type=type;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only types 1 to 4 choose a layout; any other value leaves view unset before
        // setContentView.
        switch (type){
            case 1:
                view = inflater.inflate(R.layout.dialog_password,null);
                break;
            case 2:
                view = inflater.inflate(R.layout.dialog_roominfo, null);
                break;
            case 3:
                view = inflater.inflate(R.layout.dialog_roominfolet, null);
                break;
            case 4:
                view = inflater.inflate(R.layout.dialog_xt, null);
                break;
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches reach the popup and can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);
    }

    public void showPopupWindow(View anchor) {
        if (!this.isShowing()) {
            // An alpha of 0.4 makes the whole activity window 40% opaque behind the popup;
            // dismissPopupWindow sets it back to 1.
            backgroundAlpha(0.4f);
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            this.dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        this.dismiss();
        backgroundAlpha(1);
        // Types 2 and 3 close the host activity together with the dialog, while types 1 and 4
        // leave it open.
        switch (type){
            case 2:
            case 3:
                mContext.finish();
                break;
        }
    }
    /**
     * Changes the alpha of the host activity's window, not of the popup itself.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
    @Override
    public void onDismiss() {
        this.dismissPopupWindow();
    }
}
