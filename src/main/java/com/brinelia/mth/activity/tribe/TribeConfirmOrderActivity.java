/*
 * Confirms the purchase of one tribe item and creates its order. initEvent reads the
 * TribeDetailBean from the "tribe_bean" extra and caches its stock, purchase limit, unit cash
 * price, voucher credit, freight and goods code. The plus and minus handlers change goods_num, and
 * updatePrice recomputes the totals from it. The delivery address comes either from the
 * default-address request or from the SelectAddressActivity result; both go through
 * onDefaultAddress, which sets strAddressId and areaId. Submit sends everything to
 * PayPresenter.requestCreateTribeOrder, and onCreateGoodsOrderSucc then opens the payment screen
 * or, when nothing is owed in cash, the pay-state screen.
 */
package com.brinelia.mth.activity.tribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.PayStateActivity;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.SoftKeyBoardListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TribeConfirmOrderActivity extends BaseV2Activity implements IAddressView, IVipPayView {

    @BindView(R.id.tribe_confirm_order_goods_number)
    protected TextView txtBuyNumber;

    @BindView(R.id.tribe_confirm_order_goods_minus)
    protected ImageView btnMinus;

    @BindView(R.id.tribe_confirm_order_goods_plus)
    protected ImageView btnPlus;

    @BindView(R.id.tribe_confirm_order_address_lay)
    protected RelativeLayout rlayoutAddress;//显示默认地址

    @BindView(R.id.tribe_confirm_order_goods_lay)
    protected RelativeLayout goods_lay;

    @BindView(R.id.tribe_confirm_order_buyer_lay)
    protected RelativeLayout buyer_lay;

    @BindView(R.id.tribe_confirm_order_goods_title)
    protected TextView goods_title;

    @BindView(R.id.tribe_confirm_order_store_icon)
    protected ImageView store_icon;

    @BindView(R.id.tribe_confirm_order_store_name)
    protected TextView store_name;

    @BindView(R.id.tribe_confirm_order_goods_pic)
    protected ImageView goods_pic;

    @BindView(R.id.tribe_confirm_order_goods_price)
    protected TextView goods_price;

    @BindView(R.id.tribe_confirm_order_goods_freight)
    protected TextView goods_freight;

    @BindView(R.id.tribe_confirm_order_buyer_remark)
    protected EditText buyer_remark;

    @BindView(R.id.tribe_confirm_order_goods_total_price)
    protected TextView total_price;

    @BindView(R.id.tribe_confirm_order_goods_pay_price)
    protected TextView pay_price;

    @BindView(R.id.tribe_confirm_order_bottom_layout)
    protected RelativeLayout bottom_layout;
    //收货信息
    @BindView(R.id.tribe_confirm_order_address_add)
    protected TextView txtAddAddr; //添加收货地址

    @BindView(R.id.tribe_confirm_order_address_default)
    protected TextView txtAddrDefault;//默认文本

    @BindView(R.id.tribe_confirm_order_address_name)
    protected TextView txtAddrName;//收货人

    @BindView(R.id.tribe_confirm_order_address_phone)
    protected TextView txtAddrPhone;//收货人电话

    @BindView(R.id.tribe_confirm_order_address_detail)
    protected TextView txtAddrDetail;//完整收货地址

    /**
     * Starts at 1 and never drops below it. The plus handler raises it only while it is under
     * min(maxBuyNum, stock_num). Every price total is multiplied by it.
     */
    private int goods_num = 1;//商品购买数量，默认为1
    private int maxBuyNum;//商品最大购买数量
    /**
     * Empty or null means no address is chosen; submit then refuses until both this and areaId are
     * non-empty.
     */
    private String strAddressId; //相应的地址id
    private int stock_num;//库存量
    private String areaId;//收货地所在地区
    /**
     * Per-unit voucher (礼券) credit. Together with g_price it picks one of the three price formats.
     */
    private int goods_bk;//部分设置贝壳+现金
    /**
     * g_price is the per-unit cash price parsed from vip_price. Freight is added once per order,
     * not per unit.
     */
    private float g_price,freight;
    private String goods_code;
    private PayPresenter payPresenter;
    private TribeDetailBean detailBean;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_tribe_confirm_order;
    }
    @Override
    protected void initView() {
        txtTitle.setText("确认订单");
        GradientDrawableUtils.setBackgroundColor(rlayoutAddress, Color.WHITE, 5);
        GradientDrawableUtils.setBackgroundColor(goods_lay, Color.WHITE, 5);
        GradientDrawableUtils.setBackgroundColor(buyer_lay, Color.WHITE, 5);
    }
    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // From here on, detailBean must be non-null. Also, getVip_price must parse as a float, or
        // parseFloat throws NumberFormatException.
        detailBean = (TribeDetailBean) bundle.getSerializable("tribe_bean");
        stock_num=detailBean.getSale_qty();
        maxBuyNum=detailBean.getMax_buy_qty();
        g_price=Float.parseFloat(detailBean.getVip_price());
        goods_bk=detailBean.getBeike_credit();
        freight=detailBean.getShipping_fee();
        goods_code=detailBean.getGoods_code();

        goods_title.setText(detailBean.getTitle());
        // The picture field holds comma-separated URLs, and only the first one is loaded.
        if (detailBean.getPic().split(",") != null && detailBean.getPic().split(",").length > 0) {
            GlideImageUtil.loadImage(goods_pic, detailBean.getPic().split(",")[0]);
        }
        // When both the price and the credit are positive the label joins them, e.g. price 12.5
        // and 3 credits gives the formatted price followed by "+3礼券". A zero price shows the
        // credit alone, e.g. "3礼券".
        if (g_price > 0 && goods_bk > 0) {
            goods_price.setText(StringUtil.getPrice(g_price) + "+" + goods_bk + "礼券");
        } else if (g_price > 0) {
            goods_price.setText(StringUtil.getPrice(g_price));
        } else {
            goods_price.setText(goods_bk + "礼券");
        }
        txtBuyNumber.setText(String.valueOf(goods_num));
        goods_freight.setText(StringUtil.getPrice(freight));
        TribeDetailBean.ConsumerMap consumer=detailBean.getConsumerMap();
        if (consumer!= null) {
            GlideImageUtil.loadHeadImg(store_icon, consumer.getHead_pic_path_url(),
                    R.drawable.store_head, R.drawable.store_head);
            store_name.setText(consumer.getNick_name());
        }
        // Fills the pay and total labels for the initial quantity of 1 before any button is
        // pressed.
        updatePrice();
    }
    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onMsgEvent only receives events while
        // the screen exists.
        EventBus.getDefault().register(this);
        payPresenter = new PayPresenter(this, null);
        // The default address is requested with this activity as the IAddressView, whose
        // onDefaultAddress fills the address card.
        new AddressPresenter(this).requestDefaultAddress();//默认地址
        // The bottom bar is hidden while the soft keyboard is up. It is shown again 100 ms after
        // the keyboard hides, through handler and runnable.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                bottom_layout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                handler.postDelayed(runnable, 100);
            }
        });
    }
    @OnClick({R.id.tribe_confirm_order_address_lay, R.id.tribe_confirm_order_goods_minus, R.id.tribe_confirm_order_goods_plus,
            R.id.tribe_confirm_order_submit, R.id.tribe_confirm_order_store_lay})
    @Override
    protected void onClickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.actionbar_title_btnback:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.tribe_confirm_order_address_lay:
                Bundle bb = new Bundle();
                bb.putBoolean("is_select", true);//设置为选择收货地址
                bb.putString("address_id", strAddressId);
                // onActivityResult compares 6020 against the result code, so the address is only
                // applied when SelectAddressActivity finishes with that result code.
                IntentUtil.gotoActivityForResult(this, SelectAddressActivity.class, bb, 6020);
                break;
            case R.id.tribe_confirm_order_goods_plus:
                if (stock_num==0) {
                    ToastUtil.showToastShort("暂无库存");
                    return;
                }

                // The toast fires when the count already equals the limit. Example: max 5, stock
                // 10, count 5 shows "最大可购买5件", then 5 < 5 is false and the plus button greys out.
                if (goods_num <= stock_num && goods_num == maxBuyNum) {
                    ToastUtil.showToastShort("最大可购买" + maxBuyNum + "件");
                }
                // Example: max 5, stock 3 gives a cap of 3. At 3 the plus button greys out, but no
                // toast appears, because the count is not equal to maxBuyNum.
                if (goods_num < Math.min(maxBuyNum, stock_num)) {//控制加号和购买数量
                    goods_num++;
                    txtBuyNumber.setText(String.valueOf(goods_num));//显示购买数量
                    if (!btnPlus.isEnabled()) {
                        setImageColor(btnPlus, true);//加号变黑
                    }
                    if (goods_num > 0) {
                        setImageColor(btnMinus, true);//减号变黑
                    }
                } else {//按钮置为灰色
                    setImageColor(btnPlus, false);
                }
                updatePrice();
                break;

            case R.id.tribe_confirm_order_goods_minus://控制减号和购买数量
                // With stock of 1 or less the count can never exceed 1, so minus does nothing.
                if (stock_num <= 1) return;
                if (goods_num > 1) {
                    goods_num--;
                    txtBuyNumber.setText(String.valueOf(goods_num));
                    if (!btnMinus.isEnabled()) {
                        setImageColor(btnMinus, true);
                    }
                    if (goods_num <= Math.min(100, stock_num)) {
                        if (!btnPlus.isEnabled()) {
                            setImageColor(btnPlus, true);
                        }
                    }
                    // Reaching 1 greys out the minus button, mirroring how plus greys out at the
                    // cap.
                    if (goods_num == 1) {
                        setImageColor(btnMinus, false);
                    }
                } else {//按钮置成灰色
                    setImageColor(btnMinus, false);
                }
                updatePrice();
                break;

            case R.id.tribe_confirm_order_submit://提交订单
                if (stock_num==0) {
                    ToastUtil.showToastShort("库存不足！");
                    return;
                }
                //收货地址id和地区id都不为空

                if (!TextUtils.isEmpty(strAddressId) && !TextUtils.isEmpty(areaId)) {
                    // The cash argument includes freight once and the credit scales with quantity.
                    // Example: price 10.0, 2 units, freight 5 and 3 credits send 25.0 and 6.
                    payPresenter.requestCreateTribeOrder(areaId, txtAddrName.getText().toString(), txtAddrPhone.getText().toString(),
                            txtAddrDetail.getText().toString(), goods_code, String.valueOf(goods_num), g_price * goods_num + freight, goods_bk * goods_num, buyer_remark.getText().toString());
                } else {//至少选择一个收货地址
                    ToastUtil.showToastShort("请选择收货地址");
                }

                break;

            case R.id.tribe_confirm_order_store_lay:
                // Opening the seller page needs the consumer map. The page gets the seller's id,
                // avatar, name, type and mobile, plus the is_self_goods flag.
                if (detailBean.getConsumerMap() == null) break;
                Bundle bundle = new Bundle();
                bundle.putInt("person_tag",detailBean.getIs_self_goods());
                bundle.putString("person_id", detailBean.getConsumerMap().getConsumer_id());
                bundle.putString("person_url", detailBean.getConsumerMap().getHead_pic_path_url());
                bundle.putString("person_name",detailBean.getConsumerMap().getNick_name());
                bundle.putString("person_type", detailBean.getConsumerMap().getType());
                bundle.putString("person_call",detailBean.getConsumerMap().getMobile());
                IntentUtil.gotoActivity(TribeConfirmOrderActivity.this, PersonHomeActivity.class, bundle);
                break;
        }
    }
    /**
     * The branches follow the same three-way split as initEvent's unit label. pay_price never
     * includes freight, while total_price always accounts for it. Example for the credit-only
     * branch: 4 credits, 2 units, freight 6 gives a pay label of "8礼券" and a total of the
     * formatted 6 followed by "+8礼券". With zero freight, the total is just "8礼券".
     */
    private void updatePrice() {
        if (g_price > 0 && goods_bk > 0) {
            pay_price.setText(StringUtil.getPrice(g_price * goods_num) + "+" + (goods_bk * goods_num) + "礼券");
            total_price.setText(StringUtil.getPrice(g_price * goods_num + freight) + "+" + (goods_bk * goods_num) + "礼券");
        } else if (g_price > 0) {
            pay_price.setText(StringUtil.getPrice(g_price * goods_num));
            total_price.setText(StringUtil.getPrice(g_price * goods_num + freight));
        } else {
            pay_price.setText((goods_bk * goods_num) + "礼券");
            if (freight > 0) {
                total_price.setText(StringUtil.getPrice(freight) + "+" + (goods_bk * goods_num) + "礼券");
            } else {
                total_price.setText((goods_bk * goods_num) + "礼券");
            }

        }
    }
    /**
     * The enabled flag also serves as state that the plus and minus handlers read through
     * isEnabled. The tint is black_333 when enabled and the disabled colour otherwise.
     */
    private void setImageColor(ImageView img, boolean isEnabled) {
        img.setEnabled(isEnabled);
        img.setColorFilter(getResources().getColor(isEnabled ? R.color.black_333 : R.color.btn_disenable_color));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 6020) {
            if (data.getExtras() != null) {
                // The picked address comes back as the "selected_address" Serializable and is
                // handled exactly like a default address.
                ConsumerAddressBean.ConsumerData bean = (ConsumerAddressBean.ConsumerData) data.getExtras().getSerializable("selected_address");
                onDefaultAddress(bean);
            }
        }
    }
    /**
     * Posted by the keyboard-hide callback to show the bottom bar again.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            bottom_layout.setVisibility(View.VISIBLE);
        }
    };
    @Override
    public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) {
        // A null bean shows the add-address prompt and blanks strAddressId, which blocks submit.
        // areaId keeps its old value, but submit needs both fields.
        boolean isHideAddr = bean == null;//默认地址为空，显示添加收货地址文本
        txtAddrName.setVisibility(isHideAddr ? View.INVISIBLE : View.VISIBLE);//收货人
        txtAddrPhone.setVisibility(isHideAddr ? View.INVISIBLE : View.VISIBLE);//收货人电话
        txtAddrDetail.setVisibility(isHideAddr ? View.INVISIBLE : View.VISIBLE);//收货地址
        txtAddAddr.setVisibility(isHideAddr ? View.VISIBLE : View.GONE);//添加收货地址
        if (isHideAddr) {
            txtAddrDefault.setVisibility(View.GONE);
            strAddressId = "";
        } else {
            areaId = bean.getArea_id();
            strAddressId = bean.getAddress_id();
            txtAddrName.setText(bean.getConsignee());
            txtAddrPhone.setText(bean.getMobile());
            // Drops the "中国," prefix from the full address before showing it.
            txtAddrDetail.setText(bean.getAllAddress().replace("中国,", ""));
            txtAddrDefault.setVisibility(bean.is_major_addr() ? View.VISIBLE : View.GONE);//显示默认收货地址
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {
        // The cash total is zero only when both the unit price and the freight are 0, i.e. a
        // credit-only order with free shipping. Such an order skips payment and goes straight to
        // PayStateActivity.
        if (((g_price * goods_num) + freight) == 0) {
            Bundle b = new Bundle();
            b.putByte("order_type", (byte) 6);
            IntentUtil.gotoActivity(TribeConfirmOrderActivity.this, PayStateActivity.class, b);
        } else {
            // The payment screen gets the order number, the cash total including freight and the
            // total credit, e.g. 25.0 and 6 for the submit example. It is opened with request code
            // 3200.
            Bundle b = new Bundle();
            b.putString("transaction_no", order_no);
            b.putFloat("total", (g_price * goods_num) + freight);
            b.putInt("price_beike", goods_bk * goods_num);
            b.putByte("order_type", (byte) 6);
            b.putBoolean("is_back_to_home", true);
            b.putString("check_type", "");
            LoadingProcessUtil.getInstance().closeProcess();
            IntentUtil.gotoActivityForResult(this, OrderPayActivity.class, b, 3200);
        }
    }
    /**
     * The pay callbacks required by IVipPayView do nothing on this screen.
     */
    @Override
    public void onPaySuccess(int orderType, Bundle data) {}
    @Override
    public void onPayError(int orderType) {}

    @Subscribe
    public void onMsgEvent(EventBusBean event) {
        // Event 2002 from any poster closes this screen.
        if (event.getWhat() == 2002)
            finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity once it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
