/*
 * Handles a tap on a file message. The message extra JSON is parsed into a file description, which
 * is wrapped as a single media entry; an EventBus event then asks the media viewer to show it.
 */
package cn.elbefen.core.view.message.chatitemfunction.impl;

import android.content.Context;

import cn.elbefen.core.view.message.chatitemfunction.service.OnChatItemFunction;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.uikit.utils.CommonUtil;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.FileContent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.FileCusTom;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OnChatItemFunctionFileImpl implements OnChatItemFunction {

    @Override
    public void OnMessageItem(MessageInfo messageInfo, ChatInfo chatInfo, Context mContext) {
        if (messageInfo == null) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        // Null inputs end the call early; after that getExtra must be non-null, because its
        // toString text is what gets parsed as FileCusTom.
        FileCusTom fileCusTom = GsonUtil.GsonToBean(messageInfo.getExtra().toString(), FileCusTom.class);
        if (fileCusTom.content  == null) {
            return;
        }
        FileContent fileContent = fileCusTom.content;

        if (fileContent == null) {
            return;
        }

        //打开文件
        MessageImage message = new MessageImage();
        message.name = fileContent.getName();
        message.url = fileContent.getUrl();
        message.size =  fileContent.getSize();
        // The media type comes from the file name: an image gives 1, a video 3, anything else 5.
        // If both checks matched, 3 would stand, since it is set last and the fallback then does
        // not apply.
        if (CommonUtil.isImage(fileContent.getName())) {
            message.mediaType = 1;
        }
        if (CommonUtil.isVideo(fileContent.getName())) {
            message.mediaType = 3;
        }

        if (!CommonUtil.isVideo(fileContent.getName()) && !CommonUtil.isImage(fileContent.getName())) {
            message.mediaType = 5;
        }
        // The two lists are parallel: mediaList holds the URL of each entry in messages, here one
        // of each.
        ArrayList<MessageImage> messages =new ArrayList<>();
        ArrayList<String> mediaList = new ArrayList<>();
        messages.add(message);
        mediaList.add(fileContent.getUrl());
        if (messages.size() > 0) {
            // Index 0 points at the single entry, so the viewer starts on this file.
            EventBus.getDefault().post(new NotifyEvent("MSG_IMAGE_VIEWER_SHOW_MESSAGE", new ImageViewerArrayList(mediaList, 0, messages)));
        }
    }
}
