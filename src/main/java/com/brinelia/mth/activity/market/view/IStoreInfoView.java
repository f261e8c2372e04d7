package com.brinelia.mth.activity.market.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;

import java.util.List;

/**
 * 店铺信息界面接口
 */
public interface IStoreInfoView {
    void showData(StoreInfoBean bean);

    void showLabList(List<StoreInfoBean.LabelTitle> list);

    void showGoodsList();

    /**
     * @param what the failed request, as a positive code
     */
    void showFail(int what);

    LinearLayoutManager getLinearLayoutManager();
}
