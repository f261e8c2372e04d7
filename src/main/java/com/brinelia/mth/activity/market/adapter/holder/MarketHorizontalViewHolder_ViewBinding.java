/*
 * Connects MarketHorizontalViewHolder's single list field to its view in the inflated row, and
 * clears it on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.HorizontalRecyclerView;

public class MarketHorizontalViewHolder_ViewBinding implements Unbinder {
    private MarketHorizontalViewHolder target;

    @UiThread
    public MarketHorizontalViewHolder_ViewBinding(MarketHorizontalViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or that view is not a HorizontalRecyclerView.
        target.hrecyclerView = Utils.findRequiredViewAsType(source, R.id.item_mall_home_horizontal_item, "field 'hrecyclerView'", HorizontalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketHorizontalViewHolder target = this.target;
        // Clearing target marks the binding as released, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hrecyclerView = null;
    }
}
