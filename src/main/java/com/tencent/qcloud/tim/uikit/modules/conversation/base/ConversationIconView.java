package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.component.UserIconView;

/**
 * The picture of a conversation in the list: a default picture or the first of its pictures.
 */
public class ConversationIconView extends UserIconView {

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
