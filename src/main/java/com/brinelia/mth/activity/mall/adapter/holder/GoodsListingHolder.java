/*
 * Binds a goods row of item_goods_list whose layout depends on the activity type: a member-price
 * row, a coupon-exchange row with a label and button, or, for GoodsListBean only, a
 * coupon-deduction row with a ticket line. setMallHome reads a MallGoodsListBean and setGoodsInfo
 * a GoodsListBean. Each switches on the type string and, for exchange types, sets the label text
 * before delegating to setMall399Ticket or set399Ticket. Rows are recycled, so each branch sets
 * the visibility of the optional views itself, and views a branch skips keep their earlier state.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TextColorHelper;
import com.brinelia.mth.utils.Util;

public class GoodsListingHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_goods_list_item)
    protected RelativeLayout item;
    @BindView(R.id.item_goods_list_img)
    protected ImageView img;
    @BindView(R.id.item_goods_list_uip_img)
    protected ImageView imgVip;
    @BindView(R.id.item_goods_list_name)
    protected TextView title;
    @BindView(R.id.item_goods_list_text)
    protected TextView txtSubTitle;
    @BindView(R.id.item_goods_list_price)
    protected TextView price;
    @BindView(R.id.item_goods_list_price2)
    protected TextView price2;
    @BindView(R.id.item_goods_list_btn)
    protected TextView txtBtn;
    @BindView(R.id.item_goods_list_vip_exclusive)
    protected TextView txtExclusive;
    @BindView(R.id.item_goods_list_max_topticket)
    protected TextView txtTopticket;

    public GoodsListingHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_goods_list, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        // 设置按钮和标签样式，主色描边
        GradientDrawableUtils.setBackgroundStrokeColor(txtBtn, BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 2);
        GradientDrawableUtils.setBackgroundStrokeColor(txtExclusive, BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 50);

        // This view's last argument is converted from 3 dp to pixels for the current screen, while
        // the two calls above pass plain numbers.
        GradientDrawableUtils.setBackgroundStrokeColor(txtTopticket, BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), Util.dip2px(BApplication.getInstance(), 3));
    }

    public void setMallHome(MallGoodsListBean bean, int position) {
        GlideImageUtil.loadImage(img, bean.getUrl());
        txtSubTitle.setText(bean.getSub_title());
        // The activity type must not be null, since a switch on a null String throws. An unlisted
        // type updates only image, subtitle and the ticket line, leaving title and prices from an
        // earlier bind.
        switch (bean.getActivity_type()) {
            case "HDMS_01":
            case "HDMS_02":
            case "HDMS_04":
                title.setText(bean.getGoods_title());
                int niBeike = bean.getGoods_beike();
                if (niBeike == 0) {
                    // A price P with 2 beike shows P followed by "+2礼券". The number is
                    // concatenated as-is, not formatted through StringUtil.getPrice.
                    price.setText(bean.getGoods_price() + "");
                } else {
                    price.setText(bean.getGoods_price() + "+" + niBeike + "礼券");
                }
                price2.setVisibility(View.VISIBLE);
                imgVip.setVisibility(View.VISIBLE);
                // When the market price is 0 or less, price2 is cleared.
                if (bean.getMarket_price() > 0) {
                    // The check reads getMarket_price, but the text shows getMarket_price2.
                    price2.setText("非会员价：" + bean.getMarket_price2() + "元");
                } else {
                    price2.setText("");
                }
                txtBtn.setVisibility(View.GONE);
                txtExclusive.setVisibility(View.GONE);
                break;
            case "HDMS_03":
            case "HDMS_06":
                txtExclusive.setText("会员专属");
                setMall399Ticket(bean);
                break;
            case "HDMS_08":
                txtExclusive.setText("新人专享");
                setMall399Ticket(bean);
                break;
        }
        // This runs after the switch for every type, exchange types included. INVISIBLE keeps the
        // ticket line's space in the layout, unlike GONE.
        txtTopticket.setVisibility(View.INVISIBLE);
        ImmersionBars.getInstance().setViewSize(txtTopticket, 0, 1);

        item.setTag(R.id.item_goods_list_item, position);
    }

    public void setGoodsInfo(GoodsListBean bean, int position, boolean isShow) {

        GlideImageUtil.loadImage(img, bean.getPic_info_url());
        txtSubTitle.setText(bean.getDesc1());
        // Uses the same type switch as setMallHome, with isShow choosing both the non-member
        // prefix on price2 and whether the badge is shown. An unlisted type updates only image and
        // subtitle.
        switch (bean.getActivity_type()) {
            case "HDMS_01":
            case "HDMS_04":
            case "HDMS_02":
                float vipPrice = bean.getVip_price();
                float markPrice = bean.getSale_price();
                title.setText(bean.getTitle());
                int beike = bean.getBeike_credit();
                if (beike == 0) {
                    price.setText(StringUtil.getPrice(vipPrice));
                } else {
                    price.setText(StringUtil.getPrice(vipPrice) + "+" + beike + "礼券");
                }
                if (markPrice > 0) {
                    price2.setText(isShow ? "非会员价：" + StringUtil.getPrice(markPrice) : StringUtil.getPrice(markPrice));
                    // The colour is set in each branch that shows price2 because the deduction
                    // branch below sets a different one on the same recycled view.
                    price2.setTextColor(0xff999999);
                } else {
                    price2.setText("");
                }
                price2.setVisibility(View.VISIBLE);
                // The badge image is reset here because the deduction branch swaps it for another
                // drawable.
                imgVip.setImageResource(R.mipmap.vip_exclusive);
                if (isShow) {
                    imgVip.setVisibility(View.VISIBLE);
                } else {
                    imgVip.setVisibility(View.GONE);
                }
                txtBtn.setVisibility(View.GONE);
                txtExclusive.setVisibility(View.GONE);
                txtTopticket.setVisibility(View.INVISIBLE);
                ImmersionBars.getInstance().setViewSize(txtTopticket, 0, 1);
                break;
            case "HDMS_03":
            case "HDMS_06":
                txtExclusive.setText("会员专属");
                set399Ticket(bean);
                break;
            case "HDMS_08":
                txtExclusive.setText("新人专享");
                set399Ticket(bean);
                break;
            case "HDMS_07":
                title.setText(TextColorHelper.getTextSpan(Color.WHITE,
                        (int) StringUtil.dp2px(BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10)), new int[]{0xfffe80a3, 0xffff4f8b, 0xffff4f8b}, 50, "礼券抵扣" + bean.getTitle(), "礼券抵扣"));
                // The deduction is the coupon count times the SSVIP grade value, an int subtracted
                // from the hongbao price. If that product is 30 and the hongbao price is 100,
                // price shows getPrice(70) and price2 shows getPrice(100).
                int ni = bean.getCoupon_price() * IConstant.VipRechargeGrade.SSVIP.getValue();
                price.setText(StringUtil.getPrice(bean.getHongbao_price() - ni));
                price2.setText(StringUtil.getPrice(bean.getHongbao_price()));
                price2.setTextColor(0xff333333);
                txtTopticket.setText("可用" + bean.getCoupon_price() + "张尖货礼券抵扣");
                price2.setVisibility(View.VISIBLE);
                imgVip.setVisibility(View.VISIBLE);
                imgVip.setImageResource(R.drawable.ico_min_price2);
                txtBtn.setText("立即抢购");
                txtBtn.setVisibility(View.VISIBLE);
                txtTopticket.setVisibility(View.VISIBLE);
                txtExclusive.setVisibility(View.GONE);
                // This is the only path that shows the ticket line, and its 0, 0 arguments pair
                // with the 0, 1 used wherever the line is hidden.
                ImmersionBars.getInstance().setViewSize(txtTopticket, 0, 0);
                break;

        }
        item.setTag(R.id.item_goods_list_item, position);
    }


    /**
     * Shared by the exchange types of setGoodsInfo. The caller sets the label text first, and this
     * method then makes the label visible and shows the button. The title becomes a span built
     * from the prefixed title and the prefix itself.
     */
    private void set399Ticket(GoodsListBean bean) {
        title.setText(TextColorHelper.getTextSpan(Color.WHITE,
                (int) StringUtil.dp2px(BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10)), new int[]{0xfff9d691, 0xffe6b872, 0xffe6b872}, 50, "礼券兑换" + bean.getTitle(), "礼券兑换"));
        price.setText(StringUtil.getPrice(bean.getHongbao_price()));
        price2.setVisibility(View.GONE);
        imgVip.setVisibility(View.GONE);
        txtBtn.setText("立即兑换");
        txtBtn.setVisibility(View.VISIBLE);
        txtTopticket.setVisibility(View.INVISIBLE);
        ImmersionBars.getInstance().setViewSize(txtTopticket, 0, 1);
        txtExclusive.setVisibility(View.VISIBLE);
    }

    /**
     * Mall counterpart of set399Ticket, with a two-colour span and the bean's hongbao value passed
     * straight to setText. The button stays hidden, and the ticket line is left for setMallHome to
     * hide after its switch.
     */
    private void setMall399Ticket(MallGoodsListBean bean) {
        title.setText(TextColorHelper.getTextSpan(Color.WHITE,
                (int) StringUtil.dp2px(BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10)), new int[]{0xfff9d691, 0xffe6b872}, 50, "礼券兑换" + bean.getGoods_title(), "礼券兑换"));
        price.setText(bean.getGoods_hongbao());
        price2.setVisibility(View.GONE);
        txtBtn.setVisibility(View.GONE);
        imgVip.setVisibility(View.GONE);
        txtExclusive.setVisibility(View.VISIBLE);
    }

}
