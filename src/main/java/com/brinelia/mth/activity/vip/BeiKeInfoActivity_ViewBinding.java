/*
 * Fills the five @BindView fields of BeiKeInfoActivity by looking up each id in a view tree, and
 * clears them again in unbind. One binding object holds one target until unbind releases it.
 */
package com.brinelia.mth.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;
import com.v2.resouselib.view.XRecyclerView;

public class BeiKeInfoActivity_ViewBinding implements Unbinder {
    private BeiKeInfoActivity target;

    @UiThread
    public BeiKeInfoActivity_ViewBinding(BeiKeInfoActivity target) {
        // With no explicit root, the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeiKeInfoActivity_ViewBinding(BeiKeInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type, and the message names the
        // field.
        target.beikeinfoXrv = Utils.findRequiredViewAsType(source, R.id.beikeinfo_xrv, "field 'beikeinfoXrv'", XRecyclerView.class);
        target.fmBeikeshangchengNodata = Utils.findRequiredView(source, R.id.fm_beikeshangcheng_nodata, "field 'fmBeikeshangchengNodata'");
        target.txtNoInfo = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoInfo'", TextView.class);
        target.beikeinfoPfa = Utils.findRequiredViewAsType(source, R.id.beikeinfo_pfa, "field 'beikeinfoPfa'", PtrFrameALayout.class);
        target.beikeinfo_ll = Utils.findRequiredViewAsType(source, R.id.beikeinfo_ll, "field 'beikeinfo_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeiKeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call throw instead of running
        // again.
        this.target = null;

        target.beikeinfoXrv = null;
        target.fmBeikeshangchengNodata = null;
        target.txtNoInfo = null;
        target.beikeinfoPfa = null;
        target.beikeinfo_ll = null;
    }
}
