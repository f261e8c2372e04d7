/*
 * Butter Knife binding for the tab screen: it fills the activity's TabLayout, SlidingTabLayout and
 * ViewPager fields and sends clicks on the tab_click view to onClickEvent. unbind nulls those
 * fields and detaches the listener, and may be called only once.
 */
package com.brinelia.mth.activity.tablayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TabLayoutActivity_ViewBinding implements Unbinder {
  private TabLayoutActivity target;

  private View viewTabClick;

  @UiThread
  public TabLayoutActivity_ViewBinding(TabLayoutActivity target) {
    // Uses the decor view as the search root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabLayoutActivity_ViewBinding(final TabLayoutActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'sliding'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Only the listener needs this view, so the activity gets no field for it, and viewTabClick is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tab_click, "method 'onClickEvent'");
    viewTabClick = view;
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
    TabLayoutActivity target = this.target;
    // A null target means the bindings were already cleared, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.sliding = null;
    target.viewpager = null;

    viewTabClick.setOnClickListener(null);
    viewTabClick = null;
  }
}
