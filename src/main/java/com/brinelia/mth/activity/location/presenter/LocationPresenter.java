/*
 * Sits between the location screen and LocationModel: request methods pass straight to the model,
 * and the inner callback stores each returned list in a field before telling the view. The view's
 * callbacks carry no data and read the lists back through the getters. The view reference is the
 * only attachment state; after onDetachView, results are still stored but the view is not called.
 */
package com.brinelia.mth.activity.location.presenter;

import android.content.Context;

import com.brinelia.mth.activity.location.model.LocationModel;
import com.brinelia.mth.activity.location.model.bean.BkCityBean;
import com.brinelia.mth.activity.location.model.bean.CitiesListBean;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class LocationPresenter implements BasePresenter<ILocationView> {
    private ILocationView locationView;
    private LocationModel locationModel;

    private ArrayList<CitiesListBean> arrCities;
    private ArrayList<BkCityBean> allBeans;
    private ArrayList<BkCityBean> hotBeans;

    public LocationPresenter(Context context, ILocationView view) {
        locationView = view;
        locationModel = new LocationModel(context, new LocationModelCallbackMonitor());
    }

    public void requestCities(){
        locationModel.requestCities();
    }

    public void requestAllCity(String cityName){
        // The area search always asks for page 1 with up to 500 entries; no later page is
        // requested.
        locationModel.requestAllCity(cityName,1,500);
    }

    public void requestHotCity(){
        locationModel.requestHotCity();
    }

    /**
     * Each getter returns null until its first result has arrived.
     */
    public ArrayList<CitiesListBean> getArrCities() {
        return arrCities;
    }

    public ArrayList<BkCityBean> getAllBeans() {
        return allBeans;
    }

    public ArrayList<BkCityBean> getHotBeans() {
        return hotBeans;
    }

    private class LocationModelCallbackMonitor implements LocationModel.Callback{
        @Override
        public void onCities(ArrayList<CitiesListBean> arrCities) {
            // Assigning before the view call lets the view's handler read the new list through
            // getArrCities().
            LocationPresenter.this.arrCities = arrCities;
            if (isViewAttached()){
                locationView.onCities();
            }
        }

        @Override
        public void onAllCity(ArrayList<BkCityBean> cityBeans) {
            LocationPresenter.this.allBeans = cityBeans;
            if (isViewAttached()){
                locationView.onAllCity();
            }
        }

        @Override
        public void onHotCity(ArrayList<BkCityBean> cityBeans) {
            LocationPresenter.this.hotBeans = cityBeans;
            if (isViewAttached()){
                locationView.onHotCity();
            }
        }
    }

    @Override
    public void onAttachView(ILocationView view) {
        locationView = view;
    }

    @Override
    public void onDetachView() {
        locationView = null;
    }

    @Override
    public boolean isViewAttached() {
        return locationView != null;
    }
}
