/*
 * Fills and clears the view fields of OrderListBottomHolder. ButterKnife.bind in the holder
 * constructs this class, whose constructor looks up each view by id inside the row and stores it
 * in the holder; unbind later sets those fields back to null.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderListBottomHolder_ViewBinding implements Unbinder {
    private OrderListBottomHolder target;


    @UiThread
    public OrderListBottomHolder_ViewBinding(OrderListBottomHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or, for the typed calls, when the view is not of the given class.
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.item_order_list_bottom_total, "field 'txtTotal'", TextView.class);
        target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.item_order_list_bottom_time, "field 'txtOrderTime'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.item_order_list_bottom_line, "field 'line'");
        target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.item_order_list_bottom_event, "field 'layoutEvent'", LinearLayout.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.item_order_list_bottom_btn_start, "field 'btnStart'", TextView.class);
        target.btnEnd = Utils.findRequiredViewAsType(source, R.id.item_order_list_bottom_btn_end, "field 'btnEnd'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        OrderListBottomHolder target = this.target;
        // target is cleared before the fields, so a second unbind call fails here instead of
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtTotal = null;
        target.txtOrderTime = null;
        target.line = null;
        target.layoutEvent = null;
        target.btnStart = null;
        target.btnEnd = null;
    }
}
