/*
 * Runs the "complete consultation" chat action. Chats whose id contains one of three consult chat
 * types go straight to completeLook. Any other chat first asks the server for the patient's main
 * diagnoses. If diagnoses exist, it continues the same way; if not, it sends the doctor to a web
 * page to fill in the medical record. completeLook refuses orders in status 2 or 5 and otherwise
 * asks for confirmation before finishing the session on the server. After the record page is
 * opened, or after a successful finish, the current Activity is closed only when getTopActivity
 * reports a class name containing "ChatRoomSettingActivity".
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.elbefen.core.Utils.net.PatientNetUtil;
import cn.elbefen.core.Utils.net.TeletextNetUtil;
import cn.elbefen.core.module.patient.QueryMainDiagnosesInfoList;
import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.net.Request.TeletextRequest;
import cn.elbefen.core.net.Request.VisitRecordNumbersRequest;
import cn.elbefen.core.view.dialog.TeletextTipsDialog;
import cn.elbefen.core.view.message.ChatTypeEnum;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.webview.WebViewActivity;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import me.drakeet.support.toast.ToastCompat;

/**
 * 完成看诊
 */

public class OnChatFunctionCompleteSeeDoctorImpl implements OnChatFunction {

    /**
     * Order statuses that completeLook treats as already ended; either one shows a toast instead
     * of the confirmation dialog.
     */
    public static final int STATUS_TIMEOUT = 2;
    public static final int STATUS_FINISH = 5;

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        // The logged-in user is read before the null checks; it is only used later for its token
        // in the diagnoses page route.
        final UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (mTeletextOrderInfo == null) {
            return;
        }
        if (mChatInfo == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // The request is built for every chat but only sent in the final else branch, so the three
        // consult chat types never check diagnoses.
        VisitRecordNumbersRequest request = new VisitRecordNumbersRequest();
        request.visitId = mTeletextOrderInfo.visitNumber;
        request.patientId = mTeletextOrderInfo.patientId;
        // The chat type is matched with contains on the chat id, so the type string must be
        // embedded in the id; the first matching branch wins.
        if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_ONLINE_CONSULT.getChatType())) {
            completeLook(mTeletextOrderInfo, context, mChatInfo);
        } else if (mChatInfo.getId().contains(ChatTypeEnum.TELEPHONE_CONSULT.getChatType())) {
            completeLook(mTeletextOrderInfo, context, mChatInfo);
        } else if (mChatInfo.getId().contains(ChatTypeEnum.INQUIRY_VIDEO_CONSULT.getChatType())) {
            completeLook(mTeletextOrderInfo, context, mChatInfo);
        }
        else {
            // For all other chats, completion needs at least one main diagnosis on record for this
            // visit and patient.
            PatientNetUtil.queryMainDiagnoses(request, new IBaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    QueryMainDiagnosesInfoList mqueryMainDiagnosesInfoList = (QueryMainDiagnosesInfoList) result;
                    // A non-empty list means a record already exists, so the flow continues to the
                    // confirmation dialog exactly as for consult chats.
                    if (mqueryMainDiagnosesInfoList.size() > 0) {
                        completeLook(mTeletextOrderInfo, context, mChatInfo);
                    } else {
                        if (mTeletextOrderInfo == null) {
                            return;
                        }
                        if (mTeletextOrderInfo.info == null) {
                            return;
                        }
                        //填写诊断
                        ToastCompat.makeText(TUIKit.getAppContext(), "完成看诊前需要先填写病历", Toast.LENGTH_SHORT).show();
                        // The route carries department, visit, patient, organisation, the user's
                        // token, doctor and the chat id as groupId; WebViewActivity reads it from
                        // the "router" extra.
                        String url = String.format("/medicalrecords/diagnoses?dptId=%s&visitNumber=%s&patientId=%s&orgId=%s&token=%s&doctorId=%s&groupId=%s",
                                mTeletextOrderInfo.info.departmentCode, mTeletextOrderInfo.visitNumber, mTeletextOrderInfo.patientId,
                                mTeletextOrderInfo.info.orgId, mUserInfo.token, mTeletextOrderInfo.doctorId, mChatInfo.getId());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("router", url);
                        context.startActivity(intent);

                        //是否关闭当前的聊天窗口
                        if (getTopActivity(context).contains("ChatRoomSettingActivity")) {
                            // The cast relies on context being an Activity whenever the settings
                            // screen is on top.
                            Activity activity = (Activity) context;
                            activity.finish();
                        }
                    }

                }

                @Override
                public void onError(String operation, int errorCode, String msg) {
                    // On a failed diagnoses query only the server message is shown; nothing is
                    // opened and no window is closed.
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * Expects a non-null order; onChatFunction guarantees this before calling.
     */
    public void completeLook(TeletextOrderInfo mTeletextOrderInfo, final Context context, final ChatInfo mChatInfo) {
        if (STATUS_TIMEOUT == mTeletextOrderInfo.status) {
            ToastCompat.makeText(TUIKit.getAppContext(), "系统已经自动结束问诊，请勿重复操作", Toast.LENGTH_SHORT).show();
        } else if (STATUS_FINISH == mTeletextOrderInfo.status) {
            ToastCompat.makeText(TUIKit.getAppContext(), "系统已经自动结束问诊，请勿重复操作。", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog's callback is where the finish request starts: onSuccess sends it, and
            // onError does nothing.
            TeletextTipsDialog mTeletextTips = new TeletextTipsDialog(
                    context, "完成看诊", "完成问诊后，聊天窗口关闭，请去我的患者查看历史消息",
                    "取消", "完成看诊", new IBaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // The chat id identifies which session the server should finish.
                    TeletextRequest mTeletextRequest = new TeletextRequest(mChatInfo.getId());
                    TeletextNetUtil.finishTeletext(context, mTeletextRequest, new IBaseCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            //是否关闭当前的聊天窗口
                            if (getTopActivity(context).contains("ChatRoomSettingActivity")) {
                                Activity activity = (Activity) context;
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String operation, int errorCode, String msg) {

                        }
                    });
                }

                @Override
                public void onError(String operation, int errorCode, String msg) {

                }
            });
            mTeletextTips.show();
        }
    }

    /**
     * Asks ActivityManager for only the most recent task (limit 1) and returns its top activity's
     * class name. Callers test the result with contains.
     */
    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfo.get(0).topActivity;
        // Returning an empty string lets callers call contains without a null check.
        if (topActivity.getClassName() == null) {
            return "";
        }
        return topActivity.getClassName();
    }

}
