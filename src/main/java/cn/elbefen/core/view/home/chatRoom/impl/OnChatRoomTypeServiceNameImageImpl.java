/*
 * Looks up a consultation order for the given id and turns its patient data into a group ChatInfo.
 * It also stores that patient in the logged-in user's info, then hands the ChatInfo to the
 * listener held by the base class. All of this runs inside the callback given to counselDetail, so
 * the result reaches the listener through that callback rather than as a return value.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取session中患者的基本信息实现类
 * 类型包含：图文问诊，视频问诊,语音电话,语音问诊
 */
public class OnChatRoomTypeServiceNameImageImpl extends OnChatRoomTypeService{

    @Override
    public void getChatInfo(String actId) {

        // actId serves as both the request key and the id of the resulting group chat.
        TeletextNetUtil.counselDetail(ApplicationImpl.getAppContext(), actId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object t) {
                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo) t;
                // A missing order or patient returns silently, so the listener gets neither
                // onSuccess nor onFail and a caller waiting on it receives no answer.
                if (teletextOrderInfo == null || teletextOrderInfo.patientResp == null) {
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(actId);
                chatInfo.setChatName(teletextOrderInfo.patientResp.name);

                chatInfo.setPatientId(teletextOrderInfo.patientId);
                chatInfo.setPatientName(teletextOrderInfo.patientResp.name);
                chatInfo.setVisitNumber(teletextOrderInfo.visitNumber);
                chatInfo.setTelephone(teletextOrderInfo.patientMobile);

                List<String> patientIconUrls = new ArrayList<>();
                // The list always has exactly one entry: the image URL that CommonUtil builds from
                // the order's faceUrl.
                patientIconUrls.add(CommonUtil.getImageUrl(teletextOrderInfo.faceUrl));
                chatInfo.setPatientIconUrls(patientIconUrls);

                // A new map replaces nickNameMap as a whole, so only this patient's name, keyed by
                // patientId, remains and any nickname stored earlier is dropped.
                Map<String, String> map = new HashMap<>();
                map.put(teletextOrderInfo.patientId, teletextOrderInfo.patientResp.name);
                // The cast assumes the login service holds a UserInfo; any other type would throw
                // ClassCastException inside the callback.
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                userInfo.nickNameMap = map;
                userInfo.patientId = teletextOrderInfo.patientId;
                // The user info is written back before the listener runs, so the patient id and
                // nickname are already stored when onSuccess fires.
                ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);


                if (null != mOnChatPatientListener) {
                    mOnChatPatientListener.onSuccess(chatInfo);
                }
            }

            @Override
            public void onError(String msg, int code, String detailMsg) {
                // msg, code and detailMsg are discarded; the listener only learns that the request
                // failed.
                if (null != mOnChatPatientListener) {
                    mOnChatPatientListener.onFail();
                }
            }
        });
    }
}
