/*
 * Resolves the required banner view for MallGoodsBannerHolder when ButterKnife binds it, and fails
 * at once if the id is missing or the wrong type. unbind clears it a single time and throws if
 * called again.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class MallGoodsBannerHolder_ViewBinding implements Unbinder {
  private MallGoodsBannerHolder target;

  @UiThread
  public MallGoodsBannerHolder_ViewBinding(MallGoodsBannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
