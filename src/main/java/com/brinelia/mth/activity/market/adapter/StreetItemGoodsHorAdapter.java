/*
 * Shows a JSONArray of goods as a RecyclerView list, binding each JSON object with a shared label
 * through MarketItemGoodsHorHolder2. One click monitor is created in the constructor and handed to
 * every holder. Clicks go through it, which maps the view id and tags back to a goods id or an
 * area tag and forwards that to the callback.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.holder.MarketItemGoodsHorHolder2;
import com.brinelia.mth.utils.NoDoubleClickListener;

import org.json.JSONArray;

public class StreetItemGoodsHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Context mContext;
	protected LayoutInflater mInflater;
	protected JSONArray mAppList;

	private ClickListenerMonitor clickListenerMonitor;
	private BeekeMarketAdapter.Callback callback;
	private String label;
	
	public StreetItemGoodsHorAdapter(Context c, JSONArray appList, BeekeMarketAdapter.Callback callback) {
		mContext = c;
		mAppList = appList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.callback = callback;

		clickListenerMonitor = new ClickListenerMonitor();
	}

	/**
	 * Only swaps the fields. The list shows the new data once the adapter is notified.
	 */
	public void setAppList(JSONArray mAppList, String label) {
		this.mAppList = mAppList;
		this.label = label;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new MarketItemGoodsHorHolder2(mInflater, parent, clickListenerMonitor);
	}

	@Override
	public int getItemViewType(int position) {
		// Each position reports its own view type, so a holder is never recycled into another
		// position.
		return position;
	}

	@Override
	public int getItemCount() {
		return mAppList.length();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((MarketItemGoodsHorHolder2)holder).set(label, mAppList.optJSONObject(position), position);
	}

	private class ClickListenerMonitor extends NoDoubleClickListener {
		@Override
		protected void onNoDoubleClick(View v) {
			if(callback==null)
				return;
			switch (v.getId()) {
				case R.id.item_market_goods_hor2_item:
					// The goods row carries its position as an int tag. The bounds and goods_id
					// checks drop taps on positions outside the current array or on objects
					// without an id.
					int pos = (int)v.getTag();
					if (pos<mAppList.length() && mAppList.optJSONObject(pos).has("goods_id"))
						callback.gotoGoodsDetailsActivity(mAppList.optJSONObject(pos).optString("goods_id"));
					break;
				case R.id.item_market_hor_ad_item:
					// The ad item keeps its target under a tag keyed by its own id, read here as a
					// string.
					callback.gotoAreaGoodsListActivity(v.getTag(R.id.item_market_hor_ad_item).toString());
					break;
			}
		}
	}
	
}
