/*
 * Fills the three header-row view fields of OrderListHeadHolder from the inflated row when
 * ButterKnife binds it, and clears them again on unbind.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderListHeadHolder_ViewBinding implements Unbinder {
    private OrderListHeadHolder target;


    @UiThread
    public OrderListHeadHolder_ViewBinding(OrderListHeadHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent from the layout or the
        // view has the wrong class.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_order_list_head_item, "field 'item'", RelativeLayout.class);
        target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.item_order_list_head_no, "field 'txtOrderNo'", TextView.class);
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_list_head_state, "field 'txtOrderStatus'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        OrderListHeadHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item = null;
        target.txtOrderNo = null;
        target.txtOrderStatus = null;
    }
}
