/*
 * initData reads the store's coordinates, address, name, picture and distance text from the
 * launching Intent and fills the views. The views are found in initView, which has to happen
 * first. Both the address text and the navigation button open MapAppListDialog, built from the
 * stored address and coordinates, so the map choice happens in that dialog.
 */
package com.brinelia.mth.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.map.dialog.MapAppListDialog;
import com.brinelia.mth.utils.GlideImageUtil;

/**
 * 门店位置：门店图片、名称、地址和距离，导航交给本机的地图APP。
 * Extras: longitude, latitude (double), store_pic (optional), store_name, store_address,
 * store_long (distance text or "").
 */
public class StoreLocationMapActivity extends BaseV2Activity {

    private ImageView imgStore;
    private TextView txtStoreName;
    private TextView txtAddress;
    private TextView txtDistance;
    private TextView btnNavigation;

    /**
     * Kept in fields so that onClickEvent can pass them to the dialog. They stay 0.0 when the
     * Intent has no extras.
     */
    private double longitude;
    private double latitude;
    private String storeAddress;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_location_map;
    }

    @Override
    protected void initView() {
        txtTitle.setText("门店位置");
        imgStore = findViewById(R.id.ac_store_location_map_img);
        txtStoreName = findViewById(R.id.ac_store_location_map_name);
        txtAddress = findViewById(R.id.ac_store_location_map_address);
        txtDistance = findViewById(R.id.ac_store_location_map_distance);
        btnNavigation = findViewById(R.id.ac_store_location_map_navigation);
    }

    @Override
    protected void initEvent() {
        btnNavigation.setOnClickListener(clickListenerMonitor);
        txtAddress.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every view keeps its layout content, and the fields keep their defaults.
        if (bundle == null) {
            return;
        }
        // Bundle.getDouble returns 0.0 for a missing key.
        longitude = bundle.getDouble("longitude");
        latitude = bundle.getDouble("latitude");
        storeAddress = bundle.getString("store_address", "");
        String storePic = bundle.getString("store_pic");
        // A null or empty picture shows the store_head drawable directly. Otherwise Glide loads
        // the URL, with store_head passed for both drawable arguments.
        if (TextUtils.isEmpty(storePic)) {
            imgStore.setImageResource(R.drawable.store_head);
        } else {
            GlideImageUtil.loadImage(imgStore, storePic, R.drawable.store_head, R.drawable.store_head);
        }
        txtStoreName.setText(bundle.getString("store_name", ""));
        txtAddress.setText(storeAddress);
        String storeLong = bundle.getString("store_long");
        // GONE removes the distance row from the layout when there is no text. VISIBLE is set
        // explicitly in the other branch.
        if (TextUtils.isEmpty(storeLong)) {
            txtDistance.setVisibility(View.GONE);
        } else {
            txtDistance.setVisibility(View.VISIBLE);
            txtDistance.setText(storeLong);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Both ids fall through to one case. A new dialog is built on each click, with
            // latitude passed before longitude.
            case R.id.ac_store_location_map_address:
            case R.id.ac_store_location_map_navigation:
                new MapAppListDialog(this, storeAddress, latitude, longitude).show();
                break;
        }
    }
}
