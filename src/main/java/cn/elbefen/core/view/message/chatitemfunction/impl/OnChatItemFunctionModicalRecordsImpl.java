/*
 * Handles a tap on a medical-record message by parsing its extra JSON into MedicalRecordsInfo and
 * opening the record page in WebViewActivity for a result.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.MedicalRecordsInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnChatItemFunctionModicalRecordsImpl implements OnChatItemFunction {

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {
        if (messageInfo == null) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        MedicalRecordsInfo medicalRecordsInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), MedicalRecordsInfo.class);
        if (medicalRecordsInfo == null) {
            return;
        }

        if (medicalRecordsInfo.content == null) {
            return;
        }
        // The record title fills patientName, and orgId is always NetConst.DEFAULT_TENANT_ID
        // rather than a value from the message.
        String router = String.format("/mypatient/mymedicalrecord?visitNumber=%s&patientName=%s&ageShow=%s&gender=%s&orgId=%s", medicalRecordsInfo.content.visitNumber, medicalRecordsInfo.content.title, medicalRecordsInfo.content.ageShow, medicalRecordsInfo.content.gender, NetConst.DEFAULT_TENANT_ID);

        // mContext must be an Activity, since it is cast for startActivityForResult; the result
        // comes back to that Activity under request code 34.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("router", router);
        ((Activity) mContext).startActivityForResult(intent, 34);

    }

}
