/*
 * Connects MarketHorAdHolder's item and img fields to views in the inflated row, and releases them
 * again on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MarketHorAdHolder_ViewBinding implements Unbinder {
    private MarketHorAdHolder target;

    @UiThread
    public MarketHorAdHolder_ViewBinding(MarketHorAdHolder target, View source) {
        this.target = target;

        // Each lookup is by id and checked against the expected class. A missing or differently
        // typed view makes the call throw, with the field named in the message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_market_hor_ad_item, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_market_hor_ad_img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketHorAdHolder target = this.target;
        // target doubles as the bound flag. Clearing it before the fields makes a second unbind
        // throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.img = null;
    }
}
