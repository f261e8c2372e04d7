/*
 * Shows the payment-finished screen and sends the user on from it. initView reads the order type
 * from the launching intent's extras into orderType, and onClickEvent later uses it to choose
 * which order list to open, so orderType is the state the two share. The go-home button and back
 * both post a LoginMessage and open MainV3Activity instead of the default back handling.
 */
package com.brinelia.mth.activity.pay;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.tribe.BkBuyerOrderActivity;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class PayStateActivity extends BaseV2Activity {

    /**
     * 订单类型
     * 0--商城订单
     * 1--聚宝汇订单
     * 6 --部落订单
     * 10--自定义落地页
     */
    private byte orderType = 0;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_paystate;
    }

    @Override
    protected void initView() {
        txtTitle.setText("支付完成");
        isImgBtnBac = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "order_type" key reads as 0, which opens the first tab.
            orderType = bundle.getByte("order_type");
        }
        // Type 10 hides the see-order button and shows paystate_tv2 instead, so the see-order
        // branch below cannot be reached by tapping for that type.
        if (orderType == 10) {
            findViewById(R.id.paystate_seeorder).setVisibility(View.GONE);
            findViewById(R.id.paystate_tv2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.paystate_seeorder, R.id.paystate_gohome})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // The title back-button id falls through to the same handling as go-home.
            case R.id.actionbar_title_btnback:
            case R.id.paystate_gohome:
                onBackPressed();
                break;
            case R.id.paystate_seeorder:
                Bundle bundle = new Bundle();
                // CHECK_PAGE selects the tab in BkMyOrderActivity as OrderPayActivity does: type 1
                // (mall) opens tab 2, type 3 (street) opens tab 1, and any other type except 6 opens tab 0.
                if (orderType == 1) {
                    bundle.putInt("CHECK_PAGE", 2);
                    IntentUtil.gotoActivity(this, BkMyOrderActivity.class, bundle);
                } else if (orderType == 3) {
                    bundle.putInt("CHECK_PAGE", 1);
                    IntentUtil.gotoActivity(this, BkMyOrderActivity.class, bundle);
                } else if (orderType == 6) {
                    // Type 6 opens BkBuyerOrderActivity without the bundle, so no CHECK_PAGE is
                    // sent; for example order_type 6 never reaches BkMyOrderActivity from here.
                    IntentUtil.gotoActivity(this, BkBuyerOrderActivity.class);
                } else {
                    bundle.putInt("CHECK_PAGE", 0);
                    IntentUtil.gotoActivity(this, BkMyOrderActivity.class, bundle);
                }
                // Event 2002 is posted after the order screen has been started and before this
                // activity finishes.
                EventBus.getDefault().post(new EventBusBean(2002, "关闭"));
                IntentUtil.exitAnim(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post( new LoginMessage(false,"首页"));
        IntentUtil.gotoActivity(this, MainV3Activity.class);
        IntentUtil.exitAnim(this);
    }
}
