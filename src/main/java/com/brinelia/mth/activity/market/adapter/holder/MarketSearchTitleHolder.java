/*
 * A RecyclerView row holder for a search header that shows one location text. The constructor
 * inflates and binds the row once, and set copies the bean title into that text on each bind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;

public class MarketSearchTitleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_market_search_location)
    protected TextView txtLocation;
    @BindView(R.id.item_market_search_line1)
    protected View line1;
    @BindView(R.id.item_market_search_sales)
    protected TextView txtSales;

    public MarketSearchTitleHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_market_search_title, parent, false));
        ButterKnife.bind(this, itemView);

        // The sales text is hidden once here, and set never shows it, so it stays gone for the
        // holder's whole lifetime.
        txtSales.setVisibility(View.GONE);

        if (clickListener != null) {
            // Only the location text is clickable, not the whole row.
            this.txtLocation.setOnClickListener(clickListener);
        }
    }

    public void set(BeekeMarketBean item, int position) {
        String name = item.getTitle();
        this.txtLocation.setText(name);
        // The title is also stored as a tag keyed by the text view's own id, so a click hands over
        // the shown name; a null title is stored as null.
        this.txtLocation.setTag(R.id.item_market_search_location, name);
    }


}
