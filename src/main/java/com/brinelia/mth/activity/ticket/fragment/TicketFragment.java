/*
 * Shows one tab of the coupon list, where the tab is picked by the "ticket_type" argument, and
 * lets the user refresh it and act on a coupon. It loads on loadData and on pull-to-refresh. Both
 * ask TicketPresenter2 for the list, using this tab's type and the category id currently selected
 * in the host TicketActivity2. The presenter answers through the ITicketView callbacks. showData
 * redraws the list and toggles the empty view, and onError only stops the progress indicators.
 * Tapping a coupon in the "NO-USE" tab either opens a mall goods list or, for "n_lj" coupons, asks
 * to confirm an upgrade. After that upgrade, updateTicketList reloads the list.
 */
package com.brinelia.mth.activity.ticket.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.activity.ticket.adapter.TicketListAdapter;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.activity.ticket.presenter.TicketPresenter2;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class TicketFragment extends BaseFragment implements ITicketView {

    /**
     * The adapter is built from the presenter's list, and showData only notifies it, so new rows
     * appear only if the adapter reads that same list.
     */
    private TicketListAdapter mTicketListAdapter;
    private TicketPresenter2 mTicketPresenter;
    private String fragmentType;
    /**
     * Set in onAttach only when the host is a TicketActivity2. While it is null, loadData and
     * pull-to-refresh send no request.
     */
    private TicketActivity2 activityTicket;

    @BindView(R.id.activity_base_ptrrcy_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.activity_base_ptrrcy_recyview)
    protected RecyclerView mRecyclerView; //RecyclerView可以设置addItemDecoration加上分割线
    @BindView(R.id.activity_base_ptrrcy_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Puts the tab type under "ticket_type" and puts the list under "ticket_list" only when one is
     * given.
     */
    public static TicketFragment getInstance(ArrayList<TicketListBean> arrayList, @NonNull String type) {
        TicketFragment fragment = new TicketFragment();
        Bundle b = new Bundle();
        b.putString("ticket_type", type);
        if (arrayList != null) {
            b.putParcelableArrayList("ticket_list", arrayList); // 列表对象ArrayList<TicketListBean>
        }
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.activity_base_ptrrcy;
    }

    @Override
    protected void findViews(View view) {
        // With no "ticket_type" argument, fragmentType stays null. TextUtils.equals then never
        // matches "NO-USE", so coupon taps do nothing.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ticket_type")) {
            fragmentType = bundle.getString("ticket_type", "NO-USE");
        }
        ptrFrameLayout.setBackgroundColor(Color.WHITE);

        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无优惠券");

        mTicketPresenter = new TicketPresenter2(this);

        // The click handler reads the coupon at pos from the presenter's list, not from any copy
        // of its own.
        mTicketListAdapter = new TicketListAdapter(getContext(), mTicketPresenter.getArrTicketListBean(), (pos, id) -> {
            // 仅未使用的券才有跳转
            if (!TextUtils.equals(fragmentType, "NO-USE")) {
                return;
            }

            // 优惠券未使用，显示可用
            switch (mTicketPresenter.getArrTicketListBean().get(pos).getCoupons_key()){
                case "y_lj":
                    MallFactory.getInstance().gotoMallGoodsListActivity(getContext(),2, 1);
                    break;
                case "n_lj":
                    showUpUnRedPageTicket();
                    break;
                case "jh":
                    MallFactory.getInstance().gotoMallGoodsListActivity(getContext(),2, 0);
                    break;
                case "xr":
                    MallFactory.getInstance().gotoMallGoodsListActivity(getContext(),3, 0);
                    break;
                default:
                    MallFactory.getInstance().gotoMallGoodsListActivity(getContext(),0, 0);
            }

        });

        //设置布局管理器
        //LinearLayoutManager:线性布局((默认是Vertical类型）
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mTicketListAdapter != null) {
            mRecyclerView.setAdapter(mTicketListAdapter);
        }

        // Pull-to-refresh repeats the request from loadData but shows no loading dialog, because
        // the pull header already shows progress.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (activityTicket != null) {
                    mTicketPresenter.requestTicketList(fragmentType, activityTicket.getSearchTicketAttr().getId());
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void init() {
    }

    /**
     * Shows the loading dialog before requesting. showData or onError is expected to close it.
     */
    @Override
    protected void loadData() {
        if (activityTicket != null) {
            LoadingProcessUtil.getInstance().showProcess(getContext());
            mTicketPresenter.requestTicketList(fragmentType, activityTicket.getSearchTicketAttr().getId());
        }
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        // Both the dialog and the pull header are closed here, because this result may answer
        // either loadData or a pull refresh.
        mTicketListAdapter.notifyDataSetChanged();
        LoadingProcessUtil.getInstance().closeProcess();
        ptrFrameLayout.closePtr();
        // The empty view is shown only when the presenter's list has no entries after the load.
        if (mTicketPresenter.getArrTicketListBean().size() > 0) {
            if (viewNoData.getVisibility() != View.GONE) {
                viewNoData.setVisibility(View.GONE);
            }
        } else {
            viewNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts "n_lj" coupons through the presenter and uses that count to pick the warning text.
     * For example, with 2 coupons the "cannot be undone" text is shown, and with 1 or 0 the
     * "sign-in stops working" text is shown.
     */
    private void showUpUnRedPageTicket() {
        if (getContext() == null) {
            return;
        }
        String _strDialogTitle;
        int n_lj = mTicketPresenter.getHaveTicketsNumber("n_lj", 1000f);
        if (n_lj > 1) {
            _strDialogTitle = "升级后该券将成为尖货礼券\n并且不可撤回";
        } else {
            _strDialogTitle = "升级后该券将成为尖货礼券\n并且签到功能失效";
        }

        new ConfirmDialog(getContext(), _strDialogTitle, "取消", "确定并升级", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {

            @Override
            public void btnLeft(Bundle bundle) {
            }

            // Only the right button starts the upgrade. The presenter's answer comes back through
            // updateTicketList or onError.
            @Override
            public void btnRight(Bundle bundle) {
                LoadingProcessUtil.getInstance().showProcess(getContext());
                mTicketPresenter.requestUpUnActivationTicket();
            }

        }).show();
    }

    @Override
    public void showTicketAttr(ArrayList<TicketAttrBean> arrayList) {
    }

    /**
     * The filter for this fragment comes from the host activity, not from this view.
     */
    @Override
    public TicketAttrBean getSearchTicketAttr() {
        return null;
    }

    @Override
    public void updateTicketList(int what) {
        // The value 300 matches the upgrade request code in TicketModel. If the activity is
        // showing the "n_lj" category, it is sent back to the full list, because upgraded coupons
        // leave that category.
        if (what == 300) { //需要更新其他view
            if (TextUtils.equals(activityTicket.getSearchTicketAttr().getId(), "n_lj")) {
                activityTicket.backAllTicketPage();
            }
        }

        // Every update reloads the list, whatever the value of what.
        loadData();
    }


    @Override
    public void onError(int requestTag) {
        // The requestTag is ignored. Any failure just stops both progress indicators.
        LoadingProcessUtil.getInstance().closeProcess();
        ptrFrameLayout.closePtr();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TicketActivity2) {
            this.activityTicket = (TicketActivity2) context;
        }
    }
}
