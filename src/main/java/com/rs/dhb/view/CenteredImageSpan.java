/*
 * Draws an image inside a line of text so that it sits vertically centred on that line. getSize
 * sets the line's font metrics from the image and font heights, and draw shifts the canvas so the
 * image lands midway between the line's top and bottom.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan
{

	public CenteredImageSpan(Context context, Bitmap b)
	{
		super(context, b);
	}

	public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment)
	{
		super(context, b, verticalAlignment);
	}

	public CenteredImageSpan(Drawable b)
	{
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
	{
		// Width returned if reading the drawable or its bounds throws.
		int defSize = 20;
		try
		{
			Drawable drawable = getDrawable();
			Rect rect = drawable.getBounds();
			if (fm != null)
			{
				Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
				int fontHeight = fmPaint.bottom - fmPaint.top;
				int drHeight = rect.bottom - rect.top;

				// 图片相对文字居中后的下边界
				int bottomY = drHeight / 2 - fontHeight / 4;

				// The reserved span from ascent to descent equals the image height. For example,
				// an image 40 high with a font 20 high gives ascent -25 and bottom 15.
				fm.ascent = -(drHeight / 2 + fontHeight / 4);
				fm.top = fm.ascent;
				fm.bottom = bottomY;
				fm.descent = fm.bottom;
			}
			// The width is the bounds' right edge, which matches the image width only when the
			// left bound is 0.
			return rect.right;
		} catch (Exception e)
		{
			return defSize;
		}
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
	{
		try
		{
			Drawable drawable = getDrawable();
			canvas.save();
			int transY;
			// Centres the image in the line box. For example, top 0, bottom 60 and an image bottom
			// of 40 give a shift of 10. Any exception leaves the image undrawn.
			transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
			canvas.translate(x, transY);
			drawable.draw(canvas);
			canvas.restore();
		} catch (Exception e)
		{
		}
	}
}
