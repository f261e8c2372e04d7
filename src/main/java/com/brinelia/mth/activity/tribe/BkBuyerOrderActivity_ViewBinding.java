/*
 * Binds the buyer activity's tab layout and pager fields to views in a view tree, and clears those
 * fields on unbind.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;

public class BkBuyerOrderActivity_ViewBinding implements Unbinder {
  private BkBuyerOrderActivity target;

  @UiThread
  public BkBuyerOrderActivity_ViewBinding(BkBuyerOrderActivity target) {
    // With no root given, the window's decor view is used, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkBuyerOrderActivity_ViewBinding(BkBuyerOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_buyer_order_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_buyer_order_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkBuyerOrderActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
  }
}
