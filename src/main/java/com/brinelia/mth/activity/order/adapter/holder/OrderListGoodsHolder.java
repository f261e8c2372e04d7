/*
 * Binds the goods row of an order list. The constructor inflates the row, binds the view fields
 * and hooks the whole row to a shared click listener. setOrderInfo loads the picture, sets the
 * title and attribute text, and tags the row with its adapter position.
 */
package com.brinelia.mth.activity.order.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.bean.IOrderListBean;
import com.brinelia.mth.utils.GlideImageUtil;

/**
 * Description: 订单列表 Adapter的holder 类.
 */

public class OrderListGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_order_list_goods_item)
    protected RelativeLayout item;
    @BindView(R.id.item_order_list_goods_pic)
    protected ImageView imgGoodsPic;
    @BindView(R.id.item_order_list_goods_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.item_order_list_goods_attr)
    protected TextView txtGoodsAttr;

    public OrderListGoodsHolder(LayoutInflater liFlater, ViewGroup parent,
                                View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_order_list_goods, parent, false));
        ButterKnife.bind(this, this.itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void setOrderInfo(IOrderListBean bean, int position) {
        GlideImageUtil.loadImage(imgGoodsPic, bean.getGoodsPicUrl());
        txtGoodsTitle.setText(bean.getGoodsTitle());
        // An empty or null attribute hides its line; the other branch sets VISIBLE again because a
        // recycled holder may have hidden it for an earlier row.
        if (TextUtils.isEmpty(bean.getGoodsAttr())) {
            txtGoodsAttr.setVisibility(View.GONE);
        } else {
            txtGoodsAttr.setText(bean.getGoodsAttr());
            txtGoodsAttr.setVisibility(View.VISIBLE);
        }
        // The row's own id is the tag key, so the click listener must read the position with that
        // same key.
        item.setTag(R.id.item_order_list_goods_item, position);
    }

}
