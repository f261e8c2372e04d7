/*
 * Keeps at most one loading dialog for the whole app behind a lazily created singleton. Each
 * showProcess first closes any open dialog, so the field is then null and a new dialog is always
 * built with the caller's context, layout and title. closeProcess dismisses the dialog and clears
 * the field, and isShow reports whether one is on screen.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.dialog.MTHProgressDialog;

public class LoadingProcessUtil
{
    /**
     * Holds the current dialog, or null after closeProcess; until then it keeps a reference to the
     * last context given to showProcess.
     */
    private MTHProgressDialog materialDialog;

    private static volatile LoadingProcessUtil instance;

    /**
     * 单例模式对象
     */
    public static LoadingProcessUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (LoadingProcessUtil.class)
            {
                if (instance == null)
                {
                    instance = new LoadingProcessUtil();
                }
            }
        }
        return instance;
    }

    private LoadingProcessUtil(){
    }

    /**
     * 单色沙漏动画
     * @param context 上下文
     */
    public void showProcess(Context context)
    {
        if (context == null) return;
        // Closing first means a second call replaces the dialog instead of stacking another.
        // Because closing nulls the field, the null check below always passes.
        closeProcess();
        if (materialDialog == null)
        {
            materialDialog = new MTHProgressDialog(context, com.brinelia.mth.R.style.MyDialogStyleBottom);
            materialDialog.setContentView(com.brinelia.mth.R.layout.loading_layout);
            ImageView imageRotate = materialDialog.findViewById(com.brinelia.mth.R.id.loading_layout_iv);
            GlideImageUtil.loadImage(imageRotate,R.drawable.loading);
            // Touches outside the dialog do not close it.
            materialDialog.setCanceledOnTouchOutside(false);
        }
        materialDialog.show();
    }

    /**
     * 单色沙漏动画
     * @param context 上下文
     */
    public void showProcess(Context context,String title)
    {
        if (context == null) return;
        closeProcess();
        if (materialDialog == null)
        {
            materialDialog = new MTHProgressDialog(context, com.brinelia.mth.R.style.MyDialogStyleBottom);
            materialDialog.setContentView(com.brinelia.mth.R.layout.loading_layout_msg);
            //设置背景色
            GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(materialDialog.findViewById(com.brinelia.mth.R.id.loading_layout_msg_item),Color.WHITE,Color.WHITE);

            ImageView imageRotate = materialDialog.findViewById(com.brinelia.mth.R.id.loading_layout_msg_pic);
            GlideImageUtil.loadImage(imageRotate,R.drawable.loading);
            TextView txtTitle = materialDialog.findViewById(com.brinelia.mth.R.id.loading_layout_msg_txt);
            // The title is set only while building, so a new title needs a new showProcess call,
            // which always rebuilds after the close above.
            txtTitle.setText(title);
            materialDialog.setCanceledOnTouchOutside(false);
        }
        materialDialog.show();
    }

    /**
     * 隐藏沙漏动画
     */
    public void closeProcess()
    {
        if (materialDialog != null)
        {
            materialDialog.dismiss();
            materialDialog.cancel();
            materialDialog = null;
        }
    }

    /**
     * loading是否可见
     * @return
     */
    public  boolean isShow(){
        // Returns false both when no dialog exists and when one exists but is not showing.
        boolean isBy =materialDialog!=null&&materialDialog.isShowing();
        return isBy;
    }
}
