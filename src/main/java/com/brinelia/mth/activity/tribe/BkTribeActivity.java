/*
 * Shows a two-column grid of tribe listings with an optional banner row on top, and opens the
 * person, goods detail, web and publish screens from it. initEvent builds the layout manager,
 * presenter and adapter that the other methods use, so it has to run before initData. initData
 * shows a loading indicator and asks the presenter for banners. The presenter answers through
 * showBannerList, which stores the banners and requests the list, and then through showData, which
 * merges both into the adapter, toggles the empty view and ends loading and refresh.
 */
package com.brinelia.mth.activity.tribe;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.tribe.adapter.TribeListAdapter;
import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.activity.tribe.presenter.TribeListPresenter;
import com.brinelia.mth.activity.tribe.view.TribeListView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.RejectDialog;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class BkTribeActivity extends BaseV2Activity implements TribeListView {

    @BindView(R.id.bk_tribe_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.bk_tribe_recycle)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.bk_tribe_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    private GridLayoutManager gridLayoutManager;
    private TribeListAdapter tribeListAdapter;
    private TribeListPresenter tribeListPresenter;

    /**
     * Banners from the last showBannerList call. showData wraps them into a single header item,
     * and refreshes reuse them because a refresh never requests banners again.
     */
    private ArrayList<TribeListBean.TribeListBanner> bannerList;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_tribe;
    }

    @Override
    protected void initView() {
        txtTitle.setText("礼券部落");
        ptrFrameLayout.setBackground(null);
        // The empty-state view stays hidden until showData finds no items at all.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关商品");
    }

    @Override
    protected void initEvent() {
        gridLayoutManager = new MyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        tribeListPresenter = new TribeListPresenter(this, this);
        // The adapter starts on the presenter's list, but showData later replaces it through
        // setAppList with a new list that may carry the banner header.
        tribeListAdapter = new TribeListAdapter(this, tribeListPresenter.getTribeListBeans(), new TribeAdapterCallbackMonitor());
        // With 2 spans per row, a return of 1 puts two items side by side, and a return of 2 gives
        // an item the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 0;
                // view type 16 takes one column, all others span the full row
                if (tribeListAdapter.getItemViewType(position) != 16) {
                    spanSize = 2;
                } else {
                    spanSize = 1;
                }
                return spanSize;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnScrollListener(tribeListPresenter.getScrollListenerMonitor());
        if (tribeListAdapter != null) {
            mRecyclerView.setAdapter(tribeListAdapter);
        }
        // Refresh calls requestTribeList and not requestGoodsBanner, so bannerList keeps its
        // earlier value and showData adds the same banners again.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                tribeListPresenter.requestTribeList();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
        // getDimension returns pixels as a float. The cast drops the fraction, and the same value
        // is passed for both spacing arguments.
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space));
    }

    @Override
    protected void initData() {
        // The loading indicator opened here is closed only in showData, so it stays up until the
        // list arrives after the banner request.
        LoadingProcessUtil.getInstance().showProcess(this);
        tribeListPresenter.requestGoodsBanner();
    }

    @OnClick({R.id.bk_tribe_publish})
    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.bk_tribe_publish) {
            IntentUtil.gotoActivity(this, PublishTribeActivity.class);
        }
    }

    private void showRejectDialog() {
        new RejectDialog(this, new RejectDialog.RejectCallback() {
            @Override
            public void shipment(String reason_txt) {
                ToastUtil.showToastShort("驳回原因：" + reason_txt);
            }
        }, null).show();
    }

    /**
     * Returns the grid manager, which works because GridLayoutManager extends LinearLayoutManager.
     * It is null until initEvent has run.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void showBannerList(ArrayList<TribeListBean.TribeListBanner> banners) {
        // Banners arrive first, and the list request is chained here so that showData can place
        // them in front of the list.
        bannerList = banners;
        tribeListPresenter.requestTribeList();
    }

    @Override
    public void showData() {
        // A new list is built on every call. With 3 banners and 5 items it holds 6 entries, with
        // the banner header (type 18) first. With no banners it holds just the 5 items.
        ArrayList<TribeListBean> tribeListBeans = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            TribeListBean banner = new TribeListBean((byte) 18);
            banner.setBannerList(bannerList);
            tribeListBeans.add(banner);
        }
        tribeListBeans.addAll(tribeListPresenter.getTribeListBeans());
        tribeListAdapter.setAppList(tribeListBeans);
        tribeListAdapter.notifyDataSetChanged();
        // Empty means no banners and no items. The null checks cover views that unbind has nulled.
        if (tribeListBeans.size() == 0) {
            if (viewNoData != null) viewNoData.setVisibility(View.VISIBLE);
        } else {
            if (viewNoData != null) viewNoData.setVisibility(View.GONE);
        }
        // Loading and refresh are closed for both empty and non-empty results.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    public class TribeAdapterCallbackMonitor implements TribeListAdapter.Callback {
        /**
         * 跳转个人中心
         */
        @Override
        public void selectorItemPerson(String personId, String headImg, String agentName, String sign, int isSelf, String phoneNum) {
            Bundle bundle = new Bundle();
            bundle.putString("person_id", personId);
            bundle.putInt("person_tag", isSelf);
            bundle.putString("person_url", headImg);
            bundle.putString("person_name", agentName);
            bundle.putString("person_type", sign);
            bundle.putString("person_call", phoneNum);
            IntentUtil.gotoActivity(BkTribeActivity.this, PersonHomeActivity.class, bundle);
        }

        /**
         * 跳转详情
         */
        @Override
        public void selectorItemGoods(String goodId, int isSelf) {
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodId);
            // Only 1 maps to true. A 0 or any other value is passed as false.
            bundle.putBoolean("is_self", isSelf == 1);
            IntentUtil.gotoActivity(BkTribeActivity.this, BkTribeDetailActivity.class, bundle);
        }

        @Override
        public void gotoWebUrl(String url) {
            Bundle b = new Bundle();
            b.putString("url", url);
            IntentUtil.gotoActivity(BkTribeActivity.this, WebViewActivity.class, b);
        }
    }
}
