/*
 * Gives every RecyclerView item the same inset on each side, half of the configured horizontal and
 * vertical spacing, so two neighbours together leave the full gap between them.
 */
package com.brinelia.mth.utils.view.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：左右间距与上下间距各分一半到相邻两边
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer division drops odd remainders. A leftRight of 15 gives 7 per side, so neighbours
        // end up 14 pixels apart.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.top = topBottom / 2;
        outRect.bottom = topBottom / 2;
    }
}
