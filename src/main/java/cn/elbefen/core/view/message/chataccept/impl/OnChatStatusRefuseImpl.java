/*
 * Handles refusing a pending chat order. After null-checking every argument, it hides the input,
 * chat room and both pending views at once, then sends the refuse request with the chat id and
 * message tag. Success leaves everything hidden. Failure shows the pending views again, while
 * input and chat room stay hidden. mContext is used only for the network call.
 */
package cn.elbefen.core.view.message.chataccept.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.view.message.chataccept.service.OnChatStatus;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class OnChatStatusRefuseImpl implements OnChatStatus {


    @Override
    public void onAccepttOrRefuse(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo mChatInfo, TextView txtReceive, Context mContext) {
        // Any null argument leaves every view as it was and sends no request.
        if (curView == null) return;
        if (view_order_not_processed == null) return;
        if (mInputLayout == null) return;
        if (ll_chat_room == null) return;
        if (mChatInfo == null) return;
        if (txtReceive == null) return;
        if (mContext == null) return;


        // Views are hidden before the request is sent, so they stay hidden while it is in flight;
        // the success callback repeats the same state.
        mInputLayout.setVisibility(View.GONE);
        ll_chat_room.setVisibility(View.GONE);
        curView.setVisibility(View.GONE);
        view_order_not_processed.setVisibility(View.GONE);

        // Unlike the accept path, the request carries the message tag as well as the chat id.
        TeletextNetUtil.refuseTeletext(mContext, new TeletextRequest(mChatInfo.getId(), mChatInfo.getMessageTag()), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                mInputLayout.setVisibility(View.GONE);
                ll_chat_room.setVisibility(View.GONE);
                curView.setVisibility(View.GONE);
                view_order_not_processed.setVisibility(View.GONE);
            }

            @Override
            public void onError(String errorCode, int code, String errorMsg) {
                mInputLayout.setVisibility(View.GONE);
                ll_chat_room.setVisibility(View.GONE);
                // Only the pending views come back; txtReceive is not touched on this path, unlike
                // the accept error paths.
                curView.setVisibility(View.VISIBLE);
                view_order_not_processed.setVisibility(View.VISIBLE);
            }
        });
    }
}
