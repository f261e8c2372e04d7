/*
 * Builds the market home list page by page, merging each BeekeStreetModel reply into one list that
 * the view renders, and tracks a filter bar item inside it. page also acts as a mode flag. A value
 * of 0 means a full reload that also locates the filter bar. A value of 1 keeps everything up to
 * the filter bar and replaces what follows. Higher values append to the tail. The filter text
 * decides whether requests send the location with page size 10 or omit it with page size 20.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.market.model.BeekeStreetModel;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.activity.market.view.IBeekeMarketView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class BeekeMarketPresenter implements BasePresenter<IBeekeMarketView> {
	private IBeekeMarketView beekeMarketView;
	private int page = 1;
	private ArrayList<BeekeMarketBean> arrListBeekeMarket;
	private ScrollListenerMonitor scrollListenerMonitor;
	private BeekeStreetModel beekeStreetModel;
	/**
	 * Index of the first view type 19 item in the last page-0 reply, or -1 until one is found.
	 */
	private int posFilter;
	private String strFilterText;

	public BeekeMarketPresenter(Context context, IBeekeMarketView beekeMarketView) {
		this.beekeMarketView = beekeMarketView;
		arrListBeekeMarket = new ArrayList<>();
		scrollListenerMonitor = new ScrollListenerMonitor(this.beekeMarketView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
		beekeStreetModel = new BeekeStreetModel(context, new BeekeStreetModelCallbackMonitor());
		this.strFilterText = "离我最近";
		posFilter = -1;
	}

	private class BeekeStreetModelCallbackMonitor implements BeekeStreetModel.Callback {

		@Override
		public void onShowMarketHomeList(ArrayList<BeekeMarketBean> arrListBeekeMarkets) {
			if (arrListBeekeMarket == null) {
				arrListBeekeMarket = new ArrayList<>();
			}
			// Loading-more stays set for the whole merge and is cleared only after the view has
			// been told to show data.
			scrollListenerMonitor.setLoadingMore(true);
			// Only a full reload rescans for the filter bar. Later pages keep the index found
			// then.
			if (page == 0) {
				// item view type 19 is the filter bar
				for (int i = 0; i < arrListBeekeMarkets.size(); i++) {
					if (arrListBeekeMarkets.get(i).getItemViewType() == 19) {
						posFilter = i;
						break;
					}
				}
			}

			// A reply of more than 10 items marks the list loaded and, unless reloading, appends a
			// type 125 marker. A reply of 10 or fewer clears loaded and appends a type 126 marker
			// only when old plus new items exceed 4, e.g. 3 old and 2 new gives 5.
			if (arrListBeekeMarkets.size() > 10) {
				if (page != 0) {
					arrListBeekeMarkets.add(new BeekeMarketBean((byte) 125));
				}
				scrollListenerMonitor.setLoaded(true);
			} else {
				if (page != 0) {
					if (arrListBeekeMarket.size() + arrListBeekeMarkets.size() > 4) {
						arrListBeekeMarkets.add(new BeekeMarketBean((byte) 126));
					}
				}
				scrollListenerMonitor.setLoaded(false);
			}
			if (page == 0) {
				// Moving page to 1 here makes the next scroll request page 2.
				page = 1;
				arrListBeekeMarket.clear();
				arrListBeekeMarket.addAll(arrListBeekeMarkets);
			} else if (page == 1) {
				// Example: with posFilter 3 and 20 items, indexes 4 to 19 are cleared, keeping the
				// filter bar and the items above it before the new items are added. With posFilter
				// -1 the whole list is cleared.
				if (posFilter + 1 < arrListBeekeMarket.size()) {
					arrListBeekeMarket.subList(posFilter + 1, arrListBeekeMarket.size()).clear();
				}
				arrListBeekeMarket.addAll(arrListBeekeMarkets);
			} else {
				if (arrListBeekeMarket.size() > 0) {
					// New items are appended only when the tail is a type 125 marker. That marker
					// is removed first, so any new marker ends up after the new items.
					if (arrListBeekeMarket.get(arrListBeekeMarket.size() - 1).getItemViewType() == 125) {
						arrListBeekeMarket.remove(arrListBeekeMarket.size() - 1);
						arrListBeekeMarket.addAll(arrListBeekeMarkets);
					}
				}
			}
			if (isViewAttached()) {
				BeekeMarketPresenter.this.beekeMarketView.showData();
			}
			scrollListenerMonitor.setLoadingMore(false);
		}

		@Override
		public void onShowAreaGoodsList(AreaGoodsListBean bean) {

		}

		@Override
		public void onShowAreaBannerList(MarketTabBean bean) {

		}

		@Override
		public void onShowAreaGoodsTitle(MarketTabBean bean) {

		}

		@Override
		public void onShowAdvert(MarketTabBean beans) {

		}

		@Override
		public void onShowBgOrIcon(MarketTabBean bean) {

		}

		@Override
		public void onShowStoreGoodsDetail(StoreGoodsDetailBean storeGoodsDetailBean) {

		}

		@Override
		public void onBundle(int flag, Bundle bundle) {

		}
	}


	private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
		@Override
		public void loadNextPage() {
			// Makes the same request choice as requestFirstPageData, but for the incremented page.
			page++;
			if (TextUtils.equals(strFilterText, "离我最近")) {
				requestMorePageData(BApplication.getInstance().getLocationBean().getLongitude(),
						BApplication.getInstance().getLocationBean().getLatitude(), page, 10);
			} else {
				requestMorePageData(-1, -1, page, 20);
			}
		}
	}

	public ArrayList<BeekeMarketBean> getArrListBeekeMarket() {
		return arrListBeekeMarket;
	}

	/**
	 * Full reload: page 0 makes the callback rescan for the filter bar and replace the whole list.
	 */
	public void requestFirstPageData() {
		page = 0;
		if (TextUtils.equals(strFilterText, "离我最近")) {
			requestMorePageData(BApplication.getInstance().getLocationBean().getLongitude(),
					BApplication.getInstance().getLocationBean().getLatitude(), page, 10);
		} else {
			requestMorePageData(-1, -1, page, 20);
		}
	}


	/**
	 * Reload below the filter bar: page 1 makes the callback keep items up to posFilter and
	 * replace the rest.
	 */
	public void requestFirstPageData2() {
		page = 1;
		if (TextUtils.equals(strFilterText, "离我最近")) {
			requestMorePageData(BApplication.getInstance().getLocationBean().getLongitude(),
					BApplication.getInstance().getLocationBean().getLatitude(), page, 10);
		} else {
			requestMorePageData(-1, -1, page, 20);
		}
	}

	private void requestMorePageData(double longitude, double latitude, int page, int pagesize) {
		// Area id and city always come from the current location. Longitude and latitude are
		// either that location or -1, as the caller chooses.
		beekeStreetModel.requestBeekeStreetHomeBanner(BApplication.getInstance().getLocationBean().getArea_id(),
				BApplication.getInstance().getLocationBean().getCity(), longitude, latitude, page, pagesize);
	}

	public ScrollListenerMonitor getScrollListenerMonitor() {
		return scrollListenerMonitor;
	}

	public int getPage() {
		return page;
	}

	public int getPosFilter() {
		return posFilter;
	}

	public String getStrFilterText() {
		return strFilterText;
	}

	public void setStrFilterText(String strFilterText) {
		// Retitles the filter bar in place only when posFilter points at a type 19 item past index
		// 0, then asks the view to redraw that row. The stored text decides the request mode for
		// later loads.
		if (posFilter > 0 && posFilter < arrListBeekeMarket.size() && arrListBeekeMarket.get(posFilter).getItemViewType() == 19) {
			arrListBeekeMarket.get(posFilter).setTitle(strFilterText);
			beekeMarketView.updatePosition(posFilter);
		}
		this.strFilterText = strFilterText;
	}

	@Override
	public void onAttachView(IBeekeMarketView view) {
		beekeMarketView = view;
	}

	@Override
	public void onDetachView() {
		beekeMarketView = null;
	}

	@Override
	public boolean isViewAttached() {
		return this.beekeMarketView != null;
	}
}
