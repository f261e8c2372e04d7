/*
 * Shows the outcome of a voucher payment from three extras: "RMB_price", "beeke_price" and
 * "recipient_party". StringUtil.setHumpPrice formats the two prices into one text, and price2
 * mirrors it. A "完成" button in the title bar is the way back, since the back arrow is hidden.
 */
package com.brinelia.mth.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.StringUtil;

public class PaymentResultActivity extends BaseV2Activity {

    @BindView(R.id.ac_payment_result_price1)
    protected TextView price1;
    @BindView(R.id.ac_payment_result_store)
    protected TextView storeName;//商户名称
    @BindView(R.id.ac_payment_result_price2)
    protected TextView price2;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void initView() {
        txtBtnRight.setText("完成");
        txtBtnRight.setVisibility(View.VISIBLE);
        txtBtnRight.setTextColor(getResources().getColor(R.color.colorAppTheme));
        // onClickEvent below handles this button's id, actionbar_title_btn_right.
        txtBtnRight.setOnClickListener(clickListenerMonitor);

        // With the back arrow hidden, "完成" is the visible way out.
        imgBtnBack.setVisibility(View.GONE);
        viewTitleBarItem.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // If no extras are passed, the three views keep the text from the layout.
        if (bundle != null) {
            //"RMB_price", "beeke_price", "recipient_party"
            price1.setText(StringUtil.setHumpPrice(bundle.getFloat("RMB_price"), R.dimen.space_size_20,
                    bundle.getInt("beeke_price"), R.dimen.space_size_16));
            // price2 copies only price1's plain string.
            price2.setText(price1.getText().toString());
            storeName.setText(bundle.getString("recipient_party"));
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                IntentUtil.backPreviousActivity(this);
                break;
        }
    }

}
