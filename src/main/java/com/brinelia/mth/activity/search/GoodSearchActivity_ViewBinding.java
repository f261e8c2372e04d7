/*
 * Butter Knife binding for the goods search screen: it fills four view fields on the activity
 * (input box, FlowLayout, result container and ListView) and sends clicks on the back, search and
 * delete views to onClickEvent. The three clickable views are kept only here, because unbind needs
 * them to clear their listeners after nulling the activity's fields.
 */
package com.brinelia.mth.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.zhy.view.flowlayout.FlowLayout;

public class GoodSearchActivity_ViewBinding implements Unbinder {
  private GoodSearchActivity target;

  private View viewBack;

  private View viewSearch;

  private View viewDelete;

  @UiThread
  public GoodSearchActivity_ViewBinding(GoodSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodSearchActivity_ViewBinding(final GoodSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the layout lacks the id, and the
    // typed variant also checks the view's class.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.bk_goods_search_input, "field 'input_et'", EditText.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.bk_goods_search_flow, "field 'flow'", FlowLayout.class);
    target.item_show = Utils.findRequiredViewAsType(source, R.id.bk_goods_search_show, "field 'item_show'", RelativeLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.bk_goods_search_list, "field 'item_list'", ListView.class);
    // Bound for clicks only: the activity gets no field for this view, so the reference kept in
    // viewBack is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.bk_goods_search_back, "method 'onClickEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Search and delete share the back view's handler, so onClickEvent must branch on the view id.
    view = Utils.findRequiredView(source, R.id.bk_goods_search_tv, "method 'onClickEvent'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_goods_search_delete, "method 'onClickEvent'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_et = null;
    target.flow = null;
    target.item_show = null;
    target.item_list = null;

    // Listeners are cleared after the fields, which is why the three views had to be stored when
    // they were bound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
