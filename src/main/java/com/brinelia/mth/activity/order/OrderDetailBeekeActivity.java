/*
 * Shows one order's detail screen: store, goods, redeem codes, delivery address, package contents,
 * notes, order and payment info, plus actions to pay, cancel, verify, refund and copy the order
 * number. initView registers with EventBus, initEvent builds the presenter with the "order_no"
 * extra, and initData shows the loading overlay and asks the presenter for the detail. The
 * presenter calls back into showData, which passes the status string to loadOrderState.
 * loadOrderState decides which sections are visible from that status and fills them from the
 * presenter's detail bean. For an unpaid order, a 30-minute countdown from the creation time
 * drives the remaining-time label, and when it runs out the screen is redrawn as system-closed. An
 * EventBusBean with code 6200 reloads the whole screen.
 */
package com.brinelia.mth.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.dialog.QRCodeDialog;
import com.brinelia.mth.activity.order.presenter.OrderDetailBeekePresenter;
import com.brinelia.mth.activity.order.view.IOrderDetailBeekeView;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("all")
public class OrderDetailBeekeActivity extends BaseV2Activity implements IOrderDetailBeekeView{

    @BindView(R.id.ac_order_detail3_store_head)
    protected ImageView storeHead;
    @BindView(R.id.ac_order_detail3_store_name)
    protected TextView storeName;
    @BindView(R.id.ac_order_detail3_store_address)
    protected TextView storeAddress;
    @BindView(R.id.ac_order_detail3_store_mobile)
    protected ImageView storeMobile;

    @BindView(R.id.item_store_home_goods_img)
    protected ImageView goodsImg;
    @BindView(R.id.item_store_home_goods_name)
    protected TextView goodsName;
    @BindView(R.id.item_store_home_goods_price)
    protected TextView goodsPrice;
    @BindView(R.id.item_store_home_goods_time)
    protected TextView goodsTime;
    @BindView(R.id.ac_order_detail3_goods)
    protected View viewGoods;

    @BindView(R.id.ac_order_detail3_order_info1)
    protected RelativeLayout orderInfo1;
    @BindView(R.id.ac_order_detail3_order_bftk_price)
    protected TextView orderBftkPrice;
    @BindView(R.id.ac_order_detail3_order_bftk_num)
    protected TextView orderBftkNum;
    @BindView(R.id.ac_order_detail3_order_bftk_time_title)
    protected TextView orderBftkShow;
    @BindView(R.id.ac_order_detail3_order_bftk_time)
    protected TextView orderBftkTime;
    @BindView(R.id.ac_order_detail3_order_bftk_codes)
    protected TextView orderBftkCodes;
    @BindView(R.id.ac_order_detail3_bftk_qr_code_img)
    protected ImageView bftkQrCodeImg;
    @BindView(R.id.ac_order_detail3_bftk_verification_img)
    protected ImageView img_verification;//核销标志
    @BindView(R.id.ac_order_detail3_bftk_btn_verification)
    protected TextView btn_verification;//核销按钮
    @BindView(R.id.ac_order_detail3_bftk_btn_refund)
    protected TextView bftkBtnRefund;//退款按钮

    /**地址信息**/
    @BindView(R.id.ac_order_detail3_order_address_name)
    protected TextView txt_name;
    @BindView(R.id.ac_order_detail3_order_address_mobile)
    protected TextView txt_mobile;
    @BindView(R.id.ac_order_detail3_order_address_detail)
    protected TextView txt_address;
    @BindView(R.id.ac_order_detail3_order_address_message)
    protected TextView txt_message;
    @BindView(R.id.ac_order_detail3_order_info6)
    protected RelativeLayout orderInfo6;


    //订单信息
    @BindView(R.id.ac_order_detail3_order_title)
    protected TextView orderTitle;
    @BindView(R.id.ac_order_detail3_order_state)
    protected TextView orderState;
    @BindView(R.id.ac_order_detail3_order_info2)
    protected RelativeLayout orderInfo2;
    @BindView(R.id.ac_order_detail3_order_no1)
    protected TextView orderNo1;
    @BindView(R.id.ac_order_detail3_order_btn_copy)
    protected TextView orderBtnCopy;
    @BindView(R.id.ac_order_detail3_order_time1)
    protected TextView orderTime1;
    @BindView(R.id.ac_order_detail3_order_num1)//购买数量
    protected TextView orderNum1;


    //未付款订单显示
    @BindView(R.id.ac_order_detail3_pay_remaining_time)
    protected TextView payRemainingTime;
    @BindView(R.id.ac_order_detail3_order_info3)
    protected RelativeLayout orderInfo3;
    @BindView(R.id.ac_order_detail3_order_price1_title)
    protected TextView orderPrice1Title;
    @BindView(R.id.ac_order_detail3_order_price1)
    protected TextView orderPrice1;
    @BindView(R.id.ac_order_detail3_order_ticket1_title)
    protected TextView orderTicket1Title;
    @BindView(R.id.ac_order_detail3_order_ticket1)
    protected TextView orderTicket1;
    @BindView(R.id.ac_order_detail3_order_amount1)
    protected TextView orderAmount1;
    @BindView(R.id.ac_order_detail3_pay_state)
    protected TextView payState;
    @BindView(R.id.ac_order_detail3_btn_cancel_order)
    protected Button btnCancelOrder;
    @BindView(R.id.ac_order_detail3_btn_topay)
    protected Button btnTopay;
    @BindView(R.id.ac_order_detail3_ll)
    protected RelativeLayout llayoutEvent;

    //已付款订单显示
    @BindView(R.id.ac_order_detail3_order_info4)//已支付的订单详情
    protected LinearLayout orderInfo4;
    @BindView(R.id.ac_order_detail3_pay_time)
    protected TextView payTime;
    @BindView(R.id.ac_order_detail3_pay_price)
    protected TextView payPrice;
    @BindView(R.id.ac_order_detail3_pay_title)//优惠
    protected TextView payTitle;
    @BindView(R.id.ac_order_detail3_pay_ticket)
    protected TextView payTicket;
    @BindView(R.id.ac_order_detail3_pay_amount)
    protected TextView payAmount;

    @BindView(R.id.ac_order_detail3_order_amount2)
    protected TextView txtAmount2;



    //更多
    @BindView(R.id.ac_order_detail3_set_meal_llayout)
    protected LinearLayout setMealLlayout;
    @BindView(R.id.ac_order_detail3_set_meal_more)
    protected TextView setMealMore;
    @BindView(R.id.ac_order_detail3_set_meal_more_end)
    protected ImageView setMealMoreEnd;

    @BindView(R.id.ac_order_detail3_advert_llayout)
    protected LinearLayout advertLlayout;
    @BindView(R.id.ac_order_detail3_advert_more)
    protected TextView advertMore;
    @BindView(R.id.ac_order_detail3_set_advert_end)
    protected ImageView advertEnd;

    @BindView(R.id.ac_order_detail3_to_return_del)
    protected TextView txtToReturnDel;
    @BindView(R.id.ac_order_detail3_to_return_del_ico)
    protected ImageView icoToReturnDel;

    /**
     * Owns the loaded detail bean; every section and click handler reads order data through
     * presenter.getDetailBean(), so none of them can run before the first response has arrived.
     */
    private OrderDetailBeekePresenter presenter;

    /**
     * Null whenever no countdown is running; cancelTimer resets it to null, and startTimer only
     * creates a new timer while it is null.
     */
    private MyCountDownTimer timer;
    /**
     * Cached by showGoodsInfo so the goods card click can check for an empty id before opening the
     * goods page.
     */
    private String goodsId;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_order_detail3;
    }

    @Override
    protected void initView() {
        // Besides setting the title, this hides the market-price and button views of the reused
        // goods item layout and turns the goods time line into a red no-refund notice.
        txtTitle.setText("订单详情");
        isImgBtnBac=false;
        findViewById(R.id.item_store_home_goods_market_price).setVisibility(View.GONE);
        findViewById(R.id.item_store_home_goods_btn).setVisibility(View.GONE);
        goodsTime.setTextColor(getResources().getColor(R.color.txt_red));
        goodsTime.setText("不支持退款");
        // Registered here and unregistered in onDestroy, so onUpdateEvent receives reload events
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // initData calls presenter.requestOrderDetailInfo, so the presenter built here, together
        // with its order number, has to exist before initData runs.
        presenter = new OrderDetailBeekePresenter(this,this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with an "order_no" entry; bundle is dereferenced
        // without a null check.
        presenter.setOrderNo(bundle.getString("order_no"));
    }

    @Override
    protected void initData() {
        // The overlay opened here is closed in showData once the presenter has delivered the
        // detail.
        LoadingProcessUtil.getInstance().showProcess(this);
        presenter.requestOrderDetailInfo();
    }

    @Override
    @OnClick({R.id.ac_order_detail3_bftk_qr_code_img, R.id.ac_order_detail3_btn_cancel_order,R.id.ac_order_detail3_btn_topay,
            R.id.ac_order_detail3_store_head,R.id.ac_order_detail3_store_name,
            R.id.item_store_home_goods_img,R.id.item_store_home_goods_name,R.id.ac_order_detail3_goods,
            R.id.ac_order_detail3_order_btn_copy,R.id.ac_order_detail3_set_meal_more,R.id.ac_order_detail3_advert_more,
            R.id.ac_order_detail3_store_address,R.id.ac_order_detail3_bftk_btn_verification,R.id.ac_order_detail3_to_return_del,
            R.id.ac_order_detail3_bftk_btn_refund,R.id.ac_order_detail3_store_mobile})
    public void onClickEvent(final View v){
        switch (v.getId()){
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            case R.id.ac_order_detail3_bftk_qr_code_img:
                // The dialog gets the code string from the codes info; the QR image is only
                // visible when showCodesInfo found codes for a paid order still in use.
                new QRCodeDialog(this,presenter.getDetailBean().getCodesInfo().getCodeStr()).show();
                break;
            case R.id.ac_order_detail3_btn_cancel_order:
                new ConfirmDialog(this, "确认取消订单？", new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                        presenter.requestCancelBeekeOrder();
                    }

                    @Override
                    public void btnRight(Bundle b) {
                    }
                }).show();
                break;
            case R.id.ac_order_detail3_btn_topay:
                // Hands the unpaid order to the payment screen with its number, goods title, cash
                // price, credit amount and the time left in the payment window.
                Bundle payBundle = new Bundle();
                payBundle.putString("transaction_no", presenter.getDetailBean().getOrderNo());
                payBundle.putString("goods_name", presenter.getDetailBean().getGoodsInfo().getTitle());
                payBundle.putByte("order_type",(byte)3);
                payBundle.putFloat("total",presenter.getDetailBean().getVipPrice());
                payBundle.putInt("price_beike",presenter.getDetailBean().getBeikeCredit());
                // Time left = 1,800,000 ms minus the time since creation; an order created 10
                // minutes ago (600,000 ms) passes 1,200,000. This uses the same window as
                // MyCountDownTimer.
                payBundle.putInt("diff_time", 30 * 60 * 1000-(int)(TimeUtil.getNowTime()-presenter.getDetailBean().getCreatedDate()));
                payBundle.putBoolean("is_back_to_home", true);
                IntentUtil.gotoActivity(this, OrderPayActivity.class, payBundle);
                break;
            case R.id.ac_order_detail3_store_head:
            case R.id.ac_order_detail3_store_name:
                Bundle storeBundle=new Bundle();
                // Opens the store page with the id and name of the store attached to the order.
                storeBundle.putString("store_id",presenter.getDetailBean().getStoreInfo().getStores_id());
                storeBundle.putString("store_name",presenter.getDetailBean().getStoreInfo().getStores_name());

                IntentUtil.gotoActivity(this, BkStoreInfoActivity.class, storeBundle);
                break;
            case R.id.ac_order_detail3_store_address:
                Bundle mapBundle=new Bundle();
                // Passes the store's coordinates, picture, name and address to the map screen;
                // "store_long" is sent as an empty string.
                mapBundle.putDouble("longitude",presenter.getDetailBean().getStoreInfo().getLongitude());
                mapBundle.putDouble("latitude",presenter.getDetailBean().getStoreInfo().getLatitude());
                mapBundle.putString("store_pic", presenter.getDetailBean().getStoreInfo().getStore_head_pic());
                mapBundle.putString("store_name",presenter.getDetailBean().getStoreInfo().getStores_name());
                mapBundle.putString("store_address",presenter.getDetailBean().getStoreInfo().getAddress());
                mapBundle.putString("store_long", "");
                IntentUtil.gotoActivity(this, StoreLocationMapActivity.class,mapBundle);
                break;
            case R.id.ac_order_detail3_store_mobile:
                // The number comes from the tag set on this view in showStoreInfo.
                callPhone(v.getTag().toString());
                break;
            case R.id.item_store_home_goods_img:
            case R.id.item_store_home_goods_name:
                Bundle goodsDetailBundle=new Bundle();
                goodsDetailBundle.putString("goods_id", presenter.getDetailBean().getGoodsInfo().getGoodsId());
                IntentUtil.gotoActivity(this, StoreGoodsDetailActivity.class, goodsDetailBundle);
                break;
            // Uses the goodsId cached by showGoodsInfo and does nothing when it is empty.
            case R.id.ac_order_detail3_goods:
                if(!TextUtils.isEmpty(goodsId)){
                    Bundle b = new Bundle();
                    b.putString("goods_id", goodsId);
                    IntentUtil.gotoActivity(this, StoreGoodsDetailActivity.class, b);
                }
                break;
            case R.id.ac_order_detail3_order_btn_copy:
                copyToClipboard(presenter.getDetailBean().getOrderNo());
                break;
            case R.id.ac_order_detail3_set_meal_more:
                // The "more" link renders the list again with a 100-line limit instead of the
                // initial 4 and then hides itself and its arrow.
                showSpecificationInfo(100);
                setMealMore.setVisibility(View.GONE);
                setMealMoreEnd.setVisibility(View.GONE);
                break;
            case R.id.ac_order_detail3_advert_more:
                showAdvertInfo(100);
                advertMore.setVisibility(View.GONE);
                advertEnd.setVisibility(View.GONE);
                break;
            case R.id.ac_order_detail3_bftk_btn_verification:
                // Verification needs a confirmation first; the request is only sent from that
                // dialog's right button.
                showDialog();
                break;
            case R.id.ac_order_detail3_to_return_del:
            case R.id.ac_order_detail3_to_return_del_ico:
                gotoOrderRefundDetailActivity();
                break;
            case R.id.ac_order_detail3_bftk_btn_refund:
                // A refund record that is present and is not an empty JSON array "[]" means a
                // refund already exists, so the detail screen opens; otherwise the refund request
                // screen opens with the order's id, number and amounts.
                if (!TextUtils.isEmpty(presenter.getDetailBean().getRefundProcessRecord()) &&
                        !TextUtils.equals("[]", presenter.getDetailBean().getRefundProcessRecord())){
                    gotoOrderRefundDetailActivity();
                }else{
                    Bundle b1=new Bundle();
                    b1.putString("order_id",presenter.getDetailBean().getOrderId());
                    b1.putString("order_no",presenter.getDetailBean().getOrderNo());
                    b1.putFloat("order_amount_rmb",presenter.getDetailBean().getVipPrice());
                    b1.putInt("order_amount_beeke",presenter.getDetailBean().getBeikeCredit());

                    IntentUtil.gotoActivity(this, OrderRefundActivity.class,b1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the extra "is_back_to_app_home" is true, back posts a LoginMessage for the mine tab
        // and opens MainV3Activity instead of simply closing this screen.
        if(getIntent().getExtras().containsKey("is_back_to_app_home")
                && getIntent().getExtras().getBoolean("is_back_to_app_home")){
            EventBus.getDefault().post(new LoginMessage(true, "HOME-FRAGMENT-TYPE-MINE"));
            IntentUtil.gotoActivity(this, MainV3Activity.class);
            IntentUtil.exitAnim(this);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void showData() {
        // Presenter callback after a successful detail request. Each reload, including the one
        // triggered by event 6200, passes through here and redraws every section from the status.
        loadOrderState(presenter.getDetailBean().getStatus());
        LoadingProcessUtil.getInstance().closeProcess();
    }
    /**
     * Maps the status to its label and three flags, then redraws all sections. isPay is false for
     * awaiting payment and the two closed states and is true for every other status, including
     * unknown ones. isCancel marks the closed states. nbUse is 0 while codes are usable, 1 for a
     * finished trade and 2 for refund or closed states.
     */
    private void loadOrderState(String status){
        boolean isPay=true;
        boolean isRefundDetail=false;
        byte nbUse=0;
        boolean isCancel=false;
        // A reload drops the countdown of the previous state; only an unpaid order starts one again.
        cancelTimer();
        switch (status){
            case "WAIT_BUYER_PAY":
                orderState.setText("待付款");
                nbUse=0;
                isPay=false;
                // Assigned before start, so a window that is already over finishes inside start,
                // where onFinish redraws the closed state and cancelTimer sets the field back to
                // null.
                timer = new MyCountDownTimer();
                timer.start();
                // An expired window finishes during start and has already rendered the closed state.
                if (timer == null) return;
                break;
            case "WAIT_BUYER_USE":
                orderState.setText("待使用");
                nbUse=0;
                break;
            case "TRADE_FINISHED":
                orderState.setText("已完成");
                nbUse=1;
                break;
            case "REFUND_WAIT_SELLER_CONFIRM":
                orderState.setText("等待商家确认");
                isRefundDetail=true;
                nbUse=2;
                break;
            case "REFUND_PROCESSING":
                orderState.setText("退款中");
                isRefundDetail=true;
                nbUse=2;
                break;
            case "REFUND_SUCC":
                orderState.setText("退款成功");
                isRefundDetail=true;
                nbUse=2;
                break;
            case "SELLER_REJECT_BUYER_REFUND":
                orderState.setText("退款失败");
                isRefundDetail=true;
                nbUse=0;
                break;
            case "TRADE_CLOSED_BY_USER":
                orderState.setText("已取消");
                isPay=false;
                isCancel=true;
                nbUse=2;
                break;
            case "TRADE_CLOSED_BY_SYSTEM":
                orderState.setText("已失效");
                isPay=false;
                isCancel=true;
                nbUse=2;
                break;
        }
        // Refund states show the link to the refund detail screen, using the base class click
        // listener; the separate refund button is hidden in every branch shown here.
        if (isRefundDetail){
            txtToReturnDel.setOnClickListener(clickListenerMonitor);
            icoToReturnDel.setOnClickListener(clickListenerMonitor);
            bftkBtnRefund.setVisibility(View.GONE);
            txtToReturnDel.setVisibility(View.VISIBLE);
            icoToReturnDel.setVisibility(View.VISIBLE);
        }else{
            if (TextUtils.equals(status, "TRADE_FINISHED")){//已完成
                bftkBtnRefund.setVisibility(View.GONE);
            }else{//其他
                bftkBtnRefund.setVisibility(View.GONE);
            }
        }
        showStoreInfo();
        showGoodsInfo();
        // The codes block only belongs to paid orders; unpaid and closed orders hide it.
        if(isPay){
            orderInfo1.setVisibility(View.VISIBLE);
            showCodesInfo(nbUse);
        }else {
            orderInfo1.setVisibility(View.GONE);
        }
        // The 4-line limit shows a short preview of the package and notes lists; their "more"
        // links expand them.
        showAddressMessage();
        showSpecificationInfo(4);
        showAdvertInfo(4);
        showOrderInfo();
        // This must run before showOrderPayInfo, because it sets txtAmount2 and showOrderPayInfo
        // copies that text.
        loadUnPayOrder(isPay, isCancel);
        orderInfo4.setVisibility(isPay?View.VISIBLE:View.GONE);
        if (isPay){
            showOrderPayInfo();
        }
        // The whole info container stays hidden until the first render has filled it, so no empty
        // sections show while loading.
        findViewById(R.id.activity_order_detail3_all_info_rl).setVisibility(View.VISIBLE);
    }


    //=======================显示订单信息=======================
    private void showAddressMessage(){
        BeekeOrderDetailBean detailBean = presenter.getDetailBean();
        // The address block only appears when is_express equals "1"; an empty buyer message shows
        // a placeholder instead.
        if (TextUtils.equals("1",detailBean.getIs_express())){
            orderInfo6.setVisibility(View.VISIBLE);
            txt_name.setText(detailBean.getNick_name());
            txt_mobile.setText(detailBean.getMobile());
            txt_address.setText(detailBean.getDelivery_address());
            txt_message.setText(TextUtils.isEmpty(detailBean.getMessage())?"暂无":detailBean.getMessage());
        }else {
            orderInfo6.setVisibility(View.GONE);
        }
    }
    private void showOrderInfo(){
        // The &nbsp; entities pad the space between label and value once Html.fromHtml parses
        // them.
        orderNo1.setText(Html.fromHtml("订单编号：&nbsp;&nbsp;&nbsp;&nbsp;"+presenter.getDetailBean().getOrderNo()));

        GradientDrawableUtils.setBackgroundStrokeColor(orderBtnCopy,0xff999999,50);
        orderTime1.setText(Html.fromHtml("下单时间："+"&nbsp;&nbsp;&nbsp;&nbsp;"
                +TimeUtil.getDateToString(presenter.getDetailBean().getCreatedDate())));
        orderNum1.setText(Html.fromHtml("购买数量：&nbsp;&nbsp;&nbsp;&nbsp;"+presenter.getDetailBean().getQty()));//购买数量
    }
    /**
     * Only called for paid orders. Goods amount and amount paid both reuse txtAmount2's text as
     * plain characters, so they always show the same value.
     */
    private void showOrderPayInfo(){
        payState.setText(Html.fromHtml("支付方式：&nbsp;&nbsp;&nbsp;&nbsp;"+presenter.getDetailBean().getPaymentWayKey()));
        payTime.setText(Html.fromHtml("支付时间：&nbsp;&nbsp;&nbsp;&nbsp;"+presenter.getDetailBean().getOrderDate()));//支付时间
        payPrice.setText(Html.fromHtml("商品金额：&nbsp;&nbsp;&nbsp;&nbsp;"+txtAmount2.getText().toString()));//商品金额
        // The discount is always shown as -¥0; the bean is not read for it.
        payTicket.setText(Html.fromHtml("优惠：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-¥0"));//优惠
        payAmount.setText(Html.fromHtml("实付款：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
               +txtAmount2.getText().toString()));//实付款
    }
    private void loadUnPayOrder(boolean isPay,boolean isCancel){
        // Set on every render, whatever the status, since showOrderPayInfo reads it later.
        txtAmount2.setText(StringUtil.setHumpPrice(presenter.getDetailBean().getVipPrice(), R.dimen.space_size_18,
                presenter.getDetailBean().getBeikeCredit(), R.dimen.space_size_10));
        if (isPay){
            orderInfo3.setVisibility(View.GONE);
            llayoutEvent.setVisibility(View.GONE);
            payRemainingTime.setVisibility(View.GONE);
        }else {
            // Closed orders keep the price summary but hide the remaining-time line and the action
            // bar, so they cannot be paid or cancelled.
            if(isCancel){
                llayoutEvent.setVisibility(View.GONE);
                payRemainingTime.setVisibility(View.GONE);
            }else{
                // Awaiting payment: loadOrderState has already started the timer, so this call
                // only creates one when the field is null.
                startTimer();
                payRemainingTime.setVisibility(View.VISIBLE);
                llayoutEvent.setVisibility(View.VISIBLE);
            }
            orderInfo3.setVisibility(View.VISIBLE);
            GradientDrawableUtils.setBackgroundStrokeColor(btnCancelOrder, 0xff666666, 50);
            orderPrice1.setText(StringUtil.setHumpPrice(presenter.getDetailBean().getVipPrice(), R.dimen.space_size_15,
                    presenter.getDetailBean().getBeikeCredit(), R.dimen.space_size_10));//商品金额
            orderTicket1.setText("-¥0");//总优惠
            orderAmount1.setText(StringUtil.setHumpPrice(presenter.getDetailBean().getVipPrice(), R.dimen.space_size_15,
                    presenter.getDetailBean().getBeikeCredit(), R.dimen.space_size_10));//实付款

                // These buttons sit inside llayoutEvent, so they are only seen when the branch
                // above made that bar visible.
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnTopay.setVisibility(View.VISIBLE);

        }
    }
    /**显示店铺信息**/
    private void showStoreInfo(){
        // The store phone number is kept as the mobile icon's tag so the click handler can dial it
        // later.
        GlideImageUtil.loadHeadImg(storeHead, presenter.getDetailBean().getStoreInfo().getStore_head_pic(), R.drawable.store_head, 0xff999999);
        storeName.setText(presenter.getDetailBean().getStoreInfo().getStores_name());
        storeAddress.setText(presenter.getDetailBean().getStoreInfo().getAddress());
        storeMobile.setTag(presenter.getDetailBean().getStoreInfo().getContact_tel());
    }
    /**显示商品信息**/
    private void showGoodsInfo(){
        // Kept in a field for the goods card click; the image, name and price come from the same
        // goods info.
        goodsId = presenter.getDetailBean().getGoodsInfo().getGoodsId();
        GlideImageUtil.loadFilletImg(goodsImg, 3,presenter.getDetailBean().getGoodsInfo().getPicInfo());
        goodsName.setText(presenter.getDetailBean().getGoodsInfo().getTitle());//商品名称
        goodsPrice.setText(StringUtil.setHumpPrice(presenter.getDetailBean().getGoodsInfo().getVipPrice(), R.dimen.space_size_15,
                presenter.getDetailBean().getGoodsInfo().getBeikeCredit(), R.dimen.space_size_10));//商品金额
    }
    /**显示码信息**/
    private void showCodesInfo(byte nbUse){
        // Without codes info the whole block is left unchanged and the verification mark is not
        // updated either.
        if(presenter.getDetailBean()==null || presenter.getDetailBean().getCodesInfo()==null) return;
        // Shows the number of check codes followed by the unit character, for example three codes
        // give "3张".
        orderBftkNum.setText(String.valueOf(presenter.getDetailBean().getCodesInfo().getCheckCodes().length+"张"));//兑换码/二维码个数
        orderBftkPrice.setText(StringUtil.setHumpPrice(presenter.getDetailBean().getGoodsInfo().getVipPrice(), R.dimen.space_size_15,
                presenter.getDetailBean().getGoodsInfo().getBeikeCredit(), R.dimen.space_size_10));//商品兑换，二维码
        orderBftkTime.setText(String.valueOf(presenter.getDetailBean().getCodesInfo().getExpiredDate()));//有限期时间

        String goodSource=presenter.getDetailBean().getGoodsSource();

        // For the "everydayPresell" goods source the date row is labelled as a pickup time;
        // otherwise it is labelled as a validity period.
        if(TextUtils.equals("everydayPresell",goodSource)){
            orderBftkShow.setText("提货时间：");
        }else{
            orderBftkShow.setText("有效期：");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < presenter.getDetailBean().getCodesInfo().getCheckCodes().length; i ++) {
            // A newline goes before every code except the first, because the builder is only empty
            // before the first append.
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append("\n");
            }
            sb.append(presenter.getDetailBean().getCodesInfo().getCheckCodes()[i]);
        }
        this.orderBftkCodes.setText(sb.toString());
        // Finished, refunded or closed orders show the codes in grey, struck through and not bold,
        // and hide the QR image and verify button; usable codes are bold and dark, and their QR
        // image is generated.
        if(nbUse==2 || nbUse==1) {
            this.orderBftkCodes.setTextColor(0xff999999);
            this.orderBftkCodes.getPaint().setFakeBoldText(false);
            this.orderBftkCodes.setPaintFlags(this.orderBftkCodes.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            bftkQrCodeImg.setVisibility(View.GONE);
            btn_verification.setVisibility(View.GONE);
        }else{
            this.orderBftkCodes.getPaint().setFakeBoldText(true);
            this.orderBftkCodes.setTextColor(0xff333333);
            bftkQrCodeImg.setVisibility(View.VISIBLE);
            btn_verification.setVisibility(View.VISIBLE);
            generate2DCode(presenter.getDetailBean().getCodesInfo().getCodeStr());
        }
        //---------显示二维码核销标志--------

        if (nbUse==0){//待使用
            // The used or void mark appears for any nbUse other than 0.
            img_verification.setVisibility(View.GONE);
        }else{//包含退款这些的都不可用
            img_verification.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The QR bitmap needs the image view's real size, which only exists after layout, so
     * generation waits for a global layout pass.
     */
    private void generate2DCode(final String code){
        bftkQrCodeImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the bitmap is built once per call, not on every later layout
                // pass.
                bftkQrCodeImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = bftkQrCodeImg.getHeight();
                int width = bftkQrCodeImg.getWidth();
                Bitmap bitmap = ZXingUtils.createQRImage(code, width, height);
                Glide.with(OrderDetailBeekeActivity.this).load(bitmap).into(bftkQrCodeImg);
            }
        });
    }
    private void copyToClipboard(String text){
        // Empty text is ignored, and when there is no clipboard service nothing is copied and no
        // toast appears.
        if(TextUtils.isEmpty(text)) return;
        ClipboardManager clip = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            ClipData clipData = ClipData.newPlainText("退款流水号", text);
            clip.setPrimaryClip(clipData);
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }
    //=======================套餐=======================
    private void showSpecificationInfo(int maxLine){
        // A missing or empty specification array hides the whole package section, including its
        // title and divider.
        if (presenter.getDetailBean().getSpecification()!=null
                && presenter.getDetailBean().getSpecification().length() > 0){
            // Old rows are removed first, so reloads and the "more" expansion do not add
            // duplicates.
            if (setMealLlayout.getChildCount() > 0){
                setMealLlayout.removeAllViews();
            }
            int i = addSetMeal(setMealLlayout, presenter.getDetailBean().getSpecification(), maxLine);
            // addSetMeal returns maxLine + 1 when it stopped early, which leaves the "more" link
            // visible; a count up to maxLine means everything fit.
            if (i <= maxLine){
                setMealMore.setVisibility(View.GONE);
                setMealMoreEnd.setVisibility(View.GONE);
            }
        }else {
            setShowMealLlayout();
        }
    }
    private void setShowMealLlayout(){
        setMealLlayout.setVisibility(View.GONE);
        setMealMore.setVisibility(View.GONE);
        setMealMoreEnd.setVisibility(View.GONE);
        findViewById(R.id.ac_order_detail3_line6).setVisibility(View.GONE);
        findViewById(R.id.ac_order_detail3_order_set_meal_title).setVisibility(View.GONE);
    }
    /**
     * Same flow as the package list but for the explain array, with its own container, "more"
     * link, title and divider.
     */
    private void showAdvertInfo(int maxLine){
        if (presenter.getDetailBean().getExplain()!=null
                && presenter.getDetailBean().getExplain().length() > 0){
            if (advertLlayout.getChildCount() > 0){
                advertLlayout.removeAllViews();
            }
            int i = addSetMeal(advertLlayout, presenter.getDetailBean().getExplain(), maxLine);
            if (i <= maxLine){
                advertMore.setVisibility(View.GONE);
                advertEnd.setVisibility(View.GONE);
            }
        }else {
            setShowAdvertLlayout();
        }
    }
    private void setShowAdvertLlayout(){
        advertLlayout.setVisibility(View.GONE);
        advertMore.setVisibility(View.GONE);
        advertEnd.setVisibility(View.GONE);
        findViewById(R.id.ac_order_detail3_line7).setVisibility(View.GONE);
        findViewById(R.id.ac_order_detail3_advert_title).setVisibility(View.GONE);
    }
    /**
     * Adds rows for a JSON array that may be nested. An object with "class_name" adds a header row
     * that does not count toward the limit, then its "data" array is handled with the lines still
     * left. Any other object adds one counted item row. Returns the number of item rows counted,
     * which goes one past maxLines when the limit cut the list off.
     */
    private int addSetMeal(LinearLayout llayout, JSONArray arrSpecification, int maxLines){
        int _lines = 0;
        if (arrSpecification == null || arrSpecification.length() <= 0) return _lines;
        for (int i = 0; i < arrSpecification.length() && _lines <= maxLines; i++) {
            JSONObject obj = arrSpecification.optJSONObject(i);
            if (obj.has("class_name")) {
                llayout.addView(addAdvertView(obj.optString("class_name")));
                // The nested call may return remaining + 1, pushing _lines past maxLines; the loop
                // condition then stops this level too.
                _lines = _lines + addSetMeal(llayout, obj.optJSONArray("data"), maxLines - _lines);
            } else {
                // Counted before adding, so with maxLines 4 and six items, four rows are added,
                // the fifth raises the count to 5 and stops, and 5 is returned.
                if (++_lines> maxLines) break;
                llayout.addView(addSetMealView(obj.optString("name"), obj.optInt("num", -1),
                        (float) obj.optDouble("money", -1)));
            }
        }
        return _lines ;
    }
    private View addSetMealView(String name, int num, float nfPrice){
        View view = View.inflate(this, R.layout.item_goods_detail_set_meal, null);
        TextView _txtName = (TextView) view.findViewById(R.id.item_goods_detail_set_meal_name);
        TextView _txtPrice = (TextView) view.findViewById(R.id.item_goods_detail_set_meal_price);

        // optInt defaults to -1, so a missing or non-positive "num" shows the plain name without
        // the portion suffix.
        if (num <= 0){
            _txtName.setText(name);
        }else {
            _txtName.setText(StringUtil.setHtmlTxt(name, "#333333", "（"+num+"）份", "#999999"));
        }
        // A missing "money" defaults to -1 and leaves the price empty.
        if (nfPrice < 0){
            _txtPrice.setText("");
        }else {
            // Whole amounts drop the decimals: 12.0 gives 1200 % 100 == 0 and shows "¥12", while
            // 12.5 gives 1250 % 100 = 50 and goes through StringUtil.getPrice.
            if ((nfPrice * 100) % 100 == 0) {
                _txtPrice.setText(String.valueOf("¥" + ((int) nfPrice)));
            } else {
                _txtPrice.setText(StringUtil.getPrice(nfPrice));
            }
        }
        return view;
    }
    /**
     * Header row for a "class_name" group in addSetMeal.
     */
    private View addAdvertView(String name){
        View view = View.inflate(this, R.layout.item_goods_detail_advert_title, null);
        TextView _txtName = (TextView) view.findViewById(R.id.item_goods_detail_advert_txt);
        _txtName.setText(name);
        return view;
    }
    /**打电话**/
    private void callPhone(String mobile){
        IntentUtil.call(this, mobile);
    }
    @Subscribe
    public void onUpdateEvent(EventBusBean bean){
        if(bean!=null){
            // Only code 6200 is acted on; any other code, including the 8100 this screen posts
            // itself, is ignored here.
            if(bean.getWhat() == 6200){
                LoadingProcessUtil.getInstance().showProcess(this);//刷新数据
                presenter.requestOrderDetailInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that destroying the screen unregisters it only while it is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Does nothing while a timer already exists, so calling it again cannot start a second
     * countdown.
     */
    public void startTimer(){
        if(timer == null){
            timer = new MyCountDownTimer();
            timer.start();
        }
    }
    /**
     * Setting the field to null matters: startTimer checks for null, and loadOrderState checks for
     * null after start to see whether the window had already run out.
     */
    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     *  订单倒计时
     */

    private class MyCountDownTimer extends CountDownTimer {
        private MyCountDownTimer() {
            // Counts down what is left of the 30-minute window from the creation time (1,800,000
            // ms minus the time elapsed), ticking every second; an elapsed time of 30 minutes or
            // more gives a length of zero or less.
            super(30*60*1000L-(TimeUtil.getNowTime()-presenter.getDetailBean().getCreatedDate()),1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into zero-padded minutes and seconds: 605,000 ms
            // gives 10 and 5, shown as "10:05"; 65,000 ms gives "01:05".
            int diff_time = (int)millisUntilFinished;//毫秒
            int _mm = diff_time/60000;
            int _ss = (diff_time%60000)/1000;
            StringBuilder date = new StringBuilder();
            if(_mm<10) date.append(0);
            date.append(_mm);
            date.append(":");
            if(_ss<10) date.append(0);
            date.append(_ss);
            payRemainingTime.setText("请在"+date.toString()+"内完成支付");
        }
        @Override
        public void onFinish() {
            // Redraws the screen as system-closed without a new request, clears the timer, then
            // posts event 8100.
            loadOrderState("TRADE_CLOSED_BY_SYSTEM");
            cancelTimer();
            EventBus.getDefault().post(new EventBusBean(8100,"订单失效"));
        }
    }

    /**
     * Opens the refund detail screen with the order's ids, amounts, payment data, refund record
     * and remark; the state name is the label that loadOrderState last wrote into orderState.
     */
    private void gotoOrderRefundDetailActivity(){
        Bundle b1=new Bundle();
        b1.putString("order_id",presenter.getDetailBean().getOrderId());
        b1.putString("order_no",presenter.getDetailBean().getOrderNo());
        b1.putFloat("order_amount_rmb",presenter.getDetailBean().getVipPrice());
        b1.putInt("order_amount_beeke",presenter.getDetailBean().getBeikeCredit());
        b1.putString("transaction_no", presenter.getDetailBean().getTransactionNo());
        b1.putString("payment_way", presenter.getDetailBean().getPaymentWayKey());
        b1.putString("order_state_name", orderState.getText().toString());
        b1.putString("refundProcessRecord", presenter.getDetailBean().getRefundProcessRecord());
        b1.putString("remark", presenter.getDetailBean().getRemark());
        IntentUtil.gotoActivity(this, OrderRefundDetailActivity.class, b1);
    }
    private void showDialog() {
        // Only the right button (the confirm button) sends the verification request for this order
        // number; the left button just closes the dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示","请当面核销订单，展示给商家查验！", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM,new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {}

            @Override
            public void btnRight(Bundle b) {
                presenter.requestVerification(presenter.getDetailBean().getOrderNo());
            }
        }, null);
        // Touching outside does not dismiss it, so the user has to pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
