/*
 * Prepares the chat screen for a group-team conversation and then fills its title area from a
 * network lookup. onChatView requires every argument to be non-null. It hides the type label and
 * the pending-order view, shows the input bar and chat room, and then calls SafePlan. SafePlan
 * obtains a service from the message factory for the group-team type, registers a callback, and
 * issues a GET keyed by the chat id. On success, the callback builds a sex, birthday and age line
 * from the returned patient and writes it, with the name and photo, into the title layout.
 */
package cn.elbefen.core.view.message.chatview.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.view.message.chatview.service.OnChatView;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatRoomTitleLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

/**
 * 安心随访计划
 */
public class OnChatViewIHCSafePlanImpl implements OnChatView {

    public void onChatView(TextView chat_type,
                           ChatLayout mChatLayout,
                           ChatRoomTitleLayout mChatRoomTitleLayout,
                           View view_order_not_processed,
                           LinearLayout mChatRoomLayout,
                           InputLayout mInputLayout,
                           ChatInfo mChatInfo,
                           Context context) {
        if (chat_type == null) {
            return;
        }
        if (mChatLayout == null) {
            return;
        }
        if (mChatRoomTitleLayout == null) {
            return;
        }
        if (view_order_not_processed == null) {
            return;
        }
        if (mChatRoomLayout == null) {
            return;
        }
        if (mInputLayout == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }
        chat_type.setVisibility(View.GONE);
        view_order_not_processed.setVisibility(View.GONE);

        mInputLayout.setVisibility(View.VISIBLE);
        mChatRoomLayout.setVisibility(View.VISIBLE);
        // Called after the visibility changes. The title layout is updated only later, from inside
        // the request's success callback.
        SafePlan(mChatInfo, mChatRoomTitleLayout);
    }

    /**
     * 安心随访计划
     */
    public void SafePlan(ChatInfo mChatInfo, ChatRoomTitleLayout mChatRoomTitleLayout) {
        OnNetWorkService onService =
                OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_TEAM.getNameType());
        // When the factory has no service for this type, no request is made and the title stays as
        // it is.
        if (onService == null) {
            return;
        }
        // The callback is registered before onRequestGet is issued at the end of this method, so
        // the response has a handler to reach.
        onService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object object) {
                TeamPlan teamPlan = (TeamPlan) object;
                // A null result or a missing patient leaves the title layout unchanged.
                if (teamPlan == null) {
                    return;
                }
                TeamPlan.Patient patient = teamPlan.patient;
                if (patient == null) {
                    return;
                }
                // Despite its name, age collects sex, birthday and age, each only when non-null.
                // Sex "1" maps to 男 and any other value maps to 女. For example, sex "2", birthday
                // B and age "33" give "女 B 33岁".
                String age = "";
                if (patient.sex != null) {
                    age += "" + (patient.sex.equals("1") ? "男" + " " : "女" + " ");
                }
                if (patient.birthday != null) {
                    age += patient.birthday;
                }

                if (patient.age != null) {
                    age += " " + patient.age + "岁";
                }

                // The chat id is passed as the title's identifier, and the final argument is left
                // empty for this conversation type.
                mChatRoomTitleLayout.setTitleMessage(patient.patientPhoto, patient.patientName, mChatInfo.getId(), age, "");
                String beginTime = "";
                // The begin time passed here is always empty, so only the patient photo carries
                // data.
                mChatRoomTitleLayout.setPaitentTime(beginTime, patient.patientPhoto);
            }

            // A failed request leaves the title layout as it was.
            @Override
            public void onFail(String err) {
            }
        });
        onService.onRequestGet(mChatInfo.getId());
    }
}
