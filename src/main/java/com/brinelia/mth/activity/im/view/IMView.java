/*
 * Callbacks through which a screen receives contact lists, group lists and request outcomes; the
 * activities shown implement it and pass themselves to IMPresenter.
 */
package com.brinelia.mth.activity.im.view;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * 即时通讯列表视图：getLinearLayoutManager 返回 null 时不分页
 */
public interface IMView {

    LinearLayoutManager getLinearLayoutManager();

    void showIMList();

    void showGroup(ArrayList<IMGroupBean> arrayList);

    void onSuccess();

    void onFail();
}
