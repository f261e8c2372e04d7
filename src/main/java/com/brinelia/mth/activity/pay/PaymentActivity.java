/*
 * Lets a user pay a store in vouchers after scanning its code. The scanned text arrives in the
 * intent extra "content". initData shows a loading spinner and asks PaymentQRModel for the store's
 * head picture and name. Submit confirms the typed amount and sends it with the same code through
 * PayModel.requestPayBeeke. A successful payment posts an EventBus event, opens
 * PaymentResultActivity with the amount and store name, and closes this screen. initData relies on
 * paymentQRModel being built in initEvent and on code being set in initView, or it fails with a
 * null reference.
 */
package com.brinelia.mth.activity.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.pay.model.PayModel;
import com.brinelia.mth.activity.pay.model.PaymentQRModel;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.bean.ZZBPayBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 二维码支付
 */
public class PaymentActivity extends BaseV2Activity {

    /**
     * Sends the payment; only its onBundle and onError callbacks do anything here.
     */
    private PayModel payModel;
    /**
     * Looks up the store for the scanned code once, when the screen loads.
     */
    private PaymentQRModel paymentQRModel;

    @BindView(R.id.ac_payment_head)
    protected ImageView storeHead;
    @BindView(R.id.ac_payment_store_name)
    protected TextView txtStoreName;
    @BindView(R.id.ac_payment_edit)
    protected EditText paymentEdit;
    @BindView(R.id.ac_payment_clear)
    protected ImageView paymentClear;
    @BindView(R.id.ac_payment_btn_submit)
    protected Button acPaymentBtnSubmit;

    /**
     * Scanned content, used both for the store lookup and as the payee in the payment request.
     */
    private String code;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        txtTitle.setText("礼券支付");
        // getExtras() must not be null here, so callers must always pass the "content" extra.
        code = getIntent().getExtras().getString("content");
    }

    @Override
    protected void initEvent() {
        paymentQRModel = new PaymentQRModel(this, new PaymentQRModel.CallBack() {
            @Override
            public void getStoreInfo(BeekeOrderDetailBean.StoreInfo baseInfo) {
                LoadingProcessUtil.getInstance().closeProcess();
                if (baseInfo != null) {
                    GlideImageUtil.loadHeadImg(storeHead, baseInfo.getStore_head_pic(), 0xFF999999);
                    txtStoreName.setText(baseInfo.getStores_name());
                    // The tag keeps the name the server returned, which onBundle prefers over the
                    // label text.
                    txtStoreName.setTag(baseInfo.getStores_name());
                } else {
                    // A null store info is handled like a failed request, using what = 1 and empty
                    // strings.
                    onError(1, "", "");
                }
            }

            @Override
            public void onError(int what, String errorCode, String data) {
                // Disabling submit keeps the user from paying a store that could not be confirmed;
                // the dialog's button then leaves the screen.
                acPaymentBtnSubmit.setEnabled(false);
                AlertDialog dialog = new AlertDialog.Builder(PaymentActivity.this).setTitle("提示")
                        .setMessage("商户信息有误，请重新确认")
                        .setPositiveButton("确定", (dialog1, which) -> {
                            dialog1.dismiss();
                            IntentUtil.backPreviousActivity(PaymentActivity.this);
                        }).create();
                dialog.show();
            }
        });

        payModel = new PayModel(this, new PayModel.CallBack() {
            @Override
            public void onCreateOrderSuccess(int what, String order_no, boolean isVip, Bundle bundle) {

            }

            @Override
            public void getOrderSignSuccess(byte type, WXPayBean.DataBean wxPayBean, ZZBPayBean.DataBean zzbPayBean) {

            }

            @Override
            public void onBundle(int what, Bundle bundle) {
                // Called when the payment succeeds; the bundle passed in is ignored and replaced
                // below.
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("支付成功");
                bundle = new Bundle();
                //"RMB_price", "beeke_price", "recipient_party"
                bundle.putFloat("RMB_price", 0);
                // Event code 6000 goes to the default bus for any subscriber; its handling is
                // elsewhere.
                EventBus.getDefault().post(new EventBusBean(6000));
                // The amount is read again from the edit field when the result arrives, not taken
                // from the confirmed value.
                bundle.putInt("beeke_price", Integer.parseInt(paymentEdit.getText().toString()));
                if (txtStoreName.getTag() != null)
                    bundle.putString("recipient_party", txtStoreName.getTag().toString());
                else bundle.putString("recipient_party", txtStoreName.getText().toString());
                IntentUtil.gotoActivity(PaymentActivity.this, PaymentResultActivity.class, bundle);
                // Finishing removes the payment form, so back from the result screen does not
                // reopen it.
                finish();
            }

            @Override
            public void onError(int what, String errorCode, String data) {
                // The server's message is shown as is, and the form stays open so the user can
                // retry.
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort(data);
            }
        });
    }

    @Override
    protected void initData() {
        LoadingProcessUtil.getInstance().showProcess(this);
        paymentQRModel.requestStoreInfo(code);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @OnClick({R.id.ac_payment_btn_submit, R.id.ac_payment_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ac_payment_btn_submit:
                // An empty amount is ignored without any message.
                if (TextUtils.isEmpty(paymentEdit.getText().toString())) return;
                // For example, "50" becomes 50, is shown in the confirmation text and is sent as
                // "50".
                int txtBeeke = Integer.parseInt(paymentEdit.getText().toString());
                new ConfirmDialog(this, "确认向商户“" + txtStoreName.getText().toString()
                        + "”支付" + txtBeeke + "礼券？",
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle bundle) {
                                // btnLeft is the confirming choice; the spinner stays up until a
                                // PayModel callback closes it.
                                LoadingProcessUtil.getInstance().showProcess(PaymentActivity.this);
                                payModel.requestPayBeeke(String.valueOf(txtBeeke), code);
                            }

                            @Override
                            public void btnRight(Bundle bundle) {
                            }
                        }).show();
                break;
            case R.id.ac_payment_clear:
                paymentEdit.setText("");
                break;
        }
    }

}
