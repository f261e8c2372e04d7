/*
 * Connects VipAdBannerHolder's banner field to its view. ButterKnife.bind in the holder creates
 * this object, which looks up the required view by ID as a Banner; unbind sets the field back to
 * null.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class VipAdBannerHolder_ViewBinding implements Unbinder {
  private VipAdBannerHolder target;

  @UiThread
  public VipAdBannerHolder_ViewBinding(VipAdBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAdBannerHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
