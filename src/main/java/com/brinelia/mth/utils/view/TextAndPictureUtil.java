/*
 * Builds a SpannableString with an optional drawable placed before the text as a baseline-aligned
 * ImageSpan. A drawable that has no bounds yet is sized to 16dp tall.
 */
package com.brinelia.mth.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 图文混排：图片放在文字前面
 */
public class TextAndPictureUtil {

    public static SpannableString getText(Context context, String text, Drawable drawable) {
        String str = text == null ? "" : text;
        if (drawable == null) {
            return new SpannableString(str);
        }
        // Two spaces are prepended and the span covers only the first one, so the image replaces
        // it and the second keeps a gap before the text.
        SpannableString ss = new SpannableString("  " + str);
        if (drawable.getBounds().isEmpty()) {
            // 图片高度取 16dp，宽度按比例
            int height = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
            int iw = drawable.getIntrinsicWidth();
            int ih = drawable.getIntrinsicHeight();
            // Width keeps the intrinsic aspect ratio. For example, a 48x24 drawable at density 2
            // gives height 32 and width 48*32/24 = 64. Without an intrinsic size the image is
            // square.
            int width = iw > 0 && ih > 0 ? iw * height / ih : height;
            drawable.setBounds(0, 0, width, height);
        }
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
