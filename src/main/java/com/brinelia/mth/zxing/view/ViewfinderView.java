/*
 * Draws the scanner overlay over the camera preview, reading the framing rectangle from
 * CameraManager on each pass. In live mode onDraw shades the area around the frame and draws
 * corner marks, a border, a scan-line bitmap that moves down and wraps, a hint text and result
 * points. It then schedules its own redraw of the frame area after a short delay. Decoding code
 * feeds candidate points through addPossibleResultPoint, and each live draw swaps them into a
 * fading set. drawResultBitmap freezes the frame with a decoded image and stops that loop;
 * drawViewfinder clears the image and restarts it.
 */
package com.brinelia.mth.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.brinelia.mth.R;
import com.brinelia.mth.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    /**
     * Full alpha for setAlpha; OPAQUE / 2 gives the half-transparent look of older points.
     */
    private static final int OPAQUE = 0xFF;
    // 四个边角对应的长度
    private static final int CORNER_WIDTH = 10;

    /**
     * Pixels added per frame; with ANIMATION_DELAY of 10 ms the line moves about 400 pixels per
     * second at best.
     */
    private static final int SPEEN_DISTANCE = 4;//光带移动速度，单位为pixel
    private static final int TEXT_SIZE = 16;//提示文字字号，单位dp
    private static final int TEXT_PADDING_TOP = 30;//提示文字距离扫描框下方距离，单位dp
    private static final int MIDDLE_LINE_WIDTH = 4;//扫描框边线宽度，单位pixel
    private static final int MIDDLE_LINE_PADDING = 5;

    /**
     * Static, so every newly built view overwrites the value shared by all instances.
     */
    private static float density;        //屏幕像素密度
    private int surfaceViewColor;            // 外界区域


    private Bitmap lineBitmap; // 扫描线的图片
    private Rect rectBitmapSrc;
    private Rect rectBitmapDest;
    private RectF rectCornerWidth;
    private int slideTop;
    private int slideBottom;

    /** 扫描框四个边角的显示长度 */
    private int screenRate;

    private Paint paint;

    private Bitmap resultBitmap;
    private int resultColor;
    private int resultPointColor;
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    private int topScale = 1;
    private int bottomScale = 1;
    private Paint paintLine;
    /**
     * Set on the first draw that has a frame, so the scan line's start position is computed only
     * once.
     */
    boolean isFirst;

    public ViewfinderView(Context context) {
        super(context);
    }

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ARGB value: alpha 0x7f over black, a roughly half-transparent dark mask.
        surfaceViewColor = 0x7f000000;

        // The drawable must be a BitmapDrawable or the cast fails while the view is built.
        lineBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_code_scanning)).getBitmap();
        // Starts as the whole bitmap; onDraw changes only its top to crop the visible part of the
        // line image.
        rectBitmapSrc = new Rect(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
        rectBitmapDest = new Rect();
        // One rectangle reused for all four rounded corner squares, so onDraw allocates none.
        rectCornerWidth = new RectF(0, 0, CORNER_WIDTH, CORNER_WIDTH);
        density = context.getResources().getDisplayMetrics().density;
        // Corner arm length scales with density while CORNER_WIDTH stays in raw pixels; density 2
        // gives 30 pixels.
        screenRate = (int) (density * (CORNER_WIDTH + 5));
        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        resultColor = resources.getColor(R.color.colorAppTheme);
        resultPointColor = resources.getColor(R.color.colorAppTheme);
        // Starts empty; onDraw replaces this set with a new one each time it draws the points.
        possibleResultPoints = new HashSet<>(5);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewFinder);
        // First attribute of the ViewFinder styleable, default 1; 3 gives bottomScale 2, while 1
        // or 2 leaves bottomScale at 1.
        topScale = ta.getInt(0, 1);
        if (topScale > 1) {
            bottomScale = topScale - 1;
        }
        ta.recycle();

        paintLine = new Paint();

        // Border uses the theme color as a 4-pixel stroke, separate from paint, whose color
        // changes during each draw.
        paintLine.setColor(resultColor);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(MIDDLE_LINE_WIDTH); //画线宽度

    }

    public ViewfinderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An exception ends this pass before the next delayed redraw is requested, so drawing
        // resumes only on another invalidate.
        try {
            Rect frame = CameraManager.get().getFramingRect();
            // No frame yet: nothing is drawn and no redraw is scheduled.
            if (frame == null) {
                return;
            }
            if (!isFirst) {
                isFirst = true;
                // The drawn top edge is frame.top divided by topScale; with topScale 2 and frame
                // 400..800, the mask and line start at 200 and end at 800.
                slideTop = frame.top / topScale;
                slideBottom = frame.bottom / bottomScale;
            }
            int width = getWidth();
            int height = getHeight();

            // 画扫描框区域之外的阴影
            if (resultBitmap != null) {
                // While a result bitmap is shown, the mask takes the theme color instead of the
                // dark shade.
                paint.setColor(resultColor);
            } else {
                paint.setColor(surfaceViewColor);
            }

            // (0, 0) (width, top)
            canvas.drawRect(0, 0, width, frame.top / topScale, paint);
            // (0, top) (left, bottom + 1)
            canvas.drawRect(0, frame.top / topScale, frame.left, frame.bottom / bottomScale + 1, paint);
            // (right + 1, top) (width, bottom + 1)
            canvas.drawRect(frame.right + 1, frame.top / topScale, width, frame.bottom / bottomScale + 1,
                    paint);
            // (0, bottom + 1) (width, height)
            canvas.drawRect(0, frame.bottom / bottomScale + 1, width, height, paint);
            // The result view draws no animation and schedules no further redraw, so the display
            // stays frozen.
            if (resultBitmap != null) {
                // Draw the opaque result Bitmap over the scanning rectangle
                paint.setAlpha(OPAQUE);
                canvas.drawBitmap(resultBitmap, frame.left, frame.top / topScale, paint);
            } else {

                // 四个边角
                paint.setColor(resultColor);
                int top = frame.top / topScale;
                int bottom = frame.bottom / bottomScale;
                // Each corner is a rounded CORNER_WIDTH square plus two bars that start 2 pixels
                // inside it, so no gap shows at the joins.
                rectCornerWidth.set(frame.left, top, frame.left + CORNER_WIDTH, top + CORNER_WIDTH);
                canvas.drawRoundRect(rectCornerWidth, 2f, 2f, paint);
                canvas.drawRect(frame.left + CORNER_WIDTH - 2, top, frame.left + screenRate, top + CORNER_WIDTH, paint);
                canvas.drawRect(frame.left, top + CORNER_WIDTH - 2, frame.left + CORNER_WIDTH, top + screenRate, paint);

                rectCornerWidth.set(frame.right - CORNER_WIDTH, top, frame.right, top + CORNER_WIDTH);
                canvas.drawRoundRect(rectCornerWidth, 2f, 2f, paint);
                canvas.drawRect(frame.right - screenRate, top, frame.right - CORNER_WIDTH + 2, top + CORNER_WIDTH, paint);
                canvas.drawRect(frame.right - CORNER_WIDTH, top + CORNER_WIDTH - 2, frame.right, top + screenRate, paint);

                rectCornerWidth.set(frame.left, bottom - CORNER_WIDTH, frame.left + CORNER_WIDTH, bottom);
                canvas.drawRoundRect(rectCornerWidth, 2f, 2f, paint);
                canvas.drawRect(frame.left + CORNER_WIDTH - 2, bottom - CORNER_WIDTH, frame.left + screenRate, bottom, paint);
                canvas.drawRect(frame.left, bottom - screenRate, frame.left + CORNER_WIDTH, bottom - CORNER_WIDTH + 2, paint);

                rectCornerWidth.set(frame.right - CORNER_WIDTH, bottom - CORNER_WIDTH, frame.right, bottom);
                canvas.drawRoundRect(rectCornerWidth, 2f, 2f, paint);
                canvas.drawRect(frame.right - screenRate, bottom - CORNER_WIDTH, frame.right - CORNER_WIDTH + 2, bottom, paint);
                canvas.drawRect(frame.right - CORNER_WIDTH, bottom - screenRate, frame.right, bottom - CORNER_WIDTH + 2, paint);

                // The float drawRoundRect overload needs API 21; older devices get a square
                // border. The border uses the unscaled frame.top.
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.drawRoundRect(frame.left, frame.top, frame.right, frame.bottom, 2f, 2f, paintLine);
                } else {
                    canvas.drawRect(frame, paintLine);
                }

                // 移动的光带
                slideTop += SPEEN_DISTANCE;
                // Reaching the bottom wraps the line back to the scaled top.
                if (slideTop >= bottom) {
                    slideTop = top;
                }

                // Ratio of bitmap width to frame width, also used to map the bitmap's height into
                // screen pixels.
                float scale = lineBitmap.getWidth() / frame.width();
                // While the travelled distance is below the bitmap's scaled height, only its lower
                // part is shown: height 100, scale 2, 20 pixels travelled gives source top 60 and
                // a band from top to top+20.
                if (slideTop - top < lineBitmap.getHeight() / scale) {
                    rectBitmapSrc.top = (int) (lineBitmap.getHeight() - (slideTop - top) * scale);
                    rectBitmapDest.set(frame.left, top, frame.right, slideTop);
                } else {
                    // Once fully revealed, the whole bitmap fills a band of height/scale ending at
                    // slideTop.
                    rectBitmapSrc.top = 0;
                    rectBitmapDest.set(frame.left, (int) (slideTop - lineBitmap.getHeight() / scale), frame.right, slideTop);
                }
                canvas.drawBitmap(lineBitmap, rectBitmapSrc, rectBitmapDest, paint);

                //画提示文字
                paint.setColor(Color.WHITE);
                paint.setTextSize(TEXT_SIZE * density);
                // Alpha is set after setColor because setColor replaces the alpha with the color's
                // own.
                paint.setAlpha(80);
                paint.setTypeface(Typeface.create("System", Typeface.BOLD));

                String text = "放入框内，自动扫描";
                float textWidth = paint.measureText(text);
                // x centres the text over the frame: (left + right - textWidth) / 2; y sits 60 dp
                // below the frame bottom, 120 pixels at density 2.
                canvas.drawText(text, (frame.left + (frame.right - textWidth)) / 2, frame.bottom + TEXT_PADDING_TOP * density * 2, paint);

                // Local copies let the fields be swapped while the old sets are still drawn.
                Collection<ResultPoint> currentPossible = possibleResultPoints;
                Collection<ResultPoint> currentLast = lastPossibleResultPoints;

                // With no new points, the previous set is dropped, so old points vanish one frame
                // later.
                if (currentPossible.isEmpty()) {
                    lastPossibleResultPoints = null;
                } else {
                    // New points are drawn large at radius 6, then kept as the last set and drawn
                    // again smaller next time.
                    possibleResultPoints = new HashSet<>(5);
                    lastPossibleResultPoints = currentPossible;
                    paint.setAlpha(OPAQUE);
                    paint.setColor(resultPointColor);
                    for (ResultPoint point : currentPossible) {
                        // Point coordinates are offset by the frame's left and scaled top.
                        canvas.drawCircle(frame.left + point.getX(),
                                top + point.getY(),
                                6.0f, paint);
                    }
                }
                // The previous set is drawn at radius 3 with half alpha.
                if (currentLast != null) {
                    paint.setAlpha(OPAQUE / 2);
                    paint.setColor(resultPointColor);
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(),
                                top + point.getY(),
                                3.0f, paint);
                    }
                }

                // Request another update at the animation interval, but only
                // repaint the laser line,
                // not the entire viewfinder mask.
                postInvalidateDelayed(
                        ANIMATION_DELAY,
                        frame.left,
                        frame.top / topScale,
                        frame.right,
                        frame.bottom / bottomScale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void drawViewfinder() {
        // Clearing the bitmap sends onDraw back to live mode, which reschedules its own redraws.
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a bitmap instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode) {
        // The next onDraw draws this image over the frame and stops the animation loop.
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Points gather here until the next live draw swaps the set out.
        possibleResultPoints.add(point);
    }

}
