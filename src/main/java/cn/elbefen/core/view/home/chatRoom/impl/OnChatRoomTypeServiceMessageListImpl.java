/*
 * Builds group chat info for the message list. It looks up the group member, then fetches the
 * consultation detail to add sub type and service name. If the detail or its service name is
 * missing, it restarts the whole lookup, up to a retry limit.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.UserMessage;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class OnChatRoomTypeServiceMessageListImpl  extends OnChatRoomTypeService {
    /**
     * Counts failed detail lookups for this instance. It is never reset here, so failures from
     * earlier calls count toward the limit.
     */
    public int searchNumber = 0;

    @Override
    public void getChatInfo(String groupId) {
        IMLiveNetUtil.getMemberIdByGroupId(groupId, new IBaseCallBack(){
            @Override
            public void onSuccess(Object data) {
                UserMessage mUserMessage = (UserMessage) data;
                if(mUserMessage == null) {
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(groupId);
                chatInfo.setChatName(mUserMessage.nick);
                chatInfo.setPatientId(mUserMessage.userId);
                List<String> mPatientIconUrls = new ArrayList<String>();
                mPatientIconUrls.add(CommonUtil.getImageUrl(mUserMessage.faceUrl));
                chatInfo.setPatientIconUrls(mPatientIconUrls);

                TeletextNetUtil.counselDetail(ApplicationImpl.getAppContext(), groupId,  new IBaseCallBack(){
                    @Override
                    public void onSuccess(Object data) {
                        TeletextOrderInfo mTeletextOrderInfo = (TeletextOrderInfo) data;
                        if (mTeletextOrderInfo != null) {
                            // A detail that exists but has an empty service name still writes its
                            // fields, yet counts as a failure below.
                            chatInfo.subType = mTeletextOrderInfo.subType;
                            chatInfo.setGroupName(mTeletextOrderInfo.serviceName);
                        }
                        if (mTeletextOrderInfo == null || Textviews.isNull(mTeletextOrderInfo.serviceName)) {
                            searchNumber = searchNumber + 1;
                            // Counting from 0, failures one to five each call getChatInfo again;
                            // the sixth makes searchNumber 6 and reports onFail. That is at most
                            // six detail lookups.
                            if (searchNumber > 5) {
                                if (mOnChatPatientListener != null) {
                                    mOnChatPatientListener.onFail();
                                }
                            }else {
                                getChatInfo(groupId);
                            }
                        }else{
                            if (mOnChatPatientListener != null) {
                                mOnChatPatientListener.onSuccess(chatInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // A detail request error follows the same retry count as an empty result.
                        searchNumber = searchNumber + 1;
                        if (searchNumber > 5) {
                            if (mOnChatPatientListener != null) {
                                mOnChatPatientListener.onFail();
                            }
                        }else {
                            getChatInfo(groupId);
                        }
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed member lookup reports onFail at once, with no retry.
                if (mOnChatPatientListener != null) {
                    mOnChatPatientListener.onFail();
                }
            }
        });
    }
}
