/*
 * Binds a titled section row of the market list that holds a horizontal strip of goods. setData
 * fills the title and subtitle and paints a top-to-bottom gradient chosen by the bean's label. It
 * then tags the title with that label and parses the bean's title text as a JSON array for the
 * inner StreetItemGoodsHorAdapter. That adapter was created empty in the constructor with the
 * given callback.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.BeekeMarketAdapter;
import com.brinelia.mth.activity.market.adapter.StreetItemGoodsHorAdapter;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.Util;
import com.v2.resouselib.view.HorizontalRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class MarketHorizontalViewHolder2 extends RecyclerView.ViewHolder {

    @BindView(R.id.item_bm_hor_item)
    protected RelativeLayout item;
    @BindView(R.id.item_bm_hor_recy)
    protected HorizontalRecyclerView hrecyclerView;
    @BindView(R.id.item_bm_hor_title)
    protected TextView txtTitle;
    @BindView(R.id.item_bm_hor_sub_title)
    protected TextView txtSubTitle;
    @BindView(R.id.item_bm_hor_txt_more)
    protected TextView txtMore;

    private LinearLayoutManager linearLayout;

    private StreetItemGoodsHorAdapter mallItemGoodsHorAdapter;

    public MarketHorizontalViewHolder2(Context c, LayoutInflater liFlater, ViewGroup parent,
                                       BeekeMarketAdapter.Callback callback, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_beeke_market_horizontal, parent, false));
        ButterKnife.bind(this, itemView);

        // Only the title view gets the listener. A null listener leaves it without a click handler
        // from this holder.
        if (clickListener != null) {
            txtTitle.setOnClickListener(clickListener);
        }

        linearLayout = new LinearLayoutManager(c);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrecyclerView.setLayoutManager(linearLayout);

        mallItemGoodsHorAdapter = new StreetItemGoodsHorAdapter(c, null, callback);
        hrecyclerView.setAdapter(mallItemGoodsHorAdapter);

        // Tints the 'more' text's drawables 0xFF666666 once here, since that does not depend on
        // the bound data.
        Util.setTextViewDrawableColor(txtMore, 0xFF666666);
    }

    public void setData(BeekeMarketBean bean) {
        // The subtitle is filled from getStore_head_pic_path and the heading from getStores_name.
        txtSubTitle.setText(bean.getStore_head_pic_path());
        txtTitle.setText(bean.getStores_name());

        // Label "11" gives a gradient from 0xFFFFE3EF down to white. Any other label, including
        // null, gives 0xFFD3ECFC down to white.
        if (TextUtils.equals(bean.getLabel(), "11")) {
            GradientDrawableUtils.setBackgroundColors(item, GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xFFFFE3EF, 0xFFFFFFFF}, 0);
        } else {
            GradientDrawableUtils.setBackgroundColors(item, GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0xFFD3ECFC, 0xFFFFFFFF}, 0);
        }

        // The label is stored under the title view's own id, so the title's click listener can
        // read which section was tapped.
        txtTitle.setTag(R.id.item_bm_hor_title, bean.getLabel());

        // The header is updated before parsing. With invalid JSON, the new title and background
        // still show while the strip keeps its old items.
        try {
            mallItemGoodsHorAdapter.setAppList(new JSONArray(bean.getTitle()), bean.getLabel());
            mallItemGoodsHorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
