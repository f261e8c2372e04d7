/*
 * Runs WeChat sign-in. openWxApp sends an auth request through the application's WeChat API, and
 * requestWXInfo exchanges the returned code for an access token via WXModel. With the token,
 * WXModelCallbackMonitor either fetches the WeChat profile for a logged-in user or asks LoginModel
 * whether the account is bound. LoginModel results come back through LoginCallbackMonitor, whose
 * goToBindingMobile also fetches the profile. A fetched profile always ends in onBindingMobile on
 * the view.
 */
package com.brinelia.mth.activity.login.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.login.model.LoginModel;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.wxapi.PayToWX;
import com.brinelia.mth.wxapi.model.WXAccessTokenEntityBean;
import com.brinelia.mth.wxapi.model.WXModel;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

public class WXPresenter implements BasePresenter<ILoginView> {
    private ILoginView loginView;
    private Context context;
    private WXModel wxModel;
    private LoginModel loginModel;


    public WXPresenter(Context c, ILoginView loginView){
        this.context = c;
        this.loginView = loginView;
        wxModel = new WXModel(c, new WXModelCallbackMonitor());
        loginModel = new LoginModel(context, new LoginCallbackMonitor());
    }

    /**
     * 请求微信accessToken
     * @param wxCode
     */
    public void requestWXInfo(String wxCode){
        wxModel.requestWXAccessToken(wxCode);
    }

    @Override
    public void onAttachView(ILoginView view) {
        loginView = view;
    }

    @Override
    public void onDetachView() {
        loginView = null;
    }

    @Override
    public boolean isViewAttached() {
        return loginView != null;
    }

    //验证微信是否注册过
    public void checkWXBinding(String openID, String unionID, String accessToken){
        loginModel.checkWXBinding(openID, unionID, accessToken);
    }

    //微信授权
    public void openWxApp() {
        // When WeChat is missing or unsupported, the only effect is the toast from
        // isWXAppInstalledAndSupported.
        if (isWXAppInstalledAndSupported(context)) {
            SendAuth.Req req = new SendAuth.Req();
            // The scope requests user-info access, matching the profile lookup made later through
            // requestWXInfo; state is a fixed value sent with the request.
            req.scope = "snsapi_userinfo";
            req.state = "wzhwl_wx";
            BApplication.getInstance().mWxApi.sendReq(req);
        }
    }

    public boolean isWXAppInstalledAndSupported(Context context) {
        if (!PayToWX.isWxAppInstalledAndSupported(context)) {
            ToastUtil.showToastShort("请安装最新版微信");
            return false;
        }
        return true;
    }

    private class LoginCallbackMonitor implements LoginModel.Callback {
        @Override
        public void onSuccess(int what) {
            switch (what) {
                case 100://登陆
                    // Records the sign-in with Umeng under provider "WX" using the member id from
                    // the stored login token, before the attach check.
                    MobclickAgent.onProfileSignIn("WX",  BApplication.getInstance().getLoginToken().getMember_id()); //统计到微信

                    if (isViewAttached())
                        loginView.onLoginSuccess();
                    break;
                case 1000:// 获取个人信息成功，返回个人信息
                    if (isViewAttached())
                        loginView.onGetCustomerSuccess();
                    break;
            }
        }

        @Override
        public void onFailed(String errorCode, String errMsg, Bundle b) {
            if (isViewAttached())
                loginView.onError(errorCode, errMsg);
        }

        @Override
        public void getBundle(int what, Bundle b) {

        }

        @Override
        public void goToBindingMobile(String accessToken, String openID) {
            wxModel.requestWXInfo(accessToken, openID);
        }
    }


    private class WXModelCallbackMonitor implements WXModel.Callback {
        @Override
        public void getWXAccessToken(WXAccessTokenEntityBean wxTokenEntityBean) { //已经拿到的微信标识
            // Already-logged-in users go straight to the profile fetch; others are first checked
            // for an existing binding by openid, unionid and access token.
            if(BApplication.getInstance().isLogin()){
                wxModel.requestWXInfo(wxTokenEntityBean.getAccess_token(), wxTokenEntityBean.getOpenid());
            }else {
                checkWXBinding(wxTokenEntityBean.getOpenid(), wxTokenEntityBean.getUnionid(), wxTokenEntityBean.getAccess_token());
            }
        }

        @Override
        public void getWXInfo(WXUserInfoBean wxUserInfoBean) {
            if(isViewAttached()){
                loginView.onBindingMobile(wxUserInfoBean);
            }
        }

        @Override
        public void onError(String errorMsg) {
            // The error text from WXModel is not shown. Every failure gives the same toast, even
            // when no view is attached.
            ToastUtil.showToastShort("绑定失败");
        }
    }
}
