/*
 * Builds chat info for a team group chat in stages. The team plan is fetched by group id and
 * turned into a ChatInfo. On the message-list page that ChatInfo is delivered right away.
 * Elsewhere it first loads the team's member list and the IM nickname map, stores both on the
 * logged-in user, and only then notifies the listener.
 */
package cn.elbefen.core.view.home.chatRoom.impl;

import android.util.Log;

import cn.elbefen.core.module.IM.TeamName;
import cn.elbefen.core.module.IM.TeamPlan;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.view.home.chatRoom.service.OnChatRoomTypeService;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnChatRoomTypeServiceIHCSPImpl extends OnChatRoomTypeService implements OnNetCallback {

    /**
     * Saved by getChatInfo for the asynchronous onSuccess. A second call on the same instance
     * overwrites it before the first reply arrives.
     */
    private String groupId;

    @Override
    public void getChatInfo(String groupId) {
        this.groupId = groupId;
        OnNetWorkService onNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GROUP_TEAM.getNameType());
        // If the service is missing, nothing is requested and the listener is never called.
        if (onNetWorkService == null) {
            return;
        }
        onNetWorkService.setOnNetCallback(this);
        onNetWorkService.onRequestGet(groupId);
    }

    @Override
    public void onSuccess(Object data) {
        TeamPlan teamPlan = (TeamPlan) data;
        // Missing plan, doctor photos or patient data all return silently without notifying the
        // listener.
        if (teamPlan == null) {
            return;
        }
        if (teamPlan.doctorPhotos == null) {
            return;
        }
        TeamPlan.PatientIm patientIm = teamPlan.patientIm;
        if (patientIm == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(groupId);   //groupId
        chatInfo.setOrderId(teamPlan.orderId); //订单号
        chatInfo.setChatName(patientIm.patientName); //病人名
        chatInfo.setPatientName(patientIm.patientName); //病人名
        chatInfo.setPatientId(patientIm.patientId); //病人id
        chatInfo.setVisitNumber(patientIm.visitNumber);
        chatInfo.setTeamId(teamPlan.teamId);
        chatInfo.setGroupName(teamPlan.groupName);
        // One icon per doctor photo, in order, then the patient's icon last. For example, two
        // doctor photos give three entries. An empty or null doctor URL is replaced by a fixed
        // fallback address.
        List<String> mPatientIconUrls = new ArrayList<String>();
        for (String item: teamPlan.doctorPhotos) {
            String url = CommonUtil.getImageUrl(item);
            if (url != null && !url.equals("")) {
                mPatientIconUrls.add(url);
            } else {
                mPatientIconUrls.add("http://www.baidu.com");
            }
        }
        // Only a null patient photo gets the fallback; a non-null photo is used as getImageUrl
        // returns it.
        if (patientIm.patientPhoto == null) {
            mPatientIconUrls.add("http://www.baidu.com");
        } else {
            mPatientIconUrls.add(CommonUtil.getImageUrl(patientIm.patientPhoto));
        }
        chatInfo.setPatientIconUrls(mPatientIconUrls);
        Log.d("当前头像列表", mPatientIconUrls + "");

        // isMessageListPage is inherited. When it is set, the member and nickname lookups below
        // are skipped.
        if(isMessageListPage) {

            if (mOnChatPatientListener != null) {
                mOnChatPatientListener.onSuccess(chatInfo);
            }

        }else {

            OnNetWorkService teamNameService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_TEAM_NAME.getNameType());
            if (teamNameService == null) {
                return;
            }
            teamNameService.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object data) {
                    UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    TeamName mTeamName = (TeamName) data;
                    List membersList = mTeamName.members;
                    Log.d("当前的列表保障计划返回数据", membersList + "");
                    // The team's members replace the membersList of the shared user-info object.
                    mUserInfo.membersList = membersList;

                    iAppPackageInfo packageInfo  = ApplicationImpl.getIApplication().getPackageInfo();
                    // A missing package info returns without notifying the listener.
                    if(packageInfo == null){
                        return ;
                    }
                    packageInfo.getImNickName(groupId, new IBaseCallBack(){
                        @Override
                        public void onSuccess(Object data) {

                            Map nickNameMap = (Map) data;
                            // The patient's own name is added to the nickname map under the
                            // patient id, so it overrides any entry already there.
                            nickNameMap.put(patientIm.patientId, patientIm.patientName);
                            Log.d("当前的列表保障计划返回数据1", nickNameMap + "");
                            mUserInfo.nickNameMap = nickNameMap;

                            mUserInfo.patientId = patientIm.patientId;
                            // The updated user info is saved back to the login service before the
                            // listener is told about success.
                            ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
                            if (mOnChatPatientListener != null) {
                                mOnChatPatientListener.onSuccess(chatInfo);
                            }
                        }

                        // Nickname errors are reported to the listener as a failure.
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.d("当前的列表保障计划返回数据3", errCode + " " + errMsg);
                            if (mOnChatPatientListener != null) {
                                mOnChatPatientListener.onFail();
                            }
                        }
                    });

                }

                @Override
                public void onFail(String msg) {
                    Log.d("当前的列表保障计划返回数据2", msg + "");
                    if (mOnChatPatientListener != null) {
                        mOnChatPatientListener.onFail();
                    }
                }
            });
            // The team-name request is keyed by the plan's teamId, not by the group id.
            teamNameService.onRequestGet(teamPlan.teamId);
        }
    }

    @Override
    public void onFail(String msg) {
        if (mOnChatPatientListener != null) {
            mOnChatPatientListener.onFail();
        }
    }
}
