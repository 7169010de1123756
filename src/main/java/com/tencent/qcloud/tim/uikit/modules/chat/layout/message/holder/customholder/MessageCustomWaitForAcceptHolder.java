/*
 * Renders a system-style card that names the doctor from the message's extra JSON. When a tenant
 * name is present, it follows the doctor name in brackets in a second color. Each bind makes the
 * card visible, builds the styled text, hides the avatars, the username and the bubble background,
 * and sets a tap handler. The tap handler forwards the frame, position and message to
 * onMessageHolderClick. If parsing or building the text throws, the catch hides the whole card
 * instead.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomWaitForAcceptHolder extends MessageCustomHolder {

    private  View  TW_WAIT_FOR_ACCEPT;
    private TextView txt_teletextorder_info;

    public MessageCustomWaitForAcceptHolder(View itemView, int type) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_system_wait_for_accept;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = (TextView) rootView.findViewById(R.id.msg_body_tv);
        TW_WAIT_FOR_ACCEPT = rootView.findViewById(R.id.TW_WAIT_FOR_ACCEPT);
        txt_teletextorder_info = rootView.findViewById(R.id.txt_teletextorder_info);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            // Made visible at the start of each bind, because the catch may have hidden it while
            // this holder showed an earlier message.
            TW_WAIT_FOR_ACCEPT.setVisibility(View.VISIBLE);
            QuestionRemindInfo  questionRemindInfo =new QuestionRemindInfo ();
            // A missing content, info or doctor value throws inside the try. The catch then hides
            // the card, so no text of an earlier message is shown.
            questionRemindInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), QuestionRemindInfo.class);
            SpannableStringBuilder remindText = new SpannableStringBuilder();
            String doctorName = questionRemindInfo.content.info.doctor;
            SpannableString doctorSpan = new SpannableString(doctorName);
            ForegroundColorSpan doctorColor = new ForegroundColorSpan(Color.parseColor("#333333"));
            // The span covers the whole name. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after
            // it from taking the doctor color.
            doctorSpan.setSpan(doctorColor, 0, doctorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            remindText.append(doctorSpan);
            // A null or empty tenantName adds nothing. For example, doctor "D1" with tenant "T1"
            // gives "D1 [ T1 ]", and with no tenant gives "D1".
            if(!TextUtils.isEmpty(questionRemindInfo.content.info.tenantName)) {
                String tenantText = " [ " + questionRemindInfo.content.info.tenantName + " ]";
                SpannableString tenantSpan = new SpannableString(tenantText);
                ForegroundColorSpan tenantColor = new ForegroundColorSpan(Color.parseColor("#FF1C7BEF"));
                tenantSpan.setSpan(tenantColor, 0, tenantText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                remindText.append(tenantSpan);
            }
            txt_teletextorder_info.setText(remindText);

            usernameText.setVisibility(View.GONE);
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
            usernameText.setVisibility(View.GONE);
            msgContentFrame.setBackground(null);
            // The listener captures this bind's position and message and does nothing when
            // onItemClickListener is null.
            TW_WAIT_FOR_ACCEPT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                    }
                }
            });
        } catch (Exception e) {
            // Errors are not logged; the only sign of one is the hidden card.
            TW_WAIT_FOR_ACCEPT.setVisibility(View.GONE);
        }
    }
}
