// Stand-in for the WeChat open SDK's WXVideoObject (com.tencent.mm.opensdk.modelmsg): a video
// link (not empty, at most 10 KB, as the SDK documents).
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements WXMediaMessage.IMediaObject {

    public String videoUrl;

    @Override
    public boolean checkArgs() {
        return videoUrl != null && !videoUrl.isEmpty() && videoUrl.length() <= 10 * 1024;
    }
}
