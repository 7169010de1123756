/*
 * A chat notice bar that inflates its layout into itself and starts hidden; alwaysShow switches it
 * between visible and gone and records the choice in mAwaysShow.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;

/**
 * A notice bar above the messages of a chat.
 */
public class NoticeLayout extends LinearLayout {

    private boolean mAwaysShow;

    public NoticeLayout(Context context) {
        super(context);
        init();
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.chat_notice_layout, this);
        // Whichever constructor ran, the bar stays hidden until alwaysShow(true) is called.
        setVisibility(GONE);
    }

    /**
     * Whether the bar stays shown.
     */
    public void alwaysShow(boolean show) {
        mAwaysShow = show;
        setVisibility(show ? VISIBLE : GONE);
    }
}
