/*
 * Handles the open-prescription chat action. It re-fetches the chat's order status, asks the
 * server for the visit's main diagnoses, and then opens a web page inside WebViewActivity. When at
 * least one diagnosis exists and the order is neither cancelled nor finished, it sends a patient
 * reminder and routes to the prescribing page with the order details serialized as JSON; with no
 * diagnoses it routes to the medical-record page instead. Each step runs inside the previous
 * network callback, so the chain is status request, then diagnosis query, then navigation. If the
 * chat settings screen is on top, it is finished after navigating.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.IMLiveNetUtil;
import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.module.patient.PatientPrescribeInfo;
import cn.elbefen.core.module.patient.QueryMainDiagnosesInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.RemindPatientMsgRequest;
import cn.elbefen.core.net.Request.VisitRecordNumbersRequest;
import cn.elbefen.core.netmodel.message.factory.OnMessageEnum;
import cn.elbefen.core.netmodel.message.factory.OnMessageFacory;
import cn.elbefen.core.view.home.InquiryTypeEnun;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.declare.net.OnNetWorkService;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.utils.CommonUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.GroupIDTypeEnum;

import me.drakeet.support.toast.ToastCompat;

public class OnChatFunctionOpenRecipeImpl implements OnChatFunction {

    /**
     * Order status codes compared with TeletextOrderInfo.status in prescribing; 5 and 2 both block
     * prescribing, each with its own toast.
     */
    public static final int STATUS_FINISH=5;
    public static final int STATUS_TIMEOUT=2;

    /**
     * The teletextOrderInfo argument is not read; the status service is queried by chat id, and
     * its result, cast to TeletextOrderInfo, drives prescribing. It returns silently if the
     * context, the chat info or the service is missing.
     */
    @Override
    public void onChatFunction(TeletextOrderInfo teletextOrderInfo, final Context context, final ChatInfo mChatInfo) {
        if (context == null){
            return;
        }
        if (mChatInfo == null){
            return;
        }
        OnNetWorkService onNetWorkServiceStatus = OnMessageFacory.getChatService(OnMessageEnum.MESSAGE_VIDEO_IMAGE_STATUS.getNameType());
        if (onNetWorkServiceStatus == null){
            return;
        }
        // The callback must be set before onRequestGet sends the request, because the result is
        // delivered only through it.
        onNetWorkServiceStatus.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object o) {
                prescribing((TeletextOrderInfo) o,context,mChatInfo);
            }

            // Failures are reported with the error message; nothing opens.
            @Override
            public void onFail(String errorMsg) {
                Toast.makeText(context,errorMsg,Toast.LENGTH_LONG).show();
            }
        });
        onNetWorkServiceStatus.onRequestGet(mChatInfo.getId());
    }

    /**
     * Sends a reminder to the patient of the given chat. Both callbacks ignore the outcome, so a
     * failed reminder does not stop the prescribing flow; it is called with type 0 just before the
     * prescribing page opens.
     */
    private void sendRemindPatientMsg(int type,ChatInfo mChatInfo){
        if (mChatInfo == null){
            return;
        }
        IMLiveNetUtil.sendRemindPatientMsg(new RemindPatientMsgRequest(mChatInfo.getId(),type), new IBaseCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onError(String code, int nNetState, String desc) {

            }
        });
    }

    private void prescribing(final TeletextOrderInfo mTeletextOrderInfo,final Context context,final ChatInfo mChatInfo){
        // The logged-in user is read only for its token in the medical-record URL, yet a null user
        // stops both branches.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mTeletextOrderInfo == null){
            return;
        }
        if (mTeletextOrderInfo.info == null){
            return;
        }
        if (mChatInfo == null){
            return;
        }
        if (mUserInfo == null){
            return;
        }

        // The diagnosis lookup is keyed by the order's visit number and patient id.
        VisitRecordNumbersRequest mVisitRecordNumbersRequest = new VisitRecordNumbersRequest();
        mVisitRecordNumbersRequest.visitId = mTeletextOrderInfo.visitNumber;
        mVisitRecordNumbersRequest.patientId = mTeletextOrderInfo.patientId;
        PatientNetUtil.queryMainDiagnoses(mVisitRecordNumbersRequest, new IBaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                QueryMainDiagnosesInfoList mQueryMainDiagnosesInfoList = (QueryMainDiagnosesInfoList) obj;
                // A non-empty diagnosis list is the gate for prescribing; an empty one sends the
                // doctor to write the medical record first.
                if (mQueryMainDiagnosesInfoList.size()>0){
                    // Status is checked only after diagnoses exist, so a cancelled or finished
                    // order with no diagnoses still goes to the medical-record page.
                    if (STATUS_TIMEOUT == mTeletextOrderInfo.status){
                        ToastCompat.makeText(TUIKit.getAppContext(), "问诊已经取消无法操作", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (STATUS_FINISH == mTeletextOrderInfo.status){
                        ToastCompat.makeText(TUIKit.getAppContext(), "问诊已经结束，无法进行该操作", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mChatInfo == null){
                        return;
                    }
                    if (mTeletextOrderInfo == null){
                        return;
                    }
                    if (mTeletextOrderInfo.info == null){
                        return;
                    }

                    sendRemindPatientMsg(0,mChatInfo);

                    // Copies doctor, organisation, department and patient fields from the order
                    // into the payload that the prescribing page reads.
                    PatientPrescribeInfo mPrescribeInfo = new PatientPrescribeInfo();
                    mPrescribeInfo.doctorId = mTeletextOrderInfo.doctorId;
                    mPrescribeInfo.doctorName = mTeletextOrderInfo.info.doctorName;
                    mPrescribeInfo.orgId = mTeletextOrderInfo.info.orgId;
                    mPrescribeInfo.orgName = mTeletextOrderInfo.info.orgName;
                    mPrescribeInfo.patientId = mTeletextOrderInfo.patientId;
                    mPrescribeInfo.patientName = mTeletextOrderInfo.patientResp.name;
                    mPrescribeInfo.groupId = mChatInfo.getId();
                    mPrescribeInfo.providerName = mTeletextOrderInfo.info.department;
                    mPrescribeInfo.providerId = mTeletextOrderInfo.info.departmentCode;
                    mPrescribeInfo.visitNumber = mTeletextOrderInfo.visitNumber;
                    mPrescribeInfo.serviceOrderId = mTeletextOrderInfo.id;
                    mPrescribeInfo.insuranceType = mTeletextOrderInfo.insuranceType;

                    // The visit type follows the kind of group the chat belongs to
                    if (mChatInfo.getId().contains("F")){
                        // These checks run in order and a later match overwrites an earlier one.
                        // An id containing both "F" and "G" ends at IMAGE_INQUIRY, and the
                        // telephone-inquiry marker overrides both.
                        mTeletextOrderInfo.visitType = InquiryTypeEnun.VIDEO_INQUIRY.getChatType();
                    }

                    if (mChatInfo.getId().contains("G")){
                        mTeletextOrderInfo.visitType = InquiryTypeEnun.IMAGE_INQUIRY.getChatType();
                    }

                    if (mChatInfo.getId().contains(GroupIDTypeEnum.TELEPHONE_INQUIRY.getGroupIdType())){
                        mTeletextOrderInfo.visitType = InquiryTypeEnun.TELEPHONE_CONSULTATION.getChatType();
                    }

                    // Subtype 8 takes priority over the group-derived type. An order with subType
                    // 8 sends 8; otherwise it sends the visitType set above, or the order's own
                    // visitType when the id matched no marker.
                    mPrescribeInfo.visitType = mTeletextOrderInfo.subType == 8 ? mTeletextOrderInfo.subType : mTeletextOrderInfo.visitType;
                    // The payload is embedded in the query string as raw Gson JSON.
                    String url = String.format("/ziang/supplier?prescribeInfo=%s", new Gson().toJson(mPrescribeInfo));

                    Intent mIntent = new Intent(context, WebViewActivity.class);
                    mIntent.putExtra("router", url);
                    context.startActivity(mIntent);

                    // The caller is finished only when the chat settings screen is on top, which
                    // requires context to be that Activity.
                    if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
                        ((Activity) context).finish();
                    }
                }else{
                    // A toast tells the doctor that a medical record must be filled in before
                    // prescribing.
                    ToastCompat.makeText(TUIKit.getAppContext(), "开处方前需要先填写病历", Toast.LENGTH_SHORT).show();
                    // The route carries the department code, visit number, patient id, org id, the
                    // user's token, doctor id and the chat id as groupId.
                    String url = String.format("/medicalrecords/diagnoses?dptId=%s&visitNumber=%s&patientId=%s&orgId=%s&token=%s&doctorId=%s&groupId=%s", mTeletextOrderInfo.info.departmentCode, mTeletextOrderInfo.visitNumber, mTeletextOrderInfo.patientId, mTeletextOrderInfo.info.orgId, mUserInfo.token, mTeletextOrderInfo.doctorId,mChatInfo.getId());
                    Intent mIntent = new Intent(context, WebViewActivity.class);
                    mIntent.putExtra("router", url);
                    context.startActivity(mIntent);

                    if (CommonUtil.getTopActivity(context).contains("ChatRoomSettingActivity")) {
                        ((Activity) context).finish();
                    }
                }
            }

            @Override
            public void onError(String code, int nNetState, String desc) {
                // Diagnosis query errors show the server's description, and nothing opens.
                Toast.makeText(context,desc,Toast.LENGTH_LONG).show();
            }
        });
    }
}
