/*
 * Assigns SelectAddressActivity's five @BindView fields by id from a root view, which is either
 * the window's decor view or one given to the constructor, and clears them again in unbind.
 */
package com.brinelia.mth.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;
import com.brinelia.mth.widget.swipemenulistview.SwipeMenuListView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Looks views up under the decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing from the layout or the view has the wrong
    // type, naming the field in the message.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", SwipeMenuListView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_select_address_ptr, "field 'mPtrFrameLayout'", PtrFrameALayout.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    target.address_add = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'address_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddress = null;
    target.mPtrFrameLayout = null;
    target.viewNoData = null;
    target.txtNoData = null;
    target.address_add = null;
  }
}
