/*
 * Shows the shop market screen: a pull-to-refresh list of shop content for the user's city, with a
 * header image and title bar that change as the list scrolls, and a filter bar that pins to the
 * top once the list scrolls past it. On start it gets a city from the stored location, a new
 * location lookup or the city picker. It matches that city against the server city list and asks
 * BeekeMarketPresenter for page one; the presenter then calls back showData. Scroll deltas from
 * the presenter's scroll monitor add up in niScrollHeightSum, which sets the title alpha, the
 * header offset and whether the filter bar shows.
 */
package com.brinelia.mth.activity.market;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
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
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.presenter.LocationPresenter;
import com.brinelia.mth.activity.location.presenter.TencentLocationPresenter;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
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
 * 蜜客商铺专区
 */

public class BeekeMarketActivity extends BaseV2Activity implements
        IBeekeMarketView,ILocationView {

    @BindView(R.id.item_market_search_sales)
    protected TextView txtSearch2;
    @BindView(R.id.ac_market_shadow)
    protected View viewShadow;
    @BindView(R.id.ac_market_home_head_bg)
    protected ImageView viewHeadBg;
    @BindView(R.id.item_market_search_location)
    protected TextView txtSearch1;
    @BindView(R.id.ac_market_home_none_goods_view)
    protected LinearLayout noneGoodsView;
    @BindView(R.id.ac_market_home_location_warn)
    protected TextView txtWarn;
    @BindView(R.id.activity_market_home_title)
    protected TextView txtTitleName;
    /**
     * The title bar's own background drawable, kept so setTitleDrawableAlpha can fade it in place.
     */
    private Drawable drawableTitle;
    @BindView(R.id.ac_market_home_status_bar)
    protected View statusBar;
    @BindView(R.id.activity_market_home_recyview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.activity_market_home_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    /**
     * Zero means the filter bar's offset has not been measured yet; setFilterTitle then measures
     * it from the filter item's on-screen position the next time the list scrolls.
     */
    private int topFilterHeight = 0;      // 筛选条距离顶部的高度
    @BindView(R.id.ac_market_search_title_item)
    protected View viewFilter;
    @BindView(R.id.activity_market_home_title_item)
    protected RelativeLayout rlTitle;
    private GridLayoutManager gridLayoutManager;
    private BeekeMarketAdapter beekeMarketAdapter;
    private BeekeMarketPresenter beekeMarketPresenter;
    private LocationPresenter locationPresenter;


    /**
     * Set when a sort option is picked, so the next showData keeps the title bar opaque instead of
     * resetting it to transparent.
     */
    private boolean isFilterCheck = false;
    /**
     * Running sum of vertical scroll deltas, an estimate of how far the list has scrolled.
     * setTitleDrawableAlpha resets it to 0 when it goes negative.
     */
    private long niScrollHeightSum;
    private int viewHeadBgHeight;
    /**
     * Set after page one loads, so the next scroll callback recomputes niScrollHeightSum from the
     * filter item's real position rather than trusting the accumulated deltas.
     */
    private boolean isCorrectionData = false;
    private int  imgContentHeight = 0;// 滑动多少距离(刚好滑动到有色图像刚消失时)
    private TencentLocationPresenter tencentLocationPresenter;

    @BindView(R.id.activity_market_home_back_top)
    protected ImageView imgBackTop;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_market_home;
    }

    @Override
    protected void initView() {
        imgBtnBack = (ImageView)findViewById(R.id.activity_market_home_title_btnback);
        //状态栏高度
        ImmersionBars.getInstance().setViewSize(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, ImmersionBars.getInstance().getActionBarHeight(BeekeMarketActivity.this));

        // Header height is the title bar plus the action bar plus 64/225 of the first entry of the
        // window pixel size; an entry of 900 adds 256 pixels.
        viewHeadBgHeight = (int) (ImmersionBars.getInstance().getTitleBarHeight(this)+ImmersionBars.getInstance().getActionBarHeight(this)+(BApplication.getInstance().getWindowsPixSize()[0] * 64f / 225f));
        ImmersionBars.getInstance().setViewSize(viewHeadBg, ViewGroup.LayoutParams.MATCH_PARENT, viewHeadBgHeight);

        drawableTitle = rlTitle.getBackground();
        rlTitle.setBackground(drawableTitle);
        niScrollHeightSum = 0;
        // Scroll distance over which the title goes from transparent to opaque.
        // setTitleDrawableAlpha divides by it.
        imgContentHeight = (int) (getResources().getDimension(R.dimen.space_size_185) -ImmersionBars.getInstance().getActionBarHeight(this)-ImmersionBars.getInstance().getTitleBarHeight(BeekeMarketActivity.this));
        setTitleDrawableAlpha(0);
        viewFilter.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        gridLayoutManager=new GridLayoutManager(this,4,GridLayoutManager.VERTICAL,false);
        beekeMarketPresenter=new BeekeMarketPresenter(this,this);
        // Returning false leaves the touch unconsumed, so the @OnClick handler on the shadow still
        // gets the click.
        viewShadow.setOnTouchListener((v, event) -> false);
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout mPtrFrame) {
                // While the out-of-range warning is showing there is no area to load, so the pull
                // is closed at once instead of sending a request.
                if (txtWarn.getVisibility() != View.VISIBLE) {
                    topFilterHeight = 0;//设为0，使其下拉返回高度自适应
                    beekeMarketPresenter.requestFirstPageData();
                } else {
                    ptrFrameLayout.closePtr();
                }
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
        // Every position takes all 4 spans, so the grid lays out as a single column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                setImgBackTopVisible(position > 15);
                return 4;
            }
        });
        mRecyclerView.addOnScrollListener(beekeMarketPresenter.getScrollListenerMonitor());
        // Each vertical delta is passed to setTitleBg, which keeps the scroll sum and the title,
        // header and filter state in step with the list.
        beekeMarketPresenter.getScrollListenerMonitor().addScrolledListener((recyclerView, dx, dy) -> {
            setTitleBg(dy);
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        beekeMarketAdapter = new BeekeMarketAdapter(this, beekeMarketPresenter.getArrListBeekeMarket(),new BeekeMarketAdapterCallbackMonitor());
        mRecyclerView.setAdapter(beekeMarketAdapter);
        txtTitleName.setOnClickListener(clickListenerMonitor);

    }

    @Override
    protected void initData() {
        LoadingProcessUtil.getInstance().showProcess(this);
        // There are three start paths. A positive latitude means coordinates are stored, so the
        // city list is fetched and matched by name in onCities. Otherwise a stored area id lets
        // the first page load directly. With neither, a new location lookup starts and onLocation
        // continues the chain.
        if (BApplication.getInstance().getLocationBean().getLatitude() > 0){
            txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
            if (locationPresenter == null){
                locationPresenter = new LocationPresenter(this,this);
            }
            locationPresenter.requestCities();
        }else if (!TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())){
            txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
            topFilterHeight = 0;//设为0，使其下拉返回高度自适应
            beekeMarketPresenter.requestFirstPageData();
        }else {
            tencentLocationPresenter = new TencentLocationPresenter(this,this);
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    @Override
    @OnClick({R.id.ac_market_home_location_warn,R.id.ac_market_home_btn_to_other_city,R.id.activity_market_home_title,
            R.id.item_market_search_sales, R.id.item_market_search_location,
            R.id.ac_market_shadow, R.id.activity_market_home_title_btnback})
    protected void onClickEvent(View view) {
        // Request code 7000 ties the city picker's result to the branch in onActivityResult.
        switch (view.getId()) {
            case R.id.ac_market_home_location_warn:
            case R.id.ac_market_home_btn_to_other_city:
            case R.id.activity_market_home_title:
                IntentUtil.gotoActivityForResult(this, LocationActivity.class, 7000);
                break;
            // Swaps the two sort labels so the picked one shows in the bar, filters by it and
            // reloads. It has no break, so it falls through and also closes the dropdown and
            // shadow.
            case R.id.item_market_search_sales:
                String tempText = txtSearch2.getText().toString();
                txtSearch2.setText(txtSearch1.getText().toString());
                txtSearch1.setText(tempText);
                beekeMarketPresenter.setStrFilterText(tempText);
                beekeMarketPresenter.requestFirstPageData2();
                isFilterCheck = true;
            case R.id.ac_market_shadow:
                txtSearch2.setVisibility(View.GONE);
                Util.fadeIn(viewShadow, 1.0f, 0, 300);
                viewShadow.setVisibility(View.GONE);
                break;
            case R.id.activity_market_home_title_btnback:
                onBackPressed();
                break;
            case R.id.item_market_search_location:
                // Opens the dropdown only when it is closed and the selected city is the local
                // one. The list is first scrolled so the filter bar sits at its pinned offset; the
                // dropdown appears only if the scroll sum already equals that offset.
                if (txtSearch2.getVisibility() == View.GONE) {
                    if(BApplication.getInstance().getLocationBean().isSelectCityToLocal()) {
                        mRecyclerView.scrollBy(0, (int) (topFilterHeight - niScrollHeightSum));
                        if (topFilterHeight == niScrollHeightSum) {
                            viewShadow.setVisibility(View.VISIBLE);
                            Util.fadeIn(viewShadow, 0, 1f, 300);
                            txtSearch2.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    txtSearch2.setVisibility(View.GONE);
                    Util.fadeIn(viewShadow, 1.0f, 0, 300);
                    viewShadow.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 是否显示无货显示
     *
     * @param bool
     */
    private void setNoCityView(boolean bool) {
        if (bool) {
            txtWarn.setVisibility(View.VISIBLE);
            // With no area id the city is outside the service range; with one, the city is covered
            // but has no shops. The warning text tells these two cases apart.
            if (TextUtils.isEmpty( BApplication.getInstance().getLocationBean().getArea_id())){
                txtWarn.setText("抱歉，当前城市不在服务范围内，逛逛其他城市吧！");
            }else {
                txtWarn.setText("抱歉，当前城市没有相关商家入驻，逛逛其他城市吧！");
            }
            noneGoodsView.setVisibility(View.VISIBLE);
        } else {
            txtWarn.setVisibility(View.GONE);
            noneGoodsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        IntentUtil.backPreviousActivity(this);
    }

    /**
     * Turns adapter item clicks into navigation and animates the header colour from the banner's
     * dominant colour.
     */
    private class BeekeMarketAdapterCallbackMonitor implements BeekeMarketAdapter.Callback {

        /**
         * As an ARGB int, -1 is opaque white, so the first colour animation starts from white.
         */
        private int oldColor = -1;
        @Override
        public void gotoGoodsDetailsActivity(String goodsId) {
            Bundle b = new Bundle();
            b.putString("goods_id", goodsId);
            IntentUtil.gotoActivity(BeekeMarketActivity.this, StoreGoodsDetailActivity.class, b);
        }

        @Override
        public void gotoWeb(String url, String title) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // A URL ending in "member_id=" needs the logged-in member's id appended. A guest is
            // sent to login instead and the page is not opened.
            if (url.endsWith("member_id=")) {
                if (!BApplication.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                url += BApplication.getInstance().getLoginToken().getMember_id();
            }
            Bundle b = new Bundle();
            b.putString("url", url);
            IntentUtil.gotoActivity(BeekeMarketActivity.this, WebViewActivity.class, b);
        }

        @Override
        public void gotoAreaGoodsListActivity(String type) {
            // Only activity types "11" and "12" open the area goods list; any other value is
            // ignored.
            switch (type) {
                case "11":
                    Bundle b = new Bundle();
                    b.putString("activity_type", "11");
                    IntentUtil.gotoActivity(BeekeMarketActivity.this, AreaGoodsListActivity.class, b);
                    break;
                case "12":
                    Bundle b1 = new Bundle();
                    b1.putString("activity_type", "12");
                    IntentUtil.gotoActivity(BeekeMarketActivity.this, AreaGoodsListActivity.class, b1);
                    break;

            }
        }

        @Override
        public void clickFilter(String str) {
            // Handled the same as a tap on the in-bar location option, so the dropdown logic stays
            // in one place.
            onClickEvent(txtSearch1);
        }

        @Override
        public void getBannerDominantHue(int getBackDrawableDominantHue) {
            viewHeadBg.setBackgroundColor(getBackDrawableDominantHue);
            // The colour is set at once and then animated from the previous colour with
            // ArgbEvaluator over 500 ms. Without the evaluator the int would be interpolated as a
            // plain number and pass through unrelated colours.
            ValueAnimator colorAnim = ObjectAnimator.ofInt(viewHeadBg, "backgroundColor",
                    oldColor, getBackDrawableDominantHue);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.start();
            oldColor = getBackDrawableDominantHue;
        }
    }

    private void setImgBackTopVisible(boolean bool) {
    }

    private void setTitleBg(int dy) {
        // The header is moved up by the full scroll sum, so it scrolls with the content until
        // moveView hides it.
        niScrollHeightSum += dy;
        setTitleDrawableAlpha(niScrollHeightSum);

        // 头部背景动画
        moveView(viewHeadBg, -niScrollHeightSum);
        setFilterTitle();
    }

    private void setFilterTitle() {
        // 数据修正，筛选条atop或btom
        if (isCorrectionData) {
            // One-shot correction: with the filter item visible, niScrollHeightSum is recomputed
            // as the measured offset minus the item's current top, which removes drift from summed
            // deltas after a reload.
            isCorrectionData = false;
            if (mRecyclerView.getLayoutManager() == null) {
                return;
            }
            View otherView = mRecyclerView.getLayoutManager().findViewByPosition(beekeMarketPresenter.getPosFilter());
            if (otherView != null && otherView.getId() == R.id.item_market_search_title_item) {
                //    自适应滑动进来的时候
                niScrollHeightSum = topFilterHeight - otherView.getTop();
            }
        }
        if (topFilterHeight != 0) {
            // The pinned copy of the filter bar shows once the scroll sum reaches the item's
            // offset. For example, with an offset of 400 it shows at a sum of 400 and hides again
            // at 399.
            if (niScrollHeightSum >= topFilterHeight) {
                viewFilter.setVisibility(View.VISIBLE);
            } else {
                viewFilter.setVisibility(View.GONE);
            }

        } else {
            if (mRecyclerView.getLayoutManager() == null) {
                return;
            }
            View otherView = mRecyclerView.getLayoutManager().findViewByPosition(beekeMarketPresenter.getPosFilter());
            if (otherView != null && otherView.getId()==R.id.item_market_search_title_item) {
                // The item's current top plus what has already been scrolled gives its offset from
                // the list start. For example, a top of 150 after scrolling 250 stores 400.
                topFilterHeight = otherView.getTop();
                if (niScrollHeightSum > 0) {
                    topFilterHeight += niScrollHeightSum;
                }
            }
        }
    }

    private void setTitleDrawableAlpha(long yy) {

        int y = 0;
        // A negative sum means the list was pulled above its start, so the sum is reset and the
        // title stays fully transparent.
        if (yy < 0) {
            niScrollHeightSum = 0;
        } else {
            // Alpha scales linearly with scroll and is clamped to 0..255. With a content height of
            // 200, a scroll of 100 gives 127, and 2550 gives 255 for any height up to 2550.
            y = (int) Math.max(Math.min((yy * 255 / imgContentHeight), 255), 0);
        }
        statusBar.setBackgroundColor(Color.argb(y, 0xff, 0xff, 0xff));
        drawableTitle.setAlpha(y);
        // Title text and icons fade from white at alpha 0 (z=255) to dark grey at alpha 255
        // (z=255-204=51).
        int z = (int) (255 - y * 0.8f);
        int color = Color.rgb(z, z, z);
        txtTitleName.setTextColor(color);
        setDrawableColor(txtTitleName,color);
        imgBtnBack.setColorFilter(color);
    }

    /**
     * 移动View
     *
     * @param v
     * @param top
     */
    private void moveView(View v, float top) {
        // The view stays visible while its negative top margin is still within its own height.
        // Once it has moved a full header height up it is hidden rather than pushed further.
        if (top > -viewHeadBgHeight) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.topMargin = (int) top;
            v.setLayoutParams(layoutParams);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }


    @Override
    public void showData() {
        beekeMarketAdapter.setAppList(beekeMarketPresenter.getArrListBeekeMarket());
        beekeMarketAdapter.notifyDataSetChanged();
        // Only a first-page load can shift the filter item, so only then is the scroll sum
        // corrected on the next scroll.
        if (beekeMarketPresenter.getPage() == 1) {

            isCorrectionData = true;
        }

        ptrFrameLayout.closePtr();
        // An empty list, or exactly three items whose third has view type 19, counts as no shops:
        // the header image is cleared, the title bar is made opaque and the no-city view is shown.
        if (beekeMarketPresenter.getArrListBeekeMarket().size() == 0||(beekeMarketPresenter.getArrListBeekeMarket().size() == 3 && beekeMarketPresenter.getArrListBeekeMarket().get(2).getItemViewType()== 19)) {
            viewHeadBg.setImageResource(android.R.color.transparent);

            // 2550 is above any normal content height, so setTitleDrawableAlpha clamps to full
            // opacity.
            setTitleDrawableAlpha(2550);
            setNoCityView(true);
        } else {
            setNoCityView(false);
            viewHeadBg.setImageResource(R.drawable.gradual_banner_bg);
            if (isFilterCheck) {
                isFilterCheck = false;

                setTitleDrawableAlpha(2550);
            } else {

                setTitleDrawableAlpha(0);
            }
        }
        LoadingProcessUtil.getInstance().closeProcess();

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void updatePosition(int position) {
        beekeMarketAdapter.notifyItemChanged(position);
    }


    @Override
    public void onLocation(LocationBean locationBean) {
        // A null result or an empty city name counts as a failed lookup. The loading indicator is
        // closed and a dialog offers the system location settings.
        if (locationBean ==null || TextUtils.isEmpty(locationBean.getCity())){
            LoadingProcessUtil.getInstance().closeProcess();
            txtTitleName.setText("定位失败");
            new ConfirmDialog(this,
                    "定位失败",
                    "请检查权限是否设置或者网络是否良好",
                    "继续逛逛", "去开启", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                @Override
                public void btnRight(Bundle bundle) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 887);
                }

                @Override
                public void btnLeft(Bundle bundle) {

                }
            }, null).show();
        }else {
            // The found city is stored as the local city, then matched against the server city
            // list in onCities.
            BApplication.getInstance().getLocationBean().setLocal(locationBean.getCity());
            txtTitleName.setText(locationBean.getCity());
            if (locationPresenter == null){
                locationPresenter = new LocationPresenter(this,this);
            }
            locationPresenter.requestCities();
        }
    }

    @Override
    public void onCities() {
        //地区接口
        for (int i = 0; i < locationPresenter.getArrCities().size(); i++) {
            if (TextUtils.equals(locationPresenter.getArrCities().get(i).getArea_name(),txtTitleName.getText().toString())){
                setNoCityView(false);
                viewHeadBg.setImageResource(R.drawable.gradual_banner_bg);
                setTitleDrawableAlpha(0);
                BApplication.getInstance().getLocationBean().setArea_id(locationPresenter.getArrCities().get(i).getArea_id());
                topFilterHeight = 0;//设为0，使其下拉返回高度自适应
                beekeMarketPresenter.requestFirstPageData();
               return;
            }
        }
        // No city matched: loading stops and the screen shows the out-of-range state.
        LoadingProcessUtil.getInstance().closeProcess();
        viewHeadBg.setImageResource(android.R.color.transparent);
        setTitleDrawableAlpha(2550);
        setNoCityView(true);
    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onHotCity() {

    }

    private void gotoLogin() {
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7000) {

            if (data == null) {
                return;
            }
            Bundle b = data.getExtras();
            if (b == null) {
                return;
            }
            if (b.containsKey("is_local")) {
                // When the picker reports an uncovered city and no area id is stored, the list is
                // cleared and only the warning view is shown, with no request sent. In every other
                // case the view is reset and page one reloads for the stored city.
                if (!b.getBoolean("is_local")) {//非蜜田覆盖区
                    if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getArea_id())){
                        //定位城市也没覆盖（定位城市和选择城市都判断）
                        beekeMarketPresenter.getArrListBeekeMarket().clear();
                        beekeMarketAdapter.notifyDataSetChanged();
                        setNoCityView(true);
                        return;
                    }else {
                        setNoCityView(false);
                    }
                } else {//蜜田覆盖区
                    setNoCityView(false);
                }
                txtTitleName.setText(BApplication.getInstance().getLocationBean().getCity());
                LoadingProcessUtil.getInstance().showProcess(this);
                // Reset so setFilterTitle measures the filter offset again for the new content.
                topFilterHeight = 0;//设为0，使其下拉返回高度自适应
                beekeMarketPresenter.requestFirstPageData();
            }
        }
    }
    /**
     * 设置图标颜色
     * @param txt
     * @param color
     */
    public void setDrawableColor(TextView txt, int color){
        // Each non-null compound drawable is tinted with SRC_IN, so its shape stays and its pixels
        // take the given colour.
        final Drawable[] imgs = txt.getCompoundDrawables();
        final int len = imgs.length;
        for(int i=0; i<len; ++i){
            if(imgs[i] != null){
                imgs[i].setColorFilter(new PorterDuffColorFilter(
                        color, PorterDuff.Mode.SRC_IN));
            }
        }
        // The selected state is set only at pure white, which is the fully transparent title state
        // (alpha 0).
        txt.setSelected(color==Color.WHITE);
        txt.setTextColor(color);
    }


    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
