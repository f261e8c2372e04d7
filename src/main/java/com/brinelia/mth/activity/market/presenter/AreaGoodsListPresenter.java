/*
 * Loads a paged goods list for one area, filtered by keyword and label, and passes banners,
 * adverts, titles and background or icon data to an attached view. The constructor connects a
 * BeekeStreetModel, whose replies go to the inner monitor class, and a ScrollListenerMonitor whose
 * next-page callback increments page and requests again. Goods from every page pile up in one list
 * that the view reads through its getter. requestFirstData resets that list and the page counter.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.market.model.BeekeStreetModel;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.activity.market.view.IAreaGoodsListView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class AreaGoodsListPresenter implements BasePresenter<IAreaGoodsListView> {
	private Context context;
	private IAreaGoodsListView areaGoodsListView;
	private ArrayList<AreaGoodsListBean> arrBeekeMarketBean;
	private ArrayList<MarketTabBean> marketTabBeans;
	private int page = 1;
	/**
	 * Page size sent with every goods request, and the threshold for judging a page short.
	 */
	private int count = 10;
	private ScrollListenerMonitor scrollListenerMonitor;
	private BeekeStreetModel mBeekeGoodsModel;
	private String keyword;
	private String labelId;

	/**
	 * The view must be non-null here, because its layout manager is read to build the scroll
	 * monitor.
	 */
	public AreaGoodsListPresenter(Context context, IAreaGoodsListView areaGoodsListView) {
		this.context = context;
		this.areaGoodsListView = areaGoodsListView;
		mBeekeGoodsModel = new BeekeStreetModel(this.context, new BeekeGoodsModelCallbackMonitor());
		scrollListenerMonitor = new ScrollListenerMonitor(this.areaGoodsListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
	}

	private class BeekeGoodsModelCallbackMonitor implements BeekeStreetModel.Callback {

		@Override
		public void onShowMarketHomeList(ArrayList<BeekeMarketBean> arrListBeekeMarketBeanbean) {

		}

		@Override
		public void onShowAreaGoodsList(AreaGoodsListBean arrayList) {
			// Appends into the shared list, which exists only once requestFirstData has run.
			arrBeekeMarketBean.addAll(arrayList.getArrayList());
			if (arrayList.getArrayList() != null) {
				// A page shorter than count, say 7 of 10, sets the monitor's loading-more flag. A
				// full page of 10 clears it.
				if (arrayList.getArrayList().size() < count) {
					scrollListenerMonitor.setLoadingMore(true);
				} else {
					scrollListenerMonitor.setLoadingMore(false);
				}
			} else {
				scrollListenerMonitor.setLoadingMore(false);
			}
			if (isViewAttached()) {
				areaGoodsListView.showData();
			}
		}

		@Override
		public void onShowAreaBannerList(MarketTabBean bean) {
			if (isViewAttached()) {
				areaGoodsListView.onShowBanner(bean);
			}
		}

		@Override
		public void onShowAdvert(MarketTabBean bean) {
			if (isViewAttached()) {
				areaGoodsListView.onShowAdvert(bean);
			}
		}

		@Override
		public void onShowAreaGoodsTitle(MarketTabBean bean) {
			if (isViewAttached()) {
				areaGoodsListView.onShowTitles(bean);
			}
		}

		@Override
		public void onShowBgOrIcon(MarketTabBean bean) {
			if (isViewAttached()) {
				areaGoodsListView.onShowBgOrIcon(bean);
			}
		}

		@Override
		public void onShowStoreGoodsDetail(StoreGoodsDetailBean storeGoodsDetailBean) {

		}

		@Override
		public void onBundle(int flag, Bundle bundle) {
			if (isViewAttached()) {
				areaGoodsListView.onBundle(flag, bundle);
			}
		}
	}


	private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
		@Override
		public void loadNextPage() {
			// Increments page before requesting, so the first scroll after requestFirstData asks
			// for page 2 with the same keyword and label.
			page++;
			requestBeekeStreetHomeGoodsList(page, count);
		}
	}

	/**
	 * Creates the list on first use or empties it, so results from an earlier keyword or label
	 * don't mix with the new first page.
	 */
	public void requestFirstData() {
		if (arrBeekeMarketBean == null) {
			arrBeekeMarketBean = new ArrayList<>();
		} else {
			arrBeekeMarketBean.clear();
		}
		page = 1;
		requestBeekeStreetHomeGoodsList(page, count);
	}

	public void requestGoodsBanner() {
		mBeekeGoodsModel.requestGoodsBanner(keyword, labelId);
	}

	public void queryMarketBgOrIcon() {
		if (marketTabBeans == null) {
			marketTabBeans = new ArrayList<>();
		} else {
			marketTabBeans.clear();
		}
		mBeekeGoodsModel.queryMarketBgOrIcon();
	}

	/**
	 * Longitude, latitude and city are read from the application's location bean on each call,
	 * together with the stored keyword and labelId.
	 */
	private void requestBeekeStreetHomeGoodsList(int page, int pagesize) {
		mBeekeGoodsModel.requestBeekeStreetHomeGoodsList(BApplication.getInstance().getLocationBean().getLongitude(), BApplication.getInstance().getLocationBean().getLatitude()
				, BApplication.getInstance().getLocationBean().getCity(), page, pagesize, keyword, labelId);
	}

	public ScrollListenerMonitor getScrollListenerMonitor() {
		return scrollListenerMonitor;
	}

	public int getPage() {
		return page;
	}

	public ArrayList<AreaGoodsListBean> getArrBeekeMarketBean() {
		return arrBeekeMarketBean;
	}

	public ArrayList<MarketTabBean> getMarketTabBeans() {
		return marketTabBeans;
	}

	/**
	 * keyword and labelId only take effect on the next request built by this presenter.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLabelId(String label_id) {
		this.labelId = label_id;
	}

	@Override
	public void onAttachView(IAreaGoodsListView view) {
		areaGoodsListView = view;
	}

	@Override
	public void onDetachView() {
		areaGoodsListView = null;
	}

	@Override
	public boolean isViewAttached() {
		return this.areaGoodsListView != null;
	}

}
