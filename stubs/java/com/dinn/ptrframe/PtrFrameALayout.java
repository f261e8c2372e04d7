// Stand-in for the dinn pull-to-refresh frame (com.dinn.ptrframe.PtrFrameALayout): ultra-ptr's
// PtrFrameLayout with its classic header, closePtr() to end a refresh, and a choice of how it
// shares horizontal drags with its content.
package com.dinn.ptrframe;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrFrameALayout extends PtrFrameLayout {

    public enum MoveConflict {
        /** Horizontal drags go to the content (e.g. a banner or pager inside the list). */
        HORIZONTAL,
        /** The frame takes every drag. */
        NONE
    }

    public PtrFrameALayout(Context context) {
        this(context, null);
    }

    public PtrFrameALayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameALayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
            setHeaderView(header);
            addPtrUIHandler(header);
        }
    }

    /** Ends the refresh in progress, if any. */
    public void closePtr() {
        refreshComplete();
    }

    public void setMoveConflict(MoveConflict conflict) {
        disableWhenHorizontalMove(conflict == MoveConflict.HORIZONTAL);
    }
}
