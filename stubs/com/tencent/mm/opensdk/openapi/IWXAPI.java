// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi): the app's link to
// the WeChat app, which can't be had here; see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean isWXAppInstalled();

    /** Registers the app's AppID with WeChat; false for an empty one. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when no AppID is registered or the request is invalid. */
    boolean sendReq(SendMessageToWX.Req req);
}
