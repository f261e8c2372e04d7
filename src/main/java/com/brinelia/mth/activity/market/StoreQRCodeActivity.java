/*
 * Shows the result screen after a scan payment. When the extras mark the payment as done, it shows
 * the voucher number and draws a QR code for the voucher once the image view has been laid out;
 * tapping the code opens it in a QRCodeDialog. The see-order button first asks for confirmation
 * and then has the presenter request verification. After verification, showData sets isBack and
 * opens the order detail, and from then on the button opens the detail directly. Back and
 * back-home both lead to MainV3Activity.
 */
package com.brinelia.mth.activity.market;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.order.OrderDetailBeekeActivity;
import com.brinelia.mth.activity.order.dialog.QRCodeDialog;
import com.brinelia.mth.activity.order.presenter.OrderDetailBeekePresenter;
import com.brinelia.mth.activity.order.view.IOrderDetailBeekeView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 蜂客-扫码支付完成页。
 */

public class StoreQRCodeActivity extends BaseV2Activity implements IOrderDetailBeekeView {

    @BindView(R.id.activity_store_qr_code_pay_num)
    protected TextView txtPayNum;
    @BindView(R.id.activity_store_qr_code_img)
    protected ImageView imgQRCode;
    @BindView(R.id.activity_store_qr_code_see_order)
    protected TextView btnSeeOrder;
    @BindView(R.id.activity_store_qr_code_back_home)
    protected TextView btnBackHome;
    @BindView(R.id.activity_store_qr_code_name)
    protected TextView txtStoreName;

    private OrderDetailBeekePresenter presenter;

    /**
     * The voucher number is shown as text, while pay_voucher is encoded into the QR code and
     * passed to QRCodeDialog.
     */
    private String strPayVoucher;           // 支付凭证编号。
    private String pay_voucher;             // 支付凭证
    private String orderNo;                 // 传给订单详情的order_no
    /**
     * Set by showData after verification; it switches the see-order button from the confirm dialog
     * to opening the order detail.
     */
    private boolean isBack = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_qr_code;
    }

    @Override
    protected void initView() {
        isImgBtnBac = false;
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is set, so the layout's default texts and visibility stay in
        // place.
        if (bundle != null) {
            boolean pay_state = bundle.getBoolean("pay_state");
            txtStoreName.setText(bundle.getString("order_describe"));
            // A completed payment shows the right title button and the voucher number, and starts
            // QR generation.
            if (pay_state) {
                txtTitle.setText("支付已完成");
                txtBtnRight.setText("查看订单");
                btnSeeOrder.setText("自主核销");
                txtBtnRight.setVisibility(View.VISIBLE);
                strPayVoucher = bundle.getString("pay_voucher_no");
                txtPayNum.setText(strPayVoucher);
                pay_voucher = bundle.getString("pay_voucher");
                // 生成二维码
                generate2DCode(pay_voucher);
            } else {
                // INVISIBLE keeps the pay number's space in the layout; no QR bitmap is generated
                // on this branch.
                txtPayNum.setVisibility(View.INVISIBLE);
                imgQRCode.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initEvent() {
        // These two buttons use the base class's clickListenerMonitor; only the QR image is bound
        // by annotation.
        btnSeeOrder.setOnClickListener(clickListenerMonitor);
        btnBackHome.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // Unlike initView, this reads the extras without a null check. transaction_no becomes the
        // order number used both for verification and for the detail screen.
        orderNo = getIntent().getExtras().getString("transaction_no");
        presenter = new OrderDetailBeekePresenter(this, this);
        presenter.setOrderNo(orderNo);
    }

    /**
     * 生成二维码图片 等View绘制结束才能获取View的宽高，才能生成二维码，所以在此做了处理。
     */
    private void generate2DCode(final String code) {

        imgQRCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removing the listener first means the code is generated once; otherwise every
                // later layout pass would build and load a new bitmap.
                imgQRCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Width and height are non-zero only after layout, which is why generation waits
                // for this callback.
                int height = imgQRCode.getHeight();
                int width = imgQRCode.getWidth();

                Bitmap bitmap = ZXingUtils.createQRImage(code, width, height);

                Glide.with(StoreQRCodeActivity.this).load(bitmap).into(imgQRCode);
            }
        });
    }

    @OnClick({R.id.activity_store_qr_code_img})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                gotoOrderDetail();
                break;
            case R.id.actionbar_title_btnback:
            case R.id.activity_store_qr_code_back_home:
                onBackPressed();
                break;
            case R.id.activity_store_qr_code_see_order:
                // Before verification this opens the confirm dialog; after showData it opens the
                // order detail.
                if (isBack) {
                    gotoOrderDetail();
                } else {
                    showDialog();
                }
                break;
            case R.id.activity_store_qr_code_img:
                new QRCodeDialog(this, pay_voucher).show();
                break;
            default:
                break;
        }
    }

    private void gotoOrderDetail() {

        Bundle b = new Bundle();
        b.putString("order_no", orderNo);
        IntentUtil.gotoActivity(this, OrderDetailBeekeActivity.class, b);
    }

    @Override
    public void onBackPressed() {
        // 返回直接是返回首页
        EventBus.getDefault().post(new LoginMessage(true, "主页"));//调用回主页方法
        IntentUtil.gotoActivity(this, MainV3Activity.class);

        IntentUtil.exitAnim(this);
    }

    @Override
    public void showData() {
        // showData also hides the right title button and opens the detail screen at once.
        isBack = true;
        txtBtnRight.setVisibility(View.GONE);
        btnSeeOrder.setText("查看订单详情");
        gotoOrderDetail();
    }

    /**
     * 显示核销确认对话框。
     */
    private void showDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "温馨提示", "请当面核销订单，展示给商家查验！", "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
            }

            @Override
            public void btnRight(Bundle b) {
                // Only the right-hand confirm button triggers verification; the cancel button does
                // nothing.
                presenter.requestVerification(orderNo);
            }
        }, null);
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
