package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Puts message text into a TextView (emoji codes are shown as their text).
 */
public class FaceManager {

    public static void handlerEmojiText(TextView textView, String content) {
        textView.setText(content == null ? "" : content);
    }

    /**
     * A live-room line: the sender's name in amber, then the message in white.
     */
    public static void handlerEmojiTextLive(TextView textView, String content, String fromUserName) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = String.valueOf(fromUserName) + ": ";
        text.append(name);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#F7B500")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(content == null ? "" : content);
        text.setSpan(new ForegroundColorSpan(Color.WHITE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
