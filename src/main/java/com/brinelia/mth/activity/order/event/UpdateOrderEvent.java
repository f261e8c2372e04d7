/*
 * Event carrying an integer code; OrderListFragment reloads only for 10001.
 */
package com.brinelia.mth.activity.order.event;

public class UpdateOrderEvent {

    public final int count;
    public UpdateOrderEvent(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
