/*
 * Declares the screen callbacks a collected-goods list uses to show results and expose its list
 * layout manager.
 */
package com.brinelia.mth.activity.collect.view;

import android.support.v7.widget.LinearLayoutManager;

public interface CollectGoodsView {
	public void showGoodsList();
	public void showSubmitSuccess();
	public void showCancelSuccess();
	public LinearLayoutManager getLinearLayoutManager();
}
