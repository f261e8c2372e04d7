/*
 * Shows one line of title text in one of two row layouts. The two-argument constructor inflates
 * the store-name layout, and the three-argument one inflates the title layout. Either way, set
 * writes the bean's title into the TextView found in that layout.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;

public class StoreHomeStoreNameHolder extends RecyclerView.ViewHolder{

    private TextView txt;

    public StoreHomeStoreNameHolder(LayoutInflater liFlater, ViewGroup parent) {
        super(liFlater.inflate(R.layout.item_store_home_store_name, parent, false));
        txt = (TextView) itemView.findViewById(R.id.item_store_home_name_txt);
    }

    /**
     * Only the extra argument selects this layout; the value of type is never read.
     */
    public StoreHomeStoreNameHolder(LayoutInflater liFlater, ViewGroup parent, int type){
        super(liFlater.inflate(R.layout.item_store_home_title, parent, false));
        txt = (TextView) itemView.findViewById(R.id.item_store_home_title_txt);
    }

    public void set(AreaGoodsListBean bean){
        txt.setText(bean.getTitle());
        // Visibility is set on every bind, so the text shows even if the view was hidden before.
        txt.setVisibility(View.VISIBLE);
    }

}
