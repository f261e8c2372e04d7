/*
 * Binds the store search screen's views and click handlers onto a StoreSearchActivity. The
 * constructor finds four required views by resource id and writes them into the activity's fields,
 * then finds three clickable views and sends each one's clicks to the activity's onClickEvent
 * through a debouncing listener. The clicked views are kept in fields so that unbind can detach
 * their listeners later. unbind clears the activity's view fields and the stored views, and a
 * second call throws IllegalStateException.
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

import com.example.library.AutoFlowLayout;
import com.brinelia.mth.R;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  private View view2131297189;

  private View view2131297193;

  private View view2131297078;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // Searches the window's decor view, so the content layout must already be set, since a
    // required lookup throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the named class; the
    // quoted text names the field in that error.
    target.input_et = Utils.findRequiredViewAsType(source, R.id.bk_store_search_input, "field 'input_et'", EditText.class);
    target.auto_flow = Utils.findRequiredViewAsType(source, R.id.bk_store_search_history, "field 'auto_flow'", AutoFlowLayout.class);
    target.item_show = Utils.findRequiredViewAsType(source, R.id.bk_market_search_show, "field 'item_show'", RelativeLayout.class);
    target.item_list = Utils.findRequiredViewAsType(source, R.id.bk_store_search_list, "field 'item_list'", ListView.class);
    // The back button, the search text and the delete view all share the single onClickEvent
    // handler, which tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.bk_store_search_back, "method 'onClickEvent'");
    view2131297189 = view;
    // The debouncing listener ignores a second tap that lands in quick succession, so one tap
    // gives one onClickEvent call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_store_search_tv, "method 'onClickEvent'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_market_search_delete, "method 'onClickEvent'");
    view2131297078 = view;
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
    StoreSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above
    // instead of running twice.
    this.target = null;

    target.input_et = null;
    target.auto_flow = null;
    target.item_show = null;
    target.item_list = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
