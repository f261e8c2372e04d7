/*
 * Draws a full ring in circleColor and, over it, an arc for progress/max that starts at 12 o'clock
 * and runs clockwise. The setters store a value and request a redraw through postInvalidate.
 * onDraw rebuilds the geometry from the current size each time.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底环 circleColor，进度弧 circleProgressColor，从 12 点钟方向顺时针
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int circleColor = 0xffdddddd;
    private int circleProgressColor = 0xff5677fc;
    /**
     * Stroke width in pixels, not dp.
     */
    private float roundWidth = 5;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        postInvalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        postInvalidate();
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        postInvalidate();
    }

    /**
     * Zero is allowed and makes onDraw skip the arc. Unlike the other setters, this one requests
     * no redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        // Values are clamped into 0..max; for example, 150 with max 100 is stored as 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // The stroke is centred on the path, so the radius is pulled in by half the stroke width
        // to keep the ring inside the view. For example, a 100 px view with width 5 gives a radius
        // of 47.5.
        float radius = centre - roundWidth / 2f;
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        if (max > 0 && progress > 0) {
            paint.setColor(circleProgressColor);
            oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                    getWidth() / 2f + radius, getHeight() / 2f + radius);
            // -90 degrees is 12 o'clock, and the sweep is that share of 360; for example, 25 of
            // 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
