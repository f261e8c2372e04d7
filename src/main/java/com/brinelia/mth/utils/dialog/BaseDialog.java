/*
 * Supplies the common base for the app's dialogs: a default style, helpers that place the window
 * centered, at the bottom with a slide-in animation, or at full screen width, and a helper that
 * colors a pair of buttons by ConfirmType. Subclasses wire their views to the shared
 * clickListenerMonitor, which routes clicks into each subclass's onClickEvent. The placement
 * helpers also turn cancel-on-outside-touch on, so a subclass that wants otherwise must change it
 * after calling them.
 */
package com.brinelia.mth.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.NoDoubleClickListener;

public abstract class BaseDialog extends Dialog {

    /**
     * Set by ConfirmDialog, which hands its stored Bundle back to btnLeft or btnRight.
     */
    protected BaseDialog.Callback callback;

    public enum ConfirmType{
        LEFT_CONFIRM,
        RIGHT_CONFIRM,
        NO_CONFIRM
    }

    public interface Callback {
        void btnLeft(Bundle b);
        void btnRight(Bundle b);
    }

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.dialog_style);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void initDialogWindowFill(){
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null){
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
            // The width comes from the resources' display metrics, so the dialog spans the full
            // screen width in pixels.
            DisplayMetrics d = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.widthPixels;
            dialogWindow.setAttributes(lp);
        }
        this.setCanceledOnTouchOutside(true);
    }

    protected void initDialogWindowToBottomIn() {
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_in);
        }
        this.setCanceledOnTouchOutside(true);
    }

    protected void initDialogWindowToCenter(){
        Window dialogWindow = this.getWindow();
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.CENTER);
        }
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 获取颜色
     */
    @SuppressWarnings("deprecation")
    protected int getResourcesColor(int color_id){
        // Resources.getColor(int) is deprecated on newer platform levels; the warning is
        // suppressed and the theme-free form is used.
        return getContext().getResources().getColor(color_id);
    }

    /**
     * 设置按钮字体颜色
     */
    protected void setBtnTextColor(BaseDialog.ConfirmType type, TextView txtLeft, TextView txtRight){
        // type must not be null, since switching on a null enum throws; LEFT_CONFIRM paints the
        // left text in colorAppTheme and the right in black_666, RIGHT_CONFIRM does the reverse,
        // and NO_CONFIRM gives both black_666.
        switch (type){
            case LEFT_CONFIRM:
                txtLeft.setTextColor(getResourcesColor(R.color.colorAppTheme));
                txtRight.setTextColor(getResourcesColor(R.color.black_666));
                break;
            case RIGHT_CONFIRM:
                txtLeft.setTextColor(getResourcesColor(R.color.black_666));
                txtRight.setTextColor(getResourcesColor(R.color.colorAppTheme));
                break;
            case NO_CONFIRM:
            default:
                txtLeft.setTextColor(getResourcesColor(R.color.black_666));
                txtRight.setTextColor(getResourcesColor(R.color.black_666));
                break;
        }
    }

    private class ClickListenerMonitor extends NoDoubleClickListener {
        @Override
        protected void onNoDoubleClick(View v) {
            // Clicks that NoDoubleClickListener lets through reach the concrete dialog here.
            onClickEvent(v);
        }
    }

    /**
     * Initialized while the BaseDialog constructor runs, so it is already set when subclass
     * constructors go on to call their initView.
     */
    protected BaseDialog.ClickListenerMonitor clickListenerMonitor = new BaseDialog.ClickListenerMonitor();

    protected abstract void onClickEvent(View view);
}
