/*
 * Adds no behavior: each constructor forwards to the same-named grid view in the tablayout
 * package, which makes that class available under this package name.
 */
package com.brinelia.mth.utils.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 在 ScrollView 中显示全部内容的 GridView，与 tablayout 中的 MyGridView 相同
 */
public class MyGridView extends com.brinelia.mth.activity.tablayout.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
