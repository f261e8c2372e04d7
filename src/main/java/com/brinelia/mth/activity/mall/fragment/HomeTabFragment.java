/*
 * Shows the mall home page as a single RecyclerView on a two-span grid, wrapped in
 * pull-to-refresh. initEvent connects a GoodsListPresenter to this fragment as its IGoodsListView
 * and builds the adapter on the list the presenter returns. loadData and the refresh handler both
 * start requestFirstData, and results come back through the showData, onFailed and updateInfo
 * callbacks, which redraw the adapter and close the loading dialog and the refresh header. The
 * adapter's Callback methods turn taps into screen launches carrying Bundle extras. The layout
 * manager must exist before the presenter is built, and the presenter is detached in onDestroy.
 */
package com.brinelia.mth.activity.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.hometown.BkHometownActivity;
import com.brinelia.mth.activity.hometown.BkSelectionActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.mall.adapter.MallHomeAdapter;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListPresenter;
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.activity.market.BeekeMarketActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.search.GoodSearchActivity;
import com.brinelia.mth.activity.tribe.BkTribeActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 商城首页：banner、分类入口、热门推荐
 */
public class HomeTabFragment extends BaseFragment implements IGoodsListView, MallHomeAdapter.Callback {

    private PtrFrameALayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private GoodsListPresenter goodsListPresenter;
    private MallHomeAdapter mallHomeAdapter;
    /**
     * Read from the arguments in init; it stays 0 when no arguments were set.
     */
    private int fragmentType;

    public static HomeTabFragment newInstance(int fragmentType, Bundle defaultBundle) {
        HomeTabFragment fragment = new HomeTabFragment();
        // A null bundle is replaced, so fragment_type can always be stored. A caller-supplied
        // bundle gets the key written into it.
        if (defaultBundle == null) {
            defaultBundle = new Bundle();
        }
        defaultBundle.putInt("fragment_type", fragmentType);
        fragment.setArguments(defaultBundle);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void findViews(View view) {
        // Sizes the status bar placeholder view to the status bar height through ImmersionBars.
        ImmersionBars.getInstance().setStatusBarHeight(getContext(), view.findViewById(R.id.fragment_home_tab_status_bar));
        ptrFrameLayout = view.findViewById(R.id.fragment_home_tab_ptr);
        mRecyclerView = view.findViewById(R.id.fragment_home_tab_recyview);
        view.findViewById(R.id.fragment_home_tab_search).setOnClickListener(v ->
                IntentUtil.gotoActivity(getContext(), GoodSearchActivity.class));
    }

    @Override
    protected void init() {
        // The value written by newInstance under fragment_type is read back here and returned by
        // getFragmentType.
        Bundle b = getArguments();
        if (b != null) {
            fragmentType = b.getInt("fragment_type");
        }
    }

    @Override
    protected void initEvent() {
        // presenter 构造时读取 getLinearLayoutManager，须先创建
        gridLayoutManager = new MyGridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        goodsListPresenter = new GoodsListPresenter(this);
        // The adapter is built on the list returned by the presenter's getArrayList, so the
        // presenter has to be created first.
        mallHomeAdapter = new MallHomeAdapter(getContext(), goodsListPresenter.getArrayList(), this);

        // The grid has 2 spans, so 1 means half a row and 2 means a full row. For example, item
        // types banner, entrance, recommend, recommend give span sizes 2, 2, 1, 1, and the two
        // recommend items end up side by side on the third row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 热门推荐两列，其余整行
                if (mallHomeAdapter.getItemViewType(position) == MallHomeAdapter.NB_ITEM_TYPE_RECOMMEND) {
                    return 1;
                }
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The presenter supplies its own scroll listener, so it sees every scroll of this list.
        mRecyclerView.addOnScrollListener(goodsListPresenter.getScrollListenerMonitor());
        mRecyclerView.setAdapter(mallHomeAdapter);

        // The same space_size_10 dimension, converted to whole pixels, is passed as both arguments
        // of the decoration.
        int nSpace = (int) (BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(nSpace, nSpace));

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts the first request in refresh mode, then notifies the adapter at once.
                // showData or onFailed notifies it again when the request ends.
                goodsListPresenter.requestFirstData(true);
                mallHomeAdapter.notifyDataSetChanged();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        // The first load uses the non-refresh flag. The loading dialog opened above is closed by
        // showData, onFailed or onDestroy.
        goodsListPresenter.requestFirstData(false);
        mallHomeAdapter.notifyDataSetChanged();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // Returns the grid manager as the LinearLayoutManager the view interface asks for;
        // GridLayoutManager extends LinearLayoutManager.
        return gridLayoutManager;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public String getSearchWords() {
        return "";
    }

    @Override
    public String getLabType() {
        return "";
    }

    @Override
    public void showData() {
        // The null checks let a callback that arrives before initEvent or after the views are gone
        // pass without a crash. closePtr ends the pull-to-refresh state.
        if (mallHomeAdapter != null) {
            mallHomeAdapter.notifyDataSetChanged();
        }
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners) {

    }

    @Override
    public void onFailed(String msg) {
        // Cleans up the same way as showData, so a failed request still closes the loading dialog
        // and refresh header and redraws whatever the list holds.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        if (mallHomeAdapter != null) {
            mallHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateInfo(int pos) {
        // Redraws only the item at pos, which must be a valid adapter position.
        mallHomeAdapter.notifyItemChanged(pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initEvent never ran. The loading dialog is closed here as well, in case a
        // request was still pending.
        if (goodsListPresenter != null) {
            goodsListPresenter.onDetachView();
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /**
     * 分类入口，sign 为分类名称的 R.string id
     */
    @Override
    public void gotoMallList(int sign) {
        // The switch is on string resource ids. Any id not listed is ignored. The three
        // MallFactory cases pass activityType 4, 2 and 3 with tab 0, using the codes documented on
        // gotoMallGoodsListActivity.
        switch (sign) {
            case R.string.classify_mall://精选
                IntentUtil.gotoActivity(getContext(), BkSelectionActivity.class);
                break;
            case R.string.classify_hometown://家乡
                IntentUtil.gotoActivity(getContext(), BkHometownActivity.class);
                break;
            case R.string.classify_beeke://兑换
                MallFactory.getInstance().gotoMallGoodsListActivity(getContext(), 4, 0);
                break;
            case R.string.classify_coupon://优惠券
                MallFactory.getInstance().gotoMallGoodsListActivity(getContext(), 2, 0);
                break;
            case R.string.classify_redpaper://礼包
                MallFactory.getInstance().gotoMallGoodsListActivity(getContext(), 3, 0);
                break;
            case R.string.classify_tribe://部落
                IntentUtil.gotoActivity(getContext(), BkTribeActivity.class);
                break;
            case R.string.classify_monUpgrade://升级权益
                IntentUtil.gotoActivity(getContext(), BeikeMonEquityActivity.class);
                break;
            case R.string.classify_streets://街市，打开街市专区
                IntentUtil.gotoActivity(getContext(), BeekeMarketActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void vipEntrance(String isNewbie) {
        // Every call opens the pay VIP screen through MineJumpUtil.
        MineJumpUtil.jumpToPayVipActivity(getContext());
    }

    @Override
    public void gotoGoodsDetails(String goods_id, String title, String activity_type, String url, String sourcePage, int is_give_beike) {
        // An empty goods_id opens nothing.
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("goods_id", goods_id);
        // An empty activity_type defaults to byte 1. Otherwise it must be a decimal in byte range
        // (-128 to 127), for example "2" gives 2, because Byte.parseByte throws
        // NumberFormatException on anything else.
        b.putByte("activity_type", TextUtils.isEmpty(activity_type) ? (byte) 1 : Byte.parseByte(activity_type));
        b.putString("goods_smart_pic", url);
        // 送贝壳的商品上送 sourcePage
        b.putString("check_type", is_give_beike == 1 ? "beikeMallHomePage" : sourcePage);
        IntentUtil.gotoActivity(getContext(), GoodsDetailActivity.class, b);
    }

    @Override
    public void gotoMarketDetail(String reference_code) {
        Bundle b = new Bundle();
        // The market reference code travels under the goods_id key that StoreGoodsDetailActivity
        // reads. No empty check is made here.
        b.putString("goods_id", reference_code);
        IntentUtil.gotoActivity(getContext(), StoreGoodsDetailActivity.class, b);
    }

    @Override
    public void gotoActionUrl(String title, String url) {
        // An empty url opens nothing. Otherwise the url and title go to WebViewActivity.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("title", title);
        IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
    }
}
