/*
 * Binds tv_title and banner in TabLayoutFragment from the root view and clears both fields on
 * unbind.
 */
package com.brinelia.mth.activity.tablayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class TabLayoutFragment_ViewBinding implements Unbinder {
  private TabLayoutFragment target;

  @UiThread
  public TabLayoutFragment_ViewBinding(TabLayoutFragment target, View source) {
    this.target = target;

    // Butter Knife throws if a required view is missing or has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'tv_title'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.hl_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.banner = null;
  }
}
