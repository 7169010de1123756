/*
 * Carries one chat message for display, together with the TIMMessage it came from or will be sent
 * as. MessageInfoUtil fills it in two ways: received messages get their type, sender, time and a
 * status mapped from the SDK, while messages built locally start as the user's own messages in the
 * sending state. The extra field holds the text for text rows, a fixed label for image and audio
 * rows, and the JSON string for custom rows, so readers cast it according to msgType.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMMessage;

/**
 * One row of a chat: the TIMMessage it stands for, plus what the list shows of it (type, sender,
 * time, send state, text or custom JSON in extra, media path).
 */
public class MessageInfo {

    /**
     * Type codes kept in msgType; they are spaced apart rather than consecutive, so code that
     * branches on msgType has to compare against these constants.
     */
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_CUSTOM = 128;

    /**
     * Send states. MessageInfoUtil maps the SDK's Sending and SendFail to SENDING and SEND_FAIL,
     * and every other SDK state to SEND_SUCCESS, so NORMAL is the value left on a MessageInfo that
     * neither conversion path filled in.
     */
    public static final int MSG_STATUS_NORMAL = 0;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private String id;
    private String fromUser;
    private boolean self;
    private boolean group;
    private int msgType;
    private int status = MSG_STATUS_NORMAL;
    private long msgTime;
    /**
     * Every path shown stores a String here, but the field is typed Object, so callers cast it.
     */
    private Object extra;
    private String dataPath;
    private Uri dataUri;
    private int imgWidth;
    private int imgHeight;
    private TIMMessage timMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public Uri getDataUri() {
        return dataUri;
    }

    public void setDataUri(Uri dataUri) {
        this.dataUri = dataUri;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    @Override
    public String toString() {
        // Leaves out the media path, uri, image size and the wrapped TIMMessage, so a log entry
        // stays one short line.
        return "MessageInfo{id=" + id + ", fromUser=" + fromUser + ", msgType=" + msgType
                + ", status=" + status + ", extra=" + extra + "}";
    }
}
