// Stand-in for the push-notification SDK: the receiver the push service's broadcasts (below) are dispatched through.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each broadcast whose action matches one of the five action constants becomes a call of the
 * matching abstract callback; only the register and unregister results get the errorCode extra, 0
 * when absent, and a null or any other action is dropped.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER_RESULT";
    public static final String ACTION_UNREGISTER = "com.tencent.android.tpush.action.UNREGISTER_RESULT";
    public static final String ACTION_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ACTIVITY = "activity";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        switch (action) {
            case ACTION_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case ACTION_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case ACTION_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
                break;
            case ACTION_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_ACTIVITY)));
                break;
            case ACTION_CLICKED:
                onNotificationClickedResult(context, new XGPushClickedResult(intent.getStringExtra(EXTRA_ACTIVITY)));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String accountName);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String accountName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String message);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String message);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
