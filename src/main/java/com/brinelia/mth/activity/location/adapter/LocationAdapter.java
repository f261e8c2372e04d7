/*
 * Binds CitiesListBean entries to LocationHolder rows and turns a tap on a row's site view into a
 * selectCity callback carrying that entry. The adapter itself is passed to every holder it
 * creates, acting as their click listener.
 */
package com.brinelia.mth.activity.location.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.adapter.holder.LocationHolder;
import com.brinelia.mth.activity.location.model.bean.CitiesListBean;
import com.brinelia.mth.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 地址adapter
 */
public class LocationAdapter extends BaseRecyclerViewAdapter<CitiesListBean> implements View.OnClickListener {

    /**
     * May be null, in which case onClick ignores every click.
     */
    private Callback callback;

    public LocationAdapter(Context context, ArrayList<CitiesListBean> appList, Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocationHolder(mInflater, parent, this);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        ((LocationHolder) holder).set(mAppList.get(position), position);
        // The holder is filled before the base class binding runs.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_location_site:
                // The position is read from the Integer tag keyed by item_location_site. The entry
                // delivered is whatever mAppList holds at that index when the click happens.
                int pos = (Integer) v.getTag(R.id.item_location_site);
                callback.selectCity(mAppList.get(pos));
                break;
        }
    }

    public interface Callback {
        void selectCity(CitiesListBean bean);
    }
}
