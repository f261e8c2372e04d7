/*
 * Binds BekeeCodeActivity's seven view fields from its layout and sends clicks on the submit and
 * back views to onClickEvent, which tells them apart by id. unbind clears the fields and both
 * listeners, and it can run only once.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BekeeCodeActivity_ViewBinding implements Unbinder {
  private BekeeCodeActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; neither is stored in an
   * activity field.
   */
  private View view2131297014;

  private View view2131297008;

  @UiThread
  public BekeeCodeActivity_ViewBinding(BekeeCodeActivity target) {
    // Searches from the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BekeeCodeActivity_ViewBinding(final BekeeCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.erweima = Utils.findRequiredViewAsType(source, R.id.bk_code_erweima, "field 'erweima'", ImageView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.bk_code_show, "field 'show'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.bk_code_layout, "field 'layout'", RelativeLayout.class);
    target.shareCode = Utils.findRequiredViewAsType(source, R.id.item_share_code, "field 'shareCode'", ImageView.class);
    target.shareShow = Utils.findRequiredViewAsType(source, R.id.item_share_show, "field 'shareShow'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.item_share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.bk_share_layout, "field 'shareView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bk_code_submit, "method 'onClickEvent'");
    view2131297014 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so a double tap on submit opens a single share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_code_back, "method 'onClickEvent'");
    view2131297008 = view;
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
    BekeeCodeActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erweima = null;
    target.show = null;
    target.layout = null;
    target.shareCode = null;
    target.shareShow = null;
    target.shareLayout = null;
    target.shareView = null;

    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
