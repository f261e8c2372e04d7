/*
 * Connects OrderListHolder's nine annotated fields to the views of its inflated row.
 * ButterKnife.bind constructs this class, the constructor fills each field by id, and unbind sets
 * them all back to null so the holder no longer references the views.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderListHolder_ViewBinding implements Unbinder {
    private OrderListHolder target;


    @UiThread
    public OrderListHolder_ViewBinding(OrderListHolder target, View source) {
        this.target = target;
        // Each typed lookup throws with the quoted field name if the id is absent from the row or
        // the view is not of the requested class, so layout changes must keep these ids and types.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_order_list_item, "field 'item'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.item_order_list_pic, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_order_list_title, "field 'title'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_order_list_info, "field 'txtSubTitle'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_order_list_money, "field 'price'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.item_order_list_order_num, "field 'number'", TextView.class);
        target.txtState = Utils.findRequiredViewAsType(source, R.id.item_order_list_order_state, "field 'txtState'", TextView.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.item_order_list_order_btn_start, "field 'btnStart'", TextView.class);
        target.btnEnd = Utils.findRequiredViewAsType(source, R.id.item_order_list_order_btn_end, "field 'btnEnd'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        OrderListHolder target = this.target;
        // Because target is nulled before the fields, unbinding twice throws here rather than
        // clearing an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item = null;
        target.img = null;
        target.title = null;
        target.txtSubTitle = null;
        target.price = null;
        target.number = null;
        target.txtState = null;
        target.btnStart = null;
        target.btnEnd = null;
    }
}
