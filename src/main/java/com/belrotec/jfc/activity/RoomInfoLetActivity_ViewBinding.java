/*
 * Binds the room letting form onto a RoomInfoLetActivity. This covers the header controls, client
 * and contact fields, rent and area, the cost inputs, the property-cost detail section, a scroll
 * view, a submit text and two more text fields. No click listeners are set, so no views are kept
 * and unbind only clears fields. Every lookup is required, and unbind works once.
 */
package com.belrotec.jfc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotec.jfc.R;

public class RoomInfoLetActivity_ViewBinding<T extends RoomInfoLetActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final here because no anonymous listener captures it.
   */
  @UiThread
  public RoomInfoLetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, raises an error naming
    // the field from the text argument, so the layout must hold all these ids with matching view
    // types.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etLianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'etLianxiren'", EditText.class);
    // img_down, like btn_back and btn_done above, is bound as a field only. This class attaches no
    // listener to any of them.
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.etRoomrent = Utils.findRequiredViewAsType(source, R.id.et_roomrent, "field 'etRoomrent'", EditText.class);
    target.etRoomarea = Utils.findRequiredViewAsType(source, R.id.et_roomarea, "field 'etRoomarea'", EditText.class);
    target.etProcost = Utils.findRequiredViewAsType(source, R.id.et_procost, "field 'etProcost'", EditText.class);
    target.imgProcostInfo = Utils.findRequiredViewAsType(source, R.id.img_procost_info, "field 'imgProcostInfo'", ImageView.class);
    target.etCleancost = Utils.findRequiredViewAsType(source, R.id.et_cleancost, "field 'etCleancost'", EditText.class);
    target.etSafecost = Utils.findRequiredViewAsType(source, R.id.et_safecost, "field 'etSafecost'", EditText.class);
    target.etParkingcost = Utils.findRequiredViewAsType(source, R.id.et_parkingcost, "field 'etParkingcost'", EditText.class);
    target.etLiftcost = Utils.findRequiredViewAsType(source, R.id.et_liftcost, "field 'etLiftcost'", EditText.class);
    target.etGreencost = Utils.findRequiredViewAsType(source, R.id.et_greencost, "field 'etGreencost'", EditText.class);
    target.llProcostInfo = Utils.findRequiredViewAsType(source, R.id.ll_procost_info, "field 'llProcostInfo'", LinearLayout.class);
    target.etWatercost = Utils.findRequiredViewAsType(source, R.id.et_watercost, "field 'etWatercost'", EditText.class);
    target.etPoolwatercost = Utils.findRequiredViewAsType(source, R.id.et_poolwatercost, "field 'etPoolwatercost'", EditText.class);
    target.etPowercost = Utils.findRequiredViewAsType(source, R.id.et_powercost, "field 'etPowercost'", EditText.class);
    target.etPoolpowercost = Utils.findRequiredViewAsType(source, R.id.et_poolpowercost, "field 'etPoolpowercost'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollView'", ScrollView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    target.et_specialcost = Utils.findRequiredViewAsType(source, R.id.et_specialcost, "field 'et_specialcost'", EditText.class);
    target.et_statmemo = Utils.findRequiredViewAsType(source, R.id.et_statmemo, "field 'et_statmemo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail at once instead of clearing an already cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a field added there must also be
    // added to this list.
    target.imgBack = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.btnDone = null;
    target.etClientName = null;
    target.etMobile = null;
    target.etLianxiren = null;
    target.imgDown = null;
    target.etRoomrent = null;
    target.etRoomarea = null;
    target.etProcost = null;
    target.imgProcostInfo = null;
    target.etCleancost = null;
    target.etSafecost = null;
    target.etParkingcost = null;
    target.etLiftcost = null;
    target.etGreencost = null;
    target.llProcostInfo = null;
    target.etWatercost = null;
    target.etPoolwatercost = null;
    target.etPowercost = null;
    target.etPoolpowercost = null;
    target.linearLayout = null;
    target.scrollView = null;
    target.txtSubmit = null;
    target.et_specialcost = null;
    target.et_statmemo = null;

    // Clearing target last is what makes the guard above fire on a repeat call.
    this.target = null;
  }
}
