/*
 * Looks up the eight annotated views of AreaGoodsHolder in its row on construction and nulls them
 * on unbind. viewOOSTxt is not among them, since the holder finds it itself.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class AreaGoodsHolder_ViewBinding implements Unbinder {
	private AreaGoodsHolder target;

	@UiThread
	public AreaGoodsHolder_ViewBinding(AreaGoodsHolder target, View source) {
		this.target = target;

		// Each lookup throws if the layout lacks the id or the view has the wrong type, so
		// item_area_goods must contain all eight views.
		target.item = Utils.findRequiredViewAsType(source, R.id.item_area_goods_item, "field 'item'", RelativeLayout.class);
		target.img = Utils.findRequiredViewAsType(source, R.id.item_area_goods_img, "field 'img'", ImageView.class);
		// Fetched as a plain View with no type check, matching its field's View type.
		target.viewOOS = Utils.findRequiredView(source, R.id.item_area_goods_oos, "field 'viewOOS'");
		target.title = Utils.findRequiredViewAsType(source, R.id.item_area_goods_name, "field 'title'", TextView.class);
		target.price = Utils.findRequiredViewAsType(source, R.id.item_area_goods_price, "field 'price'", TextView.class);
		target.marketPrice = Utils.findRequiredViewAsType(source, R.id.item_area_goods_market_price, "field 'marketPrice'", TextView.class);
		target.numStock = Utils.findRequiredViewAsType(source, R.id.item_market_goods_number, "field 'numStock'", TextView.class);
		target.btn = Utils.findRequiredViewAsType(source, R.id.item_market_goods_btn, "field 'btn'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AreaGoodsHolder target = this.target;
		// unbind can run only once: a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.item = null;
		target.img = null;
		target.viewOOS = null;
		target.title = null;
		target.price = null;
		target.marketPrice = null;
		target.numStock = null;
		target.btn = null;
	}
}
