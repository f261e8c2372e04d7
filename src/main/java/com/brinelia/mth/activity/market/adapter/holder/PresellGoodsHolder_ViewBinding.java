/*
 * Links each PresellGoodsHolder field to its view in the single-image presale row by resource id,
 * and unbind clears the links again. ButterKnife.bind in the holder's constructor runs it, so the
 * fields are filled before the listener is attached and before any set call.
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

public class PresellGoodsHolder_ViewBinding implements Unbinder {
    private PresellGoodsHolder target;

    @UiThread
    public PresellGoodsHolder_ViewBinding(PresellGoodsHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call checks both that the id exists and that the view has
        // the given class, throwing with the quoted field name on failure.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_item, "field 'item'", RelativeLayout.class);
        // img1 is bound to item_goods_presell_img, the single-image id, not the numbered ids of
        // the three-image layout.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.item_goods_presell_img, "field 'img1'", ImageView.class);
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
        PresellGoodsHolder target = this.target;
        // A second unbind throws because target is already null; ten fields are cleared below to
        // match the ten lookups.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.img1 = null;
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
