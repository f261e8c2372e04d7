/*
 * Order list contract: it shows data, supplies its Context, layout manager and fragment type, and
 * receives order event results.
 */
package com.brinelia.mth.activity.order.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 订单列表界面接口
 */
public interface IOrderListView {
    void showData();
    Context getContext();
    LinearLayoutManager getLinearLayoutManager();
    int getFragmentType();
    void onOrderEvent(boolean isSuccess, String data, Bundle bundle);
}
