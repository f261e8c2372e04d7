/*
 * Fills a compact goods cell of item_mall_goods_half2 (image, title, price and old price), either
 * from a MallGoodsListBean or from a raw JSONObject. For the JSON path, the price layout is picked
 * by a string resource id. Both bind paths store the adapter position as the clickable item's
 * plain tag, not as a keyed tag.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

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
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.StringUtil;

import org.json.JSONObject;

public class GoodsHoriHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_mall_goods_half2_item)
    protected RelativeLayout item;
    @BindView(R.id.item_mall_goods_half2_img)
    protected ImageView img;
    @BindView(R.id.item_mall_goods_half2_title)
    protected TextView title;
    @BindView(R.id.item_mall_goods_half2_price)
    protected TextView price;
    @BindView(R.id.item_mall_goods_half2_price_old)
    protected TextView priceOld;

    public GoodsHoriHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_mall_goods_half2, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(MallGoodsListBean bean, int position) {
        GlideImageUtil.loadImage(img, bean.getUrl());
        title.setText(bean.getGoods_title());
        // The price is shown in its raw string form, while the old price goes through
        // StringUtil.getPrice.
        price.setText(bean.getGoods_price() + "");
        priceOld.setText(StringUtil.getPrice(bean.getMarket_price()));
        item.setTag(position);
    }

    /**
     * Only keys present in the object are applied. An absent image or title leaves what the
     * recycled row showed before, and absent numbers count as 0.
     */
    public void set(JSONObject object, int position, int type) {
        if (object == null || TextUtils.isEmpty(object.toString())) {
            return;
        }
        if (object.has("img_url")) {
            GlideImageUtil.loadImage(img, object.optString("img_url"));
        }
        if (object.has("goods_title")) {
            title.setText(object.optString("goods_title"));
        }
        float nfPrice = 0, nfMarketPrice = 0;
        int niBeike = 0;
        float nfHongbao = 0;
        if (object.has("goods_price")) {
            nfPrice = (float) object.optDouble("goods_price");
        }
        if (object.has("market_price")) {
            nfMarketPrice = (float) object.optDouble("market_price");
        }
        if (object.has("goods_beike")) {
            niBeike = object.optInt("goods_beike");
        }
        if (object.has("goods_hongbao")) {
            nfHongbao = (float) object.optDouble("goods_hongbao");
        }

        // type holds a string resource id and is compared against R.string values, not text. For
        // the mall and streets types, price 12.5 with 3 beike gives getPrice(12.5) + "+3礼券", and
        // both at 0 shows the load-failure text. Any other type leaves both price views unchanged.
        if (type == R.string.classify_mall || type == R.string.classify_streets) {
            priceOld.setText("非会员价：" + StringUtil.getPrice(nfMarketPrice));
            if (nfPrice != 0 && niBeike != 0) {
                price.setText(StringUtil.getPrice(nfPrice) + "+" + niBeike + "礼券");
            } else if (nfPrice != 0) {
                price.setText(StringUtil.getPrice(nfPrice));
            } else if (niBeike != 0) {
                price.setText(niBeike + "礼券");
            } else {
                price.setText("加载失败");
            }
        } else if (type == R.string.classify_redpaper) {
            price.setText(StringUtil.getPrice(nfHongbao));
            // 不显示原价
            priceOld.setText("");
        }
        // The tag is set even when no price branch matched, so the listener can always read the
        // position.
        item.setTag(position);
    }
}
