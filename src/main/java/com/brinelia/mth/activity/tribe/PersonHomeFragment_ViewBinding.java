/*
 * Binds PersonHomeFragment's pull-to-refresh frame, list, no-data view, and its image and text, to
 * fields by id. It searches only within the source view passed in, and unbind sets those fields
 * back to null. No click listeners are attached.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class PersonHomeFragment_ViewBinding implements Unbinder {
  private PersonHomeFragment target;

  @UiThread
  public PersonHomeFragment_ViewBinding(PersonHomeFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, naming the field in the message.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_person_home_add_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_person_home_add_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_person_home_add_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeFragment target = this.target;
    // Unbinding twice throws. After unbind, the fragment's null checks in onSuccess skip the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
