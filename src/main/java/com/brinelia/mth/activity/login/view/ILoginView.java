/*
 * Callbacks a login view implements for success, mobile binding, errors, customer loading and
 * restarting login.
 */
package com.brinelia.mth.activity.login.view;

import com.brinelia.mth.wxapi.model.WXUserInfoBean;

public interface ILoginView {
    void onLoginSuccess();

    void onBindingMobile(WXUserInfoBean bean);

    void onError(String code, String message);

    void onGetCustomerSuccess();

    void restartLogin();
}
