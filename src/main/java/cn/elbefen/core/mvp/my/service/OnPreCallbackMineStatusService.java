/*
 * Receives the status text, either plain or "label===bottom label", for display.
 */
package cn.elbefen.core.mvp.my.service;

import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPreCallbackMineStatusService extends OnPreCallback {

    public void onSetStatus(String status);
}
