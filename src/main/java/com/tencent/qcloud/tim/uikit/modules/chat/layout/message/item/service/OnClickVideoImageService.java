/*
 * The shared contract for per-type handlers: each receives the viewer list built so far, appends
 * what one message contributes, and returns the list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.item.service;

import cn.elbefen.declare.module.ImageViewerArrayList;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface OnClickVideoImageService {


    ImageViewerArrayList onClickVideoImage(ImageViewerArrayList imageViewerArrayList,MessageInfo msgInfo, ChatInfo info, String id);

}
