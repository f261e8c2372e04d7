/*
 * Shows one order's detail screen. It reads the order type, check type and goods fields from the
 * launching Intent extras, asks the detail presenter for the order, and fills the views when
 * onOrderDetail receives the bean. The server status string is turned into a numeric case that
 * picks the status icon, texts and buttons, and the signed, shipping and cancelled cases share
 * setView for the payment, shipping-time, address and logistics rows. The click handlers read the
 * stored bean, so they depend on onOrderDetail having run first. A cancel goes through OrderModel
 * and closes the screen on success, a confirm-receipt goes through the list presenter, whose
 * onOrderEvent reloads the screen, and each success posts an UpdateOrderEvent.
 */
package com.brinelia.mth.activity.order;

import android.content.Context;
import android.graphics.Paint;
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
import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.order.modle.OrderModel;
import com.brinelia.mth.activity.order.presenter.OrderDetailV2Presenter;
import com.brinelia.mth.activity.order.presenter.OrderListPresenter;
import com.brinelia.mth.activity.order.view.IOrderDetailV2View;
import com.brinelia.mth.activity.order.view.IOrderListView;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both view interfaces so that the detail presenter and the list presenter can each
 * call back into this activity.
 */
public class OrderDetailV2Activity extends BaseV2Activity implements IOrderDetailV2View, IOrderListView {

    /**
     * The launching Intent's extras, kept because onOrderDetail reads order_no and the goods_*
     * fields again on every reload; it stays null when the activity starts without extras.
     */
    Bundle bundle;

    private OrderDetailV2Presenter orderDetailV2Presenter;
    private OrderListPresenter orderListPresenter;

    /**
     * 1 selects the beikeMall services, and 2 or 4 select the hongbao services. The default of 1
     * only survives when there are no extras, because a missing "order_type" key makes getInt
     * return 0.
     */
    private int orderType = 1;//订单的类型

    @BindView(R.id.orderdetailv2_chakanwuliu)
    TextView orderdetailv2Chakanwuliu;

    @BindView(R.id.orderdetailv2_qvxiaodingdan)
    TextView orderdetailv2Qvxiaodingdan;
    @BindView(R.id.orderdetailv2_lijifukuan)
    TextView orderdetailv2Lijifukuan;
    @BindView(R.id.orderdetailv2_querenshouhuo)
    TextView orderdetailv2Querenshouhuo;
    @BindView(R.id.orderdetailv2_type_pic)
    ImageView orderdetailv2TypePic;
    @BindView(R.id.orderdetailv2_type)
    TextView orderdetailv2Type;
    @BindView(R.id.orderdetailv2_time)
    TextView orderdetailv2Time;
    @BindView(R.id.orderdetailv2_wuliu_txt)
    TextView orderdetailv2WuliuTxt;
    @BindView(R.id.orderdetailv2_wuliu_time)
    TextView orderdetailv2WuliuTime;
    @BindView(R.id.orderdetailv2_nameandphone)
    TextView orderdetailv2Nameandphone;
    @BindView(R.id.orderdetailv2_add)
    TextView orderdetailv2Add;
    @BindView(R.id.orderdetailv2_kuaidi)
    RelativeLayout orderdetailv2Kuaidi;
    @BindView(R.id.orderdetailv2_ll)
    LinearLayout orderdetailv2Ll;
    @BindView(R.id.orderdetailv2_bianhao)
    TextView orderdetailv2Bianhao;
    @BindView(R.id.orderdetailv2_xiadanshijian)
    TextView orderdetailv2Xiadanshijian;
    @BindView(R.id.orderdetailv2_liuyan)
    TextView orderdetailv2Liuyan;
    @BindView(R.id.orderdetailv2_liuyan_text)
    TextView orderdetailv2LiuyanText;
    @BindView(R.id.orderdetailv2_youfei)
    TextView orderdetailv2Youfei;

    @BindView(R.id.activity_order_detail2_ticket_title)
    protected TextView txtTicketTitle;
    @BindView(R.id.activity_confirm_order_price2)
    TextView activityConfirmOrderPrice2;

    @BindView(R.id.activity_confirm_order_price)
    TextView activityConfirmOrderPrice;
    @BindView(R.id.orderdetailv2_zhifufangshi)
    TextView orderdetailv2Zhifufangshi;
    @BindView(R.id.orderdetailv2_zhifufangshi_ll)
    LinearLayout orderdetailv2ZhifufangshiLl;
    @BindView(R.id.orderdetailv2_fukuanjine)
    TextView orderdetailv2Fukuanjine;
    @BindView(R.id.orderdetailv2_zhifushijian)
    TextView orderdetailv2Zhifushijian;
    @BindView(R.id.orderdetailv2_zhifushijian_ll)
    LinearLayout orderdetailv2ZhifushijianLl;

    @BindView(R.id.activity_confirm_order_goods_pic)
    ImageView activityConfirmOrderGoodsPic;
    @BindView(R.id.activity_confirm_order_goods_title)
    TextView activityConfirmOrderGoodsTitle;
    @BindView(R.id.activity_confirm_order_goods_sub_title)
    TextView activityConfirmOrderGoodsSubTitle;
    @BindView(R.id.activity_confirm_order_goods_sign)
    TextView activityConfirmOrderGoodsSign;
    @BindView(R.id.orderdetailv2_num)
    TextView orderdetailv2Num;
    @BindView(R.id.orderdetailv2_youhuiquan)
    TextView orderdetailv2Youhuiquan;
    @BindView(R.id.orderdetailv2_zonge)
    TextView orderdetailv2Zonge;

    @BindView(R.id.orderdetailv2_fukuanjine_name)
    TextView orderdetailv2FukuanjineName;

    @BindView(R.id.orderdetailv2_nameandphone_no)
    TextView orderdetailv2NameandphoneNo;
    @BindView(R.id.orderdetailv2_add_no)
    TextView orderdetailv2AddNo;
    @BindView(R.id.orderdetailv2_kuaidi1)
    LinearLayout orderdetailv2Kuaidi1;
    @BindView(R.id.orderdetailv2_fahuoshijian)
    TextView orderdetailv2_fahuoshijian;
    @BindView(R.id.orderdetailv2_fahuoshijian_ll)
    LinearLayout orderdetailv2_fahuoshijian_ll;

    /**
     * When non-empty on a type 1 order, credit text is shown as a gift ("送N礼券") instead of as
     * credit paid ("＋N礼券"). It defaults to "" when the extra is missing, so the isEmpty checks
     * treat a missing extra as unset.
     */
    private String checkType;
    /**
     * The last loaded detail. It is null until the first onOrderDetail call, and the click
     * handlers and setView dereference it.
     */
    private OrderDetailV2Bean bean;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_orderdetailv2;
    }

    @Override
    protected void initView() {
        txtTitle.setText("订单详情");
        activityConfirmOrderPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The detail presenter is built only inside the extras check, while initData and
            // onDestroy call it without a check.
            orderDetailV2Presenter = new OrderDetailV2Presenter(this, this);
            orderType = bundle.getInt("order_type");
            checkType = bundle.getString("check_type", "");
        }
        // Used only for the confirm-receipt status change; its result arrives in onOrderEvent
        // below.
        orderListPresenter = new OrderListPresenter(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The loader opened here is closed at the end of onOrderDetail. When orderType is neither
        // 1, 2 nor 4, no request is sent.
        LoadingProcessUtil.getInstance().showProcess(this);
        if (orderType == 1) {
            // Both branches send the same order_no extra and differ only in the service name
            // passed to the presenter.
            orderDetailV2Presenter.requestOrderDetail(bundle.getString("order_no"), "order.consumer.beikeMallOrderDetail");
        } else if (orderType == 2 || orderType == 4) {
            orderDetailV2Presenter.requestOrderDetail(bundle.getString("order_no"), "order.consumer.hongbaoOrderDetail");
        }
    }

    //status 0 待付款  1 已签收 2 待发货  3 待收货 4 已取消
    @Override
    public void onOrderDetail(OrderDetailV2Bean bean) {
        // Stored so that setView and the click handlers can read the same order later.
        this.bean = bean;
        int status;
        // Any status string not listed becomes -1, which no case below handles, so only the rows
        // after the second switch get filled.
        switch (bean.getData().getOrderMap().getStatus()) {
            case "wait_buyer_pay":
                status = 0;
                break;
            case "trade_finished":
                status = 1;
                break;
            case "wait_seller_send_goods":
                status = 2;
                break;
            case "wait_buyer_confirm_goods":
                status = 3;
                break;
            case "trade_closed_by_system":
                status = 4;
                break;
            default:
                status = -1;
                break;
        }
        switch (status) {
            case 0:
                // Starts the presenter's countdown from diff_time; the presenter reports each tick
                // through time(), which writes the pay-by text.
                orderDetailV2Presenter.setTime(bean.getData().getOrderMap().getDiff_time());
                // Only the unpaid state shows the cancel and pay buttons, each given an outlined
                // background (grey or theme colour, stroke 5) before it is made visible.
                GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Qvxiaodingdan, 0xff666666, 5);
                orderdetailv2Qvxiaodingdan.setVisibility(View.VISIBLE);

                GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Lijifukuan, getResources().getColor(R.color.colorAppTheme), 5);
                orderdetailv2Lijifukuan.setVisibility(View.VISIBLE);
                orderdetailv2TypePic.setBackgroundResource(R.drawable.order_daifukua);

                orderdetailv2Type.setText("待付款");

                // The unpaid layout fills the upper address views, while the other states fill the
                // *_no views through setView.
                orderdetailv2Nameandphone.setText(bean.getData().getOrderMap().getContact_person() + "    " + bean.getData().getOrderMap().getContact_tel());
                orderdetailv2Add.setText(bean.getData().getOrderMap().getDelivery_address());
                orderdetailv2FukuanjineName.setText("需付款");

                orderdetailv2Nameandphone.setVisibility(View.VISIBLE);
                orderdetailv2Add.setVisibility(View.VISIBLE);

                // The amount due is vip_fee - lq + delivery_fee. For example, vip 100, lq 10 and
                // delivery 8 give "¥" plus getFormatPrice(98). With a check type and give_beike 5
                // the text gains "送5礼券"; otherwise a beike_credit of "20" adds "＋20礼券". An empty
                // beike_credit leaves the amount unset.
                if (orderType == 1) {
                    if (!TextUtils.isEmpty(bean.getData().getOrderMap().getBeike_credit())) {
                        String cash_fee = "¥" + StringUtil.getFormatPrice(
                                bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee());
                        String beike_credit = bean.getData().getOrderMap().getBeike_credit();
                        give_beike = bean.getData().getOrderMap().getGive_beike();

                        if (!TextUtils.isEmpty(checkType)) {
                            if (give_beike > 0) {
                                orderdetailv2Fukuanjine.setText(cash_fee + "送" + bean.getData().getOrderMap().getGive_beike() + "礼券");
                            } else {
                                orderdetailv2Fukuanjine.setText(cash_fee);
                            }

                        } else {
                            // beike_credit is compared as the string "0"; the isEmpty check above
                            // has already ruled out null.
                            if (!beike_credit.equals("0")) {
                                orderdetailv2Fukuanjine.setText(cash_fee + "＋" + bean.getData().getOrderMap().getBeike_credit() + "礼券");
                            } else {
                                orderdetailv2Fukuanjine.setText(cash_fee);
                            }
                        }
                    }

                } else if (orderType == 4) {

                    // Type 4 shows sale_fee through getPrice, and type 2 leaves the amount
                    // untouched in this state.
                    orderdetailv2Fukuanjine.setText(StringUtil.getPrice(bean.getData().getOrderMap().getSale_fee()));
                }

                break;
            // For a signed order the countdown row and orderdetailv2Ll are hidden, and setView
            // fills the paid details.
            case 1:
                orderdetailv2TypePic.setBackgroundResource(R.drawable.order_yiqianshou);
                orderdetailv2Ll.setVisibility(View.GONE);
                orderdetailv2Type.setText("已签收");
                setView();
                orderdetailv2Time.setVisibility(View.GONE);
                break;
            // Cases 2 and 3 run the same steps. The view-logistics button appears only when a
            // logistics map came back, and the confirm-receipt button always appears.
            case 2:
                orderdetailv2TypePic.setBackgroundResource(R.drawable.order_daishouhuo);
                orderdetailv2Time.setVisibility(View.GONE);
                if (bean.getData().getLogisticsMap() != null) {
                    GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Chakanwuliu, 0xff666666, 5);
                    orderdetailv2Chakanwuliu.setVisibility(View.VISIBLE);
                }
                GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Querenshouhuo, getResources().getColor(R.color.colorAppTheme), 5);
                orderdetailv2Querenshouhuo.setVisibility(View.VISIBLE);
                orderdetailv2Type.setText("待收货");
                setView();

                break;
            case 3:
                orderdetailv2TypePic.setBackgroundResource(R.drawable.order_daishouhuo);
                orderdetailv2Time.setVisibility(View.GONE);
                if (bean.getData().getLogisticsMap() != null) {
                    GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Chakanwuliu, 0xff666666, 5);
                    orderdetailv2Chakanwuliu.setVisibility(View.VISIBLE);
                }
                GradientDrawableUtils.setBackgroundStrokeColor(orderdetailv2Querenshouhuo, getResources().getColor(R.color.colorAppTheme), 5);
                orderdetailv2Querenshouhuo.setVisibility(View.VISIBLE);
                orderdetailv2Type.setText("待收货");
                setView();

                break;
            // INVISIBLE keeps the icon's space in the layout, and the countdown text is cleared
            // rather than hidden.
            case 4:
                orderdetailv2TypePic.setBackgroundResource(R.drawable.order_daishouhuo);

                orderdetailv2TypePic.setVisibility(View.INVISIBLE);
                orderdetailv2Time.setText("");
                orderdetailv2Ll.setVisibility(View.GONE);
                orderdetailv2Type.setText("已取消");
                setView();
                break;
        }
        // Types 2 and 4 take prices from sale_price and the coupon fields. Every other type uses
        // pay_date, vip_fee and the goods_* extras from the Intent.
        if (orderType == 2 || orderType == 4) {
            orderdetailv2ZhifushijianLl.setVisibility(View.GONE);

            // No coupons_key means the lj amount is shown as an ordinary coupon, and a coupons_key
            // means the coupon count is shown as credits.
            if (TextUtils.isEmpty(bean.getData().getOrderMap().getCoupons_key())) {//显示优惠券抵扣
                orderdetailv2Youhuiquan.setText("－" + StringUtil.getPrice(bean.getData().getOrderMap().getLj()));
                txtTicketTitle.setText("优惠券");
            } else {//显示礼券抵扣
                int giveCount = bean.getData().getOrderMap().getCoupons_mun();
                String temp = "";
                if (giveCount == 0) {
                    temp = "无";
                    orderdetailv2Youhuiquan.setTextColor(getResources().getColor(R.color.black_999));
                } else {
                    orderdetailv2Youhuiquan.setTextColor(getResources().getColor(R.color.colorAppTheme));
                    // The count is multiplied by the fixed figure 399. For example, giveCount 2
                    // gives "－" + getPrice(798), and a count of 0 shows a grey "无" instead.
                    temp = "－" + StringUtil.getPrice(Float.parseFloat("399") * (giveCount));
                }
                orderdetailv2Youhuiquan.setText(temp);
                txtTicketTitle.setText("礼券");
            }
            // The unit price and the total both come from sale_price, and the quantity comes from
            // qty.
            activityConfirmOrderPrice.setText(StringUtil.getPrice(bean.getData().getOrderMap().getSale_price()));
            orderdetailv2Zonge.setText(StringUtil.getPrice(bean.getData().getOrderMap().getSale_price()));


            orderdetailv2Num.setText("× " + bean.getData().getOrderMap().getQty());
        } else {
            // The payment-time row is shown only once the order has left wait_buyer_pay.
            if (TextUtils.equals("wait_buyer_pay", bean.getData().getOrderMap().getStatus())) {
                orderdetailv2ZhifushijianLl.setVisibility(View.GONE);
            } else {
                orderdetailv2ZhifushijianLl.setVisibility(View.VISIBLE);
                orderdetailv2Zhifushijian.setText(TimeUtil.getDateToString(bean.getData().getOrderMap().getPay_date()));
            }
            orderdetailv2Num.setText("× " + bean.getData().getOrderMap().getItem_num());
            give_beike = bean.getData().getOrderMap().getGive_beike();
            // lq here holds the parsed beike_credit, not the getLq coupon value. When it is above
            // 0 the total gains "＋N礼券", and a non-numeric credit counts as 0, so the suffix is
            // dropped.
            int lq = beikeCredit();

            if (orderType == 1 && !TextUtils.isEmpty(checkType)) {

                if (give_beike > 0) {
                    orderdetailv2Zonge.setText(StringUtil.getPrice(bean.getData().getOrderMap().getVip_fee()) + "送" + bean.getData().getOrderMap().getGive_beike() + "礼券");
                } else {
                    orderdetailv2Zonge.setText(StringUtil.getPrice(bean.getData().getOrderMap().getVip_fee()));
                }
            } else {

                if (lq > 0) {
                    orderdetailv2Zonge.setText(StringUtil.getPrice(bean.getData().getOrderMap().getVip_fee()) + "＋" + bean.getData().getOrderMap().getBeike_credit() + "礼券");
                } else {
                    orderdetailv2Zonge.setText(StringUtil.getPrice(bean.getData().getOrderMap().getVip_fee()));
                }
            }

            // The struck-through original price comes from the goods_op extra, and getFloat
            // returns 0 when that extra is absent.
            activityConfirmOrderPrice2.setText("¥" + StringUtil.getFormatPrice(bundle.getFloat("goods_op")));
            // This row shows the getLq coupon deduction, with 0 shown as a grey "无".
            if (bean.getData().getOrderMap().getLq() == 0) {
                orderdetailv2Youhuiquan.setText("无");
                orderdetailv2Youhuiquan.setTextColor(getResources().getColor(R.color.black_999));
            } else {
                orderdetailv2Youhuiquan.setText("－" + StringUtil.getPrice(bean.getData().getOrderMap().getLq()));
            }

            // The unit price comes from goods_cr. In the check-type case the per-item gift is
            // goods_bk / item_num using integer division (10 / 3 gives 3), so item_num must be
            // non-zero, because integer division by zero throws.
            if (bundle.getInt("goods_bk") > 0) {
                if (orderType == 1 && !TextUtils.isEmpty(bundle.getString("check_type"))) {
                    activityConfirmOrderPrice.setText(StringUtil.getPrice(bundle.getFloat("goods_cr")) + "送" + (bundle.getInt("goods_bk") / bundle.getInt("item_num")) + "礼券");
                } else {
                    activityConfirmOrderPrice.setText(StringUtil.getPrice(bundle.getFloat("goods_cr")) + "+" + bundle.getInt("goods_bk") + "礼券");
                }
            } else {
                activityConfirmOrderPrice.setText(StringUtil.getPrice(bundle.getFloat("goods_cr")));
            }

        }


        // The rows below are filled for every status and order type.
        orderdetailv2Youfei.setText("＋" + StringUtil.getPrice(bean.getData().getOrderMap().getDelivery_fee()));

        orderdetailv2Bianhao.setText(bean.getData().getOrderMap().getOrder_no());
        orderdetailv2Xiadanshijian.setText(TimeUtil.getDateToString(bean.getData().getOrderMap().getCreated_date()));

        orderdetailv2LiuyanText.setText(bean.getData().getOrderMap().getRemark());

        GlideImageUtil.loadImage(activityConfirmOrderGoodsPic, bundle.getString("goods_pic"));
        activityConfirmOrderGoodsTitle.setText(bundle.getString("goods_title"));
        String goods_suc = bundle.getString("goods_suc");
        if (!TextUtils.isEmpty(goods_suc)) {
            // Removes every literal "null" from goods_suc, so "Blue null" becomes "Blue ". An
            // empty or missing value leaves the subtitle as it was.
            activityConfirmOrderGoodsSubTitle.setText(goods_suc.replace("null", ""));
        }

        findViewById(R.id.activity_confirm_order_goods_sign).setVisibility(View.VISIBLE);
        // Closes the loader that initData opened.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * Shared between onOrderDetail and setView; each of them reassigns it from the bean before
     * reading it.
     */
    private int give_beike = 0;

    /**
     * Runs for statuses 1 to 4. It fills the payment method, paid amount, shipping time, lower
     * address block and latest logistics line from the stored bean.
     */
    private void setView() {

        if (orderType == 1) {
            orderdetailv2ZhifufangshiLl.setVisibility(View.VISIBLE);
            // Fees are compared with 0.00 exactly. A red packet of 5 with a trade fee of 0 shows
            // only the red-packet part, and when both are non-zero the text appends the payment
            // way name from Util.getPayWay and the trade fee.
            if (bean.getData().getOrderMap().getRedpacket_fee() != 0.00) {
                if (bean.getData().getOrderMap().getTrade_fee() == 0.00) {
                    orderdetailv2Zhifufangshi.setText("红包抵扣¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getRedpacket_fee()));
                } else {
                    orderdetailv2Zhifufangshi.setText("红包抵扣¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getRedpacket_fee()) + "＋" +
                            Util.getPayWay(bean.getData().getOrderMap().getPayment_way_key()) + "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getTrade_fee()));
                }
            } else {
                orderdetailv2Zhifufangshi.setText(Util.getPayWay(bean.getData().getOrderMap().getPayment_way_key()) + "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getTrade_fee()));
            }
            give_beike = bean.getData().getOrderMap().getGive_beike();
            String beike_credit = bean.getData().getOrderMap().getBeike_credit();

            // Uses the same vip_fee - lq + delivery_fee formula as the unpaid state; the label
            // becomes 实付款 further down.
            if (!TextUtils.isEmpty(checkType)) {

                if (give_beike > 0) {
                    orderdetailv2Fukuanjine.setText(
                            "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee())
                                    + "送" + bean.getData().getOrderMap().getGive_beike() + "礼券");
                } else {
                    orderdetailv2Fukuanjine.setText(
                            "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee()));
                }

            } else {

                if (!TextUtils.equals(beike_credit, "0")) {
                    orderdetailv2Fukuanjine.setText(
                            "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee())
                                    + "＋" + bean.getData().getOrderMap().getBeike_credit() + "礼券");
                } else {
                    orderdetailv2Fukuanjine.setText(
                            "¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee()));
                }
            }

        } else {
            // Every non-1 type shows sale_fee as the paid amount.
            orderdetailv2Fukuanjine.setText("¥" + StringUtil.getFormatPrice(bean.getData().getOrderMap().getSale_fee()));
        }

        orderdetailv2_fahuoshijian_ll.setVisibility(View.VISIBLE);
        // An add_time of 0 is shown as "暂无" instead of being formatted as a date.
        if (bean.getData().getOrderMap().getAdd_time() == 0) {
            orderdetailv2_fahuoshijian.setText("暂无");
        } else {
            orderdetailv2_fahuoshijian.setText(TimeUtil.getDateToString(bean.getData().getOrderMap().getAdd_time()));
        }

        // Both the lower address block and the courier row become visible in these states.
        orderdetailv2Kuaidi1.setVisibility(View.VISIBLE);
        orderdetailv2NameandphoneNo.setText(bean.getData().getOrderMap().getContact_person() + "    " + bean.getData().getOrderMap().getContact_tel());
        orderdetailv2AddNo.setText(bean.getData().getOrderMap().getDelivery_address());

        orderdetailv2Kuaidi.setVisibility(View.VISIBLE);
        orderdetailv2FukuanjineName.setText("实付款");


        //物流
        if (bean.getData().getLogisticsMap() != null) {
            // Only a logistics status of "0" with a non-empty list shows the entry at index 0. Any
            // other status shows "暂无物流信息" and hides the time.
            if (bean.getData().getLogisticsMap().getStatus().equals("0") && bean.getData().getLogisticsMap().getResult().getList().size() > 0) {
                orderdetailv2WuliuTxt.setText("快递信息: " + bean.getData().getLogisticsMap().getResult().getList().get(0).getStatus());
                if (bean.getData().getLogisticsMap().getResult().getList() != null && bean.getData().getLogisticsMap().getResult().getList().size() > 0) {
                    orderdetailv2WuliuTime.setText(bean.getData().getLogisticsMap().getResult().getList().get(0).getTime());
                }
            } else {
                orderdetailv2WuliuTxt.setText("暂无物流信息");
                orderdetailv2WuliuTime.setVisibility(View.GONE);
            }
        } else {
            orderdetailv2WuliuTxt.setText("暂无物流信息");
            orderdetailv2WuliuTime.setVisibility(View.GONE);
        }
    }

    /**
     * The courier row and the view-logistics button share one case, so tapping either opens the
     * same screen.
     */
    @OnClick({R.id.orderdetailv2_qvxiaodingdan, R.id.orderdetailv2_lijifukuan, R.id.orderdetailv2_querenshouhuo, R.id.orderdetailv2_chakanwuliu,R.id.orderdetailv2_kuaidi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderdetailv2_qvxiaodingdan:
                // This local bundle hides the field and carries the order id, toast texts, next
                // status and service name. The dialog passes it back into btnLeft.
                Bundle bundle = new Bundle();
                bundle.putString("Order_Id", bean.getData().getOrderMap().getOrder_id());
                bundle.putString("toast_success", "取消成功");
                bundle.putString("toast_error", "取消失败");
                bundle.putString("order_next_status", "trade_closed_by_system");
                bundle.putString("order_next_status_name", "已取消");
                if (orderType == 1) {
                    // Type 2 gets no Order_Service here, so the later getString returns null for
                    // it.
                    bundle.putString("Order_Service", "order.beikeMallOrderCancelled");

                } else if (orderType == 4) {
                    bundle.putString("Order_Service", "order.hongbaoOrderAnnul");
                }

                // DialogCallback performs the cancel through OrderModel once the left button is
                // pressed.
                new ConfirmDialog(this, "确认取消订单？", new DialogCallback(), bundle).show();

                break;
            case R.id.orderdetailv2_lijifukuan:
                if (orderType == 1 || orderType == 4) {
                    Bundle b = new Bundle();
                    b.putString("transaction_no", bean.getData().getOrderMap().getOrder_no());
                    // Inside this branch orderType is 1 or 4, so that value is passed on as a
                    // byte.
                    b.putByte("order_type", orderType == 8 ? (byte) 4 : (byte) orderType);
                    if (orderType == 1) {
                        int price_beike = 0;

                        // Credit to pay alongside the cash total, read as in onOrderDetail.
                        price_beike = beikeCredit();

                        b.putInt("price_beike", price_beike);
                        // total repeats the amount shown on screen, vip_fee - lq + delivery_fee,
                        // alongside the credit from beikeCredit.
                        b.putFloat("total", (bean.getData().getOrderMap().getVip_fee() - bean.getData().getOrderMap().getLq() + bean.getData().getOrderMap().getDelivery_fee()));
                    } else if (orderType == 4) {
                        b.putFloat("total", bean.getData().getOrderMap().getSale_fee());
                    }

                    b.putInt("diff_time", -1);
                    b.putBoolean("is_back_to_home", false);
                    IntentUtil.gotoActivity(getContext(), OrderPayActivity.class, b);
                }
                break;
            case R.id.orderdetailv2_querenshouhuo:
                // Reuses the local declared in the cancel case, because all cases of a switch
                // share one scope.
                bundle = new Bundle();
                bundle.putString("Order_Id", bean.getData().getOrderMap().getOrder_id());
                bundle.putString("toast_success", "确认收货成功");
                bundle.putString("toast_error", "确认收货失败");
                if (orderType == 1) {
                    bundle.putString("Order_Service", "order.beikeMallOrderForConfirmReceipt");

                } else if (orderType == 2 || orderType == 4) {
                    bundle.putString("Order_Service", "order.hongbaoOrderForConfirmReceipt");
                }
                // getContext always returns this activity, so the dialog is always shown.
                if (getContext() != null) {
                    new ConfirmDialog(getContext(), "确认收货？", new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle bundle) {
                            // The list presenter reports the result through onOrderEvent, which
                            // toasts and reloads the detail.
                            orderListPresenter.requestOrderStatus(bundle.getString("Order_Id"), bundle.getString("Order_Service"), bundle);
                        }

                        @Override
                        public void btnRight(Bundle bundle) {

                        }
                    }, bundle).show();
                }
                break;
            case R.id.orderdetailv2_chakanwuliu:
            case R.id.orderdetailv2_kuaidi:
                if (bean.getData().getLogisticsMap() != null) {
                    // The logistics screen opens only for logistics status "0", receiving the
                    // serialized map and the formatted ship time; any other status leaves the tap
                    // with no effect.
                    if (bean.getData().getLogisticsMap().getStatus().equals("0")) {
                        Bundle b = new Bundle();
                        b.putSerializable("logisticsBean", bean.getData().getLogisticsMap());
                        b.putString("add_time", TimeUtil.getDateToString(bean.getData().getOrderMap().getAdd_time()));
                        IntentUtil.gotoActivity(this, LogisticsActivity.class, b);
                    }
                }
                break;
        }


    }

    @Override
    public void showData() {

    }

    @Override
    public void time(String time) {
        // Called by the detail presenter for each countdown tick started in the unpaid state.
        orderdetailv2Time.setText("请在 " + time + " 完成支付");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer writes to this activity's views.
        orderDetailV2Presenter.cancelTimer();
    }



    /**
     * Handles the cancel confirmation. It uses its own OrderModel, so a success closes this screen
     * with result 9999 instead of reloading it.
     */
    private class DialogCallback implements BaseDialog.Callback {
        @Override
        public void btnLeft(Bundle bundle) {
            OrderModel orderModel = new OrderModel(OrderDetailV2Activity.this, new OrderModel.Callback() {
                @Override
                public void onBundle(int requestCode, Bundle data) {

                }

                @Override
                public void onStreetOrderDetail(BeekeOrderDetailBean data) {

                }

                @Override
                public void onOrderList(ArrayList<OrderListBean> data) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onOrderEvent(boolean isSuccess, String resultMsg, Bundle bundle) {
                    if (isSuccess) {
                    // Posts event code 10001 for other screens to refresh, then leaves with result
                    // 9999.
                    EventBus.getDefault().post(new UpdateOrderEvent(10001));
                    IntentUtil.backActivityForResult(OrderDetailV2Activity.this, 9999);
                    } else {
                        // A server message wins, and the bundle's toast_error is shown only when
                        // the message is empty.
                        if (TextUtils.isEmpty(resultMsg)) {
                            if (bundle != null && bundle.containsKey("toast_error")) {
                                ToastUtil.showToastShort(bundle.getString("toast_error"));
                            }
                        } else {
                            ToastUtil.showToastShort(resultMsg);
                        }
                    }
                    // Closes the loader in both outcomes.
                    LoadingProcessUtil.getInstance().closeProcess();
                }
            });
            // Shown before the request so the loader covers the whole round trip.
            LoadingProcessUtil.getInstance().showProcess(OrderDetailV2Activity.this);
            orderModel.requestOrderStatus(bundle.getString("Order_Id"), bundle.getString("Order_Service"), bundle);
        }


        @Override
        public void btnRight(Bundle bundle) {

        }
    }
    @Override
    public void onOrderEvent(boolean isSuccess, String resultMsg, Bundle bundle) {
        if (isSuccess) {
            if (bundle != null && bundle.containsKey("toast_success"))
                ToastUtil.showToastShort(bundle.getString("toast_success"));
            EventBus.getDefault().post(new UpdateOrderEvent(10001));
            initData();
        } else {
            ToastUtil.showToastShort(resultMsg);
        }
    }

    @Override
    public int getFragmentType() {
        // Returns a fixed 0 and, below, no layout manager, as this screen's code uses no list.
        return 0;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    /** The order's beike_credit; empty, null or not a whole number counts as 0. */
    private int beikeCredit() {
        try {
            return Integer.parseInt(bean.getData().getOrderMap().getBeike_credit());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
