/*
 * Lets the user tick any of eight refund reasons and send them with the order as a refund request.
 * Each selector image toggles through setSelect, which records that reason's label text in hashMap
 * under the keys "1" to "8". The submit branch gathers the non-empty entries in key order into a
 * JSON array string and passes it, with the order number and id, to the presenter. initEvent
 * creates the map and the presenter, so it must run before any tap. initData reads the order
 * values from the launching intent.
 */
package com.brinelia.mth.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.order.presenter.OrderDetailV2Presenter;
import com.brinelia.mth.activity.order.view.IOrderDetailV2View;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class OrderRefundActivity extends BaseV2Activity implements IOrderDetailV2View {

    @BindView(R.id.activity_refund_btn_submit)
    protected TextView btnSubmit;
    @BindView(R.id.activity_refund_return_txt1)
    protected TextView txt1;
    @BindView(R.id.activity_refund_return_txt2)
    protected TextView txt2;
    @BindView(R.id.activity_refund_return_txt3)
    protected TextView txt3;
    @BindView(R.id.activity_refund_return_txt4)
    protected TextView txt4;
    @BindView(R.id.activity_refund_return_txt5)
    protected TextView txt5;
    @BindView(R.id.activity_refund_return_txt6)
    protected TextView txt6;
    @BindView(R.id.activity_refund_return_txt7)
    protected TextView txt7;
    @BindView(R.id.activity_refund_return_txt8)
    protected TextView txt8;
    @BindView(R.id.activity_refund_price)
    protected TextView txtPrice;

    /**
     * Keys run from "1" to "8". A value of "" marks a reason that was ticked and then cleared, and
     * submit skips it just like an absent key.
     */
    private HashMap<String, String> hashMap;
    private OrderDetailV2Presenter orderDetailV2Presenter;
    private String orderId;
    private String orderNO;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        txtTitle.setText("申请退款");
    }

    @Override
    protected void initEvent() {
        hashMap = new HashMap<>();
        orderDetailV2Presenter = new OrderDetailV2Presenter(this, this);
        // The submit button is not in the @OnClick list below; its clicks go to
        // clickListenerMonitor instead.
        btnSubmit.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both values are sent unchanged with the refund request; getString yields null when a key
        // is absent.
        orderId = bundle.getString("order_id");
        orderNO = bundle.getString("order_no");

        // Both amounts fall back to 0 when the intent does not carry them.
        txtPrice.setText(StringUtil.setHumpPrice(bundle.getFloat("order_amount_rmb", 0), R.dimen.space_size_15,
                bundle.getInt("order_amount_beeke", 0), R.dimen.space_size_10));
    }

    @OnClick({R.id.activity_refund_return_sel1, R.id.activity_refund_return_sel2, R.id.activity_refund_return_sel3,
            R.id.activity_refund_return_sel4, R.id.activity_refund_return_sel5, R.id.activity_refund_return_sel6,
            R.id.activity_refund_return_sel7, R.id.activity_refund_return_sel8})
    @Override
    public void onClickEvent(View v) {
        // Each selector passes its own label TextView and a fixed index from 1 to 8. That index
        // becomes both the view's tag and the map key.
        switch (v.getId()) {
            case R.id.activity_refund_return_sel1:
                setSelect(v, txt1, (byte) 1);
                break;
            case R.id.activity_refund_return_sel2:
                setSelect(v, txt2, (byte) 2);
                break;
            case R.id.activity_refund_return_sel3:
                setSelect(v, txt3, (byte) 3);
                break;
            case R.id.activity_refund_return_sel4:
                setSelect(v, txt4, (byte) 4);
                break;
            case R.id.activity_refund_return_sel5:
                setSelect(v, txt5, (byte) 5);
                break;
            case R.id.activity_refund_return_sel6:
                setSelect(v, txt6, (byte) 6);
                break;
            case R.id.activity_refund_return_sel7:
                setSelect(v, txt7, (byte) 7);
                break;
            case R.id.activity_refund_return_sel8:
                setSelect(v, txt8, (byte) 8);
                break;
            case R.id.activity_refund_btn_submit:
                // collect the selected refund reasons in order
                JSONArray refund_type_id = new JSONArray();
                // Iterating keys 1 to 8, rather than the map, fixes the array order. If reason 3
                // is ticked first and then reason 1, reason 1's text still comes first.
                for (byte i = 1; i < 9; i++) {
                    if (hashMap.containsKey(String.valueOf(i)) && !TextUtils.isEmpty(hashMap.get(String.valueOf(i)))) {
                        refund_type_id.put(hashMap.get(String.valueOf(i)));
                    }
                }

                // An empty JSONArray serialises as [], so this catches the case where nothing was
                // ticked or every tick was undone.
                if (TextUtils.equals(refund_type_id.toString(), "[]")) {
                    ToastUtil.showToastShort("请选择退款原因");
                    return;
                }

                LoadingProcessUtil.getInstance().showProcess(this);
                orderDetailV2Presenter.requestSubmitRefund(orderNO, orderId, refund_type_id.toString());
                break;
        }
    }

    private void setSelect(View v, TextView txt, byte index) {
        // The tag holds each selector's state: null (never tapped) or -1 (unticked) means tick it,
        // and any other value means untick it. Both setTag calls box a byte into a Byte, so the
        // cast back succeeds.
        if (v.getTag() == null || ((Byte) v.getTag()).byteValue() == -1) {
            v.setTag(index);
            ((ImageView) v).setImageResource(R.drawable.ico_checked_rect);
            ((ImageView) v).setColorFilter(getResources().getColor(R.color.colorAppTheme));
            // Stores the label text as it reads at tap time, so the submitted reason is whatever
            // the TextView shows then.
            hashMap.put(String.valueOf(index), txt.getText().toString());
        }else if (v.getTag() != null && ((Byte) v.getTag()).byteValue() > -1) {
            v.setTag((byte)-1);
            ((ImageView) v).setImageResource(R.drawable.shape_1_d7d7d7);
            ((ImageView) v).setColorFilter(0xFF999999);
            // Writes "" instead of removing the key; submit treats the two the same way.
            hashMap.put(String.valueOf(index), "");

        }

    }


    /**
     * Both IOrderDetailV2View callbacks have empty bodies here, so results delivered to them
     * change nothing on this screen.
     */
    @Override
    public void time(String endTime) {

    }

    @Override
    public void onOrderDetail(OrderDetailV2Bean orderDetailV2Bean) {

    }
}
