/*
 * Shows one label's goods as a two-column pull-to-refresh grid with an optional banner row on top.
 * Arguments from newInstance supply the label id and type. initEvent builds the presenter, adapter
 * and grid, and loadData asks for banners. showBannerList stores the banners and requests the
 * first page of goods. showData merges banners and goods into the adapter and closes the loading
 * and refresh indicators. Pull-to-refresh repeats only the goods request and reuses the stored
 * banners, while taps open the goods detail or a web page through GoodsAdapterCallbackMonitor.
 */
package com.brinelia.mth.activity.hometown;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MyGridLayoutManager;
import com.brinelia.mth.activity.mall.adapter.MallGoodsListAdapter;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.presenter.compl.GoodsListSecondPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.view.decoration.SpacesItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class BkSelectionFragment extends BaseFragment implements IGoodsListView {

    /**
     * initEvent checks for the title key before reading the other two values, so all three must be
     * supplied together.
     */
    public static BkSelectionFragment newInstance(int nActivityType, String labelId, String title) {
        BkSelectionFragment fragment = new BkSelectionFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", nActivityType);
        b.putString("label_id", labelId);
        b.putString("title", title);
        fragment.setArguments(b);
        return fragment;
    }

    @BindView(R.id.activity_base_ptrrcy_ptr)
    protected PtrFrameALayout ptrFrameLayout;
    @BindView(R.id.activity_base_ptrrcy_recyview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.activity_base_ptrrcy_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_img)
    protected ImageView imgNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;
    private MallGoodsListAdapter adapterMallGoodsList;
    private GoodsListSecondPresenter goodsListPresenter;
    private GridLayoutManager gridLayoutManager;
    private String label;
    private int fragmentType;
    /**
     * A fixed value handed to the presenter through getLabType.
     */
    private String labType = "merchants";
    private CallbackCommitValue mCallbackCommitValue;
    /**
     * Kept between refreshes; showData puts it in front of each new goods list.
     */
    ArrayList<GoodsListBean.AreaGoodsBanner> bannerList;
    @Override
    public int setView() {
        return R.layout.activity_base_ptrrcy;
    }

    @Override
    protected void findViews(View view) {
        ButterKnife.bind(this, viewContent);
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关商品");
    }

    @Override
    protected void initEvent() {
        Bundle b = getArguments();
        // Without a title key, label stays null and fragmentType stays 0, and the presenter is
        // then built with a null label.
        if (b != null && b.containsKey("title")) {
            label = b.getString("label_id");
            fragmentType = b.getInt("fragment_type");
        }

        gridLayoutManager = new MyGridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // The adapter starts with the presenter's list, but showData later replaces it with a
        // merged copy through setAppList.
        goodsListPresenter = new GoodsListSecondPresenter<>(this, label);
        adapterMallGoodsList = new MallGoodsListAdapter<>(getContext(), goodsListPresenter.getArrayList(),
                new GoodsAdapterCallbackMonitor(), false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 16 take one column; every other type spans the full row
                if (adapterMallGoodsList.getItemViewType(position) == 16)
                    return 1;
                return 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnScrollListener(goodsListPresenter.getScrollListenerMonitor());
        if (adapterMallGoodsList != null)
            mRecyclerView.setAdapter(adapterMallGoodsList);

        // A refresh asks only for goods; the bannerList from the last showBannerList is reused,
        // not fetched again.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                goodsListPresenter.setGoodsType("1");
                goodsListPresenter.requestFirstData(false);
            }
        });

        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
        // The same spacing is passed as both arguments of SpacesItemDecoration.
        int space = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space));

    }

    @Override
    protected void init() {

    }

    /**
     * Depends on initEvent having created goodsListPresenter; the loading indicator opened here is
     * closed in showData or onFailed.
     */
    @Override
    public void loadData() {
        LoadingProcessUtil.getInstance().showProcess(getContext());
        goodsListPresenter.requestGoodsBanner();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        // A fresh list is built on each call: all banners go into one leading entry, followed by
        // the presenter's goods. For example, 3 banners and 5 goods give 6 entries, with the
        // banner entry at index 0.
        ArrayList<GoodsListBean> arr = new ArrayList();
        if (bannerList != null && bannerList.size() > 0) {
            GoodsListBean goodsListBean = new GoodsListBean((byte) 18);
            goodsListBean.setBannerList(bannerList);
            arr.add(goodsListBean);
        }
        arr.addAll(goodsListPresenter.getArrayList());
        adapterMallGoodsList.setAppList(arr);
        adapterMallGoodsList.notifyDataSetChanged();

        // The empty view appears only when there are neither banners nor goods.
        if (arr.size() == 0){
            if (viewNoData != null)
                viewNoData.setVisibility(View.VISIBLE);
        }else {
            if (viewNoData != null)
                viewNoData.setVisibility(View.GONE);
        }
        LoadingProcessUtil.getInstance().closeProcess();
        // The null checks cover calls that arrive after unbind has cleared the bound views.
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners) {
        // Storing the banners before requesting goods lets showData place them ahead of the goods
        // once the list is filled.
        bannerList = banners;
        goodsListPresenter.setGoodsType("1");
        goodsListPresenter.requestFirstData(false);
    }

    @Override
    public void onFailed(String msg) {
        // Shows the empty view without clearing the adapter, and closes both indicators so neither
        // keeps spinning after a failed request.
        if (ptrFrameLayout != null)
            ptrFrameLayout.closePtr();
        if (viewNoData != null)
            viewNoData.setVisibility(View.VISIBLE);
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void updateInfo(int pos) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Passing COLLECT as the payload lets the adapter tell this change apart from a full
        // rebind of the item.
        adapterMallGoodsList.notifyItemChanged(pos, "COLLECT");
    }

    @Override
    public String getSearchWords() {
        // Search words come from the host activity only if it implements this fragment's
        // CallbackCommitValue; otherwise the empty string is returned.
        if (mCallbackCommitValue != null) {
            return mCallbackCommitValue.getSearchWords();
        }
        return "";
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLabType() {
        return labType;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the loading indicator here stops it from outliving the fragment when a request
        // never answered.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null && getActivity() instanceof CallbackCommitValue) {
            mCallbackCommitValue = (CallbackCommitValue) getActivity();
        }
    }

    public interface CallbackCommitValue {
        String getSearchWords();
    }

    private class GoodsAdapterCallbackMonitor implements MallGoodsListAdapter.Callback {
        @Override
        public void selectorItemGoods(int pos, String goodsId, String activityId, String activityType, String goodsSmartPic) {
            Bundle b = new Bundle();
            b.putString("goods_id", goodsId);
            // An empty activityType defaults to 1; otherwise it is parsed as a byte, so "3" gives
            // 3, and a non-numeric or out-of-range value such as "200" throws
            // NumberFormatException.
            b.putByte("activity_type", TextUtils.isEmpty(activityType) ? (byte) 1 : Byte.parseByte(activityType));
            b.putString("goods_smart_pic", goodsSmartPic);
            b.putInt("fragment_type", fragmentType);
            b.putString("check_type", "selection");
            IntentUtil.gotoActivity(getContext(), GoodsDetailActivity.class, b);
        }

        @Override
        public void gotoWebUrl(String url) {
            Bundle b = new Bundle();
            b.putString("url", url);
            IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isCreateView = false;
    }
}
