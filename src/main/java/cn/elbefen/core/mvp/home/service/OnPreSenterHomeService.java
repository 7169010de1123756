/*
 * Callback that lets a presenter hide or show the home view.
 */
package cn.elbefen.core.mvp.home.service;

import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPreSenterHomeService extends OnPreCallback {

    void HideHome();
    void showHome();
}
