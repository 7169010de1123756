/*
 * Measures text with a Paint's current font metrics for custom drawing.
 */
package cn.elbefen.framework.calendar;

import android.graphics.Paint;

/**
 * 按画笔当前字号量取文字尺寸
 */
public class FontUtil {

    /**
     * 文字行高（descent - ascent）
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this adds the two parts. For example, ascent -28 and descent 7
        // give 35.
        return fm.descent - fm.ascent;
    }

    /**
     * 基线以上的高度，用于从顶部坐标换算出 drawText 的基线 y
     */
    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With leading 0 and ascent -28 this returns 28, the offset from the top of the text to
        // its baseline.
        return fm.leading - fm.ascent;
    }

    /**
     * 文字宽度
     */
    public static float getFontlength(Paint paint, String text) {
        return text == null ? 0 : paint.measureText(text);
    }
}
