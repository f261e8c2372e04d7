/*
 * Shows collected goods rows in a RecyclerView and routes taps to a Callback. Each bean supplies
 * its own view type: NB_ITEM_VIEW_TYPE_GOODS gets a CollectGoodsHolder, and any other value gets
 * the base class's holder. Binding hands the holder its bean and position, and the holder tags the
 * row with that position. onClickEvent then uses the tag to find the bean in mAppList and passes
 * four of its fields to selectorItemGoods.
 */
package com.brinelia.mth.activity.collect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.collect.adapter.holder.CollectGoodsHolder;
import com.brinelia.mth.activity.collect.model.bean.CollectGoodsBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class CollectGoodsAdapter extends BaseRecyclerClickViewAdapter<CollectGoodsBean> {

    /**
     * Has the same value as the goods type in AttentionStoreAdapter, and each adapter checks only
     * its own constant.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS   = 0x10;
    /**
     * May be null, in which case row taps are ignored and the holder's cancel button does nothing.
     */
    private Callback callback;

    public CollectGoodsAdapter(Context c, ArrayList<CollectGoodsBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        if(callback == null)return;

        if (v.getId() == R.id.item_collect_goods) {
            // This is the position CollectGoodsHolder.set stored under the same id when the row
            // was last bound.
            int pos = (Integer) v.getTag(R.id.item_collect_goods);
            // Guards against a stale tag after the list shrank, for example a tag of 3 when only 3
            // items remain.
            if (pos < mAppList.size()) {
                CollectGoodsBean bean = mAppList.get(pos);
                // Passes the goods id, favorites type, is_give_beike and label promotion in the
                // order the Callback declares them.
                callback.selectorItemGoods(bean.getGoods_id(), bean.getFavorites_type(), bean.getIs_give_beike(),bean.getLabel_promotion());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                // The holder gets the callback so that its cancel button can call cancelCollect
                // without going through this adapter.
                return new CollectGoodsHolder(mContext, mInflater, parent, clickListenerMonitor, callback);
            }
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same per-bean type that picked the holder, which keeps the cast to
        // CollectGoodsHolder valid.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                CollectGoodsHolder collectGoodsHolder = (CollectGoodsHolder) holder;
                collectGoodsHolder.set(mAppList.get(position), position);
                break;
            }
            default: {
                break;
            }
        }
        // The base class binding always runs last, whatever the view type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Position must be a valid index into mAppList.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {
        void cancelCollect(String goods_id);
        void selectorItemGoods(String goods_id, String favorites_type, String is_give_beike,String label_promotion);
    }

}
