/*
 * Adapts a list of SignInBean days to the sign-in calendar: every item is a CalendarHolder built
 * with the inflater and context from BaseRecyclerViewAdapter, and binding passes the bean at that
 * position to CalendarHolder.set.
 */
package com.brinelia.mth.activity.assignment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brinelia.mth.activity.assignment.adapter.holder.CalendarHolder;
import com.brinelia.mth.activity.assignment.model.bean.SignInBean;
import com.brinelia.mth.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * @类描述：签到
 */
public class SignInAdapter extends BaseRecyclerViewAdapter<SignInBean> {

    public SignInAdapter(Context c, ArrayList<SignInBean> appList) {
        super(c, appList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same layout and holder.
        return new CalendarHolder(mInflater, parent, mContext);
    }

    /**
     * The cast holds because onCreateViewHolder returns only CalendarHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CalendarHolder) holder).set(mAppList.get(position), position);
    }
}
