/*
 * Waits up to five seconds for a QR code tied to a transaction, showing a countdown ring, and
 * opens StoreQRCodeActivity when one arrives. initEvent sends the first PayModel request and
 * starts the timer. isHaveCode turns true when a request is sent and false again on a
 * result-code-700 error. That lets the timer retry on any tick at or below 2.5 s that finds it
 * false, and once more at the end. An error after the countdown has ended shows a failure state
 * whose button retries by hand.
 */
package com.brinelia.mth.activity.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.market.StoreQRCodeActivity;
import com.brinelia.mth.activity.pay.model.PayModel;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.bean.ZZBPayBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.v2.resouselib.view.RoundProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果等待页面，查询支付结果并获取二维码
 *
 */
public class PayResultWaitActivity extends BaseV2Activity {

    @BindView(R.id.ac_wait_payment_results_probar)
    protected RoundProgressBar mProgressBar;
    @BindView(R.id.ac_wait_payment_results_error_ico)
    protected ImageView icoError;
    @BindView(R.id.ac_wait_payment_results_time)
    protected TextView time;
    @BindView(R.id.ac_wait_payment_results_txt2)
    protected TextView txt2;
    @BindView(R.id.ac_wait_payment_results_btn)
    protected Button btn;

    private MyCountDownTimer timer;
    private PayModel payModel;
    /**
     * True while a QR code request is pending or after one has succeeded; only a result-code-700
     * error resets it to false and allows another request.
     */
    private boolean isHaveCode;
    private String transaction_no;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_wait_payment_results;
    }

    @Override
    protected void initView() {
        txtTitle.setText("支付处理中");
        isImgBtnBac=false;
        time.setText("5s");
        imgBtnBack.setVisibility(View.INVISIBLE);
        btn.setOnClickListener(clickListenerMonitor);
        GradientDrawableUtils.setBackgroundStrokeColor(btn, 0xff999999, 50);
    }

    @Override
    protected void initEvent() {
        payModel = new PayModel(PayResultWaitActivity.this, new PayModelCallbackMonitor());
        isHaveCode = true;
        // The activity must be started with extras; the same transaction_no is reused for every
        // retry.
        transaction_no = getIntent().getExtras().getString("transaction_no");
        // The flag is set true before this first request, so ticks send no duplicate unless an
        // error clears it.
        payModel.requestQRCodes(transaction_no);
        //获取支付结果倒计时，5秒
        timer = new MyCountDownTimer();
        //精确到毫秒
        mProgressBar.setMax(5000);
        //外圆颜色--total progress
        mProgressBar.setCircleColor(0x2B5677FC);
        //内圆颜色--inside progress
        mProgressBar.setCircleProgressColor(0xff5677fc);
        //外圈宽度
        mProgressBar.setRoundWidth(8);
        mProgressBar.setVisibility(View.VISIBLE);
        timer.start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ac_wait_payment_results_btn:
                // Acts only when no request is pending; it disables the button and shows a loading
                // dialog until onError closes it and re-enables the button, or onBundle closes it.
                if (!isHaveCode) {
                    isHaveCode = true;
                    btn.setEnabled(false);
                    LoadingProcessUtil.getInstance().showProcess(this);
                    payModel.requestQRCodes(transaction_no);

                }
                break;
            case R.id.actionbar_title_btnback:
                this.onBackPressed();
                break;
        }
    }


    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer() {
            // Five seconds in total, with a tick every 100 ms.
            super(5000, 100);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4900 ms shows as 4s and the label reads 0s during the
            // last second.
            time.setText(millisUntilFinished / 1000 + "s");
            mProgressBar.setProgress((int) millisUntilFinished);
            // 剩余2.5秒时，若还没有获取到二维码则再次调用接口获取数据
            if (millisUntilFinished <= 2500 && isHaveCode == false) {
                isHaveCode = true;
                payModel.requestQRCodes(transaction_no);
            }
        }

        @Override
        public void onFinish() {
            mProgressBar.setProgress(0);
            cancel();
            time.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.INVISIBLE);
            icoError.setVisibility(View.VISIBLE);
            // onError treats a null timer as the end of the countdown and then shows the failure
            // controls.
            timer = null;
            // 计时器结束时，没有获取到二维码，则进行最后一次调用接口获取数据
            if (isHaveCode == false) {
                payModel.requestQRCodes(transaction_no);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never just closes this screen; it notifies subscribers and
        // opens MainV3Activity instead.
        EventBus.getDefault().post(new LoginMessage(false, "首页"));
        //返回
        IntentUtil.gotoActivity(PayResultWaitActivity.this, MainV3Activity.class);
        IntentUtil.exitAnim(PayResultWaitActivity.this);
    }

    private class PayModelCallbackMonitor implements  PayModel.CallBack{

        @Override
        public void onCreateOrderSuccess(int mResultCode, String order_no, boolean isPickUp, Bundle bundle) {

        }

        @Override
        public void onBundle(int resultCode, Bundle bundle) {
            switch (resultCode) {
                case 700:
                    if(bundle!=null){
                        // Adds the voucher fields to the extras this activity was started with, so
                        // StoreQRCodeActivity gets the original extras plus the result.
                        Bundle b = getIntent().getExtras();
                        b.putString("pay_voucher", bundle.getString("pay_voucher"));
                        b.putString("pay_voucher_no",bundle.getString("pay_voucher_no"));
                        b.putBoolean("pay_state", true);
                        //关闭弹窗
                        LoadingProcessUtil.getInstance().closeProcess();
                        IntentUtil.gotoActivity(PayResultWaitActivity.this, StoreQRCodeActivity.class, b);
                        // Stops the countdown so its remaining ticks and onFinish send no more
                        // requests after the screen changes.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                    }

                    break;

            }
        }

        @Override
        public void onError(int resultCode, String modelName, String msg) {
            switch (resultCode) {
                case 700:
                    isHaveCode = false;
                    LoadingProcessUtil.getInstance().closeProcess();
                    btn.setEnabled(true);
                    // While the countdown is still running, an error only clears the flag so a
                    // tick or onFinish can retry; after it has ended, the failure icon and retry
                    // button are shown.
                    if(timer==null){
                        imgBtnBack.setVisibility(View.VISIBLE);
                        icoError.setVisibility(View.VISIBLE);
                        GlideImageUtil.showImageWebp(icoError, "pay_result_refresh_fail");
                        btn.setVisibility(View.VISIBLE);
                        txt2.setVisibility(View.INVISIBLE);
                    }
                    break;

            }
        }

        @Override
        public void getOrderSignSuccess(byte payType, WXPayBean.DataBean bean,
                                        ZZBPayBean.DataBean zzbBean) {

        }
    }
}
