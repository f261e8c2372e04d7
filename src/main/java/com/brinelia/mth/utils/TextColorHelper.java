package com.brinelia.mth.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;

public class TextColorHelper {
	
	/**
	 * 返回SpannableString
	 * @param subTextColor			子文本颜色
	 * @param subTextSize 			子文本大小
	 * @param subTextBgColor		子文本背景颜色
	 * @param radius				圆角半径
	 * @param wholeText				完整的文本
	 * @param subTextArray			将要变色的文本
	 * @return						带样式的文本，参数为null时返回null
	 */
	public static SpannableString getTextSpan(int subTextColor, int subTextSize,
			int[] subTextBgColor, float radius, String wholeText, String... subTextArray) {
		if (wholeText == null || subTextArray == null)
			return null;
		SpannableString ss = new SpannableString(wholeText);
		int index = 0; // 开始搜索的位置
		for (int i = 0; i< subTextArray.length; i++){
			String subText = subTextArray[i];
			// Searching from the end of the previous match means the substrings are matched in
			// order and never overlap; one that is not found leaves the cursor where it was.
			int begin = wholeText.indexOf(subText, index);
			if (begin != -1) {
				int end = begin + subText.length();
				index = end; // 改变游标位置
				ss.setSpan(new ForegroundColorSpan(subTextColor), begin, end,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体颜色
				ss.setSpan(new RadiusBackgroundSpan(subTextColor, subTextBgColor, subTextSize, radius), begin, end, 
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 背景圆角
			}
		}
		
		return ss;
	}
	
	private static class RadiusBackgroundSpan extends ReplacementSpan {
		private TextPaint paintSelect;
		private int mSize;// 字体大小
		private float radius;// 圆角半径
		private int[] mRadiusBgColor;
		private Paint painBg;
		private int mTextColor;// 字体颜色
		
		private float textWidth, textHeight;
		
		private RadiusBackgroundSpan(int textColor, int[] radiusBgColor, int size, float radius) {
			super();
			this.mTextColor = textColor;
			this.mRadiusBgColor = radiusBgColor;
			painBg = new Paint();
			this.mSize = size;
			this.radius = radius;
		}
		
		@Override
		public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
				Paint.FontMetricsInt fm) {
			if (paintSelect==null){
				paintSelect = getCustomTextPaint(paint);
				paintSelect.setColor(mTextColor);//设置画笔的字体颜色
				
				paint.setShader(null);
				Rect bound= new Rect();
				paintSelect.getTextBounds(text.toString(), start, end, bound);
				// The text size is shrunk to 83% of the host paint after the bounds call, so the
				// bounds above reflect mSize, not the size used for drawing.
				paintSelect.setTextSize(paint.getTextSize()*0.83f);


				textWidth = paintSelect.measureText("券");
				textHeight = paintSelect.descent()-paintSelect.ascent();

				
			}
			// Width is one "券" glyph width per character the span covers plus one and a half line
			// heights; the measurement is done only on the first call and cached.
			return  (int) ( textWidth*(end-start) + textHeight * 1.5f);
		}
		
		
		
	
		@Override
		public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
						 int top, int y, int bottom, @NonNull Paint paint) {
			int paintColor=paint.getColor();
			//绘制圆角矩形
			paint.setAntiAlias(true);//设置抗锯齿
			// The rectangle width scales with the character count: for 4 chars and textWidth 20,
			// textHeight 24, it spans 4*20+24 = 104 px, half a line height of padding on each
			// side.
			RectF oval=new RectF(x, y + paint.ascent(), (end-start) * textWidth + x + textHeight, y + paint.descent());//设置个新的长方形，扫描测量会用
			float[] pos;
			// One color fills solid; two colors use stops 0 and 1; any longer array has its colors
			// spread evenly across the gradient.
			if(mRadiusBgColor.length==1){
				painBg.setColor(mRadiusBgColor[0]); //设置画笔的背景颜色
			}else{
				if (mRadiusBgColor.length==2){
					pos= new float[]{0f,1f};
				}else{
					pos= null;
				}
				final LinearGradient shader= new LinearGradient(0, 0, oval.width(),0, mRadiusBgColor, pos, Shader.TileMode.MIRROR);
				painBg.setShader(shader);
			}

			// The radius is clamped to half the height so the corners form at most a semicircle;
			// the clamp is written back into the field and persists for later draws.
			if(radius>=oval.height()/2) radius= oval.height()/2;

			canvas.drawRoundRect(oval, radius, radius, painBg);

			// Text is drawn with paintSelect, so draw relies on getSize having run first to create
			// it and to set textWidth and textHeight.
			canvas.drawText(text, start, end, oval.left + textHeight/2, oval.bottom - (oval.height() - textHeight) * 1.5f, paintSelect);
			
			paint.setColor(paintColor);
		}
		private TextPaint getCustomTextPaint(Paint srcPaint) {
			TextPaint textPaint = new TextPaint(srcPaint);
			textPaint.setTextSize(mSize);
			return textPaint;
		}

	}
}
