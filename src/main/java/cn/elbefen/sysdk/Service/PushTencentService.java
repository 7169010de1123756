/*
 * Receives Tencent push callbacks and turns them into user-facing actions. Text messages raise the
 * Huawei badge counter on the logged-in user and are posted as local notifications. Shown and
 * clicked notifications may pop a dialog over the current foreground activity. Each text message
 * increments the shared static messId before notifyMessage runs, and notifyMessage uses it as both
 * notification id and PendingIntent request code, so each message gets its own notification. Taps
 * and dismissals of those notifications go to the nested ButtonBroadcastReceiver, which opens the
 * chat room or lowers the badge counter. The dialog paths need CommonUtil.activity, a token and
 * isAllowVideoLine on the user, and they clear CommonUtil.activity when the token is missing.
 */
package cn.elbefen.sysdk.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.elbefen.core.activity.ChatRoomActivity;
import cn.elbefen.core.view.dialog.QuickInquiryDialog;
import cn.elbefen.core.view.dialog.SureQuickDialog;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.data.PushChatRoomInfo;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.SwitchUtils;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.model.PushModel;
import cn.elbefen.sysdk.R;
import cn.elbefen.uikit.utils.CommonUtil;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;

public class PushTencentService extends XGPushBaseReceiver {
    /**
     * Action strings for the two broadcasts that notifyMessage wires up; ButtonBroadcastReceiver
     * switches on exactly these values, so the two places must stay in step.
     */
    private static final String NOTIFICATION_CLICKED = "notification_clicked";
    private static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    /**
     * Intent extra keys that carry the chat target from a notification tap to
     * ButtonBroadcastReceiver.
     */
    private static final String EXTRA_GROUP_ID = "extra_group_id";
    private static final String EXTRA_PATIENT_ID = "extra_patient_id";
    private static final String EXTRA_PATIENT_NAME = "extra_patient_name";
    private static final String EXTRA_PATIENT_UNREAD = "extra_patient_unread";
    private static final String TAG = "SYIntentService";
    /**
     * Serves as both the notification id and the PendingIntent request code. It is shared by all
     * receiver instances within the process.
     */
    private static int messId = 0;
    private int count = 0;


    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        Log.d("当前的腾讯推送的信息是1", message + "=======");
    }

    /**
     * Counts every incoming text message against huaweiIcon before looking at its content, so a
     * message without content still raises the badge; the badge is only pushed while the counter
     * is positive, e.g. a counter of 2 becomes 3 and the launcher badge is set to 3.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d("当前的腾讯推送的信息是", message + "=======");
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        userInfo.huaweiIcon++;
        if (userInfo.huaweiIcon > 0) {
            XGPushConfig.changeHuaweiBadgeNum(ApplicationImpl.getAppContext(), userInfo.huaweiIcon);
        }
        // A null content ends here without a notification; otherwise messId is advanced first so
        // notifyMessage posts under a fresh id instead of replacing the previous notification.
        String customContent = message.getContent();
        if (customContent == null) {
            return;
        } else {
            messId++;
            notifyMessage(customContent);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.d("当前的腾讯推送的信息是2", errorCode + "=======");
    }


    /**
     * Reads the chat target from query parameters of the activity name, e.g.
     * ...?groupId=12&patientId=7&patientName=A gives groupId 12 and no roomId, which leads on to
     * the dialog; the literal text "null" as groupId, or any roomId, stops handling before login
     * is checked.
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
            Uri uri = Uri.parse(message.getActivityName());
            String groupId = uri.getQueryParameter("groupId");
            String patientId = uri.getQueryParameter("patientId");
            String patientName = uri.getQueryParameter("patientName");
            String roomId = uri.getQueryParameter("roomId");
            Log.d("当前的腾讯推送的信息是3", message + "=======" + groupId);

            if ("null".equals(groupId)) {
                return;
            }
            if (!Textviews.isNull(roomId)) {
               return;
            }
            if (!Textviews.isNull(groupId)) {
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                //判断是否登入了
                if (Textviews.isNull(mUserInfo.token)) {
                    // Without a token the stored foreground activity is dropped, so later dialog
                    // paths also stop at the null activity check until CommonUtil.activity is set
                    // again.
                    CommonUtil.activity = null;
                    return;
                }

                //判断是否进入极简诊疗
                if (!mUserInfo.isAllowVideoLine){
                    return;
                }

                //显示弹框

                if (CommonUtil.activity == null) {
                    return;
                }
                // The dialog is built on the remembered foreground activity; the confirm button
                // posts MSG_OPEN_CHAT_ROOM_ACTIVITY on the default EventBus with the parsed group,
                // patient id and name, and the cancel button does nothing.
                SureQuickDialog mQuickDialog = new SureQuickDialog(CommonUtil.activity, "你有一个极速问诊已自动接诊", "知道了", "去看看");
                mQuickDialog.setOnDeleteListener(new SureQuickDialog.OnButtomSureDeleteListener() {
                    @Override
                    public void onSure() {
                        EventBus.getDefault().post(new NotifyEvent("MSG_OPEN_CHAT_ROOM_ACTIVITY", new PushChatRoomInfo(groupId, patientId, patientName)));
                    }

                    @Override
                    public void onCancle() {

                    }
                });
                if(!mQuickDialog.isShowing()){
                    mQuickDialog.show();
                }
            }

    }


    /**
     * Handles a notification the push SDK has displayed, reading router, type and groupId from the
     * query of its activity URI; only pushes without a group (groupId absent or the literal
     * "null") and with type "1" go further, e.g. ?type=1&router=r with the app open, a token and
     * isAllowVideoLine shows a QuickInquiryDialog given router r.
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {

        Uri uri = Uri.parse(message.getActivity());
        String router = uri.getQueryParameter("router");
        String type = uri.getQueryParameter("type");
        String groupId = uri.getQueryParameter("groupId");
        Log.d("当前的腾讯推送的信息是4", message + "=======" + router + "====" + type + "====" + groupId + "====" + "null".equals(groupId));

        //判断是否进群
        if(Textviews.isNull(groupId)||"null".equals(groupId)){
            Log.d("当前的腾讯推送的信息是41", message + "=======" + router + "====" + type + "====" + groupId );

            //判断是否快速问诊
            if (type==null){
                return;
            }
            if (type.equals("1")){
                //判断是否打开应用,没有打开,不做操作
                if (CommonUtil.activity==null) return;

                //判断用户是否登入,没有登入,不做操作
                UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // A missing token also clears CommonUtil.activity, matching the click path.
                if (Textviews.isNull(mUserInfo.token)) {
                    CommonUtil.activity = null;
                    return;
                }

                //判断是否进入极简诊疗
                if (!mUserInfo.isAllowVideoLine){
                    return;
                }

                QuickInquiryDialog quickInquiryDialog = new QuickInquiryDialog(CommonUtil.activity,router);
                if(!quickInquiryDialog.isShowing()){
                    quickInquiryDialog.show();
                }
            }
        }
    }


    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountName) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String message) {
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String message) {
    }

    /**
     * 统一处理推送消息
     */
    private void notifyMessage(String customContent) {
        // Parses the message body as JSON into PushModel; title and body become the notification
        // text, while groupId, patientId and patientName ride along to the tap handler.
        PushModel pushModel = new Gson().fromJson(customContent, PushModel.class);
        String title = pushModel.getTitle();
        String content = pushModel.getBody();
        String grounpId = pushModel.getGroupId();
        String patientId = pushModel.getPatientId();
        String patientName = pushModel.getPatientName();
        Log.e(TAG, " : " + customContent + "\ntitle: " + title + "\ncontent: " + content +
                "\ngrounpId: " + grounpId + "\npatientId: " + patientId + "\npatientName: " + patientName + "\nmissId: " + messId);
        // The tap intent is a broadcast to ButtonBroadcastReceiver carrying the chat target;
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent with the same
        // request code already exists.
        Intent buttonIntent = new Intent(ApplicationImpl.getAppContext(), ButtonBroadcastReceiver.class);
        buttonIntent.setAction(NOTIFICATION_CLICKED);
        buttonIntent.putExtra(EXTRA_GROUP_ID, grounpId);
        buttonIntent.putExtra(EXTRA_PATIENT_ID, patientId);
        buttonIntent.putExtra(EXTRA_PATIENT_NAME, patientName);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ApplicationImpl.getAppContext(),
                messId, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The dismiss intent shares the request code messId but has a different action, so Android
        // treats it as a PendingIntent separate from the tap intent; FLAG_ONE_SHOT lets it fire
        // once.
        Intent deleteIntent = new Intent(ApplicationImpl.getAppContext(), ButtonBroadcastReceiver.class);
        deleteIntent.setAction(NOTIFICATION_CANCELLED);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(ApplicationImpl.getAppContext(),
                messId,
                deleteIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager manager = (NotificationManager) ApplicationImpl.getAppContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // On Android O and later the notification must belong to a channel; creating channel 001
        // again on every message does not make a second channel.
        String channelId = "001";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "android", NotificationManager.IMPORTANCE_LOW));
        }

        // setAutoCancel removes the notification when it is tapped, and the small icon depends on
        // SwitchUtils.isCommon.
        Notification notification = new NotificationCompat.Builder(ApplicationImpl.getAppContext(), channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon((SwitchUtils.isCommon()) ? R.drawable.push_small : R.drawable.push_small1002)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .build();

        // Posting with messId makes the notification id match the request code of both
        // PendingIntents.
        manager.notify(messId, notification);
    }

    /**
     * Handles the tap and dismiss broadcasts from notifyMessage and keeps huaweiIcon from going
     * below zero.
     */
    public static class ButtonBroadcastReceiver extends BroadcastReceiver {
        /**
         * User info is read once, when this receiver object is created, and changed in place
         * below.
         */
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case NOTIFICATION_CLICKED:
                    Log.e(TAG, NOTIFICATION_CLICKED);
                    String grounpId = intent.getStringExtra(EXTRA_GROUP_ID);
                    String patientId = intent.getStringExtra(EXTRA_PATIENT_ID);
                    String patientName = intent.getStringExtra(EXTRA_PATIENT_NAME);
                    PushChatRoomInfo pushChatRoomInfo = new PushChatRoomInfo(grounpId, patientId, patientName);

                    // Builds the ChatInfo passed to ChatRoomActivity under the key ChatInfo;
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    ChatInfo info = new ChatInfo();
                    info.setId(pushChatRoomInfo.getGroupId());
                    info.setPatientId(pushChatRoomInfo.getPatientId());
                    info.setChatName(pushChatRoomInfo.getPatientName());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ChatInfo", info);

                    Intent chatIntent = new Intent(ApplicationImpl.getAppContext(), ChatRoomActivity.class);
                    chatIntent.putExtras(bundle);
                    chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ApplicationImpl.getAppContext().startActivity(chatIntent);

                    // A tap lowers the counter by one and sets the badge to the new value, e.g. 3
                    // becomes 2.
                    if (mUserInfo.huaweiIcon > 0) {
                        mUserInfo.huaweiIcon--;
                    }
                    XGPushConfig.changeHuaweiBadgeNum(ApplicationImpl.getAppContext(), mUserInfo.huaweiIcon);
                    break;
                case NOTIFICATION_CANCELLED:
                    Log.e(TAG, NOTIFICATION_CANCELLED);
                    // A dismissal lowers the counter too, but then clears the launcher badge
                    // entirely instead of showing the new count.
                    if (mUserInfo.huaweiIcon > 0) {
                        mUserInfo.huaweiIcon--;

                    }
                    XGPushConfig.resetHuaweiBadgeNum(ApplicationImpl.getAppContext());
                    break;
                default:
                    break;
            }
        }
    }
}
