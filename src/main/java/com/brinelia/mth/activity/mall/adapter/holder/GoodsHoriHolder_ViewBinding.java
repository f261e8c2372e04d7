package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

/**
 * Binds each field to its view by id; every lookup is required, so a missing or mistyped view
 * fails here rather than later.
 */
public class GoodsHoriHolder_ViewBinding implements Unbinder {
    private GoodsHoriHolder target;

    @UiThread
    public GoodsHoriHolder_ViewBinding(GoodsHoriHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_half2_item, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_half2_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_half2_title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_half2_price, "field 'price'", TextView.class);
        target.priceOld = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_half2_price_old, "field 'priceOld'", TextView.class);    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsHoriHolder target = this.target;
        // Unbind may run once; a second call throws because the target was already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the holder keeps no views after unbind.
        target.item = null;
        target.img = null;
        target.title = null;
        target.price = null;
        target.priceOld = null;
    }
}
