/*
 * Binds a custom message that has no content of its own. The layout has no variable views to look
 * up, and each bind drops the content frame's background and calls setUserIconGone.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomNoItem extends MessageCustomHolder {

    private View itemView;

    public MessageCustomNoItem(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_no_item;
    }

    @Override
    public void initVariableViews() {
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        super.layoutViewsEX(msg, position);
        msgContentFrame.setBackground(null);
        setUserIconGone();
    }

}
