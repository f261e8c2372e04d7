/*
 * Loads the detail of one store goods item for a detail screen. The caller sets a goods ID and
 * then requests the detail. The model callback stores the returned bean and tells the attached
 * view to redraw, and the view then reads the bean through getStoreGoodsDetailBean. The view can
 * be detached and attached again; a callback that arrives while it is detached still updates the
 * bean but skips the view.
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
import com.brinelia.mth.activity.market.view.IStoreGoodsDetailView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class StoreGoodsDetailPresenter implements BasePresenter<IStoreGoodsDetailView>{

	private Context 				 context;
	private IStoreGoodsDetailView 	 storeGoodsDetailView;
	/**
	 * The last detail delivered by the model; it stays null until the first onShowStoreGoodsDetail
	 * callback.
	 */
	private StoreGoodsDetailBean     storeGoodsDetailBean;
	private BeekeStreetModel beekeGoodsModel;			//model层对象
	private String goodsID;

	public StoreGoodsDetailPresenter(Context context,IStoreGoodsDetailView storeGoodsDetailView){
		this.storeGoodsDetailView = storeGoodsDetailView;
		this.context = context;
		beekeGoodsModel = new BeekeStreetModel(context,new BeekeGoodsModelCallbackMonitor());
	}

	/**
	 * Does nothing when the goods ID is null or empty, so setGoodsID must be called before this.
	 */
	public void requestGoodsDetailInfo(){
		if(!TextUtils.isEmpty(goodsID)){
			beekeGoodsModel.requestBeekeStreetGoodsDetail(goodsID);
		}
	}

	public StoreGoodsDetailBean getStoreGoodsDetailBean() {
		return storeGoodsDetailBean;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	/*************************  BeekeStreetModel的回调  ********************************/
	private class BeekeGoodsModelCallbackMonitor implements BeekeStreetModel.Callback {
		@Override
		public void onShowMarketHomeList(ArrayList<BeekeMarketBean> list) {
		}

		@Override
		public void onShowAreaBannerList(MarketTabBean obj) {

		}

		@Override
		public void onShowAreaGoodsList(AreaGoodsListBean obj) {

		}
		@Override
		public void onShowStoreGoodsDetail(StoreGoodsDetailBean obj) {
			// The bean is stored before the attachment check, so a view that attaches later can
			// still read the result through the getter.
			storeGoodsDetailBean = obj;

			if (isViewAttached()) {
				storeGoodsDetailView.onShowData();
			}
		}
		@Override
		public void onBundle(int what, Bundle data) {
			// Bundle messages from the model go to the view with their code and data unchanged,
			// but only while a view is attached.
			if(isViewAttached()){
				storeGoodsDetailView.onBundle(what, data);
			}
		}

		@Override
		public void onShowAreaGoodsTitle(MarketTabBean data) {

		}

		@Override
		public void onShowBgOrIcon(MarketTabBean data) {

		}

		@Override
		public void onShowAdvert(MarketTabBean data) {

		}
	}

	/************************  接口方法  ********************************/
	@Override
	public void onAttachView(IStoreGoodsDetailView view) {
		this.storeGoodsDetailView = view;
	}

	@Override
	public void onDetachView() {
		this.storeGoodsDetailView = null;
	}

	@Override
	public boolean isViewAttached() {
		return storeGoodsDetailView != null;
	}
}
