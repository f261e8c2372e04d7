/*
 * Inflates and fills one product row of a RecyclerView list. The constructor binds the child views
 * through ButterKnife, attaches the shared click listener to the row container and gives it a
 * white background with corner value 5. setMallHome then copies the image, title, description and
 * prices from a MallGoodsListBean. The row position is stored as a tag so the shared listener can
 * tell which row was tapped.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class HomeGoodsListHolder extends RecyclerView.ViewHolder {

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


    public HomeGoodsListHolder(Context context, LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_home_goods_list, parent, false));
        ButterKnife.bind(this, itemView);

        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
        GradientDrawableUtils.setBackgroundColor(item,Color.WHITE,5);
    }

    public void setMallHome(MallGoodsListBean bean,int position) {
        Log.e("9999", String.valueOf(bean.getUrl()));
        GlideImageUtil.loadImageCrop(img, bean.getUrl(), 5, R.color.image_bg,R.color.image_bg);
        txtSubTitle.setText(bean.getGoods_desc());
        title.setText(bean.getGoods_title());
        // The struck-through second price appears only when the market price is positive.
        // Otherwise it is set to GONE so it takes no space, which also hides it on a recycled row
        // that showed it before.
        if (bean.getMarket_price() > 0){
            price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            price2.setText(StringUtil.getSmallPrice(bean.getMarket_price2()));
            price2.setVisibility(View.VISIBLE);
        } else {
            price2.setVisibility(View.GONE);
        }

        String isBeiKe = bean.getIs_give_beike();
        int give_beike = bean.getGive_beike();
        int niBeike = bean.getGoods_beike();
        float good_price = bean.getGoods_price();
        // StringUtil.convertPriceSize builds the main price from the give flag and the three
        // amount values. It returns a Spannable so parts of the text can be styled differently.
        Spannable priceSpan = StringUtil.convertPriceSize(isBeiKe,good_price,give_beike,niBeike);
        price.setText(priceSpan);
        // The key is the row container's own id, so the click listener reads the position back
        // with getTag(R.id.item_home_list_item) on the clicked view.
        item.setTag(R.id.item_home_list_item, position);
    }
}
