/*
 * Assigns the tab strip and pager fields of BkSellOrderActivity and sets them to null on unbind.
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

public class BkSellOrderActivity_ViewBinding implements Unbinder {
  private BkSellOrderActivity target;

  /**
   * The one-argument form looks the views up in the activity window's decor view.
   */
  @UiThread
  public BkSellOrderActivity_ViewBinding(BkSellOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a missing id or wrong view class fails at bind time with the
   * field name in the error.
   */
  @UiThread
  public BkSellOrderActivity_ViewBinding(BkSellOrderActivity target, View source) {
    this.target = target;

    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_sell_order_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_sell_order_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkSellOrderActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
  }
}
