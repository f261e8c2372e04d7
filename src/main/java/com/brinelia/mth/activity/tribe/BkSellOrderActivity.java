/*
 * Hosts the seller's order lists as four tabs: all, awaiting shipment, awaiting receipt and
 * complete. Each tab title carries a count. initData asks SellOrderPresenter for the counts, and
 * showTitleNum builds one BkSellOrderFragment per status and wires the pager and tab strip.
 * BkSellOrderFragment posts EventBus event 10002 after a successful shipment; the activity listens
 * for it and requests the counts again, which rebuilds the tabs.
 */
package com.brinelia.mth.activity.tribe;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.activity.tribe.presenter.SellOrderPresenter;
import com.brinelia.mth.activity.tribe.view.SellOrderView;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.brinelia.mth.bean.EventBusBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我送出的
 */
public class BkSellOrderActivity extends BaseV2Activity implements SellOrderView {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_sell_order;
    }

    @BindView(R.id.bk_sell_order_stl)
    protected SlidingTabLayout tabLayout_1;
    @BindView(R.id.bk_sell_order_vp)
    protected ViewPager vp;

    private String[] mTitles;
    private String[] mStatus;
    private ArrayList<BkSellOrderFragment> mArrFragments;
    private SellOrderPresenter orderPresenter;

    @Override
    protected void initView() {
        txtTitle.setText("我送出的");
        // The isRegistered check keeps the activity from registering twice; onDestroy unregisters
        // behind the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvent() {
        //TITLE数据
        mStatus = new String[]{"", "wait_seller_send_goods", "wait_buyer_confirm_goods", "complete"};
        // mStatus and mTitles are parallel arrays: index i pairs a title with the status given to
        // the i-th fragment, and the empty status is the all tab. showTitleNum reads mStatus, so
        // it must be set before the counts arrive.
        mTitles = new String[]{"全部", "待发货","待收货", "已完成"};
    }

    @Override
    protected void initData() {
        orderPresenter = new SellOrderPresenter(this, this);
        orderPresenter.requestTitleNum();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void showTitleNum(SellOrderBean.TitleNum titleNum) {
        // Counts above 99 are capped: 120 gives "(99+)", 5 gives "(5)".
        String all = titleNum.getAll() > 99 ? "(99+)" : "(" + titleNum.getAll() + ")";
        String waitSend = titleNum.getWait_send() > 99 ? "(99+)" : "(" + titleNum.getWait_send() + ")";
        String waitConfirm = titleNum.getWait_confirm() > 99 ? "(99+)" : "(" + titleNum.getWait_confirm() + ")";
        String complete = titleNum.getComplete() > 99 ? "(99+)" : "(" + titleNum.getComplete() + ")";
        mTitles = new String[]{"全部" + all, "待发货" + waitSend, "待收货" + waitConfirm, "已完成" + complete};
        // Each call builds new fragments and a new pager adapter, so refreshed counts replace all
        // four pages. The loop runs over mTitles, so mStatus must be at least as long.
        mArrFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mArrFragments.add(BkSellOrderFragment.newInstance(mStatus[i]));
        }
        vp.setAdapter(new ViewPagerAdapter<BkSellOrderFragment>(getSupportFragmentManager(), mArrFragments, mTitles));
        // Keeps one page on each side of the visible one alive.
        vp.setOffscreenPageLimit(1);
        tabLayout_1.setViewPager(vp);
    }

    /**
     * Of the SellOrderView callbacks, only showTitleNum is used here; the list, shipment and
     * logistics callbacks are handled in BkSellOrderFragment.
     */
    @Override
    public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> list) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void SendSuccess() {

    }

    @Override
    public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean bean) {
    }

    /**
     * Only event 10002 is handled. The null check covers an event that arrives before initData has
     * created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(EventBusBean bean) {
        if (bean.getWhat() == 10002) {
            if (null != orderPresenter) {
                orderPresenter.requestTitleNum();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
