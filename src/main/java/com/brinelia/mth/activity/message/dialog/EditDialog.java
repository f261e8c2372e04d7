/*
 * Shows a full-width popup at the bottom of the screen while the message list is in edit mode. It
 * offers a select-all toggle and a delete action. The constructor inflates the layout, looks up
 * its views and wires both clickable views to this class. Taps are forwarded to Callback: toggling
 * updates the icon and label color, then reports the new state. The owner can push the check state
 * back with setCheckBoxChecked.
 */
package com.brinelia.mth.activity.message.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelia.mth.R;

/**
 *  消息列表编辑事件Dialog
 */

public class EditDialog implements View.OnClickListener {

    /**
     * Each EditDialog owns its own popup, which only this dialog shows and closes.
     */
    private PopupWindow mPopupWindow;
    private Context context;
    private View pView;
    /*布局文件*/
    private LinearLayout llSelect;
    private ImageView imgSelect;
    private TextView txtSelect;
    private TextView txtDel;

    /**
     * selectCheck receives the toggle's state after the flip. onEventDel fires on a delete tap and
     * carries no data.
     */
    public interface Callback
    {
        public void selectCheck(boolean isCheck);
        public void onEventDel();
    }

    private Callback callback;

    public EditDialog(@NonNull Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
        init();
    }

    private void init() {
        // The context is cast to Activity, so any other Context throws ClassCastException here.
        pView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_edit_event, null);

        llSelect = (LinearLayout) pView.findViewById(R.id.dialog_edit_event_select_all);
        imgSelect = (ImageView) pView.findViewById(R.id.dialog_edit_event_select_all_ico);
        txtSelect = (TextView) pView.findViewById(R.id.dialog_edit_event_select_all_txt);
        // The select-all icon starts unselected on every new dialog.
        imgSelect.setSelected(false);
        txtDel = (TextView) pView.findViewById(R.id.dialog_edit_event_delete);

        mPopupWindow = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.BottomDialogMenuAnim);

        llSelect.setOnClickListener(this);
        txtDel.setOnClickListener(this);
    }

    public void show() {
        mPopupWindow.showAtLocation(pView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closing is a no-op when the popup is not showing, so it may be called repeatedly.
     */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {

        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Sets only the icon state. It does not fire selectCheck and leaves the label color unchanged.
     */
    public void setCheckBoxChecked(boolean isCheck){
        imgSelect.setSelected(isCheck);
    }

    @Override
    public void onClick(View v) {
        // With no callback, taps do nothing at all, not even the visual toggle.
        if (callback == null) return;
        switch (v.getId()) {
            case R.id.dialog_edit_event_select_all:
                // The flip comes first, so both the color choice and the callback see the new
                // state. Selected shows colorAppTheme, unselected shows black_666.
                imgSelect.setSelected(!imgSelect.isSelected());
                txtSelect.setTextColor(context.getResources()
                        .getColor(imgSelect.isSelected() ?
                                R.color.colorAppTheme :R.color.black_666));
                callback.selectCheck(imgSelect.isSelected());
                break;
            case R.id.dialog_edit_event_delete:
                callback.onEventDel();
                break;
        }
    }
}
