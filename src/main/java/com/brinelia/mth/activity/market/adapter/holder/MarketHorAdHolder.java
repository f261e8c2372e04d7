/*
 * Shows one horizontal advert banner whose picture is chosen from the title string, and records
 * that title on the clickable card.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;

public class MarketHorAdHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.item_market_hor_ad_item)
    protected RelativeLayout item;
    @BindView(R.id.item_market_hor_ad_img)
    protected ImageView img;

    /**
     * ButterKnife binds the views before the listener is attached. A null listener leaves the card
     * with no click handler from this holder.
     */
    public MarketHorAdHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_hor_ad, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(String title, int position) {

        // TextUtils.equals accepts null, so a null title falls to the else branch and gets the
        // second image.
        if (TextUtils.equals(title, "11")) {
            GlideImageUtil.loadFilletImg(img, 5, GlideImageUtil.getImageUrl("ad_store_beeke02.webp"));
        } else {
            GlideImageUtil.loadFilletImg(img, 5, GlideImageUtil.getImageUrl("ad_store_half02.webp"));
        }

        // The title is stored under the card's own id as the key, so a shared listener can tell
        // which banner was tapped by reading that tag.
        item.setTag(R.id.item_market_hor_ad_item, title);
    }
}
