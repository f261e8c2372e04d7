/*
 * Connects a HomeTabAdDialog to its layout: the constructor finds the four required views, stores
 * the advert image and the hint icon in the dialog's fields, and sends every click to
 * onClickEvent. Each found view is kept in a field so unbind can detach its listener and clear the
 * dialog's references.
 */
package com.brinelia.mth.activity.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class HomeTabAdDialog_ViewBinding implements Unbinder {
  private HomeTabAdDialog target;

  private View view2131297392;

  private View view2131297390;

  private View view2131297391;

  private View view2131297389;

  @UiThread
  public HomeTabAdDialog_ViewBinding(HomeTabAdDialog target) {
    // Searches the dialog window's decor view, the root that ButterKnife.bind(dialog) supplies.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTabAdDialog_ViewBinding(final HomeTabAdDialog target, View source) {
    this.target = target;

    View view;
    // The advert image is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.dialog_home_ad_img_top, "field 'imgAd' and method 'onClickEvent'");
    target.imgAd = Utils.castView(view, R.id.dialog_home_ad_img_top, "field 'imgAd'", ImageView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_home_ad_img_tint, "field 'imgAgainHint' and method 'onClickEvent'");
    target.imgAgainHint = Utils.castView(view, R.id.dialog_home_ad_img_tint, "field 'imgAgainHint'", ImageView.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The hint text has no field; it is bound only so tapping the label toggles the same state as
    // tapping the icon.
    view = Utils.findRequiredView(source, R.id.dialog_home_ad_img_tint_txt, "method 'onClickEvent'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // A missing close button throws here, naming method 'onClickEvent', so a layout without it
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.dialog_home_ad_btn_close, "method 'onClickEvent'");
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabAdDialog target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAd = null;
    target.imgAgainHint = null;

    // Detaching each listener stops the views from keeping the dialog alive through the anonymous
    // listeners that capture it.
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
  }
}
