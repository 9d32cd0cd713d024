/*
 * Binds the layout's image, back button, title, list and refresh layout onto fields of a
 * NoticeActivity, and sends clicks on the back button to its onClick method. The constructor must
 * run once the layout exists. unbind undoes this only once, because it clears target and a second
 * call throws.
 */
package com.belrotec.jfc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belrotec.jfc.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener. It is the same view object that is assigned
   * to target.btnBack.
   */
  private View btnBackView;

  @UiThread
  public NoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // One lookup serves both the btnBack field and the click handler, so the id is fetched as a
    // plain View and cast on the next line. The text names both uses in the error raised when the
    // id is absent.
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
    target.listNotice = Utils.findRequiredViewAsType(source, R.id.list_notice, "field 'listNotice'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.btnBack = null;
    target.txtTitle = null;
    target.listNotice = null;
    target.mRefreshLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
