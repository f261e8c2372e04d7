/*
 * Shows a benefits screen whose panels lead to separate flows: buying through PayMoneyActivity,
 * viewing earnings, sharing an invitation, opening a store page or joining, and opening
 * ImHomeActivity. initEvent creates the invitation-code model and a CustomerPresenter and picks
 * the title from the "mon_tag" extra. onResume asks the presenter for the user's agency state when
 * logged in. The presenter answers through the IUserInfoView callbacks: showUserAgency stores the
 * join flag in haveStore and toggles mon_layout. onClickEvent later reads haveStore to choose
 * between the store page and the join dialog.
 */
package com.brinelia.mth.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.ImHomeActivity;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.InvitationCodeModel;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.pay.PayMoneyActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;

/**
 * Acts as the IUserInfoView of its own CustomerPresenter, so presenter results come back through
 * the callback methods below; only showUserAgency and onError act on them.
 */
public class BeikeMonEquityActivity extends BaseV2Activity implements IUserInfoView {


    @BindView(R.id.bk_equity_invite_layout)
    protected View invite_layout;

    @BindView(R.id.bk_equity_share_layout)
    protected View share_layout;

    @BindView(R.id.bk_equity_earnings_layout)
    protected View earnings_layout;

    @BindView(R.id.bk_equity_member_layout)
    protected View member_layout;

    @BindView(R.id.bk_equity_mon_layout)
    protected View mon_layout;

    @BindView(R.id.bk_equity_buy)
    protected TextView txt_buy;

    @BindView(R.id.bk_equity_title)
    protected TextView txt_title;

    /**
     * Fetches the invitation code when the cached one is empty; it answers through
     * InvitationCodeCallback.
     */
    private InvitationCodeModel codeModel;
    /**
     * Assigned only in initEvent, yet used by onResume and every click branch that reads the
     * member id, so those paths assume initEvent has already run.
     */
    private CustomerPresenter customerPresenter;

    /**
     * Starts as "", so until showUserAgency delivers a value the share panel treats the user as
     * not joined and offers the join dialog.
     */
    private String haveStore = "";
    private String showTag = "";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_beike_mon_equity;
    }

    @Override
    protected void initView() {
        // Hands the header view to ImmersionBars with the status bar height, since this screen
        // clears the status bar and loads no default bar.
        ImmersionBars.getInstance().setStatusBarHeight(this,findViewById(R.id.bk_equity_iv));
        // The four clickable panels get the same white background and the same value 5 from the
        // helper; mon_layout keeps its layout styling.
        GradientDrawableUtils.setBackgroundColor(invite_layout,
                Color.WHITE,5);
        GradientDrawableUtils.setBackgroundColor(share_layout,
                Color.WHITE,5);
        GradientDrawableUtils.setBackgroundColor(earnings_layout,
                Color.WHITE,5);
        GradientDrawableUtils.setBackgroundColor(member_layout,
                Color.WHITE,5);
        // The buy button gets a top-to-bottom gradient between the two listed colors, with 20 as
        // the helper's last argument.
        GradientDrawableUtils.setBackgroundColors(txt_buy,
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xffe6c2a2,0xffb08768}, 20);
    }
    @Override
    protected void initEvent() {
        codeModel = new InvitationCodeModel(this, new InvitationCodeCallback());
        customerPresenter = new CustomerPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the key is absent, so showTag may become null here; the
            // isEmpty check below treats null and "" alike.
            showTag = bundle.getString("mon_tag");
        }
        // No extras or an empty "mon_tag" gives the first title; any non-empty string gives the
        // second.
        if (TextUtils.isEmpty(showTag)) {
            txt_title.setText("礼券妈妈权益");
        } else {
            txt_title.setText("礼券妈妈后台");
        }
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user sends no request, so haveStore stays "" and mon_layout keeps its
        // layout visibility. Running this on every resume refreshes the state after returning from
        // the login or join screens.
        if (BApplication.getInstance().isLogin()){
            LoginToken loginToken = BApplication.getInstance().getLoginToken();
            customerPresenter.requestUserAgency(loginToken.getMobile());
        }
    }

    @Override
    @OnClick({R.id.bk_equity_back, R.id.bk_equity_earnings_layout, R.id.bk_equity_share_layout,
            R.id.bk_equity_buy,R.id.bk_equity_member_layout,R.id.bk_equity_invite_layout})
    protected void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.bk_equity_back:
                onBackPressed();
                break;
            case R.id.bk_equity_buy:
                // Logged-out users go to the phone-entry flow with code 4, the same call the
                // invite and share branches make.
                if (!BApplication.getInstance().isLogin()){
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this,
                            (byte) 4);
                }else {
                    Bundle bundle = new Bundle();
                    // The buy flow passes an int under "mon_tag", unlike the String this screen
                    // reads from its own extras.
                    bundle.putInt("mon_tag",1);
                    IntentUtil.gotoActivity(BeikeMonEquityActivity.this,PayMoneyActivity.class,bundle);
                }
                break;
            case R.id.bk_equity_earnings_layout:
                // No login check here: the store id is whatever member id the presenter holds at
                // click time.
                Bundle eBundle = new Bundle();
                eBundle.putString("store_id",customerPresenter.getMember_id());
                IntentUtil.gotoActivity(BeikeMonEquityActivity.this,BkMyEarningsActivity.class,eBundle);
                break;
            case R.id.bk_equity_invite_layout:
                if (!BApplication.getInstance().isLogin()){
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this,
                            (byte) 4);
                    return;
                }
                //邀请有礼
                if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitationCode())){
                    LoadingProcessUtil.getInstance().showProcess(this);
                    codeModel.getInvitationCode();
                }else {
                    showShareEquity();
                }
                break;
            case R.id.bk_equity_member_layout:
                IntentUtil.gotoActivity(this,ImHomeActivity.class);
                break;
            case R.id.bk_equity_share_layout:
                //分享有礼
                if (!BApplication.getInstance().isLogin()){
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(this,
                            (byte) 4);
                    return;
                }
                // TextUtils.equals is null-safe and only an exact "Y" counts as joined; "", null
                // or any other value leads to the join dialog.
                if (TextUtils.equals(haveStore,"Y")){
                    Bundle bundle = new Bundle();
                    bundle.putString("store_id",customerPresenter.getMember_id());
                    IntentUtil.gotoActivity(BeikeMonEquityActivity.this,BeikeMonShowActivity.class,bundle);
                }else {
                    showJoin();
                }

                break;
        }
    }



    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {

    }

    @Override
    public void onError() {
        // Without a member id the user only sees a toast. With one, an error still opens the same
        // store page that joined users reach from the share panel.
        if (TextUtils.isEmpty(customerPresenter.getMember_id())){
            ToastUtil.showToastShort("店铺异常，请联系客服人员！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("store_id",customerPresenter.getMember_id());
        IntentUtil.gotoActivity(BeikeMonEquityActivity.this,BeikeMonShowActivity.class,bundle);

    }

    @Override
    public void showTribeNum(String tribe_num, String sell_num, String buy_num) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String status) {
        // The join flag is stored as received and read on the next share click.
        haveStore = joinStore;
        // Only the status "official" shows mon_layout; any other value, null included, hides it.
        if (TextUtils.equals("official",status)){
            mon_layout.setVisibility(View.VISIBLE);
        }else {
            mon_layout.setVisibility(View.GONE);
        }

    }

    /**
     * The left button does nothing beyond closing the dialog. The right one asks the presenter to
     * join a store with the logged-in mobile; this is reached only after the share branch's login
     * check.
     */
    public void showJoin() {
        new ConfirmDialog(this, "温馨提示",
                "成为礼券妈妈享更多福利，购物省钱，分享赚钱",
                "福利也不要", "立即参与", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                customerPresenter.getJoinStore(BApplication.getInstance().getLoginToken().getMobile());
            }
        }, null).show();

    }

    /**
     * This screen clears the status bar and loads neither the default bar nor the default title,
     * because its layout has its own back button and title view.
     */
    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    /**
     * 加载分享窗口
     */
    private void showShareEquity() {

        // String.valueOf turns a null code into text instead of throwing.
        String share_code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        String nick_name = BApplication.getInstance().getConsumer().getNick_name();
        String login_mobile = BApplication.getInstance().getLoginToken().getMobile();
        String member_id = BApplication.getInstance().getLoginToken().getMember_id();

        // The share link is built from the member id, an empty second argument, type code 11 and
        // the invitation code.
        String shareUrl = GotoWebActivityUtil.getInstance().getShareUrl(member_id, "",
                (byte) 11, share_code);

        Bundle bundle = new Bundle();
        bundle.putString("url", shareUrl);
        // The nickname is preferred as the share title; an empty or null nickname falls back to
        // the login mobile, e.g. nickname "" and mobile "138…" gives title "138…".
        if (!TextUtils.isEmpty(nick_name)) {
            bundle.putString("title", nick_name);
        }else {
            bundle.putString("title", login_mobile);
        }
        bundle.putString("describe", "邀请您一起做匠心产品代理商礼券妈妈@精致生活代言人~");
        bundle.putString("pic", "");
        new ShareDialog(this,null, bundle).show();
    }

    /**
     * 邀请码回调
     */
    private class InvitationCodeCallback implements InvitationCodeModel.CodeCallback {

        @Override
        public void showInvitationCode() {
            LoadingProcessUtil.getInstance().closeProcess();
            showShareEquity();
        }

        @Override
        public void showImgTag(String imgString) {

        }

        @Override
        public void invitationCodeError(String error_msg) {
            LoadingProcessUtil.getInstance().closeProcess();
            // The server's error message is shown as is.
            ToastUtil.showToastShort(error_msg);
        }
    }
}
