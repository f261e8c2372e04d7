/*
 * Draws a round gauge: a grey ring, a coloured progress arc with a dot at its end, the value with
 * a unit and a name in the middle, and two translucent sine waves inside that rise with the value.
 * Two java.util.Timer threads drive it and ask for redraws with postInvalidate. One, started in
 * the constructor, shifts the wave phase every 150 ms. The other, started by change, steps
 * targetAngle toward the angle of the new value every 30 ms. The arc sweep, the score and the
 * water height up are all derived from targetAngle. onMeasure must run before drawing, since it
 * sizes the rectangles and arrays, and onDestoryView stops both timers.
 */
package com.v2.resouselib.view.wave;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义水晶球表盘效果
 * 控制 改变Timer 中刷新的频率来改变动画速度。
 */
public class WaveDialView extends View {
    /**
     * 控件宽高
     */
    private int len;
    /**
     * paint draws the grey full ring and paint2 the coloured progress arc and its end dot.
     * textPaint draws all text, and waterPaint draws the waves in the arc colour at 40% alpha.
     */
    private Paint paint, paint2, textPaint, waterPaint;
    /**
     * 画圆环圆弧的位置
     */
    private RectF oval;
    /**
     * 画剪切的圆的位置
     */
    private RectF smalloval;
    /**
     * 波浪的第一层x点位置 Y点位置
     */
    private float[] firstWaterLine;
    /**
     * 波浪的第二层x点位置 Y点位置
     */
    private float[] secondWaterLine;
    /**
     * 自定义动画刷新频率修改数组
     */
    private int go[], back[];
    /**
     * 圆环圆弧的宽度
     */
    private int ovalWidth = 8;
    /**
     * 动画状态
     */
    int state = 1;
    /**
     * 刷新水平起始位置坐标
     */
    private float move;
    /**
     * 自定义刷新频率修改的数组索引
     */
    private int go_index, back_index;
    /**
     * 判断是否在动画中
     */
    private boolean isRunning;
    /**
     * 半径 剪切的半径（垂直长度的半径）
     */
    private float radius;
    /**
     * Radius of the circle the waves are clipped to. onMeasure makes it equal to smalloval's
     * radius, so the end dot and the water edge sit on the drawn ring.
     */
    private int clipRadius;
    /**
     * 规定好的圆弧的初始角度
     */
    private float startAngle = 120;
    /**
     * 总圆环的角度
     */
    private final float maxAngle = 300;
    /**
     * 目标角度计算值
     */
    private float targetAngle = 0;
    /**
     * 水平方向的刷新计时器
     */
    private Timer timerWater = new Timer();
    /**
     * 垂直方向的刷新计时器
     */
    private Timer timerStart;
    /**
     * 实时指针话的最终垂直高度
     */
    private int up = 0;
    /**
     * 当前显示数值
     */
    private float score;
    /**
     * 精确度模式（默认整数），1 是保留一位小数，2 是保留两位小数
     */
    public  int PRECISION_MODE_DEFUALE = 0;
    /**
     * Values for PRECISION_MODE_DEFUALE. Any other value falls into the integer branch of
     * drawText.
     */
    public static final int PRECISION_MODE_INTEGER = 0;
    public static final int PRECISION_MODE_ONE_DECIMAL_PLACES = 1;
    public static final int PRECISION_MODE_TWO_DECIMAL_PLACES = 2;
    /**
     * 最大值 默认100
     */
    private float mMaxValue = 100;
    /**
     * 最小值 默认0
     */
    private float mMinValue = 0;

    private String textUnit = "";
    private String textName = "";

    /**
     * 自定义表盘，传入当前角度，获取最大角度以及表盘下效果
     */
    public WaveDialView(Context context, AttributeSet ats) {
        super(context, ats);
        back = new int[]{2, 2, 4, 4, 6, 6, 8, 8, 10};
        // Step sizes in degrees that change adds on each 30 ms tick. They are large first and then
        // smaller, so the arc starts fast and slows down. After the last entry it keeps adding 2.
        go = new int[]{10, 10, 8, 8, 6, 6, 4, 4, 2};
        paint = new Paint();
        paint.setARGB(255, 229, 229, 229);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ovalWidth);

        paint2 = new Paint();
        paint2.setARGB(255, 255, 203, 153);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(ovalWidth);
        paint2.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);

        waterPaint = new Paint();
        waterPaint.setAntiAlias(true);
        waterPaint.setARGB((int) (255 * 0.4), 255, 203, 153);

        // The wave timer starts here, before the view is measured, and runs until onDestoryView.
        moveWaterLine();
    }

    public WaveDialView(Context context) {
        this(context, null);
    }

    /**
     * 根据最后计算获得角度  修改 真实得到的角度值
     */
    public void change(final float trueAngle) {
        // Maps the value linearly from mMinValue..mMaxValue onto 0..300 degrees. With the default
        // range 0..100, a value of 50 gives 150. If min and max are equal, this divides by zero
        // and gives infinity or NaN.
        final float trueAngle1 = ((trueAngle - mMinValue) / (mMaxValue - mMinValue)) * maxAngle;
        // Only one stepping timer exists at a time. A new value cancels the running animation,
        // which then goes on from the current targetAngle rather than from zero.
        if (timerStart != null) {
            timerStart.cancel();
            timerStart = null;
        }
        // After a 500 ms delay the task runs every 30 ms on the timer thread. It only changes
        // fields and asks for a redraw with postInvalidate.
        timerStart = new Timer();
        timerStart.schedule(new TimerTask() {
            @Override
            public void run() {
                if (state == 1) {
                    // targetAngle and go_index carry over between calls. For a lower value, the
                    // first step overshoots and the clamp below drops the arc straight to the new
                    // angle. Going from 0 toward 150, the first nine ticks reach 58, and then it
                    // climbs by 2 until it passes 150.
                    targetAngle += go[go_index];
                    go_index++;
                    if (go_index == go.length) go_index -= 1;
                    // On overshoot the angle is clamped and the exact input value is shown,
                    // instead of the value rebuilt by computerScore.
                    if (targetAngle > trueAngle1) {
                        targetAngle = trueAngle1;
                        timerStart.cancel();
                        //修改滚轮
                        score = trueAngle;
                        computerUp();
                        postInvalidate();
                        return;
                    }
                }
                // When state is not 1, the angle stays as it is and only the derived values are
                // refreshed.
                computerScore();
                computerUp();
                postInvalidate();
            }
        }, 500, 30);
    }
    /**
     * 根据角度获得
     */
    private void computerScore() {
        // Inverse of the mapping in change: 150 degrees on the range 0..100 gives 50.
        score = (targetAngle / maxAngle) * (mMaxValue - mMinValue) + mMinValue;
    }
    /**
     * 根据角度算出指针画的高度
     */
    private void computerUp(){
        // Water height in pixels grows from 0 at angle 0 to the full clip diameter, 2*clipRadius,
        // at 300 degrees. With clipRadius 84, 150 degrees gives 84.
        up = (int) ((targetAngle / maxAngle) * clipRadius * 2);
    }
    /**
     * 刷新算法，将第一次及第二次水平偏移比率进行刷新
     */
    public void moveWaterLine(){
        // After a 500 ms delay, move grows by one every 150 ms. drawWaterView uses move/10 as the
        // wave phase, so the waves drift 0.1 radian per tick.
        timerWater.schedule(new TimerTask() {
            @Override
            public void run() {
                move ++;
                // move wraps back to 0 when it reaches ten times the side length.
                if(move == len *10){
                    move = 0;
                }
                postInvalidate();
            }
        },500,150);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        /**设置宽高是一致的 ，  圆环的开始角度默认位置是左下角（x轴向正东方位角）*/
        len = Math.min(width, height);
        // The side len is the smaller of the two offered sizes. The ring sits ovalWidth in from
        // the edge and smalloval another ovalWidth further in. With len 200 and ovalWidth 8, oval
        // spans 8..192, smalloval spans 16..184, and clipRadius is 100 - 16 = 84, matching
        // smalloval's radius.
        oval = new RectF(ovalWidth, ovalWidth, len - ovalWidth, len - ovalWidth);
        radius = oval.width() / 2;
        clipRadius = len / 2 - ovalWidth * 2;
        // One wave sample per pixel column. The arrays are made again on each measure so they
        // match len.
        firstWaterLine = new float[len];
        secondWaterLine = new float[len];
        smalloval = new RectF(oval.left + ovalWidth, oval.top + ovalWidth,
                oval.right - ovalWidth, oval.bottom - ovalWidth);
        /**这里的剪切最小值就是ovalWidth * 4 否则有毛边**/
        setMeasuredDimension(len, len);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
    }
    /**
     * 绘制剪切之后的水裂纹
     *
     * @param canvas
     */
    private void drawWaterView(Canvas canvas) {
        // One full sine period spans the width len.
        float mCycleFactorW = (float) (2 * Math.PI / len);
        for (int i = 0; i < len; i++) {
            // The two waves have amplitudes of 10 and 15 px, and the second is shifted 10 radians
            // in phase. Subtracting up lifts both waves, since y grows downward.
            firstWaterLine[i] = (float) (10 * Math.sin(mCycleFactorW * i + (move / 10)) - up);
            secondWaterLine[i] = (float) (15 * Math.sin(mCycleFactorW * i + (move / 10) + 10) - up);
        }
        canvas.save();
        Path path = new Path();
        path.reset();
        canvas.clipPath(path);
        /**剪切的内部区域的半径**/
        path.addCircle(len / 2, len / 2, clipRadius, Path.Direction.CCW);
        // Drawing is limited to the inner circle of radius clipRadius, centred in the view.
        canvas.clipPath(path, Region.Op.REPLACE);
        /**剪切偏移**/
        canvas.translate(0, len / 2 + clipRadius);

        // The origin is moved to the circle's bottom (len/2 + clipRadius), so a wave y of 0 lies
        // on the bottom edge. Each column is filled from the wave down to len, and when up equals
        // 2*clipRadius the water reaches the top.
        for(int i = 0;i < len;i ++){
            canvas.drawLine(i,firstWaterLine[i],i,len,waterPaint);
            canvas.drawLine(i,secondWaterLine[i],i,len,waterPaint);
        }
        canvas.restore();
    }
    /**
     * 绘制控件
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        /**画水**/
        drawWaterView(canvas);
        /**背景温度**/
        canvas.drawOval(smalloval, paint);
        /**温度进度**/
        paint2.setStrokeWidth(ovalWidth);
        // The sweep is targetAngle itself, starting at 120 degrees (lower left, clockwise in
        // canvas angles). So the arc spans at most 120 to 420 degrees and leaves a 60 degree gap
        // at the bottom.
        canvas.drawArc(smalloval, startAngle, targetAngle, false, paint2);
        /***********************************/
        float angleFloat = (float) (360 - startAngle - targetAngle);
        // The clockwise canvas angle is turned into a counter-clockwise math angle, and the y term
        // is subtracted. For targetAngle 0 this gives 240 degrees, which puts the dot left of and
        // below the centre, at the start of the arc.
        angleFloat = (float) ((angleFloat * Math.PI) / 180);
        float startX = (float) ((len / 2) + this.clipRadius * Math.cos(angleFloat));
        float startY = (float) ((len / 2) - this.clipRadius * Math.sin(angleFloat));
        paint2.setStrokeWidth(ovalWidth * 2);
        // The end dot has radius ovalWidth and a stroke twice the arc width, so it stands out over
        // the arc.
        canvas.drawCircle(startX, startY, ovalWidth, paint2);
        /**文字绘画**/
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(this.clipRadius / 2);
        // The number is drawn at (radius, radius) in text half of clipRadius high. The ## patterns
        // keep at least one integer digit, so in two-place mode 0.5 shows as 0.50 and 3.14159 as
        // 3.14.
        switch (PRECISION_MODE_DEFUALE) {
            case PRECISION_MODE_INTEGER:
            default:
                canvas.drawText(String.valueOf((int) score), radius, radius, textPaint);
                break;
            case PRECISION_MODE_ONE_DECIMAL_PLACES:
                DecimalFormat fnumZero = new DecimalFormat("##0.0");
                String f1Score = fnumZero.format(score);
                canvas.drawText(f1Score, radius, radius, textPaint);
                break;
            case PRECISION_MODE_TWO_DECIMAL_PLACES:
                DecimalFormat fnum = new DecimalFormat("##0.00");
                String f2Score = fnum.format(score);
                canvas.drawText(f2Score, radius, radius, textPaint);
                break;
        }
        textPaint.setTextSize(this.clipRadius / 6);
        // The unit goes right of and above the number, and the name below it, both in text a sixth
        // of clipRadius high.
        canvas.drawText(textUnit, radius + this.clipRadius / 2, radius - this.clipRadius / 4, textPaint);
        textPaint.setTextSize(this.clipRadius / 6);
        canvas.drawText(textName, radius, radius + this.clipRadius / 4, textPaint);

    }

    /**
     * 外界刷新传送数据
     */
    public void setInitConfig(String name, String unit) {
        textName = name;
        textUnit = unit;
    }

    public void setInitConfig(int maxValue, String name, String unit) {
        // A maximum of zero or less is ignored and the old one is kept. The minimum does not
        // change.
        if (maxValue > 0) {
            mMaxValue = maxValue;
        }
        textName = name;
        textUnit = unit;
    }

    /**
     * Sets every value without checks. The new range affects only later calls to change and
     * computerScore.
     */
    public void setInitConfig(int precisionMode, float minValue, float maxValue, String name, String unit) {
        PRECISION_MODE_DEFUALE = precisionMode;
        mMaxValue = maxValue;
        mMinValue = minValue;
        textName = name;
        textUnit = unit;
    }


    /**
     * 最终View退出界面，才停止刷新数据操作
     */
    public void onDestoryView() {
        // Stops both timers. timerWater is not made again, so the waves stay still afterwards,
        // while change can still start a new stepping timer.
        if (timerWater != null) {
            timerWater.cancel();
        }
        timerWater = null;
        if (timerStart != null) {
            timerStart.cancel();
        }
        timerStart = null;
    }
}
