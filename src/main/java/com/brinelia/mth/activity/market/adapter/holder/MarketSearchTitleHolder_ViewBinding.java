/*
 * Links each MarketSearchTitleHolder field to its view in the inflated row by resource id, and
 * unbind clears the links again. It runs from ButterKnife.bind in the holder's constructor, before
 * txtSales is hidden there.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MarketSearchTitleHolder_ViewBinding implements Unbinder {
    private MarketSearchTitleHolder target;

    @UiThread
    public MarketSearchTitleHolder_ViewBinding(MarketSearchTitleHolder target, View source) {
        this.target = target;

        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.item_market_search_location, "field 'txtLocation'", TextView.class);
        // line1 is looked up as a plain View with no type check, since no code shown here uses it
        // beyond binding.
        target.line1 = Utils.findRequiredView(source, R.id.item_market_search_line1, "field 'line1'");
        target.txtSales = Utils.findRequiredViewAsType(source, R.id.item_market_search_sales, "field 'txtSales'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketSearchTitleHolder target = this.target;
        // A second unbind throws because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLocation = null;
        target.line1 = null;
        target.txtSales = null;
    }
}
