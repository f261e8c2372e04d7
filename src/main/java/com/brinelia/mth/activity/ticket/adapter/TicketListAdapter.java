/*
 * Maps each coupon in the list to a view type by its key, inflates a TicketHolder with the
 * matching layout, and binds rows through that holder. The holder registers this adapter as the
 * click listener for each row and stores the row position in the row's tag. onClick reads that tag
 * to report the chosen coupon to the Callback. A bind with payloads runs the base bind and then
 * refreshes only the check mark.
 */
package com.brinelia.mth.activity.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.ticket.adapter.holder.TicketHolder;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TicketListAdapter
        extends BaseRecyclerViewAdapter<TicketListBean>
        implements View.OnClickListener {

    /**
     * Receiver of row taps; while it is null, taps are ignored.
     */
    private Callback callback;
    public TicketListAdapter(Context context, ArrayList<TicketListBean> appList, Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_ticket2_item && callback != null) {
            // The tag is the int that TicketHolder set: the row position for a usable coupon, or
            // -1 for rows that must not react, which the next check filters out.
            int pos = (int) v.getTag();
            if (pos >= 0) {
                // A coupon that is already checked is reported with a null id, and an unchecked
                // one with its member coupon id.
                if (mAppList.get(pos).isChecked()) {
                    callback.gotoTicketGoodsList(pos,  null);
                } else {
                    callback.gotoTicketGoodsList(pos,  mAppList.get(pos).getMember_coupons_id());

                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Five key groups share the head1 layout. Every type that getItemViewType can return has a
        // case here, so the null return is reached only for other types.
        switch (viewType) {
            case 11:
            case 4:
            case 31:
            case 32:
            case 33:
                return new TicketHolder(mInflater, parent, this, R.layout.item_ticket_left_head1);
            case 1:
                return new TicketHolder(mInflater, parent, this, R.layout.item_ticket_left_head4);
            case 2:
                return new TicketHolder(mInflater, parent, this, R.layout.item_ticket_left_head2);
            case 0:
                return new TicketHolder(mInflater, parent, this, R.layout.item_ticket_left_head3);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TicketHolder)holder).show(mAppList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Every type that getItemViewType returns is listed, so each row gets its check mark
        // refreshed from its bean.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 11:
            case 31:
            case 32:
            case 33:
                ((TicketHolder)holder).setChecked(mAppList.get(position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Keys not listed, such as "lj", keep the default 0 and are laid out like "lq" coupons;
        // for example, "xr" gives 33 and so the head1 layout.
        int type = 0;
        switch (mAppList.get(position).getCoupons_key()) {
            case "lq":
                type = 0;
                break;
            case "dz":
                type = 1;
                break;
            case "my":
                type = 2;
                break;
            case "xr":
                type = 33;
                break;
            case "y_lj":
                type = 31;
                break;
            case "n_lj":
                type = 32;
                break;
            case "jh":
                type = 4;
                break;
            case "dj":
                type = 11;
                break;
        }
        return type;
    }

    public interface Callback {
        void gotoTicketGoodsList(int position, String cardId);
    }
}
