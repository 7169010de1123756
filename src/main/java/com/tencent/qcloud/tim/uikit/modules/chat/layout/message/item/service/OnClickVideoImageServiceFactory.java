/*
 * Collects viewable media from a chat's messages and announces it. For each message, a handler is
 * chosen by type and created by reflection. Every handler appends to the same ImageViewerArrayList
 * in message order. Once all messages are done, a non-empty result is posted on the default
 * EventBus as a NotifyEvent keyed MSG_IMAGE_VIEWER_SHOW_MESSAGE, which is the only way the result
 * leaves this method.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.service;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.ImageViewerArrayList;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.impl.OnClickVideoImageServiceImageImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.impl.OnClickVideoImageServiceVideoImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnClickVideoImageServiceFactory {


    public static void getChatVideoImageList(List<MessageInfo> msgInfos, ChatInfo info, String id) {
        // A new list is made on each call, so results never carry over from an earlier click.
        ImageViewerArrayList imageViewerArrayList = new ImageViewerArrayList();
        for (MessageInfo msgInfo : msgInfos) {
            OnClickVideoImageService videoImageService = OnClickVideoImageServiceFactory.getChatService(msgInfo.getMsgType());
            // Types other than MSG_TYPE_IMAGE and MSG_TYPE_CUSTOM have no handler and are skipped.
            if (videoImageService == null) {
                continue;
            }
            imageViewerArrayList = videoImageService.onClickVideoImage(imageViewerArrayList, msgInfo, info, id);
        }
        // When no message yielded a URL, no event is posted at all.
        if (imageViewerArrayList.urls.size()>0){
            EventBus.getDefault().post(new NotifyEvent("MSG_IMAGE_VIEWER_SHOW_MESSAGE", imageViewerArrayList));
        }
    }

    // MSG_TYPE_IMAGE: image message, MSG_TYPE_CUSTOM: custom (video) message
    private static OnClickVideoImageService getChatService(int msgType) {
        // A new handler instance is built for every message; any type not matched below leaves
        // this null.
        OnClickVideoImageService onClickVideoImageService = null;
        if (MessageInfo.MSG_TYPE_IMAGE == msgType) {
            onClickVideoImageService = createIRequest(OnClickVideoImageServiceImageImpl.class);
        }
        if (MessageInfo.MSG_TYPE_CUSTOM == msgType) {
            onClickVideoImageService = createIRequest(OnClickVideoImageServiceVideoImpl.class);
        }
        return onClickVideoImageService;
    }


    private static OnClickVideoImageService createIRequest(Class clazz) {
        try {
            // Class.forName looks the class up again by the name of a class already in hand, and
            // newInstance needs an accessible no-argument constructor. Each caught failure prints
            // a trace and falls through to null, which the caller treats like an unhandled type.
            Class clz = Class.forName(clazz.getName());
            return (OnClickVideoImageService) clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
