/*
 * Shows a conversation as a vertical list that stacks from the bottom, with a MessageListAdapter
 * for its rows and a ChatManagerKit for taking messages back. Its avatar, name, bubble and time
 * setters all write to the one shared Properties instance, which each MessageCustomHolder reads
 * while binding, so a change reaches every message list and shows on rows as they are next bound.
 * Click and custom-draw listeners are forwarded to the adapter, so setAdapter must come first. A
 * long-pressed message gets a PopupMenu whose items copy the text, post an EventBus event or call
 * the chat manager.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elbefen.declare.data.NotifyEvent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * The list of a conversation's messages, with the look its rows share (Properties) and the menu
 * of a long-pressed message.
 */
public class MessageLayout extends RecyclerView {

    /**
     * Kept alongside the RecyclerView's own adapter so listeners can be forwarded without a cast;
     * it is null until setAdapter is called.
     */
    private MessageListAdapter mAdapter;
    /**
     * Only used by the take-back menu item; while it is null, choosing that item does nothing.
     */
    private ChatManagerKit mChatManager;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short conversation pinned to the bottom of the view
        // instead of leaving a gap below the latest message.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    public void setAdapter(MessageListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
    }

    public void setChatManager(ChatManagerKit chatManager) {
        mChatManager = chatManager;
    }

    public void scrollToEnd() {
        // Guards the empty list, where the last position would be -1; with 5 rows it scrolls to
        // position 4.
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // A listener passed before setAdapter is dropped, since there is no adapter to hold it
        // yet.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnCustomMessageDrawListener(listener);
        }
    }

    /**
     * The menu of a message: copy its text or add it as a quick reply, take back one of one's own.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Items are added by condition: text messages get ids 1 and 3, and one's own messages get
        // id 2, so a text the user sent has all three.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, "复制");
            menu.getMenu().add(Menu.NONE, 3, Menu.NONE, "添加快捷回复");
        }
        if (messageInfo.isSelf()) {
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, "撤回");
        }
        // A message from someone else that isn't text ends up with no items, and no empty menu is
        // shown.
        if (!menu.getMenu().hasVisibleItems()) {
            return;
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the message's extra as plain text; with no clipboard service or a
                    // null extra nothing is copied and the menu still closes.
                    if (clipboard != null && messageInfo.getExtra() != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra().toString()));
                    }
                } else if (item.getItemId() == 2 && mChatManager != null) {
                    // index and messageInfo were captured when the menu opened, so the position
                    // passed is the one the row had at long-press time.
                    mChatManager.revokeMessage(index, messageInfo);
                } else if (item.getItemId() == 3) {
                    EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_ADD_QUICK_REPLY", messageInfo));
                }
                // Returns true for every id, so the click counts as handled even when nothing was
                // done.
                return true;
            }
        });
        menu.show();
    }

    public void setAvatar(int resId) {
        // Each setter writes a field of the shared Properties; rows already on screen keep their
        // old look until they are bound again.
        Properties.getInstance().avatar = resId;
    }

    public void setAvatarRadius(int radius) {
        Properties.getInstance().avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        // Expects {width, height} in pixels; an array of any other length, or null, leaves the
        // layout's own size.
        Properties.getInstance().avatarSize = size;
    }

    public void setNameFontSize(int size) {
        // Font sizes go to TextView.setTextSize, so they are read as sp; 0 keeps the layout's
        // size.
        Properties.getInstance().nameFontSize = size;
    }

    public void setNameFontColor(int color) {
        // A color of 0 counts as not set, so fully transparent can't be chosen here.
        Properties.getInstance().nameFontColor = color;
    }

    public void setLeftBubble(Drawable bubble) {
        Properties.getInstance().leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        Properties.getInstance().rightBubble = bubble;
    }

    public void setLeftChatContentFontColor(int color) {
        Properties.getInstance().leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        Properties.getInstance().rightChatContentFontColor = color;
    }

    public void setChatContextFontSize(int size) {
        Properties.getInstance().chatContextFontSize = size;
    }

    public void setChatTimeBubble(Drawable bubble) {
        Properties.getInstance().chatTimeBubble = bubble;
    }

    public void setChatTimeFontSize(int size) {
        Properties.getInstance().chatTimeFontSize = size;
    }

    /**
     * Clicks on the parts of a message row.
     */
    public interface OnItemClickListener {
        /**
         * Raised by a long press on the content frame and also by a tap on the failed-send icon;
         * in the latter case the view passed is the content frame.
         */
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageHolderClick(View view, int position, MessageInfo messageInfo);

        void onMessagePerson(MessageInfo messageInfo);

        void onMessageUpdateLocal(MessageInfo messageInfo);

        ChatInfo getChatInfo();
    }

    /**
     * The look every message row takes (zero or null: the default).
     */
    public static class Properties {

        /**
         * Created eagerly and never replaced; every holder's properties field points at this same
         * object.
         */
        private static final Properties sInstance = new Properties();

        private int avatar;
        private int avatarRadius;
        private int[] avatarSize;
        private int nameFontSize;
        private int nameFontColor;
        private Drawable leftBubble;
        private Drawable rightBubble;
        private int leftChatContentFontColor;
        private int rightChatContentFontColor;
        private int chatContextFontSize;
        private Drawable chatTimeBubble;
        private int chatTimeFontSize;

        public static Properties getInstance() {
            return sInstance;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getAvatarRadius() {
            return avatarRadius;
        }

        public int[] getAvatarSize() {
            return avatarSize;
        }

        public int getNameFontSize() {
            return nameFontSize;
        }

        public int getNameFontColor() {
            return nameFontColor;
        }

        public Drawable getLeftBubble() {
            return leftBubble;
        }

        public Drawable getRightBubble() {
            return rightBubble;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public Drawable getChatTimeBubble() {
            return chatTimeBubble;
        }

        public int getChatTimeFontSize() {
            return chatTimeFontSize;
        }
    }
}
