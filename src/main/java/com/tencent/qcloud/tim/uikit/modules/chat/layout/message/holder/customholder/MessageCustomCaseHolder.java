/*
 * Renders a notice that medical record information was generated for the patient named in the
 * payload, and forwards taps on the card to the shared message click listener. Each bind removes
 * the bubble background and clears the text and the click. It then parses the extra JSON into
 * CaseAdvice. If that throws or carries no content, the exception is swallowed and the card stays
 * blank and inert.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.CaseAdvice;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.CaseContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

/**
 * 病历信息已生成的消息
 */

public class MessageCustomCaseHolder extends MessageCustomHolder {

    private LinearLayout root;

    private TextView tv_adapter_plan_task_question;

    public MessageCustomCaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_case_advice;
    }

    @Override
    public void initVariableViews() {
        super.initVariableViews();
        tv_adapter_plan_task_question = rootView.findViewById(R.id.tv_adapter_plan_task_question);
        root = rootView.findViewById(R.id.root);
    }


    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg,position);



        try {
            msgContentFrame.setBackground(null);
            tv_adapter_plan_task_question.setText("");
            root.setOnClickListener(null);

            CaseAdvice mCaseAdvice = new CaseAdvice();

            // If the parse yields null, the next line throws and the empty catch keeps the cleared
            // state.
            mCaseAdvice =  GsonUtil.GsonToBean(msg.getExtra().toString(), CaseAdvice.class);

            if(mCaseAdvice.content == null){return;}

            CaseContent mCaseContent = mCaseAdvice.content;

            if(mCaseContent == null){ return;}

            // patientName is concatenated as is, so a null name appears as the text "null" inside
            // the sentence.
            tv_adapter_plan_task_question.setText("为"+mCaseContent.patientName+"填写的病历信息已生成");


            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reports msgContentFrame rather than the tapped root row, together
                    // with the bound position and message. With no listener set, the tap is
                    // ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                    }
                }
            });

        }catch (Exception e){
        }

    }
}
