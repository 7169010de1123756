/*
 * Inflates the waiting-online layout and forwards taps on its bottom bar to at most one registered
 * OnClickWaitLisener. initWidget wires the click, and the listener is looked up at tap time, so it
 * can be set before or after inflation. With no listener set, a tap does nothing.
 */
package cn.elbefen.core.view.home.inquiry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class OnLIneWaitLayout extends BaseFrameLayout {

    private LinearLayout ll_wait_status_buttom;


    public OnLIneWaitLayout(Context context) {
        super(context);
    }

    public OnLIneWaitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnLIneWaitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_wait_online, this);
        ll_wait_status_buttom = findViewById(R.id.ll_wait_status_buttom);

        ll_wait_status_buttom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickWaitLisener != null) {
                    mOnClickWaitLisener.onClickWait();
                }
            }
        });

    }

    /**
     * Only one listener is held: setting another replaces it, and setting null silences taps.
     */
    private OnClickWaitLisener mOnClickWaitLisener;

    public void setOnClickWaitLisener(OnClickWaitLisener mOnClickWaitLisener) {
        this.mOnClickWaitLisener = mOnClickWaitLisener;
    }

    public interface OnClickWaitLisener {
        void onClickWait();
    }
}
