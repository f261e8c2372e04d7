/*
 * Holds one recommended-goods row. The constructor inflates the row layout, binds its child views
 * into the protected fields, attaches the optional click listener to the whole row and paints its
 * white background. set then fills those views from an AreaGoodsListBean on each bind. It shows
 * the sale price struck through, the member price built by StringUtil.convertPrice, and a discount
 * label only when StringUtil.getPriceDiscount returns text.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.graphics.Color;
import android.graphics.Paint;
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
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;
import com.v2.resouselib.view.LabelImageView;

public class RecommendGoodsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_goods_recommend_item)
    protected RelativeLayout item;

    @BindView(R.id.item_goods_recommend_img)
    protected ImageView icon;

    @BindView(R.id.item_goods_recommend_label)
    protected LabelImageView label;

    @BindView(R.id.item_goods_recommend_name)
    protected TextView title;

    @BindView(R.id.item_goods_recommend_stock)
    protected TextView subTxt;

    @BindView(R.id.item_goods_recommend_price)
    protected TextView price;

    @BindView(R.id.item_goods_recommend_price2)
    protected TextView price2;

    @BindView(R.id.item_goods_recommend_submit)
    protected TextView submit;

    public RecommendGoodsHolder(LayoutInflater liFlater, ViewGroup parent,
                             View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_good_recommend, parent, false));
        // Binding must follow inflation and come before any use of the fields below, which stay
        // null until then.
        ButterKnife.bind(this, itemView);

        // A null listener leaves the row without a click handler instead of failing.
        if (null != clickListener) {
            item.setOnClickListener(clickListener);
        }

        GradientDrawableUtils.setBackgroundColor(item, Color.WHITE, 5);
    }

    public void set(AreaGoodsListBean bean, int position) {

        GlideImageUtil.loadImageCrop(icon, bean.getImg_info(),
                5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());
        subTxt.setText(bean.getDesc1());

        price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
        // The strike-through is applied again on every bind, so a recycled row keeps it for the
        // sale price.
        price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        String isBeike =  bean.getIs_give_beike();
        float vipPrice = bean.getVip_price();
        int nBieke = bean.getBeike_credit();
        int gBeike = bean.getGive_beike();
        // convertPrice merges the give flag, member price and both credit values into one display
        // string, taking gBeike before nBieke in its parameter order.
        String str = StringUtil.convertPrice(isBeike, vipPrice, gBeike, nBieke);
        price.setText(str);

        submit.setText("去抢购");
        GradientDrawableUtils.setBackgroundColor(submit,
                BApplication.getInstance().getResources().getColor(R.color.colorAppTheme), 5);

        String discount = StringUtil.getPriceDiscount(bean.getSale_price(), bean.getVip_price());
        // An empty discount hides the label and a non-empty one shows it again, so a recycled row
        // never keeps a stale label.
        if (TextUtils.isEmpty(discount)) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setTextContent(discount);
        }

        // Tagging the row with its position lets a click handler that receives this view tell
        // which item was tapped.
        item.setTag(position);

    }
}
