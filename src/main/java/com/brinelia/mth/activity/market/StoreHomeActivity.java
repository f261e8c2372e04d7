/*
 * Shows a store's home page: a full-width square header image above a RecyclerView of goods areas,
 * with a title bar that fades in as the list scrolls. initEvent creates a presenter that holds the
 * store id, the list data and a scroll monitor. initData starts the first-page request behind a
 * loading indicator. showData, the IStoreHomeView callback, fills the adapter and closes the
 * indicator. Every scroll delta is summed in niScrollHeightSum, which drives both the title bar's
 * opacity and the shrinking of the head image in the first list row, each scaled against
 * imgContentHeight.
 */
package com.brinelia.mth.activity.market;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.market.adapter.StoreHomeAdapter;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.presenter.StoreHomePresenter;
import com.brinelia.mth.activity.market.view.IStoreHomeView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.v2.resouselib.view.scrollview.TranslucentRecyclerView;

public class StoreHomeActivity extends BaseV2Activity implements IStoreHomeView {

    @BindView(R.id.ac_store_home_top_img)
    protected ImageView topImg;
    @BindView(R.id.ac_store_home_rcy)
    protected TranslucentRecyclerView mRecyclerView;
    @BindView(R.id.ac_store_home_status_bar)
    protected View statusBar;
    @BindView(R.id.ac_store_home_title_txt)
    protected TextView acStoreHomeTitleTxt;
    @BindView(R.id.ac_store_home_title_share)
    protected ImageView btnShare;
    @BindView(R.id.ac_store_home_title_layout)
    protected RelativeLayout rlTitleBarLayout;
    private StoreHomePresenter storeHomePresenter;
    private StoreHomeAdapter storeHomeAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Running total of the vertical dy values from the scroll monitor; it is reset to 0 in
     * initView and is not clamped, so upward deltas can take it below zero.
     */
    private long niScrollHeightSum;// 纵向滑动高度
    /**
     * Scroll distance over which the fade and shrink effects run to completion; initView sets it
     * to the sum of two dimension resources.
     */
    private int  imgContentHeight=0;        // 图片内容高度。
    private String strStoreName; // 店铺名称

    /**
     * Holds the title bar's own background drawable, so changing its alpha changes what the bar
     * shows.
     */
    private Drawable drawableTitle;      // 标题背景。


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_store_home;
    }
    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        niScrollHeightSum=0;
        // The base bar is not loaded because isLoadDefaultBaseBar returns false, so the inherited
        // txtTitle and imgBtnBack fields are pointed at this layout's title views before
        // setTitleDrawableAlpha uses them.
        txtTitle = findViewById(R.id.ac_store_home_title_txt);
        imgBtnBack = findViewById(R.id.ac_store_home_title_btnback);
        ImmersionBars.getInstance().setViewSize(statusBar,ViewGroup.LayoutParams.MATCH_PARENT,ImmersionBars.getInstance().getActionBarHeight(this));
        // Both sides of the header image are set to the first value from getWindowsPixSize(),
        // which makes it square.
        ImmersionBars.getInstance().setViewSize(topImg,BApplication.getInstance().getWindowsPixSize()[0],BApplication.getInstance().getWindowsPixSize()[0]);
        imgContentHeight=(int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_90)+(int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15);
        drawableTitle = rlTitleBarLayout.getBackground();
        rlTitleBarLayout.setBackground(drawableTitle);

    }

    @Override
    protected void initEvent() {
        // Starts the title bar fully transparent; the RecyclerView has no children yet, so the
        // store-name swap at the end of setTitleDrawableAlpha is skipped.
        setTitleDrawableAlpha(0);
        // The intent must carry extras with store_id and store_name, because the bundle is
        // dereferenced without a null check.
        Bundle bundle = getIntent().getExtras();
        linearLayoutManager = new LinearLayoutManager(this);
        storeHomePresenter=new StoreHomePresenter(this,this);
        storeHomePresenter.setStoreId(bundle.getString("store_id"));
        // The same scroll monitor is registered on the RecyclerView below and feeds each dy to
        // setRecyclerViewMoveDy.
        storeHomePresenter.getScrollListenerMonitor().addScrolledListener((recyclerView, dx, dy) -> setRecyclerViewMoveDy(dy));
        strStoreName=bundle.getString("store_name");

        mRecyclerView.addOnScrollListener(storeHomePresenter.getScrollListenerMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the list returned by getAreaGoodsListBeans, and showData passes
        // that list again before notifying.
        storeHomeAdapter = new StoreHomeAdapter(this, storeHomePresenter.getAreaGoodsListBeans(),new BeekeStreetGoodsCallbackPresenter(this));
        mRecyclerView.setAdapter(storeHomeAdapter);


    }

    @Override
    protected void initData() {
        // The indicator opened here is closed at the end of showData, on both the data branch and
        // the no-data branch.
        LoadingProcessUtil.getInstance().showProcess(this);
        storeHomePresenter.requestFistPageData();
    }

    /**
     * Only the back button is bound by annotation, so this binding never triggers the
     * actionbar_title_btn_right case.
     */
    @OnClick({R.id.ac_store_home_title_btnback})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                break;
            case R.id.ac_store_home_title_btnback:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData() {

        // Only the first list entry is read, so an empty list takes the no-data branch.
        if(storeHomePresenter.getAreaGoodsListBeans()!=null&&!storeHomePresenter.getAreaGoodsListBeans().isEmpty()) {
            // With an empty title, the load call is followed by showImageWebp with store_home_ico1
            // as the header. Otherwise the title string is loaded as the header image source.
            if (TextUtils.isEmpty(storeHomePresenter.getAreaGoodsListBeans().get(0).getTitle())){
                GlideImageUtil.loadImage(topImg,storeHomePresenter.getAreaGoodsListBeans().get(0).getTitle());
                GlideImageUtil.showImageWebp(topImg,"store_home_ico1");
            }else {
                GlideImageUtil.loadImage(topImg,storeHomePresenter.getAreaGoodsListBeans().get(0).getTitle());
            }
            storeHomeAdapter.setAppList(storeHomePresenter.getAreaGoodsListBeans());
            storeHomeAdapter.notifyDataSetChanged();


            // The initial zoom height is the same avatar-plus-margin height as imgContentHeight,
            // plus the action bar and title bar heights.
            int h=(int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_90)+(int)BApplication.getInstance().getResources().getDimension(R.dimen.space_size_15)+ ImmersionBars.getInstance().getActionBarHeight(BApplication.getInstance())+ ImmersionBars.getInstance().getTitleBarHeight(BApplication.getInstance());
            mRecyclerView.setZoomViewInitHeight(h);
        }else {
            // With no data the bar shows a fixed title, hides the share button and is forced
            // opaque: 500 is clamped to imgContentHeight whenever that is smaller, which gives
            // alpha 255.
            txtTitle.setText("店铺主页");
            btnShare.setVisibility(View.GONE);
            setTitleDrawableAlpha(500);
        }

        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    /**
     * 设置recyclerview移动距离y
     *
     * @param y
     */
    private void setRecyclerViewMoveDy(int y) {

        // Because deltas are summed rather than read from the list, the bar and head image follow
        // total travel since initView.
        niScrollHeightSum += y;

        setTitleDrawableAlpha(niScrollHeightSum);
        updateHeadImgSize();
    }

    /**
     * 设置标题背景透明度
     *
     * @param y
     */
    private void setTitleDrawableAlpha(long y) {

        // Alpha grows quadratically with clamped scroll. For example, if imgContentHeight were 300
        // and y were 150, (150/300)^2 = 0.25 gives 63. Any y of 300 or more gives 255, and any
        // negative y gives 0.
        int decimal = 0;
        if (y < 0) {
            decimal = 0;
        } else {
            float yTemp=y;
            yTemp=(yTemp>imgContentHeight)?imgContentHeight:yTemp;
            decimal = (int) (255 * (Math.pow(yTemp / imgContentHeight,2)));
        }
        statusBar.setBackgroundColor(Color.argb(decimal, 255, 255, 255));
        drawableTitle.setAlpha(decimal);
        txtTitle.setTextColor(Color.argb(decimal, 51, 51, 51));

        // Icon tint darkens from white as the bar appears: at alpha 63 it is 255 - 50.4, truncated
        // to 204, and at 255 it reaches 51.
        int  iBtnColor=(int)(255-decimal*0.8f);
        btnShare.setColorFilter(Color.rgb(iBtnColor,iBtnColor, iBtnColor));
        imgBtnBack.setColorFilter(Color.rgb(iBtnColor,iBtnColor, iBtnColor));
        // initTop receives true only once alpha passes 240.
        ImmersionBars.getInstance().initTop(this,decimal>240);

        // When the second visible child is the store-name TextView and its top reaches the
        // combined action bar and title bar height, the bar takes over the name. Scrolling back
        // down returns the name to the row.
        View child2View=mRecyclerView.getChildAt(1);
        if(child2View!=null&&child2View.getId()==R.id.item_store_home_name_txt){
           int height= child2View.getTop();
            if(height<=(ImmersionBars.getInstance().getActionBarHeight(this)+ImmersionBars.getInstance().getTitleBarHeight(this))){
                ((TextView)child2View).setText("");
                txtTitle.setText(strStoreName);
            }else {
                ((TextView)child2View).setText(strStoreName);
                txtTitle.setText("");
            }
        }

    }

    /**
     * 更新头图大小。
     */
    private void updateHeadImgSize(){

       // Only the first visible child is searched for the head image, so the head stops updating
       // once that row has scrolled out.
       View recyclerChildAt0View=mRecyclerView.getChildAt(0);
        if(recyclerChildAt0View!=null){
           View head= recyclerChildAt0View.findViewById(R.id.ac_store_home_head_img);
            if(head!=null){
                float yTemp=niScrollHeightSum;
                yTemp=(yTemp>imgContentHeight)?imgContentHeight:yTemp;
                // The scale is the inverse of the title alpha curve: a clamped ratio of 0.5 gives
                // 1 - 0.25 = 0.75, so the head is 75% of space_size_90 wide and 75% opaque.
                float  scale=(float) (1-(Math.pow(yTemp / imgContentHeight,2)));
                int w=(int)(getResources().getDimension(R.dimen.space_size_90)*scale);
                // Below a scale of 0.1, reached at a ratio of about 0.95, the head is hidden
                // instead of being drawn tiny.
                if(scale>0.1){
                    head.setAlpha(scale);
                    ImmersionBars.getInstance().setViewSize(head,w,w);
                    head.setVisibility(View.VISIBLE);
                }else {
                    head.setVisibility(View.GONE);
                }


            }
        }
    }
}
