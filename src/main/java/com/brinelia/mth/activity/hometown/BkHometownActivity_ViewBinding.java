/*
 * Connects BkHometownActivity to its layout: it looks up the tab layout and the pager, and sends
 * clicks on the area button to onClickEvent. unbind reverses this.
 */
package com.brinelia.mth.activity.hometown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;

public class BkHometownActivity_ViewBinding implements Unbinder {
  private BkHometownActivity target;

  private View viewActivityGoodsListSbImg;

  @UiThread
  public BkHometownActivity_ViewBinding(BkHometownActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkHometownActivity_ViewBinding(final BkHometownActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_goods_list_sb__img, "method 'onClickEvent'");
    viewActivityGoodsListSbImg = view;
    // Repeated clicks that arrive in quick succession are dropped before they reach onClickEvent.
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
    BkHometownActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout_1 = null;
    target.vp = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    viewActivityGoodsListSbImg.setOnClickListener(null);
    viewActivityGoodsListSbImg = null;
  }
}
