// Stand-in for the WeChat open SDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg): the shared
// message, with the limits the SDK documents (title 512 bytes, description 1 KB, thumbnail 32 KB).
package com.tencent.mm.opensdk.modelmsg;

import java.nio.charset.StandardCharsets;

public class WXMediaMessage {

    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    boolean checkArgs() {
        return mediaObject != null && mediaObject.checkArgs()
                && (title == null || title.getBytes(StandardCharsets.UTF_8).length <= 512)
                && (description == null || description.getBytes(StandardCharsets.UTF_8).length <= 1024)
                && (thumbData == null || thumbData.length <= 32 * 1024);
    }
}
