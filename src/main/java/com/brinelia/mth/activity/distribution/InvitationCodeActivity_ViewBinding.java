/*
 * Connects InvitationCodeActivity's annotated fields and share click to views: the constructor
 * looks up each required view by id, assigns it to the activity and hooks the share button to
 * onViewClicked, while unbind clears those references and the listener and may run only once.
 */
package com.brinelia.mth.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Kept so that unbind can detach the share button's listener.
   */
  private View view2131297691;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // The window's decor view is the search root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_invitation_code_llayoyt, "field 'linearLayout'", LinearLayout.class);
    target.codeRv = Utils.findRequiredViewAsType(source, R.id.activity_invitation_code_rv, "field 'codeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invitationcode_share, "method 'onViewClicked'");
    view2131297691 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.codeRv = null;

    view2131297691.setOnClickListener(null);
    view2131297691 = null;
  }
}
