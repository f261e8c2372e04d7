/*
 * Drives login, SMS login, registration, password reset and WeChat binding by handing each request
 * to one LoginModel, showing a loading dialog for some calls. Results come back through
 * LoginModelCallbackMonitor, which maps numeric codes to view calls, navigation, analytics events
 * and EventBus posts. Registration takes two steps: requestRegister packs the form into a Bundle
 * and first asks the model to check the SMS code. When that Bundle comes back through getBundle
 * with code 320, the monitor finishes the registration. requestUserHasSetPwd stores the sms_code
 * that the 1301 and 1302 branches test.
 */
package com.brinelia.mth.activity.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.InputCodeActivity;
import com.brinelia.mth.activity.login.SetPWDActivity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.model.LoginModel;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements BasePresenter<ILoginView> {
	private Context context;
	private ILoginView loginView;
	private LoginModel loginModel;
	/**
	 * Remembered by requestUserHasSetPwd; a null or empty value sends codes 1301 and 1302 down
	 * their error branches.
	 */
	private String sms_code;

	public LoginPresenter(Context context, ILoginView loginView) {
		this.context = context;
		this.loginView = loginView;
		loginModel = new LoginModel(context, new LoginModelCallbackMonitor());
	}

	public void requestLogin(String mobile, String pwd, String codeStr) {
		LoadingProcessUtil.getInstance().showProcess(context, "登录中...");
		loginModel.login(mobile, pwd, codeStr);
	}

	/**
	 * 验证码登录
	 * @param mobile
	 * @param smsCode
	 */
	public void requestSMSLogin(String mobile, String smsCode) {
		LoadingProcessUtil.getInstance().showProcess(context);
		loginModel.loginSMS(mobile, smsCode);
	}

	/**
	 * 登录带md5密码
	 * @param mobile 手机号
	 * @param pwdMD5 md5格式密码
	 */
	public void requestLoginMD5(String mobile, String pwdMD5){
		// Unlike the other login calls, no loading dialog is shown here and an empty string goes
		// as the third argument.
		loginModel.login2(mobile, pwdMD5, "");
	}
	
	public void requestRegister(String mobile, String pwd, String code, String invite_code) {
		LoadingProcessUtil.getInstance().showProcess(context);
		Bundle bundle = new Bundle();
		// The marker 300 is what getBundle case 320 checks before it calls requestRegister with
		// mobile, pwd and invite_code from this Bundle. The SMS code is passed separately and is
		// not stored in the Bundle.
		bundle.putInt("sms_type_what", 300);
		bundle.putString("mobile", mobile);
		bundle.putString("pwd", pwd);
		bundle.putString("invite_code", invite_code);
		loginModel.checkSMSCode(mobile, code, bundle);
	}

	public void requestRegister(WXUserInfoBean wxUserInfoBean,String mobile, String pwd, String code, String invite_code) {
		LoadingProcessUtil.getInstance().showProcess(context);
		loginModel.requestRegisterWX(wxUserInfoBean,mobile, pwd, code, invite_code);
	}

	public void forgetRegister(String mobile, String pwd, String code) {
		LoadingProcessUtil.getInstance().showProcess(context);
		loginModel.requestForgetRegister(mobile, pwd, code);
	}

	public void setNewPwd(String mobile, String pwd, String pwdSure) {
		LoadingProcessUtil.getInstance().showProcess(context);
		loginModel.setNewPwd(mobile, pwd, pwdSure);
	}

	// 向微信绑定手机号
	public void bindingWX(WXUserInfoBean wxUserInfoBean) {
		// Reads the mobile from the application's login token rather than from the caller;
		// wxBindingMobile below takes the number as an argument instead.
		String mobile = BApplication.getInstance().getLoginToken().getMobile();
		loginModel.bindingWX(wxUserInfoBean, mobile);
	}
	
	//向微信绑定未注册的手机号
	public void wxBindingMobile(WXUserInfoBean wxUserInfoBean, String mobile){
		loginModel.bindingWX(wxUserInfoBean, mobile);
	}
	
	//去设置密码
	public void requestUserHasSetPwd(String smsCode, @NonNull String mobile){
		this.sms_code = smsCode;
		loginModel.requestHavePwd(mobile);
	}
	
	//更换绑定手机号
	public void requestChangePhone(String newMobile){
		loginModel.requestChangePhone(newMobile);
	}

	// 验证手机号格式是否正确
	public boolean isMobileRight(String mobile) {
		// Checks run in order and stop at the first failure, each with its own toast, so an empty
		// number never reaches Util.isValidMobiNumber.
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.showToastShort("手机号码不能为空");
			return false;
		}
		if (!Util.isValidMobiNumber(mobile)) {
			ToastUtil.showToastShort(R.string.input_correct_phone);
			return false;
		}
		return true;
	}

	// 验证密码是否合法
	public boolean isPasswordRight(String pwd) {
		// Checks emptiness, then a six-character minimum, then Util.isPWDRight; for example
		// "abc12" fails the length check and never reaches the letter-and-digit test.
		if (TextUtils.isEmpty(pwd)) {
			ToastUtil.showToastShort("密码不能为空");
			return false;
		}else if (pwd.length()<6){
			ToastUtil.showToastShort("密码不能少于6位");
			return false;
		}
		if (!Util.isPWDRight(pwd)) {
			ToastUtil.showToastShort("密码必须同时包含字母和数字");
			return false;
		}
		return true;
	}
	
	//验证是否是老用户
	public void requestIsUser(String mobile){
		loginModel.requestIsUser(mobile);
	}
	
	//更新token
	public void updateToken(String oldToken){
		loginModel.updateToken(oldToken);
	}
	
	public void backToMainActivity(){
		// The LoginMessage is posted before MainV3Activity is started; the 1302 branch below
		// repeats this same sequence after its own EventBusBean post.
		EventBus.getDefault().post(new LoginMessage(false, "首页"));
		IntentUtil.gotoActivity(context, MainV3Activity.class);
		IntentUtil.exitAnim(context);
	}

	@Override
	public void onAttachView(ILoginView view) {
		this.loginView = view;
	}

	@Override
	public void onDetachView() {
		this.loginView = null;
	}

	@Override
	public boolean isViewAttached() {
		return loginView != null;
	}

	private class LoginModelCallbackMonitor implements LoginModel.Callback {

		@Override
		public void onSuccess(int what) {
			// Codes 200, 400, 100 to 102 and 1000 end in a view call only. Codes 103 and 104 first
			// log a Umeng event and post EventBusBean 8000, so those side effects happen even with
			// no view attached.
			switch (what) {
			case 200: //用户登录成功，去获取个人信息
				if (isViewAttached())
					loginView.onGetCustomerSuccess();
				break;
			case 400: //获取个人信息成功，返回个人信息
				if (isViewAttached())
					loginView.onLoginSuccess();
				break;
			case 600:
			case 700:
				if (isViewAttached())
					loginView.restartLogin();
				break;
			case 100:
			case 101:
			case 102:
				if (isViewAttached())
					loginView.onLoginSuccess();
				break;
			case 103://注册成功后，去登录
			case 104:
				MobclickAgent.onEvent(context, "android_register");
				EventBus.getDefault().post(new EventBusBean(8000, "赠送88礼券"));
				if (isViewAttached())
					loginView.onLoginSuccess();
				break;
			case 1000:// 获取个人信息成功，返回个人信息
			    if (isViewAttached())
				 loginView.onLoginSuccess();
				break;

			case 500://修改密码成功
				ToastUtil.showToastShort("修改成功");
				// Casts the constructor's context to Activity, so this branch needs the presenter
				// to have been built with an Activity; it then calls backActivityForResult with
				// 1201.
				Activity activityLocal = (Activity) context;
				IntentUtil.backActivityForResult(activityLocal, 1201);
				break;

			case 1301://设置新密码
				// With a stored code, opens SetPWDActivity with activity_type 3, the login token's
				// mobile and that sms_code.
				if(!TextUtils.isEmpty(sms_code)){
					Bundle bundle = new Bundle();
					bundle.putByte("activity_type", (byte) 3);
					bundle.putString("mobile", BApplication.getInstance().getLoginToken().getMobile());
					bundle.putString("sms_code", sms_code);
					IntentUtil.gotoActivity(context, SetPWDActivity.class, bundle);
				}else {
					// Here and in 1302/1303 the view is told only while it is attached.
					if (isViewAttached())
						loginView.onError("1301", "没有设置密码");
				}
				break;

			case 1302://新密码登录
				if(!TextUtils.isEmpty(sms_code)){
					ToastUtil.showToastShort("登录成功");
					EventBus.getDefault().post(new EventBusBean(2001));
					EventBus.getDefault().post(new LoginMessage(false, "首页"));
					IntentUtil.gotoActivity(context, MainV3Activity.class);
					IntentUtil.exitAnim(context);
				}else {
					if (isViewAttached())
						loginView.onError("1302", "设置过密码");
				}
				break;

			case 1303:
				if (isViewAttached())
					loginView.onError("1303", "账号不存在");
				break;
			}
		}

		@Override
		public void onFailed(String errorCode, String errMsg, Bundle bundle) {
			// The loading dialog is closed for every failure, before the code is examined and
			// whether or not a view is attached.
			LoadingProcessUtil.getInstance().closeProcess();
			switch (errorCode) {
				// Failure code 312 is reported to the view as 1303 with the same message the 1303
				// success branch uses, so both paths look alike to the view.
				case "312":
					if (isViewAttached()) {
						loginView.onError("1303", "账号不存在");
					}
					break;
				default:
					if (isViewAttached()) {
						loginView.onError(errorCode, errMsg);
					}
					break;
			}
		}

		@Override
		public void getBundle(int what, Bundle bundle) {
			switch (what){
				case 312://验证码登录，该用户不存在，去注册
					// Adds activity_type 4 to the Bundle supplied by the model and opens
					// InputCodeActivity with request code 1200.
					bundle.putByte("activity_type", (byte) 4);
					IntentUtil.gotoActivityForResult(context, InputCodeActivity.class, bundle, 1200);
					break;

				case 320:
					// A null Bundle, or one without sms_type_what 300, ends this case without
					// registering. With it, the second step of requestRegister runs using the
					// stored mobile, pwd and invite_code.
					if(bundle != null){
						if(bundle.containsKey("sms_type_what")){
							int messageType = bundle.getInt("sms_type_what");
							if(messageType == 300){
								loginModel.requestRegister(bundle.getString("mobile"), bundle.getString("pwd"), bundle.getString("invite_code"));
							}
						}
					}
					break;
			}
		}

		@Override
		public void goToBindingMobile(String accessToken, String openID) {

		}

	}
}
