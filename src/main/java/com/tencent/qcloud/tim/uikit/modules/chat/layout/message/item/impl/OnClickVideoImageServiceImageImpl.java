package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.impl;

import android.util.Log;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.ImageViewerArrayList;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.service.OnClickVideoImageService;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * Handles image messages (type 32). A message adds one URL to urls and one MessageImage record
 * together, only when a URL is found, so the two lists keep the same positions.
 */
public class OnClickVideoImageServiceImageImpl implements OnClickVideoImageService {

    @Override
    public ImageViewerArrayList onClickVideoImage(ImageViewerArrayList imageViewerArrayList, MessageInfo msgInfo, ChatInfo info, String id) {
        if (msgInfo==null){
            return imageViewerArrayList;
        }
        // The logged-in user supplies the tenant, doctor and creator ids copied into every record
        // below.
        UserInfo loginUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // image message
        if (MessageInfo.MSG_TYPE_IMAGE == msgInfo.getMsgType()) {
            MessageImage messageImage = new MessageImage();
            // The sequence number is narrowed to int, so a seq above Integer.MAX_VALUE wraps.
            messageImage.sep = (int) msgInfo.getTIMMessage().getSeq();
            messageImage.mediaType = 1;
            TIMImageElem timImageElem = (TIMImageElem) msgInfo.getTIMMessage().getElement(0);
            List<TIMImage> imageList = timImageElem.getImageList();
            // Only the first Large variant becomes mediaUrl. With no Large variant, mediaUrl stays
            // unset here.
            for (int i = 0; i < imageList.size(); i++) {
                TIMImage timImage = imageList.get(i);
                if (timImage.getType() == TIMImageType.Large) {
                    String url = timImage.getUrl();
                    Log.d("当前加载的原图的URL", url);
                    messageImage.mediaUrl = url;
                    break;
                }
            }
            messageImage.tenantId = loginUserInfo.tenantId;
            messageImage.doctorId = loginUserInfo.doctorId;
            messageImage.groupId = info.getId();
            messageImage.patientId = info.getPatientId();
            messageImage.creatorId = loginUserInfo.doctorId;
            messageImage.teamId = info.getTeamId();

            // Without a data path, neither the record nor a URL is added.
            if (msgInfo.getDataPath() == null) {
                return imageViewerArrayList;
            }
            // A data path containing "http" becomes the viewer URL directly and skips the SDK
            // image list.
            if (msgInfo.getDataPath().contains("http")) {
                // A picture read back from history has no id, so it matches no clicked id.
                if (id != null && id.equals(msgInfo.getId())) {
                    // This is the index the clicked image takes once its URL is appended. With 3
                    // URLs already collected, it shows at position 3.
                    imageViewerArrayList.showPosition = imageViewerArrayList.urls.size();
                }
                imageViewerArrayList.urls.add(msgInfo.getDataPath());
                // A picture with no Large variant (one read back from history) shows its data path.
                if (messageImage.mediaUrl == null) {
                    messageImage.mediaUrl = msgInfo.getDataPath();
                }
                imageViewerArrayList.messageImageList.add(messageImage);
                return imageViewerArrayList;
            }
            TIMMessage timMessage = msgInfo.getTIMMessage();
            if (timMessage != null) {
                // 添加图片 URL 地址
                TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
                List<TIMImage> images = elem.getImageList();
                // Falls back to the first Large variant's URL, so a message adds at most one URL.
                for (int i = 0; i < images.size(); i++) {
                    TIMImage image = images.get(i);
                    if (image.getType() == TIMImageType.Large) {
                        if (msgInfo.getId().equals(id)) {
                            imageViewerArrayList.showPosition = imageViewerArrayList.urls.size();
                        }
                        imageViewerArrayList.urls.add(image.getUrl());
                        imageViewerArrayList.messageImageList.add(messageImage);
                        return imageViewerArrayList;
                    }
                }
            }
        }
        return imageViewerArrayList;
    }
}
