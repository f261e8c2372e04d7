/*
 * Drives the order confirmation screen for one goods item. It reads the item, quantity, price and
 * goods type from the launching intent, then shows the default delivery address. It also loads the
 * user's coupons and the postage, and keeps every total in step as the quantity, coupons or
 * address change. Money sits in shared fields: sub_price is the goods discount, express_price is
 * the postage still payable, and the tag of txtExpress holds the gross postage. updateTicketPrice
 * turns these into the discounted goods total and the payable postage, and updatePrice writes all
 * total views from that result, so changes to these fields are followed by a call to one of them.
 * goods_type picks the coupon key family, the layout and the create-order request, and order
 * creation ends either in a direct settlement through PayPresenter or in OrderPayActivity.
 */
package com.brinelia.mth.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.address.SelectAddressActivity;
import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.activity.address.presenter.AddressPresenter;
import com.brinelia.mth.activity.address.view.IAddressView;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.PayStateActivity;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.pay.presenter.PostagePresenter;
import com.brinelia.mth.activity.pay.view.IPostageView;
import com.brinelia.mth.activity.ticket.dialog.SelectorTicketDialogFragment;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.activity.ticket.presenter.TicketPresenter2;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品下单
 */
public class ConfirmOrderActivity extends BaseV2Activity implements ITicketView, IAddressView, IVipPayView, IPostageView {

    /**
     * Minus and plus images for the top-ticket count. setImageColor toggles their enabled flag
     * together with the grey tint, so a greyed image is also disabled.
     */
    @BindView(R.id.activity_confirm_order_btn_minusticket)
    protected ImageView imgBtnMinTicket;
    @BindView(R.id.activity_confirm_order_btn_plusticket)
    protected ImageView imgBtnPlusTicket;
    /**
     * Goods quantity steppers. The plus and minus handlers read isEnabled on these images to
     * decide whether to restore the normal tint.
     */
    @BindView(R.id.activity_confirm_order_btn_minus)
    protected ImageView btnMinus;
    @BindView(R.id.activity_confirm_order_btn_plus)
    protected ImageView btnPlus;
    // 添加收货地址
    @BindView(R.id.activity_confirm_order_add_addr)
    protected TextView txtAddAddr;
    /**
     * Filled by onDefaultAddress. Submission reads their text back as consignee, phone and address
     * detail.
     */
    @BindView(R.id.activity_confirm_order_addr_name)
    protected TextView txtAddrName;
    @BindView(R.id.activity_confirm_order_addr_phone)
    protected TextView txtAddrPhone;
    @BindView(R.id.activity_confirm_order_addr_detail)
    protected TextView txtAddrDetail;
    @BindView(R.id.activity_confirm_order_addr_default)
    protected TextView txtAddrDefault;

    // 商品信息区
    @BindView(R.id.activity_confirm_order_goods_pic)
    protected ImageView imgGoods;
    @BindView(R.id.activity_confirm_order_goods_oos)
    protected ImageView imgGoodsOOS;
    @BindView(R.id.activity_confirm_order_goods_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.activity_confirm_order_goods_sub_title)
    protected TextView txtGoodsSubTitle;
    @BindView(R.id.activity_confirm_order_price)
    protected TextView txtPrice;
    @BindView(R.id.activity_confirm_order_price2)
    protected TextView txtPriceOld;
    @BindView(R.id.activity_confirm_order_buy_number)
    protected TextView txtBuyNumber;
    @BindView(R.id.activity_confirm_order_ticket_goods_right)
    protected ImageView imgOrderTicket;
    @BindView(R.id.activity_confirm_order_ticket_express_right)
    protected ImageView imgExpressTicket;
    @BindView(R.id.activity_confirm_order_topticket_title_hint)
    protected TextView txtTopTicketTitleHint;

    // 消息区
    @BindView(R.id.activity_confirm_order_edit_msg)
    protected EditText editMsg;

    // 支付金额区
    @BindView(R.id.activity_confirm_order_total)
    protected TextView txtGoodsTotal;
    /**
     * Amount payable. updatePrice copies its text, prefixed with ¥, into txtOrderPayTotal, so the
     * 礼券 suffix of the bk case also shows there.
     */
    @BindView(R.id.activity_confirm_order_goods_total)
    protected TextView txtTotal; // 小计金额
    @BindView(R.id.activity_confirm_order_total_sign_vip)
    protected TextView txtTotalSignVip;
    @BindView(R.id.activity_confirm_order_address_rl)
    protected RelativeLayout rlayoutAddress;
    @BindView(R.id.activity_confirm_order_ticket)
    protected TextView txtOrderTicket;
    @BindView(R.id.activity_confirm_order_ticket_sign)
    protected TextView txtTicketSign;
    @BindView(R.id.activity_confirm_order_ticket_title)
    protected TextView txtTicketEvent;
    @BindView(R.id.activity_confirm_order_freight)
    protected TextView txtExpress;
    @BindView(R.id.activity_confirm_order_freight_sign_vip)
    protected TextView txtExpressSign;
    @BindView(R.id.activity_confirm_order_freight_title)
    protected TextView txtExpressEvent;
    @BindView(R.id.activity_confirm_order_txt_top_red_page)
    protected TextView txtUnRedPage; // 未激活礼券数量
    @BindView(R.id.activity_confirm_order_btn_up_ticket)
    protected TextView btnUpTicket; // 升级按钮
    @BindView(R.id.activity_confirm_order_txt_top_ticket_num)
    protected TextView txtTopTicketNum; // 尖货礼包券数量
    /**
     * Holds the chosen top-ticket count as text. The ticket steppers, showData and order creation
     * parse it with Integer.parseInt, so while goods_type is 4 it must hold a whole number.
     */
    @BindView(R.id.activity_confirm_order_buy_numberticket)
    protected TextView txtTicketApplyNum; // 尖货礼包券使用数量
    @BindView(R.id.activity_confirm_order_pay_total)
    protected TextView txtOrderPayTotal; // 微信支付宝支付金额

    // 按钮
    @BindView(R.id.activity_confirm_order_btn_submit)
    protected TextView btnSubmit;

    @BindView(R.id.activity_confirm_order_buy_num_title_sign)
    protected TextView maxBuyNumSign;

    /**
     * Holds the coupon list. Counts, default picks and coupon ID lists are read from it by a key
     * such as "lq+dz", "my", "jh" or "n_lj" plus an amount to check against.
     */
    private TicketPresenter2 ticketPresenter;
    private PayPresenter payPresenter;
    private String goods_id;
    private String pt_id; // 仓库ID
    private String g_id; // 商品管理ID
    private String goods_sku;
    private String goods_smart_pic;
    private String goods_title;
    private String goods_attr;
    /**
     * Kept between 1 and min(maxBuyNum, stock_num) by the steppers, and forced to 0 by initEvent
     * when the item is out of stock.
     */
    private int goods_num;
    private float goods_price;
    private int goods_bk;
    private int stock_num;
    /**
     * Chooses coupon keys, layout and order request. Types 2 and 20 must use a gift coupon, 4 uses
     * a counted number of top tickets, and 1 uses optional coupons. Some switches also have a case
     * for 3.
     */
    private byte goods_type;
    /**
     * When strictly between 0 and 1, updateTicketPrice reads this as a fraction of the goods
     * total, otherwise as an amount. For example, 0.2 on a 100 total takes 20 off, while 20 also
     * takes 20 off.
     */
    private float sub_price; // 优惠金额

    /**
     * Empty until an address arrives. Submission refuses while this or areaId is empty.
     */
    private String strAddressId;// 收货地址
    private String areaId;
    /**
     * Member coupon IDs of the chosen goods and postage coupons. Both empty string and null mean
     * none, since readers test them with TextUtils.isEmpty.
     */
    private String strExpressTicketID, strGoodsTicketID;
    /**
     * Payable postage after any postage coupon. updateTicketPrice recomputes it from the gross
     * value in the txtExpress tag, and sets it to 0 when a postage coupon is chosen.
     */
    private float express_price; // 运费
    private int free_express_price; // 免邮费条件
    /**
     * When empty, bk prices use showBKPrice and the total reads "+N礼券". Otherwise they use
     * showBKPriceN and "送N礼券". It is also passed to requestCreateOrder and to the pay screen.
     */
    private String checkType;
    /**
     * Replaced by the max_num extra, which itself defaults to 100.
     */
    private int maxBuyNum = 100; // 最大购买数量
    private SelectorTicketDialogFragment dialogFragment; // 选择优惠券弹框
    /**
     * Set only when the intent carries max_top_ticket; while it stays 0, every cap
     * min(maxTopTicket, owned) is 0.
     */
    private int maxTopTicket = 0; // 最大能使用的尖货礼包券数量
    /**
     * Set by showSelectTicketDialog before the picker opens, so setSelectTicket knows whether a
     * pick fills the postage coupon or the goods coupon.
     */
    private boolean isExpressTicketDialog; // 当前打开的是运费券选择框


    /**
     * Sends postage queries; each answer comes back through showAmount.
     */
    private PostagePresenter postagePresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing extras fall back to quantity 1, stock 10, type 1, limit 100 and pt_id "0". With
        // no bundle at all, the fields keep Java defaults, so stock_num stays 0 and initEvent
        // takes the out-of-stock path.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            goods_smart_pic = b.getString("goods_smart_pic");
            goods_title = b.getString("goods_title");
            goods_attr = b.getString("goods_attr");
            goods_id = b.getString("goods_id");
            goods_sku = b.getString("goods_sku");
            goods_num = b.getInt("goods_num", 1);
            goods_price = b.getFloat("goods_price", 0);
            goods_bk = b.getInt("goods_bk", 0);
            stock_num = b.getInt("stock_num", 10);
            goods_type = b.getByte("goods_type", (byte) 1);
            checkType = b.getString("check_type", "");
            maxBuyNum = b.getInt("max_num", 100);
            pt_id = b.getString("pt_id", "0");
            g_id = b.getString("g_id", "");
            // The hint is set only when the key is present, which also leaves maxTopTicket at 0
            // otherwise.
            if (b.containsKey("max_top_ticket")) {
                maxTopTicket = b.getInt("max_top_ticket", 0);
                txtTopTicketTitleHint.setText("该商品可用" + maxTopTicket + "张尖货礼券抵扣");
            }
        }
        txtTitle.setText("确认订单");
        // The old price is drawn struck through.
        setTxtLine(txtPriceOld, true);
        setTicketViewVisible();
        GlideImageUtil.showImageWebp(imgGoodsOOS, "goods_oos");
    }

    @Override
    protected void initEvent() {
        // Listeners on submit, coupon rows and address are attached only with stock. Out of stock,
        // quantity and postage are zeroed, so the totals computed later come to 0.
        if (stock_num > 0) {
            btnSubmit.setOnClickListener(clickListenerMonitor);
            txtTicketEvent.setOnClickListener(clickListenerMonitor);
            txtExpressEvent.setOnClickListener(clickListenerMonitor);
            rlayoutAddress.setOnClickListener(clickListenerMonitor);
            // 尖货礼包券，显示升级按钮
            if (goods_type == (byte) 4) {
                // Only top-ticket goods (type 4) get a working upgrade button.
                btnUpTicket.setOnClickListener(clickListenerMonitor);
            }
            btnSubmit.setEnabled(true);
            imgGoodsOOS.setVisibility(View.GONE);
            // Types 2 and 20 are redeemed with a coupon, so the button reads as an exchange.
            if (goods_type == (byte) 2 || goods_type == (byte) 20) {
                btnSubmit.setText("立即兑换");
            } else {
                btnSubmit.setText("提交订单");
            }
        } else {
            imgGoodsOOS.setVisibility(View.VISIBLE);
            btnSubmit.setEnabled(false);
            goods_num = 0;
            express_price = 0;
            btnSubmit.setText("缺货");
        }
    }

    @Override
    protected void initData() {
        // Closed again by showData once coupons are handled, or by onError.
        LoadingProcessUtil.getInstance().showProcess(this);
        sub_price = 0;
        ticketPresenter = new TicketPresenter2(this);
        payPresenter = new PayPresenter(this, null);
        postagePresenter = new PostagePresenter(this, this);
        // For types 2, 20 and 4, both quantity steppers are disabled and greyed. A disabled view
        // does not fire its click handler, so the quantity stays as passed in.
        if (goods_type == (byte) 2 || goods_type == (byte) 20 || goods_type == (byte) 4) {
            setImageColor(btnMinus, false);
            setImageColor(btnPlus, false);
            txtPriceOld.setVisibility(View.GONE);
        }
        // Shows the purchase limit, e.g. 最多购买100件 for the default.
        maxBuyNumSign.setText("（" + "最多购买" + maxBuyNum + "件" + "）");
        // 优惠券
        txtTicketEvent.setEnabled(false);
        // The coupon row stays disabled until setHaveTicket finds usable coupons.
        txtTicketSign.setVisibility(View.GONE);
        // Type 4 shows a discount total instead of a coupon choice, starting at zero.
        if (goods_type == (byte) 4) {
            txtTicketEvent.setText("优惠总额：");
            txtOrderTicket.setText("﹣¥0.00");
        } else {
            txtTicketEvent.setText("优惠券：");
            txtOrderTicket.setText("");
        }

        // 快递
        txtExpressEvent.setEnabled(false);
        txtExpressSign.setVisibility(View.GONE);
        // The tag must be set before updatePrice below, because updateTicketPrice parses it. Here
        // express_price is still 0, since postage has not been queried yet.
        txtExpress.setText("+¥" + StringUtil.getFormatPrice(express_price));
        txtExpress.setTag(express_price);
        txtExpress.setTextColor(getResources().getColor(R.color.colorAppTheme));
        setTxtLine(txtExpress, false);

        GlideImageUtil.loadImage(imgGoods, goods_smart_pic);


        txtGoodsTitle.setText(goods_title);
        txtGoodsSubTitle.setText(goods_attr);
        // Items with a bk count show price and count together. The formatter depends on whether
        // checkType is set.
        if (goods_bk > 0) {
            if (TextUtils.isEmpty(checkType)) {
                txtPrice.setText(StringUtil.showBKPrice(goods_price, goods_bk));
            } else {
                txtPrice.setText(StringUtil.showBKPriceN(goods_price, goods_bk));
            }
        } else {
            txtPrice.setText(StringUtil.getPrice(goods_price));
        }
        findViewById(R.id.activity_confirm_order_goods_sign).setVisibility(View.VISIBLE);
        // Reads the old price straight from the extras, padded with spaces.
        if (getIntent().getExtras() != null) {
            txtPriceOld.setText(" " + getIntent().
                    getExtras().getString("goods_old_price", "") + " ");
        }
        txtBuyNumber.setText(String.valueOf(goods_num));
        // First totals, with no discount and zero postage. They are recomputed once coupons arrive
        // in showData and postage arrives in showAmount.
        updatePrice();
        txtTotalSignVip.setVisibility(View.VISIBLE);

        // 请求数据
        AddressPresenter addressPresenter = new AddressPresenter(this);
        // The answer lands in onDefaultAddress, which in turn starts the postage query.
        addressPresenter.requestDefaultAddress();
        // Requests the unused coupon list that the counting and default-pick calls below read
        // from.
        ticketPresenter.requestTicketList("NO-USE", "全部");
    }

    // 更新折扣后的价格
    private void updatePrice() {
        // updateTicketPrice must run first, because it also resets express_price, which the sums
        // below read. Example: 2 items at 50 with sub_price 0.2 give nfTotal 80, and with 10
        // postage and no postage coupon the total is 90.
        float nfTotal = updateTicketPrice();
        // 计算总计
        if (goods_bk > 0) {
            if (TextUtils.isEmpty(checkType)) {
                txtGoodsTotal.setText(StringUtil.showBKPrice(goods_num * goods_price, goods_bk * goods_num));
                txtTotal.setText(StringUtil.getFormatPrice(express_price + nfTotal)
                        + "+" + goods_bk * goods_num
                        + "礼券");
            } else {
                txtGoodsTotal.setText(StringUtil.showBKPriceN(goods_num * goods_price, goods_bk * goods_num));
                txtTotal.setText(StringUtil.getFormatPrice(express_price + nfTotal)
                        + "送" + goods_bk * goods_num
                        + "礼券");
            }
        } else {
            txtGoodsTotal.setText(StringUtil.getPrice(goods_num * goods_price));
            // Without bk, a cash total of zero or less is shown as "0.00".
            if ((express_price + nfTotal) > 0) {
                txtTotal.setText(StringUtil.getFormatPrice(express_price + nfTotal));
            } else {
                txtTotal.setText("0.00");
            }
        }
        // The pay label mirrors txtTotal, so it must be set after it.
        txtOrderPayTotal.setText("¥" + txtTotal.getText().toString());
    }

    // 点击事件处理
    @OnClick({R.id.activity_confirm_order_btn_minus, R.id.activity_confirm_order_btn_plus,
            R.id.activity_confirm_order_btn_up_ticket, R.id.activity_confirm_order_btn_minusticket,
            R.id.activity_confirm_order_btn_plusticket})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_confirm_order_btn_plus://-----------------增减-------------------------
                // Plus does nothing when the item has no stock.
                if (stock_num == 0) {// 无货
                    return;
                }
                // The toast appears when the quantity already equals maxBuyNum. The greying below
                // happens independently.
                if (goods_num <= stock_num && goods_num == maxBuyNum) {
                    // 到达最大购买数量
                    ToastUtil.showToastShort("最大可购买" + maxBuyNum + "件");
                }
                // The upper bound is the smaller of the limit and the stock. For example, with a
                // limit of 100 and stock of 3, a quantity of 3 goes to the else branch and greys
                // plus.
                if (goods_num < Math.min(maxBuyNum, stock_num)) {
                    goods_num = goods_num + 1;
                    txtBuyNumber.setText(String.valueOf(goods_num));
                    if (!btnPlus.isEnabled()) {
                        setImageColor(btnPlus, true);
                    }
                    if (goods_num > 0) {
                        setImageColor(btnMinus, true);
                    }
                } else {
                    // 到达库存顶限
                    setImageColor(btnPlus, false);
                }
                // A new quantity invalidates the chosen coupons and the postage. clearTicket drops
                // the selections, showData2 recounts coupons, and queryPostage re-requests
                // postage, whose answer in showAmount refreshes the totals.
                clearTicket();
                showData2();
                queryPostage();
                break;
            case R.id.activity_confirm_order_btn_plusticket://-----------------增减-------------------------
                // Counts owned "jh" tickets for the current goods total. The cap is the smaller of
                // this count and maxTopTicket.
                int _niTicketTop = ticketPresenter.getHaveTicketsNumber("jh", goods_num * goods_price);
                int _niTicket2 = Integer.parseInt(txtTicketApplyNum.getText().toString());
                // Example: maxTopTicket 3 and 5 owned give a cap of 3. A count of 2 jumps to 3 and
                // greys plus, while a count of 0 becomes 1. A cap of 0 keeps the count at 0.
                if (_niTicket2 >= (Math.min(maxTopTicket, _niTicketTop) - 1)) {
                    setImageColor(imgBtnPlusTicket, false);
                    txtTicketApplyNum.setText(String.valueOf(Math.min(maxTopTicket, _niTicketTop)));
                } else {
                    setImageColor(imgBtnPlusTicket, true);
                    txtTicketApplyNum.setText(String.valueOf(_niTicket2 + 1));
                }
                if (Integer.parseInt(txtTicketApplyNum.getText().toString()) > 0) {
                    setImageColor(imgBtnMinTicket, true);
                }
                // The discount is the ticket count times 399, e.g. 2 tickets give 798. Being at
                // least 1, it is subtracted as an amount.
                sub_price = Integer.parseInt(txtTicketApplyNum.getText().toString()) * Float.parseFloat("399");
                updatePrice();
                break;
            case R.id.activity_confirm_order_btn_minusticket://-----------------增减-------------------------
                // Counts of 1 or less drop to 0 and grey minus. Higher counts step down by one.
                int _niTicket = Integer.parseInt(txtTicketApplyNum.getText().toString());
                if (_niTicket <= 1) {
                    setImageColor(imgBtnMinTicket, false);
                    txtTicketApplyNum.setText("0");
                } else {
                    setImageColor(imgBtnMinTicket, true);
                    txtTicketApplyNum.setText(String.valueOf(_niTicket - 1));
                }
                int _niTicketTop1 = ticketPresenter.getHaveTicketsNumber("jh", goods_num * goods_price);
                // Compares the count before the decrement with the cap and re-enables plus when it
                // was within it.
                if (_niTicket <= Math.min(maxTopTicket, _niTicketTop1)) {
                    setImageColor(imgBtnPlusTicket, true);
                }
                sub_price = Integer.parseInt(txtTicketApplyNum.getText().toString()) * Float.parseFloat("399");
                updatePrice();
                break;
            case R.id.activity_confirm_order_btn_minus://-----------------增减-------------------------
                // With stock of 1 or less, minus is ignored.
                if (stock_num <= 1) {// 库存不足时不可减少
                    return;
                }
                if (goods_num > 1) {
                    goods_num = goods_num - 1;
                    txtBuyNumber.setText(String.valueOf(goods_num));
                    if (!btnMinus.isEnabled()) {
                        setImageColor(btnMinus, true);
                    }
                    // Plus is restored only when it was greyed and the new quantity is within
                    // min(100, stock_num).
                    if (goods_num <= Math.min(100, stock_num) && !btnPlus.isEnabled()) {
                        setImageColor(btnPlus, true);
                    }
                    if (goods_num == 1) {
                        setImageColor(btnMinus, false);
                    }
                } else {
                    setImageColor(btnMinus, false);
                }
                // Same refresh sequence as plus: clear coupons, recount, re-query postage.
                clearTicket();
                showData2();
                queryPostage();
                break;
            case R.id.activity_confirm_order_ticket_title://-----------------切换-------------------------
                // Maps goods type to picker type: 2 becomes 5 ("xr"), 20 becomes 4 ("y_lj"), and
                // the rest become 1 ("lq+dz").
                switch (goods_type) {
                    case 2:// 新人礼券
                        showSelectTicketDialog(5, goods_num * goods_price);
                        break;
                    case 20:// 兑换礼券
                        showSelectTicketDialog(4, goods_num * goods_price);
                        break;
                    default:// 优惠券
                        showSelectTicketDialog(1, goods_num * goods_price);
                        break;
                }
                break;
            case R.id.activity_confirm_order_freight_title://-----------------切换-------------------------
                // Picker type 3 opens the "my" postage coupons and marks isExpressTicketDialog.
                showSelectTicketDialog(3, goods_num * goods_price);
                break;
            case R.id.activity_confirm_order_address_rl://-----------------地址-------------------------
                //选择收货地址
                Bundle b = new Bundle();
                // Passes the current address ID so the picker can mark it. Its answer arrives in
                // onActivityResult under result code 6020.
                b.putBoolean("is_select", true);
                b.putString("address_id", strAddressId);
                IntentUtil.gotoActivityForResult(this, SelectAddressActivity.class, b, 6020);
                break;
            case R.id.activity_confirm_order_btn_submit: // 提交订单
                // The checks run in order: stock, then address and area, then a gift coupon for
                // types 2 and 20. Each failure returns before the loading dialog.
                if (stock_num == 0) {// 缺货不允许提交
                    return;
                }
                if (TextUtils.isEmpty(strAddressId) || TextUtils.isEmpty(areaId)) {
                    ToastUtil.showToastShort("请选择收货地址");
                    return;
                }
                // 新人礼券及兑换礼券必须使用礼券才能兑换
                if (goods_type == (byte) 2 || goods_type == (byte) 20) {
                    if (TextUtils.isEmpty(strGoodsTicketID)) {
                        ToastUtil.showToastShort("请选择兑换礼券");
                        return;
                    }
                }
                // Closed by onError, or by the success path in onCreateGoodsOrderSucc or
                // onPaySuccess.
                LoadingProcessUtil.getInstance().showProcess(this, "提交中...");
                // 提交订单
                if (goods_type == (byte) 2 || goods_type == (byte) 20) {
                    // Java evaluates updateTicketPrice() before reading express_price in the
                    // amount argument, so the postage added is the freshly recomputed payable
                    // value.
                    payPresenter.requestCreateGiftOrder(areaId, txtAddrName.getText().toString(),
                            txtAddrPhone.getText().toString(), txtAddrDetail.getText().toString(),
                            goods_id, goods_sku, String.valueOf(goods_num),
                            strGoodsTicketID, strExpressTicketID,
                            updateTicketPrice() + express_price,
                            editMsg.getText().toString());
                } else {
                    if (goods_type == (byte) 4) {
                        // Type 4 sends coupon IDs taken from the presenter for the chosen ticket
                        // count, instead of a single goods coupon ID.
                        payPresenter.requestCreateTopOrder(areaId, txtAddrName.getText().toString(),
                                txtAddrPhone.getText().toString(), txtAddrDetail.getText().toString(),
                                goods_id, goods_sku, String.valueOf(goods_num), ticketPresenter.getTicketIDList(Integer.parseInt(txtTicketApplyNum.getText().toString())),
                                strExpressTicketID,
                                updateTicketPrice() + express_price,
                                editMsg.getText().toString());
                    } else {
                        // Ordinary goods also send the bk total (bk × quantity) and checkType.
                        payPresenter.requestCreateOrder(areaId, txtAddrName.getText().toString(),
                                txtAddrPhone.getText().toString(), txtAddrDetail.getText().toString(),
                                goods_id, goods_sku, String.valueOf(goods_num),
                                strGoodsTicketID, strExpressTicketID,
                                goods_bk * goods_num,
                                updateTicketPrice() + express_price,
                                editMsg.getText().toString(),
                                checkType);
                    }
                }
                break;
            case R.id.activity_confirm_order_btn_up_ticket: // 升级按钮
                // Shows a confirmation dialog before upgrading un-activated coupons.
                showUpUnRedPageTicket();
                break;
        }
    }

    // 图片置灰与正常
    private void setImageColor(ImageView img, boolean isEnabled) {
        // Keeps the enabled flag and the tint together. Handlers test isEnabled to know the
        // current tint.
        img.setEnabled(isEnabled);
        img.setColorFilter(getResources().getColor(isEnabled ? R.color.black_333 : R.color.btn_disenable_color));
    }

    /**
     * 第一次显示界面
     * 1.判断是否有可用优惠券
     * 2.判断是否有邮费可用优惠券
     * 3.关闭界面加载圈
     * 4.刷新总价
     */
    @Override
    public void showData() {
        // 优惠券区域处理
        int ticketCount = 0;
        // showData computes the full goods total before any discount; coupon usability and default
        // picks are judged against it.
        float _nfGoodsTotal = goods_num * goods_price;
        TicketListBean goodsTicket = null;
        switch (goods_type) {
            case 1: // 优惠券
            case 2: // 新人优惠券
            case 20: // 兑换礼券
                // updateIsHaveTicket counts usable coupons, resets sub_price and sets the coupon
                // row state. The presenter then picks a default coupon for the matching key.
                ticketCount = updateIsHaveTicket();
                if (ticketCount > 0) {
                    switch (goods_type) {
                        case 1:// 优惠券
                            goodsTicket = ticketPresenter.getDefaultSelectedTicket("lq+dz", _nfGoodsTotal);
                            break;
                        case 2:// 新人礼券
                            goodsTicket = ticketPresenter.getDefaultSelectedTicket("xr", _nfGoodsTotal);
                            break;
                        case 20:// 兑换礼券
                            goodsTicket = ticketPresenter.getDefaultSelectedTicket("y_lj", _nfGoodsTotal);
                            break;
                    }
                    // When no default is found, the row keeps its "有券可用" state and the discount
                    // stays 0.
                    if (goodsTicket != null) {
                        showCheckedTickedGoods(goodsTicket);
                    }
                }
                break;

            case 4: // 尖货礼包券
                // Counts owned "jh" tickets for the goods total shown in the header line.
                int _niTicketTop = ticketPresenter.getHaveTicketsNumber("jh", goods_num * goods_price);
                txtTopTicketNum.setText(StringUtil.setHtmlTxt("当前尖货礼券的数量：", "#934401"
                        , _niTicketTop + "张", "#936636"));

                int _niTicketUnActivation = ticketPresenter.getHaveTicketsNumber("n_lj", goods_num * goods_price);
                // Upgrading needs at least one un-activated ("n_lj") coupon.
                btnUpTicket.setEnabled(_niTicketUnActivation != 0);
                txtUnRedPage.setText(Html.fromHtml("<font color=\"#936636\">您有" +
                        "</font><font color=\"#934401\">" + _niTicketUnActivation + "张未激活礼券" +
                        "</font><font color=\"#936636\">可升级为尖货礼券" +
                        "</font>"));
                // Starts from min(owned, maxTopTicket), e.g. 5 owned with a cap of 3 gives 3 and a
                // discount of 1197. It applies only while the count is empty or "0", so a later
                // call keeps the user's count.
                int _txtTicketApplyNum = Math.min(_niTicketTop, maxTopTicket);
                if (TextUtils.isEmpty(txtTicketApplyNum.getText().toString())
                        || TextUtils.equals("0", txtTicketApplyNum.getText().toString())) {
                    txtTicketApplyNum.setText(String.valueOf(_txtTicketApplyNum));
                    sub_price = Integer.parseInt(txtTicketApplyNum.getText().toString()) * Float.parseFloat("399");
                }
                int _numTicket = Integer.parseInt(txtTicketApplyNum.getText().toString());
                // Plus stays enabled while the count is below the cap, and minus while the cap is
                // nonzero.
                setImageColor(imgBtnPlusTicket, _numTicket < _txtTicketApplyNum);
                setImageColor(imgBtnMinTicket, _txtTicketApplyNum != 0);
                break;
        }
        // 运费区域处理
        float _nfTotal = updateTicketPrice();
        // A postage coupon is picked by default only when postage is payable and "my" coupons fit
        // the discounted total. Every branch ends in updatePrice, directly or via
        // showCheckedTickedExpress.
        if (express_price > 0 && ticketPresenter.getHaveTicketsNumber("my", _nfTotal) > 0) {
            TicketListBean expressTicket = null;
            expressTicket = ticketPresenter.getDefaultSelectedTicket("my", _nfTotal);
            if (expressTicket != null) {
                showCheckedTickedExpress(expressTicket);
            } else {
                updatePrice();
            }
        } else {
            updatePrice();
        }
        // Closes the loading dialog opened in initData.
        LoadingProcessUtil.getInstance().closeProcess();
    }


    // 第二次显示界面
    public void showData2() {
        // Recounting resets sub_price, and updateTicketPrice refreshes the postage row. Totals are
        // not rewritten here; that happens when showAmount answers the postage query.
        updateIsHaveTicket();
        updateTicketPrice();
    }

    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrAttr) {

    }

    @Override
    public TicketAttrBean getSearchTicketAttr() {
        return null;
    }

    @Override
    public void updateTicketList(int what) {
        // Re-requests the same unused coupon list as initData.
        ticketPresenter.requestTicketList("NO-USE", "全部");
    }

    // 更新优惠券，返回有几张优惠券
    private int updateIsHaveTicket() {
        // Resetting sub_price keeps a discount from an earlier quantity from staying applied.
        // Types other than 1, 2 and 20 return 0 and leave the views alone.
        sub_price = 0;
        int ticketCount = 0;
        switch (goods_type) {
            case 1:// 优惠券
                ticketCount = ticketPresenter.getHaveTicketsNumber("lq+dz", goods_num * goods_price);
                // The argument is true when no coupons were counted.
                setHaveTicket(ticketCount == 0);
                break;
            case 2:// 新人礼券
                ticketCount = ticketPresenter.getHaveTicketsNumber("xr", goods_num * goods_price);
                setHaveTicket(ticketCount == 0);
                break;
            case 20:// 兑换礼券
                ticketCount = ticketPresenter.getHaveTicketsNumber("y_lj", goods_num * goods_price);
                setHaveTicket(ticketCount == 0);
                break;
        }
        return ticketCount;
    }

    // 是否有优惠券可用，根据结果显示状态
    private void setHaveTicket(boolean isHaveTicket) {
        // True means nothing usable. Types 2 and 20 then cannot submit, since they must redeem a
        // coupon, while other types stay submittable.
        if (isHaveTicket) {
            txtOrderTicket.setText("暂无可用");
            txtOrderTicket.setTextColor(getResources().getColor(R.color.black_999));
            txtTicketEvent.setEnabled(false);
            imgOrderTicket.setVisibility(View.INVISIBLE);
            //礼券无法提交
            if (goods_type == (byte) 2 || goods_type == (byte) 20) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        } else {
            txtOrderTicket.setText("有券可用");
            txtOrderTicket.setTextColor(getResources().getColor(R.color.black_333));
            txtTicketEvent.setEnabled(true);
            imgOrderTicket.setVisibility(View.VISIBLE);
        }
    }

    // 显示选中的优惠券 默认选择优惠券最大的
    private void showCheckedTickedGoods(TicketListBean bean) {
        // With null, the row goes back to "有券可用", the discount becomes 0 and the goods coupon ID
        // is cleared.
        if (bean == null) {
            txtOrderTicket.setText("有券可用");
            sub_price = 0;
            txtOrderTicket.setTextColor(getResources().getColor(R.color.black_333));
            strGoodsTicketID = "";
            txtTicketSign.setVisibility(View.GONE);
        } else {
            strGoodsTicketID = bean.getMember_coupons_id();
            txtTicketSign.setText(bean.getCoupons_name());
            txtTicketSign.setVisibility(View.VISIBLE);
            // These keys subtract their value as a plain amount.
            if (TextUtils.equals(bean.getCoupons_key(), "lq")
                    || TextUtils.equals(bean.getCoupons_key(), "y_lj")
                    || TextUtils.equals(bean.getCoupons_key(), "xr")) {
                txtOrderTicket.setText("﹣¥" + StringUtil.getFormatPrice(bean.getCoupons_subtract()));
                sub_price = bean.getCoupons_subtract();
            } else if (TextUtils.equals(bean.getCoupons_key(), "dz")) {
                // Example: a value of 8 gives (10 − 8) × 0.1 = 0.2, a fraction. For 2 items at 50
                // the label shows −¥20, and updateTicketPrice takes the same 20 off. Any other key
                // leaves sub_price as it was.
                sub_price = (10 - bean.getCoupons_subtract()) * 0.1f;
                float _nf = sub_price * goods_num * goods_price;
                txtOrderTicket.setText("﹣¥" + StringUtil.getFormatPrice(_nf));
            }
            txtOrderTicket.setTextColor(getResources().getColor(R.color.colorAppTheme));
        }
        updatePrice();
    }

    // 清空选择了的优惠券
    private void clearTicket() {
        // Clears both selections and their badges and asks the presenter to clear its list.
        // sub_price is left for showData2 to reset.
        strGoodsTicketID = "";
        strExpressTicketID = "";
        txtTicketSign.setVisibility(View.GONE);
        txtExpressSign.setVisibility(View.GONE);
        ticketPresenter.clearTicketList();
    }

    // 显示选中的运费券 默认选择优惠券最大的
    private void showCheckedTickedExpress(TicketListBean bean) {
        // Only the ID changes here. updatePrice then re-derives the postage display and amount
        // from it.
        if (bean == null) {
            strExpressTicketID = "";
        } else {
            strExpressTicketID = bean.getMember_coupons_id();
        }
        updatePrice();
    }

    // 计算优惠后的商品金额并更新运费显示，返回优惠后的商品金额
    private float updateTicketPrice() {
        // Converts a fractional sub_price into an amount. For example, 0.2 with 3 items at 40
        // becomes 24, leaving a goods total of 96.
        float _subPrice = sub_price;
        if (_subPrice < 1 && _subPrice > 0) {
            _subPrice = goods_num * goods_price * _subPrice;
        }
        float nfTotal = goods_num * goods_price - _subPrice;
        // The discount label is written when a discount exists, and always for type 4, even at
        // zero.
        if (_subPrice != 0 || goods_type == (byte) 4) { // 尖货商品始终显示优惠金额
            txtOrderTicket.setText("﹣¥" + StringUtil.getFormatPrice(_subPrice));
        }

        // The tag holds the gross postage. A zero tag makes postage free and disables the postage
        // row. Otherwise the payable postage is the tag, or 0 when a postage coupon is chosen.
        if (Float.parseFloat(txtExpress.getTag().toString()) == 0) {
            txtExpress.setText("+¥0");
            txtExpress.setTextColor(getResources().getColor(R.color.colorAppTheme));
            setTxtLine(txtExpress, false);
            txtExpressEvent.setEnabled(false);
            imgExpressTicket.setVisibility(View.INVISIBLE);
            express_price = 0;
        } else {
            if (TextUtils.isEmpty(strExpressTicketID)) {
                txtExpress.setText("+¥" + StringUtil.getFormatPrice(Float.parseFloat(txtExpress.getTag().toString())));
                txtExpress.setTextColor(getResources().getColor(R.color.colorAppTheme));
                setTxtLine(txtExpress, false);
                express_price = Float.parseFloat(txtExpress.getTag().toString());
                // The postage row is enabled only while "my" coupons fit the discounted goods
                // total, and then shows "有券可用" beside the price.
                if (ticketPresenter.getHaveTicketsNumber("my", nfTotal) > 0) {
                    txtExpressEvent.setEnabled(true);
                    imgExpressTicket.setVisibility(View.VISIBLE);
                    txtExpress.setText(StringUtil.setHtmlTxt("有券可用        ", "#333333", StringUtil.getPrice(express_price), "#E81B7F"));
                } else {
                    txtExpressEvent.setEnabled(false);
                    imgExpressTicket.setVisibility(View.INVISIBLE);
                }
            } else {
                // With a coupon chosen, the gross postage is shown greyed and struck through, and
                // nothing is charged for it.
                txtExpress.setText(" +¥" + StringUtil.getFormatPrice(Float.parseFloat(txtExpress.getTag().toString())) + " ");
                txtExpress.setTextColor(getResources().getColor(R.color.black_999));
                setTxtLine(txtExpress, true);
                txtExpressEvent.setEnabled(true);
                imgExpressTicket.setVisibility(View.VISIBLE);
                express_price = 0;
            }
        }
        // The coupon badge follows whether a postage coupon ID is set.
        txtExpressSign.setVisibility(TextUtils.isEmpty(strExpressTicketID) ? View.GONE : View.VISIBLE);
        // Returns the discounted goods total without postage; callers add express_price
        // themselves.
        return nfTotal;
    }

    @Override
    public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) {
        // 选择完地址后处理
        boolean isNull = bean == null;
        // A null address hides the detail views and clears strAddressId. areaId keeps its old
        // value, but the empty address ID alone blocks submission.
        txtAddrName.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddrPhone.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddrDetail.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddAddr.setVisibility(isNull ? View.VISIBLE : View.GONE);
        if (isNull) {
            txtAddrDefault.setVisibility(View.GONE);
            strAddressId = "";
        } else {
            areaId = bean.getArea_id();
            strAddressId = bean.getAddress_id();
            txtAddrName.setText(bean.getConsignee());
            txtAddrPhone.setText(bean.getMobile());
            // Removes the "中国," text from the combined address before display.
            txtAddrDetail.setText(bean.getAllAddress().replace("中国,", ""));
            txtAddrDefault.setVisibility(bean.is_major_addr() ? View.VISIBLE : View.GONE);
            // Postage depends on the area, so it is queried only when an area ID exists.
            if (!TextUtils.isEmpty(areaId)) {
                // 查询邮费和条件
                queryPostage();
            }
        }
    }

    // 文本加删除线，false表示不加
    private void setTxtLine(TextView txt, boolean is) {
        // setFlags replaces every paint flag, so false also drops anti-aliasing until the next
        // line sets it again.
        txt.getPaint().setFlags(is ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : 0);
        txt.getPaint().setAntiAlias(true);//抗锯齿
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. 3100 returns to the previous screen,
        // and 6020 carries the picked address.
        switch (resultCode) {
            case 3100:
                IntentUtil.backPreviousActivity((Activity) getContext());
                break;
            case 6020:// 选择地址完成
                // The chosen address arrives as the serializable "selected_address" extra and goes
                // through the same path as the default address.
                if (data.getExtras() != null) {
                    ConsumerAddressBean.ConsumerData bean = (ConsumerAddressBean.ConsumerData) data.getExtras().getSerializable("selected_address");
                    onDefaultAddress(bean);
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(int what) {
        // Only closes the loading dialog, so the screen stays as it was.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {// 创建订单成功，发起支付请求
        // Gift orders settle directly with code 100, zero cash, the full goods amount and the gift
        // coupon ID.
        if (goods_type == (byte) 2 || goods_type == (byte) 20) { // 礼券抵扣，直接完成订单
            payPresenter.getOrderForPaySign((byte) 100, 0, goods_num * goods_price, order_no, strGoodsTicketID);
            MobclickAgent.onEvent(this, "gift_certificate_order");
        } else {
            if (goods_type == (byte) 4) { // 尖货礼包券抵扣，金额为0时直接完成订单
                // Type 4 settles directly when the discounted goods total plus postage is exactly
                // 0, passing the ticket IDs for the chosen count. Otherwise it opens the pay
                // screen.
                float total = updateTicketPrice() + express_price;
                String coupon_id = ticketPresenter.getTicketIDList(Integer.parseInt(txtTicketApplyNum.getText().toString()));
                if (total == 0) {
                    payPresenter.getOrderForPaySign((byte) 100, 0, total, order_no, coupon_id);
                } else {
                    Bundle b = new Bundle();
                    b.putString("transaction_no", order_no);
                    b.putFloat("total", updateTicketPrice() + express_price);
                    b.putInt("price_beike", 0);
                    // The order type is read from the intent extras, not from the goods_type
                    // field.
                    b.putByte("order_type", getIntent().getExtras().getByte("goods_type"));
                    b.putBoolean("is_back_to_home", true);
                    LoadingProcessUtil.getInstance().closeProcess();
                    IntentUtil.gotoActivityForResult(this, OrderPayActivity.class, b, 3200);
                    // Posts UpdateOrderEvent 10001 right after opening the pay screen, and records
                    // the analytics event.
                    EventBus.getDefault().post(new UpdateOrderEvent(10001));
                    MobclickAgent.onEvent(this, "top_order");
                }
            } else {
                Bundle b = new Bundle();
                b.putString("transaction_no", order_no);
                b.putFloat("total", updateTicketPrice() + express_price);
                // Ordinary orders pass the bk total (bk × quantity) and checkType to the pay
                // screen.
                b.putInt("price_beike", goods_bk * goods_num);
                b.putByte("order_type", getIntent().getExtras().getByte("goods_type"));
                b.putBoolean("is_back_to_home", true);
                b.putString("check_type", checkType);
                LoadingProcessUtil.getInstance().closeProcess();
                IntentUtil.gotoActivityForResult(this, OrderPayActivity.class, b, 3200);
                EventBus.getDefault().post(new UpdateOrderEvent(10001));
                MobclickAgent.onEvent(this, "mall_order");
            }
        }
    }

    @Override
    public void showFail(String msg) {
        // Shows the failure message as a toast.
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void onPaySuccess(int payType, Bundle b) {
        // Closes the loading dialog and opens the pay state screen with a fixed order_type of 2.
        LoadingProcessUtil.getInstance().closeProcess();
        Bundle b2 = new Bundle();
        b2.putByte("order_type", (byte) 2);
        IntentUtil.gotoActivity(this, PayStateActivity.class, b2);
    }

    @Override
    public void onPayError(int payType) {

    }

    /**
     * 获取选择优惠券对话框
     */
    private SelectorTicketDialogFragment getSelectTicketDialog() {
        // Created on first use and reused for every later picker.
        if (dialogFragment == null) {
            dialogFragment = SelectorTicketDialogFragment.getInstance();
        }
        return dialogFragment;
    }

    private void showSelectTicketDialog(int type, float total) {
        // With an empty coupon list, only a toast appears and the flag below is not updated.
        if (ticketPresenter.getArrTicketListBean().size() == 0) {
            ToastUtil.showToastShort("您还没有优惠券");
            return;
        }
        String _ticketType = "";
        // Must be set before showing, because setSelectTicket reads it when a pick comes back.
        isExpressTicketDialog = type == 3;
        // Picker types 1 and 2 map to "lq+dz", 3 to "my", 4 to "y_lj" and 5 to "xr". Any other
        // type passes an empty key.
        switch (type) {
            case 1://优惠券
            case 2:
                _ticketType = "lq+dz";
                break;
            case 3://运费券
                _ticketType = "my";
                break;
            case 4: //兑换礼券
                _ticketType = "y_lj";
                break;
            case 5://新人礼券
                _ticketType = "xr";
                break;
        }
        getSelectTicketDialog().show(getSupportFragmentManager(), "优惠券", _ticketType, total);
    }

    public void setSelectTicket(TicketListBean bean) {
        // Null means the pick was cleared. Only the first checked item in the list is unchecked.
        if (bean == null) {
            for (int i = 0; i < ticketPresenter.getArrTicketListBean().size(); i++) {
                if (ticketPresenter.getArrTicketListBean().get(i).isChecked()) {
                    ticketPresenter.getArrTicketListBean().get(i).setChecked(false);
                    break;
                }
            }
            // The express coupon picker lands in the express branch; otherwise goods_type decides.
            switch (isExpressTicketDialog ? 3 : goods_type) {
                case 1:
                case 2:
                case 20:
                case 4:
                    // This call sets the goods coupon ID to "" and refreshes totals. The ID then
                    // becomes null, which the isEmpty checks treat the same way.
                    showCheckedTickedGoods(null);
                    strGoodsTicketID = null;
                    break;
                // Besides the postage picker, goods_type 3 also reaches this branch.
                case 3:
                    strExpressTicketID = null;
                    showCheckedTickedExpress(null);
                    break;
            }
        } else {
            for (int i = 0; i < ticketPresenter.getArrTicketListBean().size(); i++) {
                // Matches the pick by member coupon ID. Only the first match is checked and
                // applied, thanks to the break below.
                if (TextUtils.equals(ticketPresenter.getArrTicketListBean().get(i).getMember_coupons_id(), bean.getMember_coupons_id())) {
                    ticketPresenter.getArrTicketListBean().get(i).setChecked(true);
                    switch (isExpressTicketDialog ? 3 : goods_type) {
                        case 1:
                        case 2:
                        case 20:
                        case 4:
                            // This call already stores the ID and refreshes totals. The assignment
                            // after it repeats the same ID.
                            showCheckedTickedGoods(bean);
                            strGoodsTicketID = bean.getMember_coupons_id();
                            break;
                        case 3:
                            showCheckedTickedExpress(bean);
                            strExpressTicketID = bean.getMember_coupons_id();
                            break;
                    }
                    break;
                }
            }
        }
    }

    // 显示升级券对话框
    private void showUpUnRedPageTicket() {
        // Counts owned top tickets and un-activated coupons to choose the dialog text.
        int _niTicketTop = ticketPresenter.getHaveTicketsNumber("jh", goods_num * goods_price);
        int _niTicketUnActivation = ticketPresenter.getHaveTicketsNumber("n_lj", goods_num * goods_price);
        if (_niTicketUnActivation > 0) {
            String _strDialogTitle;
            // Warns differently when owned tickets already reach maxTopTicket, when exactly one
            // coupon is un-activated, and otherwise.
            if (_niTicketTop >= maxTopTicket) {
                _strDialogTitle = "您的尖货礼券已达到最大使用数\n是否继续升级为尖货礼券\n升级后不可撤回";
            } else if (_niTicketUnActivation == 1) {
                _strDialogTitle = "升级后该券将成为尖货礼券\n并且签到功能失效";
            } else {
                _strDialogTitle = "升级后该券将成为尖货礼券\n并且不可撤回";
            }
            new ConfirmDialog(this, _strDialogTitle, "取消",
                    "确定并升级一张", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                    new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle b) {
                        }

                        @Override
                        public void btnRight(Bundle b) {
                            // Confirming shows the loading dialog and requests one upgrade.
                            // Cancelling does nothing.
                            LoadingProcessUtil.getInstance().showProcess(ConfirmOrderActivity.this);
                            ticketPresenter.requestUpUnActivationTicket();
                        }
                    }).show();
            if (!btnUpTicket.isEnabled()) {
                btnUpTicket.setEnabled(true);
            }
        } else {
            // With no un-activated coupons, the button is disabled instead of showing a dialog.
            btnUpTicket.setEnabled(false);
        }
    }

    // 隐藏礼券布局
    private void setTicketViewVisible() {
        // Type 4 shows the top-ticket controls and hides the coupon badge row. Types 1, 2, 20 and
        // 3 do the reverse, and any other type leaves the layout as inflated.
        switch (goods_type) {
            case 1:// 优惠券
                setTicket1(View.VISIBLE);
                setTicket2(View.GONE);
                break;
            case 2:// 新人礼券
            case 20:// 兑换礼券
                setTicket1(View.VISIBLE);
                setTicket2(View.GONE);
                break;
            case 3:// 运费券
                setTicket1(View.VISIBLE);
                setTicket2(View.GONE);
                break;
            case 4:// 尖货礼包券
                setTicket1(View.GONE);
                setTicket2(View.VISIBLE);
                break;
        }
    }

    // 获取礼券Presenter
    public TicketPresenter2 getTicketPresenterClass() {
        // Exposes the coupon presenter to other classes.
        return ticketPresenter;
    }

    // 优惠券布局控制
    private void setTicket1(int visibility) {
        findViewById(R.id.activity_confirm_order_ticket_sign).setVisibility(visibility);
        // Hiding the row makes the arrow INVISIBLE instead of GONE, so it keeps its space.
        findViewById(R.id.activity_confirm_order_ticket_goods_right).setVisibility(visibility == View.GONE ? View.INVISIBLE : View.VISIBLE);
    }

    // 尖货礼包券布局控制
    private void setTicket2(int visibility) {
        // Shows or hides every view of the top-ticket count block together.
        findViewById(R.id.activity_confirm_order_line10).setVisibility(visibility);
        findViewById(R.id.activity_confirm_order_topticket_title).setVisibility(visibility);
        findViewById(R.id.activity_confirm_order_btn_plusticket).setVisibility(visibility);
        findViewById(R.id.activity_confirm_order_btn_minusticket).setVisibility(visibility);
        findViewById(R.id.activity_confirm_order_topticket_rl).setVisibility(visibility);
        txtTicketApplyNum.setVisibility(visibility);
        txtTopTicketTitleHint.setVisibility(visibility);
    }

    @Subscribe
    public void onMsgEvent(EventBusBean eventBusBean) {
        // An event with code 2002 closes this screen.
        if (eventBusBean.getWhat() == 2002) { // 关闭本界面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view; it is null if initData never ran.
        if (ticketPresenter != null) {
            ticketPresenter.onDetachView();
        }
        // Matches the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void queryPostage() {
        // Sends warehouse, area, goods ID and quantity as a string. The answer arrives in
        // showAmount.
        postagePresenter.requestPostage(pt_id, areaId, g_id, "" + goods_num);
    }

    @Override
    public void showAmount(float money) {
        // Stores the gross postage in both the field and the tag. updatePrice then has
        // updateTicketPrice re-derive the payable amount from the tag, dropping it to 0 when a
        // postage coupon is chosen.
        express_price = money;
        txtExpress.setText("+¥" + StringUtil.getSmallPrice(express_price));
        txtExpress.setTag(express_price);
        updatePrice();
    }
}
