/*
 * Runs a daily sign-in screen. On load it shows a loading indicator and starts two requests:
 * sign-in status through the sign task presenter, and the balance through the customer presenter.
 * Their view callbacks fill in the balance text, the streak text, the sign button and the raffle
 * image, and close the indicator. Taps on the task rows either start a presenter or model request
 * or open another activity. loadData, onResume and the click handler all use the presenters and
 * the invitation model, so init must have run before any of them.
 */
package com.brinelia.mth.activity.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.BekeeCodeActivity;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.mine.model.bean.SignInfo;
import com.brinelia.mth.activity.mine.presenter.SignTaskPresenter;
import com.brinelia.mth.activity.mine.view.SignTaskView;
import com.brinelia.mth.activity.tribe.BkTribeActivity;
import com.brinelia.mth.activity.vip.BeiKeInfoActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.SignExplainDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both SignTaskView and IUserInfoView, so both presenters report back into this same
 * fragment instance.
 */
public class SignTabFragment extends BaseFragment implements
        SignTaskView, IUserInfoView {

    @BindView(R.id.bk_sign_account)
    protected TextView account;
    @BindView(R.id.bk_sign_number)
    protected TextView number;
    /**
     * Sign button; onSignInfoSuccess switches its text, background and clickability between the
     * "can sign" and "signed" states.
     */
    @BindView(R.id.item_sign_submit)
    protected TextView submit;
    /**
     * Raffle entry image; onSignInfoSuccess shows it only while the server flag is "Y".
     */
    @BindView(R.id.bk_sign_raffle)
    protected ImageView img_raffle;

    /**
     * Gives sign-in status and performs the sign action; results arrive in onSignInfoSuccess,
     * onSignSuccess or onFailed.
     */
    private SignTaskPresenter taskPresenter;
    /**
     * Gives the balance through onGetUserBalance, or onError.
     */
    private CustomerPresenter customerPresenter;
    /**
     * Fetches the invitation code when the consumer has none yet; results go to
     * InvitationCodeCallback.
     */
    private InvitationCodeModel codeModel;

    /**
     * Stores fragmentType in the arguments bundle under "fragment_type", so it is kept when
     * Android recreates the fragment.
     */
    public static SignTabFragment newInstance(int fragmentType) {
        SignTabFragment fragment = new SignTabFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_sign_tab;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the fragment returns to the foreground, for example
        // after coming back from BeiKeInfoActivity; no loading indicator is shown for this call.
        customerPresenter.requestUserBalance();
    }

    @Override
    protected void init() {

        // Both presenters get this fragment as their view, while the invitation model reports to
        // the inner callback instead.
        taskPresenter = new SignTaskPresenter(getActivity(), this);
        customerPresenter = new CustomerPresenter(getActivity(), this);
        codeModel = new InvitationCodeModel(getActivity(), new InvitationCodeCallback());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        requestData();
    }

    /**
     * Shows a single loading indicator for two parallel requests. Whichever callback arrives first
     * closes it, because onSignInfoSuccess, onGetUserBalance, onFailed and onError each call
     * closeProcess.
     */
    private void requestData() {
        LoadingProcessUtil.getInstance().showProcess(getActivity());
        taskPresenter.getSignInfo();
        customerPresenter.requestUserBalance();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return null;
    }

    /**
     * Routes every bound click by view id; a row layout and its submit button share one case, so
     * tapping either does the same thing.
     */
    @OnClick({R.id.bk_sign_back_img, R.id.item_sign_layout, R.id.item_share_layout,
            R.id.item_buyer_layout, R.id.item_tribe_layout, R.id.bk_sign_explain,
            R.id.item_sign_submit, R.id.item_share_submit, R.id.item_buyer_submit,
            R.id.item_tribe_submit, R.id.bk_sign_account_item, R.id.bk_sign_raffle
    })
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bk_sign_explain:
                new SignExplainDialog(getActivity()).show();
                break;
            case R.id.bk_sign_account_item:
                Bundle bundle = new Bundle();
                // Type 0 is passed to BeiKeInfoActivity under the key "BeiKeInfoActivity_Type".
                bundle.putInt("BeiKeInfoActivity_Type", 0);
                IntentUtil.gotoActivity(getActivity(), BeiKeInfoActivity.class, bundle);
                break;
            case R.id.bk_sign_raffle:
                // The raffle link carries the logged-in member's id and mobile, so it needs a
                // login token to be present.
                String url = getRaffleUrl();
                Bundle urlBundle = new Bundle();
                urlBundle.putString("url", url);
                IntentUtil.gotoActivity(getContext(), WebViewActivity.class, urlBundle);
                break;

            case R.id.item_sign_layout:
            case R.id.item_sign_submit:
                // The indicator stays up until onSignSuccess or onFailed closes it.
                LoadingProcessUtil.getInstance().showProcess(getActivity());
                taskPresenter.gotoSign();
                break;

            case R.id.item_share_layout:
            case R.id.item_share_submit:
                // Without a consumer the tap does nothing, and no indicator is shown.
                if (BApplication.getInstance().getConsumer() == null) {
                    return;
                }
                // With no invitation code yet, the code is fetched first, and
                // InvitationCodeCallback.showInvitationCode then opens BekeeCodeActivity. With a
                // code already present, the activity opens directly.
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())) {
                    LoadingProcessUtil.getInstance().showProcess(getActivity());
                    codeModel.getInvitationCode();
                    return;
                }
                IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
                break;
            case R.id.item_tribe_layout:
            case R.id.item_tribe_submit:
                IntentUtil.gotoActivity(getContext(), BkTribeActivity.class);
                break;

            case R.id.item_buyer_layout:
            case R.id.item_buyer_submit:
                // Posts the LoginMessage before starting MainV3Activity, then applies the exit
                // animation to this activity.
                EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-VIP"));
                IntentUtil.gotoActivity(getActivity(), MainV3Activity.class);
                IntentUtil.exitAnim(getActivity());

                break;
        }
    }

    /**
     * 获取抽奖页面链接
     */
    private String getRaffleUrl() {
        //抽奖地址
        String firstUrl = "";
        if ("release".equals("alpha")) {
            firstUrl = "http://test.example/app-dist/";
        } else {
            firstUrl = "https://app.example/app-dist/";
        }
        // Parameters are appended after the "#" fragment. For example, memberId 42 and mobile 555
        // give the base address followed by "#/lottery?memberId=42&mobile=555&source=app".
        String memberId = BApplication.getInstance().getLoginToken().getMember_id();
        String mobile = BApplication.getInstance().getLoginToken().getMobile();
        StringBuffer url = new StringBuffer();
        url.append(firstUrl);
        url.append("#/lottery?memberId=");
        url.append(memberId);
        url.append("&mobile=");
        url.append(mobile);
        url.append("&source=app");
        return url.toString();
    }

    /**
     * Closes the indicator and toasts the server's title, then reloads status and balance so the
     * button and the streak reflect the new sign-in.
     */
    @Override
    public void onSignSuccess(final SignInfo signInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        if(signInfo == null) return;

        ToastUtil.showToastShort(signInfo.getTitle());
        //刷新
        requestData();

    }

    @Override
    public void onSignInfoSuccess(final SignInfo signInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        if (signInfo == null) return;
        // Any value other than 0 is treated as already signed, and the button is made unclickable.
        if (signInfo.getIsSignIn() == 0) {//可以签到
            submit.setText("立即签到");
            submit.setBackgroundResource(R.drawable.bk_sign_btn_bg);
            submit.setTextColor(getResources().getColor(R.color.cpb_white));
            submit.setClickable(true);
        } else {
            submit.setText("已签到");
            submit.setBackgroundResource(R.drawable.bk_sign_finish_bg);
            submit.setTextColor(getResources().getColor(R.color.cpb_white));
            submit.setClickable(false);
        }
        // A count of 3, for example, renders as "已连续签到3天".
        number.setText("已连续签到" + signInfo.getSignInCount() + "天");

        // TextUtils.equals handles null, so a missing flag hides the image just like any value
        // other than "Y".
        if (TextUtils.equals("Y", signInfo.getIsOpenDraw())) {
            img_raffle.setVisibility(View.VISIBLE);
        } else {
            img_raffle.setVisibility(View.GONE);
        }
    }

    /**
     * Only closes the indicator; errMsg is not shown to the user.
     */
    @Override
    public void onFailed(String errMsg) {
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(final MyAssetsBean.DataBean myInFoBean) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Appending "" turns the balance into text, so the CharSequence overload of setText is
        // used whatever the balance's type.
        account.setText(myInFoBean.getBeekeBalance() + "");

    }

    @Override
    public void onError() {
        // Closes the indicator opened by requestData when the balance request fails.
        LoadingProcessUtil.getInstance().closeProcess();

    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }

    /**
     * Receives the result of the invitation-code fetch started by a share tap. On success it opens
     * BekeeCodeActivity, on error it toasts the message, and both paths close the indicator.
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override
        public void showInvitationCode() {
            LoadingProcessUtil.getInstance().closeProcess();
            IntentUtil.gotoActivity(getActivity(), BekeeCodeActivity.class);
        }

        @Override
        public void showImgTag(String imgTag) {
        }

        @Override
        public void invitationCodeError(String errMsg) {
            LoadingProcessUtil.getInstance().closeProcess();
            ToastUtil.showToastShort(errMsg);
        }
    }
}
