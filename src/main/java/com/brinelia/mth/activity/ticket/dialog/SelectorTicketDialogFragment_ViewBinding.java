/*
 * Connects SelectorTicketDialogFragment's annotated fields and click handler to views in a given
 * layout, and later disconnects them. The constructor looks up each required id, casts it to the
 * field's type and stores it on the target. It also attaches a debouncing click listener to the
 * button and both tabs that forwards to onClickEvent. unbind clears the fields and listeners, and
 * works once per instance.
 */
package com.brinelia.mth.activity.ticket.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SelectorTicketDialogFragment_ViewBinding implements Unbinder {
  private SelectorTicketDialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the target's fields are
   * cleared.
   */
  private View viewDialogTicketBtn;

  private View viewDialogTicketTabUse;

  private View viewDialogTicketTabNoUse;

  @UiThread
  public SelectorTicketDialogFragment_ViewBinding(final SelectorTicketDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and this description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_ticket_btn, "field 'btnSubmit' and method 'onClickEvent'");
    target.btnSubmit = Utils.castView(view, R.id.dialog_ticket_btn, "field 'btnSubmit'", Button.class);
    viewDialogTicketBtn = view;
    // Ignores a second click arriving in quick succession, then forwards the clicked view to
    // onClickEvent, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ticket_tab_use, "field 'txtUse' and method 'onClickEvent'");
    target.txtUse = Utils.castView(view, R.id.dialog_ticket_tab_use, "field 'txtUse'", TextView.class);
    viewDialogTicketTabUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ticket_tab_no_use, "field 'txtNoUse' and method 'onClickEvent'");
    target.txtNoUse = Utils.castView(view, R.id.dialog_ticket_tab_no_use, "field 'txtNoUse'", TextView.class);
    viewDialogTicketTabNoUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_ticket_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.dialog_ticket_nodata_view, "field 'viewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorTicketDialogFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.txtUse = null;
    target.txtNoUse = null;
    target.mRecyclerView = null;
    target.viewNoData = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    viewDialogTicketBtn.setOnClickListener(null);
    viewDialogTicketBtn = null;
    viewDialogTicketTabUse.setOnClickListener(null);
    viewDialogTicketTabUse = null;
    viewDialogTicketTabNoUse.setOnClickListener(null);
    viewDialogTicketTabNoUse = null;
  }
}
