/*
 * Buyer-order screen callbacks: the screen supplies its list layout manager and receives title
 * counts, load success, submit and cancel outcomes, including a cancel error message.
 */
package com.brinelia.mth.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;

public interface BuyerOrderView {

    LinearLayoutManager getLinearLayoutManager();

    void showTitleNum(BuyerOrderBean.TitleNum titleNum);

    void onSuccess();

    void showSubmit();

    void showCancel();

    void cancelError(String msg);
}
