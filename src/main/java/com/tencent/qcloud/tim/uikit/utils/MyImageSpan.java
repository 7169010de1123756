/*
 * Draws an inline image that is centred on the text line rather than sitting on the baseline.
 * getSize reshapes the line's font metrics around the drawable's height, and draw centres the
 * drawable inside the line box it is given.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
      int start, int end,
      Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Example: drawable height 40 and font height 20 give top 15 and bottom 25. The ascent
            // then becomes -25 and the descent 15, so the line is reserved 40 pixels, the
            // drawable's height.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;//调整行高
            fm.bottom = top;
            fm.descent = top;
        }
        // The advance width is the bounds' right edge, which equals the drawable width when its
        // bounds start at x 0.
        return rect.right;
    }
    @Override
    public void draw(Canvas canvas, CharSequence text,
        int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centres the drawable in the top-to-bottom line box. Example: top 0, bottom 40 and
        // drawable bottom 30 give transY 5.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);//绘制图片位置
        drawable.draw(canvas);
        canvas.restore();
    }
}
