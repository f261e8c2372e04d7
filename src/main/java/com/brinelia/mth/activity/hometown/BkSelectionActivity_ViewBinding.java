/*
 * Connects BkSelectionActivity's tabLayout and viewPager fields to views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails with an error naming the field when an id is missing or has the
 * wrong type. unbind nulls both fields and throws IllegalStateException when called a second time.
 */
package com.brinelia.mth.activity.hometown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BkSelectionActivity_ViewBinding implements Unbinder {
    private BkSelectionActivity target;

    @UiThread
    public BkSelectionActivity_ViewBinding(BkSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BkSelectionActivity_ViewBinding(BkSelectionActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bk_selection_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bk_selection_viewpager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BkSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
