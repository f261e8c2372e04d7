/*
 * Displays one section heading for ITEM_TYPE_FRAGMENT_TITLE rows: set copies the bean's title into
 * the single text view found in the inflated layout, replacing whatever a recycled holder showed.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;

public class VipFragmentTitleHolder extends RecyclerView.ViewHolder {
  private TextView title;
  public VipFragmentTitleHolder(LayoutInflater liFlater, ViewGroup parent) {
    super(liFlater.inflate(R.layout.item_vip_fragment_title, parent, false));
      title=itemView.findViewById(R.id.item_vip_fragment_title_txt);
    }

    public void set(VipInfoBean bean) {
        title.setText(bean.getTitle());
    }
}
