/*
 * Hosts the conversation list and turns EventBus messages into screen launches. Setting up the
 * view registers the fragment on the bus and makes it the pull-to-refresh listener. Resuming,
 * becoming visible and refreshing each re-fetch a default token into storage. Showing the fragment
 * or refreshing also logs in to IM again through the message list layout. Three event kinds build
 * a ChatInfo or image extras and start ChatRoomActivity or ImageViewerActivity, and an
 * unread-update event ends the refresh spinner; registration made in initView is undone in
 * onDestroy.
 */
package cn.elbefen.core.fragment.Message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.MallNetUtil;
import cn.elbefen.core.Utils.net.TitanDoctorNetUtil;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.fragment.BaseFragment;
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

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.info.Doctor;
import com.tencent.qcloud.tim.uikit.modules.info.Member;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Spinner for the pull gesture; it is only turned off through stopRefresh.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Message list layout that performs the IM login; it stays null until initView runs.
     */
    private MessageListLayout mMessageListLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_conversation_fragment;
    }

    @Override
    protected void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.priase_swipe_layout);
        mMessageListLayout = view.findViewById(R.id.mMessageListLayout);
        // EventBus throws if the same subscriber registers twice, so this guard keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-fetches the default token, so the stored token is refreshed every time
        // the fragment comes back.
        defaultToken();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does what a pull-to-refresh does, but without turning on the
        // spinner.
        if (!hidden) {
            defaultToken();
            if (mMessageListLayout != null) {
                mMessageListLayout.loginIm();
            }
        }
    }

    /**
     * With no threadMode, EventBus uses POSTING, so this runs on whatever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event){
        // The payload must be a NotifyEventContentObject whose context is a JSON string holding a
        // "param" object. For example, {"param":{"memberId":"m1","orderNo":"o9","openType":"2"}}
        // opens group "o9" with patient id "m1".
        if ("MSG_OPEN_CHAR_ROOM_ACTIVITY".equals(event.getMsg())){
            try {
                Object object = event.getContext();
                if (object != null && object instanceof NotifyEventContentObject){
                    Object contentObject = ((NotifyEventContentObject) object).getContext();
                    if (contentObject != null && contentObject instanceof String){
                        String jsonStr = (String) contentObject;
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (!jsonObject.has("param")){
                            return;
                        }
                        JSONObject param = jsonObject.getJSONObject("param");
                        Log.d("当前的参数是",param + "===");
                        // Any key missing from param leaves its value as an empty string, except
                        // patientId, which falls back as noted below.
                        String memberId = "";
                        if (param.has("memberId")){
                            memberId = param.getString("memberId");
                        }
                        String memberName = "";
                        if (param.has("memberName")){
                            memberName = param.getString("memberName");
                        }
                        // falls back to the member id when no patient id is given
                        String patientId = memberId;
                        if (param.has("patientId")){
                            patientId = param.getString("patientId");
                        }
                        String orderNo = "";
                        if (param.has("orderNo")){
                            orderNo = param.getString("orderNo");
                        }
                        String orderId = "";
                        if (param.has("orderId")){
                            orderId = param.getString("orderId");
                        }
                        String openType = "";
                        if (param.has("openType")){
                            openType = param.getString("openType");
                        }
                        // When openType is "1", a new live session is created first; when it is
                        // "2", an existing group is opened by its order number; any other value,
                        // including a missing one, does nothing.
                        if (openType.equals("1")){
                            UserInfo userInfo = (UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                            // With no logged-in user there is no doctor to put in the session, so
                            // nothing is opened.
                            if (userInfo != null){
                                // The session holds the current doctor and the single member named
                                // in the payload.
                                CreateLiveSessionRequest request = new CreateLiveSessionRequest(false, "", "", userInfo.doctorId);
                                Doctor doctor = new Doctor(userInfo.doctorId,userInfo.displayName);
                                request.doctors.add(doctor);
                                Member member = new Member(memberId,memberName);
                                request.members.add(member);
                                // memberName and patientId are reassigned above, so the anonymous
                                // callback needs these final copies to capture them.
                                String finalMemberName = memberName;
                                String finalPatientId = patientId;
                                IMLiveNetUtil.createLiveSession(getContext(), false, request, new IBaseCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // The fragment may have detached before the network reply
                                        // arrives, and without a context the activity cannot be
                                        // started.
                                        if (getContext() == null) {
                                            return;
                                        }
                                        CreateLiveSessionResult result = (CreateLiveSessionResult)data;
                                        ChatInfo chatInfo = new ChatInfo();
                                        chatInfo.setType(TIMConversationType.Group);
                                        // The group id returned by the server becomes the
                                        // conversation id of the chat room.
                                        chatInfo.setId(result.groupId);
                                        chatInfo.setChatName(finalMemberName);
                                        chatInfo.setPatientId(finalPatientId);
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), ChatRoomActivity.class);
                                        Bundle bundle = new Bundle();
                                        // ChatRoomActivity is given the conversation as a
                                        // serialized extra under the key "ChatInfo".
                                        bundle.putSerializable("ChatInfo", chatInfo);
                                        intent.putExtras(bundle);
                                        getContext().startActivity(intent);
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {

                                    }
                                });
                            }
                        }else if (openType.equals("2")){
                            ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.Group);
                            // Here the order number itself is the group conversation id, and the
                            // order id travels with it as well.
                            chatInfo.setId(orderNo);
                            chatInfo.setOrderId(orderId);
                            chatInfo.setChatName(memberName);
                            chatInfo.setPatientId(patientId);
                            Intent intent = new Intent();
                            intent.setClass(getContext(), ChatRoomActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ChatInfo", chatInfo);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ("MSG_IMAGE_VIEWER_SHOW_MESSAGE".equals(event.getMsg())){
            Object object = event.getContext();
            // Extras passed on: the image URLs, the optional message image list, and the index of
            // the image to show first.
            if (object != null && object instanceof ImageViewerArrayList){
                ImageViewerArrayList list = (ImageViewerArrayList)object;
                Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                intent.putExtra("image_urls", list.urls);
                if (list.messageImageList != null){
                    intent.putExtra("messsage_urls",list.messageImageList);
                }
                intent.putExtra("image_index", list.showPosition);
                getContext().startActivity(intent);
            }
        }else if ("MSG_TYPE_TELETEXT_OPEN_CHATROOM".equals(event.getMsg())){
            Object object = event.getContext();
            // The reminder must carry content.info; if any level is missing, nothing opens.
            if (object != null && object instanceof QuestionRemindInfo){
                QuestionRemindInfo info = (QuestionRemindInfo)object;
                if (info == null){
                    return;
                }
                if (info.content == null){
                    return;
                }
                if (info.content.info == null){
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                // The reminder's room id, patient name and patient id fill in the chat info.
                chatInfo.setId(info.content.info.roomId);
                chatInfo.setChatName(info.content.info.patientName);
                chatInfo.setPatientId(info.content.info.patientId);
                Intent intent = new Intent();
                intent.setClass(getContext(), ChatRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }else if ("MSG_IM_MESSAGE_UPDATE_UNREAD".equals(event.getMsg())){
            // An unread update means the list has finished reloading after loginIm, so the refresh
            // spinner is ended here.
            stopRefresh();
        }
    }

    /**
     * Fetches a default token and writes its string form to storage under "token"; on error the
     * stored value is left unchanged.
     */
    private void defaultToken() {
        MallNetUtil.defaultToken(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                SYConfStorage.write("token", data.toString());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events do not reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is marked visible, the certification status is fetched again.
        if (isVisibleToUser){
            isCertfication();
        }
    }

    /**
     * Looks up the tenant info for the logged-in doctor account and tenant, and stores its
     * cerStatus through ApplicationImpl.setCerStatus. Nothing is stored if there is no user or the
     * result is null.
     */
    public void isCertfication() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (userInfo == null) {
            return;
        }
        TitanDoctorNetUtil.searchDocAccountTenants(getContext(), new SearchDocAccountTenantsRequest(userInfo.docAccountId, userInfo.tenantId),  new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                DocAccountTenantsInfo docAccountTenantsInfo = (DocAccountTenantsInfo)object;
                new ArrayList<>();
                if (docAccountTenantsInfo == null){
                    return;
                }
                ApplicationImpl.setCerStatus( docAccountTenantsInfo.cerStatus);

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is ended later by the unread-update event; if the list
        // layout is missing, no such event will follow, so the spinner is stopped right away.
        defaultToken();
        if (mMessageListLayout != null){
            mMessageListLayout.loginIm();
        }else {
            stopRefresh();
        }
    }

    private void stopRefresh() {
        if (mSwipeRefreshLayout != null){
            // The spinner is hidden 500 ms later rather than at once.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            },500);
        }

    }
}
