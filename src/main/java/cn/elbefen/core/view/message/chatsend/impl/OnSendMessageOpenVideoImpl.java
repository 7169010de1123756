/*
 * Opens the edit-and-publish screen for a video the user recorded. The event must carry a
 * VideoEditAndPublishInfo, which travels to VideoEditAndPublishActivity in the intent.
 */
package cn.elbefen.core.view.message.chatsend.impl;

import android.content.Context;
import android.content.Intent;

import cn.elbefen.core.activity.VideoEditAndPublishActivity;
import cn.elbefen.core.view.message.chatsend.service.OnSendMessage;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.VideoEditAndPublishInfo;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 *打开自己录制好的视频
 */
public class OnSendMessageOpenVideoImpl implements OnSendMessage {
    @Override
    public void onSendMessage(NotifyEvent notifyEvent, ChatLayout layout, Context context, ChatInfo chatInfo) {
        if (notifyEvent == null){
            return;
        }
        if (context == null){
            return;
        }
        if (notifyEvent.getContext() == null){
            return;
        }
        // Payloads of any other type are skipped, so a mismatched event leaves the screen unopened
        // instead of throwing.
        if (notifyEvent.getContext() instanceof VideoEditAndPublishInfo){
            VideoEditAndPublishInfo videoEditAndPublishInfo = (VideoEditAndPublishInfo) notifyEvent.getContext();
            Intent intent = new Intent(context, VideoEditAndPublishActivity.class);
            // The object goes in under the activity's own VIDEO_OPEN_PUBLISH_INFO key, which the
            // activity uses to read it back. This putExtra call compiles only for Parcelable or
            // Serializable values.
            intent.putExtra(VideoEditAndPublishActivity.VIDEO_OPEN_PUBLISH_INFO, videoEditAndPublishInfo);
            context.startActivity(intent);
        }
    }
}
