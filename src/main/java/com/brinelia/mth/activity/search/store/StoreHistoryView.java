/*
 * Callbacks the presenter uses to show hint lists and the growing search result list; a null
 * getLinearLayoutManager turns paging off.
 */
package com.brinelia.mth.activity.search.store;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

public interface StoreHistoryView {

    public Context getContext();

    void showSearch(ArrayList<StoreHistoryBean> arrayList);

    void showSearchList(ArrayList<StoreHistoryBean> arrayList);

    LinearLayoutManager getLinearLayoutManager();
}
