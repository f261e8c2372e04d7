/*
 * Connects IMSearchActivity's layout to its fields and clicks. The constructor fills the refresh
 * frame, recycler, no-data view, search box and delete icon by id, and routes taps on the delete
 * icon and the submit button through debouncing listeners to onClickEvent. unbind clears those
 * fields and detaches both listeners, and may run only once per binding.
 */
package com.brinelia.mth.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class IMSearchActivity_ViewBinding implements Unbinder {
  private IMSearchActivity target;

  private View view2131297647;

  private View view2131297656;

  @UiThread
  public IMSearchActivity_ViewBinding(IMSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSearchActivity_ViewBinding(final IMSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so layout changes must keep these ids and types.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.im_search_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_search_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.im_search_no_data, "field 'viewNoData'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.im_search_word, "field 'et_search'", EditText.class);
    // The delete icon is both a field and a click target, so one lookup is cast to ImageView and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.im_search_delete, "field 'img_del' and method 'onClickEvent'");
    target.img_del = Utils.castView(view, R.id.im_search_delete, "field 'img_del'", ImageView.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search_submit, "method 'onClickEvent'");
    view2131297656 = view;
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
    IMSearchActivity target = this.target;
    // Throws on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.et_search = null;
    target.img_del = null;

    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
