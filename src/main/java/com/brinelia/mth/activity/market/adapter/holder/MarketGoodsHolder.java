/*
 * Binds one goods tile. The constructor attaches the shared click listener to the item layout.
 * set(...) fills picture, title, price, store and distance from the bean, then stores the adapter
 * position as the item's tag for the listener to read.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;

public class MarketGoodsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_market_goods_list_item)
    protected RelativeLayout item;
    @BindView(R.id.item_market_goods_list_img)
    protected ImageView img;
    @BindView(R.id.item_market_goods_list_name)
    protected TextView title;
    @BindView(R.id.item_market_goods_list_price)
    protected TextView price;
    @BindView(R.id.item_market_goods_store_img)
    protected ImageView imgStoreHead;
    @BindView(R.id.item_market_goods_store_name)
    protected TextView txtStoreName;
    @BindView(R.id.item_market_goods_location)
    protected TextView location;

    public MarketGoodsHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_goods_list, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(BeekeMarketBean bean, int position) {
        title.setText(bean.getTitle());
        // Only the first picture is shown. With no pictures the image is not reloaded, so a
        // recycled view keeps its previous picture.
        if (bean.getPicInfo() != null && bean.getPicInfo().length > 0) {
            GlideImageUtil.loadImageCrop(img, bean.getPicInfo()[0], 5, R.color.image_bg, R.color.image_bg);
        }
        GlideImageUtil.loadHeadImg(imgStoreHead, bean.getStore_head_pic_path(), R.drawable.store_head, 0xff999999);
        // Vip price and beike credit are combined into one styled price text, with space_size_17
        // and space_size_14 passed alongside them.
        price.setText(StringUtil.setHumpPrice(bean.getVip_price(), R.dimen.space_size_17, bean.getBeike_credit(), R.dimen.space_size_14));

        txtStoreName.setText(bean.getStores_name());

        // A zero or negative distance hides the label with GONE, so it takes no room in the row.
        if (bean.getDistance() > 0) {
            location.setText(LocationUtils.getDistanceText(bean.getDistance()));
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }
        item.setTag(position);
    }
}
