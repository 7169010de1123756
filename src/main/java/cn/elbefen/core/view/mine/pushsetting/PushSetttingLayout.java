/*
 * View for the push settings screen: it inflates layout_push_settting into itself from the
 * initWidget hook it overrides from BaseFrameLayout, and adds no fields, listeners or logic of its
 * own.
 */
package cn.elbefen.core.view.mine.pushsetting;

import android.content.Context;
import android.util.AttributeSet;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class PushSetttingLayout extends BaseFrameLayout {
    public PushSetttingLayout(Context context) {
        super(context);
    }

    public PushSetttingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PushSetttingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_push_settting, this);
    }
}
