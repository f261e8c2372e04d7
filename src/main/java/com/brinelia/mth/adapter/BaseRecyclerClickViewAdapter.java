/*
 * Adds one click listener to the adapter base: clicks that NoDoubleClickListener passes to
 * onNoDoubleClick are forwarded to the subclass's onClickEvent.
 */
package com.brinelia.mth.adapter;

import android.content.Context;
import android.view.View;

import com.brinelia.mth.utils.NoDoubleClickListener;

import java.util.ArrayList;

public abstract class BaseRecyclerClickViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public BaseRecyclerClickViewAdapter(Context c, ArrayList<T> appList) {
        super(c, appList);

    }

    /**
     * One listener shared by every item view a subclass attaches it to, so onClickEvent must tell
     * views apart by the View it receives.
     */
    protected ClickListenerMonitor clickListenerMonitor =
            new ClickListenerMonitor();

    private class ClickListenerMonitor extends NoDoubleClickListener {

        @Override
        protected void onNoDoubleClick(View v) {
            onClickEvent(v);
        }
    }

    protected abstract void onClickEvent(View v);
}
