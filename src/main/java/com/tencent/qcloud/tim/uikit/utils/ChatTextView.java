/*
 * Text view whose glyphs are drawn both filled and stroked with a thin 0.9-pixel outline, making
 * the text slightly heavier than normal. Each constructor calls initWidget after super, so every
 * instance gets this paint setting.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ChatTextView extends androidx.appcompat.widget.AppCompatTextView {
    public ChatTextView(Context context) {
        super(context);
        initWidget(context);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    // 描边绘制文字
    private void initWidget(Context context) {
        // getPaint returns the view's own text paint, so the change affects all text this view
        // draws.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.9f);

    }
}
