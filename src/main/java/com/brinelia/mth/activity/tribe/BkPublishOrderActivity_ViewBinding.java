/*
 * Binds the publish activity's tab layout and pager fields to views in a view tree, and clears
 * them on unbind.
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

public class BkPublishOrderActivity_ViewBinding implements Unbinder {
  private BkPublishOrderActivity target;

  @UiThread
  public BkPublishOrderActivity_ViewBinding(BkPublishOrderActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkPublishOrderActivity_ViewBinding(BkPublishOrderActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong class.
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_publish_order_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_publish_order_vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkPublishOrderActivity target = this.target;
    // Unbinding twice throws; the first call drops the target and nulls both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;
  }
}
