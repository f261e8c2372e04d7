/*
 * A RecyclerView row holder that shows a market section title, an optional divider, and an
 * optional store-name label with a trailing icon. The constructor inflates the row and binds its
 * views through ButterKnife once. After that, set fills them from a BeekeMarketBean each time the
 * row is bound.
 */
package com.brinelia.mth.activity.market.adapter.holder;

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
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;

public class MarketModeTitleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_market_goods_title_item)
    protected RelativeLayout item;
    @BindView(R.id.item_market_goods_title_line0)
    protected View line;
    @BindView(R.id.item_market_goods_title_txt)
    protected TextView title;

    @BindView(R.id.item_store_hor_ad_txt)
    protected TextView txt;
    @BindView(R.id.item_market_goods_title_ico_end)
    protected ImageView imgEnd;

    /**
     * The click listener is attached once to the whole row rather than on each bind; passing null
     * leaves the row with no listener.
     */
    public MarketModeTitleHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_goods_title, parent, false));
        ButterKnife.bind(this, itemView);

        if (clickListener != null) {
            this.item.setOnClickListener(clickListener);
        }
    }

    public void set(BeekeMarketBean item, int position) {
        this.title.setText(item.getTitle());
        // The divider shows only for a strictly positive distance; a distance of 0 or less hides
        // it and takes away its space.
        this.line.setVisibility(item.getDistance() > 0 ? View.VISIBLE : View.GONE);
        // Both branches set visibility and the tag, so a recycled row never keeps the label, icon
        // or goods id of an earlier bean; a null or empty store name stores an empty string as the
        // tag.
        if (!TextUtils.isEmpty(item.getStores_name())) {
            txt.setText(item.getStores_name());
            txt.setVisibility(View.VISIBLE);
            imgEnd.setVisibility(View.VISIBLE);
            this.item.setTag(R.id.item_market_goods_title_item, item.getGoods_id());
        } else {
            txt.setVisibility(View.GONE);
            imgEnd.setVisibility(View.GONE);
            this.item.setTag(R.id.item_market_goods_title_item, "");
        }
    }


}
