/*
 * Hosts a horizontally scrolling list of goods inside one row of the market list. The constructor
 * binds the inner HorizontalRecyclerView, gives it a horizontal LinearLayoutManager, and attaches
 * a StreetItemGoodsHorAdapter that starts with no data. setData later parses the bean's title text
 * as a JSON array and hands it to that adapter, together with the bean's label.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.BeekeMarketAdapter;
import com.brinelia.mth.activity.market.adapter.StreetItemGoodsHorAdapter;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.v2.resouselib.view.HorizontalRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class MarketHorizontalViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mall_home_horizontal_item)
    protected HorizontalRecyclerView hrecyclerView;

    private LinearLayoutManager linearLayout;

    /**
     * Created once per holder and reused by every setData call, so rebinding only swaps its list.
     */
    private StreetItemGoodsHorAdapter mallItemGoodsHorAdapter;

    public MarketHorizontalViewHolder(Context c, LayoutInflater liFlater, ViewGroup parent,
                                      BeekeMarketAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_mall_home_horizontal, parent, false));
        ButterKnife.bind(this, itemView);

        linearLayout = new LinearLayoutManager(c);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrecyclerView.setLayoutManager(linearLayout);

        // The BeekeMarketAdapter callback is passed on to the inner adapter, and null is its
        // initial list.
        mallItemGoodsHorAdapter = new StreetItemGoodsHorAdapter(c, null, callback);
        hrecyclerView.setAdapter(mallItemGoodsHorAdapter);
    }

    public void setData(BeekeMarketBean bean) {
        // If the title is not valid JSON array text, the exception is printed and the adapter
        // keeps its previous list, because setAppList and the refresh are both skipped.
        try {
            mallItemGoodsHorAdapter.setAppList(new JSONArray(bean.getTitle()), bean.getLabel());
            mallItemGoodsHorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
