/*
 * Handles a tap on the view-summary item of an inquiry chat. OnMessageItem stores the context and
 * chat, derives visitType from markers in the chat id, and requests the counsel detail for that id
 * with itself as the callback. When the reply has status 5, the summary web page opens; any other
 * status hands the order to the WRITE_CASE chat function from OnChatFunctionFactory. Unlike
 * OnChatItemFunctionInquiryComleteImpl, this class does not consult the user's sub type.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.message.ChatFunctionEnum;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunctionFactory;
import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * 查看总结 功能的实现
 */
public class OnChatItemFunctionLookCaseImpl implements OnChatItemFunction, IBaseCallBack {
    /**
     * Kept so that onSuccess can pass the same chat on to the write-case function.
     */
    private ChatInfo mChatInfo;
    public Context context;
    public String groupId;
    public String VisitNumber;
    public int visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo mChatInfo, Context mContext) {
        if (mContext == null) {
            return;
        }
        // mChatInfo is used without a null check, so callers must pass one.
        groupId = mChatInfo.getId();
        VisitNumber = mChatInfo.getVisitNumber();
        context = mContext;
        // The parameter shadows the field, so this. is needed to store it.
        this.mChatInfo = mChatInfo;
        // The last marker found in the id decides the type. If nothing matches, the current value
        // stays, which is IMAGE_INQUIRY on a new instance.
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_VIDEO_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.VIDEO_INQUIRY.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_IMAGE_TEXT.getChatType())) {
            visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
        }
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.ONLINE_SONSULT.getChatType();
        }

        if (mChatInfo.getId().contains(ChatTypeEnum.TELEPHONE_INQUIRY.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType();

        }
        if (mChatInfo.getId().contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            visitType = InquiryTypeEnun.TELEPHONE_CONSULT.getChatType();
        }

        // onSuccess runs later and reads context, mChatInfo and visitType from the fields, so they
        // reflect the latest tap on this instance.
        TeletextNetUtil.counselDetail(mContext, mChatInfo.getId(), this);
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
        // Status 5 opens the summary with fromType 1; e.g. visitNumber V1, orgId O1 and a
        // visitType of 2 give /h5/imsummary?visitNumber=V1&visitType=2&orgId=O1&fromType=1.
        if (teletextOrderInfo.status == 5) {
            String router = String.format("/h5/imsummary?visitNumber=%s&visitType=%d&orgId=%s&fromType=%d", teletextOrderInfo.visitNumber, visitType, teletextOrderInfo.info.orgId, 1);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("router", router);
            context.startActivity(intent);
        } else {
            OnChatFunction chatFunction = OnChatFunctionFactory.getChatService(ChatFunctionEnum.WRITE_CASE.getNameType());
            // If the factory returns null for WRITE_CASE, the tap ends with no action.
            if (chatFunction == null) {
                return;
            }
            chatFunction.onChatFunction(teletextOrderInfo, context, mChatInfo);
        }
    }

    /**
     * Failures are dropped, so no page opens.
     */
    @Override
    public void onError(String errorCode, int status, String errorMsg) {

    }
}
