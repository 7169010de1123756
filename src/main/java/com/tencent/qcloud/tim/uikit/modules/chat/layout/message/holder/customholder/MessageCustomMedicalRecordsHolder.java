/*
 * Binds a chat item for a shared medical record. It parses the message extra into a
 * MedicalRecordsInfo and shows a title (the record title plus a fixed suffix), the diagnosis and
 * the main complaint. Taps on the root go to the shared item-click listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.MedicalRecordsInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class MessageCustomMedicalRecordsHolder extends MessageCustomHolder {
    /**
     * All three are filled from the parsed content on success and blanked together in the catch,
     * so a failed bind shows none of the previous message's text.
     */
    private TextView medical_records_txt_name, tv_zhenduan, tv_zhusu;
    private LinearLayout root;

    public MessageCustomMedicalRecordsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_medical_records;
    }

    @Override
    public void initVariableViews() {
        medical_records_txt_name = rootView.findViewById(R.id.medical_records_txt_name);
        tv_zhenduan = rootView.findViewById(R.id.tv_zhenduan);
        tv_zhusu = rootView.findViewById(R.id.tv_zhusu);
        root = rootView.findViewById(R.id.root);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        super.layoutViewsEX(msg, position);
        try {
            //在此处做数据解析
            MedicalRecordsInfo medicalRecordsInfo = new MedicalRecordsInfo();
            medicalRecordsInfo = GsonUtil.GsonToBean(msg.getExtra().toString(), MedicalRecordsInfo.class);

            // There are no null checks here; a null payload or content throws, and the catch below
            // blanks the texts and removes the click listener, but keeps the background.
            medical_records_txt_name.setText(medicalRecordsInfo.content.title + "的病历");
            tv_zhenduan.setText(medicalRecordsInfo.content.diagnosis);
            tv_zhusu.setText(medicalRecordsInfo.content.mainComplaint);

            // A new listener per bind captures this bind's position and message.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    onItemClickListener.onMessageHolderClick(msgContentFrame, position, msg);
                }
            });
            // Reached only after the texts and listener are set, so only fully bound items lose
            // the background.
            msgContentFrame.setBackground(null);
        } catch (Exception e) {
            medical_records_txt_name.setText("");
            tv_zhenduan.setText("");
            tv_zhusu.setText("");
            root.setOnClickListener(null);
        }
    }

    ;
}
