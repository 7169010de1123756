/*
 * Checks an order status for a chat and reports it through the callback. The chat id is screened
 * first. Ids containing any of four substrings end the call, ids containing "YZ" succeed at once
 * with an empty string, and other ids are sent as a GET. In the reply, status 1 goes to onSuccess
 * with the order info, 5 goes to onFail, and other values produce no callback.
 */
package cn.elbefen.core.mvp.message.impl;

import android.widget.Toast;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import me.drakeet.support.toast.ToastCompat;

public class OnPresentServiceVideoImageStatusImpl extends OnPresentService {

    @Override
    public void onApply(Object param) {
        if (param == null) {
            return;
        } else {
            // A param that is not a ChatInfo is ignored.
            if (param instanceof ChatInfo) {
                ChatInfo chatInfo = (ChatInfo) param;

                // Each of these four case-sensitive substring checks ends the call with no request
                // and no callback. They run before the callback check, so they apply even when no
                // callback is set; for example, an id "user_SP01" stops at the "SP" check.
                if (chatInfo.getId().contains("admin")) {
                    return;
                }

                if (chatInfo.getId().contains("SP")) {
                    return;
                }

                if (chatInfo.getId().contains("IC")) {
                    return;
                }

                if (chatInfo.getId().contains("PH")) {
                    return;
                }

                if (mOnPreCallback == null) {
                    return;
                } else {

                    // This check comes after the null-callback test and before the service lookup,
                    // so a "YZ" id reports success with an empty string and sends no request.
                    if (chatInfo.getId().contains("YZ")) {
                        mOnPreCallback.onSuccess("");
                        return;
                    }

                    OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType());
                    if (onNetWorkService == null) {
                        return;
                    } else {
                        onNetWorkService.setOnNetCallback(new OnNetCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo) response;

                                if (teletextOrderInfo == null) {
                                    return;
                                } else {
                                    int status = teletextOrderInfo.status;

                                    // The reply handler checks mOnPreCallback again, since it
                                    // reads the field when it runs.
                                    if (mOnPreCallback == null) {
                                        return;
                                    } else {

                                        // Only two values lead to a callback: status 5 calls
                                        // onFail, status 1 calls onSuccess with the order info,
                                        // and a value such as 0 or 3 calls neither.
                                        if (status == 5) {
                                            mOnPreCallback.onFail();
                                        }

                                        if (status == 1) {
                                            mOnPreCallback.onSuccess(teletextOrderInfo);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                // A failed request shows a fixed short toast through the TUIKit
                                // application context and does not notify mOnPreCallback.
                                ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The chat id itself, unchanged, is the GET parameter.
                        onNetWorkService.onRequestGet(chatInfo.getId());
                    }
                }

            }
        }
    }
}
