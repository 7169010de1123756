/*
 * Builds the chat overlay for a live broadcast: a ListView of LiveChat lines fed by an embedded
 * TUIKit ChatLayout and by group tip events. Every constructor runs initWidget, which inflates the
 * views and seeds the list with a fixed notice. setmChatInfo must then be called. It stores the
 * chat info, live ID and history, and runs setChatStatus, which joins the group, installs an IM
 * event listener, styles the chat layout and registers this view as its message, close-video and
 * system custom-message listener. Both the tip listener and onMessage append to the shared
 * mLiveChatList and hand the whole list to the adapter.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.MyVideoOnLinePlay;
import cn.elbefen.core.activity.VideoOnLineCompleteActivity;
import cn.elbefen.core.adapter.ChatLiveAdapter;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.module.livechat.LiveChat;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyVideoOnLineChatLayout extends FrameLayout implements ChatManagerKit.OnMessageListener,
        ChatManagerKit.OnLiveCloseVideo,ChatManagerKit.OnSystemCusTomMessageListener {

    /**
     * Embedded chat layout used as the message source; its title bar, notice bar and input bar are
     * hidden by setChatStatus.
     */
    private ChatLayout video_chat_layout;

    private ChatInfo mChatInfo;
    private ListView lv_chat_live;
    private ChatLiveAdapter mChatLiveAdapter;
    private String liveID;

    /**
     * Handed to the completion screen when onCloseVideo fires.
     */
    private VideoHistory mVideoHistory;
    /**
     * Entries are only ever appended here, never removed, so the list starts at size 1 (the
     * notice) and grows by one per accepted message or entrant.
     */
    private List<LiveChat> mLiveChatList = new ArrayList<>();
    /**
     * Optional; while null, system custom messages are only logged and then dropped.
     */
    private OnSystemShopListener mOnSystemShopListener;

    public MyVideoOnLineChatLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoOnLineChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MyVideoOnLineChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }

    /**
     * mChatInfo must be non-null, because setChatStatus immediately reads its ID to join the
     * group.
     */
    public void setmChatInfo(ChatInfo mChatInfo,String liveID,VideoHistory mVideoHistory) {
        this.mChatInfo = mChatInfo;
        this.liveID = liveID;
        this.mVideoHistory = mVideoHistory;
        setChatStatus();
    }


    /**
     * Called from each constructor, so the notice entry is always the first row before any message
     * arrives.
     */
    public void initWidget(Context context) {
        View view = inflate(context, R.layout.chat_video_layout, this);
        video_chat_layout = view.findViewById(R.id.video_chat_layout);
        lv_chat_live = view.findViewById(R.id.lv_chat_live);
        mChatLiveAdapter = new ChatLiveAdapter(getContext());
        lv_chat_live.setAdapter(mChatLiveAdapter);
        LiveChat liveChatWarm = new LiveChat();
        liveChatWarm.fromUserName = "温馨提示";
        liveChatWarm.message = "欢迎来到直播间！倡导绿色健康直播，严禁在平台内有赌博，色情和政治言论等不当内容，一旦发现，平台将对您采取中止直播等措施，如果平台因此遭受损失有权向您全额追偿";
        mLiveChatList.add(liveChatWarm);
        // addrest always receives the full list rather than just the new item.
        mChatLiveAdapter.addrest(mLiveChatList);
        video_chat_layout.initDefault();
    }

    /**
     * Registration comes last, after styling, so messages are only routed to this view once the
     * layout is configured.
     */
    public void setChatStatus() {

        GroupChatManagerKit.getInstance();
        // The method does not wait for this callback, so setup continues whether or not the join
        // succeeds; a failure only shows a toast with the code and description.
        TIMGroupManager.getInstance().applyJoinGroup(mChatInfo.getId(), "灌灌灌灌", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {

            }
        });

        // For each group tip, one "entered the room" line is added per changed user, skipping null
        // keys and the logged-in account.
        TUIKitImpl.setIMEventListener(new IMEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                super.onGroupTipsEvent(elem);
                Log.d("当前的消息是", elem.getChangedUserInfo() + "===" + elem.getOpGroupMemberInfo());
                Map<String, TIMUserProfile> changedUserInfo = elem.getChangedUserInfo();
                if (changedUserInfo == null) {
                    return;
                }
                changedUserInfo.size();
                for (Map.Entry<String, TIMUserProfile> entry : changedUserInfo.entrySet()) {
                    String key = entry.getKey();
                    TIMUserProfile profile = entry.getValue();
                    // The logged-in user is read again for every entry and cast to UserInfo; its
                    // docAccountId is compared to the map key.
                    UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                    Log.d("当前的消息是", key + ":" + profile.getNickName() + "=====" + userInfo.docAccountId);
                    if (key == null) {
                        continue;
                    }

                    if(key.equals(userInfo.docAccountId)){
                        continue;
                    }

                    LiveChat liveChatEnter = new LiveChat();
                    liveChatEnter.fromUserName = profile.getNickName();
                    liveChatEnter.message = "进入直播间";
                    // Inserting at index size is a plain append; setSelection(size) then moves the
                    // list to its end (for example, size 2 after the notice and one entrant).
                    mLiveChatList.add(mLiveChatList.size(), liveChatEnter);
                    mChatLiveAdapter.addrest(mLiveChatList);
                    lv_chat_live.setSelection(mLiveChatList.size());
                }
            }
        });

        video_chat_layout.setChatInfo(mChatInfo);
        video_chat_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        //影藏头部布局
        video_chat_layout.getTitleBar().setVisibility(GONE);
        //设置聊天窗口消息列表样式
        MessageLayout messageLayout = video_chat_layout.getMessageLayout();
        NoticeLayout mNoticeLayout = video_chat_layout.getNoticeLayout();
        // The notice bar is both told not to always show and hidden outright, leaving only the
        // message list visible.
        mNoticeLayout.alwaysShow(false);
        mNoticeLayout.setVisibility(GONE);
        messageLayout.setVisibility(VISIBLE);
        messageLayout.setChatContextFontSize(12);
        messageLayout.setRightChatContentFontColor(Color.parseColor("#FFFFFFFF"));
        messageLayout.setLeftChatContentFontColor(Color.parseColor("#FFFFFFFF"));
        messageLayout.setRightBubble(getContext().getResources().getDrawable(R.color.no_color));
        messageLayout.setLeftBubble(getContext().getResources().getDrawable(R.color.no_color));
        messageLayout.setChatTimeBubble(new ColorDrawable(Color.parseColor("#00000000")));
        messageLayout.setChatTimeFontSize(1);
        messageLayout.setAvatar(R.drawable.bg_chat_online_video);
        messageLayout.setAvatarRadius(30);
        messageLayout.setAvatarSize(new int[]{30, 30});
        messageLayout.setNameFontSize(12);
        messageLayout.setNameFontColor(0x8b5a2b00);
        //影藏底部布局
        video_chat_layout.getInputLayout().setVisibility(GONE);
        // setOnMessageNull later clears the first two of these three registrations.
        video_chat_layout.getChatManager().setOnMessageListener(this);
        video_chat_layout.getChatManager().setOnLiveCloseVideo(this);
        video_chat_layout.getChatManager().setOnSystemCusTomMessageListener(this);
        messageLayout.setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
                Log.d("onNewMessages55555", messageInfo.toString());
            }
        });

    }

    /**
     * Detaches this view from message and close-video callbacks; the system custom-message
     * listener stays registered.
     */
    public void setOnMessageNull() {
        if(video_chat_layout != null) {
            video_chat_layout.getChatManager().setOnMessageListener(null);
            video_chat_layout.getChatManager().setOnLiveCloseVideo(null);
        }
    }


    /**
     * Only the first element is used, and it is cast to TIMCustomElem: desc holds the text and ext
     * holds the sender name. A non-custom element throws, and the catch turns that into a silent
     * drop.
     */
    @Override
    public void onMessage(TIMMessage message) {
        if(mLiveChatList == null){
            return;
        }
        if(mChatLiveAdapter == null){
            return;
        }

        if(lv_chat_live == null){
            return;
        }
        if (message == null) {
            return;
        }
        if (message.getElementCount() == 0) {
            return;
        }
        try {
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            if (elem.getDesc() == null) {
                return;
            }
            if (elem.getExt() == null) {
                return;
            }

            // Bytes are decoded with the platform default charset.
            String chatData = new String(elem.getDesc());
            String chatTitle = new String(elem.getExt());
            // A message with empty text or an empty sender name is dropped without adding a row.
            if (chatData.equals("") || chatData.length() == 0) {
                return;
            }
            if (chatTitle.equals("") || chatTitle.length() == 0) {
                return;
            }
            LiveChat liveChat = new LiveChat();
            liveChat.fromUserName = chatTitle;
            liveChat.message = chatData;
            mLiveChatList.add(mLiveChatList.size(), liveChat);
            mChatLiveAdapter.addrest(mLiveChatList);
            lv_chat_live.setSelection(mLiveChatList.size());
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Opens the completion screen with the stored history, then finishes the host; the context
     * must be a MyVideoOnLinePlay or the cast throws.
     */
    @Override
    public void onCloseVideo() {
        new VideoOnLineCompleteActivity.Builder(getContext()).launch(mVideoHistory);
        ((MyVideoOnLinePlay) getContext()).finish();
    }

    @Override
    public void onCusTomMessage(SystemCusTomMessage customMessage) {
        Log.d("onVpChatVideoShop4",mOnSystemShopListener+"");
        if(mOnSystemShopListener != null){
            mOnSystemShopListener.onSystemShop(customMessage);
        }
    }

    public void setmOnSystemShopListener(OnSystemShopListener mOnSystemShopListener) {
        this.mOnSystemShopListener = mOnSystemShopListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Implemented by the host to receive the system custom messages forwarded by onCusTomMessage.
     */
    public interface OnSystemShopListener{

        void onSystemShop(SystemCusTomMessage customMessage);

    }

}
