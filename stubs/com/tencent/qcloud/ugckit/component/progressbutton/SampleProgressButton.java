// Stand-in for the UGCKit module (com.tencent.qcloud.ugckit...SampleProgressButton): a progress button.
package com.tencent.qcloud.ugckit.component.progressbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text button on its normal colour that, in the progress state, fills from the left as
 * progress (0-100) grows.
 */
public class SampleProgressButton extends TextView {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_PROGRESS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private int progress;
    private int normalColor = Color.parseColor("#1C7BEF");

    public SampleProgressButton(Context context) {
        this(context, null);
    }

    public SampleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(isEnabled() ? normalColor : Color.GRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (state == STATE_PROGRESS) {
            paint.setColor(Color.argb(90, 0, 0, 0));
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
