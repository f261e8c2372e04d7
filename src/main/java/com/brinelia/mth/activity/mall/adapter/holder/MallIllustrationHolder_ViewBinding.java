/*
 * Connects a MallIllustrationHolder to its views: the constructor finds the required LinearLayout
 * in the row and writes it into the holder's item field, and unbind clears that field again.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MallIllustrationHolder_ViewBinding implements Unbinder {
  private MallIllustrationHolder target;

  @UiThread
  public MallIllustrationHolder_ViewBinding(MallIllustrationHolder target, View source) {
    this.target = target;

    // Throws, naming field 'item', if the inflated layout lacks this ID or the view found is not a
    // LinearLayout.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_mall_illus_item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallIllustrationHolder target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
  }
}
