// Stand-in for AutoFlowLayout (com.example.library.AutoFlowLayout): a view group that wraps its
// children into lines; the line layout is shared with the FlowLayout stand-in.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

public class AutoFlowLayout extends FlowLayout {

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
