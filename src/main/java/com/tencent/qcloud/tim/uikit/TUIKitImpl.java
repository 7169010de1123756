/*
 * Keeps the chat module's static state: the application context, the shared configs, the current
 * IMEventListener and whether a message listener has been registered. init stores the application
 * context, gives the configs an SDK config built from the app id if they have none, initialises
 * TIMManager and registers the message listener. setIMEventListener swaps the listener and also
 * makes sure a message listener is registered. The single TIMMessageListener reads the current
 * IMEventListener on each batch of new messages and passes on only the group-tip elements.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import cn.elbefen.declare.data.ApplicationImpl;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;

/**
 * Start-up and login of the IM SDK; hands group tips of new messages to the IMEventListener.
 */
public class TUIKitImpl {

    private static Context sAppContext;
    private static final TUIKitConfigs sConfigs = TUIKitConfigs.getConfigs();
    private static IMEventListener sIMEventListener;
    private static boolean sListening;

    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
        // An SDK config already set on the configs wins, and sdkAppID is then ignored.
        if (sConfigs.getSdkConfig() == null) {
            sConfigs.setSdkConfig(new TIMSdkConfig(sdkAppID));
        }
        TIMManager.getInstance().init(sAppContext, sConfigs.getSdkConfig());
        listen();
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static Context getAppContext() {
        // Before init has run, this falls back to the application context from ApplicationImpl.
        return sAppContext != null ? sAppContext : ApplicationImpl.getAppContext();
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    public static void setIMEventListener(IMEventListener listener) {
        sIMEventListener = listener;
        listen();
    }

    /**
     * synchronized together with sListening makes registration happen once, even though both init
     * and setIMEventListener call this; without the flag, each call would add another listener and
     * each tip would be delivered more than once.
     */
    private static synchronized void listen() {
        if (sListening) {
            return;
        }
        sListening = true;
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                // Read once into a local so a concurrent setIMEventListener can't swap it partway
                // through a batch; with no listener set, the batch is skipped.
                IMEventListener listener = sIMEventListener;
                if (listener == null) {
                    return false;
                }
                for (TIMMessage msg : msgs) {
                    for (int i = 0; i < msg.getElementCount(); i++) {
                        TIMElem elem = msg.getElement(i);
                        // A message may hold several elements; every group-tips element of every
                        // message is passed on in message order, and other element types are
                        // ignored.
                        if (elem instanceof TIMGroupTipsElem) {
                            listener.onGroupTipsEvent((TIMGroupTipsElem) elem);
                        }
                    }
                }
                return false;
            }
        });
    }
}
