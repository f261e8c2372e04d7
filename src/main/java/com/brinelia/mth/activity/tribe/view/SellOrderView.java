/*
 * Sell-order screen callbacks: the screen supplies its list layout manager and receives title
 * counts, load success, a list of express companies to pick from, logistics details for an order
 * and a send confirmation.
 */
package com.brinelia.mth.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;

import java.util.ArrayList;

public interface SellOrderView {

    void showTitleNum(SellOrderBean.TitleNum titleNum);

    LinearLayoutManager getLinearLayoutManager();

    void onSuccess();

    void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> companyList);

    void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean bean);

    public void SendSuccess();

}
