/*
 * Looks up the views of a MarketTabFragment's layout by id, stores ten of them in the fragment's
 * fields, and sends clicks on four views to the fragment's onClickEvent; unbind reverses all of
 * it. The constructor runs on the UI thread with the inflated layout as source. Every lookup is
 * required, so a layout lacking any of these ids fails when the binding is built rather than
 * later. The four clickable views are kept in this object's own fields because two of them have no
 * field on the fragment, and unbind needs each one to detach its listener. unbind may be called
 * only once per binding.
 */
package com.brinelia.mth.activity.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;
import com.brinelia.mth.utils.view.DragView;

public class MarketTabFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private MarketTabFragment target;

    /**
     * Each of these four fields holds one view that gets a click listener in the constructor, so
     * unbind can remove that listener later.
     */
    private View view2131296861;
    private View view2131296938;
    private View view2131297184;
    private View view2131297191;
    @UiThread
    public MarketTabFragment_ViewBinding(final MarketTabFragment target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
        // One lookup serves both the field and the click listener, and the description string
        // names both uses for the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.bk_market_city_title, "field 'txtTitleName' and method 'onClickEvent'");
        target.txtTitleName = Utils.castView(view, R.id.bk_market_city_title, "field 'txtTitleName'", TextView.class);
        view2131296861 = view;
        // The debouncing listener drops a repeat click posted before the previous one has been
        // processed, so rapid taps do not call onClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.onClickEvent(p0);
            }
        });
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.bk_market_refresh, "field 'ptrLayout'", PtrFrameALayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.bk_market_recycler, "field 'recycler'", RecyclerView.class);
        target.search_bg = Utils.findRequiredViewAsType(source, R.id.bk_market_search_bg, "field 'search_bg'", ImageView.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bk_market_barlayout, "field 'barLayout'", AppBarLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.bk_market_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bk_market_viewpager, "field 'viewPager'", ViewPager.class);
        target.store_icon = Utils.findRequiredViewAsType(source, R.id.bk_market_store_img, "field 'store_icon'", DragView.class);
        target.imgTitleEndBtn = Utils.findRequiredViewAsType(source, R.id.activity_market_btn_msg, "field 'imgTitleEndBtn'", ImageView.class);
        // This view is bound for clicks only; the fragment gets no field for it, so the reference
        // lives only in view2131296938.
        view = Utils.findRequiredView(source, R.id.activity_market_home_title_btnback, "method 'onClickEvent'");
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_market_search_item, "method 'onClickEvent'");
        view2131297191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_market_btn_msg_layout, "method 'onClickEvent'");
        view2131297184 = view;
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
        MarketTabFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching views that were
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.txtTitleName = null;
        target.ptrLayout = null;
        target.recycler = null;
        target.search_bg = null;
        target.barLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.store_icon = null;
        target.imgTitleEndBtn = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which captures the fragment.
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131297191.setOnClickListener(null);
        view2131297191 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
    }
}
