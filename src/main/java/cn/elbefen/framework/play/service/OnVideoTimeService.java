/*
 * Subclasses build a result in onGetTime and report it through the OnNetCallback stored earlier by
 * setOnNetCallback.
 */
package cn.elbefen.framework.play.service;

import cn.elbefen.declare.net.OnNetCallback;

public abstract class OnVideoTimeService {
    protected OnNetCallback mOnNetCallback;
    public abstract void onGetTime();

    public void setOnNetCallback(OnNetCallback onNetCallback) {
        this.mOnNetCallback = onNetCallback;
    }
}
