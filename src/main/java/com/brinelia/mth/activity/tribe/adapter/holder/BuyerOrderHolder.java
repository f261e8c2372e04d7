/*
 * Binds one buyer order row: seller avatar and name, goods image and title, a price-plus-credit
 * label, and a status line whose buttons and countdown change with the order's status string. set
 * must run on every bind because it both fills the views and reinstalls the seller, cancel and
 * submit listeners around the current bean. setTime reruns only the countdown part. The row-wide
 * click listener comes from the adapter and is set once. Button taps go straight to
 * BuyerOrderAdapter.Callback rather than through the adapter.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.content.Context;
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
import com.brinelia.mth.activity.tribe.adapter.BuyerOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;

public class BuyerOrderHolder extends RecyclerView.ViewHolder {
    private BuyerOrderAdapter.Callback callback;
    /**
     * Kept only to look up colours for the status text and buttons.
     */
    private Context mContext;

    @BindView(R.id.item_tribe_buyer_list)
    protected RelativeLayout item;

    @BindView(R.id.item_tribe_buyer_img)
    protected ImageView img;
    @BindView(R.id.item_tribe_buyer_name)
    protected TextView title;
    @BindView(R.id.item_tribe_buyer_price)
    protected TextView price;
    @BindView(R.id.item_tribe_buyer_line)
    protected View line;

    @BindView(R.id.item_tribe_buyer_btn_layout)
    protected RelativeLayout btn_lay;
    @BindView(R.id.item_tribe_buyer_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.item_tribe_buyer_submit)
    protected TextView btn_submit;

    @BindView(R.id.item_tribe_buyer_status)
    protected TextView tv_status;
    @BindView(R.id.item_tribe_buyer_time)
    protected TextView tv_time;

    @BindView(R.id.item_tribe_buyer_store_lay)
    protected RelativeLayout store_lay;

    @BindView(R.id.item_tribe_buyer_store_icon)
    protected ImageView icon;
    @BindView(R.id.item_tribe_buyer_store_name)
    protected TextView store;

    public BuyerOrderHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent,
                            View.OnClickListener clickListener,BuyerOrderAdapter.Callback callback) {
        super(layoutInflater.inflate(R.layout.item_tribe_buyer_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(final BuyerOrderBean bean, int position){
        final BuyerOrderBean.ConsumerMap consumer = bean.getConsumerMap();
        // A missing consumer map leaves the avatar and name untouched and makes seller taps do
        // nothing.
        if (consumer != null) {
            GlideImageUtil.loadHeadImg(icon, consumer.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
            store.setText(consumer.getNick_name());
        }
        GlideImageUtil.loadImageCrop(img, bean.getDoc_ids(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getItem_goods_title());
        float g_price = bean.getActual_price();
        int goods_bk = bean.getBeike_credit();
        // Uses the same label rule as the goods rows: actual price 20 with credit 5 gives
        // getPrice(20) followed by "+5礼券". A price of 0 shows only the credit count, even when
        // that count is 0.
        if (g_price > 0 && goods_bk > 0) {
            price.setText(StringUtil.getPrice(g_price) + "+" + goods_bk + "礼券");
        } else if (g_price > 0) {
            price.setText(StringUtil.getPrice(g_price));
        } else {
            price.setText(goods_bk + "礼券");
        }

        //wait_buyer_pay--等待买家付款
        //wait_seller_send_goods--等待卖家发货,即：买家已付款
        //wait_buyer_confirm_goods--等待买家确认收货,即：卖家已发货
        //trade_finished--交易成功
        //trade_closed--交易关闭
        final String status = bean.getStatus();
        // Every branch sets the visibility of the divider, countdown, button bar and both buttons;
        // a recycled row would otherwise keep the previous order's layout. TextUtils.equals
        // accepts null, so a null or unlisted status falls into the final closed branch.
        if (TextUtils.equals(status, "wait_buyer_pay")) {
            line.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_cancel.setBackgroundResource(R.drawable.bk_submit_gary_line);
            btn_cancel.setTextColor(mContext.getResources().getColor(R.color.black_333));
            btn_cancel.setText("取消订单");
            btn_submit.setBackgroundResource(R.drawable.bk_submit_red_bg);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.cpb_white));
            btn_submit.setText("立即付款");
            tv_status.setText("等待买家付款");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
            // A diff_time of 0 hides the countdown; any other value is formatted by
            // TimeUtil.getTimeFromInt and followed by the auto-close suffix.
            if (bean.getDiff_time() == 0L) {
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(TimeUtil.getTimeFromInt(bean.getDiff_time()) + "后自动关闭订单");
            }
        }else if (TextUtils.equals(status, "wait_seller_send_goods")) {
            line.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("等待卖家发货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
        }else if (TextUtils.equals(status, "wait_buyer_confirm_goods")) {
            line.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            // Only the submit button shows here, restyled as an outlined red button, so its label
            // and colours are set again after a pay-state bind.
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setBackgroundResource(R.drawable.bk_submit_red_line);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
            btn_submit.setText("确认收货");
            tv_status.setText("等待买家收货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
        }else if (TextUtils.equals(status, "trade_finished")) {
            line.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("交易完成");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
        }else {
            line.setVisibility(View.GONE);
            tv_time.setVisibility(View.GONE);
            btn_lay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            tv_status.setText("交易关闭");
            // Closed orders are the only state drawn with the grey status colour.
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black_CCC));
        }

        store_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seller taps need both a callback and a consumer map; without either the tap is
                // ignored.
                if (callback != null && consumer != null) {
                    callback.selectorItemHome(consumer.getConsumer_id(), consumer.getHead_pic_path_url(),
                            consumer.getNick_name(), consumer.getType(), consumer.getMobile());
                }
            }
        });

        // The cancel button is visible only in the wait_buyer_pay state, so this listener only
        // fires for unpaid orders.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.cancelOrder(bean.getOrder_id(), bean.getOrder_no());
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // The status captured at bind time decides the action. Submit is visible only for
                // wait_buyer_pay and wait_buyer_confirm_goods, so the else branch is a
                // confirm-receipt tap sent to submitGoods.
                if (TextUtils.equals(status, "wait_buyer_pay")) {
                    callback.payMoney(bean.getActual_price(),bean.getBeike_credit(),bean.getOrder_no(),
                            bean.getOrder_date_new());
                }else{
                    callback.submitGoods(bean.getOrder_no());
                }
            }
        });

        // Tags the row with its position under the row's id for whoever handles the row-wide
        // click.
        item.setTag(R.id.item_tribe_buyer_list, position);
    }

    /**
     * Refreshes only the countdown text of an already bound row, using the same rule as set. It
     * does not check the status, so a nonzero diff_time shows the countdown whatever state the row
     * is in.
     */
    public void setTime(BuyerOrderBean bean, int position){
        if (bean.getDiff_time() == 0L) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(TimeUtil.getTimeFromInt(bean.getDiff_time()) + "后自动关闭订单");
        }
    }
}
