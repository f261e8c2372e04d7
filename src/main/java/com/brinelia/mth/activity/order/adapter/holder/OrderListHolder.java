/*
 * Binds a combined order row: picture, title, attribute line, quantity, a price string built from
 * fees and coupon counts, status name and two action buttons. setOrderInfo fills the goods and
 * price parts, then calls update, which sets the status text, chooses button labels and visibility
 * from the status string, and tags the row and both buttons with the position. One click listener
 * serves all three views.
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
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

/**
 * Description: 订单列表 Adapter的holder 类.
 */

public class OrderListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_order_list_order_btn_start)
    protected TextView btnStart;
    @BindView(R.id.item_order_list_order_btn_end)
    protected TextView btnEnd;
    @BindView(R.id.item_order_list_item)
    protected RelativeLayout item;
    @BindView(R.id.item_order_list_pic)
    protected ImageView img;
    @BindView(R.id.item_order_list_title)
    protected TextView title;
    //商品属性
    @BindView(R.id.item_order_list_info)
    protected TextView txtSubTitle;
    @BindView(R.id.item_order_list_money)
    protected TextView price;
    @BindView(R.id.item_order_list_order_num)
    protected TextView number;
    @BindView(R.id.item_order_list_order_state)
    protected TextView txtState;

    public OrderListHolder(LayoutInflater liFlater, ViewGroup parent,
                           View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_order_list, parent, false));
        ButterKnife.bind(this, this.itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
            btnStart.setOnClickListener(clickListener);
            btnEnd.setOnClickListener(clickListener);
        }
    }

    public void setOrderInfo(OrderListBean bean, int position) {
        // Street order type 2 has no goods picture: an empty URL is passed with the default icon
        // for both drawable arguments, and the title is the store name, '·' and the voucher label.
        if (bean.getStreetOrderType() == 2) {
            GlideImageUtil.loadImage(img, "",
                    R.mipmap.bk_streets_default_icon,
                    R.mipmap.bk_streets_default_icon);
            title.setText(bean.getStores_name() + "·" + "代金券");
        } else {
            GlideImageUtil.loadImage(img, bean.getItem_goods_pic_info());
            title.setText(bean.getItem_goods_title());
        }
        txtSubTitle.setText(bean.getAttr());
        // Types 7 and 8 take quantity from getQty and price from sale_fee; every other type uses
        // item_num and builds the price from the coupon fields below.
        if (bean.getOrder_type() == 7 || bean.getOrder_type() == 8) {
            number.setText("数量：×" + bean.getQty());
            price.setText(StringUtil.getPrice(bean.getSale_fee()));
        } else {
            number.setText("数量：×" + bean.getItem_num());
            int beike = bean.getBeike_credit();
            int give_beike = bean.getGive_beike();
            String isGive = bean.getIs_give_beike();
            if (bean.getOrder_type() == 1) {
                // _p stays empty unless vip_fee is positive, so vip_fee 0 with beike 5 shows just
                // '5' and the coupon label, and both zero fall back to '¥ 0.00'.
                String _p = "";
                if (bean.getVip_fee() > 0) {
                    _p = StringUtil.getPrice(bean.getVip_fee());
                }
                if (beike > 0) {
                    if (TextUtils.isEmpty(_p)) {
                        price.setText(beike + "礼券");
                    } else {
                        price.setText(_p + "+" + beike + "礼券");
                    }
                } else {
                    if (!TextUtils.isEmpty(_p)) {
                        price.setText(_p);
                    } else {
                        price.setText("¥ 0.00");
                    }
                }
            } else if (TextUtils.equals(isGive, "1")) {
                // With is_give_beike "1" the coupons are a bonus: give_beike 3 gives the formatted
                // actual price, '送', '3' and the coupon label; TextUtils.equals also accepts a
                // null flag.
                if (give_beike > 0) {
                    price.setText(StringUtil.getPrice(bean.getActual_price())
                            + "送"
                            + give_beike + "礼券");
                } else {
                    price.setText(StringUtil.getPrice(bean.getActual_price()));
                }
            } else {
                if (beike > 0) {
                    // Here the coupon count is per item, unlike the type 1 branch: item_num 3 and
                    // beike 2 append '+6' and the coupon label.
                    price.setText(StringUtil.getPrice(bean.getActual_price())
                            + "+"
                            + bean.getItem_num() * beike + "礼券");
                } else {
                    price.setText(StringUtil.getPrice(bean.getActual_price()));
                }
            }
        }
        update(bean, position);
    }

    public void update(OrderListBean bean, int position) {
        txtState.setText(bean.getOrderStatusName());
        // Switching on a String throws NullPointerException if getOrder_status returns null. Every
        // branch sets both buttons' visibility, so a recycled holder never keeps an earlier row's
        // buttons.
        switch (bean.getOrder_status()) {
            case "wait_seller_send_goods":
            case "wait_buyer_confirm_goods":
                // Only the start button shows in these two states; its label depends on whether
                // the order type is 1.
                btnEnd.setText("查看物流");
                btnStart.setVisibility(View.VISIBLE);
                btnEnd.setVisibility(View.GONE);
                if (bean.getOrder_type() == 1) {
                    btnStart.setText("使用");
                } else {
                    btnStart.setText("确认收货");
                }
                break;
            case "wait_buyer_pay":
            // Both spellings of the pay status match; order types 1 and 2 show only the pay
            // button, all others also show cancel.
            case "WAIT_BUYER_PAY":
                btnStart.setText("付款");
                btnEnd.setText("取消");
                btnStart.setVisibility(View.VISIBLE);
                if (bean.getOrder_type() == 2 || bean.getOrder_type() == 1) {
                    btnEnd.setVisibility(View.GONE);
                } else {
                    btnEnd.setVisibility(View.VISIBLE);
                }
                break;
            case "WAIT_BUYER_USE":
                btnEnd.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                break;
            default:
                btnStart.setVisibility(View.GONE);
                btnEnd.setVisibility(View.GONE);
                break;
        }
        // Unlike the other holders, these tags have no key, so the listener must read them with
        // plain getTag().
        btnStart.setTag(position);
        btnEnd.setTag(position);
        item.setTag(position);
    }

}
