/*
 * Serializable location record. It holds coordinates, the selected city and its area, and local,
 * the city found by locating. isSelectCityToLocal uses city and local to tell whether the
 * selection is the located city.
 */
package com.brinelia.mth.activity.location.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 位置信息：经纬度、选择的城市及其区域 id，以及定位到的城市（local）
 */
public class LocationBean implements Serializable {
    private double latitude;
    private double longitude;
    private String city;
    private String area_id;
    private String area_name;
    /**
     * TencentLocationPresenter sets this and city to the same geocoded name.
     */
    private String local;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    /**
     * 选择的城市是否就是定位到的城市
     */
    public boolean isSelectCityToLocal() {
        // An empty city never matches, so two empty values give false, while two equal non-empty
        // names give true.
        return !TextUtils.isEmpty(city) && TextUtils.equals(city, local);
    }
}
