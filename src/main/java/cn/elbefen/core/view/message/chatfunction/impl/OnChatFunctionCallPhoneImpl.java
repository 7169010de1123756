/*
 * Prepares a phone call to the patient through a chain of four network requests: a tenant balance
 * check, a fetch of the chat's order, a fetch of call settings for that order, and a request for
 * the number to dial, which ends in a CallPhoneDialog. Each step gets its service from
 * OnMessageFacory and starts the next one from its success callback, so the steps run strictly in
 * that order. The isClick flag is shared across the chain so that repeat taps are ignored while it
 * runs.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.elbefen.core.module.message.CallPhoneModel;
import cn.elbefen.core.module.message.MobilePackInfo;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.netmodel.message.request.MyPhoneRequest;
import cn.elbefen.core.view.dialog.CallPhoneDialog;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.declare.utils.DialogUtils;
import cn.elbefen.declare.utils.StringUtils;
import cn.elbefen.sso.model.Myphone;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;

public class OnChatFunctionCallPhoneImpl implements OnChatFunction{

    /**
     * Set when the permissions pass, and cleared by the later failure callbacks or after the
     * dialog is shown; while it is set, oldRealCall returns at once.
     */
    private boolean isClick = false;//点击防止连点

    /**
     * Sends tenantId and orgName from the logged-in user to the balance service; a null context or
     * a missing service ends silently.
     */
    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        HashMap request = new HashMap();
        request.put("tenantId", StringUtils.isNull(mUserInfo.tenantId));
        request.put("orgName", StringUtils.isNull(mUserInfo.tenantName));
        OnNetWorkService mOnNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_PHONE_BALANCE.getNameType());
        if (mOnNetWorkService == null){
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // The balance comes as a string. "12.5" is above zero and goes on to the call,
                    // while "0" or an empty string shows the no-balance dialog. A non-numeric
                    // value throws, is caught and printed, and shows nothing.
                    if (obj != null && !TextUtils.isEmpty((String) obj) && Float.parseFloat((String) obj) > 0){
                        oldRealCall(mTeletextOrderInfo, context, mChatInfo);
                    } else {
                        DialogUtils.callPhoneNoMoney(context);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
        mOnNetWorkService.onRequest(request);
    }

    /**
     * CALL_PHONE, READ_PHONE_STATE and PROCESS_OUTGOING_CALLS must all be granted. Otherwise, on
     * Android 6.0 and above, it requests all three with request code 1 and stops, so the user must
     * tap again afterwards. The context must be an Activity for that request.
     */
    private void oldRealCall(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED  &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.PROCESS_OUTGOING_CALLS) == PackageManager.PERMISSION_GRANTED){
            if (isClick){
                return;
            }
            isClick = true;

            // Reloads the order by chat id; the fetched TeletextOrderInfo, not the one passed to
            // onChatFunction, drives the next steps.
            OnNetWorkService mOnNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType());
            if (mOnNetWorkService == null){
                return;
            }
            mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
                @Override
                public void onSuccess(Object obj) {
                    TeletextOrderInfo info = (TeletextOrderInfo) obj;
                    getPhoneCallback(info, context, mChatInfo);
                }

                @Override
                public void onFail(String msg) {
                    isClick = false;
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
            mOnNetWorkService.onRequestGet(mChatInfo.getId());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE , Manifest.permission.PROCESS_OUTGOING_CALLS}, 1);
        }
    }

    /**
     * Loads call settings by order id and passes them to getMyPhone with the patient's mobile,
     * name and id from that order; a failure only resets isClick and shows no message.
     */
    public void getPhoneCallback(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        OnNetWorkService mOnNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GET_PHONE_INFO.getNameType());
        if (mOnNetWorkService == null){
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object obj) {
                MobilePackInfo mMobilePackInfo = (MobilePackInfo) obj;
                getMyPhone(mTeletextOrderInfo.patientMobile, context, mTeletextOrderInfo.patientResp.name, mTeletextOrderInfo.patientId, mMobilePackInfo, mChatInfo);
            }

            @Override
            public void onFail(String msg) {
                isClick = false;
            }
        });
        mOnNetWorkService.onRequestGet(mTeletextOrderInfo.id);
    }

    /**
     * Pairs the patient's phone as aNumber with the logged-in user's telephoneNumber as bNumber,
     * uses the chat id as groupId, and copies the notify URLs and userdata from the call settings.
     */
    public void getMyPhone(String patientPhone, final Context context, final String patientName, String patientId, MobilePackInfo mobilePackInfo, ChatInfo chatInfo) {
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        MyPhoneRequest mMyPhoneRequest = new MyPhoneRequest();
        mMyPhoneRequest.aNumber = patientPhone;
        mMyPhoneRequest.tenantId = mUserInfo.tenantId;
        // Appending the current time in milliseconds gives calls made at different times different
        // serials; for example, patient id "P1" at time 123 gives "P1123".
        mMyPhoneRequest.serialNumber = patientId + System.currentTimeMillis();
        mMyPhoneRequest.callInNotifyUrl = mobilePackInfo.callInNotifyUrl;
        mMyPhoneRequest.phoneBillNotifyUrl = mobilePackInfo.phoneBillNotifyUrl;
        mMyPhoneRequest.userdata = mobilePackInfo.userdata;
        mMyPhoneRequest.groupId = chatInfo.getId();
        mMyPhoneRequest.bNumber = mUserInfo.telephoneNumber;
        OnNetWorkService mOnNetWorkService = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_GET_MYPHONE.getNameType());
        if (mOnNetWorkService == null){
            return;
        }
        mOnNetWorkService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The reply can arrive after the screen closes, so a null or finishing Activity
                // drops it; the context must be an Activity here.
                if (context == null){
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isFinishing()){
                    return;
                }
                Myphone myphone = (Myphone) obj;
                CallPhoneModel mCallPhoneModel = new CallPhoneModel();
                mCallPhoneModel.setName("您的号码将被加密拨打给患者\"" + patientName + "\"");
                // The dialog dials the xNumber returned by the server, while the patient's own
                // number is kept as myPhone.
                mCallPhoneModel.setPhone(myphone.xNumber);
                mCallPhoneModel.setMyPhone(patientPhone);
                Log.d("当前手机号码", myphone.xNumber + "=======");
                CallPhoneDialog mCallPhoneDialog = new CallPhoneDialog(context, mCallPhoneModel);
                if (!mCallPhoneDialog.isShowing()){
                    mCallPhoneDialog.show();
                }
                isClick = false;
            }

            @Override
            public void onFail(String msg) {
                isClick = false;
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
        mOnNetWorkService.onRequest(mMyPhoneRequest);
    }

}
