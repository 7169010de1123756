/*
 * Presenter service base: callers set an OnPreCallback, and subclasses' onApply can report through
 * mOnPreCallback.
 */
package cn.elbefen.declare.mvp;

public abstract class OnPresentService {

    protected OnPreCallback mOnPreCallback;

    public void setOnPreCallback(OnPreCallback onPreCallback) {
        mOnPreCallback = onPreCallback;
    }

    public abstract void onApply(Object object);
}
