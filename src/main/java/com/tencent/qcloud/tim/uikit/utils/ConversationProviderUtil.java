package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationProviderUtil {



    /**
     * True when the conversation id contains the tenant id followed by one of G, F, ZT, YZ, ZX,
     * IC, SP, PH or the DW, DZ, SZ codes, or contains admin anywhere. For example, with tenant 12,
     * the ids "12G5" and "x12ZX" both match. A null conversation or id gives false.
     */
    public static boolean getAllowGroup(ConversationInfo conversation) {
        // The cast assumes the login service's user info is a UserInfo.
        String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        // Concatenation turns a null tenantId into the prefix "null" instead of throwing.
        String idPre = tenantId + "";
        String idPreG = idPre + "G";
        String idPreF = idPre + "F";
        String idPreZT = idPre + "ZT";
        String idPreYZ = idPre + "YZ";
        String idPreZX = idPre + "ZX";
        String idPreIC = idPre + "IC";
        String idPreSP = idPre + "SP";
        String idPrePH= idPre + "PH";
        String idPreVideo = idPre + GroupIDTypeEnum.VIDEO_CONSULT.getGroupIdType();//视频咨询
        String idPreTelephone = idPre + GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType();//电话问诊
        String idPreTelephoneDz = idPre + GroupIDTypeEnum.TELEPHONE_CONSULT.getGroupIdType();//电话咨询
        if (conversation == null) {
            return false;
        }
        if (conversation.getId() == null) {
            return false;
        }
        if (conversation.getId().contains(idPreG) ||
                conversation.getId().contains(idPreF) ||
                conversation.getId().contains(idPreZT) ||
                conversation.getId().contains(idPreYZ) ||
                conversation.getId().contains(idPreZX) ||
                conversation.getId().contains(idPreIC) ||
                conversation.getId().contains(idPreSP) ||
                conversation.getId().contains(idPrePH)||
                conversation.getId().contains(idPreTelephone) ||
                conversation.getId().contains(idPreTelephoneDz) ||
                conversation.getId().contains(idPreVideo) ||
                conversation.getId().contains("admin")
        )
        {
            Log.d("列表判断的类型是","===="+conversation.getId());
            return true;
        }
        return false;

    }

    /**
     * Applies the same id rule as getAllowGroup, fetches group info for the matches and reports
     * the kept conversations through iBaseCallBack. An SDK error goes to its onError; on the
     * loadMessage path iBaseCallBack is never called.
     */
    public static void getTenantConversation(List<ConversationInfo> conversations, IBaseCallBack iBaseCallBack) {
        String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        String idPre = tenantId + "";
        String idPreG = idPre + "G";
        String idPreF = idPre + "F";
        String idPreZT = idPre + "ZT";
        String idPreYZ = idPre + "YZ";
        String idPreZX = idPre + "ZX";
        String idPreIC = idPre + "IC";
        String idPreSP = idPre + "SP";
        String idPrePH = idPre + "PH";

        String idPreVideo = idPre + GroupIDTypeEnum.VIDEO_CONSULT.getGroupIdType();//视频咨询
        String idPreTelephone = idPre + GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType();//电话问诊
        String idPreTelephoneDz = idPre + GroupIDTypeEnum.TELEPHONE_CONSULT.getGroupIdType();//电话咨询

        List<String> listGroup = new ArrayList<>();

        // Null entries and entries without an id are skipped silently.
        for (ConversationInfo conversation : conversations) {
            if (conversation == null) {
                continue;
            }
            if (conversation.getId() == null) {
                continue;
            }
            if (conversation.getId().contains(idPreG) ||
                    conversation.getId().contains(idPreF) ||
                    conversation.getId().contains(idPreZT) ||
                    conversation.getId().contains(idPreYZ) ||
                    conversation.getId().contains(idPreZX) ||
                    conversation.getId().contains(idPreIC) ||
                    conversation.getId().contains(idPreSP) ||
                    conversation.getId().contains(idPrePH)||
                    conversation.getId().contains(idPreTelephone) ||
                    conversation.getId().contains(idPreVideo) ||
                    conversation.getId().contains(idPreTelephoneDz) ||
                    conversation.getId().contains("admin")
            )
            {
                listGroup.add(conversation.getId());
                Log.d("肯定是这里的长度出了问题",listGroup.size()+"===="+conversations.size()+"====="+conversation.getId());
            }
        }
        Log.d("肯定是这里的长度出了问题1",listGroup.size()+"===="+conversations.size());


        TIMGroupManager.getInstance().getGroupInfo(listGroup, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                iBaseCallBack.onError("ConversationProviderUtil", code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfos) {
                // The SDK's local conversation list supplies the unread counts below.
                List<TIMConversation> timConversation = TIMManager.getInstance().getConversationList();//获取列表
                Log.d("当前的列表长度17", timConversation.size() + "==" + listGroup.size() + "=====" + conversations.size());
                //会话列表长度
                if (timGroupDetailInfos.size() == 1 || conversations.size() == 1) {
                    if (timConversation.size() != 1) {
                        loadMessage(conversations, iBaseCallBack);
                        return;
                    }
                }
                List<ConversationInfo> conversationList = new ArrayList<>();
                //请求的群信息列表长度
                for (ConversationInfo conversationInfo : conversations) {
                    for (int j = 0; j < timGroupDetailInfos.size(); j++) {
                        TIMGroupDetailInfo groupDetailInfo = timGroupDetailInfos.get(j);
                        Log.d("当前的列表长度未读消息2", conversationInfo.getId() + "==" + groupDetailInfo.getGroupId() + "=====");
                        // Groups with at most one member are dropped, except the group whose id is
                        // exactly admin.
                        if (!groupDetailInfo.getGroupId().equals("admin") && groupDetailInfo.getMemberNum() <= 1) {
                            continue;
                        }

                        // Only exact id matches are kept. A conversation is added once per
                        // matching group result, so repeated group results give repeated entries.
                        if (conversationInfo.getId().equals(groupDetailInfo.getGroupId())) {//获取同租户下的群
                            // Last message and unread count are filled only when the conversation
                            // has none yet. The message comes from the group info, and the count
                            // comes from the SDK conversation with the same peer.
                            if (conversationInfo.getLastMessage() == null) {
                                for (TIMConversation timConversationData : timConversation) {//获取会话下最后一条记录
                                    if (timConversationData.getPeer().equals(conversationInfo.getId())) {
                                        conversationInfo.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfoList(groupDetailInfo.getLastMsg(), true));
                                        conversationInfo.setUnRead((int) timConversationData.getUnreadMessageNum());
                                    }
                                }
                            }

                            conversationList.add(conversationInfo);
                            Log.d("当前的列表长度未读消息3", conversationInfo.getId() + "==" + groupDetailInfo.getGroupId() + "=====" + conversationInfo);
                        }
                    }
                }
                Log.d("当前的列表长度1", conversationList.size() + "==");
                iBaseCallBack.onSuccess(conversationList);
            }
        });
    }

    /**
     * Logs the size and asks ConversationManagerKit to reload. Both results of that call are
     * ignored, and iBaseCallBack is never invoked here.
     */
    private static void loadMessage(List<ConversationInfo> conversations, IBaseCallBack iBaseCallBack) {
        Log.d("当前的列表长度16", conversations.size() + "==");

        ConversationManagerKit.getInstance().loadConversationFail(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });

    }


    /**
     * Same filter and member-count rule as getTenantConversation, but without the
     * single-conversation branch. It does not fill last message or unread count; matches are
     * passed on as they are.
     */
    public static void getTenantConversationFail(List<ConversationInfo> conversations, IBaseCallBack iBaseCallBack) {
        String tenantId = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId;
        String idPre = tenantId + "";
        String idPreG = idPre + "G";
        String idPreF = idPre + "F";
        String idPreZT = idPre + "ZT";
        String idPreYZ = idPre + "YZ";
        String idPreZX = idPre + "ZX";
        String idPreIC = idPre + "IC";
        String idPreSP = idPre + "SP";
        String idPrePH = idPre + "PH";

        String idPreVideo = idPre + GroupIDTypeEnum.VIDEO_CONSULT.getGroupIdType();//视频咨询
        String idPreTelephone = idPre + GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType();//电话问诊
        String idPreTelephoneDz = idPre + GroupIDTypeEnum.TELEPHONE_CONSULT.getGroupIdType();//电话咨询

        List<String> listGroup = new ArrayList<>();

        for (ConversationInfo conversation : conversations) {
            if (conversation == null) {
                continue;
            }
            if (conversation.getId() == null) {
                continue;
            }
            if (conversation.getId().contains(idPreG) ||
                    conversation.getId().contains(idPreF) ||
                    conversation.getId().contains(idPreZT) ||
                    conversation.getId().contains(idPreYZ) ||
                    conversation.getId().contains(idPreZX) ||
                    conversation.getId().contains(idPreIC) ||
                    conversation.getId().contains(idPreSP) ||
                    conversation.getId().contains(idPrePH)||
                    conversation.getId().contains(idPreTelephone) ||
                    conversation.getId().contains(idPreTelephoneDz) ||
                    conversation.getId().contains(idPreVideo) ||
                    conversation.getId().contains("admin")
            ) {
                listGroup.add(conversation.getId());
            }
        }

        TIMGroupManager.getInstance().getGroupInfo(listGroup, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                iBaseCallBack.onError("ConversationProviderUtil", code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfos) {
                List<ConversationInfo> conversationList = new ArrayList<>();
                //请求的群信息列表长度
                for (ConversationInfo conversationInfo : conversations) {
                    for (int j = 0; j < timGroupDetailInfos.size(); j++) {
                        TIMGroupDetailInfo groupDetailInfo = timGroupDetailInfos.get(j);
                        Log.d("当前的列表长度未读消息2", conversationInfo.getId() + "==" + groupDetailInfo.getGroupId() + "=====");
                        if (!groupDetailInfo.getGroupId().equals("admin") && groupDetailInfo.getMemberNum() <= 1) {
                            continue;
                        }

                        if (conversationInfo.getId().equals(groupDetailInfo.getGroupId())) {//获取同租户下的群
                            conversationList.add(conversationInfo);
                        }
                    }
                }
                Log.d("当前的列表长度1", conversationList.size() + "==");
                iBaseCallBack.onSuccess(conversationList);
            }
        });
    }

}
