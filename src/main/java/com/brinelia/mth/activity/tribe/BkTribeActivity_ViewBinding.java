/*
 * Binds a BkTribeActivity's views and its publish-button click, and undoes both in unbind. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * must be set first. The two-argument form fills five view fields and wires the publish view to
 * onClickEvent.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class BkTribeActivity_ViewBinding implements Unbinder {
  private BkTribeActivity target;

  /**
   * Holds the publish view so that unbind can remove the listener set on it.
   */
  private View view2131297227;

  @UiThread
  public BkTribeActivity_ViewBinding(BkTribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkTribeActivity_ViewBinding(final BkTribeActivity target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_tribe_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_tribe_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_tribe_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    view2131297227 = Utils.findRequiredView(source, R.id.bk_tribe_publish, "method 'onClickEvent'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a fast double tap reaches onClickEvent only once.
    view2131297227.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BkTribeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;

    // Removing the listener lets go of the anonymous class's reference to the activity along with
    // the view.
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
