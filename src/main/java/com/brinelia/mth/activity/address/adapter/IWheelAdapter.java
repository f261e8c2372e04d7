/*
 * Text-wheel data contract: item text by index, item count, and maximum length.
 */
package com.brinelia.mth.activity.address.adapter;

public interface IWheelAdapter {
    String getItem(int index);
    int getItemsCount();
    int getMaximumLength();
}
