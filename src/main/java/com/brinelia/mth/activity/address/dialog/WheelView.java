/*
 * Custom-drawn vertical picker. Dragging, flinging and snapping all end in doScroll, which adds
 * pixels to scrollingOffset and, once the offset passes half a row, moves currentItem and
 * subtracts the whole rows moved; the offset therefore stays near zero and onDraw only shifts rows
 * by it. The Scroller produces fling and snap motion, and computeScroll turns each frame into a
 * delta for doScroll. Every currentItem change reaches the listeners, while adapter data changes
 * only repaint.
 */
package com.brinelia.mth.activity.address.dialog;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.brinelia.mth.activity.address.adapter.ArrayWheelAdapter;
import com.brinelia.mth.activity.address.adapter.IWheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮控件：上下拖动选择条目，停止后对齐到中间一行；条目文字来自 IWheelViewAdapter.getitem
 */
public class WheelView extends View {

    /**
     * Used when no row count, or a non-positive one, is given.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private IWheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * 当前拖动的偏移（像素），向下为正
     */
    private float scrollingOffset;
    /**
     * Previous touch Y; each ACTION_MOVE scrolls by the difference from it.
     */
    private float lastTouchY;
    /**
     * Scroller position already applied. Fling and justify both start the Scroller at 0, so this
     * is reset to 0 before each to keep the first frame's delta correct.
     */
    private int lastScrollY;
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    private Paint textPaint;
    private Paint linePaint;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<>();

    /**
     * Data changes only trigger a repaint; currentItem is not clamped here.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        linePaint = new Paint();
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * The measured height depends on the row count, hence the relayout as well as the repaint.
     */
    public void setVisibleItems(int count) {
        visibleItems = count > 0 ? count : DEF_VISIBLE_ITEMS;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public IWheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The observer moves from the old adapter to the new one. Any running motion and offset are
     * dropped, so no leftover scroll is applied to the new data; currentItem is kept.
     */
    public void setViewAdapter(IWheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        stopScrolling();
        invalidate();
    }

    /**
     * 数据改变：换上新的适配器，当前条目超出范围时回到第一条
     */
    public void notifyDataChange(ArrayWheelAdapter adapter) {
        setViewAdapter(adapter);
        // Only an index beyond the new count is reset, and listeners are not told of that reset.
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Empty wheels ignore the call, and out-of-range indexes are ignored unless the wheel is
     * cyclic, where they wrap. With 5 items, -1 becomes ((-1 % 5) + 5) % 5 = 4 and 7 becomes 2.
     * Listeners run only when the index really changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Rows share the height inside the padding equally, at least 1 px each: 500 px over 5 rows
     * gives 100 px. Before layout the height is 0, so a row of 2.5 times the text size is used
     * instead.
     */
    private int getItemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h > 0) {
            return Math.max(1, h / visibleItems);
        }
        return (int) (textPaint.getTextSize() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height, the wheel asks for visibleItems rows of 2.5 times the text
            // size plus padding, capped by an AT_MOST limit. For example, 48 px text gives 5 x 120
            // px plus padding.
            height = (int) (textPaint.getTextSize() * 2.5f) * visibleItems + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset that centres the text vertically on y, since ascent is negative and descent
        // positive.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One extra row on each side lets rows sliding in during a drag be drawn: 5 visible rows
        // give half = 3, so i runs from -3 to 3, seven rows in all.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!isCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            boolean isCenter = Math.abs(y - centerY) < itemHeight / 2f;
            textPaint.setColor(isCenter ? 0xff333333 : 0xff999999);
            canvas.drawText(viewAdapter.getitem(index), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when the wheel is disabled or empty, so they do not reach views
        // behind it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                doScroll(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second. Above 300 px/s the wheel flings; slower
                // releases snap to the nearest row.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > 300) {
                    lastScrollY = 0;
                    // A non-cyclic fling is limited to the total height of all rows in either
                    // direction.
                    int max = isCyclic ? Integer.MAX_VALUE : getItemHeight() * getItemsCount();
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -max, max);
                } else {
                    justify();
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 按像素滚动，超过半个条目高度时换到相邻条目
     */
    private void doScroll(float delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Counts whole rows passed, rounding up past half a row. With 100 px rows and an offset of
        // 160, 160 / 100 gives 1 and the 60 px rest exceeds 50, so steps is 2. A downward
        // (positive) drag moves to earlier items.
        int steps = (int) (scrollingOffset / itemHeight);
        if (Math.abs(scrollingOffset % itemHeight) > itemHeight / 2f) {
            steps += scrollingOffset > 0 ? 1 : -1;
        }
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            // Non-cyclic wheels stop at the first or last item: steps is cut to the rows still
            // available, and the offset is capped so at most half a row of overshoot remains after
            // the subtraction below.
            if (pos < 0) {
                steps = currentItem;
                pos = 0;
                scrollingOffset = Math.min(scrollingOffset, steps * itemHeight + itemHeight / 2f);
            } else if (pos >= count) {
                steps = currentItem - count + 1;
                pos = count - 1;
                scrollingOffset = Math.max(scrollingOffset, steps * itemHeight - itemHeight / 2f);
            }
        }
        // Removes the rows already turned into index changes; in the example above, 160 - 200
        // leaves -40.
        scrollingOffset -= steps * itemHeight;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    /**
     * 对齐到中间条目
     */
    private void justify() {
        // Scrolls the remaining offset back to zero over 200 ms; the Scroller frames reach
        // doScroll through computeScroll.
        lastScrollY = 0;
        int offset = Math.round(scrollingOffset);
        if (offset != 0) {
            scroller.startScroll(0, 0, 0, -offset, 200);
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        scrollingOffset = 0;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the Scroller moves. The change since lastScrollY goes to doScroll,
        // a fling that ends off-centre starts a snap, and postInvalidate requests the next frame.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished() && scrollingOffset != 0) {
                justify();
            }
            postInvalidate();
        }
    }
}
