/*
 * Shows one status-filtered list of orders the user sold, with pull to refresh, shipping and a
 * logistics lookup per order. loadData gives SellOrderPresenter this tab's status and starts the
 * first request, and the presenter answers through the SellOrderView callbacks. Shipping is a
 * three-step chain that shares the orderNo field. sendGoods stores the order number and asks for
 * express companies, showCompanyList opens the shipment dialog with them, and the dialog's result
 * is sent with the stored number. A successful shipment posts EventBus event 10002 so
 * BkSellOrderActivity refreshes its tab counts.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.order.LogisticsActivity;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.adapter.SellOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.activity.tribe.presenter.SellOrderPresenter;
import com.brinelia.mth.activity.tribe.view.SellOrderView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.ShipmentDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BkSellOrderFragment extends BaseFragment implements SellOrderView {

    public static BkSellOrderFragment newInstance(String status) {
        BkSellOrderFragment fragment = new BkSellOrderFragment();
        Bundle b = new Bundle();
        b.putString("status", status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_bk_sell_order;
    }

    @Override
    protected void init() {
    }

    @BindView(R.id.bk_sell_order_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.bk_sell_order_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.bk_sell_order_no_data)
    protected View viewNoData;           //无数据

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;

    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private SellOrderAdapter orderAdapter;
    private SellOrderPresenter orderPresenter;
    private String status;  //获取标识
    /**
     * Order being shipped: sendGoods writes it and the shipment dialog's callback reads it, so it
     * holds the last order whose ship button was pressed.
     */
    private String orderNo;

    @Override
    protected void findViews(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Null without arguments; the all tab passes an empty string.
            status = bundle.getString("status");
        }
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        orderPresenter = new SellOrderPresenter(getContext(), this);
        orderAdapter = new SellOrderAdapter(getContext(), orderPresenter.getArrayList(), new OrderAdapterCallbackMonitor());
        //RecyclerVie所需的属性设定
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(orderPresenter.getScrollListenerMonitor());
        if (null != orderAdapter) {
            mRecyclerView.setAdapter(orderAdapter);
        }

        //下拉刷新加载
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh reuses the status handed to the presenter in loadData.
                orderPresenter.requestSellOrder();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    private class OrderAdapterCallbackMonitor implements SellOrderAdapter.Callback {
        @Override
        public void selectorItemOrder(String orderNo) {
            // Opens the order detail with tribe_tag "seller", marking it as opened from the
            // seller's list.
            Bundle bundle = new Bundle();
            bundle.putString("order_no", orderNo);
            bundle.putString("tribe_tag","seller");
            IntentUtil.gotoActivity(getActivity(), TribeOrderDetailActivity.class, bundle);
        }

        @Override
        public void sendGoods(String order_no) {
            orderNo = order_no;
            // The order number has to be stored before this request, because the dialog that
            // showCompanyList opens does not carry it.
            orderPresenter.requestExpressCompany();
        }

        @Override
        public void lookLogisticsInfo(String order_no, String e_code, String express_no) {
            orderPresenter.lookLogisticsInfo(order_no, e_code, express_no);
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    protected void loadData() {
        // onSuccess closes this overlay. The status is set before the request so the first fetch
        // is for this tab.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        orderPresenter.setStatus(status);
        orderPresenter.requestSellOrder();
    }

    @Override
    public void onSuccess() {
        // Gives the adapter a copy of the presenter's list, then shows the empty-data view only
        // when that copy is empty.
        ArrayList<SellOrderBean> arrayList = new ArrayList<>();
        arrayList.addAll(orderPresenter.getArrayList());
        orderAdapter.setAppList(arrayList);
        orderAdapter.notifyDataSetChanged();
        if (arrayList.size() == 0) {
            if (null != viewNoData) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != viewNoData) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (null != ptrFrameLayout) {
            ptrFrameLayout.closePtr();
        }
    }

    /**
     * Tab counts are shown by BkSellOrderActivity, so this stays empty.
     */
    @Override
    public void showTitleNum(SellOrderBean.TitleNum titleNum) {
    }

    @Override
    public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> list) {
        showShipmentDialog(list);
    }

    /**
     * Event 10002 is the one BkSellOrderActivity.upDateOrder answers by requesting the tab counts
     * again; this fragment's own list is not reloaded here.
     */
    @Override
    public void SendSuccess() {
        ToastUtil.showToastShort("发货成功");
        // 通知刷新订单数据
        EventBus.getDefault().post(new EventBusBean(10002));
    }

    @Override
    public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean bean) {
        // Only a non-null bean whose status is "0" opens LogisticsActivity, with add_time
        // formatted by TimeUtil. A null bean or any other status shows the no-logistics toast.
        if (null != bean && TextUtils.equals(bean.getStatus(), "0")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("logisticsBean", bean);
            bundle.putString("add_time", TimeUtil.getDateToString(bean.getAdd_time()));
            IntentUtil.gotoActivity(getActivity(), LogisticsActivity.class, bundle);
        } else {
            ToastUtil.showToastShort("暂无物流信息");
        }
    }

    /**
     * 出货弹窗
     */
    private void showShipmentDialog(ArrayList<SellOrderBean.ExpressCompany> list) {
        // The dialog's three values are passed in order, with the stored orderNo, to
        // requestSendGoods.
        new ShipmentDialog(getActivity(), list, new ShipmentDialog.ShipmentCallback() {
            @Override
            public void shipment(String eName, String express, String number) {
                orderPresenter.requestSendGoods(orderNo, eName, express, number);
            }
        }, null).show();
    }

}
