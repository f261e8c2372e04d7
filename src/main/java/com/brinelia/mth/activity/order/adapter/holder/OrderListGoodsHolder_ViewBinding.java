/*
 * Looks up the four goods-row views by id when ButterKnife binds an OrderListGoodsHolder, and
 * unbind sets them back to null so the holder drops its view references.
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

public class OrderListGoodsHolder_ViewBinding implements Unbinder {
    private OrderListGoodsHolder target;


    @UiThread
    public OrderListGoodsHolder_ViewBinding(OrderListGoodsHolder target, View source) {
        this.target = target;
        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // name in the message, so the layout and these types must stay in step.
        target.item = Utils.findRequiredViewAsType(source, R.id.item_order_list_goods_item, "field 'item'", RelativeLayout.class);
        target.imgGoodsPic = Utils.findRequiredViewAsType(source, R.id.item_order_list_goods_pic, "field 'imgGoodsPic'", ImageView.class);
        target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_order_list_goods_title, "field 'txtGoodsTitle'", TextView.class);
        target.txtGoodsAttr = Utils.findRequiredViewAsType(source, R.id.item_order_list_goods_attr, "field 'txtGoodsAttr'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        OrderListGoodsHolder target = this.target;
        // Clearing target before the fields makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.item = null;
        target.imgGoodsPic = null;
        target.txtGoodsTitle = null;
        target.txtGoodsAttr = null;
    }
}
