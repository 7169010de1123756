/*
 * Hosts the message list and subscribes to EventBus, turning notification events into screens. The
 * screens are a chat room for a video consult (after the server creates a live session), a chat
 * room for a text consult or reminder, or the image viewer. Every onResume fetches a default token
 * into SYConfStorage, logs the message list into IM and refreshes the doctor's certification
 * status. The activity registers with EventBus in onCreate and unregisters in onDestroy, so events
 * arrive only while it exists.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.module.CreateLiveSessionResult;
import cn.elbefen.core.module.titanDoctor.DocAccountTenantsInfo;
import cn.elbefen.core.net.Request.CreateLiveSessionRequest;
import cn.elbefen.core.net.Request.SearchDocAccountTenantsRequest;
import cn.elbefen.core.view.message.MessageListLayout;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.NotifyEventContentObject;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.imageviewer.ImageViewerActivity;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HMsgActivity extends BaseActivity {


    private MessageListLayout mMessageListLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_conversation_fragment);
        // Must stay paired with the unregister in onDestroy; otherwise EventBus keeps a reference
        // to the destroyed activity and keeps delivering events to it.
        EventBus.getDefault().register(this);
        mMessageListLayout = findViewById(R.id.mMessageListLayout);
    }



    /**
     * Runs on every return to the foreground, so the token, IM login and certification status are
     * refreshed each time, not only at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        defaultToken();
        // The layout may be absent from the inflated view, so the IM login is skipped rather than
        // failing.
        if(mMessageListLayout != null){
            mMessageListLayout.loginIm();
        }
        isCertfication();
    }



    /**
     * No threadMode is given, so EventBus uses its default and runs this method on the thread that
     * posts the event, whatever the method is named. The message string picks one of three
     * branches, and any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        if ("MSG_OPEN_CHAR_ROOM_ACTIVITY".equals(event.getMsg())) {
            try {
                // The payload is a JSON string wrapped in a NotifyEventContentObject, shaped like
                // {"param":{"memberId":..,"memberName":..,"patientId":..,"orderNo":..,"orderId":..,"openType":..}}.
                // Any other wrapper or a payload without "param" does nothing.
                Object context = event.getContext();
                if (context != null && context instanceof NotifyEventContentObject) {
                    NotifyEventContentObject obj = (NotifyEventContentObject) context;
                    Object conObject = obj.getContext();
                    if (conObject != null && conObject instanceof String) {
                        JSONObject jsonObject = new JSONObject((String) conObject);
                        if (!jsonObject.has("param")) {
                            return;
                        }
                        JSONObject paramObj = jsonObject.getJSONObject("param");

                        Log.d("当前的参数是",paramObj+"===");

                        // Keys that are absent stay as empty strings. For example,
                        // {"param":{"memberId":"g1","openType":"2","orderNo":"o9"}} opens group
                        // chat "o9" with patientId "g1", an empty name and an empty orderId.
                        String groupId = "";
                        String patientName = "";
                        String patientId = "";
                        String orderNo = "";
                        String orderId = "";
                        String openType = "";
                        if (paramObj.has("memberId")) {
                            groupId = paramObj.getString("memberId");
                        }

                        if (paramObj.has("memberName")) {
                            patientName = paramObj.getString("memberName");
                        }
                        if (paramObj.has("patientId")) {
                            patientId = paramObj.getString("patientId");
                        } else {
                            // 没有patientId时沿用memberId
                            patientId = groupId;
                        }

                        if (paramObj.has("orderNo")) {
                            orderNo = paramObj.getString("orderNo");
                        }

                        if (paramObj.has("orderId")) {
                            orderId = paramObj.getString("orderId");
                        }

                        if (paramObj.has("openType")) {
                            openType = paramObj.getString("openType");
                        }

                        //视频
                        if (openType.equals("1")) {


                            UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                            // Without a logged-in user there is no doctor id for the session
                            // request, so the event is dropped.
                            if (mUserInfo == null) {
                                return;
                            }

                            // The request lists the current doctor as its only doctor and the
                            // member from the payload as its only member.
                            CreateLiveSessionRequest createLiveSessionRequest = new CreateLiveSessionRequest(false,"","",mUserInfo.doctorId);
                            Doctor doctor = new Doctor(mUserInfo.doctorId,mUserInfo.displayName);
                            createLiveSessionRequest.doctors.add(doctor);
                            Member member = new Member(groupId,patientName);
                            createLiveSessionRequest.members.add(member);
                            // patientName and patientId are reassigned above, so they are not
                            // effectively final and must be copied before the anonymous callback
                            // can capture them.
                            String finalPatientName = patientName;
                            String finalPatientId = patientId;
                            IMLiveNetUtil.createLiveSession(HMsgActivity.this, false, createLiveSessionRequest, new IBaseCallBack() {
                                @Override
                                public void onSuccess(Object object) {
                                    // The chat opens on the group id the server returns, not on
                                    // memberId, so the room exists only after this call succeeds.
                                    CreateLiveSessionResult createLiveSessionResult = (CreateLiveSessionResult) object;
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(TIMConversationType.Group);
                                    chatInfo.setId(createLiveSessionResult.groupId);
                                    chatInfo.setChatName(finalPatientName);
                                    chatInfo.setPatientId(finalPatientId);
                                    Intent intent = new Intent();
                                    intent.setClass(HMsgActivity.this, ChatRoomActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("ChatInfo", chatInfo);
                                    intent.putExtras(bundle);
                                    HMsgActivity.this.startActivity(intent);
                                }

                                // A failed request is silent: no chat opens and the user sees no
                                // message.
                                @Override
                                public void onError(String errMsg, int code, String url) {

                                }
                            });

                        } else if (openType.equals("2")) {
                            // 图文问诊
                            ChatInfo chatInfo = new ChatInfo();
                            // The text consult needs no network call: orderNo serves directly as
                            // the group id and orderId is attached alongside it.
                            chatInfo.setType(TIMConversationType.Group);
                            chatInfo.setId(orderNo);
                            chatInfo.setOrderId(orderId);
                            chatInfo.setChatName(patientName);
                            chatInfo.setPatientId(patientId);
                            Intent intent = new Intent();
                            intent.setClass(HMsgActivity.this, ChatRoomActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ChatInfo", chatInfo);
                            intent.putExtras(bundle);
                            HMsgActivity.this.startActivity(intent);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a "param" that is not an object, lands here; the trace is
                // printed and the event is dropped.
                e.printStackTrace();
            }
        } else if ("MSG_IMAGE_VIEWER_SHOW_MESSAGE".equals(event.getMsg())) {
            // The payload must be an ImageViewerArrayList, carrying the URL list and the index to
            // show first.
            Object context = event.getContext();
            if (context != null && context instanceof ImageViewerArrayList) {
                ImageViewerArrayList msg = (ImageViewerArrayList) context;
                Intent intent = new Intent(HMsgActivity.this, ImageViewerActivity.class);
                intent.putExtra("image_urls", msg.urls);
                // The message image list is added only when present, so the viewer must allow
                // "messsage_urls" to be missing.
                if (msg.messageImageList != null) {
                    intent.putExtra("messsage_urls", msg.messageImageList);
                }

                intent.putExtra("image_index", msg.showPosition);
                startActivity(intent);
            }
        }else if("MSG_TYPE_TELETEXT_OPEN_CHATROOM".equals(event.getMsg())){
            Object context = event.getContext();
            // A reminder payload opens the room named in content.info. Each nested level is
            // null-checked, so a partial payload opens nothing instead of throwing.
            if (context != null && context instanceof QuestionRemindInfo) {

                QuestionRemindInfo questionRemindInfo = (QuestionRemindInfo)context;
                if(questionRemindInfo==null){
                    return;
                }

                if(questionRemindInfo.content==null){
                    return;
                }

                if(questionRemindInfo.content.info== null){
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setId(questionRemindInfo.content.info.roomId);
                chatInfo.setChatName(questionRemindInfo.content.info.patientName);
                chatInfo.setPatientId(questionRemindInfo.content.info.patientId);
                Intent intent = new Intent();
                intent.setClass(HMsgActivity.this, ChatRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                intent.putExtras(bundle);
                HMsgActivity.this.startActivity(intent);
            }
        }
    }


    /**
     * The fetched token is written under the key "token", replacing any earlier value. On error
     * nothing is written, so the previously stored token stays in use.
     */
    private void defaultToken(){
        MallNetUtil.defaultToken(new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                SYConfStorage.write("token",object.toString());
            }

            @Override
            public void onError(String errMsg, int code, String url) {

            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up the logged-in doctor's tenant account by docAccountId and tenantId and publishes
     * its cerStatus through ApplicationImpl. A null result or an error leaves the previous status
     * in place.
     */
    public void isCertfication(){
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        SearchDocAccountTenantsRequest request = new SearchDocAccountTenantsRequest(userInfo.docAccountId,userInfo.tenantId);
        TitanDoctorNetUtil.searchDocAccountTenants(HMsgActivity.this, request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                DocAccountTenantsInfo info = (DocAccountTenantsInfo) object;

                if (info == null) {
                    return;
                }
                ApplicationImpl.setCerStatus(info.cerStatus);
            }

            @Override
            public void onError(String errMsg, int code, String url) {

            }
        });

    }

}
