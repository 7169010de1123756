/*
 * Base of every message row: the constructor finds the shared row views, inflates the subclass's
 * content layout into the content frame and lets the subclass find its views, all before the
 * subclass constructor body runs. Binding goes through layoutViews, which sets the time line, then
 * the subclass's layoutVariableViews, which may call layoutViewsEX to place avatars, name, bubble,
 * send state and click handlers by whether the message is one's own. Styling comes from the single
 * shared Properties, where 0 or null means the layout's default. Clicks go to onItemClickListener,
 * which the adapter sets before each bind.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;

/**
 * A chat row (message_adapter_item_content): time, avatars, sender name, send state and a content
 * frame. Each subclass fills the frame with its own layout (getVariableLayout), finds its views
 * (initVariableViews) and binds them (layoutVariableViews), calling layoutViewsEX for the common
 * parts of the row.
 */
public abstract class MessageCustomHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {

    protected View rootView;
    /**
     * The same instance in every holder, so a setter on MessageLayout changes all rows at their
     * next bind.
     */
    protected MessageLayout.Properties properties = MessageLayout.Properties.getInstance();
    public MessageLayout.OnItemClickListener onItemClickListener;

    protected TextView chatTimeText;
    protected LinearLayout msgContentLinear;
    protected FrameLayout msgContentFrame;
    protected UserIconView leftUserIcon;
    protected UserIconView rightUserIcon;
    protected TextView usernameText;
    protected TextView msgBodyText;
    protected ImageView statusImage;
    protected ProgressBar sendingProgress;

    public MessageCustomHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        chatTimeText = itemView.findViewById(R.id.chat_time_tv);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        statusImage = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        // getVariableLayout and initVariableViews run from this constructor, before subclass field
        // initializers; a return of 0 means no inner layout is inflated.
        if (getVariableLayout() != 0) {
            View.inflate(itemView.getContext(), getVariableLayout(), msgContentFrame);
        }
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public void initVariableViews() {
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Binds the row: its time, then the content of the subclass.
     */
    public void layoutViews(MessageInfo msg, int position) {
        if (properties.getChatTimeBubble() != null) {
            chatTimeText.setBackground(properties.getChatTimeBubble());
        }
        if (properties.getChatTimeFontSize() != 0) {
            chatTimeText.setTextSize(properties.getChatTimeFontSize());
        }
        long time = msg.getMsgTime();
        // A time of 0 or less hides the line. Values below 100,000,000,000 are taken as seconds:
        // 1,700,000,000 becomes 1,700,000,000,000, while 1,700,000,000,000 passes through
        // unchanged.
        if (time > 0) {
            chatTimeText.setVisibility(View.VISIBLE);
            // Times are kept in seconds; some callers store milliseconds.
            chatTimeText.setText(TimeUtil.getStandardTime(time < 100000000000L ? time * 1000 : time));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }
        // The content is bound last, so a subclass can still override what was set on the shared
        // views above.
        layoutVariableViews(msg, position);
    }

    /**
     * The common parts of a row: the sender's avatar on its side, the name, the bubble, the send
     * state and the clicks on avatar and content.
     */
    public void layoutViewsEX(final MessageInfo msg, final int position) {
        boolean self = msg.isSelf();
        // One's own messages use the right avatar and end alignment; others use the left avatar
        // and start alignment.
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        msgContentLinear.setGravity(self ? Gravity.END : Gravity.START);
        ((LinearLayout) rootView.findViewById(R.id.msg_row_ll)).setGravity(self ? Gravity.END : Gravity.START);
        // With no avatar set, default_user_icon is used, and with no radius set, the radius is 5.
        int avatar = properties.getAvatar() != 0 ? properties.getAvatar() : R.drawable.default_user_icon;
        leftUserIcon.setDefaultImageResId(avatar);
        rightUserIcon.setDefaultImageResId(avatar);
        int radius = properties.getAvatarRadius() != 0 ? properties.getAvatarRadius() : 5;
        leftUserIcon.setRadius(radius);
        rightUserIcon.setRadius(radius);
        // avatarSize is applied only as a two-entry {width, height} pixel array, to both icons,
        // including the hidden one.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            for (UserIconView icon : new UserIconView[]{leftUserIcon, rightUserIcon}) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                params.width = properties.getAvatarSize()[0];
                params.height = properties.getAvatarSize()[1];
                icon.setLayoutParams(params);
            }
        }
        // Both icons get the message, although only one is visible.
        leftUserIcon.invokeInformation(msg);
        rightUserIcon.invokeInformation(msg);

        // The sender's name shows only on others' messages.
        usernameText.setVisibility(self ? View.GONE : View.VISIBLE);
        usernameText.setText(msg.getFromUser());
        if (properties.getNameFontSize() != 0) {
            usernameText.setTextSize(properties.getNameFontSize());
        }
        if (properties.getNameFontColor() != 0) {
            usernameText.setTextColor(properties.getNameFontColor());
        }

        // The bubble falls back to chat_bubble_myself or chat_bubble_other when no Drawable has
        // been set for that side.
        if (self) {
            msgContentFrame.setBackground(properties.getRightBubble() != null
                    ? properties.getRightBubble() : rootView.getResources().getDrawable(R.drawable.chat_bubble_myself));
        } else {
            msgContentFrame.setBackground(properties.getLeftBubble() != null
                    ? properties.getLeftBubble() : rootView.getResources().getDrawable(R.drawable.chat_bubble_other));
        }

        // The spinner shows only while sending; the status icon shows only after a failed send,
        // and a tap on it raises onMessageLongClick with the content frame as the view.
        sendingProgress.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(msgContentFrame, position, msg);
                    }
                }
            });
        } else {
            statusImage.setVisibility(View.GONE);
        }

        // One listener serves both avatars; like the other handlers it captures this bind's msg
        // and position and is replaced on the next bind.
        View.OnClickListener iconClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, msg);
                }
            }
        };
        leftUserIcon.setOnClickListener(iconClick);
        rightUserIcon.setOnClickListener(iconClick);
        msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                // Returning true consumes the long press so the frame's click listener doesn't
                // also fire.
                return true;
            }
        });
    }

    /**
     * Hides both avatars (rows drawn without a sender).
     */
    public void setUserIconGone() {
        // layoutViewsEX shows one avatar again, so this must run after it to take effect.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
    }

    @Override
    public void addMessageContentView(View view) {
        // Removing all views also drops the content layout inflated in the constructor, so views
        // found in initVariableViews are no longer on screen.
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }
}
