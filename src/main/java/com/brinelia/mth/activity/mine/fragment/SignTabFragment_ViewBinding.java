/*
 * Connects SignTabFragment to its layout. The constructor looks up four views in the source view
 * and stores them in the fragment's fields. It also attaches a click listener to twelve views,
 * each of which forwards to the fragment's onClickEvent. Each clicked view is kept in its own
 * field so unbind can detach its listener later. unbind clears the fragment's fields and every
 * listener, and it works only once.
 */
package com.brinelia.mth.activity.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SignTabFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private SignTabFragment target;

    /**
     * One field per clickable view, each holding the view so unbind can remove its listener.
     */
    private View view2131297975;
    private View view2131297173;
    private View view2131297171;
    private View view2131297169;
    private View view2131297970;
    private View view2131297724;
    private View view2131297170;
    private View view2131298066;
    private View view2131297974;
    private View view2131297968;
    private View view2131297723;
    private View view2131298052;

    /**
     * Expects the fragment's inflated root as source. findRequiredView throws if an id is missing
     * from it, and the quoted text names the field or method in the error message.
     */
    @UiThread
    public SignTabFragment_ViewBinding(final SignTabFragment target, View source) {
        this.target = target;

        View view;
        target.account = Utils.findRequiredViewAsType(source, R.id.bk_sign_account, "field 'account'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.bk_sign_number, "field 'number'", TextView.class);
        // submit is both a field and a click target, so the view is found once and then castView
        // checks that it is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.item_sign_submit, "field 'submit' and method 'onClickEvent'");
        target.submit = Utils.castView(view, R.id.item_sign_submit, "field 'submit'", TextView.class);
        view2131297975 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, then passes the view to onClickEvent, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Same pattern as the sign button: the raffle view is stored as an ImageView and also
        // forwards its clicks.
        view = Utils.findRequiredView(source, R.id.bk_sign_raffle, "field 'img_raffle' and method 'onClickEvent'");
        target.img_raffle = Utils.castView(view, R.id.bk_sign_raffle, "field 'img_raffle'", ImageView.class);
        view2131297173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The remaining ten views carry only click handling, so no fragment field is assigned for
        // them.
        view = Utils.findRequiredView(source, R.id.bk_sign_explain, "method 'onClickEvent'");
        view2131297171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_sign_account_item, "method 'onClickEvent'");
        view2131297169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share_submit, "method 'onClickEvent'");
        view2131297970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_buyer_submit, "method 'onClickEvent'");
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_sign_back_img, "method 'onClickEvent'");
        view2131297170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_tribe_submit, "method 'onClickEvent'");
        view2131298066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sign_layout, "method 'onClickEvent'");
        view2131297974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_share_layout, "method 'onClickEvent'");
        view2131297968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_buyer_layout, "method 'onClickEvent'");
        view2131297723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_tribe_layout, "method 'onClickEvent'");
        view2131298052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignTabFragment target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the destroyed views.
        target.account = null;
        target.number = null;
        target.submit = null;
        target.img_raffle = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that point back at the fragment.
        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131297173.setOnClickListener(null);
        view2131297173 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
        view2131297169.setOnClickListener(null);
        view2131297169 = null;
        view2131297970.setOnClickListener(null);
        view2131297970 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
        view2131298066.setOnClickListener(null);
        view2131298066 = null;
        view2131297974.setOnClickListener(null);
        view2131297974 = null;
        view2131297968.setOnClickListener(null);
        view2131297968 = null;
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
        view2131298052.setOnClickListener(null);
        view2131298052 = null;
    }
}
