/*
 * Callback that lets a presenter switch a view between its IHC and THC modes.
 */
package cn.elbefen.core.mvp.home.service;

import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPreSenterThcOrIhcService extends OnPreCallback {

    void onIHC();
    void onTHC();
}
