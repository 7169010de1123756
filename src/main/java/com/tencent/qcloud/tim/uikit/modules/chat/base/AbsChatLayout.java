package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.utils.MessageType;

/**
 * A chat screen's parts: title bar, notice bar, message list and input bar (chat_layout).
 */
public abstract class AbsChatLayout extends LinearLayout {

    protected TitleBarLayout mTitleBar;
    protected NoticeLayout mNoticeLayout;
    protected MessageLayout mMessageLayout;
    protected InputLayout mInputLayout;

    public AbsChatLayout(Context context) {
        super(context);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
    }

    public abstract ChatManagerKit getChatManager();

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /**
     * Told the type of each message the doctor sent, to notify the patient of the answer.
     */
    public interface OnUnReadMessageListener {
        void onUnReadMessage(MessageType type);
    }

    /**
     * Told, when the list is scrolled to its top, the sequence number of its oldest message so
     * older ones can be put before it.
     */
    public interface OnHistoryListListener {
        void onHistoryList(MessageListAdapter adapter, int seq);
    }
}
