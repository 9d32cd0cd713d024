/*
 * Binds the room info screen's views into RoominfoActivity's fields and clears them again. The
 * constructor looks up each view in source by resource id, checks its type and stores it on
 * target. unbind nulls the same fields and drops target, so it works once per binding. No
 * listeners are attached here, so only field references need clearing.
 */
package com.belrotec.jfc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotec.jfc.R;

/**
 * T is bounded by RoominfoActivity so the fields written below resolve on it, and any subclass of
 * that activity can be bound by this same class.
 */
public class RoominfoActivity_ViewBinding<T extends RoominfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public RoominfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    target.imgProcostInfo = Utils.findRequiredViewAsType(source, R.id.img_procost_info, "field 'imgProcostInfo'", ImageView.class);
    target.llProcostInfo = Utils.findRequiredViewAsType(source, R.id.ll_procost_info, "field 'llProcostInfo'", LinearLayout.class);
    target.txtRoomtype = Utils.findRequiredViewAsType(source, R.id.txt_roomtype, "field 'txtRoomtype'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etRoomrent = Utils.findRequiredViewAsType(source, R.id.et_roomrent, "field 'etRoomrent'", EditText.class);
    target.etProcost = Utils.findRequiredViewAsType(source, R.id.et_procost, "field 'etProcost'", EditText.class);
    target.etCleancost = Utils.findRequiredViewAsType(source, R.id.et_cleancost, "field 'etCleancost'", EditText.class);
    target.etSafecost = Utils.findRequiredViewAsType(source, R.id.et_safecost, "field 'etSafecost'", EditText.class);
    target.etParkingcost = Utils.findRequiredViewAsType(source, R.id.et_parkingcost, "field 'etParkingcost'", EditText.class);
    target.etLiftcost = Utils.findRequiredViewAsType(source, R.id.et_liftcost, "field 'etLiftcost'", EditText.class);
    target.etGreencost = Utils.findRequiredViewAsType(source, R.id.et_greencost, "field 'etGreencost'", EditText.class);
    target.etWatercost = Utils.findRequiredViewAsType(source, R.id.et_watercost, "field 'etWatercost'", EditText.class);
    target.etPowercost = Utils.findRequiredViewAsType(source, R.id.et_powercost, "field 'etPowercost'", EditText.class);
    target.etRoomarea = Utils.findRequiredViewAsType(source, R.id.et_roomarea, "field 'etRoomarea'", EditText.class);
    target.etMemo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.cbIsRecommend = Utils.findRequiredViewAsType(source, R.id.cb_isrecommend, "field 'cbIsRecommend'", CheckBox.class);
    target.txt_unit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txt_unit'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    // Field names and ids need not match: scrollView is read from sv_view, so renaming an id means
    // editing it here as well as in the layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollView'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.btnDone = null;
    target.txtSubmit = null;
    target.imgProcostInfo = null;
    target.llProcostInfo = null;
    target.txtRoomtype = null;
    target.etTitle = null;
    target.etRoomrent = null;
    target.etProcost = null;
    target.etCleancost = null;
    target.etSafecost = null;
    target.etParkingcost = null;
    target.etLiftcost = null;
    target.etGreencost = null;
    target.etWatercost = null;
    target.etPowercost = null;
    target.etRoomarea = null;
    target.etMemo = null;
    target.cbIsRecommend = null;
    target.txt_unit = null;
    target.txtArea = null;
    target.scrollView = null;
    target.linearLayout = null;

    // Dropping target last makes this binding unusable afterwards and releases the activity.
    this.target = null;
  }
}
