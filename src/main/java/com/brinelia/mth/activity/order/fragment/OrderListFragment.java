/*
 * Shows one category of orders with a tab bar of status filters, pull-to-refresh, and row buttons
 * for paying, confirming receipt and cancelling. Tabs come from the title and status arrays passed
 * to newInstance, and niFrameStatus selects which status value each request to OrderListPresenter
 * uses. The fragment implements the IOrderListView callbacks: showData copies the presenter's list
 * into the adapter, and onOrderEvent reports the result of a status change. Confirm and cancel
 * actions open a ConfirmDialog whose Bundle carries the order id, service name and toast texts,
 * and the left button passes that Bundle to requestOrderStatus. EventBus events reload the list,
 * and the fragment unregisters in onDestroyView.
 */
package com.brinelia.mth.activity.order.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.order.OrderDetailBeekeActivity;
import com.brinelia.mth.activity.order.OrderDetailV2Activity;
import com.brinelia.mth.activity.order.adapter.OrderListAdapter;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.order.presenter.OrderListPresenter;
import com.brinelia.mth.activity.order.view.IOrderListView;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseFragment implements IOrderListView {

    private int fragmentType = 0; // 0 = beiKe,1 = 街道商圈,2 = 红包商城
    private String[] arrListTitleName;  //订单类型名字
    private String[] status;//各订单类型对应的状态筛选值
    private int niFrameStatus; // 当前选中的订单类型下标
    private TextView[] txtToolBar;// 订单类型栏
    /**
     * Shared with the presenter through getLinearLayoutManager; created in initEvent, or on demand
     * if it is requested earlier.
     */
    private LinearLayoutManager linearLayoutManager;


    /**
     * Titles and statuses are paired by index. findViews only builds tabs when both arrays are
     * present.
     */
    public static OrderListFragment newInstance(int fragmentType, String[] arrListTitleName, String[] status) {
        OrderListFragment fragement = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", fragmentType);
        b.putStringArray("title", arrListTitleName);
        b.putStringArray("status", status);
        fragement.setArguments(b);
        return fragement;
    }

    @BindView(R.id.fm_beikeshangcheng_nodata)
    protected View noData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    @BindView(R.id.fm_beikeshangcheng_bar)
    protected LinearLayout llayoutOrderBar;

    @BindView(R.id.fm_beikeshangcheng_xrv)
    protected RecyclerView xrv;// RecyclerView
    @BindView(R.id.fm_beikeshangcheng_srl)
    protected PtrFrameALayout srl;

    /**
     * 以下var均与数据有关
     */
    private OrderListPresenter<OrderListBean> orderListPresenter;// 订单列表
    /**
     * Stays null when fragmentType is outside 0 to 2. In that case showData only closes the
     * loading and refresh indicators.
     */
    private OrderListAdapter orderListAdapter;

    @Override
    public int setView() {
        return R.layout.fm_order_list;
    }

    @Override
    protected void findViews(View view) {
        ButterKnife.bind(this, view);
        // Registers only when not already registered, because EventBus throws on a second
        // registration of the same subscriber if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        Bundle b = getArguments();
        if(null != b && b.containsKey("title") && b.containsKey("status")){
            fragmentType = b.getInt("fragment_type");
            arrListTitleName = b.getStringArray("title");//订单类型名字
            status = b.getStringArray("status");//各订单类型对应的状态筛选值
            // Tab count is the shorter of the two arrays, so 4 titles and 3 statuses give 3 tabs
            // and the fourth title is dropped.
            txtToolBar = new TextView[Math.min(arrListTitleName.length, status.length)];
            for (int i = 0; i < arrListTitleName.length && i < status.length; i++) {
                View itemView = View.inflate(getContext(), R.layout.view_order_type, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                itemView.setLayoutParams(params);
                txtToolBar[i] = (TextView) itemView.findViewById(R.id.view_order_type_txt);
                txtToolBar[i].setText(arrListTitleName[i]);
                txtToolBar[i].setSelected(i == 0);
                // The first tab starts selected, so the first load uses status[0].
                if(i == 0){
                    niFrameStatus = i;
                }
                // The tag stores the tab index, which the click handler reads back.
                itemView.setTag(i);
                llayoutOrderBar.addView(itemView);
                itemView.setOnClickListener(view1 -> {
                    int rang = (int) view1.getTag();
                    // Clears the old tab's text before moving the index. Selecting the clicked
                    // item view also selects its text child, because a ViewGroup passes selection
                    // down to its children.
                    txtToolBar[niFrameStatus].setSelected(false);
                    niFrameStatus = rang;
                    view1.setSelected(true);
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
        // Reads the type again with a default of 0, so the adapter choice below has a value even
        // when the title and status arguments are absent.
        if (null != b && b.containsKey("fragment_type")) {
            fragmentType = b.getInt("fragment_type", 0);
        }
        orderListPresenter = new OrderListPresenter<>(this);
        srl.setPtrHandler(new PtrHandlerManager(xrv) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh requests the first page for the current tab; showData or
                // onOrderEvent closes the refresh indicator.
                orderListPresenter.requestFirstData(status[niFrameStatus]);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this.getContext());
        xrv.setLayoutManager(linearLayoutManager);
        // The presenter supplies the scroll listener, so list scrolling is handled by the
        // presenter.
        xrv.addOnScrollListener(orderListPresenter.getScrollListenerMonitor());

        // 初始化列表适配器
        switch (fragmentType) {
            case 0:     //贝壳商城
            case 1:     //街道商圈
            case 2:     //红包商城
                // The adapter starts on the presenter's list; showData hands it the list again
                // after each load.
                orderListAdapter = new OrderListAdapter(getContext(), orderListPresenter.getArrayList(),
                        new OrderListAdapterCallbackMonitor());
                break;
        }
        if (null != orderListAdapter) xrv.setAdapter(orderListAdapter);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {
        // Returns when the fragment is detached or the user is logged out, so no loading indicator
        // is shown in either case.
        if (getContext() == null || !BApplication.getInstance().isLogin()) {
            return;
        }
        // The loading indicator shown here is closed in showData.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        orderListPresenter.requestFirstData(status[niFrameStatus]);
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        // Without an adapter, this still closes both indicators so they do not stay on screen.
        if (null == orderListAdapter){
            LoadingProcessUtil.getInstance().closeProcess();
            srl.closePtr();
            return;
        }
        orderListAdapter.setAppList(orderListPresenter.getArrayList());
        orderListAdapter.notifyDataSetChanged();
        // The empty-state view follows the list size: shown at zero items, hidden otherwise.
        if (orderListPresenter.getArrayList().size() == 0) {
            if (null != noData) noData.setVisibility(View.VISIBLE);
        } else {
            if (null != noData) noData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (null != srl) {
            srl.closePtr();
        }
    }

    @Override
    public void onOrderEvent(boolean isSuccess, String message, Bundle b) {
        // Closes the refresh indicator before any toast or reload. On failure, a non-empty server
        // message wins over the Bundle's toast_error; for example, an empty message with
        // toast_error "取消失败" shows "取消失败".
        srl.closePtr();
        if (isSuccess) {
            if (null != b && b.containsKey("toast_success"))
                ToastUtil.showToastShort(b.getString("toast_success"));
            loadData();
        } else {
            if (TextUtils.isEmpty(message)) {
                if (null != b && b.containsKey("toast_error"))
                    ToastUtil.showToastShort(b.getString("toast_error"));
            } else
                ToastUtil.showToastShort(message);
        }
    }

    /**
     * 收到订单更新事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(UpdateOrderEvent updateOrderEvent) {
        // Delivered on the main thread because loadData touches views. Counts other than 10001 are
        // ignored.
        if (updateOrderEvent.getCount() == 10001) {
            loadData();
        }
    }
    /**
     * Has no thread mode, so EventBus's default runs it on the posting thread. Codes 8000 and 8100
     * reload the list; other codes are ignored.
     */
    @Subscribe
    public void onUpdateEvent(EventBusBean eventBusBean){
        if (null == eventBusBean) return;
        switch (eventBusBean.getWhat()){
            case 8000:
            case 8100:
                loadData();
                break;
        }
    }

    /**
     * Unlike upDateOrder, this requests the first page directly, with no login check and no
     * loading indicator.
     */
    public void onEvent(UpdateOrderEvent updateOrderEvent) {
        if (updateOrderEvent.getCount() == 10001) {
            orderListPresenter.requestFirstData(status[niFrameStatus]);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Creates a manager if one is requested before initEvent has set the field.
        if (linearLayoutManager == null) linearLayoutManager = new LinearLayoutManager(getContext());
        return linearLayoutManager;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the guarded registration in findViews.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * 列表按钮监听
     */
    private class OrderListAdapterCallbackMonitor implements OrderListAdapter.Callback {

        @Override
        public void gotoOrderListDetail(int pos, String order_id, int classify){
            Bundle mBundle = new Bundle();
            if(classify == 1){
                mBundle.putString("order_no", orderListPresenter.getArrayList().get(pos).getOrder_no());
                IntentUtil.gotoActivityForResult(getContext(),OrderDetailBeekeActivity.class,mBundle,9999);
            }else{
                // 向详情页传入orderNo
                mBundle.putString("order_no", orderListPresenter.getArrayList().get(pos).getOrder_no());
                //传入商品图片
                mBundle.putString("goods_pic", orderListPresenter.getArrayList().get(pos).getItem_goods_pic_info());
                //传入商品标题
                mBundle.putString("goods_title", orderListPresenter.getArrayList().get(pos).getItem_goods_title());
                //传入商品规格
                mBundle.putString("goods_suc",orderListPresenter.getArrayList().get(pos).getAttr_zvalue()+
                        "  " +orderListPresenter.getArrayList().get(pos).getAttr_fvalue());
                mBundle.putFloat("goods_op",orderListPresenter.getArrayList().get(pos).getSale_fee());
                mBundle.putFloat("goods_cr",orderListPresenter.getArrayList().get(pos).getVip_fee());
                //传入商品数量
                mBundle.putInt("item_num", orderListPresenter.getArrayList().get(pos).getItem_num());
                //传入贝壳
                String give_beike = orderListPresenter.getArrayList().get(pos).getIs_give_beike();
                // Classify 0 uses give_beike when is_give_beike is "1" and beike_credit otherwise.
                // Other classify values always use beike_credit.
                if(classify == 0){
                    if(TextUtils.equals(give_beike,"1")){
                        mBundle.putInt("goods_bk", orderListPresenter.getArrayList().get(pos).getGive_beike());
                    }else{
                        mBundle.putInt("goods_bk", orderListPresenter.getArrayList().get(pos).getBeike_credit());
                    }
                }else{
                    mBundle.putInt("goods_bk", orderListPresenter.getArrayList().get(pos).getBeike_credit());
                }
                //是否是贝壳商品标志
                if (TextUtils.equals(give_beike,"1")){
                    mBundle.putString("check_type", "beikeMallHomePage");
                }else{
                    mBundle.putString("check_type", "");
                }
                //判断展示订单详情的类别
                switch (classify){
                    case 0:
                        mBundle.putInt("order_type",1);
                        break;
                    case 7:
                        mBundle.putInt("order_type",2);
                        break;
                    case 8:
                        mBundle.putInt("order_type",4);
                        break;
                    case 18:
                        mBundle.putInt("order_type",4);
                        break;
                }
                IntentUtil.gotoActivityForResult(getContext(), OrderDetailV2Activity.class, mBundle, 9999);
            }
        }

        @Override
        public void eventButtonStart(int pos, String order_id, String button_text) {

            int type = -1;
            // The match is case-sensitive, so lower- and upper-case wait_buyer_pay map to 0 and 1,
            // which are handled the same way. Unknown text leaves type at -1, and nothing happens.
            switch (button_text) {
                case "wait_buyer_pay":
                    type = 0;
                    break;
                case "WAIT_BUYER_PAY":

                    type = 1;
                    break;
                case "wait_buyer_confirm_goods":
                    type = 2;
                    break;
                case "wait_seller_send_goods":
                    type = 3;
                    break;
            }
            Bundle b;
            switch (type) {
                case 0:
                case 1:
                    OrderListBean orderListBean = orderListPresenter.getArrayList().get(pos);
                    b = new Bundle();
                    b.putString("transaction_no", orderListBean.getOrder_no());
                    // For type 0, price_beike is the per-item credit times the quantity, so 50
                    // credits × 3 items gives 150.
                    switch (fragmentType) {
                        case 0:
                            b.putByte("order_type", (byte) 1);
                            b.putFloat("total", orderListBean.getActual_price());
                            b.putInt("price_beike", orderListBean.getBeike_credit()*orderListBean.getItem_num());
                            break;
                        // Street-district orders build their own Bundle and return early, opening
                        // payment without a result code.
                        case 1:
                            // 街道商圈订单：带30分钟支付倒计时直接进入支付页
                            Bundle mBundle = new Bundle();
                            mBundle.putString("transaction_no", orderListBean.getOrder_no());
                            mBundle.putString("goods_name", orderListBean.getItem_goods_title());
                            mBundle.putByte("order_type", (byte) 3);
                            mBundle.putFloat("total", orderListBean.getVip_fee());
                            mBundle.putInt("price_beike",orderListBean.getBeike_credit());
                            // Remaining time is 30 minutes (1,800,000) minus the time elapsed
                            // since order_date; Long.parseLong throws if order_date is not
                            // numeric. If both values are milliseconds, an order placed ten
                            // minutes ago gives 1,800,000 − 600,000 = 1,200,000.
                            mBundle.putInt("diff_time", 30 * 60 * 1000 - (int) (TimeUtil.getNowTime() - Long.parseLong(orderListBean.getOrder_date())));
                            mBundle.putBoolean("is_back_to_home", false);
                            IntentUtil.gotoActivity(getContext(), OrderPayActivity.class, mBundle);
                            return;
                        case 2:
                            b.putByte("order_type", (byte) 4);
                            b.putFloat("total", orderListBean.getSale_fee());
                            break;
                    }
                    // Types 0 and 2 reach this point: no countdown (-1), and the payment screen
                    // returns its result under request code 3100.
                    b.putInt("diff_time", -1);
                    b.putBoolean("is_back_to_home", false);
                    IntentUtil.gotoActivityForResult(getContext(), OrderPayActivity.class, b, 3100);
                    break;
                // Both confirm-goods and send-goods statuses open the confirm-receipt dialog. For
                // fragmentType 1 no Order_Service is set, so btnLeft passes null as the service.
                case 2:
                case 3:
                    b = new Bundle();
                    b.putString("Order_Id", order_id);
                    b.putInt("Order_Position", pos);
                    b.putString("toast_success", "确认收货成功");
                    b.putString("toast_error", "确认收货失败");
                    switch (fragmentType) {
                        case 0:
                            b.putString("Order_Service", "order.beikeMallOrderForConfirmReceipt");
                            break;
                        case 1:
                            break;
                        case 2:
                            b.putString("Order_Service", "order.hongbaoOrderForConfirmReceipt");
                            break;
                    }
                    if (getContext() != null) new ConfirmDialog(getContext(), "确认收货？", new DialogCallback(), b).show();
                    break;
            }
        }

        @Override
        public void eventButtonEnd(int pos, String order_id, String button_text) {
            // Only wait_buyer_pay enables cancel; the service name is chosen by fragment type.
            int type = -1;
            switch (button_text) {
                case "wait_buyer_pay":
                    type = 0;
                    break;
            }
            Bundle b;
            switch (type) {
                case 0:
                    if (getContext() == null) break;
                    b = new Bundle();
                    b.putString("Order_Id", order_id);
                    b.putInt("Order_Position", pos);
                    b.putString("toast_success", "取消成功");
                    b.putString("toast_error", "取消失败");
                    switch (fragmentType) {
                        case 0:
                            b.putString("Order_Service", "order.beikeMallOrderCancelled");
                            break;
                        case 1:
                            b.putString("Order_Service", "order.beikeStreetOrderCancelled");
                            break;
                        case 2:
                            b.putString("Order_Service", "order.hongbaoOrderAnnul");
                            break;
                    }
                    new ConfirmDialog(getContext(), "确认取消订单？", new DialogCallback(), b).show();
                    break;
            }
        }

    }

    /**
     * 对话框回调
     */
    private class DialogCallback implements BaseDialog.Callback {

        @Override
        public void btnLeft(Bundle b) {
            // Passes the whole Bundle along with the id and service, so the toast texts stored
            // with it travel with the request.
            orderListPresenter.requestOrderStatus(b.getString("Order_Id"), b.getString("Order_Service"), b);
        }

        @Override
        public void btnRight(Bundle b) {

        }

    }

}
