/*
 * Binds the header row of an order in the list, showing its order number and status name and
 * tagging the clickable row with its adapter position for the shared listener.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.bean.IOrderListBean;

/**
 * Description: 订单列表 Adapter的holder 类.
 */

public class OrderListHeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_order_list_head_item)
    protected RelativeLayout item;
    @BindView(R.id.item_order_list_head_no)
    protected TextView txtOrderNo;
    @BindView(R.id.item_order_list_head_state)
    protected TextView txtOrderStatus;

    public OrderListHeadHolder(LayoutInflater liFlater, ViewGroup parent,
                               View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_order_list_head, parent, false));
        ButterKnife.bind(this, this.itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    /**
     * The order number is set only here; update covers the status and the tag, so it alone can
     * refresh a row whose number has not changed.
     */
    public void setOrderInfo(IOrderListBean bean, int position) {
        txtOrderNo.setText(bean.getOrderNo());
        update(bean, position);
    }

    public void update(IOrderListBean bean, int position) {
        txtOrderStatus.setText(bean.getOrderStatusName());
        // Keyed by the row's id and rewritten on each bind, since a recycled holder keeps the
        // previous row's tag.
        item.setTag(R.id.item_order_list_head_item, position);
    }

}
