/*
 * Connects the six view fields of MarketItemGoodsHorHolder2 to views in the inflated card by id,
 * and clears them on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MarketItemGoodsHorHolder2_ViewBinding implements Unbinder {
    private MarketItemGoodsHorHolder2 target;

    @UiThread
    public MarketItemGoodsHorHolder2_ViewBinding(MarketItemGoodsHorHolder2 target, View source) {
        this.target = target;

        // Each call throws when the id is absent or the view has another class, and the message
        // names the field. item is looked up last, but nothing depends on that order.
        target.spaceStart = Utils.findRequiredViewAsType(source, R.id.item_mg_hor2_space, "field 'spaceStart'", Space.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_mg_hor2_img, "field 'img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_mg_hor2_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_mg_hor2_price, "field 'price'", TextView.class);
        target.stock = Utils.findRequiredViewAsType(source, R.id.item_mg_hor2_stock, "field 'stock'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item_market_goods_hor2_item, "field 'item'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketItemGoodsHorHolder2 target = this.target;
        // Clearing target before the fields makes unbind one-shot, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six fields are nulled, so the holder no longer keeps the card's views.
        target.spaceStart = null;
        target.img = null;
        target.name = null;
        target.price = null;
        target.stock = null;
        target.item = null;
    }
}
