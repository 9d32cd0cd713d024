/*
 * Binds HomeFragment's title bar, list and refresh layout into its fields and routes four click
 * targets to the fragment's single onClick(View). The constructor keeps each clicked view in a
 * private field, so unbind can remove the listeners as well as null the fragment's fields. unbind
 * then drops target, so a second call throws.
 */
package com.belrotec.jfc.fragment;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * This field and the three below hold the views that received click listeners. img_add has no
   * fragment field, so its copy here is the only way unbind can reach it.
   */
  private View viewBtnBack;

  private View viewBtnDone;

  private View viewBtnDoneLeft;

  private View viewImgAdd;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // findRequiredView followed by castView is used when one view serves both a field and a click
    // binding. The description names both, so an error for a missing id points at each use.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imgDone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvPark = Utils.findRequiredViewAsType(source, R.id.gv_park, "field 'gvPark'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done_left, "field 'btnDoneLeft' and method 'onClick'");
    target.btnDoneLeft = Utils.castView(view, R.id.btn_done_left, "field 'btnDoneLeft'", Button.class);
    viewBtnDoneLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_add is bound only for clicks, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    viewImgAdd = view;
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

    target.txtBack = null;
    target.imgBack = null;
    target.btnBack = null;
    target.imgDone = null;
    target.btnDone = null;
    target.gvPark = null;
    target.mRefreshLayout = null;
    target.btnDoneLeft = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // a fragment that has been unbound.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewBtnDoneLeft.setOnClickListener(null);
    viewBtnDoneLeft = null;
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;

    this.target = null;
  }
}
