/*
 * Shows one status-filtered list of the user's published goods, with pull to refresh and shelf,
 * revoke and delete actions on single items. PublishOrderPresenter holds the data. initEvent
 * builds the presenter, adapter and refresh handler, and loadData hands the presenter this tab's
 * status and starts the first request. An item action first records its action code in statusTag
 * and then asks for confirmation. On confirm, that code goes to the presenter, and in showHandle
 * it picks the toast before the list is reloaded.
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
import com.brinelia.mth.activity.tribe.adapter.PublishOrderAdapter;
import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.activity.tribe.presenter.PublishOrderPresenter;
import com.brinelia.mth.activity.tribe.view.PublishOrderView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class BkPublishOrderFragment extends BaseFragment implements PublishOrderView {

    /**
     * Builds a fragment for one list tab. The status travels in the arguments Bundle under
     * "status", so it is restored with the fragment and read back in findViews.
     */
    public static BkPublishOrderFragment newInstance(String status) {
        BkPublishOrderFragment fragment = new BkPublishOrderFragment();
        Bundle b = new Bundle();
        b.putString("status", status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_bk_publish_order;
    }

    @Override
    protected void init() {
    }

    @BindView(R.id.bk_publish_order_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.bk_publish_order_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.bk_publish_order_no_data)
    protected View viewNoData;           //无数据

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;

    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private PublishOrderAdapter publishOrderAdapter;
    private PublishOrderPresenter orderPresenter;
    private String status;  //获取标识
    /**
     * Action code sent by requestHandle and read again by showHandle: "on_shelf", "off_shelf",
     * "draft" or "delete". The adapter callbacks set it before the confirm dialog opens, so it
     * holds the most recently clicked action.
     */
    private String statusTag; // handle 状态值

    @Override
    protected void findViews(View view) {
        // Status stays null when no arguments were set, and that null is what loadData passes to
        // the presenter.
        Bundle bundle = getArguments();
        if (null != bundle) {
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
        orderPresenter = new PublishOrderPresenter(getContext(), this);
        // The adapter starts with the presenter's own list; onSuccess later replaces it with a
        // copy of that list.
        publishOrderAdapter = new PublishOrderAdapter(getContext(), orderPresenter.getArrayList(), new OrderAdapterCallbackMonitor());
        //RecyclerVie所需的属性设定
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(orderPresenter.getScrollListenerMonitor());
        if (null != publishOrderAdapter) {
            mRecyclerView.setAdapter(publishOrderAdapter);
        }

        //下拉刷新加载
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh requests again with the status already handed to the presenter in
                // loadData, without the loading overlay; closePtr in onSuccess ends the pull
                // indicator.
                orderPresenter.requestPublishOrder();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    /**
     * Taps open the goods detail with is_self true. Edit passes the whole bean to the publish
     * screen. The four state actions go through showDialog with types 1 to 4.
     */
    private class OrderAdapterCallbackMonitor implements PublishOrderAdapter.Callback {
        @Override
        public void selectorItemGoods(String goods_id) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_self",true);
            bundle.putString("goods_id", goods_id);
            IntentUtil.gotoActivity(getActivity(), BkTribeDetailActivity.class, bundle);
        }

        @Override
        public void clickOnShelf(String goods_id) {
            statusTag = "on_shelf";//上架
            showDialog(goods_id, 1);
        }

        @Override
        public void clickOffShelf(String goods_id) {
            statusTag = "off_shelf";//下架
            showDialog(goods_id, 2);
        }

        @Override
        public void clickRepeal(String goods_id) {
            statusTag = "draft";//撤销
            showDialog(goods_id, 3);
        }

        @Override
        public void clickEdit(PublishOrderBean appData) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("tribe_bean", appData);
            IntentUtil.gotoActivity(getActivity(), PublishTribeActivity.class,bundle);
            // Finishing the host activity after starting the edit screen means leaving the edit
            // screen does not return to this list.
            getActivity().finish();
        }

        @Override
        public void clickDelete(String goods_id) {
            statusTag = "delete"; //删除
            showDialog(goods_id, 4);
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
        // Shows the overlay that onSuccess closes, and sets the status before the request so the
        // first fetch is for this tab.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        orderPresenter.setStatus(status);
        orderPresenter.requestPublishOrder();
    }

    @Override
    public void onSuccess() {
        // Copies the presenter's list into a new ArrayList for the adapter, then toggles the
        // empty-data view: size 0 shows it, any other size hides it.
        ArrayList<PublishOrderBean> arrayList = new ArrayList<>();
        arrayList.addAll(orderPresenter.getArrayList());
        publishOrderAdapter.setAppList(arrayList);
        publishOrderAdapter.notifyDataSetChanged();
        if (arrayList.size() == 0){
            // The binding's unbind sets these fields to null, so the checks stop a response that
            // arrives after unbinding from throwing.
            if (null != viewNoData){
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else {
            if (null != viewNoData){
                viewNoData.setVisibility(View.GONE);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (null != ptrFrameLayout) {
            ptrFrameLayout.closePtr();
        }
    }

    /**
     * Sends the action code held in statusTag together with the goods id; it is called only from
     * the dialog's confirm button.
     */
    public void requestHandle(String goods_id) {
        orderPresenter.requestHandle(statusTag,goods_id);
    }

    @Override
    public void showHandle() {
        // Picks the toast from statusTag. After clickOffShelf, for example, it is "off_shelf" and
        // the off-shelf message shows. An unmatched code shows no toast, but the list is requested
        // again in every case so the item's new state appears.
        if (TextUtils.equals(statusTag, "draft")){
            ToastUtil.showToastShort("撤销成功！");
        }else if (TextUtils.equals(statusTag, "on_shelf")){
            ToastUtil.showToastShort("上架成功！");
        }else if (TextUtils.equals(statusTag, "off_shelf")){
            ToastUtil.showToastShort("下架成功！");
        }else if (TextUtils.equals(statusTag, "delete")){
            ToastUtil.showToastShort("删除成功！");
        }
        orderPresenter.requestPublishOrder();
    }

    /**
     * The type picks the prompt: 1 on-shelf, 2 off-shelf, 3 revoke under review, 4 delete; any
     * other value leaves it null. The orderNo parameter receives a goods id.
     */
    private void showDialog(final String orderNo, final int type) {
        String orderTxt = null;
        if (type == 1) {
            orderTxt = "确定上架已发布的物品么？";
        } else if (type == 2) {
            orderTxt = "确定下架已发布的物品么？";
        } else if (type == 3) {
            orderTxt = "确定撤销正在审核的商品么？";
        } else if (type == 4){
            orderTxt = "确认删除商品么？";
        }

        // The right button confirms and triggers requestHandle; the left callback does nothing
        // here.
        ConfirmDialog promptDialog = new ConfirmDialog(getContext(), "温馨提示", orderTxt,
                "取消", "确定", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle param) {
            }

            @Override
            public void btnRight(Bundle param) {
                requestHandle(orderNo);
            }
        }, null);
        // The dialog cannot be dismissed by an outside touch, so the user has to press a button.
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
    }
}
