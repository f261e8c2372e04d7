/*
 * Shows the title and first description line of an AreaGoodsListBean as a header row.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;

public class AreaTopTxtHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_area_top_txt)
    protected TextView txt;
    @BindView(R.id.item_area_top_sub_txt)
    protected TextView subTxt;

    public AreaTopTxtHolder(LayoutInflater liFlater, ViewGroup parent) {
        super(liFlater.inflate(R.layout.item_area_top, parent, false));
        ButterKnife.bind(this,itemView);
    }

    /**
     * Nothing is cached, so each bind fully replaces both texts, null values included.
     */
    public void set(AreaGoodsListBean bean){
        txt.setText(bean.getTitle());
        subTxt.setText(bean.getDesc1());
    }

}
