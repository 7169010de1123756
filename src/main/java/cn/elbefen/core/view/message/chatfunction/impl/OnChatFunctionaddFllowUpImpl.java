/*
 * Opens the follow-up template web page for the chat's patient, filling department ids, department
 * names and the visit number into the route. When order info is present, these values come
 * straight from it. Otherwise the visit number is taken from the chat, or from ApplicationImpl's
 * map keyed by chat id when the chat has none. The department is then fetched with
 * PatientNetUtil.getByVisitNumber. The page opens for every outcome of that lookup except a null
 * result.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.module.patient.GetByVisitNumberInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.GetByVisitNumberRequest;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.NewIntentUtils;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 添加随访
 */

public class OnChatFunctionaddFllowUpImpl implements OnChatFunction {
    @Override
    public void onChatFunction(TeletextOrderInfo info, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        if (!NewIntentUtils.canNewIntent()) {
            return;
        }

        if (info != null && info.info != null) {
            // The patient name and department names are inserted as given with %s, without URL
            // encoding.
            String url = String.format("/follow/followtemplate?patientId=%s&patientName=%s&patientDeptIds=%s&patientDeptNames=%s&visitNumber=%s",
                    mChatInfo.getPatientId(), mChatInfo.getChatName(), info.info.departmentCode, info.info.department, info.visitNumber);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", url);
            context.startActivity(intent);
        } else {
            if(TextUtils.isEmpty(mChatInfo.getVisitNumber())){
                // The looked-up visit number is written back into mChatInfo, so a later call on
                // the same chat uses it directly once it is non-empty.
                mChatInfo.setVisitNumber(ApplicationImpl.getLinkedHashMapValue(mChatInfo.getId()));
            }
            PatientNetUtil.getByVisitNumber(new GetByVisitNumberRequest(mChatInfo.getVisitNumber()), new IBaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    GetByVisitNumberInfo mInfo = (GetByVisitNumberInfo) result;
                    // A null result opens nothing and shows no message.
                    if (mInfo != null) {
                        String url = String.format("/follow/followtemplate?patientId=%s&patientName=%s&patientDeptIds=%s&patientDeptNames=%s&visitNumber=%s",
                                mChatInfo.getPatientId(), mChatInfo.getChatName(), mInfo.deptId, mInfo.deptName, mChatInfo.getVisitNumber());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("router", url);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // On a failed lookup the page still opens, with empty department ids, names
                    // and visit number. For example, the route ends with
                    // patientDeptIds=&patientDeptNames=&visitNumber=.
                    String url = String.format("/follow/followtemplate?patientId=%s&patientName=%s&patientDeptIds=%s&patientDeptNames=%s&visitNumber=%s",
                            mChatInfo.getPatientId(), mChatInfo.getChatName(), "", "", "");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("router", url);
                    context.startActivity(intent);
                }
            });
        }
    }
}
