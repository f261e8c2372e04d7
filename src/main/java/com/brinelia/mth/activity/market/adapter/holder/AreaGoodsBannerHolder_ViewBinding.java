/*
 * Fills the holder's two annotated view fields from its row when ButterKnife.bind runs, and clears
 * them again on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.youth.banner.Banner;

public class AreaGoodsBannerHolder_ViewBinding implements Unbinder {
	private AreaGoodsBannerHolder target;

	@UiThread
	public AreaGoodsBannerHolder_ViewBinding(AreaGoodsBannerHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has another type, so the
		// layout must contain both views.
		target.imageView = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_img, "field 'imageView'", ImageView.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.item_mall_home_banner_b, "field 'banner'", Banner.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AreaGoodsBannerHolder target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
		target.banner = null;
	}
}
