/*
 * Looks up the holder's banner view by id in the item view and assigns it to the field, failing if
 * the view is missing or of another type. unbind() clears the field once and throws if called
 * again.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class MarketBannerHolder_ViewBinding implements Unbinder {
  private MarketBannerHolder target;

  @UiThread
  public MarketBannerHolder_ViewBinding(MarketBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
