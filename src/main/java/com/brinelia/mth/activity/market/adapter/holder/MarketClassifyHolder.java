/*
 * Binds a row of four category tiles, each an icon inside a clickable layout. The constructor
 * hands one shared click listener to all four layouts. set(...) matches each icon entry of the
 * bean to a tile by its image-location key and loads that picture.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.utils.GlideImageUtil;

import java.util.ArrayList;

public class MarketClassifyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_market_goods_classify_lay1)
    protected LinearLayout item1;
    @BindView(R.id.item_market_goods_classify_lay2)
    protected LinearLayout item2;
    @BindView(R.id.item_market_goods_classify_lay3)
    protected LinearLayout item3;
    @BindView(R.id.item_market_goods_classify_lay4)
    protected LinearLayout item4;

    @BindView(R.id.item_market_goods_classify_img1)
    protected ImageView img1;
    @BindView(R.id.item_market_goods_classify_img2)
    protected ImageView img2;
    @BindView(R.id.item_market_goods_classify_img3)
    protected ImageView img3;
    @BindView(R.id.item_market_goods_classify_img4)
    protected ImageView img4;

    public MarketClassifyHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_classify, parent, false));
        ButterKnife.bind(this, itemView);
        // With a null listener the tiles are not clickable. No tag is set, so the shared listener
        // must tell the tiles apart by the clicked view itself.
        if (clickListener != null) {
            item1.setOnClickListener(clickListener);
            item2.setOnClickListener(clickListener);
            item3.setOnClickListener(clickListener);
            item4.setOnClickListener(clickListener);
        }
    }

    public void set(MarketTabBean bean) {
        ArrayList<MarketTabBean.ShowBgOrIcon> list = bean.getIconList();
        // A null or empty icon list returns early, leaving whatever images a recycled holder
        // showed before.
        if (list == null || list.size() == 0) {
            return;
        }
        // Entries are matched by exact key, in list order, and an unknown key is ignored. A tile
        // with no matching entry keeps its current image. For a duplicate key, the later entry's
        // load is requested last.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals("merchants", list.get(i).getImgLocation())) {
                GlideImageUtil.loadImage(img1, list.get(i).getPicInfo(), android.R.color.white, android.R.color.white);
            }
            if (TextUtils.equals("hometownAceGoods", list.get(i).getImgLocation())) {
                GlideImageUtil.loadImage(img2, list.get(i).getPicInfo(), android.R.color.white, android.R.color.white);
            }
            if (TextUtils.equals("exchange", list.get(i).getImgLocation())) {
                GlideImageUtil.loadImage(img3, list.get(i).getPicInfo(), android.R.color.white, android.R.color.white);
            }
            if (TextUtils.equals("beikeTribeGoods", list.get(i).getImgLocation())) {
                GlideImageUtil.loadImage(img4, list.get(i).getPicInfo(), android.R.color.white, android.R.color.white);
            }
        }
    }
}
