/*
 * Turns a custom message whose extra text mentions CUSTOM_VIDEO into one viewer entry. The video
 * path is appended to urls, and a MessageImage record carrying the same path is appended to
 * messageImageList, so both lists grow together. A null message, extra or chat info, or a payload
 * that parses to nothing, returns the incoming list unchanged. The clicked id is not read, so
 * showPosition is set only by image messages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.impl;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.service.OnClickVideoImageService;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCumtomContent;
import com.tencent.qcloud.tim.uikit.modules.info.MessageCustomVideo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;

public class OnClickVideoImageServiceVideoImpl implements OnClickVideoImageService {


    @Override
    public ImageViewerArrayList onClickVideoImage(ImageViewerArrayList imageViewerArrayList, MessageInfo msgInfo, ChatInfo info, String id) {
        // Each guard returns the list untouched, so a skipped message adds to neither urls nor
        // messageImageList.
        if (msgInfo == null) {
            return imageViewerArrayList;
        }
        if (msgInfo.getExtra()==null){
            return imageViewerArrayList;
        }
        if (msgInfo.getExtra().toString()==null){
            return imageViewerArrayList;
        }
        if (info == null) {
            return imageViewerArrayList;
        }

        // custom message, here carrying a video
        if (MessageInfo.MSG_TYPE_CUSTOM == msgInfo.getMsgType()&&msgInfo.getExtra().toString().contains("CUSTOM_VIDEO")) {
            UserInfo loginUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            MessageCumtomContent messageCumtomContent = GsonUtil.GsonToBean(msgInfo.getExtra().toString(), MessageCumtomContent.class);
            if (messageCumtomContent == null) {
                return imageViewerArrayList;
            }
            if (messageCumtomContent.content==null){
                return imageViewerArrayList;
            }
            MessageCustomVideo messageCustomVideo = messageCumtomContent.content;
            // The URL is added first and the record at the end of this block, with no return in
            // between, so each index in urls still matches the same index in messageImageList.
            imageViewerArrayList.urls.add(messageCustomVideo.VideoPath);
            MessageImage messageImage = new MessageImage();
            // sep holds the message sequence number, narrowed from long to int by the cast.
            messageImage.sep = (int) msgInfo.getTIMMessage().getSeq();
            // mediaType is 1 here as well, the same value the image handler stores.
            messageImage.mediaType = 1;
            messageImage.mediaUrl = messageCustomVideo.VideoPath;
            messageImage.tenantId = loginUserInfo.tenantId;
            messageImage.doctorId = loginUserInfo.doctorId;
            messageImage.groupId = info.getId();
            messageImage.patientId = info.getPatientId();
            messageImage.creatorId = loginUserInfo.doctorId;
            messageImage.teamId = info.getTeamId();
            imageViewerArrayList.messageImageList.add(messageImage);
        }
        return imageViewerArrayList;
    }
}
