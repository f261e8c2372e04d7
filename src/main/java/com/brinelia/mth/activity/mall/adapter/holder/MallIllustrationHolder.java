/*
 * RecyclerView row holder that inflates the illustration item layout, binds its LinearLayout
 * through ButterKnife, and lets the adapter recolour the whole row with set.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;

public class MallIllustrationHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_mall_illus_item)
    protected LinearLayout item;
    public MallIllustrationHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent only supplies layout params.
        super(inflater.inflate(R.layout.item_mall_home_illustration, parent, false));
        ButterKnife.bind(this, itemView);
    }
    /**
     * Expects a packed colour int, not a colour resource ID.
     */
    public void set(int color){
        item.setBackgroundColor(color);
    }

}
