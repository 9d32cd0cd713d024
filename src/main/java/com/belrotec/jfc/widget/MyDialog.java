package com.belrotec.jfc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belrotec.jfc.R;

public class MyDialog{

	static Dialog loadingDialog;
	public static void show(Context context) {
		//加载xml布局文件
		View v = LayoutInflater.from(context).inflate(R.layout.dialog, null);
		// A dialog still shown is closed first, so the static reference always holds the only one.
		hide();
		loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域不关闭
		loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		loadingDialog.show();
	}

	public static void hide(){
		// hide() before any show() does nothing.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
