/*
 * Binds the image viewer activity's title bar, page indicator and pager into ViewPagerActivity's
 * fields, and unbind nulls them once, throwing if it is called again.
 */
package com.belrotec.jfc.activity.selectImg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrotec.jfc.R;

import me.relex.circleindicator.CircleIndicator;

public class ViewPagerActivity_ViewBinding<T extends ViewPagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewPagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // app_title is fetched without a type check, so its field only needs to be a View. The other
    // six lookups also verify the class and fail when the id or type does not match.
    target.app_title = Utils.findRequiredView(source, R.id.app_title, "field 'app_title'");
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_done = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'img_done'", ImageView.class);
    target.btn_done = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btn_done'", Button.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // MultiTouchViewPager resolves from this same package, which is why it needs no import.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MultiTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.app_title = null;
    target.btn_back = null;
    target.txt_title = null;
    target.img_done = null;
    target.btn_done = null;
    target.indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
