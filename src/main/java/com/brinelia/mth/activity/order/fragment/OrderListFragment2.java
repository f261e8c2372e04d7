/*
 * Shows one category of orders as a row of status tabs above a pull-to-refresh list, and lets the
 * user cancel unpaid orders. The arguments carry parallel title and status arrays. findViews
 * builds one tab per pair, and the selected tab's index picks the status string sent to the
 * presenter on every load, refresh or update event. The presenter owns the order list, the adapter
 * draws it, and showData copies it back in and toggles the empty placeholder. Cancelling goes
 * through a confirm dialog, whose bundle reaches the presenter; onOrderEvent shows a toast and
 * reloads on success.
 */
package com.brinelia.mth.activity.order.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.order.adapter.OrderListV2Adapter;
import com.brinelia.mth.activity.order.bean.IOrderListBean;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.order.presenter.OrderListPresenter;
import com.brinelia.mth.activity.order.view.IOrderListView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包、街支、商城订单列表
 */
public class OrderListFragment2 extends BaseFragment implements IOrderListView {

    /**
     * Category code, 0 to 2. It picks the adapter in initEvent and the cancel service in
     * eventButtonEnd.
     */
    private int fragmentType = 0;

    @BindView(R.id.fm_beikeshangcheng_bar) protected LinearLayout llayoutOrderBar;
    @BindView(R.id.fm_beikeshangcheng_srl) protected PtrFrameALayout srl;
    @BindView(R.id.fm_beikeshangcheng_xrv) protected RecyclerView xrv;
    @BindView(R.id.fm_beikeshangcheng_nodata) protected View noData;
    @BindView(R.id.item_notify_img) protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt) protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private OrderListV2Adapter orderListAdapter;
    private OrderListPresenter<IOrderListBean> orderListPresenter;

    /**
     * One label per status tab, indexed the same way as arrListTitleName and status.
     */
    private TextView[] txtToolBar;
    /**
     * Index of the selected tab. Every request reads status[niFrameStatus], so it must stay below
     * the number of tabs built.
     */
    private int niFrameStatus;

    private String[] arrListTitleName;
    private String[] status;

    /**
     * title[i] labels the tab whose filter is status[i]. Extra entries in the longer array are
     * ignored when the tabs are built.
     */
    public static OrderListFragment2 newInstance(int fragmentType, String[] title, String[] status) {
        OrderListFragment2 fragment = new OrderListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", fragmentType);
        bundle.putStringArray("title", title);
        bundle.putStringArray("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public int setView() {
        return R.layout.fm_order_list;
    }

    @Override
    protected void findViews(View view) {
        ButterKnife.bind(this, view);
        // Registers on each view creation; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        Bundle b = getArguments();
        if (b != null && b.containsKey("title") && b.containsKey("status")) {
            fragmentType = b.getInt("fragment_type");
            arrListTitleName = b.getStringArray("title");
            status = b.getStringArray("status");

            // Sized to the shorter array, matching the loop bound. With 4 titles and 5 statuses, 4
            // tabs are built and the fifth status is never used.
            txtToolBar = new TextView[Math.min(arrListTitleName.length, status.length)];
            for (int i = 0; i < arrListTitleName.length && i < status.length; i++) {
                View v = View.inflate(getContext(), R.layout.view_order_type, null);
                // MATCH_PARENT in both directions with weight 1, so the tabs split the bar's width
                // equally.
                v.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1));
                txtToolBar[i] = (TextView) v.findViewById(R.id.view_order_type_txt);
                txtToolBar[i].setText(arrListTitleName[i]);
                txtToolBar[i].setSelected(i == 0);

                // The first tab starts selected, so the initial load uses status[0].
                if(i == 0) niFrameStatus = i;
                // The tag stores the tab index, which the click listener reads back instead of
                // capturing i.
                v.setTag(i);
                llayoutOrderBar.addView(v);
                v.setOnClickListener(clickedView -> {
                    int cur = (int) clickedView.getTag();
                    // Deselects the old tab before storing the new index. Clicking the current tab
                    // deselects and then reselects it, and reloads.
                    txtToolBar[niFrameStatus].setSelected(false);
                    niFrameStatus = cur;
                    clickedView.setSelected(true);
                    loadData();
                });
            }
        }
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关订单");
    }

    @Override
    protected void initEvent() {
        Bundle b = getArguments();
        // fragment_type is read again here because findViews sets it only when both title and
        // status are present.
        if (b != null && b.containsKey("fragment_type")) {
            fragmentType = b.getInt("fragment_type");
        }

        orderListPresenter = new OrderListPresenter<IOrderListBean>(this);

        //下拉刷新
        srl.setPtrHandler(new PtrHandlerManager(xrv) {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh requests the first data for the current tab without the loading dialog;
                // showData closes the refresh indicator.
                orderListPresenter.requestFirstData(status[niFrameStatus]);

            }

        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        xrv.setLayoutManager(linearLayoutManager);
        xrv.addOnScrollListener(orderListPresenter.getScrollListenerMonitor());

        // Types 0, 1 and 2 all share one adapter. Any other value leaves orderListAdapter null,
        // the list has no adapter, and showData only closes the indicators.
        switch (fragmentType) {
            case 0:
            case 1:
            case 2:
                orderListAdapter = new OrderListV2Adapter(getContext(), orderListPresenter.getArrayList(), new OrderListAdapterCallbackMonitor());
                break;
        }

        if (orderListAdapter != null) xrv.setAdapter(orderListAdapter);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        // Loads only while attached and logged in; otherwise neither the dialog nor a request is
        // started.
        if (getContext() != null && BApplication.getInstance().isLogin()) {
            LoadingProcessUtil.getInstance().showProcess(getContext());
            orderListPresenter.requestFirstData(status[niFrameStatus]);
        }
    }

    @Override
    public void showData() {
        // Without an adapter, the loading dialog and refresh indicator still have to be closed, or
        // they would stay on screen.
        if (orderListAdapter == null) {
            LoadingProcessUtil.getInstance().closeProcess();
            srl.closePtr();
            return;
        }

        orderListAdapter.setAppList(orderListPresenter.getArrayList());
        orderListAdapter.notifyDataSetChanged();

        // The placeholder shows only for an empty list. The visibility checks skip redundant
        // updates.
        if (orderListPresenter.getArrayList().size() == 0) {
            if (noData.getVisibility() != View.VISIBLE) noData.setVisibility(View.VISIBLE);
        } else {
            if (noData.getVisibility() != View.GONE) noData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        srl.closePtr();
    }

    /**
     * On success, shows toast_success if the bundle has one, then reloads the current tab. On
     * failure, a non-empty msg wins over the bundle's toast_error. For a cancel, the bundle built
     * in eventButtonEnd supplies both texts.
     */
    @Override
    public void onOrderEvent(boolean state, String msg, Bundle e) {
        //事件回调
        srl.closePtr();
        if (state) {
            if (e != null && e.containsKey("toast_success")) {
                ToastUtil.showToastShort(e.getString("toast_success"));
            }
            loadData();
        } else {
            if (TextUtils.isEmpty(msg)) {
                if (e != null && e.containsKey("toast_error")) {
                    ToastUtil.showToastShort(e.getString("toast_error"));
                }
            } else {
                ToastUtil.showToastShort(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(UpdateOrderEvent updateOrderEvent) {
        // Reacts only to events whose count is exactly 10001; other counts are ignored.
        if (updateOrderEvent.count == 10001) {
            loadData();
        }
    }

    /**
     * Unlike upDateOrder, this requests data directly, with no context or login check and no
     * loading dialog.
     */
    public void onEvent(UpdateOrderEvent o) {
        if (o.getCount() == 10001) {
            orderListPresenter.requestFirstData(status[niFrameStatus]);
        }
    }

    /**
     * Only eventButtonEnd acts; the start button and detail callbacks do nothing.
     */
    private class OrderListAdapterCallbackMonitor implements OrderListV2Adapter.Callback {
        @Override
        public void eventButtonStart(int pos, String Order_Id, String status) {}

        @Override
        public void eventButtonEnd(int pos, String orderId, String status) {
            // Only the exact status string "wait_buyer_pay" opens the cancel dialog; any other
            // status does nothing.
            switch (status) {
                case "wait_buyer_pay"://待付款
                    //取消待付款订单
                    if (getContext() != null) {
                        Bundle b2 = new Bundle();
                        b2.putString("Order_Id", orderId);
                        b2.putInt("Order_Position", pos);
                        b2.putString("toast_success", "取消成功");
                        b2.putString("toast_error", "取消失败");
                        // The service name depends on the category. An unknown fragmentType leaves
                        // Order_Service unset, so btnLeft would pass null.
                        switch (fragmentType) {
                            case 0://商城
                                b2.putString("Order_Service", "order.beikeMallOrderCancelled");
                                break;
                            case 1://街支
                                b2.putString("Order_Service", "order.beikeStreetOrderCancelled");
                                break;
                            case 2://红包
                                b2.putString("Order_Service", "order.hongbaoOrderAnnul");
                                break;
                        }
                        // The dialog hands b2 back to DialogCallback when a button is pressed.
                        new ConfirmDialog(getContext(), "确认取消订单？", new DialogCallback(), b2).show();
                    }
                    break;
            }
        }

        @Override
        public void gotoOrderListDetail(int pos, String orderId, String orderStatus) {
        }
    }

    private class DialogCallback implements BaseDialog.Callback {
        @Override
        public void btnLeft(Bundle bundle) {
            // Sends the order id and service name, and passes the whole bundle along, so position
            // and toast texts travel with the request.
            orderListPresenter.requestOrderStatus(bundle.getString("Order_Id"), bundle.getString("Order_Service"), bundle);
        }

        /**
         * The other button sends no request.
         */
        @Override
        public void btnRight(Bundle bundle) {
        }
    }

    /**
     * Created lazily if asked for before initEvent; initEvent always assigns a fresh instance to
     * the field.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
        }
        return linearLayoutManager;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps the unregister paired with the register done in findViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
