/*
 * Shows a list of orders in a RecyclerView, using one row kind that OrderListHolder binds from an
 * OrderListBean. Taps come back from the holders through the base class's clickListenerMonitor to
 * onClickEvent. That method reads the row position from the tapped view's tag and passes the
 * order's id, type or status to the Callback.
 */
package com.brinelia.mth.activity.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.adapter.holder.OrderListHolder;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * <strong>Description :订单列表的适配器</strong><br>
 *
 **/
public class OrderListAdapter extends BaseRecyclerClickViewAdapter<OrderListBean> {

  /**
   * Must equal the value each OrderListBean reports from getItemViewType; only this value gets a
   * holder.
   */
  public static final byte NB_ITEM_VIEW_TYPE_ORDER  = 32;

  /**
   * May be null, in which case every tap is ignored.
   */
  private Callback callback;

  public interface Callback {
    void gotoOrderListDetail(int position, String orderId, int orderType);

    void eventButtonStart(int position, String orderId, String orderStatus);

    void eventButtonEnd(int position, String orderId, String orderStatus);
  }

  public OrderListAdapter (final Context c, final ArrayList<OrderListBean> appList, final Callback callback) {
    super(c, appList);
    this.callback = callback;
  }

  @Override
  protected void onClickEvent(View v) {
    if (callback == null) return;
    switch (v.getId()) {
      case R.id.item_order_list_item:
        // The plain tag must hold the row position as an Integer; a missing tag fails on unboxing.
        int pos1 = (int) v.getTag();
        // Rows whose street order type is 2 do not open the detail screen.
        if(mAppList.get(pos1).getStreetOrderType() ==2){
          return;
        }
        callback.gotoOrderListDetail(pos1, mAppList.get(pos1).getOrder_id(), mAppList.get(pos1).getOrder_type());
        break;
      case R.id.item_order_list_order_btn_start:
        int pos2 = (int) v.getTag();
        callback.eventButtonStart(pos2, mAppList.get(pos2).getOrder_id(), mAppList.get(pos2).getOrder_status());
        break;
      case R.id.item_order_list_order_btn_end:
        int pos3 = (int) v.getTag();
        callback.eventButtonEnd(pos3, mAppList.get(pos3).getOrder_id(), mAppList.get(pos3).getOrder_status());
        break;
      default:
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case NB_ITEM_VIEW_TYPE_ORDER:
        return new OrderListHolder(mInflater, parent, clickListenerMonitor);
      default:
        return null;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case NB_ITEM_VIEW_TYPE_ORDER:
        ((OrderListHolder)holder).setOrderInfo(mAppList.get(position), position);
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The row kind comes from the bean itself, so each bean in the list must report the value 32.
    return mAppList.get(position).getItemViewType();
  }

}
