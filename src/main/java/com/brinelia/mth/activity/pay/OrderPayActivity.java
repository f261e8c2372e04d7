/*
 * Runs the payment step for an order that already exists: it reads the cash total, voucher count,
 * order type and time limit from the launching extras, then lets the user pay by red-packet
 * balance, WeChat Pay, Alipay or vouchers. initData sets up the screen for the order type and asks
 * CustomerPresenter for the user's balances; onGetUserBalance then enables the payment rows the
 * balance allows and closes the loading dialog. A countdown starts from diff_time, or from the
 * order detail fetched when diff_time is -1, and on expiry the submit button switches to placing a
 * new order. Submitting sends the chosen niPayType to PayPresenter by order type, and onPaySuccess
 * moves on to a result screen. niPayType, myBalanceBean and diff_time are shared across these
 * callbacks, so their order matters.
 */
package com.brinelia.mth.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.market.StoreQRCodeActivity;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.order.presenter.OrderDetailV2Presenter;
import com.brinelia.mth.activity.order.view.IOrderDetailV2View;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.tribe.BkBuyerOrderActivity;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import dinn.logcat.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three presenter view interfaces, so PayPresenter, CustomerPresenter and
 * OrderDetailV2Presenter all report their results back into this activity.
 */
public class OrderPayActivity extends BaseV2Activity implements IVipPayView, IUserInfoView, IOrderDetailV2View {
    private CustomerPresenter customerPresenter;
    /**
     * Stays null until onGetUserBalance runs; submitting checks it first for every order type
     * whose request reads the red-packet balance.
     */
    private MyAssetsBean.DataBean myBalanceBean;
    @BindView(R.id.activity_register_btn_submit)
    protected Button btnSubmit;
    @BindView(R.id.activity_pay_order_redpaper_select)
    protected ImageView imgRedpaper;
    @BindView(R.id.activity_pay_order_wxpay_select)
    protected ImageView imgWxpay;
    @BindView(R.id.activity_pay_order_alipay_select)
    protected ImageView imgAlipay;
    @BindView(R.id.activity_pay_order_total)
    protected TextView txtPayOrderTotal;
    @BindView(R.id.activity_pay_order_time)
    protected TextView txtPayOrderTime;
    @BindView(R.id.activity_pay_order_sub_red)
    protected TextView txtSubRedPrice;
    @BindView(R.id.activity_pay_order_sub_beeke)
    protected TextView txtSubBeeke;
    @BindView(R.id.activity_pay_order_rl_red_paper)
    protected RelativeLayout rlRedPaper;
    @BindView(R.id.activity_pay_order_rl_wxpay)
    protected RelativeLayout rlWxpay;
    @BindView(R.id.activity_pay_order_rl_alipay)
    protected RelativeLayout rlAlipay;
    @BindView(R.id.activity_pay_order_have_redpaper)
    protected TextView txtRedPaper;
    @BindView(R.id.activity_pay_order_red_un_select)
    protected View viewRedUnSelect;
    @BindView(R.id.activity_pay_order_wxpay_un_select)
    protected View viewWxpayUnSelect;
    @BindView(R.id.activity_pay_order_alipay_un_select)
    protected View viewUnAlipay;
    @BindView(R.id.activity_pay_order_rl_beeke_pay)
    protected RelativeLayout rlBeekePay;
    @BindView(R.id.activity_pay_order_have_beeke_pay)
    protected TextView txtBeekePay;
    @BindView(R.id.activity_pay_order_beeke_un_select)
    protected View unBeeke;
    @BindView(R.id.activity_pay_order_line6)
    protected View line6;

    /**
     * Cash amount from the "total" extra; for order type 3 a total of zero or less leaves vouchers
     * as the only way to pay.
     */
    private float nfTotal;
    /**
     * Selected payment method: 0 red packet, 1 WeChat, 2 Alipay, 3 vouchers; setShowPayBtnText
     * also has branches for 10 and 20.
     */
    private byte niPayType;
    private PayPresenter payPresenter;
    /**
     * price_beike is the voucher count of the order; diff_time is the remaining payment time in
     * milliseconds, where -1 means it must be read from the order detail.
     */
    private int price_beike,diff_time;
    /**
     * A non-empty checkType means the vouchers are given with the order ("送") rather than paid for
     * ("+"), which changes the price text and the voucher selection.
     */
    private String transaction_no,checkType;
    private MyCountDownTimer timer;
    /**
     * Set only in onPaySuccess; once true, back navigation returns to the main screen instead of
     * asking to cancel.
     */
    private boolean isPaySuccess;
    private OrderDetailV2Presenter orderDetailV2Presenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        txtTitle.setText("支付");
        // initData reads and sets the order type on this presenter, so it has to exist before
        // initData runs.
        payPresenter=new PayPresenter(this,null);
    }

    @Override
    protected void initEvent() {
        btnSubmit.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        isPaySuccess=false;
        customerPresenter=new CustomerPresenter(this,this);
        orderDetailV2Presenter=new OrderDetailV2Presenter(this,this);

        // WeChat Pay is the default method unless the order type later switches to vouchers.
        niPayType=1;
        setShowPayBtnText();
        imgRedpaper.setSelected(false);
        imgWxpay.setSelected(true);
        imgAlipay.setSelected(false);
        viewRedUnSelect.setVisibility(View.GONE);
        viewWxpayUnSelect.setVisibility(View.GONE);
        viewUnAlipay.setVisibility(View.GONE);

        // The loading dialog stays open until onGetUserBalance closes it; the payment rows stay
        // disabled until then, so nothing can be picked before the balance is known.
        LoadingProcessUtil.getInstance().showProcess(this);
        rlRedPaper.setEnabled(false);
        rlAlipay.setEnabled(false);
        rlWxpay.setEnabled(false);

        Bundle b=getIntent().getExtras();
        if(b!=null){
            nfTotal=b.getFloat("total");
            price_beike=b.getInt("price_beike");
            checkType=b.getString("check_type");
            // Without a "diff_time" extra the countdown gets 1800000 ms, i.e. 30 minutes.
            diff_time=b.getInt("diff_time",1800000);
            payPresenter.setOrderType(b.getByte("order_type",(byte)1));
            transaction_no=b.getString("transaction_no","");
            // isImgBtnBac is the inverse of "is_back_to_home"; while it is false, onBackPressed
            // asks for confirmation before leaving.
            isImgBtnBac=!b.getBoolean("is_back_to_home",true);
            txtPayOrderTotal.setText(StringUtil.setHumpPriceN(nfTotal,R.dimen.space_size_18,price_beike,R.dimen.space_size_15,checkType));
            // The voucher check mark is cleared when the order has no vouchers, or when they come
            // as a gift (checkType set).
            if(price_beike<=0 || !TextUtils.isEmpty(checkType)){
                findViewById(R.id.activity_pay_order_beeke_select).setSelected(false);
            }
            // Order type 10 hides both the red-packet row and the timer; types 4 and 6 show only
            // the timer; type 3 shows the voucher row; any other type shows both.
            if(payPresenter.getOrderType()==10){//手机充值
                setActivityShowView(false,false);
            }else if(payPresenter.getOrderType()==4){
                setActivityShowView(false,true);
            }else if(payPresenter.getOrderType()==6){
                setActivityShowView(false,true);
            }else if(payPresenter.getOrderType()==3){
                rlBeekePay.setVisibility(View.VISIBLE);
                line6.setVisibility(View.VISIBLE);
                // A type 3 order with no cash part greys out all cash rows and forces voucher
                // payment; the setPaymentMode2 call below applies that choice.
                if(nfTotal <= 0){
                    viewRedUnSelect.setVisibility(View.VISIBLE);
                    viewWxpayUnSelect.setVisibility(View.VISIBLE);
                    viewUnAlipay.setVisibility(View.VISIBLE);
                    rlRedPaper.setEnabled(false);
                    rlAlipay.setEnabled(false);
                    rlWxpay.setEnabled(false);
                    niPayType=3;
                }
            }
            else{
                setActivityShowView(true,true);
            }
            setPaymentMode2(niPayType);
        }
        // The balance is requested even when no extras arrived, since several submit paths need
        // it.
        customerPresenter.requestUserBalance();
        // Phone top-ups (type 10) have no order deadline, so neither a detail request nor a timer
        // is started.
        if(payPresenter.getOrderType()!=10){//手机充值（不用请求）
            // When the deadline is unknown (-1), the order detail is fetched and onOrderDetail
            // starts the timer; types 2 and 4 use the red-packet detail endpoint, all others the
            // mall detail endpoint.
            if(diff_time==-1){
                LoadingProcessUtil.getInstance().showProcess(this);
                if(payPresenter.getOrderType()!=2 && payPresenter.getOrderType()!=4) {
                    orderDetailV2Presenter.requestOrderDetail(transaction_no, "order.consumer.beikeMallOrderDetail");
                }
                else {
                    orderDetailV2Presenter.requestOrderDetail(transaction_no, "order.consumer.hongbaoOrderDetail");
                }
            }
            else startTimer();
        }
    }

    @Override
    @OnClick({R.id.activity_pay_order_rl_red_paper, R.id.activity_pay_order_rl_wxpay,R.id.activity_pay_order_rl_alipay})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            case R.id.activity_pay_order_rl_wxpay:
                setPaymentMode2((byte) 1);
                break;
            case R.id.activity_pay_order_rl_alipay:
                setPaymentMode2((byte) 2);
                break;
            case R.id.activity_pay_order_rl_red_paper:
                setPaymentMode2((byte) 0);
                break;
            case R.id.activity_register_btn_submit:
                // onFinish sets this label when the order expires, so after expiry submitting
                // leads back to the main screen instead of paying.
                if(TextUtils.equals(btnSubmit.getText().toString(),"重新下单")){
                    EventBus.getDefault().post(new LoginMessage(false,"首页"));
                    IntentUtil.gotoActivity(this, MainV3Activity.class);
                    IntentUtil.exitAnim(this);
                    return;
                }
                // The balance is needed for every order type except 3, and except type 10 paid by
                // WeChat with a ready-made "wxpay_sign" extra; e.g. type 10, niPayType 1 and a
                // sign present gives false, so no balance check.
                boolean _needBalance=payPresenter.getOrderType()!=3&&!(payPresenter.getOrderType()==10&&niPayType==1&&getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("wxpay_sign"));
                // When the balance is still loading, the submit is dropped with a toast and the
                // balance is requested again; the user has to press again.
                if(_needBalance&&myBalanceBean==null){
                    ToastUtil.showImgToast(R.drawable.tishi_guanbi, "正在获取余额，请稍后重试");
                    customerPresenter.requestUserBalance();
                    return;
                }
                LoadingProcessUtil.getInstance().showProcess(this,"正在处理");
                // A phone top-up with a pre-signed WeChat payload is handed straight to the
                // presenter as a parsed WXPayBean; otherwise a new top-up order is submitted with
                // the current method and balance.
                if(payPresenter.getOrderType()==10){
                    if(niPayType==1&&getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("wxpay_sign")){
                        payPresenter.getOrderSignSuccess2((byte) 1,JsonUtil.parseJsonToBean(getIntent().getExtras().getString("wxpay_sign"), WXPayBean.DataBean.class),null);
                    }else{
                        // myBalanceBean is only set by onGetUserBalance. Submitting is held back
                        // above until the balance has loaded, here and for the getRedBalance calls
                        // below.
                        payPresenter.requestPhoneFareOrderSubmit(niPayType,nfTotal,price_beike,myBalanceBean.getRedBalance(),false);
                    }
                }else if(payPresenter.getOrderType()==4) {
                    // Types 4 and 6 take the same signing request and differ only in the order
                    // label passed along.
                    payPresenter.getOrderForPaySign(niPayType,myBalanceBean.getRedBalance(),nfTotal,transaction_no,"尖货订单");
                }else if(payPresenter.getOrderType()==3) {
                    // Voucher-mall orders (type 3) are signed from the method and transaction
                    // number alone, without the balance.
                    payPresenter.getBeekeOrderForPaySign(niPayType,transaction_no);
                }else if(payPresenter.getOrderType()==6) {
                    payPresenter.getOrderForPaySign(niPayType,myBalanceBean.getRedBalance(),nfTotal,transaction_no,"礼券部落");
                }else{
                    payPresenter.getOrderForPaySign(niPayType, myBalanceBean.getRedBalance(), nfTotal, transaction_no,"");
                }
                break;
        }
    }

    /**
     * 设置支付方式
     * @param nbType 0 红包，1 微信，2 支付宝，3 礼券
     */
    private void setPaymentMode2(byte nbType) {
        // Each case selects exactly one icon and stores the method; case 3 clears all three icons,
        // and any other value leaves the selection as it was.
        switch (nbType) {
            case 0:
                imgRedpaper.setSelected(true);
                imgWxpay.setSelected(false);
                imgAlipay.setSelected(false);
                niPayType = 0;
                setShowPayBtnText();
                break;
            case 1:
                imgWxpay.setSelected(true);
                imgRedpaper.setSelected(false);
                imgAlipay.setSelected(false);
                niPayType = 1;
                setShowPayBtnText();
                break;
            case 2:
                imgAlipay.setSelected(true);
                imgRedpaper.setSelected(false);
                imgWxpay.setSelected(false);
                niPayType = 2;
                setShowPayBtnText();
                break;
            case 3:
                imgAlipay.setSelected(false);
                imgRedpaper.setSelected(false);
                imgWxpay.setSelected(false);
                niPayType = 3;
                setShowPayBtnText();
                break;
        }
    }

    /**
     * 显示按钮字符
     */
    private void setShowPayBtnText() {
        // The label is method name plus price, with the voucher part added when price_beike is
        // non-zero; vouchers alone return early showing only the voucher count.
        String _btnName = "";
        float _nfTotal = nfTotal;//（减去减免额）
        switch (niPayType) {
            case 3:
                btnSubmit.setText("礼券支付 "+price_beike + "礼券");
                return;
            case 1:
                _btnName = "微信支付 ";
                txtSubRedPrice.setText("");
                break;
            case 2:
                _btnName = "支付宝支付 ";
                txtSubRedPrice.setText("");
                break;
            case 0:
                // Red-packet payment shows the whole cash total as subtracted, since this row is
                // only enabled when the balance covers it.
                txtSubRedPrice.setText("-" + StringUtil.getPrice(nfTotal));
                _btnName = "红包抵扣 ";
                break;
            case 10:
                _nfTotal = nfTotal - myBalanceBean.getRedBalance();
                txtSubRedPrice.setText("-" + StringUtil.getPrice(myBalanceBean.getRedBalance()));
                _btnName = "微信支付 ";
                txtSubRedPrice.setText("");
                break;
            case 20:
                _nfTotal = nfTotal - myBalanceBean.getRedBalance();
                txtSubRedPrice.setText("-" + StringUtil.getPrice(myBalanceBean.getRedBalance()));
                _btnName = "支付宝支付 ";
                txtSubRedPrice.setText("");
                break;
        }
        // Example: niPayType 1, nfTotal 12.5, price_beike 3 and empty checkType give "微信支付 " plus
        // StringUtil.getPrice(12.5) plus "+3礼券"; with checkType set the tail becomes "送3礼券".
        if (price_beike == 0) {
            _btnName = _btnName+ StringUtil.getPrice(_nfTotal);
        } else {
            if(TextUtils.isEmpty(checkType))
                _btnName = _btnName+ StringUtil.getPrice(_nfTotal)+"+"+price_beike + "礼券";
            else
                _btnName = _btnName+ StringUtil.getPrice(_nfTotal)+"送" +price_beike + "礼券";
        }
        btnSubmit.setText(_btnName);
    }

    /**
     * Starts the countdown at most once; the timer reads diff_time when it is built, so diff_time
     * must be final before this call.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer();
            timer.start();
        }
    }

    /**
     * Clearing the field lets a later startTimer build a fresh timer.
     */
    private void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {
        myBalanceBean = myInFoBean;
        txtRedPaper.setText(String.valueOf("（可用金额"+StringUtil.getFormatPrice(myInFoBean.getRedBalance())+"元）"));
        txtBeekePay.setText(String.valueOf("（礼券余额"+myInFoBean.getBeekeBalance()+"个）"));
        // Red-packet payment is offered only when the balance covers the whole total and the total
        // is positive; e.g. balance 10 and total 12 keeps it disabled.
        if (myBalanceBean.getRedBalance() < nfTotal||nfTotal<=0) {
            viewRedUnSelect.setVisibility(View.VISIBLE);
            rlRedPaper.setEnabled(false);
        } else {
            viewRedUnSelect.setVisibility(View.GONE);
            rlRedPaper.setEnabled(true);
        }
        if(myBalanceBean.getBeekeBalance()==0){
            unBeeke.setVisibility(View.VISIBLE);
            rlBeekePay.setEnabled(false);
        }
        else {
            unBeeke.setVisibility(View.GONE);
            rlBeekePay.setEnabled(true);
        }
        // For order types other than 1 and 6, too few vouchers block payment completely: the
        // button reads "礼券不足" and is disabled, and every cash row is greyed out.
        if(payPresenter.getOrderType()!=1 &&payPresenter.getOrderType()!=6&&myBalanceBean.getBeekeBalance()<price_beike){
            btnSubmit.setText("礼券不足");
            btnSubmit.setEnabled(false);
            viewRedUnSelect.setVisibility(View.VISIBLE);
            viewUnAlipay.setVisibility(View.VISIBLE);
            viewWxpayUnSelect.setVisibility(View.VISIBLE);
            findViewById(R.id.activity_pay_order_beeke_select).setSelected(false);
        }
        else if(price_beike>0&&myBalanceBean.getBeekeBalance()>=price_beike){
            findViewById(R.id.activity_pay_order_beeke_select).setSelected(true);
            txtSubBeeke.setText("－"+price_beike + "礼券");
        }
        // WeChat and Alipay rows are re-enabled here except in voucher-only mode, where they stay
        // disabled.
        if(niPayType!=3){
            rlAlipay.setEnabled(true);
            rlWxpay.setEnabled(true);
        }
        // Closes the loading dialog opened in initData.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onError() {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void onOrderDetail(OrderDetailV2Bean bean) {
        // The server's remaining time is narrowed to int milliseconds; startTimer does nothing if
        // a timer is already running.
        diff_time= (int) bean.getData().getOrderMap().getDiff_time();
        LoadingProcessUtil.getInstance().closeProcess();
        startTimer();
    }

    /**
     * 设置红包支付与倒计时的显示
     * @param isShowRedPaper 是否支持红包
     * @param isShowTimer 是否显示倒计时
     */
    private void setActivityShowView(boolean isShowRedPaper, boolean isShowTimer) {
        // Only the red-packet row and the timer text are toggled; the other rows keep their state.
        rlRedPaper.setVisibility(isShowRedPaper?View.VISIBLE:View.GONE);
        if(isShowTimer)  txtPayOrderTime.setVisibility(View.VISIBLE);
        else   txtPayOrderTime.setVisibility(View.GONE);
    }

    @Override
    public void time(String time) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {

    }

    @Override
    public void onPaySuccess(int type, Bundle bundle) {
        // Set first so onBackPressed treats the order as paid if navigation is interrupted.
        isPaySuccess=true;
        Bundle b=getIntent().getExtras();
        // Types 2 and 20 are counted as Alipay payments, 1 and 10 as WeChat; other types log only
        // the total below.
        switch(type){
            case 2:
                MobclickAgent.onEvent(this,"alipay_pay_num");
                break;
            case 20:
                MobclickAgent.onEvent(this,"alipay_pay_num");
                break;
            case 1:
                MobclickAgent.onEvent(this,"wxpay_pay_num");
                break;
            case 10:
                MobclickAgent.onEvent(this,"wxpay_pay_num");
                break;
        }
        Map<String,String> _totalMap=new HashMap<>();
        _totalMap.put("total",String.valueOf(nfTotal));
        MobclickAgent.onEvent(this,"total_returns",_totalMap);

        // The payment result receiver is closed before leaving this screen.
        payPresenter.closeBroadcastReceiver();
        // Voucher-mall results get the goods name and transaction number from the launching extras
        // added to the presenter's bundle, which is created when the presenter passes none.
        if(payPresenter.getOrderType()==3){
            if(bundle==null) bundle=new Bundle();
            bundle.putString("order_describe",b.getString("goods_name"));//商品名称
            bundle.putString("transaction_no",b.getString("transaction_no"));//订单号
            for (String key : bundle.keySet()) {
                LogUtil.w("Key=" + key + ", content=" + bundle.getString(key));
            }
            // Result type 310 opens the store QR-code page; any other type waits on the
            // pending-result page.
            if(type==310)
                IntentUtil.gotoActivity(this,StoreQRCodeActivity.class, bundle);
             else
                IntentUtil.gotoActivity(this,PayResultWaitActivity.class, bundle);
        }else {
            // All other order types pass the original launching extras on to the payment state
            // page.
            IntentUtil.gotoActivity(this, PayStateActivity.class, b);
        }
        finish();
    }

    @Override
    public void onPayError(int type) {
        ToastUtil.showImgToast(R.drawable.tishi_guanbi, "支付失败");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no further ticks reach this activity's views after destroy.
        super.onDestroy();
        cancelTimer();
        payPresenter.closeBroadcastReceiver();
    }

    @Override
    public void onBackPressed() {
        // After a successful payment, back posts a login message and returns to the main screen.
        if(isPaySuccess){
            EventBus.getDefault().post(new LoginMessage(true,"主页"));
            IntentUtil.gotoActivity(this, MainV3Activity.class);
            IntentUtil.exitAnim(this);
        }
        else if(!isImgBtnBac){
            // Leaving unpaid needs confirmation; the left button ("放弃") abandons, the right one
            // only closes the dialog.
            new ConfirmDialog(getContext(), "您将取消支付，是否继续？", "放弃", "再想想", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                @Override
                public void btnLeft(Bundle b) {
                    // Order type chooses the order-list tab: 1 opens tab 2, 3 opens tab 1, 6 the
                    // buyer order list, any other tab 0; then an event with code 2002 is posted
                    // and this screen closes.
                    if(OrderPayActivity.this.getIntent().getExtras().getBoolean("is_back_to_home",true)){
                        Bundle bundle = new Bundle();
                        if (payPresenter.getOrderType() == 1) {
                            bundle.putInt("CHECK_PAGE", 2);
                            IntentUtil.gotoActivity(OrderPayActivity.this, BkMyOrderActivity.class, bundle);
                            IntentUtil.exitAnim(OrderPayActivity.this);
                        }else if(payPresenter.getOrderType()==3){
                            bundle.putInt("CHECK_PAGE", 1);
                            IntentUtil.gotoActivity(OrderPayActivity.this, BkMyOrderActivity.class, bundle);
                            IntentUtil.exitAnim(OrderPayActivity.this);
                        }else if(payPresenter.getOrderType() == 6) {
                            IntentUtil.gotoActivity(OrderPayActivity.this, BkBuyerOrderActivity.class);
                        } else {
                            bundle.putInt("CHECK_PAGE", 0);
                            IntentUtil.gotoActivity(OrderPayActivity.this, BkMyOrderActivity.class, bundle);
                            IntentUtil.exitAnim(OrderPayActivity.this);
                        }
                        EventBus.getDefault().post(new EventBusBean(2002,"关闭"));
                        OrderPayActivity.this.finish();
                    }
                    else IntentUtil.backActivityForResult(OrderPayActivity.this, 3100);
                }

                @Override
                public void btnRight(Bundle b) {

                }
            }).show();
        }
        else super.onBackPressed();
    }

    /**
     * Counts down from diff_time at construction in one-second steps, updating the deadline text
     * each tick.
     */
    private class MyCountDownTimer extends CountDownTimer {
        private MyCountDownTimer() {
            super(diff_time, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writing the remaining time back keeps diff_time current, so a rebuilt timer resumes
            // from the same point.
            diff_time= (int) millisUntilFinished;//recover diff_time
            // Minutes and seconds are split and zero-padded; e.g. 125000 ms gives _mm 2 and _ss 5,
            // shown as "02:05".
            int _mm=diff_time/(1000*60);
            int _ss=((diff_time%(1000*60))/1000);
            StringBuilder date = new StringBuilder();
            if (_mm < 10){
                date.append(0);
            }
            date.append(_mm);
            date.append(":");
            if (_ss < 10){
                date.append(0);
            }
            date.append(_ss);
            txtPayOrderTime.setText(StringUtil.setHtmlTxt("<font color=\"#999999\">请在</font><font color=\"#E81B7F\">"+date.toString()+"</font><font color=\"#999999\">内完成支付</font>"));
        }

        @Override
        public void onFinish() {
            txtPayOrderTime.setText("订单已失效");
            imgWxpay.setSelected(false);
            imgWxpay.setSelected(true);
            imgAlipay.setSelected(false);
            btnSubmit.setText("重新下单");
            viewRedUnSelect.setVisibility(View.VISIBLE);
            viewUnAlipay.setVisibility(View.VISIBLE);
            viewWxpayUnSelect.setVisibility(View.VISIBLE);
            rlRedPaper.setEnabled(false);
            rlAlipay.setEnabled(false);
            rlWxpay.setEnabled(false);
            // Releasing the finished timer lets startTimer create a new one later.
            cancelTimer();
        }
    }
}
