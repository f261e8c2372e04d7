/*
 * Loads a paged list of MonShowBean records and a single earnings record through MonShowModel,
 * then tells a MonShowView to show them. requestMonShow empties the list and asks for page 1.
 * After that, the ScrollListenerMonitor's loadNextPage asks for the page after the last one that
 * loaded. Each page that arrives is appended to the shared list, recorded as loaded, and used to
 * set the monitor's loading flag. memberId is sent with every page request, so it has to be set
 * before requesting; view calls are skipped while no view is attached.
 */
package com.brinelia.mth.activity.mine.presenter;

import android.content.Context;

import com.brinelia.mth.activity.mine.model.MonShowModel;
import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.activity.mine.view.MonShowView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class MonShowPresenter implements BasePresenter<MonShowView> {
	private Context mContext;
	private MonShowView monShowView;
	private MonShowModel monShowModel;
	private MonShowBean showBean;
	private ScrollListenerMonitor scrollListenerMonitor;
	private ArrayList<MonShowBean> monShowBeans;
	/**
	 * page is the page last requested and loadedPage is the last page appended; size, 20, is both
	 * the request size and the test for the last page.
	 */
	private int page=1;
	private int loadedPage=0;
	private int size=20;
	private String memberId;


	public MonShowPresenter(Context context, MonShowView monShowView){
		this.mContext= context;
		this.monShowView=monShowView;
		this.monShowModel=new MonShowModel(mContext, new MonShowModelCallbackMonitor());
		// The monitor exists only if the view offered a layout manager at construction, so
		// getScrollListenerMonitor may return null.
		if (monShowView.getLinearLayoutManager() != null){
			this.scrollListenerMonitor=new ScrollListenerMonitor(monShowView.getLinearLayoutManager(),
					new ScrollListenerMonitorCallback());
		}
	}

	public void requestMonShow(){
		// The list is created here, so requestMonShow must run before any page result arrives,
		// because showTribeListData appends to it.
		if (monShowBeans==null){
			monShowBeans=new ArrayList<MonShowBean>();
		}else
		monShowBeans.clear();
		page=1;
		loadedPage=0;
		requestMonShowMore();
	}

	private void requestMonShowMore(){
		monShowModel.requestMonShow(page, size,memberId);
	}

	public void requestEarning(String mobile){
		monShowModel.requestEarning(mobile);
	}
	public MonShowBean getShowBean(){
		return showBean;
	}
	/**
	 * Returns the live list; the same instance is cleared and refilled on each refresh, so
	 * adapters can hold it.
	 */
	public ArrayList<MonShowBean> getMonShowBeans() {
		return monShowBeans;
	}



	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public ScrollListenerMonitor getScrollListenerMonitor(){
		return scrollListenerMonitor;
	}


	//滚动监听
	private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

		@Override
		public void loadNextPage() {
			// Page follows the last successfully loaded page, so a failed request is retried on
			// the next scroll.
			page=loadedPage+1;
			requestMonShowMore();
		}
	}

	//数据回调
	public class MonShowModelCallbackMonitor implements MonShowModel.Callback{

		@Override
		public void showTribeListData(MonShowBean showBean) {
			// Keeps the whole response of the latest page, which getShowBean exposes.
			MonShowPresenter.this.showBean=showBean;
			// Only a delivered page moves loadedPage; after a refresh the first result sets it
			// back to 1.
			loadedPage=page;
			ArrayList<MonShowBean> beans=showBean.getArrayList();
			monShowBeans.addAll(beans);
			// A page shorter than size, for example 7 of 20, is treated as the last;
			// setLoadingMore(true) then appears to stop further paging.
			// scrollListenerMonitor is null when the view gave no layout manager.
			if (scrollListenerMonitor != null) {
				if (beans != null && beans.size() < size) {
					scrollListenerMonitor.setLoadingMore(true);
				} else {
					scrollListenerMonitor.setLoadingMore(false);
				}
			}
			if (isViewAttached()){
				monShowView.showData();
			}
		}

		@Override
		public void showMonEarning(MonShowBean.BkMonEarning earning) {
			if (isViewAttached()){
				monShowView.showMonEarning(earning);
			}
		}

		@Override
		public void onFail(String msg) {
			// Clears the loading flag so the next scroll asks for the failed page again.
			if (scrollListenerMonitor != null) {
				scrollListenerMonitor.setLoadingMore(false);
			}
			if (isViewAttached()){
				monShowView.onFail(msg);
			}
		}
	}




	@Override
	public void onAttachView(MonShowView view) {
		this.monShowView=view;
	}

	@Override
	public void onDetachView() {
		this.monShowView=null;
	}

	@Override
	public boolean isViewAttached() {
		return monShowView != null;
	}
}
