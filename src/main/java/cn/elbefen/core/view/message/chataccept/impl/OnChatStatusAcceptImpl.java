/*
 * Handles accepting a pending chat order. After null-checking every argument and storing the
 * context, it resets a per-chat preference to 0 and asks the server for a global switch. A value
 * of "Y" sends the user through face recognition before the receive request; any other value goes
 * straight to the receive request. Success hides the pending views and shows the input and chat
 * room. Failure shows the pending views again and re-enables the receive button. startFace depends
 * on the context stored by onAccepttOrRefuse, so that call must come first.
 */
package cn.elbefen.core.view.message.chataccept.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.meeting.HstSwitchInfo;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.view.message.chataccept.service.OnChatStatus;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.framework.utils.FraceTimeUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class OnChatStatusAcceptImpl implements OnChatStatus {

    /**
     * Key for the global switch lookup; the server value is compared against "Y".
     */
    private String FACEOPEN = "TITAN_FACE_RECOGNITION_RECEIVE";
    /**
     * Set only in onAccepttOrRefuse. startFace casts it to Activity, so a non-Activity context
     * throws ClassCastException there, and calling startFace first passes null.
     */
    private Context context;

    @Override
    public void onAccepttOrRefuse(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo mChatInfo, TextView txtReceive,Context mContext) {
        // Any null argument ends the call with no view change, no stored context and no request.
        if (curView == null) return;
        if(view_order_not_processed == null) return;
        if (mInputLayout == null) return;
        if (ll_chat_room == null) return;
        if (mChatInfo == null) return;
        if (txtReceive == null) return;
        if (mContext == null) return;
        this.context = mContext;

        openFace(curView, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txtReceive);
    }



    public void openFace(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo mChatInfo, TextView txt_receive) {
        //重置人脸识别
        PreferencesUtil.putPreferences(mChatInfo.getId(), 0);

        PatientNetUtil.getGlobalKeyValueInfo(FACEOPEN, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                HstSwitchInfo data = (HstSwitchInfo) o;
                // A null response or null value returns without touching any view and without
                // re-enabling txt_receive.
                if (data == null) return;
                String value = data.getValue();
                if (value == null) return;

                // The match is exact and case-sensitive: "Y" starts face recognition, while "y",
                // "N" or an empty string go straight to getReceve.
                if (value.equals("Y")) {
                    startFace(curView, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txt_receive);
                } else {
                    getReceve(curView, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txt_receive);
                }

            }

            @Override
            public void onError(String errorCode, int code, String errorMsg) {
                // On a lookup error, visibility is left unchanged; only the button is re-enabled,
                // so the user can press it again.
                Toast.makeText(ApplicationImpl.getAppContext(), errorMsg, Toast.LENGTH_LONG).show();
                txt_receive.setEnabled(true);
            }
        });
    }

    public void startFace(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo mChatInfo, TextView txt_receive) {
        // The argument 1 is passed through unchanged. Success continues into the same receive
        // request as the no-face branch.
        FraceTimeUtils.getList((Activity) context, 1, new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                Toast.makeText(ApplicationImpl.getAppContext(), "人脸识别成功", Toast.LENGTH_LONG).show();
                getReceve(curView, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txt_receive);
            }

            @Override
            public void onError(String errorCode, int code, String errorMsg) {
                Toast.makeText(ApplicationImpl.getAppContext(), "人脸识别失败，请重新进行识别", Toast.LENGTH_LONG).show();
                // This sets the same layout as getReceve's error path: pending views shown, input
                // and chat room hidden, button enabled.
                curView.setVisibility(View.VISIBLE);
                view_order_not_processed.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.GONE);
                ll_chat_room.setVisibility(View.GONE);
                txt_receive.setEnabled(true);
            }
        });
    }

    public void getReceve(View curView, View view_order_not_processed, InputLayout mInputLayout, LinearLayout ll_chat_room, ChatInfo info, TextView txt_receive) {

        // The request carries only the chat id, while the refuse path also sends the message tag.
        TeletextNetUtil.receiveTeletext(ApplicationImpl.getAppContext(), new TeletextRequest(info.getId()), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only three views are checked here, so ll_chat_room and txt_receive must be
                // non-null when this public method is called directly.
                if (curView == null) return;
                if (view_order_not_processed == null) return;
                if (mInputLayout == null) return;
                curView.setVisibility(View.GONE);
                view_order_not_processed.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.VISIBLE);
                ll_chat_room.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorCode, int code, String errorMsg) {
                // The toast is shown before the null checks, so the error message appears even
                // when the views are gone.
                Toast.makeText(ApplicationImpl.getAppContext(), errorMsg, Toast.LENGTH_LONG).show();
                if (curView == null) return;
                if (view_order_not_processed == null) return;
                if (mInputLayout == null) return;
                curView.setVisibility(View.VISIBLE);
                view_order_not_processed.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.GONE);
                ll_chat_room.setVisibility(View.GONE);
                txt_receive.setEnabled(true);
            }
        });
    }


}
