/*
 * Shows a list of area goods with an optional row of tabs, whose labels and label ids come from
 * the arguments given to newInstance. init builds one tab for each pair of title and status.
 * initEvent creates the presenter, the layout manager and the adapter. loadData asks the presenter
 * for the first page, using the selected tab's status as the label id, so it needs initEvent to
 * have run first. The presenter answers through showData or onBundle, which close the loading
 * indicator and toggle the no-data view; niFrameStatus is shared by the tab click handler and
 * loadData.
 */
package com.brinelia.mth.activity.market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseFragment;
import com.brinelia.mth.activity.market.adapter.AreaGoodsListAdapter;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.presenter.AreaGoodsListPresenter;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.market.view.IAreaGoodsListView;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;

public class BkMarketFragment extends BaseFragment implements IAreaGoodsListView {
  public static final String REQUEST_REFRESH_DATA = "REQUEST_REFRESH_DATA";

  @BindView(R.id.bk_area_goods_bar)
  protected LinearLayout goodsBar;
  @BindView(R.id.bk_area_goods_recycler)
  protected RecyclerView recycler;
  @BindView(R.id.bk_goods_nodata)
  protected View noData;
  @BindView(R.id.item_notify_img)
  protected ImageView imgNoData;
  @BindView(R.id.item_notify_txt)
  protected TextView txtNoData;

  /**
   * Index of the selected tab into both txtToolBar and status; it stays 0 when no tabs exist.
   */
  private int niFrameStatus;// 当前tab

  /**
   * 数据
   */

  private String keyword;
  private String[] arrListTitleName;
  private String[] status;
  private TextView[] txtToolBar;
  private String label_Type = "beikeMstreet";

  private AreaGoodsListAdapter areaGoodsListAdapter;
  private AreaGoodsListPresenter areaGoodsListPresenter;
  private LinearLayoutManager linearLayoutManager;

  /**
   * The values travel in the fragment's argument Bundle so that init can read them back, including
   * after the fragment is re-created.
   */
  public static BkMarketFragment newInstance(String keyword, String[] title, String[] status) {
    BkMarketFragment bkMarketFragment = new BkMarketFragment();
    Bundle b = new Bundle();
    b.putString("keyword", keyword);
    b.putStringArray("title", title);
    b.putStringArray("status", status);
    bkMarketFragment.setArguments(b);

    return bkMarketFragment;
  }

  @Override
  public int setView() {
    return R.layout.fragment_bk_market;
  }

  @Override
  protected void findViews(View view) {
    // Fills the reused no-data item with a fixed icon and text that appear when the list is empty.
    imgNoData.setImageResource(R.mipmap.msg_notice1);
    txtNoData.setText("暂无数据");
  }

  @Override
  protected void init() {
    Bundle b = getArguments();
    // Without arguments no tabs are built, keyword stays null and loadData sends no label id.
    if (b == null) {
      return;
    }

    keyword = b.getString("keyword");
    // Tabs are built only when both arrays are present; the bar hides if either array is empty.
    if (b.containsKey("title") && b.containsKey("status")) {
      arrListTitleName = b.getStringArray("title");
      status = b.getStringArray("status");
      if (arrListTitleName.length == 0 || status.length == 0) {
        goodsBar.setVisibility(View.GONE);
      } else {
        goodsBar.setVisibility(View.VISIBLE);
      }
      // The tab count is the shorter of the two lengths, so every tab has a label id; for example,
      // 3 titles and 2 statuses give 2 tabs.
      txtToolBar = new TextView[Math.min(arrListTitleName.length, status.length)];
      for (int i = 0; i < arrListTitleName.length && i < status.length; i++) {
        View v = View.inflate(getContext(), R.layout.view_sub_type, null);
        // Weight 1.0 on each row makes the rows share the bar's space evenly.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        v.setLayoutParams(llp);

        txtToolBar[i] = (TextView) v.findViewById(R.id.view_order_type_txt);
        txtToolBar[i].setText(arrListTitleName[i]);
        // Only the first tab starts selected, which matches niFrameStatus being 0.
        txtToolBar[i].setSelected(i == 0);
        if (i == 0) {
          niFrameStatus = i;
        }
        // The tab index travels on the row's tag; the click handler reads it back from the
        // view it gets.
        v.setTag(i);
        goodsBar.addView(v);

        // The listener is on the inflated row v, which holds the tag; the selected state is set
        // on the tab's TextView.
        v.setOnClickListener(clickedView -> {
          // Deselects the old tab before moving niFrameStatus, then reloads with the new tab's
          // status; tapping the tab that is already selected also reloads.
          int tag = (int) clickedView.getTag();
          txtToolBar[niFrameStatus].setSelected(false);
          niFrameStatus = tag;
          txtToolBar[tag].setSelected(true);
          loadData();
        });
      }
    }
  }

  @Override
  protected void initEvent() {
    // The presenter receives this fragment as its view, so it can later reach the layout manager
    // built here through getLinearLayoutManager.
    linearLayoutManager = new LinearLayoutManager(getActivity());
    areaGoodsListPresenter =
        new AreaGoodsListPresenter(getActivity(), this);
    areaGoodsListPresenter.setKeyword(keyword);
    recycler.addOnScrollListener(areaGoodsListPresenter.getScrollListenerMonitor());
    recycler.setLayoutManager(linearLayoutManager);
    // The adapter starts from the presenter's list; showData later hands it a fresh copy.
    areaGoodsListAdapter = new AreaGoodsListAdapter(getActivity(),
        areaGoodsListPresenter.getArrBeekeMarketBean(),
        new BeekeStreetGoodsCallbackPresenter(getActivity()));
    recycler.setAdapter(areaGoodsListAdapter);
  }

  @Override
  protected void loadData() {
    // The indicator opened here is closed in showData or onBundle.
    LoadingProcessUtil.getInstance().showProcess(getActivity());
    // With no tabs the label id is not set here, so the presenter keeps whatever value it already
    // had.
    if (status != null && status.length > 0) {
      areaGoodsListPresenter.setLabelId(status[niFrameStatus]);
    }
    areaGoodsListPresenter.requestFirstData();
  }

  @Override
  protected FragmentActivity getFragmentActivity() {
    return this.getActivity();
  }

  @Override
  public void showData() {
    LoadingProcessUtil.getInstance().closeProcess();
    // Copies the presenter's list into a new ArrayList; a null list therefore becomes empty and
    // turns the no-data view on.
    ArrayList<AreaGoodsListBean> arrayList = new ArrayList<>();
    if (areaGoodsListPresenter.getArrBeekeMarketBean() != null) {
      arrayList.addAll(areaGoodsListPresenter.getArrBeekeMarketBean());
    }
    // These null checks let a callback that comes before initEvent, or after the views are
    // unbound, pass without a crash.
    if (areaGoodsListAdapter != null) {
      areaGoodsListAdapter.setAppList(arrayList);
      areaGoodsListAdapter.notifyDataSetChanged();
    }

    if (arrayList.size() == 0) {
      if (noData != null) {
        noData.setVisibility(View.VISIBLE);
      }
    } else {
      if (noData != null) {
        noData.setVisibility(View.GONE);
      }
    }
  }

  /**
   * This screen ignores the tab, banner, title and advert callbacks of IAreaGoodsListView.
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
  public LinearLayoutManager getLinearLayoutManager() {
    return linearLayoutManager;
  }

  @Override
  public void onBundle(int what, Bundle b) {
    // Every callback closes the indicator, but only code -200 empties the list and shows the
    // no-data view; any other code leaves the current list on screen.
    LoadingProcessUtil.getInstance().closeProcess();
    if (what == -200) {
      ArrayList<AreaGoodsListBean> arrayList = new ArrayList<>();
      if (areaGoodsListAdapter != null) {
        areaGoodsListAdapter.setAppList(arrayList);
        areaGoodsListAdapter.notifyDataSetChanged();
      }

      if (noData != null) {
        noData.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
