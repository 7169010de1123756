/*
 * A TextView styled in code as an unread badge, with a red rounded background, white centred text
 * and side padding, set up the same way by every constructor.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An unread count: white text on a red round badge.
 */
public class UnreadCountTextView extends TextView {

    public UnreadCountTextView(Context context) {
        super(context);
        init();
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnreadCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF74C31);
        // GradientDrawable caps the radius at half the shorter side, so 100 px gives fully round
        // ends whenever the badge is under 200 px tall: a pill for wide text, a circle when width
        // equals height.
        badge.setCornerRadius(100);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp of side padding, for example 12 px at density 3, and no vertical padding.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }
}
