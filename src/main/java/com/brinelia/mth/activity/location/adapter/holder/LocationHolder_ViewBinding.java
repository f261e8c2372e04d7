/*
 * Finds the holder's title by id in the source view and stores it in the holder's field; unbind()
 * nulls that field and the target, so a second unbind throws.
 */
package com.brinelia.mth.activity.location.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class LocationHolder_ViewBinding implements Unbinder {
    private LocationHolder target;

    @UiThread
    public LocationHolder_ViewBinding(LocationHolder target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a TextView, naming the field in the
        // message.
        target.title = Utils.findRequiredViewAsType(source, R.id.item_location_site, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
