/*
 * Binds a PublishTribeActivity's views into its fields and sends clicks on three of those views to
 * its onClickEvent, then undoes all of it in unbind. The constructor looks up each view by id
 * under source, which is the window's decor view unless one is passed in. The submit,
 * postage-layout and address-layout views get debouncing click listeners. Those three views are
 * kept in fields so that unbind can later remove their listeners. unbind works only once: it
 * clears target first, so a second call throws IllegalStateException, and then it nulls every
 * bound field and detaches the listeners.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.view.MyGridView;

public class PublishTribeActivity_ViewBinding implements Unbinder {
  private PublishTribeActivity target;

  private View view2131297229;

  private View view2131297147;

  private View view2131297141;

  @UiThread
  public PublishTribeActivity_ViewBinding(PublishTribeActivity target) {
    // This constructor searches the whole window decor view, so it must run after the activity's
    // content view is set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTribeActivity_ViewBinding(final PublishTribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tribeTitle = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_title, "field 'tribeTitle'", EditText.class);
    target.subTribeTitle = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_sub_title, "field 'subTribeTitle'", EditText.class);
    target.tribeAddress = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_address, "field 'tribeAddress'", TextView.class);
    target.tribePrice = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_price, "field 'tribePrice'", EditText.class);
    target.tribeNum = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_num, "field 'tribeNum'", EditText.class);
    target.tribeFreight = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_freight, "field 'tribeFreight'", EditText.class);
    target.tribePostage = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_postage, "field 'tribePostage'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_grid, "field 'mGridView'", MyGridView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.bk_publish_tribe_reason, "field 'tv_reason'", TextView.class);
    // The submit view is looked up once and then used both as the submit field (cast to TextView)
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.bk_tribe_submit, "field 'submit' and method 'onClickEvent'");
    target.submit = Utils.castView(view, R.id.bk_tribe_submit, "field 'submit'", TextView.class);
    view2131297229 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The postage and address layouts get only a click listener and are never assigned to a field
    // on the target.
    view = Utils.findRequiredView(source, R.id.bk_publish_tribe_postage_layout, "method 'onClickEvent'");
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_publish_tribe_address_layout, "method 'onClickEvent'");
    view2131297141 = view;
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
    PublishTribeActivity target = this.target;
    // Clearing target before anything else makes unbind one-shot: a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tribeTitle = null;
    target.subTribeTitle = null;
    target.tribeAddress = null;
    target.tribePrice = null;
    target.tribeNum = null;
    target.tribeFreight = null;
    target.tribePostage = null;
    target.mGridView = null;
    target.tv_reason = null;
    target.submit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297141.setOnClickListener(null);
    view2131297141 = null;
  }
}
