/*
 * Extends an inquiry by 24 hours. After null checks, reOpenIm refuses once delayCount has reached
 * 3. Otherwise it computes the current end time from answerTime plus info.finishTime and shows a
 * dialog with the next end time. On confirm, it asks the server to reopen the visit. On success,
 * getChat fetches the group id for the visit and opens ChatRoomActivity on a new group
 * conversation built from the order.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.module.inquiry.GroupIdInquiry;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.dialog.TeletextTipsDialog;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;

/**
 * 延迟问诊
 */

public class OnChatFunctionLengThenInquiry implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        if (mTeletextOrderInfo == null) {
            return;
        }
        reOpenIm(mTeletextOrderInfo, context, mChatInfo);


    }

    //延迟问诊
    public void reOpenIm(final TeletextOrderInfo mTeletextOrderInfo, final Context context, final ChatInfo mChatInfo) {
        if (mChatInfo == null) {
            return;
        }

        // Counts 0, 1 and 2 are allowed, so at most three extensions; at 3 or more only a toast
        // appears.
        if (mTeletextOrderInfo.delayCount >= 3) {
            Toast.makeText(context, "延长问诊次数已达上限", Toast.LENGTH_LONG).show();
        } else {
            try {
                String timeStr = mTeletextOrderInfo.answerTime;

                final String endTime;
                // answerTime must match this pattern exactly, and it is parsed in the device's
                // default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // finishTime is added to a millisecond timestamp, so it is in milliseconds; for
                // example, 86,400,000 puts the end time 24 hours after the answer time.
                long alertTime = sdf.parse(timeStr).getTime() + mTeletextOrderInfo.info.finishTime;
                endTime = TimeUtil.getStandardTime(alertTime);
                Log.d("当前的接诊时间为", endTime + "====");
                // The time shown in the prompt comes from endTime and the current delayCount.
                String nextTime = TimeUtil.getNextTime(endTime, mTeletextOrderInfo.delayCount);
                String btnTitle = "当前结诊时间为" + nextTime + ",是否延长问诊时间24小时?";
                TeletextTipsDialog mTeletextTips = new TeletextTipsDialog(
                        context, "", btnTitle,
                        "取消", "赠送", new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        // The extension is keyed by the chat's visit number, not by the order
                        // object.
                        TeletextNetUtil.reOpenIm(mChatInfo.getVisitNumber(), new IBaseCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                // The conversation is only reopened after the server confirms the
                                // extension.
                                getChat(mTeletextOrderInfo, context, mChatInfo, true);
                            }

                            @Override
                            public void onError(String operation, int errorCode, String msg) {
                                Toast.makeText(
                                        context,
                                        msg,
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        });
                    }

                    @Override
                    public void onError(String operation, int errorCode, String msg) {

                    }
                });
                mTeletextTips.show();

            } catch (Exception e) {
                // 接诊时间无法解析时不弹出延长提示
                Log.e("OnChatFunctionLengThenInquiry", "reOpenIm", e);
                // A null answerTime or a null info also ends up here, because the whole
                // computation is inside the try, so no dialog is shown in those cases either.
                Toast.makeText(context, "无法获取接诊时间,暂不能延长问诊", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取群组id 并进入延长后的会话
     */
    public void getChat(final TeletextOrderInfo mTeletextOrderInfo, final Context context, final ChatInfo mChatInfo, boolean isOpen) {
        // Looks up the group for the visit number; the returned orderNo becomes the id of the
        // conversation to open.
        TitanDoctorNetUtil.getGroupId(mChatInfo.getVisitNumber(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                GroupIdInquiry result = (GroupIdInquiry) data;
                if (result == null) {
                    return;
                }

                // A null or empty orderNo means the visit has no usable group, so only a short
                // toast is shown.
                if (result.orderNo == null || result.orderNo.length() == 0) {
                    ToastUtil.toastShortMessage("目前状态不能进行会话");
                } else {
                    if (mTeletextOrderInfo == null) {
                        return;
                    }

                    if (mTeletextOrderInfo.patientResp == null) {
                        return;
                    }
                    // Builds a fresh group conversation: the id is orderNo, the name is the
                    // patient's name, and the patient and visit come from the order.
                    ChatInfo groupChatInfo = new ChatInfo();
                    groupChatInfo.setType(TIMConversationType.Group);
                    groupChatInfo.setId(result.orderNo);
                    groupChatInfo.setChatName(mTeletextOrderInfo.patientResp.name);
                    groupChatInfo.setPatientId(mTeletextOrderInfo.patientId);
                    groupChatInfo.setVisitNumber(mTeletextOrderInfo.visitNumber);
                    Intent intent = new Intent();
                    intent.setClass(context, ChatRoomActivity.class);
                    Bundle bundle = new Bundle();
                    // ChatRoomActivity reads this Serializable under the "ChatInfo" key.
                    bundle.putSerializable("ChatInfo", groupChatInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    // The success toast shows after the chat room is launched and confirms the
                    // extension.
                    Toast.makeText(
                            context,
                            "问诊时间已延长24小时",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(String operation, int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
