/*
 * RecyclerView subclass that adds no behaviour: its constructors only pass their arguments on, so
 * in layouts it acts as a plain RecyclerView.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在下拉刷新布局中的列表（加载更多由适配器处理）
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
