/*
 * Binds one fan row. The constructor inflates the row, binds its views, outlines the talk button
 * and attaches the click listener the adapter gives it. set then fills the masked mobile number,
 * the created date, the two tags on the talk button and a tinted status icon.
 */
package com.brinelia.mth.activity.distribution.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.bean.BaseFansBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.TimeUtil;

/**
 * 粉丝列表
 */
public class FansListHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.item_fansmanager_name)
  protected TextView name;
  @BindView(R.id.item_fansmanager_state)
  protected ImageView state;
  @BindView(R.id.item_fansmanager_type)
  protected TextView type;
  @BindView(R.id.item_fansmanager_btn_talk)
  protected TextView btnTalk;

  public FansListHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
    super(liFlater.inflate(R.layout.item_fansmanager, parent, false));
    ButterKnife.bind(this, itemView);
    //背景
    GradientDrawableUtils.setBackgroundStrokeColor(btnTalk, 0xFF2974F1, 5);
    btnTalk.setOnClickListener(clickListener);
  }

  public void set(BaseFansBean bean) {
    StringBuilder sbMobile = new StringBuilder(bean.getMobile());
    // Replaces characters 3 to 6 with four asterisks, e.g. 13812345678 becomes 138****5678; a
    // shorter value such as 12345 becomes 123****, and fewer than three characters throws.
    name.setText(sbMobile.replace(3, 7, "****"));

    type.setText(TimeUtil.getDateToString(bean.getCreated_date()));
    // These two tags are what FansListAdapter.onClickEvent reads back when the button is tapped.
    btnTalk.setTag(bean.getConsumer_id());
    btnTalk.setTag(R.id.item_fansmanager_btn_talk, bean.getMobile());
    // TextUtils.equals is null-safe, so a null type falls through to the last branch.
    if (TextUtils.equals("社区合伙人", bean.getType())) {
      state.setColorFilter(0xFFFDB730);
      state.setVisibility(View.VISIBLE);
    } else if (TextUtils.equals("社区管理员", bean.getType())) {
      state.setColorFilter(0xFFB8B8B8);
      state.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the icon's space in the row layout.
      state.setVisibility(View.INVISIBLE);
    }
  }

}
