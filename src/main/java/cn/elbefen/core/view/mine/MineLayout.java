/*
 * Hosts the "mine" page: it inflates title, center and setting sub-layouts and listens on EventBus
 * while attached to a window. onResume refreshes each child in turn. onEventMainThread handles
 * three NotifyEvent messages. A logout message triggers a Tencent IM logout, which then posts
 * MSG_USER_LOGOUT_IM_SUCCESS. The other two open TeletextPriceActivity or ChatRoomActivity using
 * data carried in the event. The view registers on attach and unregisters on detach, so events
 * posted while it is detached are not received.
 */
package cn.elbefen.core.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.activity.TeletextPriceActivity;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.PushChatRoomInfo;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineLayout extends FrameLayout implements IViewStateChangeListener {
    private MineTitleLayout mine_title_layout;
    private MineCenterLayout mine_centter_layout;
    private MineSettingLayout mine_setting_layout;

    public MineLayout(Context context) {
        super(context);
        initViews();
    }

    public MineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Children are looked up by id; onResume null-checks each one, so a layout that lacks a child
     * still resumes the others.
     */
    private void initViews(){
        inflate(getContext(), R.layout.layout_page_mine, this);
        mine_title_layout = findViewById(R.id.mine_title_layout);
        mine_centter_layout = findViewById(R.id.mine_centter_layout);
        mine_setting_layout = findViewById(R.id.mine_setting_layout);
    }

    @Override
    public void onResume() {

        if(mine_title_layout != null){
            mine_title_layout.onResume();
        }

        if(mine_centter_layout != null){
            mine_centter_layout.getDate();
        }

            if (mine_setting_layout != null) {
                mine_setting_layout.setWidget();
            }


    }

    /**
     * Despite the method name, the annotation sets no thread mode, so EventBus calls this on
     * whatever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent notifyEvent) {
        if ("MSG_USER_LOGOUT_SUCCESS".equals(notifyEvent.getMsg())) {
            //腾讯IM在这里退出登陆
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {
                    // Only a successful IM logout posts the follow-up event; onError posts
                    // nothing, so listeners waiting for MSG_USER_LOGOUT_IM_SUCCESS hear nothing
                    // when it fails.
                    EventBus.getDefault().post(new NotifyEvent("MSG_USER_LOGOUT_IM_SUCCESS", ""));
                }
            });

        } else if( "MSG_OPEN_TELETEXT_PRICE_ACTIVITY".equals(notifyEvent.getMsg())) {

            // For this message the event's context field carries the patient id as a String; the
            // price label is the logged-in user's mImageName.
            if(notifyEvent.getContext() != null ){

                String patientId = (String) notifyEvent.getContext();
                Intent intent = new Intent(getContext(), TeletextPriceActivity.class);
                intent.putExtra("patientId",patientId);
                intent.putExtra(TeletextPriceActivity.PRICNAME, ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo()).mImageName);
                getContext().startActivity(intent);

            }

        } else if ("MSG_OPEN_CHAT_ROOM_ACTIVITY".equals(notifyEvent.getMsg())) {
            if (getContext() == null) {
                return;
            }
            // For chat-room events the context field carries a PushChatRoomInfo. Its group id,
            // patient id and patient name become the ChatInfo passed as the serializable
            // "ChatInfo" extra.
            PushChatRoomInfo pushChatRoomInfo = (PushChatRoomInfo) notifyEvent.getContext();
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(pushChatRoomInfo.getGroupId());
            chatInfo.setPatientId(pushChatRoomInfo.getPatientId());
            chatInfo.setChatName(pushChatRoomInfo.getPatientName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("ChatInfo", chatInfo);
            Intent intent = new Intent(getContext(), ChatRoomActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the view holds one registration for
        // each time it is attached.
        EventBus.getDefault().register(MineLayout.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(MineLayout.this);
    }

    private boolean isLogin(){
        return ApplicationImpl.getIApplication().getLoginService().isLogin();
    }

}
