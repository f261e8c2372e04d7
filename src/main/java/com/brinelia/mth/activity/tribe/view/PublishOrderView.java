/*
 * Publish-order screen callbacks: the screen supplies its list layout manager and receives handle
 * and success notices.
 */
package com.brinelia.mth.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

public interface PublishOrderView {

    LinearLayoutManager getLinearLayoutManager();


    void showHandle();

    void onSuccess();
}
