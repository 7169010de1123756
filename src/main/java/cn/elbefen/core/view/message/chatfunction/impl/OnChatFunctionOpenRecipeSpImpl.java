/*
 * Opens a prescription session by moving the doctor into a bound image-text inquiry group. It
 * first asks whether the current chat group is already bound to one; if so it jumps straight
 * there, otherwise it checks the patient's image inquiry status for this doctor. A successful
 * status check binds a new inquiry to the group and asks the doctor to confirm before entering it.
 * A failed one shows a dialog saying an unfinished image inquiry already exists. The mChatInfo
 * field carries the chat through this callback chain and must be set, as onChatFunction does,
 * before any of the public steps run.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.module.message.OpenRecipeSp;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.BindImageRequest;
import cn.elbefen.core.netmodel.message.request.ImageStatusRequest;
import cn.elbefen.core.netmodel.message.request.OpenRecipeSpBindRequest;
import cn.elbefen.core.view.dialog.OpenRecipeDialog;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.sso.utils.LoadingUtil;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;

public class OnChatFunctionOpenRecipeSpImpl implements OnChatFunction{

    /**
     * Set on each invocation by onChatFunction and read by every later step and callback when it
     * completes. A second invocation replaces it for any chain still waiting on a reply.
     */
    public ChatInfo mChatInfo;

    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        this.mChatInfo = mChatInfo;
        getBindGroup(context);
    }

    /**
     * The bind lookup is keyed by the chat id. A returned OpenRecipeSp means a bound group exists
     * and the flow goes straight to it, while any failure falls through to the status check.
     */
    public void getBindGroup(final Context context){
        final OpenRecipeSpBindRequest request = new OpenRecipeSpBindRequest();
        request.ihcGroup = mChatInfo.getId();
        OnNetWorkService onNetWorkServiceBindGroup = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_OPEN_RECIPE_SP.getNameType());
        if (onNetWorkServiceBindGroup == null){
            return;
        }
        onNetWorkServiceBindGroup.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                OpenRecipeSp mOpenRecipeSp = (OpenRecipeSp) o;
                gotoChat(context,mOpenRecipeSp);
            }

            @Override
            public void onFail(String errorMsg) {
                getImageStatus(context);
            }
        });
        onNetWorkServiceBindGroup.onRequest(request);
    }

    public void getImageStatus(final Context context){
        // resourceId is the logged-in doctor's id, so the status check is per doctor and patient.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        final ImageStatusRequest mImageStatusRequest = new ImageStatusRequest();
        mImageStatusRequest.patientId = mChatInfo.getPatientId();
        mImageStatusRequest.resourceId = mUserInfo.doctorId;
        OnNetWorkService onNetWorkServiceInquiry = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_IAMGE_INQUIRY.getNameType());
        if (onNetWorkServiceInquiry == null){
            return;
        }
        // Here a success means a new inquiry may be started and leads to binding. A failure is
        // treated as a blocking unfinished inquiry, and its error text is not shown.
        onNetWorkServiceInquiry.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                bindImage(context);
            }

            @Override
            public void onFail(String errorMsg) {
                showDialog(context);
            }
        });
        onNetWorkServiceInquiry.onRequest(mImageStatusRequest);
    }

    public void bindImage(final Context context){
        // The loading indicator stays up until the bind callback dismisses it, on either outcome.
        final LoadingUtil mLoadingUtil = new LoadingUtil(context);
        mLoadingUtil.show();
        BindImageRequest mBindImageRequest =  new BindImageRequest();
        mBindImageRequest.ihcGroupId = mChatInfo.getId();
        mBindImageRequest.patientId = mChatInfo.getPatientId();
        OnNetWorkService onNetWorkServiceBind = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_IAMGE_BIND.getNameType());
        if (onNetWorkServiceBind == null){
            return;
        }
        onNetWorkServiceBind.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                OpenRecipeSp mOpenRecipeSp = (OpenRecipeSp) o;
                // The current chat is renamed to the patient name returned by the bind, before the
                // confirm dialog appears.
                mChatInfo.setChatName(mOpenRecipeSp.patientName);
                showDialog(context,mOpenRecipeSp);
                if (mLoadingUtil!= null){
                    mLoadingUtil.dismiss();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mLoadingUtil!= null){
                    mLoadingUtil.dismiss();
                }
                // A null or empty error text dismisses the loading indicator without a toast.
                if (errorMsg == null || errorMsg.length() == 0){
                    return;
                }
                Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
            }
        });
        onNetWorkServiceBind.onRequest(mBindImageRequest);
    }


    /**
     * Informational dialog with no listener: it says the patient already has an unfinished image
     * inquiry with this doctor that must be ended first.
     */
    private void showDialog(final Context context){
        OpenRecipeDialog mOpenRecipeDialog = new OpenRecipeDialog(context,"该患者已经通过其他途径挂到您的图文问诊，且未结束，请结束该问诊之后再启动新的问诊。");
        if (!mOpenRecipeDialog.isShowing()){
            mOpenRecipeDialog.show();
        }
    }

    /**
     * Confirm dialog explaining that regulation requires prescribing inside an image inquiry; only
     * its onSure enters the new group.
     */
    private void showDialog(final Context context,final OpenRecipeSp mOpenRecipeSp){
        OpenRecipeDialog mOpenRecipeDialog = new OpenRecipeDialog(context,"由于监管要求，开处方必须在图文问诊中。我们已经为您和患者启动了图文问诊，点击确认，进入该问诊。");
        mOpenRecipeDialog.setText("由于监管要求，开处方必须在图文问诊中。我们已经为您和患者启动了图文问诊，点击确认，进入该问诊。");
        mOpenRecipeDialog.setOnOpenRecipeListener(new OpenRecipeDialog.OnOpenRecipeListener() {
            @Override
            public void onSure() {
                gotoChat(context,mOpenRecipeSp);
            }
        });
        if (!mOpenRecipeDialog.isShowing()){
            mOpenRecipeDialog.show();
        }
    }


    /**
     * Posts MSG_TYPE_ACTIVITY_FINISH for other listeners and finishes the current screen, so
     * context must be an Activity. It then opens ChatRoomActivity on the bound visitGroup id with
     * OPEN_RECIPE_NEED set; the patient id comes from the stored mChatInfo, not from the server
     * reply.
     */
    public void gotoChat(final Context context,OpenRecipeSp mOpenRecipeSp){
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_ACTIVITY_FINISH", ""));
        ((Activity)context).finish();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(mOpenRecipeSp.visitGroup);
        chatInfo.setChatName(mOpenRecipeSp.patientName);
        chatInfo.setPatientId(mChatInfo.getPatientId());
        final Intent mIntent = new Intent();
        mIntent.setClass(context, ChatRoomActivity.class);
        final Bundle mBundle = new Bundle();
        mBundle.putSerializable("ChatInfo", chatInfo);
        mBundle.putBoolean("OPEN_RECIPE_NEED", true);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }
}
