// Stand-in for the push-notification SDK: a pass-through (text) message from the push server.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title;
    private final String content;

    public XGPushTextMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage{title=" + title + ", content=" + content + "}";
    }
}
