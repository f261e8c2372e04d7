/*
 * Shows goods search results in a two-column grid with pull-to-refresh. The search title arrives
 * in the intent extras, and initEvent hands it to a GoodsHistoryPresenter, which loads results and
 * reports back through showSearchList. The adapter is built on the list the presenter exposes, so
 * refreshes only notify the adapter and never pass a new list. A tapped item comes back through
 * gotoGoodsDetail, which picks the detail screen from the item's goods source.
 */
package com.brinelia.mth.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.search.goods.GoodsHistoryBean;
import com.brinelia.mth.activity.search.goods.GoodsHistoryPresenter;
import com.brinelia.mth.activity.search.goods.GoodsHistoryView;
import com.brinelia.mth.activity.search.goods.GoodsSearchAdapter;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 商品搜索结果
 */
public class GoodsSearchResultActivity extends BaseV2Activity implements GoodsHistoryView, GoodsSearchAdapter.Callback {

    /**
     * Layout views are looked up in initView, and everything else is created in initEvent, which
     * must run later.
     */
    private PtrFrameALayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private View viewNoData;
    private GridLayoutManager gridLayoutManager;
    private GoodsHistoryPresenter historyPresenter;
    private GoodsSearchAdapter searchAdapter;
    private String searchTitle;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_base_ptrrcy;
    }

    @Override
    protected void initView() {
        // Without extras, searchTitle stays null and the title shows empty. initEvent passes this
        // same value to the presenter, so it must run after initView.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            searchTitle = b.getString("search_title", "");
        }
        txtTitle.setText(searchTitle);
        ptrFrameLayout = findViewById(R.id.activity_base_ptrrcy_ptr);
        mRecyclerView = findViewById(R.id.activity_base_ptrrcy_recyview);
        viewNoData = findViewById(R.id.activity_base_ptrrcy_no_data);
        ((ImageView) findViewById(R.id.item_notify_img)).setImageResource(R.mipmap.msg_notice1);
        ((TextView) findViewById(R.id.item_notify_txt)).setText("暂无相关商品");
        // Stays hidden until the first showSearchList callback decides whether any results exist.
        viewNoData.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // presenter 构造时读取 getLinearLayoutManager，须先创建
        gridLayoutManager = new MyGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        historyPresenter = new GoodsHistoryPresenter(this);
        // Set before the first request in initData, so the presenter knows what to search for.
        historyPresenter.setTitle(searchTitle);
        // The adapter receives whatever list the presenter returns here. Later updates only call
        // notifyDataSetChanged, so they depend on the presenter filling this same list.
        searchAdapter = new GoodsSearchAdapter(this, historyPresenter.getHistoryBeans(), this);
        // The grid has 2 spans, so result items take one and any other view type takes the whole
        // row. With view types [header, item, item, item], the rows come out as header, then item
        // + item, then the last item alone.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 商品两列，其余整行
                if (searchAdapter.getItemViewType(position) == GoodsSearchAdapter.GOODS_SEARCH_RESULT_LIST) {
                    return 1;
                }
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(searchAdapter);
        // Scroll positions go to the presenter's listener; whatever it loads from them reaches the
        // screen through the same showSearchList callback.
        mRecyclerView.addOnScrollListener(historyPresenter.getScrollListenerMonitor());
        // getDimension returns pixels as a float, and the cast truncates, so 10.5px becomes 10.
        int nSpace = (int) getResources().getDimension(R.dimen.space_size_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(nSpace, nSpace));

        // The refresh header is not closed here; it stays open until showSearchList calls
        // closePtr.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                historyPresenter.requestSearchResult();
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        txtLine.setVisibility(View.GONE);
        // Initial load. txtLine belongs to the base activity, and hiding it removes the divider
        // under the title.
        historyPresenter.requestSearchResult();
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSearch(ArrayList<GoodsHistoryBean> historyBeans) {

    }

    @Override
    public void showSearchList(ArrayList<GoodsHistoryBean> historyBeans, String search) {
        // Guards against a callback that arrives before initView has found the layout.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
        searchAdapter.notifyDataSetChanged();
        // Checks the list passed in, not the adapter's list: a null or empty result shows the
        // no-data view, and anything else hides it.
        viewNoData.setVisibility(historyBeans == null || historyBeans.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A GridLayoutManager is a LinearLayoutManager subclass, so the grid can be returned here. It
     * is null until initEvent creates it, which is why it is built before the presenter.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * 按商品货源进入对应的详情
     */
    @Override
    public void gotoGoodsDetail(String goods_source, String goods_id) {
        // goods_id goes into the Bundle for every branch, and the tribe branch adds nothing else.
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        // Switching on a null String throws NullPointerException, so null becomes "" and falls to
        // default. For example, "merchants" gives activity_type 1 with "selection", "libao" gives
        // type 2 with an empty check_type, and an unknown value gives type 1 with
        // "beikeMallHomePage".
        switch (goods_source == null ? "" : goods_source) {
            case "merchants":
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "selection");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "hometownAceGoods":
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "hometown");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "libao":
                bundle.putByte("activity_type", (byte) 2);
                bundle.putString("check_type", "");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "exchange":
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
            case "beikeTribeGoods":
                // The only branch that opens a different screen, and it puts no activity_type or
                // check_type.
                IntentUtil.gotoActivity(this, BkTribeDetailActivity.class, bundle);
                break;
            default:
                bundle.putByte("activity_type", (byte) 1);
                bundle.putString("check_type", "beikeMallHomePage");
                IntentUtil.gotoActivity(this, GoodsDetailActivity.class, bundle);
                break;
        }
    }
}
