/*
 * Lists the user's collected items in a pull-to-refresh list and opens the matching detail screen
 * for each kind of item. initEvent creates the presenter, the adapter and the refresh handler, and
 * initData then asks the presenter for data. The presenter replies through the CollectGoodsView
 * callbacks, chiefly showGoodsList, which copies the list into the adapter and shows or hides the
 * empty placeholder. Removing an item runs from the adapter callback through a confirm dialog to
 * the presenter, and its success callback reloads. An EventBus event with count 10002 also
 * reloads, and registration lasts from initView to onDestroy.
 */
package com.brinelia.mth.activity.collect;

import android.os.Bundle;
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
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.collect.adapter.CollectGoodsAdapter;
import com.brinelia.mth.activity.collect.model.bean.CollectGoodsBean;
import com.brinelia.mth.activity.collect.presenter.CollectGoodsPresenter;
import com.brinelia.mth.activity.collect.view.CollectGoodsView;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BkCollectGoodsActivity extends BaseV2Activity implements CollectGoodsView{

    @BindView(R.id.bk_collect_goods_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.bk_collect_goods_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.bk_collect_goods_no_data)
    protected View viewNoData;
    @BindView(R.id.bk_collect_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.bk_collect_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private CollectGoodsAdapter goodsAdapter;
    /**
     * Built in initEvent and called by initData, the refresh handler, the dialog and the event
     * handler, so initEvent must run before any of them.
     */
    private CollectGoodsPresenter goodsPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_collect_goods;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("我的收藏");
        ptrFrameLayout.setBackground(null);
        // Hidden until showGoodsList knows whether there are any items.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.bk_not_collect_img);
        txtNoData.setText("暂未收藏任何宝贝哦~");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        goodsPresenter = new CollectGoodsPresenter(this, this);
        // The adapter starts on the presenter's own list; showGoodsList later hands it a copy.
        goodsAdapter = new CollectGoodsAdapter(this, goodsPresenter.getGoodsList(),new GoodsAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener comes from the presenter, which can reach the layout manager through
        // getLinearLayoutManager.
        mRecyclerView.addOnScrollListener(goodsPresenter.getScrollListenerMonitor());
        if (goodsAdapter!=null) {
            mRecyclerView.setAdapter(goodsAdapter);
        }
        // Pull-down refresh repeats the same request as the first load.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                goodsPresenter.requestCollectGoods();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void initData() {
        // Uses goodsPresenter, which exists only after initEvent.
        goodsPresenter.requestCollectGoods();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showGoodsList() {
        // Copies the items into a new list, so the adapter and the presenter do not share one list
        // instance.
        ArrayList<CollectGoodsBean> list = new ArrayList<>();
        list.addAll(goodsPresenter.getGoodsList());
        goodsAdapter.setAppList(list);
        goodsAdapter.notifyDataSetChanged();
        // An empty result shows the placeholder and any other result hides it; the null checks
        // cover replies that arrive after unbind has nulled the view fields.
        if (list.size() == 0){
            if(viewNoData != null){
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else{
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }

        // Ends the loading indicator and the pull refresh on every reply, whatever started the
        // load.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void showSubmitSuccess() {

    }

    @Override
    public void showCancelSuccess() {
        // After a successful removal the list is fetched again rather than edited locally.
        ToastUtil.showToastShort("取消成功！");
        goodsPresenter.requestCollectGoods();
    }

    //点击收藏商品 执行操作
    private class GoodsAdapterCallbackMonitor implements CollectGoodsAdapter.Callback{
        @Override
        public void selectorItemGoods(String goodsId,String obj,String isGive,String show) {
            // Plain goods get activity_type 1; check_type is empty only when isGive is exactly
            // "0", so a null or any other isGive gets "beikeMallHomePage".
            if (TextUtils.equals(obj,"goods")){
                Bundle b3 = new Bundle();
                b3.putString("goods_id", goodsId);
                b3.putByte("activity_type", (byte)1);
                if (TextUtils.equals(isGive,"0")){
                    b3.putString("check_type", "");
                }else{
                    b3.putString("check_type", "beikeMallHomePage");
                }
                IntentUtil.gotoActivity(BkCollectGoodsActivity.this, GoodsDetailActivity.class, b3);

            }else if(TextUtils.equals(obj,"libao")){//礼包
                Bundle b2 = new Bundle();
                b2.putString("goods_id", goodsId);
                b2.putString("check_type", "");
                // show picks the activity_type: "7" gives 20, "8" gives 4, and anything else, null
                // included, gives 2; for example obj "libao" with show "8" opens
                // GoodsDetailActivity with activity_type 4 and an empty check_type.
                if (TextUtils.equals(show,"7")){
                    b2.putByte("activity_type", (byte)20);
                }else if (TextUtils.equals(show,"8")){
                    b2.putByte("activity_type", (byte)4);
                }else{
                    b2.putByte("activity_type", (byte)2);
                }
                IntentUtil.gotoActivity(BkCollectGoodsActivity.this, GoodsDetailActivity.class, b2);

            }else if (TextUtils.equals(obj,"products")){
                Bundle b = new Bundle();
                b.putString("goods_id", goodsId);
                IntentUtil.gotoActivity(BkCollectGoodsActivity.this, StoreGoodsDetailActivity.class, b);
            }else if (TextUtils.equals(obj,"tribe")){
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId);
                bundle.putBoolean("is_self", true);
                IntentUtil.gotoActivity(BkCollectGoodsActivity.this, BkTribeDetailActivity.class, bundle);
            }
        }

        @Override
        public void cancelCollect(String goodsId) {
            // Nothing is removed until the dialog's confirm button is pressed.
            cancelDialog(goodsId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(UpdateOrderEvent updateOrderEvent) {
        // Only count 10002 reloads; the null check covers an event that arrives before initEvent
        // has run.
        if (updateOrderEvent.count==10002){
            if (goodsPresenter!=null)
                goodsPresenter.requestCollectGoods();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no events reach the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The right button sends the removal for this id; the left button runs no code, and taps
     * outside the dialog do not close it.
     */
    private void cancelDialog(final String goodsId){
        ConfirmDialog dialog = new ConfirmDialog(this,
                "温馨提示", "确认取消收藏？" , "取消","确定",
                BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                    }
                    @Override
                    public void btnRight(Bundle b) {
                        goodsPresenter.requestCancelCollect(goodsId);
                    }
                },null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
