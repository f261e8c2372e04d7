/*
 * Shows a QR code for a given string in a dialog that closes when the code is tapped. The
 * constructor inflates the layout, attaches the base dialog's click listener to the image, and
 * sizes the image view to the application's window pixel size. The bitmap is built only after the
 * image view has been laid out, because its measured size is zero before that. The code is built
 * with ZXingUtils at that measured size and loaded into the view through Glide.
 */
package com.brinelia.mth.activity.order.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.bumptech.glide.Glide;
import com.brinelia.mth.R;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.ZXingUtils;
import com.brinelia.mth.utils.dialog.BaseDialog;

public class QRCodeDialog extends BaseDialog {
    public QRCodeDialog(@NonNull Context context, String qrCodeStr) {
        super(context, R.style.qr_code_dialog);
        initView(qrCodeStr);
    }

    private void initView(String qrCodeStr) {
        setContentView(R.layout.dialog_qr_code);
        ImageView imgQrCode = (ImageView) findViewById(R.id.dialog_qr_code_img);
        imgQrCode.setOnClickListener(clickListenerMonitor);
        generate2DCode(imgQrCode,qrCodeStr);
        // Sets the image view size from the application's window pixel size before the layout pass
        // that fires the listener, so the QR bitmap is generated at that size.
        ImmersionBars.getInstance().setViewSize(imgQrCode,BApplication.getInstance().getWindowsPixSize()[0],BApplication.getInstance().getWindowsPixSize()[1]);
        initDialogWindowFill();
    }

    private void generate2DCode(ImageView view, String code){
        //监听 view 测量布局情况
        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener on its first call, so the bitmap is generated and loaded
                // once rather than on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewW = view.getHeight();
                int viewH = view.getWidth();
                Bitmap bitmap = ZXingUtils.createQRImage(code, viewH, viewW);
                Glide.with(getContext()).load(bitmap).into(view);
            }
        });

    }

    @Override
    protected void onClickEvent(View v) {
        cancel();
        cancel();
    }
}
