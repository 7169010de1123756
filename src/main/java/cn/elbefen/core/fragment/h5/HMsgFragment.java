/*
 * Runs the message tab: a MessageListLayout inside a SwipeRefreshLayout, with the list's own title
 * bar hidden and its nursing-message view shown and loaded. From initView until onDestroy the
 * fragment is an EventBus subscriber that turns NotifyEvents into launches of ChatRoomActivity or
 * ImageViewerActivity, and stops the refresh spinner when an unread-update event arrives. Each
 * resume, each return from hidden and each pull-to-refresh fetch the default token and save it
 * under "token"; return from hidden and refresh also log into IM. Becoming visible to the user
 * refreshes the certification status kept by ApplicationImpl.
 */
package cn.elbefen.core.fragment.h5;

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
import cn.elbefen.core.view.message.nursing.NursingMsgLayout;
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

public class HMsgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private MessageListLayout mMessageListLayout;
    private NursingMsgLayout mNursingMsgLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static HMsgFragment getInstance(){
        // The Bundle is empty; no arguments are read back anywhere in this class.
        HMsgFragment fragment = new HMsgFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_conversation_fragment;
    }

    @Override
    protected void initView(View v) {
        // initView can run again when the view is recreated while the fragment lives on, and
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout = v.findViewById(R.id.priase_swipe_layout);
        mMessageListLayout = v.findViewById(R.id.mMessageListLayout);

        // The title bar and nursing view are looked up inside MessageListLayout rather than the
        // fragment root, because they belong to that layout.
        View titleTopView = mMessageListLayout.findViewById(R.id.view_title_top);
        mNursingMsgLayout = mMessageListLayout.findViewById(R.id.nursingMsgLayout);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        titleTopView.setVisibility(View.GONE);
        mNursingMsgLayout.setVisibility(View.VISIBLE);
        mNursingMsgLayout.getData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching the token on every resume keeps the stored "token" value refreshed each time
        // the tab comes back.
        defaultToken();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Coming back from hidden refreshes the token and also re-runs the IM login, which
            // onResume does not do.
            defaultToken();
            if(mMessageListLayout != null){
                mMessageListLayout.loginIm();
            }
        }
    }

    /**
     * With no threadMode given, EventBus uses POSTING, so this runs on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // The payload is a NotifyEventContentObject whose context is a JSON string with a "param"
        // object; for example
        // {"param":{"memberId":"m1","memberName":"A","orderNo":"o9","orderId":"7","openType":"2"}}
        // has no patientId, so patientId becomes "m1", and the teletext branch opens group chat
        // "o9" with order id "7".
        if ("MSG_OPEN_CHAR_ROOM_ACTIVITY".equals(event.getMsg())) {
            //打开点击聊天详情
            try {
                Object obj = event.getContext();
                if(obj != null && obj instanceof NotifyEventContentObject){
                    Object object = ((NotifyEventContentObject)obj).getContext();
                    if(object != null && object instanceof String){
                        //取参数
                        JSONObject messageObject = new JSONObject((String)object);
                        JSONObject jsonObject = null;
                        if(messageObject.has("param")){
                            jsonObject = messageObject.getJSONObject("param");
                        }else{
                            // Without "param" nothing is opened; a "param" that is not an object
                            // makes getJSONObject throw, caught below.
                            return;
                        }

                        Log.d("当前的参数是",jsonObject+"===");
                        // Each missing field defaults to an empty string, so later string calls
                        // never meet null from these locals.
                        String memberId = "";
                        if(jsonObject.has("memberId")){
                            memberId = jsonObject.getString("memberId");
                        }
                        String patientName = "";
                        if(jsonObject.has("memberName")){
                            patientName = jsonObject.getString("memberName");
                        }
                        // 没有patientId时沿用memberId
                        String patientId = memberId;
                        if(jsonObject.has("patientId")){
                            patientId = jsonObject.getString("patientId");
                        }
                        String orderNo = "";
                        if(jsonObject.has("orderNo")){
                            orderNo = jsonObject.getString("orderNo");
                        }
                        String orderId = "";
                        if(jsonObject.has("orderId")){
                            orderId = jsonObject.getString("orderId");
                        }
                        String openType = "";
                        if(jsonObject.has("openType")){
                            openType = jsonObject.getString("openType");
                        }

                        // openType left as "" matches neither branch, so the event is dropped;
                        // getString also coerces a numeric 1 to "1", so either form matches.
                        if(openType.equals("1")){
                            //视频问诊
                            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                            // With no logged-in user the video branch does nothing, since the
                            // doctor for the session comes from that user.
                            if(userInfo != null){
                                // The session request holds the logged-in user as the one doctor
                                // and the patient as the one member, using memberId rather than
                                // patientId.
                                CreateLiveSessionRequest request = new CreateLiveSessionRequest(false,"","",userInfo.doctorId);
                                Doctor doctor = new Doctor(userInfo.doctorId,userInfo.displayName);
                                request.doctors.add(doctor);
                                Member member = new Member(memberId,patientName);
                                request.members.add(member);

                                // These copies exist because patientName and patientId were
                                // reassigned above, so they are not effectively final and the
                                // anonymous callback cannot capture them directly.
                                String finalPatientName = patientName;
                                String finalPatientId = patientId;
                                IMLiveNetUtil.createLiveSession(getContext(), false, request, new IBaseCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        CreateLiveSessionResult createLiveSessionResult = (CreateLiveSessionResult) data;
                                        //开始建群
                                        ChatInfo chatInfo = new ChatInfo();
                                        chatInfo.setType(TIMConversationType.Group);
                                        // For video the chat id is the group id returned by the
                                        // server, not the orderNo used by the teletext branch.
                                        chatInfo.setId(createLiveSessionResult.groupId);
                                        chatInfo.setChatName(finalPatientName);
                                        chatInfo.setPatientId(finalPatientId);

                                        // The callback can arrive after the fragment has detached,
                                        // when getContext returns null, so the launch is skipped
                                        // then.
                                        if(getContext() == null){
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), ChatRoomActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("ChatInfo", chatInfo);
                                        intent.putExtras(bundle);
                                        getContext().startActivity(intent);
                                    }

                                    // A failed session request ends the flow with no message or
                                    // navigation.
                                    @Override
                                    public void onError(String errorMsg, int errorCode, String errorDetail) {

                                    }
                                });
                            }

                        }else if(openType.equals("2")){
                            //图文问诊
                            final ChatInfo chatInfo = new ChatInfo();
                            chatInfo.setType(TIMConversationType.Group);
                            chatInfo.setId(orderNo);
                            chatInfo.setOrderId(orderId);
                            chatInfo.setChatName(patientName);
                            chatInfo.setPatientId(patientId);
                            //打开图文问诊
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

        }else if("MSG_IMAGE_VIEWER_SHOW_MESSAGE".equals(event.getMsg())){
            //加载图片
            Object object = event.getContext();
            // The instanceof test also rules out null, so only a real ImageViewerArrayList opens
            // the viewer.
            if(object != null && object instanceof ImageViewerArrayList){
                ImageViewerArrayList imageViewerArrayList = (ImageViewerArrayList) object;

                Intent intent = new Intent(getContext(), ImageViewerActivity.class);
                intent.putExtra("image_urls", imageViewerArrayList.urls);
                if(imageViewerArrayList.messageImageList != null){
                    // The message image list is added only when present, so the viewer may get
                    // image_urls without this extra.
                    intent.putExtra("messsage_urls", imageViewerArrayList.messageImageList);
                }
                // showPosition picks which of the urls the viewer opens on first.
                intent.putExtra("image_index", imageViewerArrayList.showPosition);

                getContext().startActivity(intent);

            }
        }else if("MSG_TYPE_TELETEXT_OPEN_CHATROOM".equals(event.getMsg())){
            //打开图文问诊
            Object object = event.getContext();
            if(object != null && object instanceof QuestionRemindInfo){
                QuestionRemindInfo questionRemindInfo = (QuestionRemindInfo) object;
                if(questionRemindInfo == null){
                    return;
                }
                // Each nested level is checked in turn because roomId and both patient fields are
                // read from content.info.
                if(questionRemindInfo.content == null){
                    return;
                }
                if(questionRemindInfo.content.info == null){
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                // Here the chat id is the reminder's roomId, unlike the other two chat branches.
                chatInfo.setId(questionRemindInfo.content.info.roomId);
                chatInfo.setChatName(questionRemindInfo.content.info.patientName);
                chatInfo.setPatientId(questionRemindInfo.content.info.patientId);

                Intent intent = new Intent();
                intent.setClass(getContext(), ChatRoomActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ChatInfo", chatInfo);
                intent.putExtras(bundle);
                getContext().startActivity(intent);

            }
        }else if("MSG_IM_MESSAGE_UPDATE_UNREAD".equals(event.getMsg())){
            //更新消息
            stopRefresh();

        }

    }

    /**
     * 获取默认Token并保存
     */
    private void defaultToken() {

        // On success the result's toString is written under "token"; on error the previously
        // stored value stays as it was.
        MallNetUtil.defaultToken(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                SYConfStorage.write("token", data.toString());
            }

            @Override
            public void onError(String errorMsg, int errorCode, String errorDetail) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView; since it happens in onDestroy, events can
        // still be handled after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the visible call triggers the lookup; becoming invisible does nothing.
        if(isVisibleToUser){
            isCertfication();
        }

    }

    /**
     * Queries the tenants for the logged-in user's docAccountId and tenantId and stores the
     * returned cerStatus globally; no user, a null result or an error leaves the stored status
     * unchanged.
     */
    public void isCertfication() {
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if(userInfo == null){
            return;
        }
        TitanDoctorNetUtil.searchDocAccountTenants(getContext(), new SearchDocAccountTenantsRequest(userInfo.docAccountId, userInfo.tenantId), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                DocAccountTenantsInfo docAccountTenantsInfo = (DocAccountTenantsInfo)data;
                new ArrayList<>();
                if(docAccountTenantsInfo == null) return;

                ApplicationImpl.setCerStatus(docAccountTenantsInfo.cerStatus);
            }

            @Override
            public void onError(String errorMsg, int errorCode, String errorDetail) {

            }
        });
    }

    public void refreshNursingMsg() {
        // The layout is null before initView, so a call this early is ignored.
        if(mNursingMsgLayout != null){
            mNursingMsgLayout.getData();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is not stopped here: with a list layout it is cleared by the unread-update
        // event after loginIm, otherwise right away through stopRefresh.
        refreshNursingMsg();
        defaultToken();
        if(mMessageListLayout != null){
            mMessageListLayout.loginIm();
        }else{
            stopRefresh();
        }


    }
    private void stopRefresh(){
        if(mSwipeRefreshLayout != null){
            // Posting on the view runs setRefreshing on the UI thread even when called from the
            // event handler, and keeps the spinner 500 ms longer; an update at time t hides it at
            // about t+500 ms.
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        }
    }





}
