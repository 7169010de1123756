/*
 * Callback for the patient-list view; its getListSize is compared with the server total to choose
 * the signals.
 */
package cn.elbefen.core.mvp.home.service;

import cn.elbefen.declare.mvp.OnPreCallback;

public interface OnPresentMyPatientListService extends OnPreCallback {

    void onList();

    void onNoList();

    int getListSize();

    void onLoadEnd();

    void onComplete();
}
