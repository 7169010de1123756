/*
 * Logs phone activity: on its first broadcast the receiver attaches a call-state listener through
 * the telephony service, and for every broadcast it logs the action, plus the dialled number when
 * the action is an outgoing call.
 */
package cn.elbefen.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Objects;

public class PhoneReceiver extends BroadcastReceiver {

    PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Only off-hook, idle and ringing are logged; any other state value passes through the
            // switch without output.
            switch (state) {

                // 摘机：接听或拨打
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d("去电", "摘机状态，接听或者拨打:" + phoneNumber);
                    break;

                // 挂机中
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d("去电", "挂断:" + phoneNumber);
                    break;

                // 电话进来
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d("去电", "响铃:来电号码:" + phoneNumber);
                    break;

            }
        }
    };

    /**
     * Stays false while the telephony service is unavailable, so registration is retried on the
     * next broadcast; once true, this instance does not attach the listener again.
     */
    private boolean isListen = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isListen) {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //设置电话状态监听
            if (tManager != null) {
                tManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
                isListen = true;
            }

        }

        Log.d("去电", "call OUT:" + intent.getAction());
        if (Objects.equals(intent.getAction(), "android.intent.action.NEW_OUTGOING_CALL")) {
            // 去电：外拨号码
            Log.d("去电", "call OUT:" + intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));
        }

    }
}
