/*
 * Row holder for trade orders, reusing the sell-list row layout. set fills the image, title and
 * price from the order bean. It then uses the order status to choose the submit button's label,
 * background and color and the status text, and it hides cancel and edit in every case. A submit
 * click is routed by that same status to the callback, either to ship the goods or to view
 * logistics.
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
import com.brinelia.mth.activity.tribe.adapter.SellOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

public class SellOrderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_tribe_sell_list)
    protected RelativeLayout item;
    @BindView(R.id.item_tribe_sell_img)
    protected ImageView img;
    @BindView(R.id.item_tribe_sell_name)
    protected TextView title;
    @BindView(R.id.item_tribe_sell_price)
    protected TextView price;
    @BindView(R.id.item_tribe_sell_status)
    protected TextView tv_status;

    @BindView(R.id.item_tribe_sell_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.item_tribe_sell_edit)
    protected TextView btn_edit;
    @BindView(R.id.item_tribe_sell_submit)
    protected TextView btn_submit;

    /**
     * Used only to look up color resources in set.
     */
    private Context mContext;
    private SellOrderAdapter.Callback callback;

    public SellOrderHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener, SellOrderAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_tribe_sell_list, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = c;
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(final SellOrderBean bean, int position) {

        GlideImageUtil.loadImageCrop(img, bean.getDoc_ids(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getItem_goods_title());

        float g_price = bean.getActual_price();
        int goods_bk = bean.getBeike_credit();
        // Uses the same pricing rule as the published-goods row. Cash and coupon are shown when
        // both are positive, cash alone when only cash is positive, and otherwise only the coupon
        // count, so 0 and 0 give "0礼券".
        if(g_price > 0 && goods_bk > 0) {
            price.setText(StringUtil.getPrice(g_price) +"+"+goods_bk+"礼券");
        } else if(g_price > 0) {
            price.setText(StringUtil.getPrice(g_price));
        } else {
            price.setText(goods_bk+"礼券");
        }

        final String status = bean.getStatus();
        // Every branch sets the status text visibility and the submit background and text color,
        // because the row is recycled across statuses. The final else catches any unmatched
        // status, including null, and shows the closed label.
        if(TextUtils.equals(status, "wait_seller_send_goods")) {          //卖流
            btn_cancel.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setBackgroundResource(R.drawable.bk_submit_red_line);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
            btn_submit.setText("发货");
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("待发货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
        } else if(TextUtils.equals(status, "wait_buyer_confirm_goods")) { //买流
            btn_cancel.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setBackgroundResource(R.drawable.bk_submit_red_line);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
            btn_submit.setText("查看物流");
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("待收货");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.black_333));
        } else if(TextUtils.equals(status, "trade_finished")) {  //完成
            btn_cancel.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            // Removing the background makes the finished and closed labels look like plain text.
            // The button stays visible, but its listener ignores these statuses.
            btn_submit.setBackground(null);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.bk_btn_red));
            btn_submit.setText("交易完成");
        } else {  //订单关闭
            btn_cancel.setVisibility(View.GONE);
            btn_edit.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
            btn_submit.setBackground(null);
            btn_submit.setTextColor(mContext.getResources().getColor(R.color.black_CCC));
            btn_submit.setText("交易关闭");
        }

        // Rebuilt on every bind so the captured bean and status match the row now shown.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback == null) return;

                if(TextUtils.equals(status, "wait_seller_send_goods")) { //待发货（卖流操作）
                    callback.sendGoods(bean.getOrder_no());
                } else if(TextUtils.equals(status, "wait_buyer_confirm_goods")) { //待收货（买流操作）
                    // The logistics request passes the order number together with the bean's ecode
                    // and express number.
                    callback.lookLogisticsInfo(bean.getOrder_no(), bean.getEcode(), bean.getExpress_no());
                }
            }
        });

        // The position is tagged with the row's id as the key and refreshed each bind, so code
        // holding the clicked view can read it.
        item.setTag(R.id.item_tribe_sell_list, position);

    }
}
