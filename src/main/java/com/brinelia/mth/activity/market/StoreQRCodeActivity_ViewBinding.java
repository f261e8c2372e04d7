/*
 * Binds StoreQRCodeActivity's annotated fields to views in a source view, by default the decor
 * view. Taps on the QR image go to onClickEvent through a debouncing listener. unbind nulls each
 * bound field, removes the listener and can be called only once.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class StoreQRCodeActivity_ViewBinding implements Unbinder {
    private StoreQRCodeActivity target;

    /**
     * Held so unbind can remove the click listener set on it.
     */
    private View imgQRCodeView;

    @UiThread
    public StoreQRCodeActivity_ViewBinding(StoreQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreQRCodeActivity_ViewBinding(StoreQRCodeActivity target, View source) {
        this.target = target;

        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.activity_store_qr_code_name, "field 'txtStoreName'", TextView.class);
        target.txtPayNum = Utils.findRequiredViewAsType(source, R.id.activity_store_qr_code_pay_num, "field 'txtPayNum'", TextView.class);
        // One lookup serves both the imgQRCode field and the click handler; castView then checks
        // that the view is an ImageView.
        imgQRCodeView = Utils.findRequiredView(source, R.id.activity_store_qr_code_img, "field 'imgQRCode' and method 'onClickEvent'");
        target.imgQRCode = Utils.castView(imgQRCodeView, R.id.activity_store_qr_code_img, "field 'imgQRCode'", ImageView.class);
        imgQRCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The two buttons get fields only; the activity wires their clicks itself in initEvent.
        target.btnSeeOrder = Utils.findRequiredViewAsType(source, R.id.activity_store_qr_code_see_order, "field 'btnSeeOrder'", TextView.class);
        target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.activity_store_qr_code_back_home, "field 'btnBackHome'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreQRCodeActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtStoreName = null;
        target.txtPayNum = null;
        target.imgQRCode = null;
        target.btnSeeOrder = null;
        target.btnBackHome = null;

        imgQRCodeView.setOnClickListener(null);
        imgQRCodeView = null;
    }
}
