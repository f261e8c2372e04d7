/*
 * Shows one tab of a person's item list as a two-column grid with pull-to-refresh. newInstance
 * stores the tab's status filter, owner id and isSelf flag in the arguments, and findViews reads
 * them back. initEvent builds the presenter, the adapter and the refresh handler. loadData then
 * hands status and owner to the presenter and requests the list. The presenter reports through
 * onSuccess, which shows a copy of its list, and tapping an item opens the detail page.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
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
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.tribe.adapter.PersonHomeAdapter;
import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.activity.tribe.presenter.PersonHomePresenter;
import com.brinelia.mth.activity.tribe.view.PersonHomeView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class PersonHomeFragment extends BaseFragment implements PersonHomeView {

    private GridLayoutManager gridLayoutManager;
    private PersonHomeAdapter homeAdapter;
    private PersonHomePresenter homePresenter;
    /**
     * Decides what the detail page is told about ownership, and stays false when no arguments were
     * set.
     */
    private boolean isSelf = false;
    private String status, consumerId;

    @BindView(R.id.bk_person_home_add_ptr)              protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.bk_person_home_add_recycler)         protected RecyclerView mRecyclerView;
    @BindView(R.id.bk_person_home_add_no_data)          protected View viewNoData;
    @BindView(R.id.item_notify_img)                     protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)                     protected TextView txtNoData;

    /**
     * The values travel through arguments so they are restored when the system recreates the
     * fragment.
     */
    public static PersonHomeFragment newInstance(String status, String consumerId, boolean isSelf) {

        PersonHomeFragment fragment = new PersonHomeFragment();
        Bundle b = new Bundle();
        b.putBoolean("self", isSelf);
        b.putString("status", status);
        b.putString("consumerId", consumerId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_person_home;
    }

    @Override
    protected void findViews(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            isSelf = bundle.getBoolean("self");
            status = bundle.getString("status");
            consumerId = bundle.getString("consumerId");
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initEvent() {
        // Two columns, vertical, not reversed; getLinearLayoutManager also returns this manager.
        gridLayoutManager = new MyGridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        homePresenter = new PersonHomePresenter(getContext(), this);
        // The adapter starts with the presenter's own list, and onSuccess later swaps in a copy.
        homeAdapter = new PersonHomeAdapter(getActivity(), homePresenter.getArrayList(), new HomeAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnScrollListener(homePresenter.getScrollListenerMonitor());
        if (null != homeAdapter) {
            mRecyclerView.setAdapter(homeAdapter);
        }
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reuses the status and consumerId set in loadData, so it needs loadData
                // to have run first.
                homePresenter.requestPersonList();
            }
        });
        // 处理下拉刷新与左右滑动的冲突
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        // 设置行间距和列间距
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space));
    }

    @Override
    protected void loadData() {
        // Uses the presenter made in initEvent, so initEvent must come first. The setters run
        // before the request so that it filters by this tab.
        homePresenter.setStatus(status);
        homePresenter.setConsumerId(consumerId);
        homePresenter.requestPersonList();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /**
     * Tab counts are shown by the activity, so the fragment ignores them.
     */
    @Override
    public void showTitleNum(PersonHomeBean.TitleNum titleNum) {}

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * An empty list shows the no-data view and any other list hides it; the loading dialog and the
     * refresh header are closed in both cases. The null checks skip views whose fields unbind has
     * already cleared.
     */
    @Override
    public void onSuccess() {
        ArrayList<PersonHomeBean> arrayList = new ArrayList<>(); // 复制一份列表，不与 presenter 共用同一个列表对象
        arrayList.addAll(homePresenter.getArrayList());
        homeAdapter.setAppList(arrayList);
        homeAdapter.notifyDataSetChanged();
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
     * A non-static inner class, so it reads the fragment's isSelf at tap time. The detail page
     * receives the goods id and that flag.
     */
    public class HomeAdapterCallbackMonitor implements PersonHomeAdapter.Callback {

        @Override
        public void selectorItemGoods(String goodsId, int status) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_self", isSelf);
            bundle.putString("goods_id", goodsId);
            IntentUtil.gotoActivity(getActivity(), BkTribeDetailActivity.class, bundle);
        }
    }
}
