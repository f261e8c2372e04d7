/*
 * Relays a default-address lookup from an AddressModel to an IAddressView. The constructor builds
 * the model only when a view is given and hands it an inner callback. requestDefaultAddress asks
 * the model, and the model answers through that callback, which passes the result on only while a
 * view is attached.
 */
package com.brinelia.mth.activity.address.presenter;

import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.activity.address.model.AddressModel;
import com.brinelia.mth.activity.address.view.IAddressView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class AddressPresenter implements BasePresenter<IAddressView> {
    private IAddressView addressView;
    private AddressModel mAddressModel ;
    public AddressPresenter(IAddressView view) {
        addressView = view;
        if(isViewAttached()){
            // The model is created only here, so a presenter built with a null view never gets
            // one, even after onAttachView, and requestDefaultAddress then does nothing.
            mAddressModel = new AddressModel(addressView.getContext(), new AddressModelCallbackMonitor());
        }
    }


    public void requestDefaultAddress() {
        if (mAddressModel != null) {
            mAddressModel.getDefaultAddress();
        }
    }


    @Override
    public void onAttachView(IAddressView iAddressView) {
        this.addressView =iAddressView;
    }

    @Override
    public void onDetachView() {
        this.addressView = null;
    }

    @Override
    public boolean isViewAttached() {
        return addressView != null;
    }



    /**
     * An inner class reads the current addressView field when the answer arrives, not the view
     * held at construction.
     */
    private class AddressModelCallbackMonitor implements AddressModel.CallBack {
        @Override
        public void onDefaultAddress(ConsumerAddressBean.ConsumerData addressBean) {
            // If onDetachView ran before the model answers, the result is dropped.
            if (isViewAttached()) {
                addressView.onDefaultAddress(addressBean);
            }
        }
        @Override
        public void onAddressList(ArrayList<ConsumerAddressBean.ConsumerData> addressBeanArrayList) {
        }
    }
}
