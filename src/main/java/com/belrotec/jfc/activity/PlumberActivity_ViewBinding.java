/*
 * Attaches the meter form's views to PlumberActivity fields and wires three click targets. The
 * done button goes to updatehydropower, while the back button and the bill month row go to
 * onClick, which tells them apart by id. Views with listeners are kept so unbind can remove those
 * listeners. unbind then clears every field and the target, and it throws if called again.
 */
package com.belrotec.jfc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.R;

public class PlumberActivity_ViewBinding<T extends PlumberActivity> implements Unbinder {
  protected T target;

  /**
   * Each stored view owns one listener, set in the constructor and cleared in unbind.
   */
  private View btnDoneView;

  private View btnBackView;

  private View llBillmonthView;

  @UiThread
  public PlumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The done button is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'updatehydropower'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatehydropower();
      }
    });
    target.txtRoomname = Utils.findRequiredViewAsType(source, R.id.txt_roomname, "field 'txtRoomname'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtBillmonth = Utils.findRequiredViewAsType(source, R.id.txt_billmonth, "field 'txtBillmonth'", TextView.class);
    target.etPowertotal = Utils.findRequiredViewAsType(source, R.id.et_powertotal, "field 'etPowertotal'", EditText.class);
    target.etPowerpeak = Utils.findRequiredViewAsType(source, R.id.et_powerpeak, "field 'etPowerpeak'", EditText.class);
    target.etPowervalley = Utils.findRequiredViewAsType(source, R.id.et_powervalley, "field 'etPowervalley'", EditText.class);
    target.etPowerlevel = Utils.findRequiredViewAsType(source, R.id.et_powerlevel, "field 'etPowerlevel'", EditText.class);
    target.etMeter = Utils.findRequiredViewAsType(source, R.id.et_meter, "field 'etMeter'", EditText.class);
    // PlumberActivity has no btnBack field, so only the click is bound here. The shared view
    // variable is reused for the next lookup after its reference is saved.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_billmonth, "method 'onClick'");
    llBillmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.txtTitle = null;
    target.btnDone = null;
    target.txtRoomname = null;
    target.txtDate = null;
    target.txtBillmonth = null;
    target.etPowertotal = null;
    target.etPowerpeak = null;
    target.etPowervalley = null;
    target.etPowerlevel = null;
    target.etMeter = null;

    // Listeners are cleared before the stored views are dropped, so the views no longer call into
    // the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBillmonthView.setOnClickListener(null);
    llBillmonthView = null;

    this.target = null;
  }
}
