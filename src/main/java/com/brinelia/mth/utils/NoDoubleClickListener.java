/*
 * Click listener that forwards a click to the subclass's onNoDoubleClick only when more than 1000
 * ms have passed since the last forwarded click.
 */
package com.brinelia.mth.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // Strictly greater, so a click exactly 1000 ms later is dropped; lastClickTime starting at
        // 0 lets the first click through.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        v.setEnabled(true);
    }

    protected abstract void onNoDoubleClick(View v);
}
