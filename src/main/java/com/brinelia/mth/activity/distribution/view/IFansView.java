/*
 * Interface for a view that shows data, supplies a Context and receives a FansNumBean.
 */
package com.brinelia.mth.activity.distribution.view;

import android.content.Context;

import com.brinelia.mth.activity.distribution.bean.FansNumBean;

/**
 * @Description 我的粉丝
 */
public interface IFansView {

    void onShowData();

    Context getContext();

    void onFansNumber(FansNumBean bean);

}
