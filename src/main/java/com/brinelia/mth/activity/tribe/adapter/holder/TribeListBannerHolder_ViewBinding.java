/*
 * Connects TribeListBannerHolder's banner field to the Banner with id item_mall_home_banner_b
 * inside the source view, and clears it on unbind.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class TribeListBannerHolder_ViewBinding implements Unbinder {
  private TribeListBannerHolder target;

  @UiThread
  public TribeListBannerHolder_ViewBinding(TribeListBannerHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeListBannerHolder target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
