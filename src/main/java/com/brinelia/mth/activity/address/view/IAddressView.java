/*
 * Gives the presenter a Context to build its model and receives the default address.
 */
package com.brinelia.mth.activity.address.view;

import android.content.Context;

import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;

public interface IAddressView {
    Context getContext();
    void onDefaultAddress(ConsumerAddressBean.ConsumerData addressBean);
}
