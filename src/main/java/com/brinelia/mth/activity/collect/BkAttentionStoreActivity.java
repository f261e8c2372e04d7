/*
 * Shows the stores the user follows in a pull-to-refresh list, with two tabs that set the
 * presenter to list kind 1 or 2 (showTag) and reload. initEvent builds the presenter, the adapter
 * and the refresh handler, and initData then asks the presenter for data. The presenter answers
 * through the AttentionStoreView callbacks, chiefly showStoreList, which copies its list into the
 * adapter and shows or hides the empty placeholder. Unfollowing runs from the adapter callback
 * through a confirm dialog to the presenter, and showCancelSuccess then reloads. An EventBus event
 * with count 10002 also reloads, and the bus registration lasts from initView to onDestroy.
 */
package com.brinelia.mth.activity.collect;

import android.os.Bundle;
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
import com.brinelia.mth.activity.collect.adapter.AttentionStoreAdapter;
import com.brinelia.mth.activity.collect.model.bean.AttentionStoreBean;
import com.brinelia.mth.activity.collect.presenter.AttentionStorePresenter;
import com.brinelia.mth.activity.collect.view.AttentionStoreView;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.mine.BeikeMonShowActivity;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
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

public class BkAttentionStoreActivity extends BaseV2Activity implements AttentionStoreView{

    @BindView(R.id.bk_attention_store_ptr)
    protected PtrFrameALayout ptrFrameLayout;

    @BindView(R.id.bk_attention_store_recycler)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.bk_attention_store_left)
    protected TextView txt_left;
    @BindView(R.id.bk_attention_store_right)
    protected TextView txt_right;

    @BindView(R.id.bk_attention_store_no_data)
    protected View viewNoData;
    @BindView(R.id.bk_attention_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.bk_attention_notify_txt)
    protected TextView txtNoData;

    private LinearLayoutManager linearLayoutManager;
    private AttentionStoreAdapter storeAdapter;
    /**
     * Created in initEvent and called by initData, the refresh handler, the dialog and the event
     * handler, so initEvent must have run before any of them.
     */
    private AttentionStorePresenter storePresenter;

    /**
     * Read by initData, by item clicks to pick the destination screen, and by the unfollow
     * request; only onClickEvent changes it.
     */
    private int showTag = 1; //1 关注列表   2 店主秀列表

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_attention_store;
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        txtTitle.setText("我的关注");
        ptrFrameLayout.setBackground(null);
        // Hidden at first; showStoreList decides its visibility once data arrives.
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.bk_not_attention_img);
        txtNoData.setText("暂未关注店铺~");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        storePresenter = new AttentionStorePresenter(this, this);
        // The adapter starts on the presenter's own list instance; showStoreList later hands it a
        // copy instead.
        storeAdapter = new AttentionStoreAdapter(this, storePresenter.getStoreList(),new StoreAdapterCallbackMonitor());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener comes from the presenter, which can reach the layout manager through
        // getLinearLayoutManager.
        mRecyclerView.addOnScrollListener(storePresenter.getScrollListenerMonitor());
        if (storeAdapter!=null) {
            mRecyclerView.setAdapter(storeAdapter);
        }
        // Pull-down refresh repeats the same request as the first load, for whichever tag was last
        // given to the presenter.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                storePresenter.requestAttentionStore();
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    }

    @Override
    protected void initData() {
        // The tag is passed to the presenter before every request, so a tab click, which calls
        // this method again, reloads with the new kind.
        storePresenter.setShowTag(showTag);
        storePresenter.requestAttentionStore();
    }

    @Override
    @OnClick({R.id.bk_attention_store_left,R.id.bk_attention_store_right})
    protected void onClickEvent(View v) {
        // Each tab turns its own text red and the other one grey, stores its tag and reloads;
        // clicking the tab that is already selected just reloads it.
        switch (v.getId()) {
            case R.id.bk_attention_store_left:
                txt_left.setTextColor(getResources().getColor(R.color.bk_btn_red));
                txt_right.setTextColor(getResources().getColor(R.color.black_333));
                showTag = 1;
                initData();
                break;
            case R.id.bk_attention_store_right:
                txt_left.setTextColor(getResources().getColor(R.color.black_333));
                txt_right.setTextColor(getResources().getColor(R.color.bk_btn_red));
                showTag = 2;
                initData();
                break;
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showStoreList() {
        // The presenter's items are copied into a new list, so the adapter and the presenter do
        // not share one list instance and the adapter changes only on the next call here.
        ArrayList<AttentionStoreBean> list = new ArrayList<>();
        list.addAll(storePresenter.getStoreList());
        storeAdapter.setAppList(list);
        storeAdapter.notifyDataSetChanged();
        // An empty result shows the placeholder and any other result hides it; the null checks
        // matter once unbind has cleared the bound view fields, so a late presenter reply then
        // leaves the views alone.
        if (list.size() == 0){
            if(viewNoData != null){
                viewNoData.setVisibility(View.VISIBLE);
            }
        }else{
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }

        // Closes the loading indicator and ends the pull refresh, whether the load came from
        // initData, a refresh, a tab click or a reload after a cancel.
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
        // After a successful unfollow the whole list is requested again rather than edited in
        // place.
        ToastUtil.showToastShort("取消成功！");
        storePresenter.requestAttentionStore();
    }

    //点击关注店铺 执行操作
    public class StoreAdapterCallbackMonitor implements AttentionStoreAdapter.Callback{
        /**
         * Tag 1 opens the store info screen and any other tag opens BeikeMonShowActivity; both
         * receive the id under the key store_id.
         */
        @Override
        public void selectorItemStore(String storeId) {
            Bundle b1 = new Bundle();
            if (showTag == 1){
                b1.putString("store_id", storeId);
                IntentUtil.gotoActivity(BkAttentionStoreActivity.this, BkStoreInfoActivity.class, b1);
            }else{
                b1.putString("store_id", storeId);
                IntentUtil.gotoActivity(BkAttentionStoreActivity.this, BeikeMonShowActivity.class, b1);
            }
        }

        @Override
        public void cancelAttention(String storeId) {
            // Nothing is unfollowed until the dialog's right button is pressed.
            cancelDialog(storeId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateOrder(UpdateOrderEvent updateOrderEvent) {
        // Only events whose count equals 10002 reload; the null check covers an event that arrives
        // before initEvent has created the presenter.
        if (updateOrderEvent.count==10002){
            if (storePresenter!=null)
                storePresenter.requestAttentionStore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the destroyed activity receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The right button sends the unfollow with the store id and the current showTag; the left
     * button runs no code, and taps outside the dialog do not close it.
     */
    private void cancelDialog(final String storeId){
        ConfirmDialog dialog = new ConfirmDialog(this,
                "温馨提示", "确定不再关注？" , "取消","确定",
                BaseDialog.ConfirmType.RIGHT_CONFIRM,
                new BaseDialog.Callback() {
                    @Override
                    public void btnLeft(Bundle b) {
                    }
                    @Override
                    public void btnRight(Bundle b) {
                        storePresenter.requestCancelStore(storeId,showTag);
                    }
                },null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
