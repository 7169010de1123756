// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). The WeChat
// app is a host that can't be had: the api stands in for it, answers whether its package
// (com.tencent.mm) is installed, checks each request as the SDK's documentation gives (AppID
// registered, message fields within their limits) and records the requests it accepts in sent().
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static final List<SendMessageToWX.Req> SENT = new ArrayList<>();

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                if (TextUtils.isEmpty(id)) {
                    return false;
                }
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                if (registered == null || req == null || !req.checkArgs()) {
                    return false;
                }
                synchronized (SENT) {
                    SENT.add(req);
                }
                return true;
            }
        };
    }

    /** The requests WeChat accepted, oldest first. */
    public static List<SendMessageToWX.Req> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
