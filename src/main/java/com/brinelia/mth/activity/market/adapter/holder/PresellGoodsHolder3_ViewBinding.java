/*
 * Links each PresellGoodsHolder3 field to its view in the three-image row by resource id, and
 * unbind clears the links again. ButterKnife.bind in the holder's constructor runs this before the
 * click listener and background are applied. After unbind, each field is null, so set must not be
 * called on that holder.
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

public class PresellGoodsHolder3_ViewBinding implements Unbinder {
    private PresellGoodsHolder3 target;

    @UiThread
    public PresellGoodsHolder3_ViewBinding(PresellGoodsHolder3 target, View source) {
        this.target = target;

        // The row uses the id item_goods_presel3_item, not the one in the single-image layout,
        // while the other ids are shared with that layout.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_goods_presel3_item, "field 'item'", RelativeLayout.class);
        // All three images are required here, so an inflated layout missing any of them throws at
        // bind time rather than leaving a field null.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_img3, "field 'img3'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_name, "field 'title'", TextView.class);
        target.time1 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_time1, "field 'time1'", TextView.class);
        target.time2 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_time2, "field 'time2'", TextView.class);
        target.stock = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_stock, "field 'stock'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_price, "field 'price'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_price2, "field 'price2'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_submit, "field 'submit'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_location, "field 'location'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PresellGoodsHolder3 target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, twelve in all, matching the twelve lookups in the
        // constructor.
        target.item = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.title = null;
        target.time1 = null;
        target.time2 = null;
        target.stock = null;
        target.price = null;
        target.price2 = null;
        target.submit = null;
        target.location = null;
    }
}
