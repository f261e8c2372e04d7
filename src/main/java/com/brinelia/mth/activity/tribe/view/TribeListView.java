/*
 * Tribe-list screen callbacks: the screen receives banner entries and a data-ready signal, and
 * supplies its list layout manager.
 */
package com.brinelia.mth.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;

import java.util.ArrayList;

public interface TribeListView {

    void showBannerList(ArrayList<TribeListBean.TribeListBanner> list);

    LinearLayoutManager getLinearLayoutManager();

    void showData();
}
