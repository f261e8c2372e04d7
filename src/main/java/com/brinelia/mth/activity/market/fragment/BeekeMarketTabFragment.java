/*
 * Shows a market list in a pull-to-refresh RecyclerView, with a title bar and header image that
 * react to scrolling, and a filter row that can pin itself to the top. Startup first settles the
 * location: a known position is checked against the open cities from LocationPresenter, a stored
 * area id loads data straight away, and otherwise a fresh location fix is requested.
 * BeekeMarketPresenter owns the item list and the paging and calls back into showData, while its
 * scroll monitor feeds each dy into setTitleBg. That method keeps niScrollHeightSum, which drives
 * the title fade, the header offset and the pinned filter. The adapter callback class turns item
 * taps into screen launches.
 */
package com.brinelia.mth.activity.market.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.presenter.LocationPresenter;
import com.brinelia.mth.activity.location.presenter.TencentLocationPresenter;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.market.AreaGoodsListActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.market.adapter.BeekeMarketAdapter;
import com.brinelia.mth.activity.market.presenter.BeekeMarketPresenter;
import com.brinelia.mth.activity.market.view.IBeekeMarketView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Each step that starts a first-page request first sets topFilterHeight back to 0, so the filter
 * row's offset is measured again for the new data.
 */
public class BeekeMarketTabFragment extends BaseFragment implements IBeekeMarketView, ILocationView {

    @BindView(R.id.ac_market_home_head_bg)
    protected ImageView viewHeadBg;
    @BindView(R.id.ac_market_home_status_bar)
    protected View statusBar;
    @BindView(R.id.activity_market_home_title)
    protected TextView txtTitleName;
    @BindView(R.id.activity_market_home_title_item)
    protected RelativeLayout rlTitle;
    @BindView(R.id.activity_market_home_back_top)
    protected ImageView imgBackTop;
    @BindView(R.id.activity_market_home_recyview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.activity_market_home_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.item_market_search_location)
    protected TextView txtSearch1;
    @BindView(R.id.item_market_search_sales)
    protected TextView txtSearch2;
    @BindView(R.id.ac_market_shadow)
    protected View viewShadow;
    @BindView(R.id.ac_market_search_title_item)
    protected View viewFilter;
    @BindView(R.id.ac_market_home_location_warn)
    protected TextView txtWarn;
    @BindView(R.id.ac_market_home_none_goods_view)
    protected LinearLayout noneGoodsView;

    private BeekeMarketAdapter beekeMarketAdapter;
    private GridLayoutManager gridLayoutManager;

    private BeekeMarketPresenter beekeMarketPresenter;

    /**
     * Running total of vertical scroll, built by adding each dy from the scroll monitor; it can
     * drift, so setFilterTitle corrects it once after page 1 loads.
     */
    private long niScrollHeightSum;
    /**
     * Full height of the header image: title bar, plus action bar, plus a band scaled from the
     * window's first size value.
     */
    private int viewHeadBgHeight;
    /**
     * Offset of the filter row from the top of the unscrolled list; 0 means it has not been
     * measured yet.
     */
    private int topFilterHeight = 0;//筛选的高度
    /**
     * One-shot flag set when page 1 is shown; the next scroll callback uses it to rebuild
     * niScrollHeightSum from the filter row's real position.
     */
    private boolean isCorrectionData = false;//只执行一次

    /**
     * Scroll distance over which the title fades from clear to opaque; it is used as the divisor
     * in setTitleDrawableAlpha.
     */
    private int imgContentHeight = 0;
    private Drawable drawableTitle;

    private LocationPresenter locationPresenter;

    /**
     * 创建fragment
     */
    public static BeekeMarketTabFragment newInstance(int mfragment, Bundle defaultBundle) {
        BeekeMarketTabFragment fragment = new BeekeMarketTabFragment();
        if (defaultBundle == null) {
            defaultBundle = new Bundle();
        }
        defaultBundle.putInt("fragment_type", mfragment);
        fragment.setArguments(defaultBundle);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.activity_market_home;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void findViews(View view) {
        //设置栏目
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT,
                ImmersionBars.getInstance().getActionBarHeight(getContext()));
        // Example: a window width of 1080 gives 1080 * 64 / 225 = 307.2, which is added to the two
        // bar heights.
        float version = BApplication.getInstance().getWindowsPixSize()[0] * 64f / 225f;
        viewHeadBgHeight = (int) (ImmersionBars.getInstance().getTitleBarHeight(getContext()) +
                ImmersionBars.getInstance().getActionBarHeight(getContext()) + version);
        //设置蜂蜜商城顶部的背景图片view宽高
        ImmersionBars.getInstance().setViewSize(viewHeadBg, ViewGroup.LayoutParams.MATCH_PARENT, viewHeadBgHeight);

        // Keeping the title's own background drawable lets setTitleDrawableAlpha fade the
        // background that is really on screen.
        drawableTitle = rlTitle.getBackground();
        rlTitle.setBackground(drawableTitle);

        niScrollHeightSum = 0l;

        // Example: if the dimension is 185px and the two bars take 100px together, the title
        // reaches full opacity after 85px of scroll.
        imgContentHeight = (int) (getResources().getDimension(R.dimen.space_size_185) -
                ImmersionBars.getInstance().getActionBarHeight(getContext()) -
                ImmersionBars.getInstance().getTitleBarHeight(getContext()));

        setTitleDrawableAlpha(0l);

        viewFilter.setVisibility(View.GONE);
        txtTitleName.setTextColor(getResources().getColor(R.color.black_333));
        viewHeadBg.setImageResource(android.R.color.transparent);//蜂蜜市场
        // 2550 clamps alpha to 255 whenever imgContentHeight is at most 2550, so the title starts
        // opaque, with dark text, until showData or onCities says there is content.
        setTitleDrawableAlpha(255 * 10l);

    }

    @Override
    protected void init() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvent() {
        gridLayoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);

        this.beekeMarketPresenter = new BeekeMarketPresenter(getContext(), this);

        // Returning false leaves the touch unconsumed, so the shadow still gets the click that
        // closes the dropdown.
        viewShadow.setOnTouchListener((v, event) -> false);

        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While the out-of-area warning is showing there is nothing to reload, so the pull
                // is closed at once with no request.
                if (txtWarn.getVisibility() != View.VISIBLE) {
                    topFilterHeight = 0;
                    beekeMarketPresenter.requestFirstPageData();
                } else {
                    ptrFrameLayout.closePtr();
                }
            }
        });
        // Horizontal drags are treated as a move conflict, so sideways swipes inside items do not
        // start a pull.
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every item takes all 4 spans, so the grid lays items out as a single column.
                return 4;
            }
        });

        mRecyclerView.addOnScrollListener(beekeMarketPresenter.getScrollListenerMonitor());
        // Each dy the monitor reports goes through setTitleBg, which keeps the scroll total and
        // the title, header and filter state in step.
        beekeMarketPresenter.getScrollListenerMonitor().addScrolledListener((recyclerView, dx, dy) -> {
            setTitleBg(dy);
        });

        mRecyclerView.setLayoutManager(gridLayoutManager);
        beekeMarketAdapter = new BeekeMarketAdapter(getContext(), beekeMarketPresenter.getArrListBeekeMarket(),
                new BeekeMarketAdapterCallbackMonitor());
        mRecyclerView.setAdapter(beekeMarketAdapter);

        // initData runs only after the adapter is attached, because the callbacks it leads to use
        // beekeMarketAdapter.
        initData();
    }

    protected void initData() {
        // The loading indicator is closed in showData, in onLocation on failure, or in onCities
        // when no city matches.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        //已定位则先检查城市是否开放,未定位但已有片区时直接请求数据
        if (BApplication.getInstance().getLocationBean().getLatitude() > 0) {
            txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
            if (locationPresenter == null) {
                locationPresenter = new LocationPresenter(getContext(), this);
            }
            locationPresenter.requestCities();//请求城市是否开放了
        } else if (!TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())) {
            txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
            topFilterHeight = 0;
            beekeMarketPresenter.requestFirstPageData();
        } else {
            new TencentLocationPresenter(getContext(), this).initBaiduLocation();
        }
    }

    @OnClick({R.id.activity_market_home_title, R.id.item_market_search_sales,
            R.id.item_market_search_location, R.id.ac_market_shadow, R.id.ac_market_home_btn_to_other_city,
            R.id.ac_market_home_location_warn})
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_market_home_title://定位
            case R.id.ac_market_home_btn_to_other_city://选城市
            case R.id.ac_market_home_location_warn:
                // All three views open city selection with request code 7000, which
                // onActivityResult handles.
                startActivityForResult(new Intent(getContext(), LocationActivity.class), 7000);
                break;
            case R.id.item_market_search_sales://片区 && 销量
            {
                // The two option texts swap places, so the chosen option becomes the visible
                // header and the old header becomes the hidden choice.
                String strTxt = txtSearch2.getText().toString();
                txtSearch2.setText(txtSearch1.getText().toString());
                txtSearch1.setText(strTxt);

                beekeMarketPresenter.setStrFilterText(strTxt);
                beekeMarketPresenter.requestFirstPageData2();
                //更改筛选活动和 分类列表页面的text
            }
            // These lines still belong to the sales case: after the swap the dropdown and the
            // shadow are closed before the break.
            txtSearch2.setVisibility(View.GONE);
            Util.fadeIn(viewShadow, 1, 0, 300);
            viewShadow.setVisibility(View.GONE);
            break;
            case R.id.item_market_search_location:
                // With the dropdown closed, this first scrolls the list so the filter row sits at
                // the top, and opens only when the scroll total equals topFilterHeight after that
                // request.
                if (txtSearch2.getVisibility() == View.GONE) {
                    // Area filtering is allowed only when the chosen city is the located one;
                    // otherwise the click does nothing.
                    if (BApplication.getInstance().getLocationBean().isSelectCityToLocal()) {//定位的城市才能搜索片区
                        mRecyclerView.scrollBy(0, (int) (topFilterHeight - niScrollHeightSum));

                        if (topFilterHeight == niScrollHeightSum) {
                            viewShadow.setVisibility(View.VISIBLE);
                            Util.fadeIn(viewShadow, 0, 1, 300);
                            txtSearch2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    txtSearch2.setVisibility(View.GONE);
                    Util.fadeIn(viewShadow, 1, 0, 300);
                    viewShadow.setVisibility(View.GONE);
                }
                break;
            case R.id.ac_market_shadow:
                txtSearch2.setVisibility(View.GONE);
                Util.fadeIn(viewShadow, 1, 0, 300);
                viewShadow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 无数据
     */
    private void setNoCityView(boolean isvisible) {
        if (isvisible) {
            txtWarn.setVisibility(View.VISIBLE);
            // The warning text depends on whether an area id is stored: no area id means the city
            // is outside the served range, and an area id means no stores there.
            if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())) {//没有片区的
                txtWarn.setText("抱歉，当前城市不在服务范围内，逛逛其他城市吧！");
            } else {//有片区的
                txtWarn.setText("抱歉，当前城市没有相关商家入驻，逛逛其他城市吧！");
            }
            noneGoodsView.setVisibility(View.VISIBLE);
        } else {
            txtWarn.setVisibility(View.GONE);
            noneGoodsView.setVisibility(View.GONE);
        }
    }

    private void setTitleBg(int niScrollHeight) {
        //标题背景色
        niScrollHeightSum += niScrollHeight;

        //设置渐变
        setTitleDrawableAlpha(niScrollHeightSum);

        //banner图
        moveView(viewHeadBg, -niScrollHeightSum);

        //片区\销量
        setFilterTitle();
    }

    //片区\销量
    private void setFilterTitle() {
        // Example of the correction: with topFilterHeight 600 and the filter row now at top 150,
        // the scroll total is reset to 450.
        if (isCorrectionData) {
            isCorrectionData = false;
            if (mRecyclerView.getLayoutManager() == null) {
                return;
            }
            View view = mRecyclerView.getLayoutManager().findViewByPosition(
                    beekeMarketPresenter.getPosFilter());

            // The view at the filter position must really be the filter row, since that position
            // can hold another layout while data changes.
            if (topFilterHeight != 0 && view != null && view.getId() == R.id.item_market_search_title_item) {
                niScrollHeightSum = topFilterHeight - view.getTop();
            }
        }


        if (topFilterHeight != 0) {
            // Once the list has scrolled past the filter row, the copy pinned at the top is shown
            // in its place.
            if (niScrollHeightSum >= topFilterHeight) {
                viewFilter.setVisibility(View.VISIBLE);
            } else {
                viewFilter.setVisibility(View.GONE);
            }
        } else {
            // No layout manager means no position can be read yet, so measuring waits for a later
            // scroll.
            if (mRecyclerView.getLayoutManager() == null) {
                return;
            }
            View view = mRecyclerView.getLayoutManager().findViewByPosition(
                    beekeMarketPresenter.getPosFilter());

            if (view != null && view.getId() == R.id.item_market_search_title_item) {
                // The row's top is taken relative to the scrolled list, so scroll done so far is
                // added back: a top of 100 after 500px of scroll gives 600.
                topFilterHeight = view.getTop();
                if (niScrollHeightSum > 0) {
                    topFilterHeight += niScrollHeightSum;
                }
            }
        }
    }

    /**
     * 设置drawable
     */
    private void setTitleDrawableAlpha(long playTime) {
        int i_alpha;
        // A negative scroll total means the list is back at or above its start, so the count is
        // reset and the title made fully clear.
        if (playTime < 0) {
            niScrollHeightSum = 0l;
            i_alpha = 0;
        } else {
            // Example: with imgContentHeight 400 and 200px of scroll, 255 * 200 / 400 = 127; the
            // result is clamped to 0..255.
            i_alpha = (int) Math.max(Math.min(255 * playTime / imgContentHeight, 255), 0);
        }

        statusBar.setBackgroundColor(Color.argb(i_alpha, 0xff, 0xff, 0xff));
        //改变背景颜色的灰度 255 -> 51
        drawableTitle.setAlpha(i_alpha);
        // Text goes from white at alpha 0 to grey 51 at alpha 255; for alpha 127 it is 255 -
        // 101.6, which truncates to 153.
        int i_colorChanged = (int) (255 - i_alpha * 0.8f);
        //动态设置文字颜色
        int i_textColor = Color.rgb(i_colorChanged, i_colorChanged, i_colorChanged);
        txtTitleName.setTextColor(i_textColor);
        // setDrawableColor sets the text color again and also tints the title's icons to match.
        setDrawableColor(txtTitleName, i_textColor);
    }

    private void moveView(View view, float margin) {
        // The header moves only while less than its full height has been scrolled; after that it
        // is hidden rather than given a larger negative margin.
        if (margin > -viewHeadBgHeight) {//最顶部的两个view是可以上下移动部分
            // The cast needs the header's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin = (int) margin;// view的上下移动距离，
            view.setLayoutParams(lp);

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showData() {
        // The adapter gets the presenter's current list each time, so the shown rows always match
        // what the presenter holds.
        beekeMarketAdapter.setAppList(beekeMarketPresenter.getArrListBeekeMarket());
        beekeMarketAdapter.notifyDataSetChanged();

        // Only page 1 arms the scroll correction, because a new first page can move the filter
        // row.
        if (beekeMarketPresenter.getPage() == 1) {
            isCorrectionData = true;
        }
        ptrFrameLayout.closePtr();

        //alpha = 255 时 , 隐藏了布局
        if (beekeMarketPresenter.getArrListBeekeMarket().size() == 0 || (beekeMarketPresenter.getArrListBeekeMarket().size() == 3 &&
                beekeMarketPresenter.getArrListBeekeMarket().get(2).getItemViewType() == 19)) {
            viewHeadBg.setImageResource(android.R.color.transparent);//蜂蜜市场
            setTitleDrawableAlpha(255 * 10l);
            setNoCityView(true);
        } else {
            setNoCityView(false);
            viewHeadBg.setImageResource(R.drawable.gradual_banner_bg);//蜂蜜市场背景图
            // With content, the banner is shown and the title goes back to clear, as at the top of
            // the list.
            setTitleDrawableAlpha(0);
        }
        LoadingProcessUtil.getInstance().closeProcess();

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        // The presenter's interface asks for a LinearLayoutManager, and GridLayoutManager is a
        // subclass of it, so the grid manager is returned.
        return gridLayoutManager;

    }

    @Override
    public void updatePosition(int position) {
        // Only one row is redrawn, so the presenter can update one item without rebuilding the
        // list.
        beekeMarketAdapter.notifyItemChanged(position);
    }


    private class BeekeMarketAdapterCallbackMonitor implements BeekeMarketAdapter.Callback {

        /**
         * Last banner color, used as the start of the next color animation; it begins as white.
         */
        private int oldColor = Color.WHITE;

        @Override
        public void gotoGoodsDetailsActivity(String goods_id) {
            Bundle b = new Bundle();
            b.putString("goods_id", goods_id);
            IntentUtil.gotoActivity(getContext(), StoreGoodsDetailActivity.class, b);
        }

        @Override
        public void gotoWeb(String url, String title) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // A URL ending with "member_id=" needs the member id added, so a logged-out user is
            // sent to login and the page is not opened.
            if (url.endsWith("member_id=")) {
                if (!BApplication.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                } else {
                    url = url + BApplication.getInstance().getLoginToken().getMember_id();
                }
            }
            Bundle b = new Bundle();
            b.putString("url", url);
            IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
        }

        @Override
        public void gotoAreaGoodsListActivity(String activity_type) {
            // Only "11" and "12" open the area list; any other value is ignored, and a null value
            // throws NullPointerException in the String switch.
            switch (activity_type) {
                case "11":
                    Bundle bone = new Bundle();
                    bone.putString("activity_type", activity_type);
                    IntentUtil.gotoActivity(getContext(), AreaGoodsListActivity.class, bone);
                    break;
                case "12":
                    Bundle btwo = new Bundle();
                    btwo.putString("activity_type", activity_type);
                    IntentUtil.gotoActivity(getContext(), AreaGoodsListActivity.class, btwo);
                    break;
            }
        }

        @Override
        public void clickFilter(String txt) {
            // The passed text is not used; the tap acts like a tap on the top filter header and
            // follows the same scroll-then-open logic.
            onClickEvent(txtSearch1);
        }

        @Override
        public void getBannerDominantHue(int argb) {
            if (viewHeadBg != null) {
                // The color is set at once and then animated from the old color over 500ms;
                // ArgbEvaluator blends each channel instead of stepping through raw ints.
                viewHeadBg.setBackgroundColor(argb);
                int codeOld = oldColor;
                //环境光效果
                ObjectAnimator colorAnim = ObjectAnimator.ofInt(viewHeadBg,
                        "backgroundColor", codeOld, argb);
                colorAnim.setDuration(500);
                colorAnim.setEvaluator(new ArgbEvaluator());
                colorAnim.start();
            }
            // The color is stored even when the header view is null, so the next animation starts
            // from the latest color.
            oldColor = argb;
        }
    }

    /**
     * 去登录界面
     */
    private void gotoLogin() {
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(getContext(), (byte) 4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7000) {
            if (data != null) {
                Bundle b = data.getExtras();
                // Results without the is_local extra are ignored, so backing out of the picker
                // leaves the list as it is.
                if (b != null && b.containsKey("is_local")) {
                    boolean isLocal = b.getBoolean("is_local");
                    if (isLocal) {//当前选择城市是否定位地区
                        setNoCityView(false);
                    } else {
                        // A non-located city with no area id cannot be loaded, so the list is
                        // emptied and the warning shown without a request.
                        if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())) {
                            beekeMarketPresenter.getArrListBeekeMarket().clear();
                            beekeMarketAdapter.notifyDataSetChanged();
                            setNoCityView(true);
                            return;
                        } else {
                            setNoCityView(false);
                        }
                    }
                    txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());

                    LoadingProcessUtil.getInstance().showProcess(getContext());
                    topFilterHeight = 0;
                    beekeMarketPresenter.requestFirstPageData();
                }
            }
        }
    }

    @Override
    public void onLocation(LocationBean bean) {
        // A null bean or an empty city counts as failure; the context check comes before
        // getResources, which needs the fragment attached.
        if (bean == null || TextUtils.isEmpty(bean.getCity())) {
            LoadingProcessUtil.getInstance().closeProcess();
            txtTitleName.setText("定位失败");
            if (getContext() == null) {
                return;
            }
            txtTitleName.setTextColor(getResources().getColor(R.color.black_333));
            viewHeadBg.setImageResource(android.R.color.transparent);//蜂蜜市场
            setTitleDrawableAlpha(255 * 10l);
            noneGoodsView.setVisibility(View.VISIBLE);
            new ConfirmDialog(getContext(), "定位失败", "请检查权限是否设置或者网络是否良好"
                    , "继续逛逛", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                @Override
                public void btnLeft(Bundle data) {

                }

                @Override
                public void btnRight(Bundle data) {
                    // The dialog's right button opens the system location settings; the left
                    // button only closes the dialog.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 887);
                }
            }, null).show();
        } else {
            // The located city is saved before the city request, and the title text set here is
            // what onCities matches against.
            BApplication.getInstance().getLocationBean().setLocal(bean.getCity());
            txtTitleName.setText(bean.getCity());

            if (locationPresenter == null) {
                locationPresenter = new LocationPresenter(getContext(), this);
            }
            locationPresenter.requestCities();//请求城市是否开放
        }
    }

    @Override
    public void onCities() {
        // The first city whose name equals the title text exactly gives the area id, and the first
        // page is loaded; there is no trimming or case folding.
        for (int i = 0; i < locationPresenter.getArrCities().size(); i++) {
            if (TextUtils.equals(locationPresenter.getArrCities().get(i).getArea_name(), txtTitleName.getText().toString())) {
                setNoCityView(false);
                viewHeadBg.setImageResource(R.drawable.gradual_banner_bg);//蜂蜜市场背景图
                setTitleDrawableAlpha(0);

                BApplication.getInstance().getLocationBean().setArea_id(locationPresenter.getArrCities().get(i).getArea_id());

                topFilterHeight = 0;
                beekeMarketPresenter.requestFirstPageData();
                return;
            }
        }
        // Reached only when no open city matches, so the title turns opaque and the out-of-area
        // warning is shown.
        LoadingProcessUtil.getInstance().closeProcess();

        viewHeadBg.setImageResource(android.R.color.transparent);//蜂蜜市场
        setTitleDrawableAlpha(255 * 10l);
        setNoCityView(true);

    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onHotCity() {

    }

    public void setDrawableColor(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_IN keeps each icon's shape but fills it with the given color; missing
                // compound drawables are null and are skipped.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        // The view is selected only at pure white, which the title fade gives only at alpha 0,
        // when the title is fully clear.
        view.setSelected(color == Color.WHITE ? true : false);
        // 设置字体颜色
        view.setTextColor(color);
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }
}
