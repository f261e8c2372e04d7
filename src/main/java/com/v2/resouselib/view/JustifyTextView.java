/*
 * Draws text justified by hand. It follows the TextView's own line breaks and, on every line
 * except the last of a paragraph, spreads the leftover width evenly between characters.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 两端对齐的 TextView：除段落最后一行外，把每行剩余宽度平均分到字符之间
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there are no line breaks to follow, so the normal drawing is
        // used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // super.onDraw is skipped below, so the current colour and drawable state must be set on
        // the paint here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        int left = getPaddingLeft();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = getPaddingTop() + layout.getLineBaseline(i);
            // A line ending in a newline closes a paragraph, and like the final line it is drawn
            // left-aligned.
            boolean isParagraphEnd = i == lineCount - 1 || line.endsWith("\n");
            String drawLine = line.replace("\n", "");
            // Counted in code points, so a surrogate pair counts as one character and is never
            // split.
            int count = drawLine.codePointCount(0, drawLine.length());
            if (isParagraphEnd || count < 2) {
                canvas.drawText(drawLine, left, baseline, paint);
                continue;
            }
            float gap = (viewWidth - paint.measureText(drawLine)) / (count - 1);
            float x = left;
            int index = 0;
            while (index < drawLine.length()) {
                int next = drawLine.offsetByCodePoints(index, 1);
                String c = drawLine.substring(index, next);
                canvas.drawText(c, x, baseline, paint);
                x += paint.measureText(c) + gap;
                index = next;
            }
        }
    }
}
