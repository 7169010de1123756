// Stand-in for the WeChat open SDK's WXImageObject (com.tencent.mm.opensdk.modelmsg): an image,
// kept as its bytes (at most 10 MB, as the SDK documents).
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }

    public WXImageObject(byte[] data) {
        imageData = data;
    }

    @Override
    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= 10 * 1024 * 1024;
    }
}
