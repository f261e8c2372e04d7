/*
 * Lists the stores found for a search title passed in the intent extras. initEvent hands the title
 * to StoreHistoryPresenter, wires pull-to-refresh and the presenter's scroll listener to the list,
 * and builds the adapter on the presenter's list. The presenter reports results through
 * showSearchList, which either shows the no-data view or refills the adapter. Tapping a result
 * calls gotoStoreHome, which opens BkStoreInfoActivity with that store's id and name. The back
 * button, the search item and the search text all close the screen.
 */
package com.brinelia.mth.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.search.store.StoreHistoryBean;
import com.brinelia.mth.activity.search.store.StoreHistoryPresenter;
import com.brinelia.mth.activity.search.store.StoreHistoryView;
import com.brinelia.mth.activity.search.store.StoreSearchAdapter;
import com.brinelia.mth.utils.IntentUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 加盟商搜索页
 */
public class MarketSearchActivity extends BaseV2Activity implements StoreSearchAdapter.Callback,StoreHistoryView {

    public static final String SEARCH_TITLE = "search_title";

    @BindView(R.id.bk_market_search_ptr)
    protected PtrFrameALayout ptrLayout;
    @BindView(R.id.bk_market_search_recycle)
    protected RecyclerView recycler;
    @BindView(R.id.bk_market_search_input)
    protected TextView input_tv;
    @BindView(R.id.bk_market_search_no_data)
    protected View noData;

    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    /**
     * Created in initEvent and also returned by getLinearLayoutManager.
     */
    private LinearLayoutManager linearLayoutManager;
    private StoreHistoryPresenter historyPresenter;
    private StoreSearchAdapter storeSearchAdapter;

    private String search_title;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_market_search;
    }

    @Override
    protected void initView() {
        ImmersionBars.getInstance().initTop(this, true);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无记录");
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, search_title stays null and the presenter is given a null title.
        if(bundle != null){
            search_title = bundle.getString(SEARCH_TITLE);
            input_tv.setText(search_title);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        historyPresenter = new StoreHistoryPresenter(this);
        historyPresenter.setTitle(search_title);

        // Pull-to-refresh runs the same search again for the stored title.
        ptrLayout.setPtrHandler(new PtrHandlerManager(recycler) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                historyPresenter.requestSearchResult();
            }
        });

        // The listener comes from the presenter, so the presenter handles scroll events on this
        // list.
        recycler.addOnScrollListener(historyPresenter.getScrollListenerMonitor());
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter starts on the presenter's list until showSearchList replaces it.
        storeSearchAdapter = new StoreSearchAdapter(getContext(), historyPresenter.getHistoryBeans(), this);
        recycler.setAdapter(storeSearchAdapter);
    }

    @Override
    protected void initData() {
        historyPresenter.requestSearchResult();
    }

    @OnClick({R.id.bk_market_search_back, R.id.bk_market_search_item, R.id.bk_market_search_tv})
    @Override
    protected void onClickEvent(View v) {
        // All three ids only close the screen. Nothing is edited or searched again from here.
        switch (v.getId()) {
            case R.id.bk_market_search_back:
            case R.id.bk_market_search_item:
            case R.id.bk_market_search_tv:
                this.onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void gotoStoreHome(String name, String storeId) {
        // Uses BkStoreInfoActivity's own keys, so its initEvent finds the store id under STORE_ID.
        Bundle b1 = new Bundle();
        b1.putString(BkStoreInfoActivity.STORE_ID, storeId);
        b1.putString(BkStoreInfoActivity.STORE_NAME,name);
        IntentUtil.gotoActivity(MarketSearchActivity.this, BkStoreInfoActivity.class, b1);
    }

    @Override
    public void showSearch(ArrayList<StoreHistoryBean> list) {

    }

    @Override
    public void showSearchList(ArrayList<StoreHistoryBean> list) {
        // The refresh indicator is stopped before the result is checked, so it also ends for an
        // empty or null list.
        if (ptrLayout != null) {
            ptrLayout.closePtr();
        }
        // An empty or null result shows the no-data view and returns before the adapter is
        // touched, so rows from an earlier search stay in it.
        if (list == null || list.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            return;
        }
        noData.setVisibility(View.GONE);
        // The new list replaces the adapter's data, and a full refresh redraws every row.
        storeSearchAdapter.setAppList(list);
        storeSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }
}
