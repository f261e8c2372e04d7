/*
 * Shows the refund details of one order, using only values passed in the launching intent's
 * extras. initData fills in the state, transaction number, refund-account label and amount, then
 * walks a JSON array of refund records and reveals up to four timeline steps through set1 to set4.
 * Each helper colours its step as current or earlier and shows the connector lines next to it. The
 * helpers read the amount text that initData has already set. The copy button puts the transaction
 * number on the clipboard, and the appeal button, shown only for a rejected refund, calls
 * IntentUtil.call.
 */
package com.brinelia.mth.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRefundDetailActivity extends BaseV2Activity {

    @BindView(R.id.ac_order_refund_detail_txt1)
    protected TextView txt1;
    @BindView(R.id.ac_order_refund_detail_txt1_sub)
    protected TextView txt1Sub;
    @BindView(R.id.ac_order_refund_detail_img_sign1)
    protected ImageView imgSign1;
    @BindView(R.id.ac_order_refund_detail_txt_time)
    protected TextView txt1Time;

    @BindView(R.id.ac_order_refund_detail_txt2)
    protected TextView txt2;
    @BindView(R.id.ac_order_refund_detail_txt2_sub)
    protected TextView txt2Sub;
    @BindView(R.id.ac_order_refund_detail_img_sign2)
    protected ImageView imgSign2;
    @BindView(R.id.ac_order_refund_detail_txt2_time)
    protected TextView txt2Time;

    @BindView(R.id.ac_order_refund_detail_txt3)
    protected TextView txt3;
    @BindView(R.id.ac_order_refund_detail_txt3_sub)
    protected TextView txt3Sub;
    @BindView(R.id.ac_order_refund_detail_img_sign3)
    protected ImageView imgSign3;
    @BindView(R.id.ac_order_refund_detail_txt3_time)
    protected TextView txt3Time;

    @BindView(R.id.ac_order_refund_detail_txt4)
    protected TextView txt4;
    @BindView(R.id.ac_order_refund_detail_txt4_sub)
    protected TextView txt4Sub;
    @BindView(R.id.ac_order_refund_detail_img_sign4)
    protected ImageView imgSign4;
    @BindView(R.id.ac_order_refund_detail_txt4_time)
    protected TextView txt4Time;

    @BindView(R.id.ac_order_refund_detail_img_vsign1)
    protected View viewVsign1;
    @BindView(R.id.ac_order_refund_detail_img_vsign2)
    protected View viewVsign2;
    @BindView(R.id.ac_order_refund_detail_img_vsign3)
    protected View viewVsign3;

    @BindView(R.id.ac_order_refund_detail_btn_copy)
    protected TextView txtBtnCopy;
    @BindView(R.id.ac_order_refund_detail_btn_appeal)
    protected TextView btnAppeal;
    @BindView(R.id.ac_order_refund_detail_state)
    protected TextView txtState;
    @BindView(R.id.ac_order_refund_detail_return_style)
    protected TextView txtReturnStyle;
    @BindView(R.id.ac_order_refund_detail_return_amount)
    protected TextView txtReturnAmount;
    @BindView(R.id.ac_order_refund_detail_serial_num)
    protected TextView txtSerialNum;
    @BindView(R.id.ac_order_refund_detail_to_time)
    protected TextView txtToTime;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_order_refund_detail;
    }


    @Override
    protected void initView() {
        txtTitle.setText("退款详情");
        // Both buttons get the same grey outline through one helper call, so they match in style.
        GradientDrawableUtils.setBackgroundStrokeColor(txtBtnCopy, 0xff999999, 50);
        GradientDrawableUtils.setBackgroundStrokeColor(btnAppeal, 0xff999999, 50);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void initData() {
        // All values come from extras under fixed keys. The caller must supply order_state_name,
        // transaction_no, payment_way, order_amount_rmb, order_amount_beeke and
        // refundProcessRecord, and also remark when a refund was rejected.
        Bundle b = getIntent().getExtras();
        txtState.setText(b.getString("order_state_name"));
        txtSerialNum.setText(b.getString("transaction_no"));
        String paymentWay = b.getString("payment_way");
        // The label joins one account name for each keyword found in payment_way, with "+" between
        // names. For example, a payment_way holding the first and third keywords gives
        // "支付宝账户+红包账户", and one with no keyword gives an empty label.
        String returnStyleName = "";
        if (paymentWay.contains("支付宝")) {
            returnStyleName += "支付宝账户";
        }
        if (paymentWay.contains("微信")) {
            if (!TextUtils.isEmpty(returnStyleName)) {
                returnStyleName += "+";
            }
            returnStyleName += "微信账户";
        }
        if (paymentWay.contains("红包")) {
            if (!TextUtils.isEmpty(returnStyleName)) {
                returnStyleName += "+";
            }
            returnStyleName += "红包账户";
        }
        if (paymentWay.contains("礼券")) {
            if (!TextUtils.isEmpty(returnStyleName)) {
                returnStyleName += "+";
            }
            returnStyleName += "礼券账户";
        }
        txtReturnStyle.setText(returnStyleName);
        // set1 and set4 later copy this text into their sentences, so it must be set before the
        // records are processed.
        txtReturnAmount.setText(StringUtil.setHumpPrice(b.getFloat("order_amount_rmb"), R.dimen.space_size_15, b.getInt("order_amount_beeke"), R.dimen.space_size_10));
        try {
            // Records are applied in array order, and each later record redraws the steps. For
            // records [WAIT_SELLER_CONFIRM at t0, PROCESSING at t1], step 1 first becomes current
            // with time t0. The second record recolours it as earlier but keeps t0, because an
            // empty time does not overwrite it. It then shows step 2 as passed and step 3 as
            // current at t1.
            JSONArray refundProcessRecord = new JSONArray(b.getString("refundProcessRecord"));
            for (int i = 0; i < refundProcessRecord.length(); i++) {
                JSONObject obj = refundProcessRecord.optJSONObject(i);
                // The appeal button is hidden again for every record, so it stays visible only
                // when the last record that reaches case 3 has no later record after it.
                btnAppeal.setVisibility(View.GONE);
                // A status not listed below, or a missing one (optString gives ""), leaves the
                // code at -1. Such a record hits the default branch and changes nothing except
                // hiding the appeal button.
                int stateCode = -1;
                switch (obj.optString("status")) {
                    case "REFUND_SUCC":
                        stateCode = 2;
                        break;
                    case "SELLER_REJECT_BUYER_REFUND":
                        stateCode = 3;
                        break;
                    case "REFUND_PROCESSING":
                        stateCode = 1;
                        break;
                    case "REFUND_WAIT_SELLER_CONFIRM":
                        stateCode = 0;
                        break;
                }
                // Code 0 shows only step 1 as current. Code 1 shows step 2 as passed and step 3 as
                // current. Code 2 adds step 4 as current. Code 3 shows step 2 as rejected, with
                // the record time and the remark extra.
                switch (stateCode) {
                    case 0:
                        // 第一步：买家申请退款
                        set1(true, obj.optString("record_time"));

                        break;
                    case 1:
                        // 第三步->正在处理您的退款
                        set1(false, "");
                        set2(true, "", "");
                        set3(true, obj.optString("record_time"));

                        break;
                    case 2:
                        // 第四步->退款成功
                        set1(false, "");
                        set2(true, "", "");
                        set3(false, "");
                        set4(true, obj.optString("record_time"));

                        break;
                    case 3:
                        set1(false, "");
                        set2(false, obj.optString("record_time"), getIntent().getExtras().getString("remark"));
                        btnAppeal.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;

                }
            }
        } catch (JSONException e) {
            // If refundProcessRecord fails to parse, no step is revealed here and the timeline
            // stays as the layout defines it.
            e.printStackTrace();
        }
    }

    /**
     * 设置第一步：买家申请退款
     */
    private void set1(boolean isCurrentState, String data) {

        // The current step and the earlier steps get different text colours, and the same flag
        // picks the matching red or blue connector drawable below.
        txt1.setTextColor(isCurrentState ? 0xfff12e5c : 0xff2195ef);
        txt1Sub.setText(txtReturnAmount.getText().toString() + " 的退款申请已经提交给卖家审核");
        // An empty time leaves the existing time text in place; otherwise the string is parsed as
        // a long before it is formatted.
        if (!TextUtils.isEmpty(data)) {
            txt1Time.setText(TimeUtil.getDateToString(Long.parseLong(data)));
        }

        viewVsign1.setBackgroundResource(isCurrentState ? R.drawable.shape_view_red_flow : R.drawable.shape_view_blue_flow);
        imgSign1.setVisibility(View.VISIBLE);
        txt1.setVisibility(View.VISIBLE);
        txt1Sub.setVisibility(View.VISIBLE);
        txt1Time.setVisibility(View.VISIBLE);
    }

    /**
     * 设置第二步：商户审核
     */
    private void set2(boolean isPass, String data, String remark) {

        // A passed review gets the colour and red drawable that the other steps use for the
        // current step; a rejection gets the other pair.
        txt2.setTextColor(isPass ? 0xfff12e5c : 0xff2195ef);
        if (isPass) {
            txt2.setText("商户审核通过");
            txt2Sub.setText("审核通过");
        } else {
            txt2.setText("商户拒绝退款");
            txt2Sub.setText(remark);
        }
        // Callers marking the review as passed pass an empty time, so only a rejection shows a
        // review time.
        if (!TextUtils.isEmpty(data)) {
            txt2Time.setText(TimeUtil.getDateToString(Long.parseLong(data)));
        }

        viewVsign2.setBackgroundResource(isPass ? R.drawable.shape_view_red_flow : R.drawable.shape_view_blue_flow);
        imgSign2.setVisibility(View.VISIBLE);
        txt2.setVisibility(View.VISIBLE);
        txt2Sub.setVisibility(View.VISIBLE);
        txt2Time.setVisibility(View.VISIBLE);
        // Besides its own connector, this also shows the connector from step 1, so the line
        // between the first two steps appears only once step 2 is shown.
        viewVsign2.setVisibility(View.VISIBLE);
        viewVsign1.setVisibility(View.VISIBLE);
    }

    /**
     * 设置第三步：正在处理您的退款
     */
    private void set3(boolean isCurrentState, String data) {

        txt3.setTextColor(isCurrentState ? 0xfff12e5c : 0xff2195ef);
        txt3.setText("正在处理您的退款");
        // Title and sub-text are fixed; only the time depends on the record.
        txt3Sub.setText("预计1天内处理您的退款");
        if (!TextUtils.isEmpty(data)) {
            txt3Time.setText(TimeUtil.getDateToString(Long.parseLong(data)));
        }

        viewVsign3.setBackgroundResource(isCurrentState ? R.drawable.shape_view_red_flow : R.drawable.shape_view_blue_flow);
        imgSign3.setVisibility(View.VISIBLE);
        txt3.setVisibility(View.VISIBLE);
        txt3Sub.setVisibility(View.VISIBLE);
        txt3Time.setVisibility(View.VISIBLE);
        viewVsign3.setVisibility(View.VISIBLE);
        // Shows the connector above step 3 so the line from step 2 continues; set2 shows the same
        // view, and setting it again has no further effect.
        viewVsign2.setVisibility(View.VISIBLE);
    }

    /**
     * 设置第四步：退款成功
     */
    private void set4(boolean isCurrentState, String data) {

        txt4.setTextColor(isCurrentState ? 0xfff12e5c : 0xff2195ef);
        txt4.setText("退款成功");
        // Repeats the formatted amount that initData put in txtReturnAmount.
        txt4Sub.setText("已经将 " + txtReturnAmount.getText().toString() + " 原路退回至您的账户，请查收。");
        if (!TextUtils.isEmpty(data)) {
            txt4Time.setText(TimeUtil.getDateToString(Long.parseLong(data)));
        }

        imgSign4.setBackgroundResource(isCurrentState ? R.drawable.shape_view_red_flow : R.drawable.shape_view_blue_flow);
        imgSign4.setVisibility(View.VISIBLE);
        txt4.setVisibility(View.VISIBLE);
        txt4Sub.setVisibility(View.VISIBLE);
        txt4Time.setVisibility(View.VISIBLE);
        // Step 4 has no connector of its own; it only reveals the one above it from step 3.
        viewVsign3.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.ac_order_refund_detail_btn_appeal, R.id.ac_order_refund_detail_btn_copy})
    protected void onClickEvent(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.ac_order_refund_detail_btn_copy:
                copyToClipboard(txtSerialNum.getText().toString());
                break;
            case R.id.ac_order_refund_detail_btn_appeal:
                // IntentUtil.call receives this activity as context along with the fixed string.
                IntentUtil.call(this,"0000-00000000");
                break;
        }
    }

    private void copyToClipboard(String text) {
        // An empty transaction number copies nothing and shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the copy is skipped without a toast; the first
        // argument of newPlainText is only the clip's label.
        if (clip != null) {
            clip.setPrimaryClip(ClipData.newPlainText("退款流水号", text));
            ToastUtil.showToastShort("已复制到剪贴板");
        }
    }
}
