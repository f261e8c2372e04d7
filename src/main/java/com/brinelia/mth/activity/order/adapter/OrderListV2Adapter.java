/*
 * Shows orders in a RecyclerView as three kinds of rows, a head, goods and a bottom row, each
 * backed by its own IOrderListBean entry and its own holder. Every bean reports its own row kind
 * through getItemViewType, which also selects the holder to build and the cast used when binding.
 * Taps return from the holders through the base class's clickListenerMonitor to onClickEvent. A
 * tap on a head or goods row opens the order detail, and the two bottom-row buttons trigger the
 * start and end actions through the Callback.
 */
package com.brinelia.mth.activity.order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.adapter.holder.OrderListBottomHolder;
import com.brinelia.mth.activity.order.adapter.holder.OrderListGoodsHolder;
import com.brinelia.mth.activity.order.adapter.holder.OrderListHeadHolder;
import com.brinelia.mth.activity.order.bean.IOrderListBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * <strong>Description :订单列表的适配器</strong><br>
 *
 **/
public class OrderListV2Adapter extends BaseRecyclerClickViewAdapter<IOrderListBean> {

  /**
   * These values must match what the beans return from getItemViewType; any other value gets no
   * holder.
   */
  public static final byte NB_ITEM_VIEW_TYPE_ORDER_TOP    = 32;
  public static final byte NB_ITEM_VIEW_TYPE_ORDER_GOODS  = 33;
  public static final byte NB_ITEM_VIEW_TYPE_ORDER_BOTTOM = 34;

  private Callback callback;

  /**
   * Unlike the single-row adapter's callback, the order type arrives here as a String.
   */
  public interface Callback {
    void gotoOrderListDetail(int position, String orderId, String orderType);

    void eventButtonStart(int position, String orderId, String orderStatus);

    void eventButtonEnd(int position, String orderId, String orderStatus);
  }

  public OrderListV2Adapter (final Context c, final ArrayList<IOrderListBean> appList, final Callback callback) {
    super(c, appList);
    this.callback = callback;
  }

  @Override
  protected void onClickEvent(View v) {
    if (callback == null) return;
    switch (v.getId()) {
      // Head and goods rows both lead to the same order detail.
      case R.id.item_order_list_head_item:
      case R.id.item_order_list_goods_item:
        // The position is read from the tag stored under the view's own id, so the holder must
        // store it with setTag under that same key; a plain setTag value is not seen here.
        int pos1 = (int) v.getTag(v.getId());
          callback.gotoOrderListDetail(pos1, mAppList.get(pos1).getOrderID(), mAppList.get(pos1).getOrderType());
        break;
      case R.id.item_order_list_bottom_btn_start:
        int pos2 = (int) v.getTag(v.getId());
        // Both bottom buttons pass the order status from getOrderStatusType, so the receiver
        // decides what each button does for that status.
        callback.eventButtonStart(pos2, mAppList.get(pos2).getOrderID(), mAppList.get(pos2).getOrderStatusType());
        break;
      case R.id.item_order_list_bottom_btn_end:
        int pos3 = (int) v.getTag(v.getId());
        callback.eventButtonEnd(pos3, mAppList.get(pos3).getOrderID(), mAppList.get(pos3).getOrderStatusType());
        break;
      default:
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    switch (viewType) {
      case NB_ITEM_VIEW_TYPE_ORDER_TOP:
        return new OrderListHeadHolder(mInflater, parent, clickListenerMonitor);
      // Goods rows use OrderListGoodsHolder; bottom rows use OrderListBottomHolder.
      case NB_ITEM_VIEW_TYPE_ORDER_GOODS:
        return new OrderListGoodsHolder(mInflater, parent, clickListenerMonitor);
      case NB_ITEM_VIEW_TYPE_ORDER_BOTTOM:
        return new OrderListBottomHolder(mInflater, parent, clickListenerMonitor);
      default:
        return null;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The kind is read again from the bean, so each cast matches the holder that
    // onCreateViewHolder built for that same kind.
    switch (getItemViewType(position)) {
      case NB_ITEM_VIEW_TYPE_ORDER_TOP:
        ((OrderListHeadHolder)holder).setOrderInfo(mAppList.get(position), position);
        break;
      case NB_ITEM_VIEW_TYPE_ORDER_GOODS:
        ((OrderListGoodsHolder)holder).setOrderInfo(mAppList.get(position), position);
        break;
      case NB_ITEM_VIEW_TYPE_ORDER_BOTTOM:
        ((OrderListBottomHolder)holder).setOrderInfo(mAppList.get(position), position);
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return mAppList.get(position).getItemViewType();
  }

}
