/*
 * Shows goods search results in a RecyclerView, picking each row's holder from the view type
 * stored on its GoodsHistoryBean. Rows tagged GOODS_SEARCH_RESULT_LIST get a BkGoodsListHolder
 * wired to the base class's click listener, and other types fall back to the base adapter. A click
 * on a row's list item reads the row index from a keyed tag and passes that row's goods source and
 * id to the Callback.
 */
package com.brinelia.mth.activity.search.goods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.holder.BkGoodsListHolder;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class GoodsSearchAdapter extends BaseRecyclerClickViewAdapter<GoodsHistoryBean> {


  //商品列表信息
  public static final byte GOODS_SEARCH_RESULT_LIST = 0x11;//商品列表信息条目

  private Callback callBack;

  public GoodsSearchAdapter(Context c, ArrayList<GoodsHistoryBean> appList, Callback callBack) {
    super(c, appList);
    this.callBack = callBack;
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case GOODS_SEARCH_RESULT_LIST: //商品列表信息
        // Passing clickListenerMonitor sends the holder's clicks to onClickEvent below.
        return new BkGoodsListHolder(mContext, mInflater, parent, clickListenerMonitor);

      default:
        return super.onCreateViewHolder(parent, viewType);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The base binding runs first; result rows are then filled with their bean and position.
    super.onBindViewHolder(holder, position);
    switch (getItemViewType(position)) {
      case GOODS_SEARCH_RESULT_LIST: //商品列表信息
        ((BkGoodsListHolder) holder).setSearch(mAppList.get(position), position);
        break;
    }
  }

  @Override
  protected void onClickEvent(View v) {
    switch (v.getId()) {
      case R.id.item_home_list_item:
        // The index is read from the tag stored under the same id as the clicked view.
        int index = (int) v.getTag(R.id.item_home_list_item);
        callBack.gotoGoodsDetail(mAppList.get(index).getGoods_source(), mAppList.get(index).getGoods_id());
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The byte widens to int, so 0x11 becomes 17 and matches the case above.
    return mAppList.get(position).getItemViewType();
  }


  public interface Callback {
    //商品详情
    void gotoGoodsDetail(String goods_source, String goods_id);
  }
}
