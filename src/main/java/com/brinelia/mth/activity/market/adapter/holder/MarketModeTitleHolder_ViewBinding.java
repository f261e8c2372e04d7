/*
 * Links each MarketModeTitleHolder field to its view in the inflated row by resource id, and
 * unbind clears the links again. ButterKnife.bind in the holder's constructor runs this
 * constructor, so the fields are filled before set is first called.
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

public class MarketModeTitleHolder_ViewBinding implements Unbinder {
    private MarketModeTitleHolder target;

    @UiThread
    public MarketModeTitleHolder_ViewBinding(MarketModeTitleHolder target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so a layout mismatch fails at inflation rather than later as a null; line stays
        // a plain View because only its visibility is used.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_market_goods_title_item, "field 'item'", RelativeLayout.class);
        target.line = Utils.findRequiredView(source, R.id.item_market_goods_title_line0, "field 'line'");
        target.title = Utils.findRequiredViewAsType(source, R.id.item_market_goods_title_txt, "field 'title'", TextView.class);
        target.txt = Utils.findRequiredViewAsType(source, R.id.item_store_hor_ad_txt, "field 'txt'", TextView.class);
        target.imgEnd = Utils.findRequiredViewAsType(source, R.id.item_market_goods_title_ico_end, "field 'imgEnd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketModeTitleHolder target = this.target;
        // Because target is cleared on the first call, a second unbind throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.line = null;
        target.title = null;
        target.txt = null;
        target.imgEnd = null;
    }
}
