/*
 * A settings screen that shows the cache size, version text and WX binding state, and turns each
 * tapped row into a screen change, a confirm dialog or a presenter call. The WX, login and SMS
 * presenters are built in initView with this activity as their view, and report back through the
 * ILoginView, ISMSView and IDownloadAppView callbacks below. EventBus brings the WX authorization
 * code and the version-check result to onEventBus; it is registered in initView and unregistered
 * in onDestroy. Logout clears local login state, posts a logged-out message and finishes the
 * activity.
 */
package com.brinelia.mth.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.InputCodeActivity;
import com.brinelia.mth.activity.login.SetPWD2Activity;
import com.brinelia.mth.activity.login.UserAgreement2Activity;
import com.brinelia.mth.activity.login.UserAgreementActivity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.presenter.WXPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.download.CheckVersionPresenter;
import com.brinelia.mth.download.view.IDownloadAppView;
import com.brinelia.mth.utils.DataCleanManage;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MTHSysUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vip.beeke.imlib.uikit.utils.PojoLoginManager;

public class InstallActivity extends BaseV2Activity implements ILoginView, IDownloadAppView, ISMSView {
    @BindView(R.id.install_huancun_num)
    protected TextView installHuancunNum;   // 缓存数
    @BindView(R.id.install_version_name)
    protected TextView versionName; // 版本号码
    @BindView(R.id.install_wxlogo)
    protected ImageView imgWXLogo;
    @BindView(R.id.activity_install_ico_wx)
    protected ImageView imgWXIco;
    @BindView(R.id.install_binding)
    protected TextView txtBinding;
    /**
     * Built on the thread that creates the activity, the main thread, so the runnable below can
     * touch views; its only use is the delayed post in clearCache.
     */
    Handler handler = new Handler();
    /**
     * Runs 3000 ms after clearCache. It writes "0KB" instead of measuring the cache again, and
     * closes the loading dialog opened in the clear-cache confirm callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            installHuancunNum.setText("0KB");
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort("清除缓存成功");
        }

    };
    private LoginPresenter loginPresenter;
    private WXPresenter wxPresenter;
    private SMSPresenter mSMSPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_install;
    }

    @Override
    protected void initView() {
        // The guard keeps a second register call from throwing, because EventBus rejects a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("设置");
        // If measuring fails, the label keeps whatever text the layout gave it.
        try {
            installHuancunNum.setText(DataCleanManage.getTotalCacheSize(this));
        } catch (Exception e) {

        }
        // Counts as bound only when a consumer exists and its openid is non-empty; the
        // install_bangdingwx case uses the same test.
        isBingingWX(BApplication.getInstance().getConsumer() != null
                && !TextUtils.isEmpty(BApplication.getInstance().getConsumer().getOpenid()));
        if (TextUtils.equals("release", "release")) {
            versionName.setText("当前版本 " + Util.getVersionName(this));
        } else {
            versionName.setText("当前版本 " + Util.getVersionName(this) + "-release");
        }
        // All three presenters must exist before any click arrives, since onClickEvent and the
        // callbacks below call them without null checks.
        wxPresenter = new WXPresenter(this, this);
        loginPresenter = new LoginPresenter(this, this);
        mSMSPresenter = new SMSPresenter(this, this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.install_guanyu, R.id.install_huancun, R.id.install_fankui, R.id.install_jiance, R.id.install_question,
            R.id.install_tuichu, R.id.install_xiugaishoujihao, R.id.install_xiugaidenglumima, R.id.install_bangdingwx,
            R.id.install_beeke_no, R.id.user_privacy, R.id.activity_set_phone_agreement1, R.id.activity_set_phone_agreement2})
    public void onClickEvent(View view) {
        // Each case matches an id listed in @OnClick. A clicked id with no case does nothing.
        switch (view.getId()) {
            case R.id.activity_set_phone_agreement1:
                IntentUtil.gotoActivity(this, UserAgreementActivity.class);
                break;
            case R.id.activity_set_phone_agreement2:
                IntentUtil.gotoActivity(this, UserAgreement2Activity.class);
                break;
            case R.id.install_beeke_no:
                IntentUtil.gotoActivity(this, InstallBeekeNoActivity.class);
                break;
            case R.id.install_fankui:
                IntentUtil.gotoActivity(this, FeedbackActivity.class);
                break;
            case R.id.install_guanyu:
                MineJumpUtil.jumpToAboutActivity(0, this);
                break;
            case R.id.install_huancun:
                new ConfirmDialog(this, "是否清除缓存?", new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle bundle) {
                        // With this two-argument dialog the left button is the confirm action.
                        LoadingProcessUtil.getInstance().showProcess(InstallActivity.this, "正在清理...");
                        clearCache();
                    }

                    @Override
                    public void btnRight(Bundle bundle) {
                    }
                }).show();
                break;
            case R.id.install_jiance:
                // This loading dialog is closed when the 6666 event reaches onEventBus.
                LoadingProcessUtil.getInstance().showProcess(this);
                new CheckVersionPresenter(this, true).autoCheckUpdate();
                break;
            case R.id.install_question: // 常见问题
                Bundle bundle = new Bundle();
                bundle.putString("title", "常见问题");
                bundle.putString("url", "https://app.mall.example/openapi/h5/c/questions");
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, bundle);
                break;
            case R.id.install_tuichu:   // 退出登录
                exitLogin();
                break;
            case R.id.install_xiugaishoujihao:
                LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 3);
                break;
            case R.id.install_xiugaidenglumima:
                LoginToken loginToken = BApplication.getInstance().getLoginToken();
                // No login token means no signed-in user, so the tap is ignored.
                if (loginToken == null) {
                    break;
                }
                // An empty stored MD5 makes the server decide. Its answer comes back through
                // onError as 1301 (send SMS first) or 1302 (set password now).
                if (TextUtils.isEmpty(loginToken.getPasswordMD5())) {
                    loginPresenter.requestUserHasSetPwd("", loginToken.getMobile());
                } else {
                    IntentUtil.gotoActivity(this, SetPWD2Activity.class);
                }
                break;
            case R.id.user_privacy:
                IntentUtil.gotoActivity(this, UserAgreement2Activity.class);
                break;
            case R.id.install_bangdingwx:
                // Starts WX authorization only while unbound; once bound, the tap does nothing.
                if (BApplication.getInstance().getConsumer() == null
                        || TextUtils.isEmpty(BApplication.getInstance().getConsumer().getOpenid())) {
                    wxPresenter.openWxApp();
                }
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBusBean evenBean) {
        if (evenBean.getWhat() == 5100) {   // 微信授权码返回
            // The code starts the bind chain: requestWXInfo, then onBindingMobile, then
            // loginPresenter.bindingWX, then onLoginSuccess.
            wxPresenter.requestWXInfo(evenBean.getBundle().getString("code"));
        } else if (evenBean.getWhat() == 6666) {   // 已是最新版本
            ToastUtil.showToastShort("已经是最新版本了");
            LoadingProcessUtil.getInstance().closeProcess();
        }
    }

    // 退出登录
    private void exitLogin() {
        // LEFT_CONFIRM makes the left button ("确定") the confirm action, handled in btnLeft.
        new ConfirmDialog(this, "确定退出该账户？", "确定",
                "再想想", BaseDialog.ConfirmType.LEFT_CONFIRM, new BaseDialog.Callback() {

            @Override
            public void btnRight(Bundle bundle) {
            }

            @Override
            public void btnLeft(Bundle bundle) {
                // * 退出登录
                PojoLoginManager.getInstance().imLogout();

                // The IM logout above runs whether or not a token exists. Without a token there is
                // no server session, so only local state is cleared and the phone screen opens.
                LoginToken userToken = BApplication.getInstance().getLoginToken();
                if (userToken == null) {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(InstallActivity.this, (byte) 102);
                    BApplication.getInstance().clearAllLoginInfo();
                    logoutEvent();
                    finish();
                    IntentUtil.enterAnim(InstallActivity.this);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // The request is only enqueued here. The local clearing below runs at once, and
                // the activity finishes without waiting for the reply, so onSuccess may run after
                // this screen is gone.
                OkGo.post("https://app.mall.example/openapi/user/logout").tag(this).params(SignUtil.getSignParams(params)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        EventBus.getDefault().post(
                                new EventBusBean(2002));
                        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("defaultStoresId", "");
                        editor.putString("defaultStoresName", "");
                        // commit writes synchronously on the callback thread and blanks the stored
                        // default store id and name.
                        editor.commit();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

                // The stored VIP token and all login info are cleared before the logout broadcast,
                // so subscribers already see a logged-out state.
                MTHSysUtil.setSharedString("TOKEN_VIP_KEY", "");
                BApplication.getInstance().clearAllLoginInfo();
                ToastUtil.showToastShort(R.string.logout_success);
                logoutEvent();
                finish();
                IntentUtil.enterAnim(InstallActivity.this);
            }
        }).show();
    }

    private void logoutEvent() {
        // Tells subscribers the user is now logged out, with "OTHER" as the second argument.
        EventBus.getDefault().post(new LoginMessage(false, "OTHER"));
    }

    /**
     * When bound, the icon becomes INVISIBLE and keeps its layout space. When unbound, the logo
     * and bound text become GONE and take no space.
     */
    private void isBingingWX(boolean is) {
        if (is) {
            imgWXLogo.setVisibility(View.VISIBLE);
            txtBinding.setVisibility(View.VISIBLE);
            imgWXIco.setVisibility(View.INVISIBLE);
        } else {
            imgWXLogo.setVisibility(View.GONE);
            txtBinding.setVisibility(View.GONE);
            imgWXIco.setVisibility(View.VISIBLE);
        }
    }


    // 清除缓存
    private void clearCache() {
        try {
            DataCleanManage.clearAllCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 3000 ms delay applies whether clearing succeeded or threw.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, EventBus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Only the WX presenter is detached here.
        wxPresenter.onDetachView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        // Reached after bindingWX succeeds. It records a "bindingWX" analytics event and switches
        // the row to its bound look without reloading the consumer.
        ToastUtil.showToastShort("绑定成功");
        MobclickAgent.onEvent(this, "bindingWX");
        isBingingWX(true);
    }

    @Override
    public void restartLogin() {
    }

    @Override
    public void onBindingMobile(WXUserInfoBean bean) {
        // Hands the WX user info received after authorization to the login presenter, which binds
        // it to the current account.
        loginPresenter.bindingWX(bean);
    }

    @Override
    public void requestSMSInputSuccess() {
    }

    @Override
    public void onSMSTick(int millisUntilFinished) {

    }

    @Override
    public void onSMSFinish() {
    }

    @Override
    public void requestSMSSuccess(int smsType) {
        // Comes after the 1301 branch of onError: the SMS was sent, so the code-entry screen opens
        // with activity_type 0 and the token's mobile.
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle bundle = new Bundle();
        bundle.putByte("activity_type", (byte) 0);
        bundle.putString("mobile", BApplication.getInstance().getLoginToken().getMobile());
        IntentUtil.gotoActivity(this, InputCodeActivity.class, bundle);
    }

    @Override
    public void onError(String errorCode, String errorInfo) {
        // The dialog closes for every error code. Branch 1301 reopens it for the SMS request, and
        // requestSMSSuccess closes it again. Codes other than 1301 and 1302 only close it.
        LoadingProcessUtil.getInstance().closeProcess();
        // 1301: 先发短信验证码; 1302: 直接去设置密码
        switch (errorCode) {
            case "1301":
                LoadingProcessUtil.getInstance().showProcess(this);
                mSMSPresenter.requestSMS(SMSPresenter.SMSType.RESTART,
                        BApplication.getInstance().getLoginToken().getMobile());

                break;
            case "1302":
                IntentUtil.gotoActivity(this, SetPWD2Activity.class);
                break;
        }
    }

    @Override
    public void exitApp() {

    }

    @Override
    public void findNewVersion(int updateVersionCode, String updateVersionName, long updateVersionSize, String updateVersionInfo) {

    }

    @Override
    public void unFindNewVersion() {
        // Reports the same result as the 6666 event, but leaves the loading dialog open.
        ToastUtil.showToastShort("已经是最新版本了");
    }

    @Override
    public void onStartDownload() {
        ToastUtil.showToastShort("开始下载");
    }

    @Override
    public void onPercent(int percent) {

    }

    @Override
    public void onFailDownload() {
        ToastUtil.showToastShort("下载失败");
    }

    @Override
    public void onStopDownload() {
    }
}
