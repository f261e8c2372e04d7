/*
 * Wires BkMassMessageActivity's views to its code. The two-argument constructor finds the label
 * and the text field by id and fills the activity's fields, then attaches debouncing click
 * listeners to the check layout and the submit button, both of which call onClickEvent. unbind may
 * run only once; it nulls the activity's fields and removes the listeners.
 */
package com.brinelia.mth.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BkMassMessageActivity_ViewBinding implements Unbinder {
  private BkMassMessageActivity target;

  private View view2131297090;

  private View view2131297093;

  @UiThread
  public BkMassMessageActivity_ViewBinding(BkMassMessageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkMassMessageActivity_ViewBinding(final BkMassMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txt_show = Utils.findRequiredViewAsType(source, R.id.bk_mass_message_show, "field 'txt_show'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.bk_mass_message_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bk_mass_message_check_layout, "method 'onClickEvent'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_mass_message_submit, "method 'onClickEvent'");
    view2131297093 = view;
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
    BkMassMessageActivity target = this.target;
    // A second call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_show = null;
    target.et_content = null;

    // Removing the listeners drops the anonymous objects that hold a reference to the activity.
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
  }
}
