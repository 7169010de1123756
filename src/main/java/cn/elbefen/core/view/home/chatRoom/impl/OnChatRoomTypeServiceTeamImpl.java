/*
 * Resolves a group id to a team record through getTeamIdByGroupId, copies its patient fields into
 * a group ChatInfo and passes that to the listener set on the base class. Unlike the consultation
 * variant, it sets no telephone number and leaves the logged-in user's info untouched.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.module.IM.TeamZT;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取session中患者的基本信息实现类
 * 类型包含：专家团队
 */
public class OnChatRoomTypeServiceTeamImpl extends OnChatRoomTypeService{

    @Override
    public void getChatInfo(String actId) {
        IMLiveNetUtil.getTeamIdByGroupId(actId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object t) {
                TeamZT teamZT = (TeamZT) t;
                // A null record ends the callback silently, with no onSuccess or onFail.
                if (teamZT == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(actId);
                chatInfo.setChatName(teamZT.patientName);

                chatInfo.setPatientId(teamZT.patientId);
                chatInfo.setPatientName(teamZT.patientName);
                chatInfo.setVisitNumber(teamZT.visitNumber);

                List<String> patientIconUrls = new ArrayList<>();
                // There is always one icon entry, built from patientPhoto through CommonUtil.
                patientIconUrls.add(CommonUtil.getImageUrl(teamZT.patientPhoto));
                chatInfo.setPatientIconUrls(patientIconUrls);

                if (null != mOnChatPatientListener) {
                    mOnChatPatientListener.onSuccess(chatInfo);
                }
            }

            @Override
            public void onError(String msg, int code, String detailMsg) {
                // The error details are dropped; only the failure itself reaches the listener.
                if (null != mOnChatPatientListener) {
                    mOnChatPatientListener.onFail();
                }
            }
        });
    }
}
