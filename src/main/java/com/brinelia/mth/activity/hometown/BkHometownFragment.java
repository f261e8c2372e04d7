/*
 * Shows one area's goods as a two-column pull-to-refresh grid. initEvent reads label_id and
 * fragment_type from the arguments, creates a presenter for that label, and connects the adapter,
 * the grid, the scroll listener and the refresh handler. loadData requests banners first;
 * showBannerList stores them and then requests the first page of goods. showData merges a banner
 * header with the presenter's list and puts the result into the adapter. The presenter reads
 * label, labType, fragment type and layout manager back through the getters.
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

/**
 * 家乡频道 子 列表
 */

public class BkHometownFragment extends BaseFragment implements IGoodsListView {

  /**
   * Set in onAttach only when the host implements this fragment's own CallbackCommitValue;
   * otherwise getSearchWords returns "".
   */
  private CallbackCommitValue mCallbackCommitValue;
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

  private GoodsListSecondPresenter goodsListPresenter;
  private MallGoodsListAdapter adapterMallGoodsList;
  private GridLayoutManager gridLayoutManager;
  private int fragmentType;
  private String label;
  /**
   * Handed to the presenter through getLabType to mark the requests as hometown goods.
   */
  private String labType = "hometownAceGoods";  // 家乡王牌 标识

  /**
   * Set by showBannerList and placed at the top on every showData; a pull-to-refresh does not
   * request banners again, so the old ones stay.
   */
  ArrayList<GoodsListBean.AreaGoodsBanner> bannerList;

  /**
   * Stores the type, the area id and the title; the title is read back only as a check that the
   * arguments are present.
   */
  public static BkHometownFragment newInstance(int type, String label_id, String str) {
    BkHometownFragment fragment = new BkHometownFragment();
    Bundle b = new Bundle();
    b.putInt("fragment_type", type);
    b.putString("label_id", label_id);
    b.putString("title", str);
    fragment.setArguments(b);
    return fragment;
  }

  @Override
  public int setView() {
    return R.layout.activity_base_ptrrcy;
  }

  @Override
  protected void findViews(View v) {
    ButterKnife.bind(this, viewContent);
    ptrFrameLayout.setBackground(null);
    // The empty-state view stays hidden until showData or onFailed decides whether to show it.
    viewNoData.setVisibility(View.GONE);
    imgNoData.setImageResource(R.mipmap.msg_notice1);
    txtNoData.setText("暂无相关商品");
  }

  @Override
  protected void init() {
  }

  @Override
  protected void initEvent() {
    Bundle b = getArguments();
    if (b != null) {
      // Label and type are read only when "title" is present; newInstance always writes it,
      // otherwise label stays null and the type stays 0.
      if (b.containsKey("title")) {
        label = b.getString("label_id");
        fragmentType = b.getInt("fragment_type");
      }
    }
    gridLayoutManager = new MyGridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
    // Built after the arguments are read, so the presenter is keyed by this area's id.
    goodsListPresenter = new GoodsListSecondPresenter(this, label);
    adapterMallGoodsList = new MallGoodsListAdapter(getContext(), goodsListPresenter.getArrayList(), new GoodsAdapterCallbackMonitor(), false);
    // The grid has 2 spans; the lookup asks the adapter at layout time, so it works on whatever
    // list setAppList last installed.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // 类型 16 的条目占半行，其余占整行
        if (adapterMallGoodsList.getItemViewType(position) == 16) {
          return 1;
        }
        return 2;
      }
    });
    mRecyclerView.setLayoutManager(gridLayoutManager);
    mRecyclerView.addOnScrollListener(goodsListPresenter.getScrollListenerMonitor());
    if (adapterMallGoodsList != null) {
      mRecyclerView.setAdapter(adapterMallGoodsList);
    }

    // 下拉刷新
    ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh reloads only the goods pages and keeps the stored banners.
        goodsListPresenter.setGoodsType("2");
        goodsListPresenter.requestFirstData(false);
      }
    });
    ptrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);
    //===========================设置 Item 间隙=========================
    int goodsItemLRMargin = (int) BApplication.getInstance().getResources().getDimension(R.dimen.space_size_10);
    mRecyclerView.addItemDecoration(new SpacesItemDecoration(goodsItemLRMargin, goodsItemLRMargin));
  }

  @Override
  public void loadData() {
    // The indicator is closed later by showData, onFailed, updateInfo or onDestroy.
    LoadingProcessUtil.getInstance().showProcess(getContext());

    // 先拿banner 在拿商品列表
    goodsListPresenter.requestGoodsBanner();
  }

  @Override
  protected FragmentActivity getFragmentActivity() {
    return getActivity();
  }

  @Override
  public void showData() {
    ArrayList<GoodsListBean> mArrayListBean = new ArrayList<>();

    // 取出 data header 加铺
    if (bannerList != null && bannerList.size() > 0){
      // A header bean built with type byte 18 carries the banners; it is added only when at least
      // one banner exists.
      GoodsListBean mGoodsListBean = new GoodsListBean((byte) 18);
      mGoodsListBean.setBannerList(bannerList);
      mArrayListBean.add(mGoodsListBean);
    }

    // 全部 data list 加铺
    mArrayListBean.addAll(goodsListPresenter.getArrayList());

    adapterMallGoodsList.setAppList(mArrayListBean);
    adapterMallGoodsList.notifyDataSetChanged();
    // An empty merged list shows the no-data view. The null checks cover a view that has already
    // been unbound.
    if (mArrayListBean.size() == 0) {
      if (viewNoData != null)
        viewNoData.setVisibility(View.VISIBLE);
    } else {
      if (viewNoData != null)
        viewNoData.setVisibility(View.GONE);
    }
    LoadingProcessUtil.getInstance().closeProcess();
    if (ptrFrameLayout != null)
      ptrFrameLayout.closePtr();
  }

  @Override
  public void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> bannerList) {
    // The banner response is what starts the goods request, so goods load only after banners
    // arrive.
    this.bannerList = bannerList;
    goodsListPresenter.setGoodsType("2");
    goodsListPresenter.requestFirstData(false);
  }

  @Override
  public void onFailed(String msg) {
    if (ptrFrameLayout != null)
      ptrFrameLayout.closePtr();
    if (viewNoData != null)
      viewNoData.setVisibility(View.VISIBLE);
    LoadingProcessUtil.getInstance().closeProcess();
  }

  @Override
  public void updateInfo(int pos) {
    LoadingProcessUtil.getInstance().closeProcess();
    // The "COLLECT" payload lets the adapter rebind only part of that item.
    adapterMallGoodsList.notifyItemChanged(pos, "COLLECT");
  }

  @Override
  public String getSearchWords() {
    if (mCallbackCommitValue != null)
      return mCallbackCommitValue.getSearchWords();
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
    LoadingProcessUtil.getInstance().closeProcess();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host is used only if it implements this fragment's callback interface.
    if (getActivity() != null && getActivity() instanceof CallbackCommitValue) {
      this.mCallbackCommitValue = (CallbackCommitValue) getActivity();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    isCreateView = false;
  }

  /**
   * 需要外部提供
   */
  public interface CallbackCommitValue {
    /**
     * 获取搜索值
     *
     * @return 搜索值
     */
    String getSearchWords();
  }

  private class GoodsAdapterCallbackMonitor implements MallGoodsListAdapter.Callback {

    @Override
    public void selectorItemGoods(int position, String goods_id, String goods_name, String activity_type, String img) {
      Bundle b = new Bundle();
      b.putString("goods_id", goods_id);
      // An empty activity_type becomes 1. Anything else must parse as a byte, so a value such as
      // "200" or a non-number makes Byte.parseByte throw NumberFormatException.
      b.putByte("activity_type", TextUtils.isEmpty(activity_type) ? (byte) 1 : Byte.parseByte(activity_type));
      b.putString("goods_smart_pic", img);
      b.putInt("fragment_type", fragmentType);
      // Marks the detail screen as opened from a hometown list.
      b.putString("check_type", "hometown");  // 标识是否是家乡王牌 -- 点击 item 进去活动商品
      IntentUtil.gotoActivity(getContext(), GoodsDetailActivity.class, b);
    }

    @Override
    public void gotoWebUrl(String url) {
      Bundle b = new Bundle();
      b.putString("url", url);
      IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
    }
  }
}
