/*
 * Holds the fixed category row of the mall home list. It inflates the layout, binds its five
 * category containers through ButterKnife and gives all five the same click listener. It has no
 * bind method, so the row's content comes only from the layout.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;

public class MallClassifyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_goods_classify_lay1)
    protected LinearLayout item1;
    @BindView(R.id.item_mall_goods_classify_lay2)
    protected LinearLayout item2;
    @BindView(R.id.item_mall_goods_classify_lay3)
    protected LinearLayout item3;
    @BindView(R.id.item_mall_goods_classify_lay4)
    protected LinearLayout item4;
    @BindView(R.id.item_mall_goods_classify_lay5)
    protected LinearLayout item5;


    private Context mContext;

    public MallClassifyHolder(Context context, LayoutInflater  liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_mall_goods_classify, parent, false));
        ButterKnife.bind(this, itemView);

        mContext = context;

        // All five share one listener, which must tell them apart by the clicked view's id. With a
        // null listener none of them responds to taps.
        if (clickListener != null) {
            item1.setOnClickListener(clickListener);
            item2.setOnClickListener(clickListener);
            item3.setOnClickListener(clickListener);
            item4.setOnClickListener(clickListener);
            item5.setOnClickListener(clickListener);
        }


    }
}
