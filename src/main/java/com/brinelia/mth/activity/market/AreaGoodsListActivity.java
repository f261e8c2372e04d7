/*
 * Shows a pull-to-refresh list of street goods for one activity zone, chosen by the launching
 * intent's "activity_type" extra. initEvent builds the presenter with this activity as its view,
 * sets its keyword and label, styles the title for zone "11" or "12", and gives the recycler the
 * presenter's goods list and scroll listener. initData shows a loading indicator and requests the
 * first data. The view callbacks then finish the cycle: showData refreshes the adapter and closes
 * both the refresh header and the loading indicator, while onBundle with a negative code closes
 * only the refresh header.
 */
package com.brinelia.mth.activity.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.market.adapter.AreaGoodsListAdapter;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.presenter.AreaGoodsListPresenter;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.view.IAreaGoodsListView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 *  天天抢,超划算
 */
public class AreaGoodsListActivity extends BaseV2Activity implements IAreaGoodsListView {

    @BindView(R.id.activity_area_goods_title_status)
    protected View titleStatusBar;
    @BindView(R.id.activity_area_goods_title_item)
    protected RelativeLayout item;// 标题背景色
    @BindView(R.id.activity_area_goods_ptr)
    protected PtrFrameALayout ptrLayout; //下拉刷新
    @BindView(R.id.activity_area_goods_recyview)
    protected RecyclerView recyView; // content
    private LinearLayoutManager linearLayoutManager;
    private AreaGoodsListPresenter areaGoodsListPresenter;
    private AreaGoodsListAdapter areaGoodsListAdapter;

    /**
     * Raw label id from the intent; only "11" and "12" get a custom background and title, and any
     * other value still goes to the presenter with the layout's default title.
     */
    private String nbActivityType;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_area_goods;
    }
    @Override
    protected void initView() {
        txtTitle = (TextView) findViewById(R.id.activity_area_goods_title);
        imgBtnBack = (ImageView) findViewById(R.id.activity_area_goods_title_btnback);
        // Sizes the status bar placeholder to the action bar height reported by ImmersionBars,
        // because this screen turns off the default base bar (isLoadDefaultBaseBar returns false).
        ImmersionBars.getInstance().setViewSize(titleStatusBar, -1, ImmersionBars.getInstance().getActionBarHeight(this));
    }
    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        areaGoodsListPresenter = new AreaGoodsListPresenter(this,this);

        // The activity must be started with an extras bundle; getString is called on getExtras
        // directly, with no null check.
        nbActivityType = getIntent().getExtras().getString("activity_type");
        // The zone's label ("11"/"12") filters the street goods; a keyword routes the reply to the list.
        areaGoodsListPresenter.setKeyword("beikeMstreet");
        areaGoodsListPresenter.setLabelId(nbActivityType);
        if(TextUtils.equals("11",nbActivityType)){
            item.setBackgroundResource(R.drawable.gradual_store_beeke_bg);
            txtTitle.setText("天天抢");
        }else if(TextUtils.equals("12",nbActivityType)){
            item.setBackgroundResource(R.drawable.gradual_store_half_bg);
            txtTitle.setText("超划算");
        }
        
        ptrLayout.setPtrHandler(new PtrHandlerManager(recyView){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull-down restarts from the first request, the same call initData makes.
                areaGoodsListPresenter.requestFirstData();
            }
        });
        recyView.addOnScrollListener(areaGoodsListPresenter.getScrollListenerMonitor());
        recyView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the presenter's list object, so it shows whatever that list
        // holds before the first showData.
        areaGoodsListAdapter = new AreaGoodsListAdapter(this,areaGoodsListPresenter.getArrBeekeMarketBean(),new BeekeStreetGoodsCallbackPresenter(this));
        recyView.setAdapter(areaGoodsListAdapter);
    }

    @Override
    protected void initData() {
        // The indicator opened here is closed in showData; a negative onBundle closes only the
        // refresh header and leaves it open.
        LoadingProcessUtil.getInstance().showProcess(this);
        areaGoodsListPresenter.requestFirstData();
    }

    @OnClick({R.id.activity_area_goods_title_btnback})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_area_goods_title_btnback:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the hardware back key and the title back button leave through IntentUtil rather
        // than the default finish.
        IntentUtil.backPreviousActivity(this);
    }


    @Override
    protected boolean isClearStatusBar() {
        return true;
    }
    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    /**
     * This screen draws no tab background, banner, tab titles or advert, so these four interface
     * callbacks do nothing.
     */
    @Override
    public void onShowBgOrIcon(MarketTabBean bean) {

    }
    @Override
    public void onShowBanner(MarketTabBean bean) {

    }
    @Override
    public void onShowTitles(MarketTabBean bean) {

    }
    @Override
    public void onShowAdvert(MarketTabBean bean) {

    }
    @Override
    public void showData() {
        // The presenter's current list is handed to the adapter again before notifying, so the
        // view shows the presenter's latest data.
        areaGoodsListAdapter.setAppList(areaGoodsListPresenter.getArrBeekeMarketBean());
        areaGoodsListAdapter.notifyDataSetChanged();
        ptrLayout.closePtr();
        LoadingProcessUtil.getInstance().closeProcess();
    }
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
    @Override
    public void onBundle(int what, Bundle b) {
        // Only negative codes are acted on; zero and positive codes are ignored here.
        if(what<0) ptrLayout.closePtr();
    }

    @Override
    protected void setClearStatusBar() {
        // Runs ImmersionBars' top initialisation with false, because isClearStatusBar returns true
        // for this screen.
        ImmersionBars.getInstance().initTop(this, false);
    }
}
