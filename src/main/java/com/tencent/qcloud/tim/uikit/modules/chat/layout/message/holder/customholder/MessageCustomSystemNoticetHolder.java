/*
 * Shows a system notice card, read from the message extra parsed into SystemNoticeInfo, with an
 * optional subject and title, body text, and a go-to arrow plus tap handling when a url is
 * present. Each bind starts by showing the card and hiding the optional parts, then shows each
 * part only when its value is non-empty, so a recycled holder keeps nothing from an earlier
 * notice. Any exception is logged and hides the card.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemNoticeInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomSystemNoticetHolder extends MessageCustomHolder {

    private RelativeLayout iv_right_goto;
    private View sys_notice;
    private TextView sys_notice_title, sys_notice_subject, sys_notice_content;

    public MessageCustomSystemNoticetHolder(View itemView, int type) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_system_notice;
    }

    @Override
    public void initVariableViews() {
        // msgBodyText is inherited; here it is pointed at this layout's body text view.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        sys_notice = rootView.findViewById(R.id.sys_notice);
        sys_notice_subject = rootView.findViewById(R.id.sys_notice_subject);
        iv_right_goto = rootView.findViewById(R.id.iv_right_goto);
        sys_notice_title = rootView.findViewById(R.id.sys_notice_title);
        sys_notice_content = rootView.findViewById(R.id.sys_notice_content);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            // Shown first because a failed earlier bind may have hidden it in the catch.
            sys_notice.setVisibility(View.VISIBLE);
            final SystemNoticeInfo systemNoticeInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), SystemNoticeInfo.class);
            sys_notice_subject.setVisibility(View.GONE);
            // A null or empty subject leaves the subject view hidden.
            if(systemNoticeInfo.content.info.doctor.subject == null || systemNoticeInfo.content.info.doctor.subject.equals("")){

            } else {
                sys_notice_subject.setText(systemNoticeInfo.content.info.doctor.subject);
                sys_notice_subject.setVisibility(View.VISIBLE);
            }
            sys_notice_title.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.title)){
                sys_notice_title.setVisibility(View.VISIBLE);
                sys_notice_title.setText(systemNoticeInfo.content.info.doctor.title);
            }
            sys_notice_content.setText(systemNoticeInfo.content.info.doctor.content);
            // Avatars, user name and the arrow are hidden for every notice; the arrow returns only
            // when a url is present.
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
            iv_right_goto.setVisibility(View.GONE);
            usernameText.setVisibility(View.GONE);
            msgContentFrame.setBackground(null);
            // Without a url, any earlier click listener is cleared.
            if(!TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.url)){
                iv_right_goto.setVisibility(View.VISIBLE);
                sys_notice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The tap passes this row's position and message to the shared item
                            // click listener, if one is set.
                            onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                        }
                    }
                });
            } else {
                sys_notice.setOnClickListener(null);
            }
        } catch (Exception e) {
            // Logs the failure under the class name with the exception before hiding the card.
            Log.w("MessageCustomSystemNoticetHolder", "failed to bind system notice", e);
            sys_notice.setVisibility(View.GONE);
        }
    }
}
