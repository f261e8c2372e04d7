/*
 * Each initBaiduLocation call first cancels any pending request. It then uses the newest
 * last-known fix from the enabled providers if there is one. Otherwise it asks the network
 * provider, or GPS when network is off, for a single update. A fix goes to onFix, which geocodes
 * on a worker thread and posts the result to the main-thread handler. The listener and the timeout
 * both call stop, so whichever fires first cancels the other.
 */
package com.brinelia.mth.activity.location.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.view.ILocationView;

import java.util.List;
import java.util.Locale;

import dinn.logcat.utils.LogUtil;

/**
 * One location fix from the system LocationManager, turned into a city by the Geocoder and
 * reported through ILocationView.onLocation. No permission, no provider, no fix within the time
 * limit, or no city for the fix all report a bean without a city (or null), which the views treat
 * as a failed location.
 */
public class TencentLocationPresenter {
    /**
     * 15 × 1000 = 15,000 ms; if no update arrives by then, timeout reports null.
     */
    private static final long LOCATION_TIMEOUT = 15 * 1000;

    private Context context;
    private ILocationView locationView;
    private LocationManager locationManager;
    /**
     * Bound to the main looper, so the timeout and the posted report run on the UI thread
     * whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a single update is pending.
     */
    private LocationListener listener;

    public TencentLocationPresenter(Context context, ILocationView locationView) {
        this.context = context;
        this.locationView = locationView;
        // May be null, and initBaiduLocation then reports a failure.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位
     */
    @SuppressLint("MissingPermission")
    public void initBaiduLocation() {
        // Cancels an earlier listener and its timeout so a repeated call does not leave them
        // running.
        stop();
        if (locationManager == null || !hasPermission()) {
            // With no manager, or with neither location permission granted, null is reported right
            // away.
            report(null);
            return;
        }
        Location last = null;
        try {
            // Only enabled providers are asked, and the newest fix by time wins. Example: a
            // network fix at time 2000 and a GPS fix at 1500 means the network fix is used.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (Exception e) {
            // An exception here is logged and treated as having no cached fix.
            LogUtil.e("定位失败：" + e.getMessage());
        }
        if (last != null) {
            onFix(last);
            return;
        }
        // Network is tried before GPS; when both are off, no provider can answer.
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            report(null);
            return;
        }
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // stop removes the timeout before the fix is handled, so the timeout cannot also
                // report null.
                stop();
                onFix(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // The update is delivered on the main looper; the timeout is posted only after the
            // request has been accepted.
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            handler.postDelayed(timeout, LOCATION_TIMEOUT);
        } catch (Exception e) {
            // A rejected request clears the listener so a later stop does not try to remove it.
            listener = null;
            report(null);
        }
    }

    private Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Removes the pending listener so a late fix cannot report after the null.
            stop();
            report(null);
        }
    };

    private void stop() {
        // Also runs with nothing pending: removing an absent callback has no effect, and the null
        // check skips removeUpdates.
        handler.removeCallbacks(timeout);
        if (listener != null && locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        listener = null;
    }

    private boolean hasPermission() {
        // Either the coarse or the fine grant is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Geocoder may go to the network, so the city is looked up off the main thread.
     */
    private void onFix(Location location) {
        final LocationBean bean = new LocationBean();
        bean.setLatitude(location.getLatitude());
        bean.setLongitude(location.getLongitude());
        // The worker thread only fills bean; the report is posted back to the handler so the view
        // is called on the main thread.
        new Thread(() -> {
            try {
                if (Geocoder.isPresent()) {
                    // Locale.CHINA requests Chinese place names, and only the first address is
                    // used.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        // Locality is preferred, with the administrative area standing in when it
                        // is missing. city and local get the same value, so isSelectCityToLocal is
                        // true for a non-empty result.
                        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                        bean.setCity(city);
                        bean.setLocal(city);
                        // getSubLocality can be null; area_id is never set here.
                        bean.setArea_name(address.getSubLocality());
                    }
                }
            } catch (Exception e) {
                LogUtil.e("获取城市失败：" + e.getMessage());
            }
            // A result is reported even when geocoding failed; the bean then has coordinates but
            // no city.
            handler.post(() -> report(bean));
        }).start();
    }

    private void report(LocationBean bean) {
        // With no view, the result is dropped.
        if (locationView != null) {
            locationView.onLocation(bean);
        }
    }
}
