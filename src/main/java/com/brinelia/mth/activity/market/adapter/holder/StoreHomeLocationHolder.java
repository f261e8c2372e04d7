/*
 * Holds the address row of a store's home page. The constructor binds the views and, when given a
 * listener, attaches it to both the address text and the phone icon. set renders the address with
 * an optional location suffix and a fixed hours text. It also stores the data a click handler
 * needs as tags keyed by each view's own id: the phone number on the icon, and a Bundle of
 * coordinates, picture, name and address on the address text.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.os.Bundle;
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
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.utils.StringUtil;

public class StoreHomeLocationHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.item_store_home_locat_location)
    protected TextView txtLocation;

    @BindView(R.id.item_store_home_locat_mobile)
    protected ImageView txtPhone;

    @BindView(R.id.item_store_home_locat_open_time)
    protected TextView txtTime;

    public StoreHomeLocationHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_store_home_location, parent, false));
        ButterKnife.bind(this, itemView);

        if(clickListener != null){
            txtLocation.setOnClickListener(clickListener);
            txtPhone.setOnClickListener(clickListener);
        }
    }

    public void set(AreaGoodsListBean bean, int position) {
        String strLocation = "";
        if(!TextUtils.isEmpty(bean.getLocation())){
            // Only a non-empty location adds the suffix, so rows without one show the address
            // alone.
            strLocation = "    |" + bean.getLocation();
        }
        txtLocation.setText(StringUtil.setHtmlTxt(bean.getStoreAddress(), "#333333", strLocation, "#666666"));
        txtTime.setText("营业中    周一至周日 11:00-14:00  17:00-23:00");

        txtPhone.setTag(R.id.item_store_home_locat_mobile, bean.getStoreMobile());
        Bundle b = new Bundle();
        // Index 0 is stored as longitude and index 1 as latitude; the array needs at least two
        // entries or this throws.
        b.putDouble("longitude", bean.getLongitudeAndLatitude()[0]);
        b.putDouble("latitude", bean.getLongitudeAndLatitude()[1]);
        // The picture key is left out when there is no picture, so code reading the bundle must
        // allow it to be absent.
        if (null != bean.getPicInfo() && bean.getPicInfo().length > 0) {
            b.putString("store_pic", bean.getPicInfo()[0]);
        }
        b.putString("store_name", bean.getStoreName());
        b.putString("store_address", bean.getStoreAddress());
        b.putString("store_long", bean.getLocation());
        // Using the view's id as the tag key keeps this bundle apart from any plain tag set on the
        // same view.
        txtLocation.setTag(R.id.item_store_home_locat_location, b);
    }
}
