/*
 * Shows a store's earning totals and opens BeeKeActivity with type 1 and the user's red balance.
 * initEvent reads store_id from the intent extras and builds both presenters. initData depends on
 * that having run, because it asks one presenter for the store's earnings and the other for the
 * user balance. The screen closes at once if there is no store id. Results come back through the
 * view callbacks: showMonEarning fills the five text views, and onGetUserBalance keeps the balance
 * for the submit click.
 */
package com.brinelia.mth.activity.mine;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.mine.presenter.MonShowPresenter;
import com.brinelia.mth.activity.mine.view.MonShowView;
import com.brinelia.mth.activity.vip.BeeKeActivity;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;

public class BkMyEarningsActivity extends BaseV2Activity implements MonShowView,IUserInfoView {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_my_earnings;
    }
    @BindView(R.id.bk_earning_total)
    protected TextView txt_total;
    @BindView(R.id.bk_earning_none)
    protected TextView txt_none;
    @BindView(R.id.bk_earning_today)
    protected TextView txt_today;
    @BindView(R.id.bk_earning_month)
    protected TextView txt_month;
    @BindView(R.id.bk_earning_number)
    protected TextView txt_number;
    @BindView(R.id.bk_earning_submit)
    protected TextView txt_submit;

    private MonShowPresenter monShowPresenter;
    private CustomerPresenter customerPresenter;
    private String storeId;
    /**
     * Holds the last non-null balance from onGetUserBalance; while it is still null, submit sends
     * 0 as the amount.
     */
    private MyAssetsBean.DataBean myInFoBean;

    @Override
    protected void initView() {
        ImmersionBars.getInstance().setStatusBarHeight(this, findViewById(R.id.bk_earning_iv));
        GradientDrawableUtils.setBackgroundColors(txt_submit, GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFFE6C2A2, 0xFFB08768}, 20);
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            storeId = bundle.getString("store_id");
        }
        monShowPresenter = new MonShowPresenter(this,this);
        customerPresenter = new CustomerPresenter(this, this);
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this,false);
        // With an empty or missing store id, neither request is sent; finish and return end the
        // setup before either presenter is used.
        if (TextUtils.isEmpty(storeId)){
            ToastUtil.showToastShort("获取店铺信息失败，请稍后重试！");
            finish();
            return;
        }
        monShowPresenter.requestEarning(storeId);
        customerPresenter.requestUserBalance();
    }

    @OnClick({R.id.bk_earning_back, R.id.bk_earning_submit})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.bk_earning_back:
                onBackPressed();
                break;
            case R.id.bk_earning_submit:
                Bundle bundle = new Bundle();
                // Type 1 is sent in both branches; only the amount text differs.
                if(myInFoBean == null){
                    bundle.putInt("BeiKeActivity_Type", 1);
                    bundle.putString("BeiKeActivity_num", "0");
                }else{
                    bundle.putInt("BeiKeActivity_Type", 1);
                    // An exact zero balance is sent as the plain text 0 rather than going through
                    // getFormatPrice; any other value, for example 12.5, is formatted by
                    // getFormatPrice.
                    if (myInFoBean.getRedBalance()==0.0f)
                        bundle.putString("BeiKeActivity_num", "0");
                    else
                        bundle.putString("BeiKeActivity_num", StringUtil.getFormatPrice(myInFoBean.getRedBalance()));

                }
                IntentUtil.gotoActivity(this, BeeKeActivity.class, bundle);
                break;
        }
    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    /**
     * Callbacks from the two view interfaces that this screen does not use are left empty.
     */
    @Override
    public void onGetCustomerSuccess() {

    }


    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showMonEarning(MonShowBean.BkMonEarning bkMonEarning) {
        // Money amounts go through StringUtil.getPrice, while the order count is shown as a plain
        // number.
        txt_total.setText(StringUtil.getPrice(bkMonEarning.getTotal_income_price()));
        txt_none.setText(StringUtil.getPrice(bkMonEarning.getWait_income_price()));
        txt_today.setText(StringUtil.getPrice(bkMonEarning.getIncome_price_day()));
        txt_month.setText(StringUtil.getPrice(bkMonEarning.getIncome_price_month()));
        txt_number.setText(String.valueOf(bkMonEarning.getTotal_order_count()));
    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFo) {
        // A null result keeps the earlier balance, so a reply without data does not wipe a value
        // that was already stored.
        if(myInFo != null){
            this.myInFoBean = myInFo;
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This screen has no list, so it returns null for the layout manager the interface asks
        // for.
        return null;
    }

    @Override
    public void onFail(String errorcode) {

    }

    @Override
    public void showData() {

    }

    @Override
    public void onError() {

    }
}
