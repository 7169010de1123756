/*
 * Shows a doctor card message by handing the parsed payload to ChatItemDoctorCardLayout, which
 * does its own drawing. Each bind drops the bubble background and parses the extra JSON into
 * ChatDoctorCardService. It then either hides the card or shows it with the content.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.customview.ChatItemDoctorCardLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.ChatDoctorCardService;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomDoctorCardHolder extends MessageCustomHolder {
    private ChatItemDoctorCardLayout chat_item_doctor_card;

    public MessageCustomDoctorCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_doctor_card;
    }

    @Override
    public void initVariableViews() {
        chat_item_doctor_card = rootView.findViewById(R.id.chat_item_doctor_card);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        super.layoutViewsEX(msg,position);

        try {

            // The background is removed so the card draws without the normal message bubble.
            msgContentFrame.setBackground(null);

            ChatDoctorCardService mChatDoctorCardService  = new ChatDoctorCardService();

            // If the parse yields null, reading content throws and the empty catch ends the bind.
            // The card keeps the visibility it had from its last bind.
            mChatDoctorCardService = GsonUtil.GsonToBean(msg.getExtra().toString(), ChatDoctorCardService.class);


            // Without content the card is hidden for this message.
            if(mChatDoctorCardService.content == null){ chat_item_doctor_card.setVisibility(View.GONE); return;}

            chat_item_doctor_card.setVisibility(View.VISIBLE);
            // setResp receives the whole content object; what is drawn from it is decided inside
            // the card view.
            chat_item_doctor_card.setResp(mChatDoctorCardService.content);


        }catch (Exception e){
        }
    }
}
