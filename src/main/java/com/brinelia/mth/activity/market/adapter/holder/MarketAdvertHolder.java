/*
 * Shows one advert image from a MarketTabBean. A tap sends the user to an upgrade class or a web
 * page, depending on the advert's jump type.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.utils.GlideImageUtil;

public class MarketAdvertHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_market_advert_img)
    protected ImageView img;
    private IBeekeStreetGoodsCallback callback;

    public MarketAdvertHolder(LayoutInflater liFlater, ViewGroup parent, IBeekeStreetGoodsCallback callback) {
        super(liFlater.inflate(R.layout.item_market_advert, parent, false));
        ButterKnife.bind(this,itemView);
        this.callback = callback;
    }

    public void set(MarketTabBean bean) {
        // A bean with no advert returns before any image or listener is set.
        if (bean.getShowAdvert() == null) return;
        // Only the first picture URL is loaded. A null or empty list skips loading but still
        // installs the listener.
        if (bean.getShowAdvert().getPic_info_url() != null && bean.getShowAdvert().getPic_info_url().size() > 0)
            GlideImageUtil.loadImage(img, bean.getShowAdvert().getPic_info_url().get(0), android.R.color.white, android.R.color.white);

        // Each bind replaces the listener. The new listener reads the advert from the captured
        // bean when tapped.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types are compared exactly, so any other value, including null, makes the tap do
                // nothing.
                if (TextUtils.equals("BeikeMonUpgrade", bean.getShowAdvert().getJump_type())) {
                    callback.gotoMallClass("BeikeMonUpgrade");
                } else if (TextUtils.equals("H5", bean.getShowAdvert().getJump_type())) {
                    callback.gotoWeb(bean.getShowAdvert().getLink_path());
                }
            }
        });
    }


}
