/*
 * Connects PaymentResultActivity's three TextView fields to their views by id, and sets them back
 * to null on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * the layout must contain all three ids.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
    private PaymentResultActivity target;

    @UiThread
    public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
        // With no source view given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentResultActivity_ViewBinding(PaymentResultActivity target, View source) {
        this.target = target;

        target.price1 = Utils.findRequiredViewAsType(source, R.id.ac_payment_result_price1, "field 'price1'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.ac_payment_result_store, "field 'storeName'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.ac_payment_result_price2, "field 'price2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentResultActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.price1 = null;
        target.storeName = null;
        target.price2 = null;
    }
}
