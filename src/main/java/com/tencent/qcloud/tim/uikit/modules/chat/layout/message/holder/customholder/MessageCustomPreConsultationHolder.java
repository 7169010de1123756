/*
 * Binds a chat item for a pre-consultation questionnaire. It parses the message extra into a
 * PreConsultationInfo, shows the question name, and forwards taps on the root to the shared
 * item-click listener. On any failure the name is blanked, the tap handler removed and the error
 * logged.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PreConsultationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomPreConsultationHolder extends MessageCustomHolder {

    private TextView consultation_txt_name;
    private LinearLayout root;

    public MessageCustomPreConsultationHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_preconsultation;
    }

    @Override
    public void initVariableViews() {
        consultation_txt_name = rootView.findViewById(R.id.consultation_txt_name);
        root = rootView.findViewById(R.id.root);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        // Cleared before the try, so the background is gone even when parsing fails.
        msgContentFrame.setBackground(null);
        try {
            //在此处做数据解析
            PreConsultationInfo preConsultationInfo = new PreConsultationInfo();
            preConsultationInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), PreConsultationInfo.class);

            // A null payload or content throws, and the catch below blanks the name and removes
            // the click listener.
            consultation_txt_name.setText(preConsultationInfo.content.questionName);

            // A new listener per bind captures this bind's position and message for the shared
            // listener.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                }
            });
        } catch (Exception e) {
            // Clearing both keeps the item from showing, or opening on tap, a previous bind's
            // question.
            consultation_txt_name.setText("");
            root.setOnClickListener(null);
            Log.e("MessageCustomPreConsultationHolder", "failed to parse pre-consultation message", e);
        }
    }

    ;
}
