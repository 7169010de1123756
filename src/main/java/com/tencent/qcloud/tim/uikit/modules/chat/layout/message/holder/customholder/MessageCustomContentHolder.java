/*
 * Renders system-style chat items whose look depends on the view type given at construction:
 * new-question reminder, system notice, OCR result card, waiting-for-finish line, status-change
 * line, or a divider naming a doctor and tenant. All panels share one layout found once in
 * initVariableViews. layoutVariableViews hides the shared panels, picks a branch by mViewType,
 * parses the extra JSON into that branch's model and shows its panel. Most branches also hide
 * avatars, name and bubble background. Any exception hides the OCR card.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.OcrCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.QuestionRemindInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemCustomInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.SystemNoticeInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 新问题提醒,
 * 系统分割文本消息
 * 等待回复的    -- 有TW_WAIT_FOR_ACCEPT
 * 是否完成的    -- 有TW_WAIT_FOR_FINISH
 * 状态改变的  --  TW_STATUS_CHANGED
 * 系统通知
 * OCR结果生成
 */

public class MessageCustomContentHolder extends MessageCustomHolder {
    private TextView TW_WAIT_FOR_FINISH_INFO;

    private View TW_WAIT_FOR_ACCEPT;//新问题提醒
    private TextView txt_teletextorder_info;//新问题的内容

    private View TW_OCR;//OCR识别内容
    private TextView txt_ocr_recordName;
    private TextView txt_ocr_hospitalName_info;
    private TextView txt_ocr_recordTime_info;

    private View TW_WAIT_FOR_FINISH;//等待接受方完成
    private TextView TW_STATUS_CHANGED;//状态改变了

    private View sys_notice;//系统通知
    private TextView sys_notice_subject;
    private ImageView iv_right_goto;
    private TextView sys_notice_title;
    private TextView sys_notice_content;

    /**
     * Set once in the constructor and never changed, so this holder always binds the same kind of
     * item whatever message it is given.
     */
    private int mViewType;


    public MessageCustomContentHolder(View itemView,int mViewType) {
        super(itemView);
        this.mViewType = mViewType;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_system;
    }

    @Override
    public void initVariableViews() {
        // msgBodyText is an inherited field assigned here from this layout. Only the 8195 branch
        // writes to it.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);//系统分割文本消息
        TW_WAIT_FOR_ACCEPT = rootView.findViewById(R.id.TW_WAIT_FOR_ACCEPT);
        txt_teletextorder_info = rootView.findViewById(R.id.txt_teletextorder_info);
        TW_WAIT_FOR_FINISH = rootView.findViewById(R.id.TW_WAIT_FOR_FINISH);
        TW_WAIT_FOR_FINISH_INFO = rootView.findViewById(R.id.TW_WAIT_FOR_FINISH_INFO);
        TW_STATUS_CHANGED = rootView.findViewById(R.id.TW_STATUS_CHANGED);
        TW_OCR = rootView.findViewById(R.id.TW_OCR);
        sys_notice = rootView.findViewById(R.id.sys_notice);
        sys_notice_subject = rootView.findViewById(R.id.sys_notice_subject);
        iv_right_goto = rootView.findViewById(R.id.iv_right_goto);
        sys_notice_title = rootView.findViewById(R.id.sys_notice_title);
        sys_notice_content = rootView.findViewById(R.id.sys_notice_content);
        txt_ocr_recordName = rootView.findViewById(R.id.txt_ocr_recordName);
        txt_ocr_hospitalName_info = rootView.findViewById(R.id.txt_ocr_hospitalName_info);
        txt_ocr_recordTime_info = rootView.findViewById(R.id.txt_ocr_recordTime_info);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg,position);
        try {
            // These panels are reset on every bind because holders are reused. The branches below
            // turn their own panel back on.
            TW_WAIT_FOR_ACCEPT.setVisibility(View.GONE);
            TW_WAIT_FOR_FINISH.setVisibility(View.GONE);
            TW_STATUS_CHANGED.setVisibility(View.GONE);
            txt_teletextorder_info.setText("");

            // The reminder panel is made visible before parsing. If a field of QuestionRemindInfo
            // is missing, the read below throws into the catch, and the panel stays visible with
            // the text cleared above.
            if (8197 == this.mViewType) {//新问题提醒
                TW_WAIT_FOR_ACCEPT.setVisibility(View.VISIBLE);
                QuestionRemindInfo questionRemindInfo = new QuestionRemindInfo();
                questionRemindInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), QuestionRemindInfo.class);

                SpannableStringBuilder remindText = new SpannableStringBuilder();
                String doctor = questionRemindInfo.content.info.doctor;
                // The line is the doctor text in #333333, followed by " [ tenant ]" in #3DB6D0
                // when tenantName is non-empty. For example, doctor "A" and tenant "B" give "A [ B
                // ]", with only the bracket part in the second colour.
                SpannableString doctorSpan = new SpannableString(doctor);
                ForegroundColorSpan doctorColor = new ForegroundColorSpan(Color.parseColor("#333333"));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each colour inside its own span, so text appended
                // after it does not take that colour.
                doctorSpan.setSpan(doctorColor, 0, doctor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remindText.append(doctorSpan);
                if (!TextUtils.isEmpty(questionRemindInfo.content.info.tenantName)) {
                    String tenantName = " [ " + questionRemindInfo.content.info.tenantName + " ]";
                    SpannableString tenantSpan = new SpannableString(tenantName);
                    ForegroundColorSpan tenantColor = new ForegroundColorSpan(Color.parseColor("#3DB6D0"));

                    tenantSpan.setSpan(tenantColor, 0, tenantName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    remindText.append(tenantSpan);
                }

                txt_teletextorder_info.setText(remindText);

                // Avatars, name and bubble background are hidden so the reminder spans the row
                // like a system line instead of a chat bubble.
                usernameText.setVisibility(View.GONE);
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                usernameText.setVisibility(View.GONE);
                msgContentFrame.setBackground(null);

                // Tapping the reminder panel reports msgContentFrame, the position and the message
                // to the shared listener, if one is set.
                TW_WAIT_FOR_ACCEPT.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                        }
                    }
                });
            } else if (8201 == this.mViewType) {//系统通知

                // Subject and content are always set. The title line and the go-to arrow are shown
                // only when their fields are non-empty.
                sys_notice.setVisibility(View.VISIBLE);
                SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo();
                systemNoticeInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), SystemNoticeInfo.class);
                sys_notice_subject.setText(systemNoticeInfo.content.info.doctor.subject);
                // The title is hidden first and shown again only when non-empty, so a reused
                // holder does not keep an earlier notice's title.
                sys_notice_title.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.title)) {
                    sys_notice_title.setVisibility(View.VISIBLE);
                    sys_notice_title.setText(systemNoticeInfo.content.info.doctor.title);
                }
                sys_notice_content.setText(systemNoticeInfo.content.info.doctor.content);
                leftUserIcon.setVisibility(View.GONE);
                rightUserIcon.setVisibility(View.GONE);
                iv_right_goto.setVisibility(View.GONE);
                usernameText.setVisibility(View.GONE);
                msgContentFrame.setBackground(null);
                // 复用时清掉上一条通知的点击
                sys_notice.setOnClickListener(null);
                // Only notices with a url get the arrow and become tappable. Others stay inert
                // because the click was cleared just above.
                if (!TextUtils.isEmpty(systemNoticeInfo.content.info.doctor.url)) {
                    iv_right_goto.setVisibility(View.VISIBLE);

                    sys_notice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                            }
                        }
                    });
                }
            } else if (8208 == this.mViewType) {//OCR结果生成
                // Every OCR field is read without a null check. A missing content object throws
                // inside the try, and the catch hides the OCR card.
                TW_OCR.setVisibility(View.VISIBLE);
                OcrCustomInfo ocrCustomInfo = new OcrCustomInfo();
                ocrCustomInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), OcrCustomInfo.class);
                txt_ocr_recordName.setText(ocrCustomInfo.content.recordName);
                txt_ocr_hospitalName_info.setText(ocrCustomInfo.content.hospitalName);
                txt_ocr_recordTime_info.setText(ocrCustomInfo.content.recordTime);
                msgContentFrame.setBackground(null);

                TW_OCR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                        }
                    }
                });
            } else {

                // All remaining types share SystemCustomInfo. The parse runs before the switch, so
                // a malformed payload throws here for any of them, and an unlisted type still
                // parses but shows nothing.
                SystemCustomInfo info = new SystemCustomInfo();
                info =  GsonUtil.GsonToBean(msg.getExtra().toString(), SystemCustomInfo.class);

                switch (this.mViewType) {
                    case 8199://等待接受方完成
                        // The doctor text is read directly here. A missing level throws into the
                        // catch before the next line, so the waiting panel stays hidden.
                        TW_WAIT_FOR_FINISH_INFO.setText(info.content.info.doctor);
                        TW_WAIT_FOR_FINISH.setVisibility(View.VISIBLE);
                        msgContentFrame.setBackground(null);
                        break;
                    case 8198://状态改变
                        // Identity views and background are hidden before the checks, so even an
                        // empty status message renders as a bare system row.
                        rightUserIcon.setVisibility(View.GONE);
                        leftUserIcon.setVisibility(View.GONE);
                        usernameText.setVisibility(View.GONE);
                        usernameText.setVisibility(View.GONE);
                        msgContentFrame.setBackground(null);
                        // Each early return leaves TW_STATUS_CHANGED hidden from the reset at the
                        // top. An empty doctor string also counts as nothing to show.
                        if(info == null){ return; }
                        if(info.content == null){ return; }
                        if(info.content.info == null){ return; }
                        if(info.content.info.doctor == null){ return; }
                        if( info.content.info.doctor.equals("")){return;}

                        TW_STATUS_CHANGED.setText(info.content.info.doctor);
                        TW_STATUS_CHANGED.setVisibility(View.VISIBLE);
                        break;
                    case 8195://系统分割文本消息
                        SpannableStringBuilder bodyText = new SpannableStringBuilder();
                        // The text is cleared first so a reused holder shows no stale text if a
                        // check below returns.
                        msgBodyText.setText("");

                        if(info == null){ return; }
                        if(info.content == null){ return; }
                        if(info.content.info == null){ return; }
                        if(info.content.info.doctor == null){ return; }

                        String doctor = info.content.info.doctor;

                        // Same colouring as the reminder branch: doctor text in #333333, and the
                        // optional bracketed tenant name in #3DB6D0.
                        SpannableString doctorSpan = new SpannableString(doctor);
                        ForegroundColorSpan doctorColor = new ForegroundColorSpan(Color.parseColor("#333333"));
                        doctorSpan.setSpan(doctorColor, 0, doctor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bodyText.append(doctorSpan);

                        if(!TextUtils.isEmpty(info.content.info.tenantName)){
                            String tenantName = " [ " + info.content.info.tenantName + " ]";
                            SpannableString tenantSpan = new SpannableString(tenantName);
                            ForegroundColorSpan tenantColor = new ForegroundColorSpan(Color.parseColor("#3DB6D0"));
                            tenantSpan.setSpan(tenantColor, 0, tenantName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bodyText.append(tenantSpan);
                        }
                        msgBodyText.setText(bodyText);
                        // Unlike the other branches, this one shows the name and the left avatar
                        // with a default system icon, so the divider reads as a message from the
                        // system.
                        usernameText.setVisibility(View.VISIBLE);
                        leftUserIcon.setVisibility(View.VISIBLE);
                        rightUserIcon.setVisibility(View.GONE);
                        leftUserIcon.setDefaultImageResId(R.drawable.systemm_essage_icon);
                        leftUserIcon.invokeInformation(msg);
                        break;
                    default:
                        break;
                }
            }
        }catch (Exception e){
            // The catch only hides the OCR card. Other panels keep whatever state the failing
            // branch had reached.
            TW_OCR.setVisibility(View.GONE);
        }

    }
}
