/*
 * Connects BkExchangeFragment's tab layout and pager fields to views in the inflated layout,
 * looking each one up by id with a required type. unbind nulls both fields and the target, so a
 * second unbind throws instead of running silently.
 */
package com.brinelia.mth.activity.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;

public class BkExchangeFragment_ViewBinding implements Unbinder {
  private BkExchangeFragment target;

  @UiThread
  public BkExchangeFragment_ViewBinding(BkExchangeFragment target, View source) {
    this.target = target;

    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkExchangeFragment target = this.target;
    // The target is cleared before the fields, so any later unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
  }
}
