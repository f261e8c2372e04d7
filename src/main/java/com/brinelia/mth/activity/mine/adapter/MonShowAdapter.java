/*
 * RecyclerView adapter for a list of MonShowBean items. Only items whose view type is
 * NB_ITEM_VIEW_TYPE_GOODS get a MonShowHolder, and every other type goes to the base adapter. Row
 * clicks arrive through the base class's shared listener. The row's position is read from the tag
 * that MonShowHolder.set stores, and the item's goods id is passed to Callback.selectorItem.
 * isSelf decides in each holder whether the share area is shown.
 */
package com.brinelia.mth.activity.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class MonShowAdapter extends BaseRecyclerClickViewAdapter<MonShowBean> {
	/**
	 * Each bean chooses its own view type, and this value 0x10 marks a goods row.
	 */
	public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;
	private boolean isSelf = true;
	private Callback callback;
	public interface Callback {
		void selectorItem(String id);
		void shareGoods(MonShowBean bean);

	}

	public MonShowAdapter(Context c, ArrayList<MonShowBean> appList,Callback callback,boolean self) {
		super(c, appList);
		this.isSelf = self;
		this.callback = callback;
	}

	@Override
	protected void onClickEvent(View v) {
		// With no callback, row clicks and share clicks do nothing.
		if(callback == null){
			return;
		}
		switch (v.getId()) {
			case R.id.item_mon_show_list:
				int pos = (int) v.getTag(R.id.item_mon_show_list);
				// Guards against a stale tag whose position is no longer in the list.
				if (pos < mAppList.size()) {
					MonShowBean bean = mAppList.get(pos);
					callback.selectorItem(bean.getGoods_id());
				}
				break;
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		switch (viewType) {
			case NB_ITEM_VIEW_TYPE_GOODS:
				return new MonShowHolder(mContext, mInflater,parent,clickListenerMonitor,callback);
		}
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Goods rows are filled here, and the base class's onBindViewHolder still runs afterwards
		// for every row.
		switch (getItemViewType(position)) {
			case NB_ITEM_VIEW_TYPE_GOODS:
				((MonShowHolder) holder).set(mAppList.get(position), position,isSelf);
				break;
		}
		super.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemViewType(int position) {
		return mAppList.get(position).getItemViewType();
	}
}
