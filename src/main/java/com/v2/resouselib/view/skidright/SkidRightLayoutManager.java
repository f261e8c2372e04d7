/*
 * Lays out a horizontal deck of cards with its own scroll model: scrollOffset counts pixels at one
 * card width per card, so offset / itemWidth is the front card and the remainder is how far it has
 * slid left. Every layout or scroll rebuilds the visible cards from scratch in fill, using that
 * offset. When scrolling stops, the RecyclerView is asked to smooth-scroll to the nearest whole
 * card, and scrollToPosition waits for the next layout.
 */
package com.v2.resouselib.view.skidright;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片叠放的横向布局：当前卡片在最前，后面的卡片依次缩小并向右错开露出一截；
 * 横向滑动切换卡片，松手后停在最近的一张。
 */
public class SkidRightLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 叠在后面最多显示的卡片数
     */
    private static final int MAX_STACK = 3;

    private final float itemHeightWidthRatio;
    private final float scale;

    private int itemWidth;
    private int itemHeight;
    /**
     * Pixel offset along the deck, kept between 0 and getMaxOffset; card n is fully in front
     * exactly when it equals n * itemWidth.
     */
    private int scrollOffset;
    /**
     * A position requested by scrollToPosition, turned into an offset at the next layout once
     * itemWidth is known.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;

    /**
     * @param itemHeightWidthRatio 卡片高宽比
     * @param scale 每往后一层的缩放比例
     */
    public SkidRightLayoutManager(float itemHeightWidthRatio, float scale) {
        this.itemHeightWidthRatio = itemHeightWidthRatio;
        this.scale = scale;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    /**
     * 卡片宽度取可用宽度的 70%，高度按高宽比
     */
    private void computeItemSize(int totalWidth) {
        int space = totalWidth - getPaddingLeft() - getPaddingRight();
        // Example: 1000 px of width with no padding gives 700 px cards; a negative space is
        // clamped to 0.
        itemWidth = Math.max(0, (int) (space * 0.7f));
        itemHeight = (int) (itemWidth * itemHeightWidthRatio);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        computeItemSize(width);
        int height;
        // An exact height is kept; otherwise the card height plus vertical padding is used, capped
        // by an AT_MOST limit.
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightSpec);
        } else {
            height = itemHeight + getPaddingTop() + getPaddingBottom();
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        computeItemSize(getWidth());
        int maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cards are shortened to fit the available height but keep their width.
        if (maxHeight > 0 && itemHeight > maxHeight) {
            itemHeight = maxHeight;
        }
        if (pendingPosition != RecyclerView.NO_POSITION && itemWidth > 0) {
            scrollOffset = pendingPosition * itemWidth;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = Math.min(scrollOffset, getMaxOffset());
        fill(recycler);
    }

    private int getMaxOffset() {
        return Math.max(0, (getItemCount() - 1) * itemWidth);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (itemWidth <= 0 || getItemCount() == 0) {
            return;
        }
        // Example with 700 px cards in a 1000 px space: offset 1050 gives front card 1, fraction
        // 0.5, gap (1000 - 700) / 3 = 100 px, and at most cards 1 to 4.
        int front = scrollOffset / itemWidth;
        float fraction = (scrollOffset % itemWidth) / (float) itemWidth;
        int space = getWidth() - getPaddingLeft() - getPaddingRight();
        int gap = Math.max((space - itemWidth) / MAX_STACK, 0);
        int last = Math.min(getItemCount() - 1, front + MAX_STACK);
        int top = getPaddingTop();
        // 从最后面的卡片开始添加，保证当前卡片在最上层
        for (int i = last; i >= front; i--) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            // Continuing the example: card 1 has level -0.5 and sits at -350 px at full size,
            // while card 2 has level 0.5, sits at 50 px and is scaled by scale to the power 0.5.
            float level = i - front - fraction;
            int left;
            float s;
            if (level < 0) {
                // 当前卡片随手指向左移出
                left = getPaddingLeft() + (int) (level * itemWidth);
                s = 1f;
            } else {
                left = getPaddingLeft() + (int) (level * gap);
                s = (float) Math.pow(scale, level);
            }
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            // The pivot is the right edge at mid-height, so a scaled card keeps its right edge at
            // left + itemWidth and each deeper card shows gap pixels further right than the one
            // above it.
            view.setPivotX(itemWidth);
            view.setPivotY(itemHeight / 2f);
            view.setScaleX(s);
            view.setScaleY(s);
        }
        // 没有再用到的卡片回收
        List<RecyclerView.ViewHolder> scrapList = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrapList) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns the distance actually moved, which is smaller than dx at either end, so
        // RecyclerView can tell the edge was reached.
        int target = Math.max(0, Math.min(scrollOffset + dx, getMaxOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && itemWidth > 0) {
            // Example: offset 1050 with 700 px cards rounds to card 2, so dx = 1400 - 1050 = 350
            // and the deck slides on to card 2.
            int dx = getPosition1() * itemWidth - scrollOffset;
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored; a valid one waits in pendingPosition for
        // onLayoutChildren.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        pendingPosition = position;
        requestLayout();
    }

    /**
     * 当前显示在最前面的卡片位置
     */
    public int getPosition1() {
        if (itemWidth <= 0) {
            return 0;
        }
        // Rounds to the nearest card and clamps to valid positions; returns 0 before any card
        // width is known.
        int position = Math.round(scrollOffset / (float) itemWidth);
        return Math.max(0, Math.min(position, getItemCount() - 1));
    }
}
