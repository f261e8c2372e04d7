/*
 * Connects the five view fields of MarketHorizontalViewHolder2 to the inflated row by id, and
 * clears them again on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.HorizontalRecyclerView;

public class MarketHorizontalViewHolder2_ViewBinding implements Unbinder {
    private MarketHorizontalViewHolder2 target;

    @UiThread
    public MarketHorizontalViewHolder2_ViewBinding(MarketHorizontalViewHolder2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // message names the field. The lookups are independent, so their order does not matter.
        target.hrecyclerView = Utils.findRequiredViewAsType(source, R.id.item_bm_hor_recy, "field 'hrecyclerView'", HorizontalRecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_bm_hor_title, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_bm_hor_sub_title, "field 'txtSubTitle'", TextView.class);
        target.txtMore = Utils.findRequiredViewAsType(source, R.id.item_bm_hor_txt_more, "field 'txtMore'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item_bm_hor_item, "field 'item'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketHorizontalViewHolder2 target = this.target;
        // A null target means unbind already ran. target is cleared before the fields, so a
        // repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.hrecyclerView = null;
        target.txtTitle = null;
        target.txtSubTitle = null;
        target.txtMore = null;
        target.item = null;
    }
}
