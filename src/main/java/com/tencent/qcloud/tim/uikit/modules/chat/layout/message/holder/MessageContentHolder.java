/*
 * Row for messages that aren't custom: it lays out the common row parts through layoutViewsEX,
 * then shows either an image loaded with Glide or the extra as emoji-aware text, styled from the
 * shared Properties. A tap on the content toggles voice playback for audio messages with a path
 * and then reports the tap to the row listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Row of a plain message: text, image, or voice (played on a tap).
 */
public class MessageContentHolder extends MessageCustomHolder {

    /**
     * Assigned in initVariableViews during the base constructor, so it must stay without an
     * initializer, or the initializer would reset it to null afterwards.
     */
    private ImageView contentImage;

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        // Points the base class's msgBodyText at the text view inside this holder's own layout.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        contentImage = rootView.findViewById(R.id.content_image_iv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        layoutViewsEX(msg, position);
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
        // An image message without a path falls back to text and shows its extra.
        boolean image = msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE && !TextUtils.isEmpty(msg.getDataPath());
        contentImage.setVisibility(image ? View.VISIBLE : View.GONE);
        msgBodyText.setVisibility(image ? View.GONE : View.VISIBLE);
        if (image) {
            GlideEngine.loadImage(contentImage, msg.getDataPath(), null);
        } else {
            FaceManager.handlerEmojiText(msgBodyText, msg.getExtra() == null ? "" : msg.getExtra().toString());
        }
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msg.getMsgType() == MessageInfo.MSG_TYPE_AUDIO && !TextUtils.isEmpty(msg.getDataPath())) {
                    // The tap toggles the shared player: if any record is playing it is only
                    // stopped, so tapping a second voice message while one plays stops the first
                    // without starting the second.
                    if (AudioPlayer.getInstance().isPlayingRecord()) {
                        AudioPlayer.getInstance().stopPlayRecord();
                    } else {
                        AudioPlayer.getInstance().playRecord(msg.getDataPath(), null);
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageHolderClick(v, position, msg);
                }
            }
        });
    }
}
