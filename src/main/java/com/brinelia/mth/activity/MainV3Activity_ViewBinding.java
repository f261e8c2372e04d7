/*
 * Fills MainV3Activity's radio group and view pager fields from the layout by id, and clears them
 * on unbind.
 */
package com.brinelia.mth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.CustomScrollViewPager;

public class MainV3Activity_ViewBinding implements Unbinder {
  private MainV3Activity target;

  @UiThread
  public MainV3Activity_ViewBinding(MainV3Activity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainV3Activity_ViewBinding(MainV3Activity target, View source) {
    this.target = target;

    // The lookup fails at once if the id is missing or the view is not of the expected type.
    target.rg = Utils.findRequiredViewAsType(source, R.id.bk_main_rg, "field 'rg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_viewpage, "field 'viewPager'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainV3Activity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.viewPager = null;
  }
}
