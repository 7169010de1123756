/*
 * Plain frame that inflates layout_businessseting into itself and exposes its LoadStatusView as a
 * public field, so the owning screen can drive it directly.
 */
package cn.elbefen.core.view.mine.businesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.uikit.loadstatus.LoadStatusView;

public class BusinessSetingLayout extends FrameLayout {
    public LoadStatusView load_status_view;
    public BusinessSetingLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public BusinessSetingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);

    }

    public BusinessSetingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);

    }

    /**
     * Called from all three constructors; load_status_view is null until this runs, and stays null
     * if the layout has no view with that id.
     */
    private void initWidget(Context context) {
        inflate(context, R.layout.layout_businessseting,this);
        load_status_view = findViewById(R.id.load_status_view);
    }
}
