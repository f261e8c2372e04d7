package com.brinelia.mth.activity.search.goods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;

public interface GoodsHistoryView {
  Context getContext();

  //热词
  void showSearch(ArrayList<GoodsHistoryBean> historyBeans);

  //搜索结果
  void showSearchList(ArrayList<GoodsHistoryBean> historyBeans, String search);

  /**
   * The presenter builds its scroll monitor only when this returns non-null.
   */
  LinearLayoutManager getLinearLayoutManager();
}
