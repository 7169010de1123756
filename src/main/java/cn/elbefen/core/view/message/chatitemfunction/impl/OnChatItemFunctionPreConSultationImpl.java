/*
 * Handles a tap on a pre-consultation chat message in three network steps: fetch the teletext
 * order for the chat group, ask how many answers exist for the message's question, then open
 * either the in-app H5 form or the survey page. Control runs from OnMessageItem to
 * videoImageOnLine, into the order callback, then getAnswerNumBySurveyId and its callback, and for
 * a non-zero count also the token callback. The ChatInfo passed in is the shared state: its visit
 * number may be filled from the order before the answer request is built, and every later step
 * reads that value.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.AnswerNumRequest;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.framework.webview.simplewebview.SimpleWebViewActivity;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.PreConsultationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

public class OnChatItemFunctionPreConSultationImpl implements OnChatItemFunction {
    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context context) {
        // Each guard returns silently, so a tap with missing message, chat or context data does
        // nothing.
        if (messageInfo == null){
            return;
        }

        if (chatInfo == null){
            return;
        }

        if (context == null){
            return;
        }

        videoImageOnLine(messageInfo, chatInfo, context);
    }

    /**
     * Unlike OnMessageItem this method checks no argument for null, so callers must pass non-null
     * values; mChatInfo.getId() is the group id used for the order lookup.
     */
    public void videoImageOnLine(MessageInfo messageInfo, ChatInfo mChatInfo, Context context) {
        TeletextNetUtil.counselDetail(context, mChatInfo.getId(), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo) data;
                // The message extra is parsed only after the order arrives, so a payload without a
                // content block still costs one request and then ends with no feedback.
                PreConsultationInfo preConsultationInfo = GsonUtil.GsonToBean(messageInfo.getExtra().toString(),PreConsultationInfo.class);
                if (preConsultationInfo == null){
                    return;
                }
                if (preConsultationInfo.content == null){
                    return;
                }
                getAnswerNumBySurveyId(preConsultationInfo.content.templateId,preConsultationInfo.content.questionId,
                        preConsultationInfo.content.questionName,mChatInfo,context,teletextOrderInfo);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only a failed order lookup is reported here; the toast uses the application
                // context rather than the caller's context.
                ToastCompat.makeText(TUIKit.getAppContext(), "查询图文订单状态失败" , Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getAnswerNumBySurveyId(String templateId,String questionId, String questionName,ChatInfo mChatInfo,
                                        Context context,TeletextOrderInfo teletextOrderInfo){
        // A visit number already on the chat wins; the order's value is copied in only when the
        // chat has none, and it is written into mChatInfo so the request and both URLs below use
        // the same number.
        if (TextUtils.isEmpty(mChatInfo.getVisitNumber()) && teletextOrderInfo != null) {
            mChatInfo.setVisitNumber(teletextOrderInfo.visitNumber);
        }
        AnswerNumRequest request = new AnswerNumRequest(questionId, mChatInfo.getVisitNumber());
        TeletextNetUtil.getAnswerNumBySurveyId(request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The answer count is compared by its string form; "0" opens the in-app H5 form
                // with isView fixed to "1" and visitType fixed to 2, and every dynamic value is
                // Uri-encoded so a question name with spaces or '&' keeps the query intact.
                if (("0").equals(object.toString())) {
                    String router = String.format("/h5/preconsultation?groupId=%s&questionId=%s&questionName=%s&toAccount=%s&visitNumber=%s&isView=%s&templateId=%s&visitType=2",
                            Uri.encode(mChatInfo.getId()), Uri.encode(questionId), Uri.encode(questionName), Uri.encode(mChatInfo.getPatientId()),
                            Uri.encode(mChatInfo.getVisitNumber()),"1",Uri.encode(templateId));
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("router", router);
                    context.startActivity(intent);
                    return;
                }
                // Any other count needs a token call first, because the survey page's host comes
                // from the "fullGroupDomainName" entry of the returned map.
                TeletextNetUtil.getThcToken(new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Map<String, String> map = (Map<String, String>) object;
                        String patientWxUrl = map.get("fullGroupDomainName") + "/web/survey-mobile/mobile.html#/survey/%s?flag=%s";
                        // Example: question id "q1" and visit number "V9" give
                        // "<domain>/web/survey-mobile/mobile.html#/survey/q1?flag=V9"; these
                        // values are not Uri-encoded, unlike the H5 route.
                        patientWxUrl = String.format(patientWxUrl, questionId, mChatInfo.getVisitNumber());
                        SimpleWebViewActivity.startActivity(context, patientWxUrl);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed answer-count request shows the server's message on the caller's
                // context.
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();

            }
        });
    }
}
