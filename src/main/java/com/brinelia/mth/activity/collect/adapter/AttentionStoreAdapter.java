/*
 * Shows a list of store entries in a RecyclerView, lets each bean choose its own row type, and
 * sends row taps and cancel taps to a Callback. onBindViewHolder hands each AttentionStoreHolder
 * its bean and position, and the holder stores that position as a tag on the row view.
 * onClickEvent reads the tag back to find the bean in mAppList and passes its stores_id to
 * selectorItemStore.
 */
package com.brinelia.mth.activity.collect.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.collect.adapter.holder.AttentionStoreHolder;
import com.brinelia.mth.activity.collect.model.bean.AttentionStoreBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class AttentionStoreAdapter extends BaseRecyclerClickViewAdapter<AttentionStoreBean> {

    /**
     * Beans must return this value from getItemViewType to get an AttentionStoreHolder row, and
     * any other value falls through to the base class's holder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS   = 0x10;
    /**
     * May be null, in which case row taps are dropped here and the holder's cancel button does
     * nothing.
     */
    private Callback callback;

    public AttentionStoreAdapter(Context c, ArrayList<AttentionStoreBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        if(callback == null)return;

        if (v.getId() == R.id.item_attention_store) {
            // The position was stored under this same id by AttentionStoreHolder.set, so it is the
            // row's position at its last bind.
            int pos = (Integer) v.getTag(R.id.item_attention_store);
            // Skips a position that is no longer in the list, for example a tag of 5 when mAppList
            // now holds 5 items.
            if (pos < mAppList.size()) {
                AttentionStoreBean bean = mAppList.get(pos);
                callback.selectorItemStore(bean.getStores_id());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                // The callback goes to the holder as well, so its cancel button can call
                // cancelAttention directly.
                return new AttentionStoreHolder(mContext, mInflater, parent, clickListenerMonitor, callback);
            }
            default: {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the same value onCreateViewHolder used, so the cast below matches the holder
        // that was created for this type.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS: {
                AttentionStoreHolder attentionStoreHolder = (AttentionStoreHolder) holder;
                attentionStoreHolder.set(mAppList.get(position), position);
                break;
            }
            default: {
                break;
            }
        }
        // The base class binding runs after the row has its data, for every view type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    /**
     * cancelAttention is called from a row's cancel button and selectorItemStore from a tap on the
     * whole row, and both receive the bean's stores_id.
     */
    public interface Callback {
        void cancelAttention(String stores_id);
        void selectorItemStore(String stores_id);
    }

}
