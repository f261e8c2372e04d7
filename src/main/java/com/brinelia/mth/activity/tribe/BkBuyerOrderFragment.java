/*
 * Shows one page of buyer orders, filtered by the status string held in the fragment's arguments.
 * findViews reads the status, init fills the cancel reasons, and initEvent creates the presenter,
 * the adapter and pull-to-refresh. loadData then shows a loading dialog and requests the orders.
 * The presenter calls onSuccess, which copies its list into the adapter and shows or hides the
 * empty view. Adapter callbacks open a profile, an order detail page, the payment screen, or the
 * cancel and confirm-receipt dialogs. A successful cancel or confirm posts event 10002, which the
 * buyer activity uses to refresh its counts.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.tribe.adapter.BuyerOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.activity.tribe.presenter.BuyerOrderPresenter;
import com.brinelia.mth.activity.tribe.view.BuyerOrderView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.CancelOrderDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BkBuyerOrderFragment extends BaseFragment implements BuyerOrderView {

    @BindView(R.id.bk_buyer_order_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.bk_buyer_order_recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.bk_buyer_order_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private BuyerOrderAdapter orderAdapter;
    private BuyerOrderPresenter orderPresenter;
    /**
     * Stays null if the fragment has no arguments; it is handed to the presenter in loadData
     * before each first request.
     */
    private String status;
    /**
     * The index passed by CancelOrderDialog looks up the reason here, so this order must match the
     * choices that dialog shows.
     */
    private List<String> cancelList;
    /**
     * The status is stored in the arguments bundle because the framework restores arguments when
     * it recreates the fragment.
     */
    public static BkBuyerOrderFragment newInstance(String status) {
        BkBuyerOrderFragment fragment = new BkBuyerOrderFragment();
        Bundle b = new Bundle();
        b.putString("status", status);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public int setView() {
        return R.layout.fragment_bk_buyer_order;
    }

    @Override
    protected void findViews(View view) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
        // The empty view stays hidden until the first result arrives, so it does not flash before
        // loading.
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无数据");
    }

    @Override
    protected void init() {
        cancelList = new ArrayList<>();
        cancelList.add("我不想买了");
        cancelList.add("商品信息填错误");
        cancelList.add("地址信息填写错误");
        cancelList.add("商品缺货");
        cancelList.add("其他");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getActivity());

        orderPresenter = new BuyerOrderPresenter(getContext(), this);

        // The adapter starts with the presenter's list; onSuccess later replaces it with a copy.
        orderAdapter = new BuyerOrderAdapter(getContext(), orderPresenter.getArrayList(), new OrderAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnScrollListener(orderPresenter.getScrollListenerMonitor());

        if (orderAdapter != null)
            mRecyclerView.setAdapter(orderAdapter);

        // Pulling down sends the same request as loadData, using the status already set on the
        // presenter.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                orderPresenter.requestBuyerOrder();
            }
        });
        // The fragment is a page of a horizontally swiping ViewPager, so the pull layout is told
        // about horizontal move conflicts.
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        orderPresenter.setStatus(status);
        orderPresenter.requestBuyerOrder();

    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showTitleNum(BuyerOrderBean.TitleNum titleNum) {

    }

    /**
     * Returns the manager created in initEvent; it is null before initEvent runs.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void onSuccess() {
        // The adapter gets its own list with the presenter's current items, so later changes to
        // the presenter's list reach it only on the next onSuccess.
        ArrayList<BuyerOrderBean> arrList = new ArrayList<>();
        arrList.addAll(orderPresenter.getArrayList());

        orderAdapter.setAppList(arrList);
        orderAdapter.notifyDataSetChanged();
        if (arrList.size() == 0) {
            // The views are null-checked because unbinding sets them to null, and a reply can
            // arrive after the view is gone.
            if (viewNoData != null)
                viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null)
                viewNoData.setVisibility(View.GONE);
        }

        // Closes both the loading dialog and the pull spinner, whichever of them started the
        // request.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) ptrFrameLayout.closePtr();
    }

    @Override
    public void showCancel() {
        ToastUtil.showToastShort("取消成功！");
        // Event 10002 makes the buyer activity refetch counts, and that rebuilds every order page.
        EventBus.getDefault().post(new EventBusBean(10002));
    }

    @Override
    public void cancelError(String mg) {
        // A failed cancel only shows the message and posts no event.
        ToastUtil.showToastShort(mg);
    }

    @Override
    public void showSubmit() {
        ToastUtil.showToastShort("确认收货成功！");
        EventBus.getDefault().post(new EventBusBean(10002));
    }

    private void showCancelDialog(final String order_id, final String order_no) {
        CancelOrderDialog orderDialog = new CancelOrderDialog(getActivity(), new CancelOrderDialog.CancelOrderCallback() {
            @Override
            public void cancelOrder(int index) {
                // index picks the reason text from cancelList, and that text is sent along with
                // the ids.
                orderPresenter.requestCancelOrder(order_id, order_no, cancelList.get(index));
            }
        }, null);
        orderDialog.show();
    }

    private void showDialog(final String transId) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "温馨提示", "确认收货，货款将转到卖家账户哦",
                "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle bundle) {
                    }

                    @Override
                    public void btnRight(Bundle bundle) {
                        orderPresenter.requestSubmitOrder(transId);
                    }
                }, null);
        // Touching outside does not dismiss the dialog, and the left button does nothing, so only
        // the right button sends the confirm request.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Receives actions from the order list rows and turns each into navigation or a dialog.
     */
    private class OrderAdapterCallbackMonitor implements BuyerOrderAdapter.Callback {
        @Override
        public void selectorItemHome(String person_id, String person_url, String person_name, String person_type, String person_call) {
            Bundle b = new Bundle();
            b.putInt("person_tag", 0);
            b.putString("person_id", person_id);
            b.putString("person_url", person_url);
            b.putString("person_name", person_name);
            b.putString("person_type", person_type);
            b.putString("person_call", person_call);
            IntentUtil.gotoActivity(getActivity(), PersonHomeActivity.class, b);
        }

        @Override
        public void selectorItemOrder(String order_no) {
            Bundle bundle = new Bundle();
            bundle.putString("order_no", order_no);
            bundle.putString("tribe_tag", "buyer");
            IntentUtil.gotoActivity(getActivity(), TribeOrderDetailActivity.class, bundle);
        }

        @Override
        public void payMoney(float total, int price_beike, String transId, long create_time) {
            Bundle b = new Bundle();
            b.putString("transaction_no", transId);
            b.putByte("order_type", (byte) 6);
            b.putFloat("total", total);
            b.putInt("price_beike", price_beike);
            // 1000*60*30 is 1,800,000, and the elapsed time since create_time is subtracted from
            // it: an elapsed time of 600,000 leaves 1,200,000. The result goes negative once the
            // elapsed time passes 1,800,000.
            b.putInt("diff_time", 1000 * 60 * 30 - (int) (TimeUtil.getNowTime() - create_time));
            b.putBoolean("is_back_to_home", false);
            IntentUtil.gotoActivity(getContext(), OrderPayActivity.class, b);
        }

        @Override
        public void cancelOrder(final String order_id, final String order_no) {
            showCancelDialog(order_id, order_no);
        }

        @Override
        public void submitGoods(String transId) {
            showDialog(transId);
        }
    }
}
