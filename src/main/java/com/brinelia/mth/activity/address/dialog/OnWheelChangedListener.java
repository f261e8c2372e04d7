/*
 * Callback receiving a WheelView together with its old and new values.
 */
package com.brinelia.mth.activity.address.dialog;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
