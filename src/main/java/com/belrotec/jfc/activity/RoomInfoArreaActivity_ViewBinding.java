/*
 * Binds the room information layout onto a RoomInfoArreaActivity. Clicks from the back button, the
 * ll_sysremind row and the img_down image all go to the activity's single onClick method, which
 * must tell them apart by view id. btnDone is bound as a field only, with no listener. unbind
 * undoes all of this once, and a second call throws because target is already null.
 */
package com.belrotec.jfc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrotec.jfc.R;

public class RoomInfoArreaActivity_ViewBinding<T extends RoomInfoArreaActivity> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept only for unbind. ll_sysremind and img_down have no field on the
   * activity.
   */
  private View btnBackView;

  private View llSysremindView;

  private View imgDownView;

  @UiThread
  public RoomInfoArreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // btn_back is fetched once for both the field and the listener, then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'etLianxiren'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollView'", ScrollView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sysremind, "method 'onClick'");
    llSysremindView = view;
    // The listener forwards the clicked view, so onClick can see which of the three was pressed.
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "method 'onClick'");
    imgDownView = view;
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
    target.btnBack = null;
    target.txtTitle = null;
    target.btnDone = null;
    target.etClientName = null;
    target.etMobile = null;
    target.etLianxiren = null;
    target.listView = null;
    target.scrollView = null;
    target.linearLayout = null;

    // Detaching the listeners stops late clicks from reaching an activity whose view fields are
    // now null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSysremindView.setOnClickListener(null);
    llSysremindView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;

    this.target = null;
  }
}
