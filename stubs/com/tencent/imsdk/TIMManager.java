// Stand-in for the Tencent IM v4 SDK (com.tencent.imsdk.TIMManager): login, conversations, listeners.
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login, conversations and message listeners over the in-memory store (the real SDK needs
 * native code and Tencent's servers).
 */
public class TIMManager {
    public static final int STATUS_LOGINED = 1;
    public static final int STATUS_LOGINING = 2;
    public static final int STATUS_LOGOUT = 3;

    private static final TIMManager instance = new TIMManager();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private volatile String loginUser = "";
    private volatile int loginStatus = STATUS_LOGOUT;

    public static TIMManager getInstance() {
        return instance;
    }

    /**
     * Always returns true and ignores the context; the real SDK loads its native layer here and
     * can report failure.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
        return true;
    }

    public TIMSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    /** Any non-empty user id and signature log in; the call reports back on the main thread. */
    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        loginStatus = STATUS_LOGINING;
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                    loginStatus = loginUser.isEmpty() ? STATUS_LOGOUT : STATUS_LOGINED;
                    if (callBack != null) {
                        callBack.onError(6017, "invalid identifier or userSig");
                    }
                    return;
                }
                loginUser = identifier;
                loginStatus = STATUS_LOGINED;
                IMStore.profile(identifier);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        loginStatus = STATUS_LOGOUT;
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /** "" while nobody is logged in. */
    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** Opening a group conversation makes the login user one of its members. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String user = loginUser;
        // The real SDK only hands back a local conversation handle here and joins no group; this
        // stub adds the login user as a member as a side effect.
        if (type == TIMConversationType.Group && !user.isEmpty()) {
            IMStore.addMember(peer, user);
        }
        return new TIMConversation(IMStore.conv(type, user, peer), user);
    }

    /** The login user's conversations. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        String user = loginUser;
        if (user.isEmpty()) {
            return list;
        }
        for (IMStore.Conv c : IMStore.convsOf(user)) {
            list.add(new TIMConversation(c, user));
        }
        return list;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(msgs)) {
                break;
            }
        }
    }
}
