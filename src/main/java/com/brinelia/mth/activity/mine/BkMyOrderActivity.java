/*
 * Titles the screen and adds the order tabs fragment to its container once, opening the page given
 * by the intent extra.
 */
package com.brinelia.mth.activity.mine;

import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.fragment.OrderTabFragment;

/**
 * 我的订单：承载 OrderTabFragment，CHECK_PAGE 为打开时的页（0 红包，1 街铺，2 商城）。
 */
public class BkMyOrderActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_my_order;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我的订单");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // After a restore the fragment manager already holds the page.
        if (getSupportFragmentManager().findFragmentById(R.id.bk_my_order_content) == null) {
            // A missing extra gives 0, so callers without CHECK_PAGE open page 0.
            int checkPage = getIntent().getIntExtra("CHECK_PAGE", 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bk_my_order_content, OrderTabFragment.newInstance(checkPage))
                    .commit();
        }
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
