/*
 * Street market tab: a pull-to-refresh head list of banner, category icons and advert inside an
 * AppBarLayout, with a TabLayout and ViewPager of BkMarketFragment pages below. loadData, a
 * pull-to-refresh and a city change all call queryMarketBgOrIcon on AreaGoodsListPresenter. The
 * presenter answers through the IAreaGoodsListView callbacks. Each head callback stores its bean
 * in a field and calls showHeadRows, which rebuilds the rows from all three stored beans.
 * onShowTitles closes the loading and refresh states and creates the pages only once. onBundle
 * closes those states on failure. The app bar offset field decides whether a pull may start a
 * refresh.
 */
package com.brinelia.mth.activity.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.market.BkMarketFragment;
import com.brinelia.mth.activity.market.MarketSearchActivity;
import com.brinelia.mth.activity.market.adapter.FragmentTitleAdapter;
import com.brinelia.mth.activity.market.adapter.MarketTabAdapter;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.presenter.AreaGoodsListPresenter;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.view.IAreaGoodsListView;
import com.brinelia.mth.activity.message.MessageActivity2;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.view.DragView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 街市首页tab：顶部banner、分类、广告，下方按商品类别分页(BkMarketFragment)。
 * The model answers in a chain: background/icons (130) → banner (120) → advert (140) → goods
 * categories (112); the head rows are rebuilt in the order banner, classify, advert.
 */
public class MarketTabFragment extends BaseFragment implements IAreaGoodsListView {

    @BindView(R.id.ac_market_home_status_bar)
    protected View statusBar;
    @BindView(R.id.bk_market_city_title)
    protected TextView txtTitleName;
    @BindView(R.id.bk_market_refresh)
    protected PtrFrameALayout ptrLayout;
    @BindView(R.id.bk_market_recycler)
    protected RecyclerView recycler;
    @BindView(R.id.bk_market_search_bg)
    protected ImageView search_bg;
    @BindView(R.id.bk_market_barlayout)
    protected AppBarLayout barLayout;
    @BindView(R.id.bk_market_tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.bk_market_viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.bk_market_store_img)
    protected DragView store_icon;
    @BindView(R.id.activity_market_btn_msg)
    protected ImageView imgTitleEndBtn;

    private LinearLayoutManager linearLayoutManager;
    private AreaGoodsListPresenter areaGoodsListPresenter;
    private MarketTabAdapter marketTabAdapter;

    private MarketTabBean bgOrIconBean;   //分类图标和背景 18
    private MarketTabBean bannerBean;     //轮播 16
    private MarketTabBean advertBean;     //广告 19
    /**
     * Null until the first non-empty title list arrives. Once set, it marks the pages as built, so
     * later calls to onShowTitles keep them.
     */
    private FragmentTitleAdapter<BkMarketFragment> titleAdapter;
    /**
     * Latest offset reported by the AppBarLayout: 0 when the bar is fully expanded, negative as it
     * collapses.
     */
    private int appBarOffset = 0;

    public static MarketTabFragment newInstance() {
        return new MarketTabFragment();
    }

    @Override
    public int setView() {
        return R.layout.fragment_market_tab;
    }

    @Override
    protected void findViews(View view) {
        // Sets the status bar placeholder view to the action bar height as reported by
        // ImmersionBars.
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT,
                ImmersionBars.getInstance().getActionBarHeight(getContext()));
        // Shows the city of the application's current location bean.
        txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
        // No screen is known for the floating store icon, so it stays hidden.
        store_icon.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The presenter reads the layout manager in its constructor.
        areaGoodsListPresenter = new AreaGoodsListPresenter(getContext(), this);
    }

    @Override
    protected void initEvent() {
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        // The adapter starts empty. showHeadRows replaces its rows through setAppList as data
        // arrives.
        marketTabAdapter = new MarketTabAdapter(getContext(), new ArrayList<>(),
                new BeekeStreetGoodsCallbackPresenter(getContext()));
        recycler.setAdapter(marketTabAdapter);

        // Stores each new offset, which checkCanDoRefresh reads on the next pull.
        barLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> appBarOffset = verticalOffset);
        ptrLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only when the head rows are fully shown.
                return appBarOffset == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                areaGoodsListPresenter.queryMarketBgOrIcon();
            }
        });
        ptrLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        // Opens the request chain. The loading dialog is closed by onShowTitles or onBundle.
        areaGoodsListPresenter.queryMarketBgOrIcon();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @OnClick({R.id.bk_market_city_title, R.id.activity_market_home_title_btnback,
            R.id.bk_market_search_item, R.id.activity_market_btn_msg_layout})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bk_market_city_title://选城市
                // The request code 7000 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(getContext(), LocationActivity.class), 7000);
                break;
            case R.id.activity_market_home_title_btnback:
                if (getActivity() != null) {
                    IntentUtil.backPreviousActivity(getActivity());
                }
                break;
            case R.id.bk_market_search_item://搜索店铺
                IntentUtil.gotoActivity(getContext(), MarketSearchActivity.class);
                break;
            case R.id.activity_market_btn_msg_layout://消息
                // Logged-in users open MessageActivity2 with tim_msg 0. Everyone else is sent to
                // the login flow through gotoSetPhoneActivity with byte 4.
                if (BApplication.getInstance().isLogin()) {
                    Bundle b = new Bundle();
                    b.putInt("tim_msg", 0);
                    IntentUtil.gotoActivity(getContext(), MessageActivity2.class, b);
                } else {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(getContext(), (byte) 4);
                }
                break;
        }
    }

    /**
     * Rebuilds the head rows from what has arrived so far.
     */
    private void showHeadRows() {
        // The rows are built again from scratch on every call, so a bean that arrives later only
        // needs a rebuild to appear. Beans from before a refresh stay in use until they are
        // replaced. For example, with 8 icons and no banner yet the rows are [icons]; once a
        // banner with 3 images arrives they become [banner, icons].
        ArrayList<MarketTabBean> rows = new ArrayList<>();
        if (bannerBean != null && bannerBean.getBannerList() != null && bannerBean.getBannerList().size() > 0) {
            if (bgOrIconBean != null) {
                // The banner background is taken from the icon bean on every rebuild. A banner
                // that arrives first gets its background when the icon bean comes in.
                bannerBean.setBannerBg(bgOrIconBean.getBannerBg());
            }
            rows.add(bannerBean);
        }
        if (bgOrIconBean != null && bgOrIconBean.getIconList() != null && bgOrIconBean.getIconList().size() > 0) {
            rows.add(bgOrIconBean);
        }
        // The advert row is added only when its view type is the adapter's advert type.
        if (advertBean != null && advertBean.getItemViewType() == MarketTabAdapter.NB_ITEM_TYPE_MODE_ADVERT) {
            rows.add(advertBean);
        }
        // setAppList swaps in the new list, so a full notify is needed to redraw it.
        marketTabAdapter.setAppList(rows);
        marketTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void showData() {
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void onBundle(int what, Bundle b) {
        // A failed request ends the chain.
        LoadingProcessUtil.getInstance().closeProcess();
        // Beans and rows are left as they were; only the loading dialog and refresh header close.
        if (ptrLayout != null) {
            ptrLayout.closePtr();
        }
    }

    @Override
    public void onShowBgOrIcon(MarketTabBean bean) {
        bgOrIconBean = bean;
        // bean must be non-null. The search background is loaded only when search_bg is still
        // bound and the URL is not empty.
        if (search_bg != null && !TextUtils.isEmpty(bean.getSearchBg())) {
            GlideImageUtil.loadImage(search_bg, bean.getSearchBg());
        }
        showHeadRows();
    }

    @Override
    public void onShowBanner(MarketTabBean bean) {
        bannerBean = bean;
        showHeadRows();
    }

    @Override
    public void onShowAdvert(MarketTabBean bean) {
        advertBean = bean;
        showHeadRows();
    }

    @Override
    public void onShowTitles(MarketTabBean bean) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Views are unbound after onDestroyView.
        if (ptrLayout == null) {
            return;
        }
        ptrLayout.closePtr();
        // The pages are made once; a refresh keeps the pages already shown.
        if (titleAdapter != null || bean.getGoodsTitles() == null || bean.getGoodsTitles().size() == 0) {
            return;
        }
        // One page per goods title. Each title's sub-titles are flattened into parallel arrays,
        // where names[i] belongs to labelIds[i]. For example, sub-titles A and B give names [A, B]
        // and their two label ids in the same order. A null sub-title list gives two empty arrays.
        ArrayList<BkMarketFragment> fragments = new ArrayList<>();
        for (MarketTabBean.AreaGoodsTitle title : bean.getGoodsTitles()) {
            List<MarketTabBean.SubTitle> subTitles = title.getLable_type_list();
            int size = subTitles == null ? 0 : subTitles.size();
            String[] names = new String[size];
            String[] labelIds = new String[size];
            for (int i = 0; i < size; i++) {
                names[i] = subTitles.get(i).getLabelPromotion();
                labelIds[i] = subTitles.get(i).getLabelId();
            }
            fragments.add(BkMarketFragment.newInstance(title.getKeywords(), names, labelIds));
        }
        // The adapter receives the pages and the title beans in the same order, so page i goes
        // with title i.
        titleAdapter = new FragmentTitleAdapter<>(getChildFragmentManager(), fragments, bean.getGoodsTitles());
        viewPager.setAdapter(titleAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // The tabs are built from the pager adapter's page titles and follow page changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the city picker started with code 7000, and only when the result extras
        // contain is_local and the views are still bound. The city title is read again and the
        // whole chain is re-queried.
        if (requestCode == 7000 && data != null && data.getExtras() != null
                && data.getExtras().containsKey("is_local") && txtTitleName != null) {
            txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
            LoadingProcessUtil.getInstance().showProcess(getContext());
            areaGoodsListPresenter.queryMarketBgOrIcon();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when init never ran.
        if (areaGoodsListPresenter != null) {
            areaGoodsListPresenter.onDetachView();
        }
    }
}
