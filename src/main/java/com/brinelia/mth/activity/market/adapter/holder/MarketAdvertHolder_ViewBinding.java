/*
 * At construction, sets MarketAdvertHolder.img from the view with id item_market_advert_img.
 * unbind nulls the stored target and then the field, so calling unbind twice throws
 * IllegalStateException.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

/**
 * Binds the advert image of item_market_advert.
 */
public class MarketAdvertHolder_ViewBinding implements Unbinder {
	private MarketAdvertHolder target;

	@UiThread
	public MarketAdvertHolder_ViewBinding(MarketAdvertHolder target, View source) {
		this.target = target;

		// Throws if source has no item_market_advert_img view or if that view is not an ImageView.
		target.img = Utils.findRequiredViewAsType(source, R.id.item_market_advert_img, "field 'img'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MarketAdvertHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img = null;
	}
}
