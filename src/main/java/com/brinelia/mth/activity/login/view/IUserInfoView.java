/*
 * Callbacks a user info screen implements to receive customer load success, agency and tribe
 * details as strings, balance data and errors.
 */
package com.brinelia.mth.activity.login.view;

import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;

public interface IUserInfoView {
    void onGetCustomerSuccess();

    void showUserAgency(String level_name, String shop_code, String short_code);

    void onError();

    void showTribeNum(String level_name, String total, String avatar_code);

    void onGetUserBalance(MyAssetsBean.DataBean assetInfo);
}
