/*
 * Shows a two-column grid of VIP tab items whose list is owned by VipTabV3Presenter; the adapter
 * and the span lookup both read that same list. initEvent creates the presenter and requests the
 * value data, and the presenter calls back showVipValue, which attaches the adapter and runs
 * loadDataView. loadDataView branches on login state. Logged-out and non-VIP users get the type
 * info items. A logged-in user with no cached consumer triggers a customer info request, and
 * onLoadUserInfoView continues from there. For VIP users a background thread waits on the
 * presenter's latch before the sign-in and ad items are added.
 */
package com.brinelia.mth.activity.vip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.vip.adapter.VipTabAdapter;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.activity.vip.presenter.VipTabV3Presenter;
import com.brinelia.mth.activity.vip.view.IVipTabView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipTabV3Fragment extends BaseFragment implements IVipTabView {
    @BindView(R.id.fragment_tab_vip3_status_bar)
    protected View statusBar;
    @BindView(R.id.fragment_tab_vip3_title_share)
    protected LinearLayout llayoutShare;
    @BindView(R.id.fragment_tab_vip3_rcy)
    protected RecyclerView recyclear;
    /**
     * Created in initEvent; most other methods here dereference it without a null check.
     */
    private VipTabV3Presenter vipTabV3Presenter;
    /**
     * Null until showVipValue runs, so updateAdapter and updateList do nothing before then.
     */
    private VipTabAdapter vipTabAdapter;
    private GridLayoutManager gridLayoutManager;
    private boolean isOne = true;

    /**
     * The type goes into the arguments bundle under "fragment_type", which Android keeps when it
     * recreates the fragment.
     */
    public static VipTabV3Fragment newInstance(int fragmentType) {
        VipTabV3Fragment fragment = new VipTabV3Fragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", fragmentType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_tab_vip3;
    }

    @Override
    protected void findViews(View view) {

    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated init
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvent() {
        vipTabV3Presenter = new VipTabV3Presenter(this);
        vipTabV3Presenter.requestFindVipValue();
        // Two spans per row; each item's width in spans comes from the lookup below.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayout.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index the presenter's list directly, so that list must match what the
                // adapter shows; an item of type 50 returns span 1 and two fit in a row, while a
                // type such as 52 returns 2 and fills the row.
                byte itemType = ((VipInfoBean) vipTabV3Presenter.getArrayList().get(position)).getItemType();
                // These item types take half the row width
                if (itemType == 50 ||
                        itemType == 51 ||
                        itemType == 55) {
                    return 1;
                }
                return 2;
            }
        });

        recyclear.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isOne) {
                    isOne = false;
                }
            }
        });
    }

    @Override
    public void showVipValue() {
        // The adapter gets the presenter's list and a callback that routes item actions back to
        // the presenter.
        vipTabAdapter = new VipTabAdapter(getContext(), vipTabV3Presenter.getArrayList(), new VipTabAdapterCallbackMonitor());
        recyclear.setLayoutManager(gridLayoutManager);
        recyclear.setAdapter(vipTabAdapter);

        loadDataView();
    }

    private void loadDataView() {
        // getContext() is null once the fragment is detached, and in that case no progress dialog
        // is shown.
        if (getContext() == null) {
            return;
        }
        // The progress indicator opened here is closed in updateList once the adapter is
        // refreshed.
        LoadingProcessUtil.getInstance().showProcess(getContext());

        if (BApplication.getInstance().isLogin()) {
            // With no cached consumer, customer info is requested first, and loadUserInfo runs
            // later through onLoadUserInfoView.
            if (BApplication.getInstance().getConsumer() == null) {
                vipTabV3Presenter.requestCustomerInfo();
            } else {
                loadUserInfo();
            }
        } else {
            vipTabV3Presenter.loadVipTypeInfoItem();
            updateAdapter();
        }
    }

    private void loadUserInfo() {
        // The ticket count is requested for VIP and non-VIP users alike.
        loadTicketInfo();
        // Assumes getConsumer() is non-null; loadDataView checks this, but the 5401 event and
        // onLoadUserInfoView call in directly.
        if (!BApplication.getInstance().getConsumer().isVip()) {
            vipTabV3Presenter.loadVipTypeInfoItem();
            updateAdapter();
        } else {
            // The latch count of 2 matches the two requests that follow.
            vipTabV3Presenter.newCountDownLatch(2);
            vipTabV3Presenter.requestSignInCalendar();
            vipTabV3Presenter.requestVipFragmentAd();

            // The Handler is bound to the calling thread's looper, so work posted from the
            // background thread runs on that thread instead.
            Handler handler = new Handler();
            Runnable runnableUi = this::updateAdapter;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Blocks only the background thread until the latch reaches zero; the
                        // items are then loaded and the adapter refreshed through the handler.
                        vipTabV3Presenter.getLatch().await();
                        handler.post(() -> {
                            vipTabV3Presenter.loadSignInItem();
                            vipTabV3Presenter.loadAdItem();
                            updateAdapter();
                        });
                        vipTabV3Presenter.onDestroyLatch();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Posted outside the try, so the adapter is also refreshed when the wait is
                    // interrupted; on success it is queued after the item-loading runnable.
                    handler.post(runnableUi);
                }
            }.start();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * The share button is shown only when all three hold: logged in, consumer loaded, and consumer
     * is VIP; otherwise it is GONE.
     */
    public void showShareView() {
        if (!BApplication.getInstance().isLogin() ||
                BApplication.getInstance().getConsumer() == null ||
                !BApplication.getInstance().getConsumer().isVip()) {
            llayoutShare.setVisibility(View.GONE);
        } else {
            llayoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventBus(EventBusBean bean) {
        // Codes 2001 and 6300 clear the cached consumer, so a logged-in reload goes through
        // requestCustomerInfo. Code 2002 reloads with the consumer kept. Code 5401 skips the login
        // checks and goes straight to loadUserInfo.
        switch (bean.getWhat()) {
            case 2001:
            case 6300:
                BApplication.getInstance().setConsumer(null);
                loadDataView();
                break;
            case 2002:
                loadDataView();
                break;
            case 5402:
                LoadingProcessUtil.getInstance().showProcess(getContext());
                vipTabV3Presenter.requestSignInCalendar();
                loadTicketInfo();
                break;
            case 5403:
                loadTicketInfo();
                break;
            case 5200:
                vipTabV3Presenter.requestSignInCalendar();
                break;
            case 5401:
                loadUserInfo();
                break;
            case 5404:
                loadTicketInfo();
                // Needs a non-null bundle on the event carrying a parcelable list under
                // "ticket_list".
                vipTabV3Presenter.setTicketList(bean.getBundle().getParcelableArrayList("ticket_list"));
                vipTabV3Presenter.showData();
                break;
            default:
                break;

        }
    }

    private void loadTicketInfo() {
        vipTabV3Presenter.requestTicketTypeNumber();
    }

    @Override
    public void onLoadUserInfoView() {
        loadUserInfo();
    }

    @Override
    public void showData() {

    }

    /**
     * Gives the adapter the presenter's current list, then runs a full refresh through
     * updateList(-1).
     */
    private void updateAdapter() {
        if (vipTabAdapter == null) {
            return;
        }
        vipTabAdapter.setAppList(vipTabV3Presenter.getArrayList());
        updateList(-1);
    }

    @Override
    public void updateList(int position) {
        if (vipTabAdapter == null) {
            return;
        }
        // A negative position means the whole data set changed; any other value refreshes that
        // single item.
        if (position < 0) {
            vipTabAdapter.notifyDataSetChanged();
        } else {
            vipTabAdapter.notifyItemChanged(position);
        }

        // Runs after every refresh, but is skipped when the adapter is still null.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    private void setBottomViewHeight() {
        if (recyclear.getLayoutManager() == null) {
            return;
        }
        int lastVisiblePosition = vipTabV3Presenter.getArrayList().size() - 1;
        View vLast = recyclear.getLayoutManager().findViewByPosition(lastVisiblePosition);

        if (vLast == null || vLast.getId() != R.id.view_space || ((VipInfoBean) vipTabV3Presenter.getArrayList().get(vipTabV3Presenter.getArrayList().size() - 1)).getItemType() != 52) {
            ((VipInfoBean) vipTabV3Presenter.getArrayList().get(lastVisiblePosition)).setHeight((int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_35));
            updateList(lastVisiblePosition);
            return;
        }
        int top = vLast.getTop();
        View vFirst = recyclear.getLayoutManager().findViewByPosition(0);
        int height;
        if (vFirst == null || R.id.item_vip_user_info_item != vFirst.getId()) {
            height = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_35);
        } else {
            height = BApplication.getInstance().getWindowsPixSize()[1] -
                    ImmersionBars.getInstance().getTitleBarHeight(getContext()) * 2 -
                    ImmersionBars.getInstance().getActionBarHeight(getContext()) -
                    top;
        }

        ((VipInfoBean) vipTabV3Presenter.getArrayList().get(lastVisiblePosition)).setHeight(height);
        updateList(lastVisiblePosition);
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @OnClick({R.id.fragment_tab_vip3_title_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_tab_vip3_title_share:
                vipTabV3Presenter.toShare();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and unregisters from EventBus before the view is torn down,
        // matching the registration in init.
        vipTabV3Presenter.onDetachView();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives actions from adapter items and forwards each one unchanged to the presenter.
     */
    private class VipTabAdapterCallbackMonitor implements VipTabAdapter.Callback {

        @Override
        public void onSignInToday(String activity_sale_id) {
            vipTabV3Presenter.requestSignInToday(activity_sale_id);
        }

        @Override
        public void onRequestConsumerInfo() {
            vipTabV3Presenter.requestCustomerInfo();
        }
    }

}
