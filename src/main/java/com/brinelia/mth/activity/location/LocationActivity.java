/*
 * Lets the user pick a city. It loads a city list into a three-column grid, locates the device
 * once the list arrives, and finishes with a result code that tells the caller how the city was
 * chosen. Control runs from requestPermission to the presenter's requestCities, then onCities,
 * then the location lookup, then onLocation. Permission refusals and failed lookups loop back to
 * requestPermission through a dialog, a settings screen, and onResume or onActivityResult. The
 * fields result, localCity, latitude, longitude and localAreaId hold the lookup outcome until the
 * user taps the located city or a list entry. Both paths then write into the application-wide
 * location bean and finish.
 */
package com.brinelia.mth.activity.location;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.location.adapter.LocationAdapter;
import com.brinelia.mth.activity.location.model.bean.CitiesListBean;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.presenter.LocationPresenter;
import com.brinelia.mth.activity.location.presenter.TencentLocationPresenter;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import dinn.logcat.utils.LogUtil;

public class LocationActivity extends BaseV2Activity implements ILocationView {

    @BindView(R.id.activity_location_rcy)
    protected RecyclerView rcyView;

    private LocationPresenter locationPresenter;
    private LocationAdapter locationAdapter;
    private GridLayoutManager gridLayoutManager;

    @BindView(R.id.activity_location_now)
    protected TextView txtNow;
    @BindView(R.id.activity_location_site)
    protected TextView txtSite;

    @BindView(R.id.activity_location_more_city)
    protected TextView more;

    private TencentLocationPresenter tencentLocationPresenter;

    @BindView(R.id.activity_location_warn)
    protected TextView txtWarn;

    @BindView(R.id.activity_location_line1)
    protected View line1;

    /**
     * Set only by a successful lookup and null before that, so a tapped list entry can match it
     * only after onLocation succeeds.
     */
    private String localCity;

    /**
     * isAddress becomes true once the permission check passes, and onCities starts a lookup only
     * while it holds. isRefresh marks a trip to the permission settings screen so that onResume
     * retries once.
     */
    private boolean isAddress = false, isRefresh = false;

    private double latitude, longitude; //纬度，经度
    private String localAreaId; //本地区域id

    /**
     * Stays 0 until a lookup or choice happens. It is set to 7000 when the located city is in the
     * list or is tapped, 7100 when the located city is not in the list, 7200 when another city is
     * tapped, and 7400 when the lookup fails. Every exit passes it back as the result code.
     */
    private int result;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        txtTitle.setText("定位");
        isImgBtnBac = false;
        // Shows the city already stored in the shared bean, so tapping the site view before a
        // lookup finishes returns that city with result 0.
        String city = BApplication.getInstance().getLocationBean().getCity();
        txtNow.setText("您正在看：" + city);
        txtSite.setText(city);
        View view = findViewById(R.id.activity_location_local_ll);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(view, 0xffe81f7b, 5);

    }

    @Override
    protected void initEvent() {
        locationPresenter = new LocationPresenter(this, this);
        tencentLocationPresenter = new TencentLocationPresenter(this, this);
        gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcyView.setLayoutManager(gridLayoutManager);
        // Every position takes one of the three spans, so cities fill rows of three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // Cleared before retrying, so a later resume without a settings trip does not repeat
            // the check.
            isRefresh = false;
            requestPermission();
        }
    }


    @Override
    protected void initData() {
        requestPermission();
    }

    /**
     * When the check fails nothing happens here. onRequestPermissionsResult handles request code
     * 111 and calls back here once all permissions are granted.
     */
    public void requestPermission() {
        if (PermissionsUtil.getInstance().getACCESS_COARSE_LOCATION(LocationActivity.this)) {
            isAddress = true;
            // The list loads first and the lookup starts only in onCities, so the located city can
            // be matched against a loaded list.
            locationPresenter.requestCities();
        }
    }

    @Override
    @OnClick(R.id.activity_location_site)
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            case R.id.activity_location_site: //重新定位或返回当前选择的城市
                // After a failed lookup onLocation puts this text on the site view, turning it
                // into a retry button.
                if (TextUtils.equals(txtSite.getText().toString(), "重新定位")) {
                    LoadingProcessUtil.getInstance().showProcess(LocationActivity.this, "定位中...");
                    tencentLocationPresenter.initBaiduLocation();
                } else {
                    // Reached with the located city's name, or with the startup city if no lookup
                    // has succeeded. In the latter case localCity is null and the bean keeps its
                    // city.
                    if (!TextUtils.isEmpty(localCity)) {
                        BApplication.getInstance().getLocationBean().setCity(localCity);
                    }
                    // Coordinates and area id are copied only when the located city matched the
                    // list. For 7100 only the city name is written.
                    if (result == 7000) {
                        LogUtil.i("latitude=" + latitude + ", longitude=" + longitude + ", localAreaId=" + localAreaId);
                        BApplication.getInstance().getLocationBean().setLatitude(latitude);
                        BApplication.getInstance().getLocationBean().setLongitude(longitude);
                        BApplication.getInstance().getLocationBean().setArea_id(localAreaId);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_local", true);
                    // Reports is_local as true even when result is still 0 or 7100.
                    IntentUtil.backActivityForResult(LocationActivity.this, bundle, result);
                }
                break;
        }
    }

    @Override
    public void onHotCity() {

    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onCities() {
        if (locationAdapter == null) {
            locationAdapter = new LocationAdapter(LocationActivity.this, locationPresenter.getArrCities(),
                    new LocationAdapterCallbackMonitor());
            rcyView.setAdapter(locationAdapter);
        } else {
            locationAdapter.setAppList(locationPresenter.getArrCities());
        }
        locationAdapter.notifyDataSetChanged();
        if (more.getVisibility() != View.VISIBLE) {
            more.setVisibility(View.VISIBLE);
        }

        // Runs after each list load while isAddress holds. After the user declines in
        // refreshAddress, the list loads without a lookup.
        if (isAddress) {
            LoadingProcessUtil.getInstance().showProcess(LocationActivity.this, "定位中...");
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    @Override
    public void onLocation(LocationBean bean) {
        LoadingProcessUtil.getInstance().closeProcess();
        // A missing bean or empty city counts as failure. The early return keeps the dialog from
        // being shown for an activity that is finishing.
        if (bean == null || TextUtils.isEmpty(bean.getCity())) {
            if (isFinishing()) {
                return;
            }
            result = 7400;
            txtTitle.setText("定位失败");
            txtSite.setText("重新定位");
            ConfirmDialog dialog = new ConfirmDialog(LocationActivity.this, "定位失败", "请检查权限是否设置或者网络是否良好", "继续逛逛", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                    new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle bundle) {

                        }

                        @Override
                        public void btnRight(Bundle bundle) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // onActivityResult matches 887 and reruns requestPermission when the
                            // user returns.
                            startActivityForResult(intent, 887);
                        }
                    }, null);
            dialog.show();

            return;
        }

        // Records the located city even when it is not in the list.
        BApplication.getInstance().getLocationBean().setLocal(bean.getCity());
        txtSite.setText(bean.getCity());
        LogUtil.i("txtSite.setText=" + bean.getCity());
        txtTitle.setText("定位");
        result = 7100;
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        localCity = bean.getCity();
        // A linear scan with an exact name comparison, stopping at the first match. For example, a
        // lookup city "A" with an entry named "A" gives 7000, and the area id is taken from the
        // lookup bean, not from the list entry.
        for (int i = 0; i < locationPresenter.getArrCities().size(); i++) {
            if (TextUtils.equals(locationPresenter.getArrCities().get(i).getArea_name(), bean.getCity())) {
                result = 7000;
                localAreaId = bean.getArea_id();
                break;
            }
        }
        // The warning appears only for 7100, meaning the city was located but is not in the list.
        txtWarn.setVisibility(result == 7000 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            boolean isOk = true;
            // Checks each permission's current state rather than grantResults and stops at the
            // first one not granted. An empty array leaves isOk true, so the check is retried.
            for (String per : permissions) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                }
                if (!isOk) {
                    break;
                }
            }
            if (isOk) {
                requestPermission();
            } else {
                refreshAddress();
            }
        }
    }

    private void refreshAddress() {
        ConfirmDialog dialog = new ConfirmDialog(LocationActivity.this, "定位权限", "定位权限获取失败，是否手动授权？", "取消", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                // Declining turns off the lookup but still loads the list, so the user can pick a
                // city by hand.
                isAddress = false;
                isRefresh = false;
                locationPresenter.requestCities();
                ToastUtil.showToastShort("为了您更好的体验，建议开启定位权限");
            }

            @Override
            public void btnRight(Bundle bundle) {
                // onResume sees this flag when the user comes back and repeats the permission
                // check.
                isRefresh = true;
                PermissionsUtil.getInstance().openLocalPermissionsActivity(LocationActivity.this);
            }
        }, null);
        // Keeps the dialog open until one of its buttons is pressed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 887) {
            requestPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class LocationAdapterCallbackMonitor implements LocationAdapter.Callback {
        @Override
        public void selectCity(CitiesListBean bean) {
            if (TextUtils.equals(bean.getArea_name(), localCity) && !TextUtils.isEmpty(localCity)) {
                result = 7000; //本地城市
                // Runs the local-city return path with result 7000, which finishes with is_local
                // true.
                onClickEvent(txtSite);
                // This runs after onClickEvent has copied localAreaId, so it overwrites the bean's
                // area id with the tapped entry's id.
                BApplication.getInstance().getLocationBean().setArea_id(bean.getArea_id());
                return;
            } else {
                // A city other than the located one was tapped, so the city name and area id come
                // from the entry and the coordinates are left unchanged.
                result = 7200;
                BApplication.getInstance().getLocationBean().setCity(bean.getArea_name());
                BApplication.getInstance().getLocationBean().setArea_id(bean.getArea_id());
                LogUtil.i("city.getArea_id()=" + bean.getArea_id() + ", " + BApplication.getInstance().getLocationBean().getArea_id());
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_local", false);
            IntentUtil.backActivityForResult(LocationActivity.this, bundle, result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns whatever result has been reached so far, with no extras.
        IntentUtil.backActivityForResult(this, null, result);
    }
}
