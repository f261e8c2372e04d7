/*
 * RecyclerView adapter for store search results in which each bean reports its own view type.
 * Items of type STORE_SEARCH_RESULT_LIST get a StoreSearchHolder, and all other types go to the
 * base adapter. A click on a row with id item_history_layout reads the row's position from its tag
 * and calls Callback.gotoStoreHome with that store's name and id.
 */
package com.brinelia.mth.activity.search.store;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.search.StoreSearchHolder;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class StoreSearchAdapter extends BaseRecyclerClickViewAdapter<StoreHistoryBean> {

    /**
     * The byte 0x11 (17) is widened to int in the switch and comparison, so a bean's
     * getItemViewType must return 17 to get this holder.
     */
    public static final byte STORE_SEARCH_RESULT_LIST = 0x11;
    private Callback callBack;

    public StoreSearchAdapter(Context c, ArrayList<StoreHistoryBean> appList,Callback callback) {
        super(c, appList);
        this.callBack = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case STORE_SEARCH_RESULT_LIST:
                return new StoreSearchHolder(mInflater, parent,clickListenerMonitor);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, then the result holder receives its bean and position.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == STORE_SEARCH_RESULT_LIST) {
            ((StoreSearchHolder) holder).set(mAppList.get(position), position);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.item_history_layout://跳转店铺主页
                // The tag must hold an Integer position; unboxing a null tag throws.
                int key = (int) v.getTag();
                callBack.gotoStoreHome(mAppList.get(key).getStoresName(),mAppList.get(key).getStoresId());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback{
        public void gotoStoreHome(String storesName,String storesId);
    }
}
