/*
 * Renders a quick-reply message as a two-tab list of replies, selecting the "myself" tab by
 * default and offering a team tab when the group id qualifies. layoutVariableViews runs after
 * initVariableViews has looked up the views. It parses the message extra with Gson into
 * QuickReplyCustom, then feeds one of its two reply lists into ChatRoomQuickReplyLayout. The two
 * tab click listeners and the remove listener capture the parsed object, position and message of
 * the latest bind. Any exception, including a null sender or extra, is swallowed, leaving the
 * views as far as the bind got.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.quickreply.QuickReplyCustom;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.view.ChatRoomQuickReplyLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 快捷回复信息
 */

public class MessageCustomQuickReply extends MessageCustomHolder {

    private ChatRoomQuickReplyLayout chat_room_quick_reply_layout;//quick reply chat tool
    /**
     * Tab label and underline for the sender's own replies; the team pair below mirrors it, and
     * ll_model_person_team wraps the team tab.
     */
    private TextView tv_model_person_myself;
    private View view_model_person_myself;
    private TextView tv_model_person_team;
    private View view_model_person_team;
    private LinearLayout ll_model_person_team;

    public MessageCustomQuickReply(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_quick_reply;
    }

    @Override
    public void initVariableViews() {
        chat_room_quick_reply_layout = rootView.findViewById(R.id.chat_room_quick_reply_layout);
        tv_model_person_myself = rootView.findViewById(R.id.tv_model_person_myself);
        view_model_person_myself = rootView.findViewById(R.id.view_model_person_myself);
        tv_model_person_team = rootView.findViewById(R.id.tv_model_person_team);
        view_model_person_team = rootView.findViewById(R.id.view_model_person_team);
        ll_model_person_team = rootView.findViewById(R.id.ll_model_person_team);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try{
            // Only the logged-in user's own messages show the reply list; other messages hide it
            // and the avatar. A null sender throws here and the catch ends the bind.
            if(msg.getFromUser().equals(TIMManager.getInstance().getLoginUser())){
                chat_room_quick_reply_layout.setVisibility(View.VISIBLE);
            } else {
                chat_room_quick_reply_layout.setVisibility(View.GONE);
                setUserIconGone();
            }

            final QuickReplyCustom quickReply = GsonUtil.GsonToBean(msg.getExtra().toString(), QuickReplyCustom.class);

            // Each null check below returns after the list visibility is set but before tabs, data
            // or listeners are touched.
            if(quickReply == null){
                return;
            }
            if(quickReply.mQuickReplyDate == null){
                return;
            }
            if(chat_room_quick_reply_layout == null) {
                return;
            }
            if(quickReply.mQuickReplyDate.groupId == null){
                return;
            }
            //加载咨询和会话聊天窗口
            if(quickReply.mQuickReplyDate.groupId.contains("SP") || quickReply.mQuickReplyDate.groupId.contains("IC")){
                // The team tab appears when the group id contains "SP" or "IC" anywhere, so "xSPy"
                // qualifies.
                ll_model_person_team.setVisibility(View.VISIBLE);
            } else {
                ll_model_person_team.setVisibility(View.GONE);
            }
            msgContentFrame.setBackground(null);
            // Every bind resets to the selected "myself" tab: its underline is shown with 18 sp
            // opaque text, while the team tab gets 14 sp translucent text. The myself click
            // handler repeats the same styling.
            view_model_person_myself.setVisibility(View.VISIBLE);
            view_model_person_team.setVisibility(View.GONE);
            tv_model_person_myself.setTextSize(18);
            tv_model_person_team.setTextSize(14);
            tv_model_person_myself.setTextColor(Color.parseColor("#FF000000"));
            tv_model_person_team.setTextColor(Color.parseColor("#99000000"));
            chat_room_quick_reply_layout.setData(quickReply.mQuickReplyDate.resultList);
            chat_room_quick_reply_layout.setOnRemoveMessageListener(new ChatRoomQuickReplyLayout.OnRemoveMessageListener() {
                @Override
                public void onRemoveMessage() {
                    // Revoke is requested only while the elapsed value divided by 60,000 is under
                    // 24; an elapsed value of 1,200,000 gives 20 and revokes, while 1,440,000
                    // gives 24 and does nothing.
                    if((System.currentTimeMillis() - msg.getMsgTime()) / (60 * 1000) < 24){
                        GroupChatManagerKit.getInstance().revokeMessage(position, msg);
                    }
                }

            });

            tv_model_person_myself.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view_model_person_myself.setVisibility(View.VISIBLE);
                    view_model_person_team.setVisibility(View.GONE);
                    tv_model_person_myself.setTextSize(18);
                    tv_model_person_team.setTextSize(14);
                    tv_model_person_myself.setTextColor(Color.parseColor("#FF000000"));
                    tv_model_person_team.setTextColor(Color.parseColor("#99000000"));
                    chat_room_quick_reply_layout.setData(quickReply.mQuickReplyDate.resultList);

                }
            });

            tv_model_person_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the myself handler: the team tab takes the underline and larger
                    // opaque text, and the list switches to resultListTeam.
                    view_model_person_myself.setVisibility(View.GONE);
                    view_model_person_team.setVisibility(View.VISIBLE);
                    tv_model_person_myself.setTextSize(14);
                    tv_model_person_team.setTextSize(18);
                    tv_model_person_team.setTextColor(Color.parseColor("#FF000000"));
                    tv_model_person_myself.setTextColor(Color.parseColor("#99000000"));
                    chat_room_quick_reply_layout.setData(quickReply.mQuickReplyDate.resultListTeam);
                }
            });

        }catch (Exception e){

        }
    }



}
