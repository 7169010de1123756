/*
 * Sends a nursing message request and hands the outcome to the presenter's inherited callback.
 * onApply gets the nursing network service from the message factory and attaches a reply handler
 * that passes responses through unchanged. A failure becomes a toast plus onFail. The caller's
 * parameter is then sent as the request body.
 */
package cn.elbefen.core.mvp.message.impl;

import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

public class OnPresentNursingMsgImpl extends OnPresentService {

    @Override
    public void onApply(Object param) {
        // A null parameter ends the call with no request and no callback.
        if (param == null) {
            return;
        } else {
            OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_NURSING_NET.getNameType());
            if (onNetWorkService == null) {
                return;
            } else {
                // mOnPreCallback is read inside each reply method at the time it runs, not
                // captured here.
                onNetWorkService.setOnNetCallback(new OnNetCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mOnPreCallback != null) {
                            mOnPreCallback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mOnPreCallback != null) {
                            mOnPreCallback.onToastMessage(msg);
                            mOnPreCallback.onFail();
                        }
                    }
                });

                onNetWorkService.onRequest(param);
            }

        }
    }
}
