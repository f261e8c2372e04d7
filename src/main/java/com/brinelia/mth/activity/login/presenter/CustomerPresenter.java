/*
 * Forwards user-info, balance, tribe, agency and joined-store requests to one UserInfoModel and
 * relays its callbacks to an IUserInfoView while one is attached. The model is built in the
 * constructor with an inner callback, so every response arrives through LoginCallbackMonitor. That
 * monitor also caches the last error code and member id for the getters below. Callers can read
 * getErrorWhat or getMember_id after onError or showUserAgency fires, and both stay null until a
 * callback sets them.
 */
package com.brinelia.mth.activity.login.presenter;

import android.content.Context;

import com.brinelia.mth.activity.login.model.UserInfoModel;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.LoadingProcessUtil;

public class CustomerPresenter implements BasePresenter<IUserInfoView> {
	private Context context;
	private UserInfoModel userInfoModel;
	private IUserInfoView userInfoView;
	/**
	 * Set by showMemberId and showUserAgency, but only while a view is attached; otherwise the
	 * previous value is kept.
	 */
	private String member_id;

	private String errorWhat;

	public CustomerPresenter(Context c, IUserInfoView userInfoView) {
		context = c;
		this.userInfoView = userInfoView;
		userInfoModel = new UserInfoModel(context, new LoginCallbackMonitor());
	}

	// 获取用户信息
	public void requestCustomerInfo() {
		userInfoModel.getCustomerInfo();
	}

	// 用户余额明细
	public void requestUserBalance() {
		userInfoModel.getUserBalance();
	}
	
	//用户二维码信息
	public void requestUserTribe(){
		userInfoModel.requestUserTribe();
	}

	// 查询代理相关信息
	public void requestUserAgency(String user_id) {
		userInfoModel.getUserAgency(user_id);
	}
	
	//获取当前用户入驻门店
	public void getJoinStore(String user_id){
		userInfoModel.getJoinStore(user_id);
	}

	/**
	 * Receives every model result, and each handler checks isViewAttached before touching the
	 * view, so a detached view is never called.
	 */
	private class LoginCallbackMonitor implements UserInfoModel.Callback {
		@Override
		public void onSuccess(int what) {
			switch (what) {
			// Only success code 120 is handled and any other code is ignored. The loading dialog
			// is closed whether or not a view is attached.
			case 120:
				LoadingProcessUtil.getInstance().closeProcess();
				if (isViewAttached())
					userInfoView.onGetCustomerSuccess();
				break;
			}
		}

		@Override
		public void onFailed(String errorCode, String errMsg) {
			// Stored before the attach check, so getErrorWhat reflects the latest failure even
			// when no view received it.
			errorWhat = errorCode;
			if (isViewAttached()) {
				userInfoView.onError();
			}
		}

		@Override
		public void showMemberId(String mobile) {
			if (isViewAttached()) {
				member_id = mobile;
				userInfoView.onError();
			}
		}

		@Override
		public void showUserAgency(String is_join_promotion,
				String number_code, String five_peopl_desc, String member_id) {
			if (isViewAttached()) {
				CustomerPresenter.this.member_id = member_id;
				userInfoView.showUserAgency(is_join_promotion, number_code,
						five_peopl_desc);
			}
		}

		@Override
		public void onUserBalanceSuccess(MyAssetsBean.DataBean myInFoBean) {
			if (isViewAttached())
				userInfoView.onGetUserBalance(myInFoBean);
		}

		@Override
		public void showTribeNum(String cross_slave_num,
				String distribution_desc, String shop_number) {
			if (isViewAttached()) {
				userInfoView.showTribeNum(cross_slave_num, distribution_desc,
						shop_number);
			}
			
		}
	}

	public String getMember_id() {
		return member_id;
	}

	public String getErrorWhat() {
		return errorWhat;
	}

	@Override
	public void onAttachView(IUserInfoView view) {
		userInfoView = view;
	}

	@Override
	public void onDetachView() {
		userInfoView = null;
	}

	@Override
	public boolean isViewAttached() {
		return userInfoView != null;
	}
}
