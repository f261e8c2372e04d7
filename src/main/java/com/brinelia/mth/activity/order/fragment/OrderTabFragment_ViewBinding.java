/*
 * Finds the status bar, pager and tab strip of OrderTabFragment in its layout and nulls them again
 * on unbind.
 */
package com.brinelia.mth.activity.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.v2.resouselib.view.CustomScrollViewPager;

public class OrderTabFragment_ViewBinding implements Unbinder {
  private OrderTabFragment target;

  /**
   * Required lookups throw if an id is absent or the view has another type.
   */
  @UiThread
  public OrderTabFragment_ViewBinding(OrderTabFragment target, View source) {
    this.target = target;

    target.activityMallStatusbar = Utils.findRequiredView(source, R.id.activity_mall_statusbar, "field 'activityMallStatusbar'");
    target.vp = Utils.findRequiredViewAsType(source, R.id.order_slidingtab_vp, "field 'vp'", CustomScrollViewPager.class);
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.order_slidingtab_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
  }

  /**
   * Throws on a repeated call, because target is cleared before the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMallStatusbar = null;
    target.vp = null;
    target.tabLayout_1 = null;
  }
}
