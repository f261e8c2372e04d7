/*
 * Holds one product card on a store's home page. The constructor inflates and binds the card,
 * wires the optional click listener, outlines the button in the theme colour and finds the text
 * view inside the out-of-stock overlay, which is not bound by id. set shows the title, the first
 * picture and a member price built by StringUtil.setHumpPrice. It adds a struck-through market
 * price only when the credit amount is non-zero, then lets setOOSView switch overlay and button
 * styling on the stock quantity.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class StoreHomeGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_store_home_goods_item)
    protected RelativeLayout item;

    @BindView(R.id.item_store_home_goods_img)
    protected ImageView img;

    @BindView(R.id.item_store_home_goods_oos)
    protected View viewOOS;

    /**
     * Looked up inside viewOOS in the constructor instead of being bound, so it is part of the
     * overlay and shares its visibility.
     */
    private TextView viewOOSTxt;

    @BindView(R.id.item_store_home_goods_name)
    protected TextView title;

    @BindView(R.id.item_store_home_goods_price)
    protected TextView price;

    @BindView(R.id.item_store_home_goods_market_price)
    protected TextView marketPrice;

    @BindView(R.id.item_store_home_goods_time)
    protected TextView txtTime;

    @BindView(R.id.item_store_home_goods_btn)
    protected TextView btn;

    public StoreHomeGoodsHolder(LayoutInflater liFlater, ViewGroup parent,
                                View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_store_home_goods, parent, false));
        ButterKnife.bind(this, itemView);

        if (null != clickListener) {
            item.setOnClickListener(clickListener);
        }

        GradientDrawableUtils.setBackgroundStrokeColor(btn,
                BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 3);
        // Must run after binding, because viewOOS is null before it.
        viewOOSTxt = (TextView)viewOOS.findViewById(R.id.view_oos_txt);
    }

    public void set(AreaGoodsListBean bean, int position) {

        title.setText(bean.getTitle());
        //大图
        GlideImageUtil.loadImageCrop(img, bean.getPicInfo()[0], 5, R.color.image_bg, R.color.image_bg);
        //加粗
        price.setText(StringUtil.setHumpPrice(
                bean.getVip_price(), R.dimen.space_size_18,
                bean.getBeike_credit(), R.dimen.space_size_12));
        //添加市场价
        if(bean.getBeike_credit() != 0){
            // Built only when a credit amount is present; with zero credit the market price view
            // is hidden instead.
            String strPrice2 = "¥ ";
            // Whole-number test: 12.0 gives 1200 % 100 == 0 and renders as "¥ 12 ", while 12.5
            // gives 1250 % 100 == 50 and is formatted by getFormatPrice instead.
            if(bean.getSale_price() * 100 % 100 == 0){
                strPrice2 = String.valueOf(strPrice2 + ((int)bean.getSale_price()) + " ");    //去除小数位
            }else{
                strPrice2 = strPrice2 + StringUtil.getFormatPrice(bean.getSale_price()) + " ";
            }
            Spannable sp2 = new SpannableString(strPrice2);
            StrikethroughSpan stSpan = new StrikethroughSpan();
            // The span starts at index 1, so the currency sign stays plain while the number and
            // trailing space are struck through.
            sp2.setSpan(stSpan, 1, strPrice2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            marketPrice.setText(sp2);
            marketPrice.setVisibility(View.VISIBLE);
        } else {
            marketPrice.setVisibility(View.GONE);
        }

        setOOSView(bean.getStock_qty());

        // The position is stored under the row's id key, so code reading it must call getTag with
        // that same id.
        item.setTag(R.id.item_store_home_goods_item, position);

    }

    /**
     * Zero stock shows the overlay and greys the button's outline and text; any other value,
     * including a negative one, hides the overlay and restores the theme outline. Both branches
     * set every style, so a recycled card never keeps the previous state.
     */
    private void setOOSView(int stock) {

        if (0 == stock) {
            GradientDrawableUtils.setBackgroundColor(viewOOS, 0xB2666666, 3);
            GradientDrawableUtils.setBackgroundColor(viewOOSTxt, 0xBFFFFFFF, Color.WHITE);
            viewOOS.setVisibility(View.VISIBLE);
            GradientDrawableUtils.setBackgroundStrokeColor(btn, 0xff999999, 5);
            btn.setTextColor(0xff999999);

        } else {

            viewOOS.setVisibility(View.GONE);
            GradientDrawableUtils.setBackgroundStrokeColor(btn,
                    BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 3);
            btn.setTextColor(0xffe81b7f);

        }

    }

}
