/*
 * Binds the footer row of an order in a RecyclerView list. The constructor inflates the footer
 * layout, lets ButterKnife fill the annotated fields, and wires both action buttons to one shared
 * click listener. setOrderInfo then shows or hides the whole action area and stamps the adapter
 * position on each button, so the shared listener can tell which row was tapped.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.bean.IOrderListBean;

/**
 * Description: 订单列表 Adapter的holder 类.
 */

public class OrderListBottomHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_order_list_bottom_total)
    protected TextView txtTotal;
    @BindView(R.id.item_order_list_bottom_time)
    protected TextView txtOrderTime;
    @BindView(R.id.item_order_list_bottom_line)
    protected View line;
    @BindView(R.id.item_order_list_bottom_event)
    protected LinearLayout layoutEvent;
    @BindView(R.id.item_order_list_bottom_btn_start)
    protected TextView btnStart;
    @BindView(R.id.item_order_list_bottom_btn_end)
    protected TextView btnEnd;

    public OrderListBottomHolder(LayoutInflater liFlater, ViewGroup parent,
                                  View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_order_list_bottom, parent, false));
        ButterKnife.bind(this, this.itemView);
        // ButterKnife.bind must run before this, or the button fields would still be null; a null
        // listener leaves both buttons without handlers.
        if (clickListener != null) {
            btnStart.setOnClickListener(clickListener);
            btnEnd.setOnClickListener(clickListener);
        }
    }

    public void setOrderInfo(IOrderListBean bean, int position) {
        // The area is all-or-nothing: if either name is non-empty, both buttons show, so an order
        // with only a right-button name still shows the left button.
        if (TextUtils.isEmpty(bean.getOrderEventLeftButtonName()) &&
                TextUtils.isEmpty(bean.getOrderEventRightButtonName())) {
            setEventLayoutVisible(false);
        } else {
            setEventLayoutVisible(true);
        }
        // Each position is keyed by its button's own id and rewritten on every bind, because a
        // recycled holder would otherwise keep the previous row's position.
        btnStart.setTag(R.id.item_order_list_bottom_btn_start, position);
        btnEnd.setTag(R.id.item_order_list_bottom_btn_end, position);
    }

    private void setEventLayoutVisible(boolean isVisible) {
        if (isVisible) {
            layoutEvent.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnStart.setVisibility(View.VISIBLE);
            btnEnd.setVisibility(View.VISIBLE);
        } else {
            layoutEvent.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
            btnEnd.setVisibility(View.GONE);
        }
    }

}
