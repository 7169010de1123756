package com.tencent.qcloud.tim.uikit.base;

import android.view.View;

/**
 * A title bar with a title in one of three places and a clickable icon on the right.
 */
public interface ITitleBarLayout {

    void setTitle(String title, POSITION position);

    void setRightIcon(int resId);

    void setOnRightClickListener(View.OnClickListener listener);

    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
