/*
 * Shows a purchase confirmation for one store item: initData reads the item from the launching
 * intent's extras, passes price, id, SKU, stock and the delivery flag to
 * StoreOrderConfirmPresenter, and starts the quantity at one. initData uses the presenter created
 * in initEvent, so it depends on initEvent having run first. updateGoodsAccount and
 * updateOrderAccount, part of the view interface, redraw the totals from the presenter's getters.
 * For delivered items an AddressPresenter requests a default address, and onDefaultAddress fills
 * the address block, also for an address returned by SelectAddressActivity. Submitting copies the
 * address and message into the presenter, shows a loading indicator and asks the presenter to
 * submit.
 */
package com.brinelia.mth.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.brinelia.mth.activity.order.presenter.StoreOrderConfirmPresenter;
import com.brinelia.mth.activity.order.view.IStoreOrderConfirmView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class StoreOrderConfirmActivity extends BaseV2Activity implements IStoreOrderConfirmView, IAddressView {
    @BindView(R.id.ac_order_confirm_goods_img)
    protected ImageView imgGoods;
    @BindView(R.id.ac_order_confirm_goods_title)
    protected TextView txtGoodsTitle;
    @BindView(R.id.ac_order_ticket)
    protected TextView txtTicket;
    @BindView(R.id.ac_order_confirm_goods_hint)
    protected TextView txtGoodsHint;
    @BindView(R.id.ac_order_confirm_goods_time)
    protected TextView txtGoodsTime;
    @BindView(R.id.store_confirm_order_address_lay)
    protected RelativeLayout rlayoutAddress;
    @BindView(R.id.store_confirm_order_address_name)
    protected TextView txtAddrName;
    @BindView(R.id.store_confirm_order_address_phone)
    protected TextView txtAddrPhone;
    @BindView(R.id.store_confirm_order_address_detail)
    protected TextView txtAddrDetail;
    @BindView(R.id.store_confirm_order_address_default)
    protected TextView txtAddrDefault;
    @BindView(R.id.store_confirm_order_address_add)
    protected TextView txtAddAddr;
    @BindView(R.id.ac_order_confirm_goods_price)
    protected TextView viewGoodsPrice;
    @BindView(R.id.ac_order_confirm_amount)
    protected TextView viewGoodsAmount;
    @BindView(R.id.view_num_add_or_sub_number)
    protected TextView txtBuyNumber;
    @BindView(R.id.ac_order_confirm_pay)
    protected TextView viewOrderPay;
    @BindView(R.id.ac_order_confirm_pay2)
    protected TextView viewOrderPay2;
    @BindView(R.id.ac_order_confirm_message)
    protected EditText et_message;
    @BindView(R.id.ac_order_confirm_submit)
    protected Button btnSubmit;

    private StoreOrderConfirmPresenter storeOrderConfirmPresenter;

    /**
     * Null or empty means no address is chosen; for items with delivery flag "1" submit is refused
     * in that state. Set only by onDefaultAddress.
     */
    private String strAddressId;
    private String areaId;
    /**
     * Delivery flag from the extras: null, empty or "0" hides the address block, any other value
     * shows it, and only "1" makes an address mandatory at submit.
     */
    private String is_express;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_order_confirm;
    }

    @Override
    protected void initView() {
        // Screen title, "Confirm order".
        txtTitle.setText("确认订单");
    }

    @Override
    protected void initEvent() {
        storeOrderConfirmPresenter = new StoreOrderConfirmPresenter(this, this);
        btnSubmit.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        Bundle b = getIntent().getExtras();
        // Without extras nothing is filled and no totals are computed, so the layout keeps its
        // initial contents.
        if (b == null) return;

        GlideImageUtil.loadImageCrop(imgGoods, b.getString("goods_img_url"), 3, R.color.image_bg, R.color.image_bg);
        txtGoodsTitle.setText(b.getString("goods_title"));
        txtGoodsTime.setText(b.getString("store_time"));
        is_express = b.getString("is_express");

        // Builds a label list from codes 1, 2 and 3 (refund anytime, refund on expiry, no booking
        // needed) by substring match, each followed by a space; for example "13" gives "随时退 免预约 ".
        String service_level = "";
        // The isEmpty check tests the value, so the contains calls below run only when it is a
        // non-empty string.
        if (b.containsKey("service_level") && !TextUtils.isEmpty(b.getString("service_level"))) {
            if (b.getString("service_level").contains("1")) service_level = service_level + "随时退 ";
            if (b.getString("service_level").contains("2")) service_level = service_level + "过期退 ";
            if (b.getString("service_level").contains("3")) service_level = service_level + "免预约 ";
        }
        txtGoodsHint.setText(service_level);

        // Missing price extras fall back to 0, so the totals show zero rather than failing.
        storeOrderConfirmPresenter.setGoodsPrice(b.getFloat("goods_rmb", 0));
        storeOrderConfirmPresenter.setGoodsBeeke(b.getInt("goods_beeke", 0));
        storeOrderConfirmPresenter.setStrGoodsID(b.getString("goods_id"));
        storeOrderConfirmPresenter.setStrGoodsName(b.getString("goods_title"));
        storeOrderConfirmPresenter.setSku(b.getString("goods_sku"));
        // getInt without a default gives 0 when stock_qty is absent.
        storeOrderConfirmPresenter.setStockQty(b.getInt("stock_qty"));
        storeOrderConfirmPresenter.setIs_express(is_express);

        // Both the shown quantity and the count passed to computedValue are 1 here; later changes
        // read the count back from the presenter.
        txtBuyNumber.setText(String.valueOf(1));
        // The unit price is read back from the presenter, so it shows the values just stored, with
        // the RMB and beeke parts in two text sizes.
        viewGoodsPrice.setText(StringUtil.setHumpPrice(storeOrderConfirmPresenter.getGoodsRMB(), R.dimen.space_size_18, storeOrderConfirmPresenter.getGoodsBeeke(), R.dimen.space_size_12));
        storeOrderConfirmPresenter.computedValue(1);

        txtTicket.setText("暂无可用");

        // The address block and default-address request apply only when the item has a delivery
        // flag other than empty or "0".
        if (TextUtils.isEmpty(is_express) || TextUtils.equals(is_express, "0")) {
            rlayoutAddress.setVisibility(View.GONE);
        } else {
            rlayoutAddress.setVisibility(View.VISIBLE);

            // 请求默认地址
            AddressPresenter addressPresenter = new AddressPresenter(this);
            // This activity is passed as the IAddressView, whose onDefaultAddress fills the
            // address block.
            addressPresenter.requestDefaultAddress();
        }
    }

    @OnClick({2131296411, 2131296410, 2131298635, 2131298634, 2131298476})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            // The current address id is passed so the picker knows the selection; the chosen
            // address comes back through onActivityResult.
            case R.id.store_confirm_order_address_lay://收货地址
                Bundle b = new Bundle();
                b.putBoolean("is_select", true);
                b.putString("address_id", strAddressId);
                IntentUtil.gotoActivityForResult(this, SelectAddressActivity.class, b, 6020);
                break;

            case R.id.view_num_add_or_sub_btn_sub:
                // The shown number and the totals are both refreshed from getBuyGoodsCount after
                // the change, so whatever limit the presenter applies to the count is what
                // appears.
                storeOrderConfirmPresenter.subBuyGoodsCount();
                txtBuyNumber.setText(String.valueOf(storeOrderConfirmPresenter.getBuyGoodsCount()));
                storeOrderConfirmPresenter.computedValue(storeOrderConfirmPresenter.getBuyGoodsCount());
                break;
            case R.id.view_num_add_or_sub_btn_plus:
                storeOrderConfirmPresenter.addBuyGoodsCount();
                txtBuyNumber.setText(String.valueOf(storeOrderConfirmPresenter.getBuyGoodsCount()));
                storeOrderConfirmPresenter.computedValue(storeOrderConfirmPresenter.getBuyGoodsCount());
                break;

            case R.id.ac_order_confirm_submit://提交订单
                // The break leaves the switch after the toast, so no request is made and no event
                // is posted.
                if (TextUtils.equals(is_express, "1")) {
                    if (TextUtils.isEmpty(strAddressId)) {
                        ToastUtil.showToastShort("请选择收货地址");
                        break;
                    }
                }

                // Read from the text views, so for items without delivery these hold whatever the
                // hidden views contain.
                storeOrderConfirmPresenter.setNick_name(txtAddrName.getText().toString());
                storeOrderConfirmPresenter.setMobile(txtAddrPhone.getText().toString());
                storeOrderConfirmPresenter.setDelivery_address(txtAddrDetail.getText().toString());
                storeOrderConfirmPresenter.setMessage(et_message.getText().toString());
                LoadingProcessUtil.getInstance().showProcess(this);
                storeOrderConfirmPresenter.requestSubmitOrder();

                // 发送创建订单事件
                EventBus.getDefault().post(new EventBusBean(8100, "创建订单"));
                break;

            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateGoodsAccount() {
        // Goods amount and order payable use the same beeke figure from getGoodsOrderBeeke; only
        // their RMB parts come from different getters.
        viewGoodsAmount.setText(StringUtil.setHumpPrice(storeOrderConfirmPresenter.getGoodsAccountRMB(), R.dimen.space_size_18, storeOrderConfirmPresenter.getGoodsOrderBeeke(), R.dimen.space_size_12));
    }

    @Override
    public void updateOrderAccount() {
        viewOrderPay.setText(StringUtil.setHumpPrice(storeOrderConfirmPresenter.getOrderPayRMB(), R.dimen.space_size_18, storeOrderConfirmPresenter.getGoodsOrderBeeke(), R.dimen.space_size_12));
        // Both payable views get identical text.
        viewOrderPay2.setText(StringUtil.setHumpPrice(storeOrderConfirmPresenter.getOrderPayRMB(), R.dimen.space_size_18, storeOrderConfirmPresenter.getGoodsOrderBeeke(), R.dimen.space_size_12));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to let go of this activity as its view when the activity is
        // destroyed.
        storeOrderConfirmPresenter.onDetachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch runs only when the returned result code equals 6020, the number also passed
        // as the request code when opening the picker.
        if (resultCode == 6020 && data.getExtras() != null) {
            // A missing selected_address key gives null, which onDefaultAddress handles as no
            // address.
            ConsumerAddressBean.ConsumerData bean = (ConsumerAddressBean.ConsumerData) data.getExtras().getSerializable("selected_address");
            onDefaultAddress(bean);
        }
    }

    @Override
    public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) {
        // Null hides name, phone and detail with INVISIBLE so the block keeps its space, shows the
        // add-address prompt and empties strAddressId, so submit requires a choice again.
        boolean isNull = bean == null;
        txtAddrName.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddrPhone.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddrDetail.setVisibility(isNull ? View.INVISIBLE : View.VISIBLE);
        txtAddAddr.setVisibility(isNull ? View.VISIBLE : View.GONE);

        if (isNull) {
            txtAddrDefault.setVisibility(View.GONE);
            strAddressId = "";
        } else {
            strAddressId = bean.getAddress_id();
            txtAddrName.setText(bean.getConsignee());
            txtAddrPhone.setText(bean.getMobile());
            // Removes every occurrence of the country prefix "中国," from the combined address
            // before showing it.
            txtAddrDetail.setText(bean.getAllAddress().replace("中国,", ""));
            // The default tag appears only when the address is marked as the main one.
            txtAddrDefault.setVisibility(bean.is_major_addr() ? View.VISIBLE : View.GONE);
        }
    }
}
