/*
 * Requests recommended store data from RecommendStoreModel and passes the result or a failure
 * message to the view. Both are dropped while the view is detached.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;

import com.brinelia.mth.activity.market.model.RecommendStoreModel;
import com.brinelia.mth.activity.market.model.bean.RecommendStoreBean;
import com.brinelia.mth.activity.market.view.RecommendStoreView;
import com.brinelia.mth.presenter.BasePresenter;

public class RecommendStorePresenter implements BasePresenter<RecommendStoreView> {
	private RecommendStoreView storeView;
	private RecommendStoreModel storeModel;
	private Context context;

	public RecommendStorePresenter(Context context, RecommendStoreView bView) {
		this.context = context;
		this.storeView = bView;
		storeModel = new RecommendStoreModel(this.context, new RecommendStoreModelCallback());
	}

	public void requestRecommendStore() {
		storeModel.requestRecommendStore();

	}

	/**
	 * Both reply paths check isViewAttached, so replies arriving after onDetachView are discarded.
	 */
	private class RecommendStoreModelCallback implements RecommendStoreModel.Callback {

		@Override
		public void showRecommendStore(RecommendStoreBean bean) {
			if (isViewAttached()) {
				storeView.showStoreMessage(bean);
			}
		}

		@Override
		public void onFail(String msg) {
			if (isViewAttached()) {
				storeView.showFailMsg(msg);
			}

		}

	}

	@Override
	public void onAttachView(RecommendStoreView view) {
		storeView = view;
	}

	@Override
	public void onDetachView() {
		storeView = null;
	}

	@Override
	public boolean isViewAttached() {
		return this.storeView != null;
	}


}
