/*
 * Hosts three order-list pages in a view pager with sliding tabs, one page per order category. The
 * fragment_type argument chooses the page shown first. Each page gets its own tab titles and
 * status filters, and keeps all three pages alive once built.
 */
package com.brinelia.mth.activity.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.adapter.ViewPagerAdapter;
import com.v2.resouselib.view.CustomScrollViewPager;

import java.util.ArrayList;

public class OrderTabFragment extends BaseFragment {

  /**
   * Page order is fixed: index 0 is category 2, index 1 is category 1, index 2 is category 0.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  private String[] mTitles;
  private int curPage = 0;
  @BindView(R.id.activity_mall_statusbar) protected View activityMallStatusbar;
  @BindView(R.id.order_slidingtab_vp) protected CustomScrollViewPager vp;
  @BindView(R.id.order_slidingtab_stl) protected SlidingTabLayout tabLayout_1;
  /**
   * Set in onAttach and returned by getFragmentActivity; it is null before attach.
   */
  private BkMyOrderActivity mActivity;

  public static OrderTabFragment newInstance(int fragmentType) {

    OrderTabFragment fragment = new OrderTabFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("fragment_type", fragmentType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int setView() {
    return R.layout.fragment_order;
  }

  @Override
  protected void findViews(View view) {
  }


  @Override
  protected void initEvent() {
  }

  @Override
  protected void init() {
    // The argument is used as a page index, not a category. newInstance(0) opens page 0, which
    // lists category 2.
    curPage = getArguments().getInt("fragment_type", 0);
    mFragments = new ArrayList<>();
    // Titles must follow the same order as the pages added below.
    mTitles = new String[] {
      getResources().getString(R.string.classify_redpaper),
      getResources().getString(R.string.classify_streets),
      getResources().getString(R.string.classify_mall)
    };
    vp.setScrollable(false);
    // The empty first status pairs with the first title, so that tab passes an empty filter.
    mFragments.add(OrderListFragment.newInstance(2, new String[] { "全部", "待付款", "待收货", "已完成" }, new String[] { "", "wait_buyer_pay", "wait_seller_send_goods",
      "trade_finished" }));
    // Category 1 uses upper-case statuses. Its refund tab passes four comma-joined statuses as one
    // filter string.
    mFragments.add(OrderListFragment.newInstance(1, new String[] { "全部", "待付款", "待使用", "退款/售后", "已完成" },
      new String[] { "", "WAIT_BUYER_PAY", "WAIT_BUYER_USE", "REFUND_WAIT_SELLER_CONFIRM,REFUND_PROCESSING,REFUND_SUCC,SELLER_REJECT_BUYER_REFUND",
        "TRADE_FINISHED" }));
    mFragments.add(OrderListFragment.newInstance(0, new String[] { "全部", "待付款", "待收货", "已完成" }, new String[] { "", "wait_buyer_pay", "wait_seller_send_goods",
      "trade_finished" }));
    // Uses the child fragment manager, so child pages belong to this fragment rather than to
    // the activity.
    vp.setAdapter(new ViewPagerAdapter<>(getChildFragmentManager(), mFragments, mTitles));
    // Bound after the adapter is set, so the tabs can read the page titles.
    this.tabLayout_1.setViewPager(vp);
    vp.setCurrentItem(this.curPage);
    // With three pages, a limit of 2 keeps every page alive whichever is shown.
    vp.setOffscreenPageLimit(2);
  }

  @Override protected void loadData() {
  }

  @Override protected FragmentActivity getFragmentActivity() { return mActivity; }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a BkMyOrderActivity.
    mActivity = (BkMyOrderActivity) context;

  }
}
