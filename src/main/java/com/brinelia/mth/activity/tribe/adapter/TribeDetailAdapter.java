/*
 * Lists goods for a tribe detail screen, using the same row holder and callback type as
 * TribeListAdapter. Beans of view type 0x10 get a BkTribeListHolder bound with setTribeDetail, and
 * other types go to the base adapter. Taps on a goods row arrive in onClickEvent, which turns the
 * row's stored position into the goods id and self-goods flag passed to selectorItemGoods. Taps on
 * the seller area are handled inside the holder.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.BkTribeListHolder;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class TribeDetailAdapter extends BaseRecyclerClickViewAdapter<TribeDetailBean> {
    /**
     * Shared with every holder this adapter creates; when null, onClickEvent ignores taps and the
     * holder's seller-area click does nothing.
     */
    TribeListAdapter.Callback callback;

    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    public TribeDetailAdapter(Context context, ArrayList<TribeDetailBean> appList, TribeListAdapter.Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View view) {
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_tribe_goods_list:
                // The position is written by BkTribeListHolder.setTribeDetail; positions at or
                // past the current list size are skipped.
                int position = (int) view.getTag(R.id.item_tribe_goods_list);
                if (position < mAppList.size()) {
                    TribeDetailBean bean = mAppList.get(position);
                    callback.selectorItemGoods(bean.getGoods_id(),bean.getIs_self_goods());
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                return new BkTribeListHolder(mContext, mInflater, parent, clickListenerMonitor,callback);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the bean's own type again, so the cast only runs for rows that
        // onCreateViewHolder built as BkTribeListHolder.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                final BkTribeListHolder goods = (BkTribeListHolder) holder;
                goods.setTribeDetail(mAppList.get(position),position);
                break;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }
}
