/*
 * Shows a bottom-anchored dialog listing tickets in which at most one can be checked, and passes
 * the chosen ticket to the callback when a bound view is clicked. The constructor records the
 * ticket already checked, then builds the view. The adapter's item callback flips checked flags on
 * the caller's own list objects and keeps a Bundle in step with them. onClickEvent hands that
 * Bundle to the callback.
 */
package com.brinelia.mth.activity.ticket.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.ticket.adapter.TicketListAdapter;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.utils.dialog.BaseDialog;

import java.util.ArrayList;

public class SelectorTicketDialog extends BaseDialog {

    private ArrayList<TicketListBean> arrayList;
    private Bundle bSelected;
    private TicketListAdapter adapter;

    public SelectorTicketDialog(@NonNull Context context, ArrayList<TicketListBean> arrayList, Callback callback) {
        super(context);
        this.arrayList = arrayList;
        this.callback = callback;
        // With a null or empty list initView never runs, so the dialog gets no layout, listeners
        // or adapter.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isChecked()) {
                    // Only the first checked ticket is kept, under key "checked"; with none
                    // checked bSelected stays null.
                    if (bSelected == null) {
                        bSelected = new Bundle();
                    }
                    bSelected.putSerializable("checked", arrayList.get(i));
                    break;
                }
            }
            initView();
        }
    }

    private void initView() {
        this.setContentView(R.layout.dialog_rcy);
        findViewById(R.id.dialog_recyclerView_btn).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_rcy_item).setOnClickListener(clickListenerMonitor);
        RecyclerView recyclerView = findViewById(R.id.dialog_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TicketListAdapter(getContext(), arrayList, (pos, id) -> {
            // Tapping the checked ticket again unchecks it and resets the selection to null.
            if (arrayList.get(pos).isChecked()) {
                arrayList.get(pos).setChecked(false);
                bSelected = null;
                adapter.notifyItemChanged(pos, "checked");
            } else {
                arrayList.get(pos).setChecked(true);
                adapter.notifyItemChanged(pos, "checked");
                // The inner test reads pos, which was just set true, so every other ticket is
                // unchecked and redrawn; with B checked, tapping C leaves only C checked.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i != pos) {
                        if (arrayList.get(pos).isChecked()) {
                            arrayList.get(i).setChecked(false);
                            adapter.notifyItemChanged(i, "checked");
                        }
                    }
                }
                if (bSelected == null) {
                    bSelected = new Bundle();
                }
                bSelected.putSerializable("checked", arrayList.get(pos));
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        initDialogWindowFill();
        initDialogWindowToBottomIn();
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onClickEvent(View v) {
        // Both callback methods receive the same Bundle, null when nothing is checked, and the
        // dialog closes even without a callback.
        if (callback != null) {
            callback.btnLeft(bSelected);
            callback.btnRight(bSelected);
        }
        dismiss();
        cancel();
    }
}
