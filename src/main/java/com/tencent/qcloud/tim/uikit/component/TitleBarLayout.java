/*
 * A title bar view that inflates its layout into itself and looks up three title texts and a right
 * icon by id, so the layout must contain those ids. The left arrow finishes the hosting activity.
 * setTitle writes to one of the three texts by position, and a single right-side click listener is
 * shared by the icon and the right text.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * The title bar of a chat: back arrow, title, and an icon on the right.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {

    private TextView mLeftTitle;
    private TextView mCenterTitle;
    private TextView mRightTitle;
    private ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        super(context);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.title_bar_layout, this);
        mLeftTitle = findViewById(R.id.page_title_left_text);
        mCenterTitle = findViewById(R.id.page_title);
        mRightTitle = findViewById(R.id.page_title_right_text);
        mRightIcon = findViewById(R.id.page_title_right_icon);
        findViewById(R.id.page_title_left_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view's context is an Activity; under any other context,
                // such as a wrapper, the arrow does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setText(title);
                break;
            case RIGHT:
                mRightTitle.setText(title);
                break;
            case MIDDLE:
            // MIDDLE and any unmatched position fall through to the centre title; a null position
            // throws NullPointerException at the switch.
            default:
                mCenterTitle.setText(title);
                break;
        }
    }

    @Override
    public void setRightIcon(int resId) {
        // The icon is only made visible here and is never hidden again by this class.
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        // Both right-side views get the same listener, so tapping either one calls it; passing
        // null clears both.
        mRightIcon.setOnClickListener(listener);
        mRightTitle.setOnClickListener(listener);
    }
}
