/*
 * Adapter for the fan list: each row is a FansListHolder filled from the BaseFansBean at its
 * position. onClickEvent turns a talk-button click into a Callback.onTalk call, using the values
 * the holder stored on the button.
 */
package com.brinelia.mth.activity.distribution.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.adapter.holder.FansListHolder;
import com.brinelia.mth.activity.distribution.bean.BaseFansBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 粉丝列表适配器
 */
public class FansListAdapter extends BaseRecyclerClickViewAdapter<BaseFansBean> {
  
  private Callback mCallback;
  
  public FansListAdapter(Context c, ArrayList<BaseFansBean> appList, Callback callback) {
    super(c, appList);
    mCallback = callback;
  }
  
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The base class's clickListenerMonitor is handed to the holder, which attaches it to the talk
    // button.
    return new FansListHolder(mInflater, parent, clickListenerMonitor);
  }
  
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ((FansListHolder) holder).set(mAppList.get(position));
    // The row is filled from the bean before the base adapter runs its own binding.
    super.onBindViewHolder(holder, position);
  }
  
  @Override
  protected void onClickEvent(View v) {
    if (v.getId() == R.id.item_fansmanager_btn_talk) {
      // Reads the default tag as the consumer id and the keyed tag as the mobile number, both set
      // in FansListHolder.set; a null tag throws NullPointerException on toString.
      mCallback.onTalk(v.getTag().toString(), v.getTag(R.id.item_fansmanager_btn_talk).toString());
    }
  }
  
  //聊天按钮回调
  public interface Callback {
    void onTalk(String consumerId, String Mobile);
  }
  
}
