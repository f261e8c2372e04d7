/*
 * Fills one goods card in a RecyclerView with an image, a title, a description, a struck-through
 * tag price and a selling price. set sends each bean down one of two paths. Beans whose goods
 * source is streetEveryRob, or whose data source is products, go to showStreet; all others go to
 * showStore. The two paths fill the image, text and old-price views the same way and differ only
 * in how the selling price is built. Both store the adapter position in the card's tag, where a
 * click listener can read it.
 */
package com.brinelia.mth.activity.market.adapter.holder;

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
import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.MoneyMath;
import com.brinelia.mth.utils.StringUtil;

public class StreetsGoodsHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.item_goods_streets_item)
    protected RelativeLayout item;

    @BindView(R.id.item_goods_streets_img)
    protected ImageView icon;

    @BindView(R.id.item_goods_streets_name)
    protected TextView title;

    @BindView(R.id.item_goods_streets_stock)
    protected TextView subTxt;

    @BindView(R.id.item_goods_streets_price)
    protected TextView price;

    @BindView(R.id.item_goods_streets_price2)
    protected TextView price2;

    public StreetsGoodsHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_good_streets, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null){
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item, 0xFFFFFFFF, 5);
    }

    /**
     * goods_source is checked first, so streetEveryRob takes the street path whatever dataSources
     * holds. TextUtils.equals is null-safe, so a bean with both values null ends up in showStore.
     */
    public void set(StoreGoodsBean bean, int position){
        //判断商品属性
        if (TextUtils.equals(bean.getGoods_source(),"streetEveryRob") || TextUtils.equals(bean.getGoods_source(),"streetEveryRob")){//街上的商品
            showStreet(bean, position);
        }else {//该条数据是店铺商品
            if (TextUtils.equals(bean.getDataSources(),"products")){
                showStreet(bean, position);
            }else{
                showStore(bean, position);
            }
        }
    }

    /**
     * 显示店铺商品
     */
    private void showStore(StoreGoodsBean bean, int position){
        GlideImageUtil.loadImageCrop(icon, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());
        subTxt.setText(bean.getDesc1());
        String show_price = bean.getSale_price();// 门店标签价（吊牌价）
        String sell_price = bean.getVip_price(); //商品价格
        // The old price shows only when both prices are non-empty and MoneyMath.gt reports the tag
        // price as greater. In every other case the view is blanked, so a recycled card never
        // keeps an earlier item's price.
        if (!TextUtils.isEmpty(show_price) && !TextUtils.isEmpty(sell_price)){
            //比较大小
            if (MoneyMath.gt(show_price, sell_price)){
                price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
                // setFlags replaces the paint's whole flag set with strike-through alone; it does
                // not add to the flags already set.
                price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                price2.setText("");
            }
        }else{
            price2.setText("");
        }
        String isBeike = bean.getIs_give_beike();//是否返减贝壳
        String vipPrice = bean.getVip_price();//会员价
        int nBieke = bean.getBeike_credit();//赠送贝壳数
        int gBeike = bean.getGive_beike();//赠送贝壳系数(百分之...)

        // parseFloat throws if the VIP price is not numeric; an empty VIP price leaves the price
        // blank, as the empty check above does for the tag price.
        String str = TextUtils.isEmpty(vipPrice) ? "" : StringUtil.convertPrice(isBeike, Float.parseFloat(vipPrice), gBeike, nBieke);
        price.setText(str);

        // The tag holds the adapter position, so the listener attached in the constructor can tell
        // which item was tapped.
        item.setTag(position);
    }

    /**
     * 显示街上的商品
     */
    private void showStreet(StoreGoodsBean bean, int position){
        GlideImageUtil.loadImageCrop(icon, bean.getPic_info_url(), 5, R.color.image_bg, R.color.image_bg);
        title.setText(bean.getTitle());
        subTxt.setText(bean.getDesc1());
        String show_price = bean.getSale_price();// 门店标签价（吊牌价）
        String sell_price = bean.getVip_price(); //商品价格
        if (!TextUtils.isEmpty(show_price) && !TextUtils.isEmpty(sell_price)){
            //比较大小
            if (MoneyMath.gt(show_price, sell_price)){
                price2.setText(StringUtil.getSmallPrice(bean.getSale_price()));
                price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                price2.setText("");
            }
        }else{
            price2.setText("");
        }

        // Throws like the store branch if the VIP price is not numeric; an empty one leaves the price blank.
        if (TextUtils.isEmpty(bean.getVip_price())){
            price.setText("");
        }else{
            float vPrice = Float.parseFloat(bean.getVip_price());
            int vIntegral = bean.getBeike_credit();
            // Unlike the store path, this path ignores is_give_beike and give_beike. It passes
            // only the VIP price, beike_credit and two dimension resources to setHumpPrice.
            price.setText(StringUtil.setHumpPrice(vPrice, R.dimen.space_size_15, vIntegral, R.dimen.space_size_13));
        }

        // The tag is set here for the same reason as in showStore.
        item.setTag(position);
    }
}
