// Stand-in for the dinn refresh handler (com.dinn.ptrframe.PtrHandlerManager): an ultra-ptr
// PtrHandler that lets a refresh start only when the given content view is scrolled to its top;
// subclasses implement onRefreshBegin.
package com.dinn.ptrframe;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrHandlerManager implements PtrHandler {

    private final View contentView;

    public PtrHandlerManager(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        View target = contentView != null ? contentView : content;
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, target, header);
    }
}
