/*
 * Plain Dialog subclass that only mirrors Dialog's three constructors and adds no layout, style or
 * behavior of its own, so it shows whatever content callers set.
 */
package com.brinelia.mth.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class MTHProgressDialog extends Dialog{

    public MTHProgressDialog(@NonNull Context context) {
        super(context);
    }

    public MTHProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MTHProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
