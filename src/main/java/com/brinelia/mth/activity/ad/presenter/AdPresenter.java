/*
 * Connects an IVIPAdView to AdModel. Requests are forwarded to the model, and the model's results
 * come back through an inner callback. That callback stores the VIP ad bean and asks an attached
 * view to show it. The view then reads the bean back through getVipAdBean.
 */
package com.brinelia.mth.activity.ad.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.ad.model.AdModel;
import com.brinelia.mth.activity.ad.model.bean.AdSplashBean;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.activity.vip.view.IVIPAdView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class AdPresenter implements BasePresenter<IVIPAdView> {

    private AdModel vipAdModel;
    private IVIPAdView view;
    /**
     * Latest VIP ad result. It is null before any reply and after a failed request, because failed
     * passes null.
     */
    private VipInfoBean bean;
    public AdPresenter(Context context, IVIPAdView view) {
        this.view = view;
        // The model reports to the inner listener, never to the view directly.
        vipAdModel = new AdModel(context, new VipAdModelCallbackMonitor());
    }

    /**
     * 请求vip广告
     * */
    public void requestVipFragmentAd(){
        vipAdModel.requestVipFragmentAd();
    }

    /**
     * 请求领取68贝壳
     * */
    public void requestFree68Beeke(){
        vipAdModel.requestFree68Beeke();
    }

    @Override
    public void onAttachView(IVIPAdView view) {
        this.view = view;
    }

    @Override
    public void onDetachView() {
        view = null;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }


    /**
     * Returns what the last onVipAd stored, so it is meaningful only after showAd has been
     * triggered.
     */
    public VipInfoBean getVipAdBean() {
        return bean;
    }

    /**
     * vip model callback监听
     * */
    private class VipAdModelCallbackMonitor implements AdModel.Callback{

        /**
         * Splash results are ignored by this presenter.
         */
        @Override
        public void getSplashAdBean(ArrayList<AdSplashBean> list) {

        }

        @Override
        public void onVipAd(VipInfoBean bean) {
            // The bean is stored even when no view is attached, so a view attached later can still
            // read it.
            AdPresenter.this.bean = bean;
            if(isViewAttached()){
                view.showAd();
            }
        }

        /**
         * Errors for the other request codes are dropped here.
         */
        @Override
        public void onError(int what, Bundle bundle) {

        }
    }
}
