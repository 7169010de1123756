/*
 * Runs the chat screen for one group conversation, whose identity comes from the "ChatInfo" intent
 * extra or, when present, from a URI's groupId and patientName query parameters. After storing the
 * chat id on the shared user info, it checks the IM login status and binds views and listeners
 * either at once (status 1) or after a logout and a fresh login (status 2). EventBus messages then
 * switch panels, revoke messages or go to a send handler chosen by the message key. The proximity
 * sensor moves audio between speaker and earpiece, and picker results are compressed or
 * length-checked before they are sent.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.service.PhoneReceiver;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatRoomAcceptLayout;
import cn.elbefen.core.view.message.ChatRoomLayout;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunctionFactory;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFactory;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.core.view.message.chatmessage.ChatSendMessageHistoryLyaout;
import cn.elbefen.core.view.message.chatmessage.ChatSendMessagePatientLyaout;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessageFactory;
import cn.elbefen.core.view.message.chatview.service.OnChaViewFactory;
import cn.elbefen.core.view.message.chatview.service.OnChatView;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.baidu.cloud.videoplayer.ScreenBangUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatRoomTitleLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.service.OnClickVideoImageServiceFactory;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.MessageCustomUtil;
import com.tencent.qcloud.tim.uikit.utils.MessageEnum;
import com.tencent.qcloud.tim.uikit.utils.MessageType;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * Listens to the proximity sensor for audio routing and to clicks on the reminder text; the view
 * fields stay null until initInputLayout runs after a successful IM login check.
 */
public class ChatRoomActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {


    private ChatLayout mChatLayout;
    private PowerManager mPowerManager;
    /**
     * Proximity screen-off lock created in onCreate; because it is not reference counted, one
     * release() drops it however many times onSensorChanged acquired it.
     */
    private PowerManager.WakeLock mWakeLock;
    private InputLayout mInputLayout;
    private TextView txt_reminder;
    private ChatRoomTitleLayout chat_room_title;
    private ChatSendMessagePatientLyaout chat_room_unread_message;
    private LinearLayout ll_chat_room;
    private ChatRoomLayout mChatRoomLayout;
    private String mTenantId;
    private ChatRoomAcceptLayout chat_room_accept_layout;
    private ChatSendMessageHistoryLyaout chat_room_history_message;
    /**
     * Intent extra key; when the extra is true, setWidgetListener starts the open-recipe chat
     * function once the listeners are set.
     */
    public static final String OPEN_RECIPE_NEED = "OPEN_RECIPE_NEED";
    public boolean isOpenRecipe = false;
    /**
     * Replaced in onCreate by the intent extra or by a ChatInfo built from the URI.
     */
    private ChatInfo mChatInfo = new ChatInfo();
    AudioManager mAudioManager = null;
    private SensorManager mSensorManager = null;
    private Sensor mSensor = null;
    private String mChatTitle = "";
    /**
     * Last custom message whose item handler ran in messageHolderClick; the revoke event only
     * revokes this message.
     */
    private MessageInfo messageInfo;

    /**
     * Outgoing-call receiver, set and registered near the end of setWidgetListener; it stays null
     * when that point is never reached.
     */
    private PhoneReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        ScreenBangUtils.fullScreen(this,true);
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("ChatInfo");
        isOpenRecipe = getIntent().getBooleanExtra(OPEN_RECIPE_NEED, false);
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        mTenantId = mUserInfo.tenantId;

        // A URI replaces the extra entirely; the patientName parameter becomes both the group name
        // and the chat name.
        final Uri uri = getIntent().getData();
        if (null != uri) {
            uri.toString();
            String groupId = uri.getQueryParameter("groupId");
            String patientName = uri.getQueryParameter("patientName");
            mChatInfo = new ChatInfo();
            mChatInfo.setId(groupId);
            mChatInfo.setGroupName(patientName);
            mChatInfo.setChatName(patientName);
        }
        // Written back before the empty-id check below, so the user info gets the group id even
        // when the screen then finishes.
        mUserInfo.groupId=mChatInfo.getId();
        ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
        // Without an id no chat view handler can be chosen, so the screen closes before any
        // service or listener is set up.
        if (TextUtils.isEmpty(mChatInfo.getId())) {
            ToastUtil.toastShortMessage("会话ID为空！");
            finish();
            return;
        }
        mAudioManager = (AudioManager) getSystemService(getApplicationContext().AUDIO_SERVICE);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mPowerManager = (PowerManager) getSystemService(getApplicationContext().POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "SYJianKangPower");
        // Lets a single release() in onPause, onSensorChanged or onDestroy undo repeated acquire()
        // calls made on each near reading.
        mWakeLock.setReferenceCounted(false);
        // Registered before the login check, so events can arrive while the views are still
        // unbound; onEventMainThread checks mInputLayout for that case.
        EventBus.getDefault().register(this);
        int status = TIMManager.getInstance().getLoginStatus();
        // init view
        Log.d("登录IM", "状态失败"+status);
        // 1: logged in, 2: logging in
        if (status == 1) {
            // Views are bound first because setWidgetListener and setChatTitleColoer use the
            // fields that initInputLayout fills. Any status other than 1 or 2 leaves the screen
            // without views bound.
            initInputLayout();
            Log.d("当前的群组ID", mChatInfo.getId() + "======");
            setWidgetListener();
            setChatTitleColoer();
        }else if (status==2){
            // The view setup waits for a logout followed by a login with the stored account and
            // signature. If the logout fails, its empty onError leaves the screen unbound.
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }
                @Override
                public void onSuccess() {

                    TIMManager.getInstance().login(mUserInfo.docAccountId, mUserInfo.imSig, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.d("登录IM", "状态失败");
                            Toast.makeText(ApplicationImpl.getAppContext(), "当前的错误", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess() {
                            Log.d("登录IM", "状态成功");
                            // Same three steps, in the same order, as the status-1 path, run from
                            // the login callback.
                            initInputLayout();
                            Log.d("当前的群组ID", mChatInfo.getId() + "======");
                            setWidgetListener();
                            setChatTitleColoer();
                        }
                    });
                }

            });
        }

    }

    /**
     * Looks up the views, gives them the chat info and starts with the input layout, chat room
     * panel and accept layout hidden.
     */
    private void initInputLayout() {
        chat_room_accept_layout = findViewById(R.id.chat_room_accept_layout);
        txt_reminder = findViewById(R.id.txt_reminder);
        chat_room_title = findViewById(R.id.chat_room_title);
        chat_room_title.setChatInfo(mChatInfo);
        chat_room_unread_message = findViewById(R.id.chat_room_unread_message);
        mChatLayout = findViewById(R.id.id_chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mChatTitle = mChatInfo.getChatName();
        mChatLayout.getTitleBar().setTitle(mChatTitle, ITitleBarLayout.POSITION.MIDDLE);
        // Chat ids containing "IC" or "SP" get a settings icon that opens ActivityIhcTeam for this
        // chat id.
        if (mChatInfo.getId().contains("IC") || mChatInfo.getId().contains("SP")) {
            mChatLayout.getTitleBar().setRightIcon(R.drawable.my_setting);
            mChatLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActivityIhcTeam.Builder(ChatRoomActivity.this).launch(mChatInfo.getId());
                }
            });

        }

        ll_chat_room = findViewById(R.id.ll_chat_room);
        chat_room_history_message = findViewById(R.id.chat_room_history_message);
        // The panel is created in code and added into ll_chat_room, so hiding ll_chat_room hides
        // it too.
        mChatRoomLayout = new ChatRoomLayout(this);
        mChatRoomLayout.getGoodsAllow(mChatInfo);
        ll_chat_room.addView(mChatRoomLayout);
        mInputLayout = mChatLayout.getInputLayout();
        mInputLayout.setVisibility(View.GONE);
        ll_chat_room.setVisibility(View.GONE);
        // Photo, video-record and file actions are turned off in the input layout; picture sending
        // goes through the onSendPic listener set in setWidgetListener.
        mInputLayout.disableSendPhotoAction(true);
        mInputLayout.disableVideoRecordAction(true);
        mInputLayout.disableSendFileAction(true);
        chat_room_accept_layout.setVisibility(View.GONE);
        // The accept layout is handed the chat info, the panel and the input layout it works on.
        chat_room_accept_layout.setmChatInfo(mChatInfo);
        chat_room_accept_layout.setLl_chat_room(ll_chat_room);
        chat_room_accept_layout.setmInputLayout(mInputLayout);
        // The history view is optional in the layout; when present it is initialised and given the
        // chat layout and chat info.
        if (null != chat_room_history_message) {
            chat_room_history_message.init();
            chat_room_history_message.sendMessageToPatient(mChatLayout, mChatInfo);
        }
    }

    /**
     * 设置监听
     */
    public void setWidgetListener() {
        //扩展会话
        OnChatView onChatView = OnChaViewFactory.getChatService(mChatInfo.getId());
        // The handler is looked up by chat id. Returning here happens before the receiver is
        // registered, so onDestroy then finds receiver null.
        if (onChatView == null) {
            ToastUtil.toastShortMessage("未定义的会话类型！");
            finish();
            return;
        }
        // The chat-type handler gets every bound view together with the activity.
        onChatView.onChatView(txt_reminder, mChatLayout, chat_room_title, chat_room_accept_layout, ll_chat_room, mInputLayout, mChatInfo, this);
        txt_reminder.setOnClickListener(this);
        //列表未读消息
        mChatLayout.setOnUnReadMessageListener(new AbsChatLayout.OnUnReadMessageListener() {
            @Override
            public void onUnReadMessage(MessageType type) {
                if (null == chat_room_unread_message) {
                    return;
                }
                if (null == mChatInfo) {
                    return;
                }
                // Forwards the unread message type to the unread-message view for this chat.
                chat_room_unread_message.sendMessage(mChatInfo, type);
            }
        });

        //输入框
        mInputLayout.setOnSendPicListener(new InputLayout.OnSendPicListener() {
            @Override
            public void onSendPic() {

                // Opens the picture flow only when NewIntentUtils.canNewIntent() allows it.
                if (NewIntentUtils.canNewIntent()) {
                    onInputMoreActionClick();
                }
            }

        });
        //messageLayout 点击消息回调
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                if (null == messageInfo.getTIMMessage()) {
                    return;
                }
                // For "ZT" chats an avatar tap opens the sender's medical records (selectType 2)
                // and returns before the user info is read.
                if (mChatInfo.getId().contains("ZT")) {
                    String extendUrl = String.format("/mypatient/medicalrecords?everJK=wldtdowhma&patientId=%s&selectType=%s", messageInfo.getFromUser(),"2");
                    Log.d("extendUrl", extendUrl);
                    Intent medicalRecord = new Intent(ChatRoomActivity.this, WebViewActivity.class);
                    medicalRecord.putExtra("router", extendUrl);
                    startActivity(medicalRecord);
                    return;
                }

                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                if (null == userInfo) {
                    return;
                }
                // Since "ZT" chats returned above, this applies to "IC" and "SP" chats, where only
                // the patient's own avatar (sender equals patientId) opens the details. Other chat
                // types open them for any sender.
                if (mChatInfo.getId().contains("IC") || mChatInfo.getId().contains("SP") | mChatInfo.getId().contains("ZT")) {
                    if (null == messageInfo.getFromUser()) {
                        return;
                    }
                    if (!messageInfo.getFromUser().equals(mChatInfo.getPatientId())) {
                        return;
                    }
                }
                clickPatienIcon();


            }

            @Override
            public void onMessageHolderClick(View view, int position, MessageInfo messageInfo) {
                messageHolderClick(messageInfo);
            }

            @Override
            public void onMessagePerson(MessageInfo messageInfo) {
                // Video messages from the list are sent again through the chat layout with true as
                // the second argument; the update case below does the same through
                // sendMessageVidoUopdate.
                mChatLayout.sendMessageVido(messageInfo, true);
            }

            @Override
            public void onMessageUpdateLocal(MessageInfo messageInfo) {
                mChatLayout.sendMessageVidoUopdate(messageInfo, true);
            }


            @Override
            public ChatInfo getChatInfo() {
                // Lets the message layout read the current chat info.
                return mChatInfo;
            }
        });

        //ChatRoomTitleLayout 点击用户资料
        chat_room_title.setOnClickPatientListener(new ChatRoomTitleLayout.OnClickPatientListener() {
            @Override
            public void onClikcPatient() {

                clickPatienIcon();
            }
        });

        // Runs the same open-recipe function as the MSG_TYPE_PRESCRIBING event, once at setup; if
        // no function is registered, the receiver below is not registered either.
        if (isOpenRecipe) {
            OnChatFunction onChatFunction = OnChatFunctionFactory.getChatService(ChatFunctionEnum.OPEN_RECIPE.getNameType());
            if (onChatFunction == null) return;
            onChatFunction.onChatFunction(null, this, mChatInfo);
        }
        //添加监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        receiver = new PhoneReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * 点击聊天头像展开的相关信息
     */
    public void clickPatienIcon() {
        // Leaves the web page unopened when the user info or its doctorIdList is missing.
        if (!NewIntentUtils.canNewIntent()) return;
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (null == userInfo) {
            return;
        }
        if (userInfo.doctorIdList == null) {
            return;
        }
        // Builds the patient-detail route with orderId empty and mFrom "1". The doctor id list
        // goes in as URL-encoded JSON: a list holding the strings "a" and "b" becomes ["a","b"],
        // then %5B%22a%22%2C%22b%22%5D.
        String extendUrl = String.format("/ihc/patientdetail?patientId=%s&executorIds=%s&tenantId=%s&doctorId=%s&orderId=%s&mFrom=%s", mChatInfo.getPatientId(), URLEncoder.encode(new Gson().toJson(userInfo.doctorIdList)), userInfo.tenantId, userInfo.doctorId, "", "1");
        Intent patientDetail = new Intent(this, WebViewActivity.class);
        patientDetail.putExtra("router", extendUrl);
        startActivity(patientDetail);

    }


    @Override
    public void onClick(View view) {
        if (!NewIntentUtils.canNewIntent()) {
            return;
        }
        // Tapping the reminder only hides it for this screen.
        if (R.id.txt_reminder == view.getId()) {
            txt_reminder.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so readings arrive only while shown.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // The accept layout is null until the views are bound; once bound, it reloads the chat
        // status on every resume.
        if (null != chat_room_accept_layout) {
            chat_room_accept_layout.getChatStatus(mChatInfo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores 0 under the chat id in preferences each time the screen is left.
        PreferencesUtil.putPreferences(mChatInfo.getId(), 0);
        // Leaving the screen stops the proximity readings and puts audio routing and the
        // screen-off lock back as they are outside it; onResume registers the listener again.
        mSensorManager.unregisterListener(this);
        mAudioManager.setSpeakerphoneOn(false);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mWakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Voice playback stops as soon as the screen is no longer visible, not only on destroy.
        AudioPlayer.getInstance().stopPlayRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stopPlayRecord();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Released only if held, then both power references are dropped.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }

            mWakeLock = null;
        }

        if (mPowerManager != null) {
            mPowerManager = null;
        }
        // Skipped when setWidgetListener never reached the registration.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }


    }

    /**
     * 事件总线
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent mEvent) {
        // The matching branches below do not return, except this first one and the one for views
        // not bound yet. Every other message then still reaches the OnSendMessageFactory lookup, so
        // one event can be handled both here and by a send handler.
        if ("MSG_TYPE_FINISH_SYS".equals(mEvent.getMsg())) {
            finish();
            return;
        }

        if ("MSG_TYPE_ACTIVITY_FINISH".equals(mEvent.getMsg())) {
            finish();
        } else if (null == mInputLayout) {
            // The views are bound only once the IM login has finished (initInputLayout); until then
            // the events below and the send handlers are not handled.
            return;
        } else if ("MSG_TYPE_TELETEXT_FINISH".equals(mEvent.getMsg())) {
            /**
             * 关闭图文回复
             */
            mInputLayout.setVisibility(View.GONE);
            ll_chat_room.setVisibility(View.GONE);
        } else if ("MSG_TYPE_PRESCRIBING".equals(mEvent.getMsg())) {
            prescribing();
        } else if ("MSG_TYPE_REVOKE".equals(mEvent.getMsg())) {
            // The event context must be the message's unique id as a decimal string: "12345"
            // becomes 12345L and is compared with getMsgUniqueId() of the last clicked custom
            // message. Nothing is revoked when no custom message has been clicked yet.
            String msgId = (String) mEvent.getContext();
            if (!TextUtils.isEmpty(msgId) && null != messageInfo) {
                long nowMsg = Long.valueOf(msgId);
                long lastMsg = messageInfo.getTIMMessage().getMsgUniqueId();
                if (lastMsg == nowMsg) {
                    mChatLayout.getChatManager().revokeMessage(0, messageInfo);
                }
            }
        } else if ("MSG_TYPE_UPDATE_ITEM".equals(mEvent.getMsg())) {
            // Returning here when either value is null also skips the send-handler lookup below.
            if (null == mChatRoomLayout) {
                return;
            }
            if (null == mChatInfo) {
                return;
            }
            mChatRoomLayout.getChatRoomList(mChatInfo);
        } else if ("MSG_TYPE_ADD_RECORE_VIDEO".equals(mEvent.getMsg())) {
            mInputLayout.startVideoRecord1();
        } else if ("MSG_TYPE_SEND_RECOMMEND_PRODUCT".equals(mEvent.getMsg())) {
            // Builds a shop-type MessageType and passes it to the unread-message view, as the
            // unread listener does for list messages.
            MessageType messageType = new MessageType();
            messageType.setName(MessageEnum.MESSAGE_SHOP.getName());
            messageType.setNameType(MessageEnum.MESSAGE_SHOP.getNameType());
            chat_room_unread_message.sendMessage(mChatInfo, messageType);
        } else if (mEvent.getMsg().equals("MSG_CHAT_MESSASGE_TITLE")) {
            // Clears the wait flag on the stored user info before the list is refreshed.
            UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            mUserInfo.isWaitStatus=false;
            ApplicationImpl.getIApplication().getLoginService().setUserInfo(mUserInfo);
            mChatLayout.refreshList();
        }

        //获取当前的消息实现
        OnSendMessage onSendMessage = OnSendMessageFactory.getChatService(mEvent.getMsg());
        if (onSendMessage == null) return;
        onSendMessage.onSendMessage(mEvent, mChatLayout, this, mChatInfo);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading equal to the sensor's maximum range counts as far away, and any smaller value
        // counts as near. With a maximum of 5.0, a reading of 5.0 goes to the speaker branch and a
        // reading of 0.0 to the earpiece branch.
        float distance = event.values[0];
        if (distance == mSensor.getMaximumRange()) {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mWakeLock.release();
        } else {
            mAudioManager.setSpeakerphoneOn(false);
            // Near readings route audio to the earpiece; the screen-off lock is taken only while a
            // voice record is playing, so the screen stays on otherwise.
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            boolean playing = AudioPlayer.getInstance().isPlayingRecord();
            if (playing) {
                mWakeLock.acquire();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the overlay permission is still missing after its request, a toast explains the
        // limit.
        if (requestCode == CheckPermissionUtil.REQ_PERMISSION_OVERLAY && !Settings.canDrawOverlays(this)) {
            Toast.makeText(this, getResources().getString(R.string.overlay_permission_limited), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1 are read as a Matisse selection and sent one item at a time.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<Uri> photoPaths = Matisse.obtainResult(data);
            String photoPathStr = "";

            if (resultCode != RESULT_OK) {
                return;
            }
            for (int i = 0; i < photoPaths.size(); i++) {
                Uri uri = photoPaths.get(i);
                if (uri == null) {
                    continue;
                }
                photoPathStr = FileUtil.getPathFromUri(uri);
                // The type is decided by substrings of the file path: "/a/b.png" counts as an
                // image, and any path without jpg, png, gif or jpeg is handled as a video.
                if (photoPathStr.contains("jpg") || photoPathStr.contains("png") || photoPathStr.contains("gif") || photoPathStr.contains("jpeg")) {
                    MessageInfo msg = MessageInfoUtil.buildImageMessage(uri, true);
                    List<String> paths = new ArrayList<>();
                    paths.add(photoPathStr);
                    // Each image is compressed and sent on its own, with its own prebuilt image
                    // message.
                    compressImage(this, paths, msg);
                } else {

                    // Integer seconds from milliseconds: 60999 ms gives 60 and is sent, while
                    // 61999 ms gives 61 and is refused. The return stops the loop, so later
                    // selected items are not sent.
                    int duration = (int) (FileUtil.getFileVideoLong(photoPathStr) / 1000);
                    if (duration > 60) {
                        Toast.makeText(this, getString(R.string.msg_local_video_length), Toast.LENGTH_LONG).show();
                        return;
                    }
                    MessageInfo info = MessageInfoUtil.buildVideoCustomSuccessMessage(photoPathStr, photoPathStr);
                    mChatLayout.sendMessageVido(info, false);

                }

            }
        }
    }

    /**
     * Luban's get() compresses synchronously, so it runs on the io scheduler. Sending happens back
     * on the main thread; a failed compression is shown as a toast and nothing is sent.
     */
    public void compressImage(Context mContext, final List<String> imagePathList, final MessageInfo info) {
        // Only one path is passed per call, so only the first compressed file is used.
        Flowable.just(imagePathList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // 同步方法直接返回压缩后的文件
                        return Luban.with(mContext).load(list).get();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // An empty result sends nothing and shows nothing.
                        if (files.size() == 0) {
                            return;
                        }
                        String compressedImagePath = files.get(0).getAbsolutePath();
                        // The message keeps the picker URI it was built with, but its data path
                        // now points at the compressed copy.
                        info.setDataPath(compressedImagePath);
                        mChatLayout.sendMessage(info, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The toast shows the exception's own message text.
                        ToastUtil.toastShortMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Users who are not logged in go to LoginActivity instead of the album. The album opens only
     * when the permission check returns true.
     */
    public void onInputMoreActionClick() {
        if (!ApplicationImpl.getIApplication().getLoginService().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (CheckPermissionUtil.checkAlbumPermission(this)) {
            onInputActionSendPicture();
        }
    }

    private void prescribing() {

        // Does nothing if no open-recipe function is registered.
        OnChatFunction onChatFunction = OnChatFunctionFactory.getChatService(ChatFunctionEnum.OPEN_RECIPE.getNameType());
        if (onChatFunction == null) return;
        onChatFunction.onChatFunction(null, this, mChatInfo);

    }


    /**
     * 相册
     */
    private void onInputActionSendPicture() {
        if (null == mChatInfo) {
            return;
        }
        // The album itself is opened by the LOCAL_PHOTO chat function, whose result comes back to
        // onActivityResult.
        OnChatFunction onChatFunction = OnChatFunctionFactory.getChatService(ChatFunctionEnum.LOCAL_PHOTO.getNameType());
        if (onChatFunction == null) return;
        onChatFunction.onChatFunction(null, this, mChatInfo);

    }

    /**
     * 消息item点击
     */
    private void messageHolderClick(MessageInfo messageInfo) {
        // A picture opens the viewer on the chat's pictures and videos, at the one tapped.
        if (MessageInfo.MSG_TYPE_IMAGE == messageInfo.getMsgType()) {
            // The viewer gets every message in the chat manager plus the tapped message's id.
            OnClickVideoImageServiceFactory.getChatVideoImageList(mChatLayout.getChatManager().getMessages(), mChatInfo, messageInfo.getId());
            return;
        }
        if (MessageInfo.MSG_TYPE_CUSTOM != messageInfo.getMsgType()) {
            // Other types have no item handler; a custom message goes to the one for its custom
            // message type.
            return;
        }
        // The handler is picked by the custom message type read from the message.
        OnChatItemFunction chatService = OnChatItemFactory.getChatService(MessageCustomUtil.getCustomMessageType(messageInfo));
        if (chatService == null) {
            return;
        }
        chatService.OnMessageItem(messageInfo, mChatInfo, this);
        // Stored only after a handler ran, so the revoke event compares against the last custom
        // message that had a handler.
        this.messageInfo = messageInfo;
    }


}
