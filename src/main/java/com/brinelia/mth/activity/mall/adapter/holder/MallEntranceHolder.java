/*
 * Backs two row kinds with one holder class, chosen by the constructor. The three-argument form
 * inflates an image entrance row bound through ButterKnife and filled by setAd. The two-argument
 * form inflates a title row, finds its text view directly and is filled by setTitle.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.utils.GlideImageUtil;

public class MallEntranceHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_entrance_img)
    protected ImageView img;
    private TextView txt;

    public MallEntranceHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_mall_entrance, parent, false));
        ButterKnife.bind(this, itemView);
        if (clickListener != null) {
            img.setOnClickListener(clickListener);
        }
    }

    public void setAd(MallGoodsListBean bean,int position) {
        GlideImageUtil.loadImageGIF(img, bean.getUrl());
        // The position tag lets the shared click listener find the tapped entrance row.
        img.setTag(R.id.item_mall_entrance_img, position);
    }
    /**
     * In this form img stays null, and in the other form txt stays null, so each setter works only
     * after its matching constructor.
     */
    public MallEntranceHolder(LayoutInflater liFlater, ViewGroup parent) {
        super(liFlater.inflate(R.layout.item_mall_entrance_title, parent, false));
        txt = itemView.findViewById(R.id.item_mall_entrance_title_txt);
    }

    public void setTitle(MallGoodsListBean bean,int position) {
        txt.setText(bean.getGoods_title());
    }
}
