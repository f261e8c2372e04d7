/*
 * Shows the buyer's orders as status tabs. initData asks the presenter for per-status counts, and
 * showTitleNum then builds one fragment per status in a ViewPager whose tab titles carry those
 * counts. The activity also listens on EventBus: event 10002 refetches the counts, and event 10003
 * cancels the order named in the event's bundle. isRefresh lets only one such cancel through until
 * the presenter answers with showCancel or cancelError. Registration with EventBus happens in
 * initView and ends in onDestroy.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.activity.tribe.presenter.BuyerOrderPresenter;
import com.brinelia.mth.activity.tribe.view.BuyerOrderView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.bean.EventBusBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BkBuyerOrderActivity extends BaseV2Activity implements BuyerOrderView {
    @BindView(R.id.bk_buyer_order_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_buyer_order_vp)
    protected ViewPager vp;

    private String[] mTitles;
    /**
     * Lines up by index with mTitles: page i is built with mStatus[i], so both arrays must keep
     * the same order and length.
     */
    private String[] mStatus;

    private ArrayList<BkBuyerOrderFragment> mArrFragments;
    private BuyerOrderPresenter orderPresenter;
    /**
     * Starts true so the first 10003 event is handled; it is cleared while a cancel is pending and
     * set again by the presenter's reply.
     */
    private boolean isRefresh = true;
    @Override

    protected int getContentFragmentView() {

        return R.layout.activity_bk_buyer_order;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我买到的");
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // The empty string goes with the first tab, the unfiltered one; the other four values go
        // with the next four titles in order.
        mStatus = new String[]{"", "wait_buyer_pay", "wait_seller_send_goods", "wait_buyer_confirm_goods", "complete"};

    }

    @Override
    protected void initData() {
        orderPresenter = new BuyerOrderPresenter(this, this);
        orderPresenter.requestTitleNum();

    }

    @Override
    protected void onClickEvent(View view) {

    }

    @Override
    public void showTitleNum(BuyerOrderBean.TitleNum titleNum) {

        // Counts above 99 are capped: 150 gives "(99+)", 7 gives "(7)" and 0 gives "(0)".
        String a = titleNum.getAll() > 99 ? "(99+)" : ("(" + titleNum.getAll() + ")");
        String b = titleNum.getWait_pay() > 99 ? "(99+)" : ("(" + titleNum.getWait_pay() + ")");
        String c = titleNum.getWait_send() > 99 ? "(99+)" : ("(" + titleNum.getWait_send() + ")");
        String d = titleNum.getWait_confirm() > 99 ? "(99+)" : ("(" + titleNum.getWait_confirm() + ")");
        String e = titleNum.getComplete() > 99 ? "(99+)" : ("(" + titleNum.getComplete() + ")");

        mTitles = new String[]{"全部" + a, "待付款" + b, "待发货" + c, "待收货" + d, "已完成" + e};

        // Each call builds new fragments and a new adapter, so every refetch of counts replaces
        // all pages.
        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            BkBuyerOrderFragment fragment = BkBuyerOrderFragment.newInstance(mStatus[i]);
            mArrFragments.add(fragment);
        }
        vp.setAdapter(new ViewPagerAdapter<BkBuyerOrderFragment>(getSupportFragmentManager(), mArrFragments, mTitles));

        // Keeps one page on each side of the current page alive in the pager.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showCancel() {
        // Re-arms the 10003 handler and refetches counts, which rebuilds the tabs with new
        // numbers.
        isRefresh = true;
        if (orderPresenter != null) {
            orderPresenter.requestTitleNum();
        }
    }

    @Override
    public void cancelError(String mg) {
        // A failed cancel also re-arms the handler and refreshes counts, the same way a successful
        // one does.
        isRefresh = true;
        if (orderPresenter != null) {
            orderPresenter.requestTitleNum();
        }
    }

    @Override
    public void showSubmit() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(EventBusBean event) {
        if (event.getWhat() == 10002) {
            if (orderPresenter != null) {
                orderPresenter.requestTitleNum();
            }
        } else if (event.getWhat() == 10003) {
            // Later 10003 events are dropped until showCancel or cancelError sets the flag again.
            if (isRefresh) {
                isRefresh = false;
                Bundle bundle = event.getBundle();
                if (bundle == null) return;
                // The third argument, the cancel reason, is passed as an empty string here.
                orderPresenter.requestCancelOrder(bundle.getString("order_id"), bundle.getString("order_no"), "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
