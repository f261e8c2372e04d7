/*
 * Shows a bottom sheet for ConfirmOrderActivity that splits its tickets into usable and unusable
 * lists under two tabs. The user can check at most one usable ticket, and the activity gets that
 * choice when the fragment pauses. onCreateDialog inflates the layout and binds the annotated
 * views. onStart then calls onEvent, which reads the ticket type and total, fetches both lists
 * from the activity's presenter and fills the adapter. Tab clicks swap which list the one adapter
 * shows, and only the usable tab accepts selections.
 */
package com.brinelia.mth.activity.ticket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.ConfirmOrderActivity;
import com.brinelia.mth.activity.ticket.adapter.TicketListAdapter;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;

import java.util.ArrayList;

public class SelectorTicketDialogFragment extends DialogFragment {

    /**
     * Stays null when the host is any other context; tab styling, button colour and the hand-back
     * in onPause then do nothing, and both lists are empty.
     */
    private ConfirmOrderActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmOrderActivity) {
            activity = (ConfirmOrderActivity) context;
        }
    }

    public static SelectorTicketDialogFragment getInstance() {
        return new SelectorTicketDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mDialog = new Dialog(activity, R.style.bran_online_supervise_dialog);
        View view = inflater.inflate(R.layout.dialog_ticket, null);
        // The @BindView fields and the @OnClick handler are null until this binding runs.
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        TextView txtNotify = view.findViewById(R.id.item_notify_txt);
        txtNotify.setText("您还没有相关优惠券");

        Window dialogWindow = mDialog.getWindow();
        // Position and size are applied only when the dialog has a window: full width, a fixed
        // dimension-resource height, pinned to the bottom.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = (int) getResources().getDimension(R.dimen.space_size_411);
            dialogWindow.setAttributes(lp);
        }
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onEvent runs on every start, so returning to the fragment fetches both lists again and
        // replaces the adapter.
        onEvent();
    }

    @BindView(R.id.dialog_ticket_btn)
    protected Button btnSubmit;
    @BindView(R.id.dialog_ticket_tab_use)
    protected TextView txtUse;
    @BindView(R.id.dialog_ticket_tab_no_use)
    protected TextView txtNoUse;
    @BindView(R.id.dialog_ticket_recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.dialog_ticket_nodata_view)
    protected View viewNoData;
    private Dialog mDialog;
    private String ticketType;
    private float nfTotal;

    private TicketListAdapter mTicketListAdapter;
    private ArrayList<TicketListBean> arrUseTicket;
    private ArrayList<TicketListBean> arrNoUseTicket;
    private TicketListBean selectTicketListBean;

    private void onEvent() {
        Bundle bundle = getArguments();
        // Arguments override the values given to show(); the default type and a zero total apply
        // only with no arguments and no type set through show().
        if (bundle != null) {
            ticketType = bundle.getString("ticket_type");
            nfTotal = bundle.getFloat("total");
        } else if (TextUtils.isEmpty(ticketType)) {
            ticketType = "lq+dz";
            nfTotal = 0.0f;
        }
        if (activity != null) {
            arrUseTicket = activity.getTicketPresenterClass().getUsableTicketList(ticketType, nfTotal);
            arrNoUseTicket = activity.getTicketPresenterClass().getNoUsableTicketList(ticketType, nfTotal);
        } else {
            arrUseTicket = new ArrayList<>();
            arrNoUseTicket = new ArrayList<>();
        }
        // Each tab label embeds its list's size, so 3 usable tickets put a count of 3 in the first
        // label.
        txtUse.setText("可用优惠券张(" + arrUseTicket.size() + "张)");
        txtNoUse.setText("不可用优惠券张(" + arrNoUseTicket.size() + "张)");

        // The adapter starts empty and is filled with the usable list below, making the usable tab
        // the default view.
        mTicketListAdapter = new TicketListAdapter(getContext(), new ArrayList<>(), new TicketListAdapterCallbackMonitor());
        setShowUseTicketTab(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mTicketListAdapter);
        mTicketListAdapter.setAppList(arrUseTicket);
        mTicketListAdapter.notifyDataSetChanged();

        viewNoData.setVisibility(arrUseTicket.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private class TicketListAdapterCallbackMonitor implements TicketListAdapter.Callback {
        @Override
        public void gotoTicketGoodsList(int pos, String id) {
            // txtUse is selected only while the usable tab shows and activity is set, so taps on
            // unusable tickets, or with no activity, change nothing.
            if (!txtUse.isSelected()) return;
            if (arrUseTicket.get(pos).isChecked()) {
                arrUseTicket.get(pos).setChecked(false);
                selectTicketListBean = null;
                mTicketListAdapter.notifyItemChanged(pos, "checked");
            } else {
                arrUseTicket.get(pos).setChecked(true);
                mTicketListAdapter.notifyItemChanged(pos, "checked");
                // pos was just checked, so the inner test always passes and every other usable
                // ticket is unchecked, leaving at most one checked.
                for (int i = 0; i < arrUseTicket.size(); i++) {
                    if (i != pos) {
                        if (arrUseTicket.get(pos).isChecked()) {
                            arrUseTicket.get(i).setChecked(false);
                            mTicketListAdapter.notifyItemChanged(i, "checked");
                        }
                    }
                }
                // onPause delivers this reference to the activity; tapping the same ticket again
                // sets it back to null.
                selectTicketListBean = arrUseTicket.get(pos);
            }
        }
    }

    @OnClick({R.id.dialog_ticket_btn, R.id.dialog_ticket_tab_use, R.id.dialog_ticket_tab_no_use})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_ticket_btn:
                // The button only closes the dialog; the selection reaches the activity in
                // onPause, not here.
                dismiss();
                break;
            case R.id.dialog_ticket_tab_use:
                setShowUseTicketTab(true);
                mTicketListAdapter.setAppList(arrUseTicket);
                mTicketListAdapter.notifyDataSetChanged();
                viewNoData.setVisibility(arrUseTicket.size() == 0 ? View.VISIBLE : View.GONE);
                // Only the background colour changes; the button stays clickable on either tab.
                setButtonSubmitEnable(true);
                break;
            case R.id.dialog_ticket_tab_no_use:
                setShowUseTicketTab(false);
                mTicketListAdapter.setAppList(arrNoUseTicket);
                mTicketListAdapter.notifyDataSetChanged();
                viewNoData.setVisibility(arrNoUseTicket.size() == 0 ? View.VISIBLE : View.GONE);
                setButtonSubmitEnable(false);
                break;
        }
    }

    private void setShowUseTicketTab(boolean isShowUse) {
        if (activity == null) return;
        if (isShowUse) {
            txtUse.setTextColor(activity.getResources().getColor(R.color.colorAppTheme));
            txtUse.setSelected(true);
            txtNoUse.setTextColor(activity.getResources().getColor(R.color.black_333));
        } else {
            txtUse.setTextColor(activity.getResources().getColor(R.color.black_333));
            txtUse.setSelected(false);
            txtNoUse.setTextColor(activity.getResources().getColor(R.color.colorAppTheme));
        }
    }

    public void show(FragmentManager fragmentManager, String tag, String ticketType, float nfTotal) {
        // onEvent overwrites these whenever arguments are set, so they take effect only for a
        // fragment created without arguments.
        this.ticketType = ticketType;
        this.nfTotal = nfTotal;
        super.show(fragmentManager, tag);
    }

    private void setButtonSubmitEnable(boolean isEnable) {
        if (activity == null) return;
        btnSubmit.setBackgroundColor(activity.getResources().getColor(isEnable ? R.color.colorAppTheme : R.color.black_999));
    }

    @Override
    public void onPause() {
        // Runs whenever the fragment pauses, not only on dismissal, and passes null when nothing
        // is checked.
        if (activity != null)
            activity.setSelectTicket(selectTicketListBean);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog instance directly and drops the reference once the fragment is
        // destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.cancel();
            mDialog = null;
        }
    }

}
