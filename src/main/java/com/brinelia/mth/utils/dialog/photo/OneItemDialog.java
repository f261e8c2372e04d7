/*
 * Bottom sheet that lists the titles of a data list and hands row clicks to the caller's listener.
 * Each showDialog builds a fresh Dialog after dismissing the previous one, so one instance keeps
 * at most one sheet on screen; the cancel button, a touch outside or the caller's own disMiss call
 * closes it.
 */
package com.brinelia.mth.utils.dialog.photo;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinelia.mth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单列选择弹窗，点击某项交给调用方处理（调用方自行 disMiss）
 */
public class OneItemDialog {

    private Dialog dialog;

    public void showDialog(Activity activity, List<IOneDialogData> data, AdapterView.OnItemClickListener listener) {
        disMiss();
        dialog = new Dialog(activity, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_one_item);
        // Titles keep the order of data, so the position given to the listener indexes the
        // caller's list; null data shows an empty list.
        List<String> titles = new ArrayList<>();
        if (data != null) {
            for (IOneDialogData item : data) {
                titles.add(item.itemTitle());
            }
        }
        ListView listView = dialog.findViewById(R.id.dialog_one_item_list);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.item_one_dialog, R.id.item_one_dialog_title, titles));
        listView.setOnItemClickListener(listener);
        dialog.findViewById(R.id.dialog_one_item_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_in);
            DisplayMetrics d = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, so the sheet spans the whole bottom edge.
            lp.width = d.widthPixels;
            window.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        // Showing a dialog for an activity that is finishing can fail, so in that case the dialog
        // is built but not shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void disMiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
