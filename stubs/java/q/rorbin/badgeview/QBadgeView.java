// Stand-in for rorbin's BadgeView (q.rorbin.badgeview.QBadgeView): a badge with a text drawn over
// a target view. bindTarget puts the target into a frame together with the badge (an earlier badge
// on the same target is replaced); the badge sits at its gravity, moved by the gravity offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable badgeBackground;
    private String badgeText;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float badgePadding;
    private float gravityOffsetX;
    private float gravityOffsetY;
    private View target;
    private boolean hidden;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(11));
        backgroundPaint.setColor(0xffe84e40);
        badgePadding = dp(5);
        gravityOffsetX = dp(1);
        gravityOffsetY = dp(1);
    }

    public QBadgeView bindTarget(View targetView) {
        if (targetView == null) throw new IllegalStateException("targetView can not be null");
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent instanceof BadgeContainer) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof QBadgeView) parent.removeViewAt(i);
            }
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams lp = targetView.getLayoutParams();
            parent.removeView(targetView);
            BadgeContainer container = new BadgeContainer(getContext());
            parent.addView(container, index, lp);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            throw new IllegalStateException("targetView must have a parent");
        }
        this.target = targetView;
        return this;
    }

    public View getTargetView() {
        return target;
    }

    public QBadgeView setBadgeText(String text) {
        this.badgeText = text;
        this.hidden = false;
        invalidate();
        return this;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public QBadgeView setBadgeNumber(int number) {
        if (number == 0) return setBadgeText(null);
        // A negative number reaches String.valueOf here and is drawn as text such as "-1".
        // Rorbin's QBadgeView draws a plain dot with no text for a negative number.
        return setBadgeText(number > 99 ? "99+" : String.valueOf(number));
    }

    public QBadgeView setBadgeBackground(Drawable drawable) {
        this.badgeBackground = drawable;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        badgeBackground = null;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        this.badgePadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.gravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        this.gravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /** Hides the badge; setting a text shows it again. */
    public void hide(boolean animate) {
        // The animate flag is ignored, so the badge simply stops drawing on the next frame.
        // Rorbin's QBadgeView plays a disappearing animation first when animate is true.
        hidden = true;
        invalidate();
    }

    public boolean isHidden() {
        return hidden || TextUtils.isEmpty(badgeText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isHidden()) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textWidth = textPaint.measureText(badgeText);
        float height = textHeight + badgePadding * 2;
        float width = Math.max(height, textWidth + badgePadding * 2);
        float left;
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = gravityOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f + gravityOffsetX;
        } else {
            left = getWidth() - width - gravityOffsetX;
        }
        float top;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - gravityOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f + gravityOffsetY;
        } else {
            top = gravityOffsetY;
        }
        if (badgeBackground != null) {
            badgeBackground.setBounds(new Rect((int) left, (int) top, (int) (left + width), (int) (top + height)));
            badgeBackground.draw(canvas);
        } else {
            canvas.drawRoundRect(left, top, left + width, top + height, height / 2f, height / 2f, backgroundPaint);
        }
        canvas.drawText(badgeText, left + width / 2f, top + badgePadding - fm.ascent, textPaint);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
