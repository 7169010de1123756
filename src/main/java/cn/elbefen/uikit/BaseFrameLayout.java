package cn.elbefen.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Base of the app's compound views: every constructor calls initWidget, where the subclass
 * inflates its layout and looks up its views. It is its own click listener; subclasses that hand
 * "this" to their buttons override onClick. A subclass that adds itself as an observer of its
 * screen's lifecycle gets onResume each time the screen resumes.
 */
public abstract class BaseFrameLayout extends FrameLayout implements View.OnClickListener, LifecycleObserver {

    public BaseFrameLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    protected abstract void initWidget(Context context);

    @Override
    public void onClick(View v) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }
}
