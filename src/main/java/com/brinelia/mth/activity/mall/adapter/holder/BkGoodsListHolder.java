/*
 * Binds one goods row of the bk_item_goods_list layout from either a GoodsListBean or a
 * GoodsHistoryBean, filling image, title, subtitle, a main price and a struck-through comparison
 * price. The constructor inflates the row, wires the views through ButterKnife and attaches the
 * click listener. Each bind call then overwrites the row's content and stores the adapter position
 * as a keyed tag on the clickable item, which lets one listener tell rows apart.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.search.goods.GoodsHistoryBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.MoneyMath;
import com.brinelia.mth.utils.StringUtil;

public class BkGoodsListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_home_list_item)
    protected RelativeLayout item;
    @BindView(R.id.item_home_list_img)
    protected ImageView img;
    @BindView(R.id.item_home_list_name)
    protected TextView title;
    @BindView(R.id.item_home_list_text)
    protected TextView txtSubTitle;
    @BindView(R.id.item_home_list_price)
    protected TextView price;
    @BindView(R.id.item_home_list_price2)
    protected TextView price2;

    public BkGoodsListHolder(Context c, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.bk_item_goods_list, parent, false));
        ButterKnife.bind(this, itemView);
        // A null listener leaves the row without a click handler. The same listener instance can
        // serve every row, which is why the bind methods tag the position.
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, -1, 5);
    }

    public void setGoodsInfo(GoodsListBean bean, int position) {
        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        txtSubTitle.setText(bean.getDesc1());
        title.setText(bean.getTitle());
        // A sale price of 0 or less hides price2 instead of blanking it. Paint.setFlags replaces
        // the paint's whole flag set, and nothing here clears it, so price2 stays struck through
        // once set.
        if (bean.getSale_price() > 0) {
            price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
            price2.setVisibility(View.VISIBLE);
        } else {
            price2.setVisibility(View.GONE);
        }
        int gBeike = bean.getGive_beike();
        int nBeike = bean.getBeike_credit();
        String isBeiKe = bean.getIs_give_beike();
        float vipPrice = bean.getVip_price();
        Spannable str = StringUtil.convertPriceSize(isBeiKe, vipPrice, gBeike, nBeike);

        price.setText(str);
        // For these two activity types the price view shows the hongbao price. price2 shows the
        // market price only when MoneyMath.gt holds on their string forms; for example, market
        // 99.0 and hongbao 79.0 are passed as "99.0" and "79.0". price2 keeps the visibility
        // chosen above, so when the sale price is 0 or less its new text stays hidden.
        if (TextUtils.equals(bean.getActivity_type(), "HDMS_08")
                || TextUtils.equals(bean.getActivity_type(), "HDMS_07")) {
            float market = bean.getMarket_price();
            float sale = bean.getHongbao_price();
            if (MoneyMath.gt(market + "", sale + "")) {
                price2.setText(StringUtil.getSmallPrice(bean.getMarket_price()));
                price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                price2.setText("");
            }
            price.setText(StringUtil.getPrice(bean.getHongbao_price()));
        }
        item.setTag(R.id.item_home_list_item, position);
    }

    public void setSearch(GoodsHistoryBean bean, int position) {
        GlideImageUtil.loadImageCrop(img, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        txtSubTitle.setText(bean.getDesc1());
        title.setText(bean.getTitle());
        String show_price = bean.getSale_price();
        String sell_price = bean.getVip_price();
        // Both strings must be non-empty before MoneyMath.gt sees them. Otherwise price2 is
        // blanked rather than hidden.
        if (!TextUtils.isEmpty(show_price) && !TextUtils.isEmpty(sell_price) && MoneyMath.gt(show_price, sell_price)) {
            price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
            price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            price2.setText("");
        }

        int gBeike = bean.getGive_beike();
        int nBeike = bean.getBeike_credit();
        String isBeiKe = bean.getIs_give_beike();
        // parseFloat throws on a null or empty vip price, so the price is left blank in that case.
        String str = TextUtils.isEmpty(sell_price) ? ""
                : StringUtil.convertPrice(isBeiKe, Float.parseFloat(sell_price), gBeike, nBeike);
        price.setText(str);
        // The tag is keyed with the item's own id, so it is kept apart from the view's plain tag.
        item.setTag(R.id.item_home_list_item, position);
    }
}
