/*
 * Shows one tribe order's details and lets the user act on it as either buyer or seller. The order
 * number and role tag come from the launching intent in initEvent, and initData then asks the
 * detail presenter for the order. That presenter reports back through showOrderDetail, which
 * stores the result in dataBean, fills the screen and picks which rows and buttons to show from
 * the order status. Button taps open dialogs or other screens, and the dialogs pass their input on
 * to the buyer or seller presenter. Each successful cancel, receipt confirmation or shipment calls
 * onRefresh, which reloads the order and posts an event on the default EventBus.
 */
package com.brinelia.mth.activity.tribe;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.LogisticsActivity;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.activity.tribe.presenter.BuyerOrderPresenter;
import com.brinelia.mth.activity.tribe.presenter.SellOrderPresenter;
import com.brinelia.mth.activity.tribe.presenter.TribeDetailPresenter;
import com.brinelia.mth.activity.tribe.view.BuyerOrderView;
import com.brinelia.mth.activity.tribe.view.SellOrderView;
import com.brinelia.mth.activity.tribe.view.TribeDetailView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.CancelOrderDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShipmentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName TribeOrderDetailActivity
 * @Description 部落订单详情
 */

public class TribeOrderDetailActivity extends BaseV2Activity implements TribeDetailView, BuyerOrderView, SellOrderView {

    // 快递信息
    @BindView(R.id.order_detail_address_lay)
    protected RelativeLayout address_lay;
    @BindView(R.id.order_detail_kuaidi_name)
    protected TextView kuaidi_name;
    @BindView(R.id.order_detail_kuaidi_phone)
    protected TextView kuaidi_phone;
    @BindView(R.id.order_detail_kuadi_address)
    protected TextView kuadi_address;
    // 店铺信息
    @BindView(R.id.order_detail_store_icon)
    protected ImageView store_icon;
    @BindView(R.id.order_detail_store_name)
    protected TextView store_name;
    // 物流信息
    @BindView(R.id.order_detail_wuliu_lay)
    protected RelativeLayout wuliu_lay;
    @BindView(R.id.order_detail_wuliu_txt)
    protected TextView wuliu_txt;
    @BindView(R.id.order_detail_wuliu_time)
    protected TextView wuliu_time;
    // 商品信息
    @BindView(R.id.order_detail_goods_lay)
    protected RelativeLayout goods_lay;
    @BindView(R.id.order_detail_goods_pic)
    protected ImageView goods_pic;
    @BindView(R.id.order_detail_goods_title)
    protected TextView goods_title;
    @BindView(R.id.order_detail_goods_price)
    protected TextView goods_price;
    @BindView(R.id.order_detail_goods_number)
    protected TextView goods_number;
    // 交易信息
    @BindView(R.id.order_detail_price_lay)
    protected LinearLayout price_lay;
    @BindView(R.id.order_detail_buyer_remark)
    protected TextView buyer_remark;
    @BindView(R.id.order_detail_pay_price)
    protected TextView pay_price;
    @BindView(R.id.order_detail_freight_price)
    protected TextView freight_price;
    // 订单信息
    @BindView(R.id.order_detail_order_lay)
    protected LinearLayout order_lay;
    @BindView(R.id.order_detail_status_type)
    protected TextView showStatus;
    @BindView(R.id.order_detail_pay_way_lay)
    protected LinearLayout pay_way_lay;
    @BindView(R.id.order_detail_pay_way)
    protected TextView pay_way;
    @BindView(R.id.order_detail_pay_time_lay)
    protected LinearLayout pay_time_lay;
    @BindView(R.id.order_detail_pay_time)
    protected TextView pay_time;
    @BindView(R.id.order_detail_finish_time_lay)
    protected LinearLayout finish_time_lay;
    @BindView(R.id.order_detail_finish_show)
    protected TextView finish_show;
    @BindView(R.id.order_detail_finish_time)
    protected TextView finish_time;
    @BindView(R.id.order_detail_xiadan_time)
    protected TextView xiadan_time;
    @BindView(R.id.order_detail_deliver_time)
    protected TextView deliver_time;
    @BindView(R.id.order_detail_bianhao)
    protected TextView tv_bianhao;
    // 按钮
    @BindView(R.id.tribe_order_detail_btn_lay)
    protected LinearLayout btn_lay;
    @BindView(R.id.tribe_order_detail_btn_submit)
    protected TextView btn_sunmit;
    @BindView(R.id.tribe_order_detail_btn_cancel)
    protected TextView btn_cancel;
    @BindView(R.id.tribe_order_detail_btn_send)
    protected TextView btn_send;
    @BindView(R.id.tribe_order_detail_btn_payment)
    protected TextView btn_pay;

    /**
     * Each presenter is created in initView with this activity passed as both arguments, and its
     * results come back through the view-interface callbacks further down.
     */
    private TribeDetailPresenter detailPresenter;
    private BuyerOrderPresenter buyerPresenter;
    private SellOrderPresenter sellPresenter;
    /**
     * Stays null until showOrderDetail first gets a non-null order; the click handlers and
     * onRefresh read it directly, so they expect an order to be loaded.
     */
    OrderDetailV2Bean.DataBean dataBean;

    /**
     * Read from the "tribe_tag" extra. Only the exact value "buyer" picks the buyer layout; any
     * other value, including null when the extra is missing, picks the seller layout.
     */
    private String tribeTag;
    /**
     * Read from the "order_no" extra and never updated afterwards. It is used for the first load,
     * as the payment transaction number and for shipping, while onRefresh uses the order number
     * from the loaded data instead.
     */
    private String orderNo;
    /**
     * Cancel reasons looked up by the position the cancel dialog reports. The dialog is not given
     * this list, so the order of these entries decides which reason text is sent for each
     * position.
     */
    private List<String> cancelList;


    @Override
    protected int getContentFragmentView() {
        // Layout that the @BindView fields are bound against.
        return R.layout.activity_tribe_order_detail;
    }

    @Override
    protected void initView() {
        txtTitle.setText("订单详情");

        // Gives the address, goods, price and order cards an opaque white background through the
        // project's drawable helper.
        GradientDrawableUtils.setBackgroundColor(address_lay, 0xffffffff, 5);
        GradientDrawableUtils.setBackgroundColor(goods_lay, 0xffffffff, 5);
        GradientDrawableUtils.setBackgroundColor(price_lay, 0xffffffff, 5);
        GradientDrawableUtils.setBackgroundColor(order_lay, 0xffffffff, 5);

        // Presenters are built here, before initData runs, because initData calls detailPresenter
        // straight away.
        detailPresenter = new TribeDetailPresenter(this, this);
        buyerPresenter = new BuyerOrderPresenter(this, this);
        sellPresenter = new SellOrderPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        // Index 0 to 4 match the positions handled in showCancelDialog; a position outside this
        // range would throw on lookup.
        cancelList = new ArrayList<>();
        cancelList.add("我不想买了");
        cancelList.add("商品信息填错误");
        cancelList.add("地址信息填写错误");
        cancelList.add("商品缺货");
        cancelList.add("其他");
        // With no extras, orderNo and tribeTag stay null, so the detail request is made with a
        // null number and the seller layout is chosen.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("order_no");
            tribeTag = bundle.getString("tribe_tag");
        }
    }

    @Override
    protected void initData() {
        // Starts the only initial load; the views stay empty until showOrderDetail is called, or
        // the screen closes through onFail.
        detailPresenter.requestOrderDetail(orderNo);
    }

    @OnClick({R.id.order_detail_bianhao_copy, R.id.order_detail_store_lay, R.id.order_detail_wuliu_lay,
            R.id.tribe_order_detail_btn_cancel, R.id.tribe_order_detail_btn_payment, R.id.tribe_order_detail_btn_send,
            R.id.tribe_order_detail_btn_submit})
    @Override
    protected void onClickEvent(View v) {
        // One handler serves every id listed in @OnClick; an id not matched here is ignored.
        switch (v.getId()) {
            case R.id.order_detail_bianhao_copy:
                copyToClipboard(tv_bianhao.getText().toString());
                break;
            case R.id.order_detail_store_lay:
                // The store row does nothing when the order has no consumer block, because every
                // extra below reads from it.
                if (dataBean.getOrderMap().getConsumerMap() == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The extras are read by PersonHomeActivity under these exact keys.
                // getConsumerMap() is null-checked, as in showOrderDetail.
                bundle.putInt("person_tag", dataBean.getOrderMap().getIs_self_goods());
                bundle.putString("person_id", dataBean.getOrderMap().getConsumerMap().getConsumer_id());
                bundle.putString("person_url", dataBean.getOrderMap().getConsumerMap().getHead_pic_path_url());
                bundle.putString("person_name", dataBean.getOrderMap().getConsumerMap().getNick_name());
                bundle.putString("person_type", dataBean.getOrderMap().getConsumerMap().getType());
                bundle.putString("person_call", dataBean.getOrderMap().getConsumerMap().getMobile());
                IntentUtil.gotoActivity(this, PersonHomeActivity.class, bundle);
                break;
            case R.id.order_detail_wuliu_lay:
                // Sends the logistics bean as a Serializable along with its add_time as a
                // formatted date. showWuLiu makes this row visible only when the logistics map is
                // non-null.
                Bundle extras = new Bundle();
                extras.putString("showTime", "show");
                extras.putSerializable("logisticsBean", dataBean.getLogisticsMap());
                extras.putString("add_time",
                        TimeUtil.getDateToString(dataBean.getLogisticsMap().getAdd_time()));
                IntentUtil.gotoActivity(this, LogisticsActivity.class, extras);
                break;
            case R.id.tribe_order_detail_btn_cancel:
                // The id and number come from the loaded order, not from the intent extras.
                showCancelDialog(dataBean.getOrderMap().getOrder_id(), dataBean.getOrderMap().getOrder_no());
                break;
            case R.id.tribe_order_detail_btn_payment:
                // Payment extras: total is the actual price, the gift-credit string is parsed as
                // an int and throws if it is not a whole number, and diff_time is what remains of
                // a 30-minute window from order creation. For example, an order created 10 minutes
                // ago gives 1,800,000 − 600,000 = 1,200,000 ms; after 30 minutes the value is
                // negative.
                Bundle b = new Bundle();
                b.putString("transaction_no", orderNo);
                b.putByte("order_type", (byte) 6);
                b.putFloat("total", dataBean.getOrderMap().getActual_price());
                b.putInt("price_beike", Integer.parseInt(dataBean.getOrderMap().getBeike_credit()));
                b.putInt("diff_time", 30 * 60 * 1000 - (int) (TimeUtil.getNowTime() - dataBean.getOrderMap().getCreated_date()));
                b.putBoolean("is_back_to_home", false);
                IntentUtil.gotoActivity(TribeOrderDetailActivity.this, OrderPayActivity.class, b);
                break;
            case R.id.tribe_order_detail_btn_send:
                // 发货，调接口获取物流公司列表
                sellPresenter.requestExpressCompany();
                break;
            case R.id.tribe_order_detail_btn_submit:
                // Opens the confirm-receipt dialog; the request is only sent if the user presses
                // its right button.
                showSubmitDialog(dataBean.getOrderMap().getOrder_no());
                break;
        }
    }

    // 复制文字到剪切板
    private void copyToClipboard(String text) {
        // An empty or null number is not copied and no toast is shown; the toast also appears only
        // if the clipboard service was obtained.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            clip.setPrimaryClip(ClipData.newPlainText("订单编号", text));
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }

    @Override
    public void showTribeDetail(TribeDetailBean bean) {

    }

    /**
     * 显示订单详情
     *
     * @param bean
     */
    @Override
    public void showOrderDetail(OrderDetailV2Bean.DataBean bean) {
        // Either a null bean or a bean without its order block closes the screen after a toast,
        // and dataBean keeps its earlier value.
        if (bean == null || bean.getOrderMap() == null) {
            ToastUtil.showToastShort("订单不存在！");
            finish();
        } else {
            // Assigned before showTimeAndBtn, which reads the order through dataBean rather than
            // through the parameter.
            dataBean = bean;
            //根据订单状态显示按钮
            showTimeAndBtn();
            //设置相关信息
            kuaidi_name.setText(bean.getOrderMap().getContact_person());
            kuaidi_phone.setText(bean.getOrderMap().getContact_tel());
            kuadi_address.setText(bean.getOrderMap().getDelivery_address());
            //判断卖家信息是否存在
            OrderDetailV2Bean.DataBean.OrderMapBean.ConsumerMap consumer = bean.getOrderMap().getConsumerMap();
            // The consumer block is optional here. The store-row click handler applies the same
            // check.
            if (consumer != null) {
                GlideImageUtil.loadHeadImg(store_icon, consumer.getHead_pic_path_url(), R.drawable.store_head, R.drawable.store_head);
                store_name.setText(consumer.getNick_name());
            }
            GlideImageUtil.loadImageCrop(goods_pic, bean.getOrderMap().getDoc_ids(), 5, R.color.image_bg, R.color.image_bg);
            goods_title.setText(bean.getOrderMap().getItem_goods_title());
            // Goods price combines the fee and gift credit. For example, fee 12.5 and credit 30
            // gives getPrice(12.5) + "+30礼券", while fee 0 and credit 30 gives "30礼券". When both
            // are 0, the last branch shows "0礼券".
            float g_price = bean.getOrderMap().getVip_fee();
            int goods_bk = Integer.parseInt(bean.getOrderMap().getBeike_credit());
            if (g_price > 0 && goods_bk > 0) {
                goods_price.setText(StringUtil.getPrice(g_price) + "+" + goods_bk + "礼券");
            } else if (g_price > 0) {
                goods_price.setText(StringUtil.getPrice(g_price));
            } else {
                goods_price.setText(goods_bk + "礼券");
            }
            goods_number.setText("X " + bean.getOrderMap().getItem_num());
            buyer_remark.setText(bean.getOrderMap().getRemark());
            // Same three-way format for the amount paid. p_bk and goods_bk are parsed from the
            // same credit field, so they are always equal here.
            float p_price = bean.getOrderMap().getActual_price();
            int p_bk = Integer.parseInt(bean.getOrderMap().getBeike_credit());
            if (p_price > 0 && goods_bk > 0) {
                pay_price.setText(StringUtil.getPrice(p_price) + "+" + p_bk + "礼券");
            } else if (p_price > 0) {
                pay_price.setText(StringUtil.getPrice(p_price));
            } else {
                pay_price.setText(p_bk + "礼券");
            }
            // Freight and the order number are set the same way for every status; only the
            // surrounding rows are shown or hidden by status.
            freight_price.setText(StringUtil.getPrice(bean.getOrderMap().getDelivery_fee()));
            tv_bianhao.setText(bean.getOrderMap().getOrder_no());
            xiadan_time.setText(TimeUtil.getDateToString(bean.getOrderMap().getCreated_date()));
        }
    }

    private void showTimeAndBtn() {
        // The status string is compared exactly in showBuyerView and showSellerView; any value
        // they do not list falls into their final closed-trade branch.
        String status = dataBean.getOrderMap().getStatus();
        //设置支付方式和各时间
        pay_way.setText(Util.getPayWay(dataBean.getOrderMap().getPayment_way_key()));
        pay_time.setText(TimeUtil.getDateToString(dataBean.getOrderMap().getPay_date()));
        deliver_time.setText(TimeUtil.getDateToString(dataBean.getOrderMap().getAdd_time()));
        finish_time.setText(TimeUtil.getDateToString(dataBean.getOrderMap().getFinish_time()));
        // Compared with TextUtils.equals, so a null tag does not throw and selects the seller
        // branch.
        if (TextUtils.equals(tribeTag, "buyer")) {
            showBuyerView(status);
        } else {
            showSellerView(status);
        }
    }

    /**
     * 买家订单详情状态
     *
     * @param status
     */
    private void showBuyerView(String status) {
        // Buyer states: while waiting to pay, show cancel and pay; while waiting for shipment,
        // show no buttons; while waiting for receipt, show only confirm; when finished, show no
        // buttons plus the completion time. Any other status is shown as closed, with the finish
        // row relabelled as the close time.
        if (TextUtils.equals(status, "wait_buyer_pay")) {
            showStatus.setText("等待买家付款");
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.GONE);
            btn_sunmit.setVisibility(View.GONE);
            wuliu_lay.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "wait_seller_send_goods")) {
            showStatus.setText("等待卖家发货");
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            // Only the button bar is hidden here; the individual buttons keep whatever visibility
            // they had before.
            btn_lay.setVisibility(View.GONE);
            showWuLiu();
        } else if (TextUtils.equals(status, "wait_buyer_confirm_goods")) {
            showStatus.setText("等待买家收货");
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
            btn_send.setVisibility(View.GONE);
            btn_sunmit.setVisibility(View.VISIBLE);
            showWuLiu();
        } else if (TextUtils.equals(status, "trade_finished")) {
            showStatus.setText("交易完成");
            finish_show.setText(("完成时间"));
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            showWuLiu();
        } else {
            showStatus.setText("交易关闭");
            finish_show.setText(("关闭时间"));
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            wuliu_lay.setVisibility(View.GONE);
        }
    }

    /**
     * 卖家订单详情状态
     *
     * @param status
     */
    private void showSellerView(String status) {
        // Seller states: only waiting-for-shipment shows the send button. A status such as
        // "wait_buyer_pay" is not listed, so it reaches the final branch and is shown as closed.
        if (TextUtils.equals(status, "wait_seller_send_goods")) {
            showStatus.setText("等待卖家发货");
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            btn_pay.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
            btn_sunmit.setVisibility(View.GONE);
            showWuLiu();
        } else if (TextUtils.equals(status, "wait_buyer_confirm_goods")) {
            showStatus.setText("等待买家收货");
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.GONE);
            btn_lay.setVisibility(View.GONE);
            showWuLiu();
        } else if (TextUtils.equals(status, "trade_finished")) {
            showStatus.setText("交易完成");
            finish_show.setText(("完成时间"));
            pay_way_lay.setVisibility(View.VISIBLE);
            pay_time_lay.setVisibility(View.VISIBLE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            showWuLiu();
        } else {
            showStatus.setText("交易关闭");
            finish_show.setText(("关闭时间"));
            pay_way_lay.setVisibility(View.GONE);
            pay_time_lay.setVisibility(View.GONE);
            finish_time_lay.setVisibility(View.VISIBLE);
            btn_lay.setVisibility(View.GONE);
            // Closed trades hide the logistics row directly instead of calling showWuLiu.
            wuliu_lay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置物流信息
     */
    private void showWuLiu() {
        // The row shows only the first list entry, and only when the logistics status is "0" and
        // the list has at least one entry; in every other case it is hidden.
        if (dataBean.getLogisticsMap() != null) {
            if (TextUtils.equals(dataBean.getLogisticsMap().getStatus(), "0") && dataBean.getLogisticsMap().getResult().getList().size() > 0) {
                wuliu_lay.setVisibility(View.VISIBLE);
                wuliu_txt.setText("快递信息: " + dataBean.getLogisticsMap().getResult().getList().get(0).getStatus());
                wuliu_time.setText(dataBean.getLogisticsMap().getResult().getList().get(0).getTime());
            } else {
                wuliu_lay.setVisibility(View.GONE);
            }
        } else {
            wuliu_lay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String errMsg) {
        // Any error reported through this callback shows its message and closes the screen, which
        // is different from cancelError below.
        ToastUtil.showToastShort(errMsg);
        finish();
    }

    /**
     * 取消订单
     */
    private void showCancelDialog(final String orderId, final String orderNo) {
        // The dialog reports the chosen position, which is mapped to its text through cancelList
        // before the cancel request is sent.
        CancelOrderDialog dialog = new CancelOrderDialog(this, new CancelOrderDialog.CancelOrderCallback() {
            @Override
            public void cancelOrder(int pos) {
                buyerPresenter.requestCancelOrder(orderId, orderNo, cancelList.get(pos));
            }
        }, null);
        dialog.show();
    }

    /**
     * 确认收货
     */
    private void showSubmitDialog(final String orderNo) {
        // The right button ("确定") sends the confirm-receipt request and the left button does
        // nothing. Outside taps are switched off below, so the choice has to be made with a
        // button.
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "确认收货，货款将转到卖家账户哦", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {

            }

            @Override
            public void btnRight(Bundle bundle) {
                buyerPresenter.requestSubmitOrder(orderNo);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 物流弹窗
     */
    private void showShipmentDialog(ArrayList<SellOrderBean.ExpressCompany> list) {
        ShipmentDialog dialog = new ShipmentDialog(this, list, new ShipmentDialog.ShipmentCallback() {
            @Override
            public void shipment(String expressType, String expressCode, String expressNo) {
                // Ships using the orderNo field read from the intent, together with the company
                // type, company code and tracking number entered in the dialog.
                sellPresenter.requestSendGoods(orderNo, expressType, expressCode, expressNo);
            }
        }, null);
        dialog.show();
    }

    @Override
    public void showTitleNum(BuyerOrderBean.TitleNum titleNum) {

    }

    @Override
    public void showTitleNum(SellOrderBean.TitleNum titleNum) {

    }

    @Override
    public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> list) {
        // The list arrives from requestExpressCompany, started by the send button, and is passed
        // to the dialog as is.
        showShipmentDialog(list);
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // This screen has no list, so no layout manager is provided.
        return null;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void SendSuccess() {
        // After shipping, the order is reloaded so that the seller layout moves on to the next
        // status.
        ToastUtil.showToastShort("发货成功");
        onRefresh();
    }

    @Override
    public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMap) {

    }

    @Override
    public void showCancel() {
        ToastUtil.showToastShort("取消成功！");
        onRefresh();
    }

    @Override
    public void cancelError(String errMsg) {
        // Unlike onFail, a cancel error only shows a toast and leaves the screen open.
        ToastUtil.showToastShort(errMsg);
    }

    @Override
    public void showSubmit() {
        ToastUtil.showToastShort("确认收货成功！");
        onRefresh();
    }

    /**
     * 刷新数据
     */
    private void onRefresh() {
        // Reloads using the order number from the loaded data, and posts an EventBusBean carrying
        // 10002 to the default bus after every successful cancel, receipt confirmation or
        // shipment.
        detailPresenter.requestOrderDetail(dataBean.getOrderMap().getOrder_no());
        EventBus.getDefault().post(new EventBusBean(10002));
    }
}
