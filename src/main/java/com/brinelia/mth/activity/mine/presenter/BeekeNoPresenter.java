/*
 * Relays invitation-code lookups, invitation-code checks and binding changes to a BeekeNumModel,
 * and passes the model's results back to a BeekeNoView. The constructor builds the model with an
 * inner callback. That callback does some work before forwarding: it caches or clears the
 * looked-up InvitationBean, stores a newly bound mobile on the application's consumer, closes the
 * loading dialog and shows a toast.
 */
package com.brinelia.mth.activity.mine.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.login.bean.InvitationBean;
import com.brinelia.mth.activity.mine.model.BeekeNumModel;
import com.brinelia.mth.activity.mine.view.BeekeNoView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

public class BeekeNoPresenter {
    private BeekeNumModel		mBeekeNoModel;

	private BeekeNoView               installBeekeNoView;
	/**
	 * Set when a lookup returns and cleared on code -1100; getInvitationBean returns null until
	 * the first lookup arrives.
	 */
	private InvitationBean         mInvitationBean;
	public BeekeNoPresenter(Context context, BeekeNoView installBeekeNoView) {
		this.installBeekeNoView = installBeekeNoView;
		this.mBeekeNoModel = new BeekeNumModel(context, new BeekeNoModelCallbackMonitor());
	}

	/**
	 * 获取采蜂人的信息
     */
	public void getInvitationPerson(String code) {
		this.mBeekeNoModel.getInvitationPerson(code);
	}

	/**
	 * 检验邀请码是否存在
	 * @param num 邀请码
     */
	public void requestCheckInvitationCode(String num){
		this.mBeekeNoModel.requestCheckInvitationCode(num);
	}

	/**
	 * 设置实体店编号
     */
	public void requestInstallBeekeNo(String mobile, String number) {
		this.mBeekeNoModel.requestInstallBeekeNo(mobile, number);
	}

	public InvitationBean getInvitationBean(){
		return mInvitationBean;
	}

	private class BeekeNoModelCallbackMonitor implements BeekeNumModel.Callback {

		@Override
		public void onBundle(int what, Bundle bundle) {
			// Only -1100, 100 and -100 get local handling here; any other code goes straight to
			// the view unchanged.
			switch (what) {
			  case -1100://邀请码不存在
							mInvitationBean = null;
					break;
                case 100:
					// On code 100 the bundle must hold "mobile", which is copied into the
					// application consumer before the dialog closes.
					String mobile = bundle.getString("mobile");
					BApplication.getInstance().getConsumer().setInvitation_mobile(mobile);
					LoadingProcessUtil.getInstance().closeProcess();
					ToastUtil.showToastShort("成功更改绑定！");
                    break;
                case -100:
                    LoadingProcessUtil.getInstance().closeProcess();
                    ToastUtil.showToastShort(bundle.getString("error_msg"));
                    break;
			}
			// Runs for every code, handled or not, and does not check whether a view is still
			// attached.
			installBeekeNoView.onBundle(what, bundle);
		}

		@Override
		public void onInvitationPersonInfo(InvitationBean invitationBean) {
			mInvitationBean = invitationBean;
			// Lookup success reaches the view as code 1100 with a null bundle, and the view then
			// reads the result through getInvitationBean.
			installBeekeNoView.onBundle(1100,null);
		}
	}

}
