/*
 * The paged screen gives its layout manager for scroll paging and gets notices about data,
 * earnings and failures.
 */
package com.brinelia.mth.activity.mine.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.mine.model.bean.MonShowBean;

public interface MonShowView {
	LinearLayoutManager getLinearLayoutManager();
	void showData();
	void showMonEarning(MonShowBean.BkMonEarning earning);
	void onFail(String errorMsg);
}
