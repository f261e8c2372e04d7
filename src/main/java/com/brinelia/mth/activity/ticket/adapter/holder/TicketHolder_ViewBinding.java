/*
 * Fills TicketHolder's protected view fields from the row view by id, and clears them again.
 * ButterKnife.bind in the TicketHolder constructor uses this class. Each lookup is required: a
 * layout that lacks one of these ids, or holds a view of another type there, makes the lookup
 * throw instead of leaving a null field. unbind() drops the holder and nulls each bound field, and
 * a second call throws IllegalStateException.
 */
package com.brinelia.mth.activity.ticket.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class TicketHolder_ViewBinding implements Unbinder {
  private TicketHolder target;

  @UiThread
  public TicketHolder_ViewBinding(TicketHolder target, View source) {
    this.target = target;

    // Because every lookup is required, each of the four layouts that TicketHolder inflates must
    // contain all eight ids.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_ticket2_item, "field 'item'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_ticket2_title, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_ticket2_date, "field 'txtDate'", TextView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.item_ticket2_date_checked, "field 'imgChecked'", ImageView.class);
    target.txtTicketType = Utils.findRequiredViewAsType(source, R.id.item_ticket2_ticket_type, "field 'txtTicketType'", TextView.class);
    target.txtTicketTypeName = Utils.findRequiredViewAsType(source, R.id.item_ticket2_ticket_type_name, "field 'txtTicketTypeName'", TextView.class);
    target.itemTicket2NotAvailable = Utils.findRequiredView(source, R.id.item_ticket2_not_available, "field 'itemTicket2NotAvailable'");
    target.txtBtnUse = Utils.findRequiredViewAsType(source, R.id.item_ticket2_use, "field 'txtBtnUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.txtTitle = null;
    target.txtDate = null;
    target.imgChecked = null;
    target.txtTicketType = null;
    target.txtTicketTypeName = null;
    target.itemTicket2NotAvailable = null;
    target.txtBtnUse = null;
  }
}
