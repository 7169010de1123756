/*
 * Converts between the IM SDK's TIMMessage and the MessageInfo rows the chat list shows. Each
 * build method wraps one new element in a new TIMMessage and passes it through newSelfMessage;
 * sending that TIMMessage is left to the caller. The conversion methods go the other way, reading
 * only the first element of a received message and returning null for element kinds the list does
 * not show, which TIMMessages2MessageInfos then drops.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCumtomContent;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCustomVideo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the messages the app sends, and turns received TIMMessages into MessageInfo rows.
 */
public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        MessageInfo info = newSelfMessage(message, MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    /**
     * An image picked on the device; its path is taken from the uri.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        // getPathFromUri may hand back a cache copy's path, or the uri string itself when no file
        // can be found, so the uri is kept as well for loading the picture.
        String path = FileUtil.getPathFromUri(uri);
        MessageInfo info = buildImageMessageToUrl(path, compressed);
        info.setDataUri(uri);
        return info;
    }

    /**
     * An image given by its path or address (quick replies send images already uploaded).
     */
    public static MessageInfo buildImageMessageToUrl(String path, boolean compressed) {
        TIMMessage message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(compressed ? 1 : 0);
        message.addElement(elem);
        MessageInfo info = newSelfMessage(message, MessageInfo.MSG_TYPE_IMAGE);
        info.setDataPath(path);
        // A fixed label is used instead of the path, the same label that received images get, so
        // sent and received image rows read alike.
        info.setExtra("[图片]");
        return info;
    }

    /**
     * A custom video message for a local video, in state 1 (to upload): its holder uploads it and
     * hands the sent form back through onMessagePerson.
     */
    public static MessageInfo buildVideoCustomSuccessMessage(String videoPath, String convertPath) {
        MessageCustomVideo video = new MessageCustomVideo();
        video.VideoPath = videoPath;
        video.convertPath = convertPath;
        // The length is stored in whole seconds: a 12345 ms video becomes 12, and an unreadable
        // file gives 0 because getFileVideoLong returns 0 in that case.
        video.videoLeng = (int) (FileUtil.getFileVideoLong(videoPath) / 1000);
        video.status = MessageCustomVideo.VIDEO_SENDING;
        MessageCumtomContent content = new MessageCumtomContent();
        content.content = video;
        // The wrapper's JSON is written as the element's bytes and also kept in extra, so the row
        // can be drawn without decoding the element.
        String json = new Gson().toJson(content);
        TIMMessage message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes());
        message.addElement(elem);
        MessageInfo info = newSelfMessage(message, MessageInfo.MSG_TYPE_CUSTOM);
        info.setDataPath(videoPath);
        info.setExtra(json);
        return info;
    }

    /**
     * The row for one TIMMessage, or null for one the list doesn't show (group tips, empty).
     */
    public static MessageInfo TIMMessage2MessageInfoList(TIMMessage message, boolean isGroup) {
        // A message with no elements has nothing to show, so it is skipped just like an element
        // kind the list does not handle.
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        // Only the first element decides the row; any further elements of a multi-element message
        // are not read.
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) elem).getText());
        } else if (elem instanceof TIMCustomElem) {
            byte[] data = ((TIMCustomElem) elem).getData();
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            // Missing custom data becomes an empty string, so extra is a String even when the
            // element holds no data.
            info.setExtra(data == null ? "" : new String(data));
        } else if (elem instanceof TIMImageElem) {
            TIMImageElem imageElem = (TIMImageElem) elem;
            String path = imageElem.getPath();
            // A received image may have no local path; in that case the url of the first entry in
            // the SDK's image list is used, and the loop stops after that one entry.
            if (TextUtils.isEmpty(path) && imageElem.getImageList() != null) {
                for (TIMImage image : imageElem.getImageList()) {
                    path = image.getUrl();
                    break;
                }
            }
            info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
            info.setDataPath(path);
            info.setExtra("[图片]");
        } else if (elem instanceof TIMSoundElem) {
            info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
            info.setDataPath(((TIMSoundElem) elem).getPath());
            info.setExtra("[语音]");
        } else {
            // Any other element kind, such as group tips, is left out of the list.
            return null;
        }
        info.setTIMMessage(message);
        info.setId(message.getMsgId());
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setGroup(isGroup);
        info.setMsgTime(message.timestamp());
        // Only Sending and SendFail keep a state of their own; any other status, including that of
        // received messages, counts as sent.
        TIMMessageStatus status = message.status();
        if (status == TIMMessageStatus.Sending) {
            info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        } else if (status == TIMMessageStatus.SendFail) {
            info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
        } else {
            info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        }
        return info;
    }

    /**
     * Rows for a list of TIMMessages in the same order, leaving out those not shown.
     */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> messages, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        if (messages == null) {
            return infos;
        }
        for (TIMMessage message : messages) {
            MessageInfo info = TIMMessage2MessageInfoList(message, isGroup);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Shared start of every locally built row: the logged-in user as sender, the self flag set,
     * the current time in seconds and the sending state. The id stays null because the message has
     * not been sent yet.
     */
    private static MessageInfo newSelfMessage(TIMMessage message, int type) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setMsgType(type);
        info.setSelf(true);
        info.setFromUser(TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }
}
