/*
 * Shows one label's goods as a two-column grid with pull-to-refresh, an optional banner row and an
 * empty-state view. initEvent reads the arguments, builds a presenter keyed by the label and
 * chooses the adapter by fragment type. loadData requests banners first; showBannerList stores
 * them and then asks for the first page of goods. showData merges the banner row and the
 * presenter's list into the adapter. Taps on items open a detail screen or a web page, and the
 * host activity can supply search words through CallbackCommitValue.
 */
package com.brinelia.mth.activity.mall.fragment;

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

public class GoodsListFragment extends BaseFragment implements IGoodsListView {
    private GoodsListSecondPresenter goodsListPresenter;
    private GridLayoutManager gridLayoutManager;
    private MallGoodsListAdapter adapterMallGoodsList;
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
    private String title, label, labType;
    private CallbackCommitValue mCallbackCommitValue;
    private int fragmentType;
    ArrayList<GoodsListBean.AreaGoodsBanner> bannerList;

    public static GoodsListFragment newInstance(int fragmentType, String labelId, String title) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle b = new Bundle();
        b.putInt("fragment_type", fragmentType);
        b.putString("label_id", labelId);
        b.putString("title", title);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int setView() {
        return R.layout.activity_base_ptrrcy;
    }

    @Override
    protected void findViews(View view) {
        // Binds the @BindView fields to viewContent; the lines below use those fields, so the bind
        // must come first.
        ButterKnife.bind(this, viewContent);
        ptrFrameLayout.setBackground(null);
        viewNoData.setVisibility(View.GONE);
        imgNoData.setImageResource(R.mipmap.msg_notice1);
        txtNoData.setText("暂无相关商品");
    }

    @Override
    protected void initEvent() {
        Bundle b = getArguments();
        // Arguments are read only when a "title" key exists; otherwise label stays null and
        // fragmentType stays 0.
        if (b != null && b.containsKey("title")) {
            title = b.getString("title");
            label = b.getString("label_id");
            fragmentType = b.getInt("fragment_type");
        }
        gridLayoutManager = new MyGridLayoutManager(getContext(), 2, 1, false);
        goodsListPresenter = new GoodsListSecondPresenter<>(this, label);
        // Types 1 to 3 pass true as the last adapter argument and 0 and 4 pass false; type 0
        // leaves labType null, and a type outside 0–4 leaves the adapter null, which the check
        // before setAdapter handles.
        switch (fragmentType) {
            case 0:
                adapterMallGoodsList = new MallGoodsListAdapter<>(getContext(), goodsListPresenter.getArrayList(), new GoodsAdapterCallbackMonitor(),false);
                break;
            case 1:
            case 2:
            case 3: //礼包商城
                labType = "libao";
                adapterMallGoodsList = new MallGoodsListAdapter<>(getContext(), goodsListPresenter.getArrayList(), new GoodsAdapterCallbackMonitor(),true);
                break;
            case 4: //兑换
                labType = "exchange";
                adapterMallGoodsList = new MallGoodsListAdapter<>(getContext(), goodsListPresenter.getArrayList(), new GoodsAdapterCallbackMonitor(),false);
                break;
        }

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 16 takes one column, everything else spans the full row
                if (adapterMallGoodsList.getItemViewType(position) == 16) {
                    // With two spans, two consecutive type-16 items share one row, while any other
                    // type fills a row alone.
                    return 1;
                } else return 2;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The presenter supplies the scroll listener, so scroll handling stays with the
        // presenter's own list.
        mRecyclerView.addOnScrollListener(goodsListPresenter.getScrollListenerMonitor());

        if (null != adapterMallGoodsList) {
            mRecyclerView.setAdapter(adapterMallGoodsList);
        }

        // Refresh requests only the first goods page, not banners, so showData reuses the
        // bannerList stored by the last banner load.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                goodsListPresenter.setGoodsType("");
                goodsListPresenter.requestFirstData(false);
            }
        });
        ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL); //触笔冲突方式

        // The same 10-size dimension is used for both spacing arguments.
        int nSpace = (int) (BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(nSpace, nSpace));
    }

    @Override
    protected void init() {

    }

    @Override
    public void loadData() {
        // The order is banner request, then showBannerList, then requestFirstData, then showData,
        // so bannerList is already set when showData merges it.
        LoadingProcessUtil.getInstance().showProcess(getContext());
        goodsListPresenter.requestGoodsBanner();
    }

    @Override
    protected FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showData() {
        // Only for type 3 with this exact title, items whose activity type is HDMS_08 are changed
        // to HDMS_03 in the presenter's own list, so the change persists for later reads.
        if (fragmentType == 3 && TextUtils.equals(title, "精品礼包")) {
            for (int i = 0; i < goodsListPresenter.getArrayList().size(); i++) {
                if (goodsListPresenter.getArrayList().get(i) instanceof GoodsListBean) {
                    if (TextUtils.equals(((GoodsListBean) goodsListPresenter.getArrayList().get(i)).getActivity_type(), "HDMS_08")) {
                        ((GoodsListBean) goodsListPresenter.getArrayList().get(i)).setActivity_type("HDMS_03");
                    }
                }
            }
        }

        // A new list is built on each call, with the banner bean (type 18) first when banners
        // exist; for example 3 banners and 10 goods give 11 rows.
        ArrayList<GoodsListBean> list = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            GoodsListBean bannerBean = new GoodsListBean((byte) 18);
            bannerBean.setBannerList(bannerList);
            list.add(bannerBean);
        }
        list.addAll(goodsListPresenter.getArrayList());
        adapterMallGoodsList.setAppList(list);
        adapterMallGoodsList.notifyDataSetChanged();

        // The empty view appears only when there are no banners and no goods.
        if (list.size() == 0) {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewNoData != null) {
                viewNoData.setVisibility(View.GONE);
            }
        }
        // Both the progress dialog and the pull-to-refresh indicator are closed once data is
        // shown.
        LoadingProcessUtil.getInstance().closeProcess();
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners) {
        // Banners may be null or empty; showData checks before adding the banner row.
        bannerList = banners;
        goodsListPresenter.setGoodsType("");
        goodsListPresenter.requestFirstData(false);
    }

    @Override
    public void onFailed(String msg) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.closePtr();
        }
    }

    @Override
    public void updateInfo(int pos) {
        LoadingProcessUtil.getInstance().closeProcess();
        // The "COLLECT" payload asks the adapter to partially rebind just the item at pos.
        adapterMallGoodsList.notifyItemChanged(pos, "COLLECT");
    }

    @Override
    public String getSearchWords() {
        if (mCallbackCommitValue != null) {
            return mCallbackCommitValue.getSearchWords();
        }
        // Falls back to an empty string when the host activity does not implement
        // CallbackCommitValue.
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
        // GridLayoutManager extends LinearLayoutManager, so the grid manager satisfies this return
        // type.
        return gridLayoutManager;
    }

    @Override
    public int getFragmentType() {
        return fragmentType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared progress dialog in case the fragment is destroyed before showData
        // runs.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity that implements CallbackCommitValue is kept; otherwise
        // mCallbackCommitValue stays null.
        if (getActivity() == null || !(getActivity() instanceof CallbackCommitValue)) {
            return;
        }
        mCallbackCommitValue = (CallbackCommitValue) getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        isCreateView = false;
    }

    private class GoodsAdapterCallbackMonitor implements MallGoodsListAdapter.Callback {

        @Override
        public void selectorItemGoods(int pos, String goodsId, String title, String type, String pic) {
            Bundle b;
            b = new Bundle();
            b.putString("goods_id", goodsId);
            // The title check takes priority and gives 20; otherwise an empty type defaults to 1
            // for type 4 and 2 for others. A non-empty type is parsed as a byte, so "5" becomes 5,
            // and text outside -128..127 throws NumberFormatException.
            if (TextUtils.equals(GoodsListFragment.this.title, "精品礼包")) {
                b.putByte("activity_type", (byte) 20);
            } else {
                if (fragmentType == 4) {
                    b.putByte("activity_type", TextUtils.isEmpty(type) ? (byte) 1 : Byte.parseByte(type));
                } else
                    b.putByte("activity_type", TextUtils.isEmpty(type) ? (byte) 2 : Byte.parseByte(type));
            }
            b.putString("goods_smart_pic", pic);
            b.putInt("fragment_type", fragmentType);
            IntentUtil.gotoActivity(getContext(), GoodsDetailActivity.class, b);
        }

        @Override
        public void gotoWebUrl(String url) {
            Bundle b = new Bundle();
            b.putString("url", url);
            IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
        }
    }

    /**
     * Implemented by the host activity to feed search words to this page's presenter through
     * getSearchWords.
     */
    public interface CallbackCommitValue {
        String getSearchWords();
    }
}
