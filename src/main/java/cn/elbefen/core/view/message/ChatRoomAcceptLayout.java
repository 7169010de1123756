/*
 * Shows accept and refuse buttons for one chat. Accepting disables the accept button and hands the
 * surrounding views to the status handler registered for CHAT_ACCEPT. Refusing stores 0 under the
 * chat id and opens the shared refuse dialog. Confirming that dialog puts the reason on the chat
 * info and hands the same views to the CHATT_RESUSE handler. The host must call the three setters
 * before any click, because both paths pass those objects on and the refuse path reads the chat id
 * directly. getChatStatus shows or hides the whole panel depending on a presenter result.
 */
package cn.elbefen.core.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberEnum;
import cn.elbefen.core.mvp.message.factory.OnPresenterMemberFacory;
import cn.elbefen.core.view.message.chataccept.service.ChatStatusEnum;
import cn.elbefen.core.view.message.chataccept.service.OnChatStatus;
import cn.elbefen.core.view.message.chataccept.service.OnChatStatusFactory;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.mvp.OnPreCallback;
import cn.elbefen.declare.mvp.OnPresentService;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.framework.view.ChatRefuseDialog;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.greenrobot.eventbus.EventBus;

public class ChatRoomAcceptLayout extends FrameLayout implements View.OnClickListener, ChatRefuseDialog.OnChatRefuseListener {

    /**
     * These three fields are set only through the setters below and stay null until the host
     * supplies them.
     */
    private LinearLayout ll_chat_room;
    private ChatInfo mChatInfo;
    private TextView txt_receive;
    private TextView txt_refuse;
    private View view_order_not_processed;
    private InputLayout mInputLayout;

    public void setmChatInfo(ChatInfo mChatInfo) {
        this.mChatInfo = mChatInfo;
    }

    public void setLl_chat_room(LinearLayout ll_chat_room) {
        this.ll_chat_room = ll_chat_room;
    }

    public void setmInputLayout(InputLayout mInputLayout) {
        this.mInputLayout = mInputLayout;
    }

    public ChatRoomAcceptLayout(@NonNull Context context) {
        super(context);
        initWidget(context);
    }

    public ChatRoomAcceptLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public ChatRoomAcceptLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * All three constructors call this, so the buttons and their listeners exist however the view
     * is created.
     */
    private void initWidget(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_room_accept, this);
        txt_receive = findViewById(R.id.txt_receive);
        txt_refuse = findViewById(R.id.txt_refuse);
        view_order_not_processed = findViewById(R.id.view_order_not_processed);
        txt_receive.setOnClickListener(this);
        txt_refuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The accept button is disabled before the handler runs, so repeated taps cannot start the
        // accept path again. If no handler is found, it simply stays disabled.
        if (v.getId() == R.id.txt_receive) {
            setReceveClick(false);
            openFace();
            EventBus.getDefault().post(new NotifyEvent("MSG_CHAT_MESSASGE_TITLE", ""));
        }

        // This reads the chat id from mChatInfo, so the chat info must already be set. The 0 is
        // stored before the dialog appears, so it is kept even if the user then cancels.
        if (v.getId() == R.id.txt_refuse) {
            PreferencesUtil.putPreferences(mChatInfo.getId(), 0);
            getReject(mChatInfo.getId());
            EventBus.getDefault().post(new NotifyEvent("MSG_CHAT_MESSASGE_TITLE", ""));
        }
    }


    /**
     * Looks up the handler by the CHAT_ACCEPT type key. If none is registered, the method returns
     * and does nothing else.
     */
    public void openFace() {
        OnChatStatus onChatStatus = OnChatStatusFactory.getChatService(ChatStatusEnum.CHAT_ACCEPT.getNameType());
        if (onChatStatus == null)
            return;
        onChatStatus.onAccepttOrRefuse(this, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txt_receive, getContext());
    }

    /**
     * Registers this view and the current chat's id with the single shared dialog. The dialog is
     * shown only when it is not already visible, so repeated refuse taps do not stack dialogs.
     */
    public void getReject(String chatId) {
        ChatRefuseDialog.getSingleton(getContext()).setOnChatRefuseListener(this, mChatInfo.getId());
        if (!ChatRefuseDialog.getSingleton(getContext()).isShowing()) {
            ChatRefuseDialog.getSingleton(getContext()).show();
        }
    }


    public void setReceveClick(boolean clickRecev) {
        if (txt_receive == null)
            return;
        txt_receive.setEnabled(clickRecev);
    }

    @Override
    public void onCancle() {
        // Detaches this view as the dialog's listener before anything else, so the shared dialog
        // no longer calls back into this layout.
        ChatRefuseDialog.getSingleton(getContext()).setOnChatRefuseListener(null, "");
        ChatRefuseDialog.getSingleton(null);
    }

    @Override
    public void onSure(String remakes, String adjustId) {
        ChatRefuseDialog.getSingleton(getContext()).setOnChatRefuseListener(null, "");
        ChatRefuseDialog.getSingleton(null);
        // Stores the reason entered in the dialog on the chat info, which is the object passed to
        // the refuse handler below.
        mChatInfo.setMessageTag(remakes);
        OnChatStatus onChatStatus = OnChatStatusFactory.getChatService(ChatStatusEnum.CHATT_RESUSE.getNameType());
        if (onChatStatus == null)
            return;
        onChatStatus.onAccepttOrRefuse(this, view_order_not_processed, mInputLayout, ll_chat_room, mChatInfo, txt_receive, getContext());
    }

    /**
     * The callback is attached before onApply is called, so the result reaches this panel. Success
     * makes the panel visible and posts the finish event. Failure hides the panel. Toast messages
     * are ignored.
     */
    public void getChatStatus(ChatInfo chatInfo) {
        OnPresentService onPresentService = OnPresenterMemberFacory.getChatService(OnPresenterMemberEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType());
        if (onPresentService == null)
            return;
        onPresentService.setOnPreCallback(new OnPreCallback() {
            @Override
            public void onSuccess(Object o) {
                ChatRoomAcceptLayout.this.setVisibility(VISIBLE);
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_TELETEXT_FINISH", ""));
            }

            @Override
            public void onFail() {
                ChatRoomAcceptLayout.this.setVisibility(GONE);
            }

            @Override
            public void onToastMessage(String mess) {

            }
        });
        onPresentService.onApply(chatInfo);
    }
}
