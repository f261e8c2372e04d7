/*
 * Declares the screen callbacks a followed-store list uses to show results and expose its list
 * layout manager.
 */
package com.brinelia.mth.activity.collect.view;

import android.support.v7.widget.LinearLayoutManager;

public interface AttentionStoreView {
	public void showStoreList();
	public void showSubmitSuccess();
	public void showCancelSuccess();
	public LinearLayoutManager getLinearLayoutManager();
}
