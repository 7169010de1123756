/*
 * Opens the summary web page for an inquiry chat. OnMessageItem records the context, works out the
 * visit type from markers in the chat id and from the logged-in user, then requests the counsel
 * detail for that id with this object as the callback. onSuccess later uses the stored context and
 * visitType to build the page route. onError ignores failures, so in that case nothing opens.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class OnChatItemFunctionInquiryComleteImpl implements OnChatItemFunction, IBaseCallBack {
    public Context context;
    public String groupId;
    public String VisitNumber;
    /**
     * Stays IMAGE_INQUIRY unless an id marker or the user sub type changes it. The value is kept
     * between taps on the same instance.
     */
    public int visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {
        if (mContext == null) {
            return;
        }
        // Unlike mContext, chatInfo is not checked and must be non-null.
        groupId = chatInfo.getId();
        VisitNumber = chatInfo.getVisitNumber();
        context = mContext;

        // Markers are tested in turn, and the last one found in the id wins.
        if (chatInfo.getId().contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.VIDEO_INQUIRY.getChatType();
        }
        if (chatInfo.getId().contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
        }
        if (chatInfo.getId().contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.ONLINE_SONSULT.getChatType();
        }

        if (chatInfo.getId().contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType();

        }
        if (chatInfo.getId().contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULT.getChatType();
        }
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // A user subType of 8 overrides any marker, because it is checked after all of them.
        if (userInfo.subType == 8) {
            visitType = InquiryTypeEnun.FAST_CONSULTATION.getChatType();
        }
        // The reply arrives later in onSuccess, which reads visitType and context at that point,
        // so they hold what the latest tap on this instance set.
        TeletextNetUtil.counselDetail(mContext, chatInfo.getId(), this);
    }

    @Override
    public void onSuccess(Object data) {

        TeletextOrderInfo teletextOrderInfo = (TeletextOrderInfo) data;
        if (teletextOrderInfo == null) {
            return;
        }

        if (teletextOrderInfo.info == null) {
            return;
        }
        // visitNumber and orgId come from the reply, not from the chat, and fromType is fixed at
        // 2; e.g. a reply with visitNumber V1 and orgId O1 and a visitType of 3 gives
        // /h5/imsummary?visitNumber=V1&visitType=3&orgId=O1&fromType=2.
        String router = String.format("/h5/imsummary?visitNumber=%s&visitType=%d&orgId=%s&fromType=%d",teletextOrderInfo.visitNumber,visitType,teletextOrderInfo.info.orgId,2);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("router", router);
        context.startActivity(intent);
    }

    @Override
    public void onError(String errorCode, int status, String errorMsg) {

    }
}
