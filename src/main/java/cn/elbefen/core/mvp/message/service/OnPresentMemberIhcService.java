/*
 * Presenter callback for showing a member list, showing no list, and reporting list size.
 */
package cn.elbefen.core.mvp.message.service;

import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPresentMemberIhcService extends OnPreCallback {

    public void onList();

    public void onNoList();

    public int getListSize();
}
