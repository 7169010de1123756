/*
 * Callback for an IHC list view: list or empty signals, plus its locally held items.
 */
package cn.elbefen.core.mvp.home.service;

import cn.elbefen.core.module.home.ThcItem;
import cn.elbefen.declare.mvp.OnPreCallback;

import java.util.List;

public interface OnPreHomeIHCListService extends OnPreCallback{

    void onIHCList();

    void onNoIHCList();

    List<ThcItem> getLocalList();
}
