/*
 * ImageView that paints a short text centred over its content. When neither an image nor a
 * background is set, it first fills itself with a rounded rectangle in bgPaint's colour, so the
 * text has a backing.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 角标图片：在图片（没有图片时为主题色圆角底）上居中绘制一段文字，如折扣
 */
public class LabelImageView extends AppCompatImageView {
    private String textContent;
    private final Paint textPaint;
    private final Paint bgPaint;
    private final RectF rect = new RectF();

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 scaled by density, so 10 dp; onDraw may shrink it to fit.
        textPaint.setTextSize(10 * density);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xffe81f7b);
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null && getBackground() == null) {
            float radius = 3 * getResources().getDisplayMetrics().density;
            // Radius of 3 dp. The rectangle is rebuilt on every draw because the view's size may
            // change.
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
        }
        // The image is drawn after the fallback fill and before the text, so the text stays on
        // top.
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(textContent)) {
            float maxSize = getHeight() * 0.5f;
            // Text is capped at half the view height; for example, a 16 px tall view gets 8 px
            // text. The smaller size stays in the paint for later draws.
            if (maxSize > 0 && textPaint.getTextSize() > maxSize) {
                textPaint.setTextSize(maxSize);
            }
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent puts the middle of the glyphs on the view's
            // vertical centre.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(textContent, getWidth() / 2f, baseline, textPaint);
        }
    }
}
