/*
 * Binds a prompt message item that has avatars and send status but no variable views of its own.
 * layoutVariableViews puts the avatar on the sender's side and applies the default image, radius
 * and size from properties. It then requests the sender's profile from the IM friendship manager
 * and, on success, sets the face URL on the visible avatar. Because that answer arrives later,
 * mBoundMsg records the latest bound message so a late answer for an earlier one is dropped. Send
 * status then drives the progress indicator and the failure icon.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.elbefen.declare.data.ApplicationImpl;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageCustomPromptMessageHolder extends MessageCustomHolder {

    /**
     * Written at the start of every bind and compared by reference in the profile callback.
     */
    private MessageInfo mBoundMsg;

    public MessageCustomPromptMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_custom_item_promptmessage;
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        mBoundMsg = msg;
        if (msg.isSelf()) {
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.VISIBLE);
        } else {
            leftUserIcon.setVisibility(View.VISIBLE);
            rightUserIcon.setVisibility(View.GONE);
        }

        // An avatar resource of 0 falls back to the built-in default icon; likewise a radius of 0
        // falls back to 5.
        if (properties.getAvatar() != 0) {
            leftUserIcon.setDefaultImageResId(properties.getAvatar());
            rightUserIcon.setDefaultImageResId(properties.getAvatar());
        } else {
            leftUserIcon.setDefaultImageResId(R.drawable.default_user_icon);
            rightUserIcon.setDefaultImageResId(R.drawable.default_user_icon);
        }
        if (properties.getAvatarRadius() != 0) {
            leftUserIcon.setRadius(properties.getAvatarRadius());
            rightUserIcon.setRadius(properties.getAvatarRadius());
        } else {
            leftUserIcon.setRadius(5);
            rightUserIcon.setRadius(5);
        }
        List<String> users = new ArrayList<String>();
        users.add(msg.getFromUser());
        Log.d("usernameText2","当前的用户名字是:"+users+"==="+users.size());
        // Only the sender's id is requested. On error only a log is written, so the avatars keep
        // their default image.
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>(){
            @Override
            public void onError(int code, String desc) {
                Log.d("usernameText3","当前的用户名字是:"+desc+"===");
            }
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // If the holder was rebound to another message before this answer came, applying
                // it would put this sender's face on that message, so the answer is ignored.
                if (mBoundMsg != msg) {
                    return;
                }

                // Only a list of exactly one profile is used, and an empty face URL leaves the
                // default image.
                if(timUserProfiles.size() == 1) {
                    List<String> iconUrlList = new ArrayList<>();
                    String url = timUserProfiles.get(0).getFaceUrl();
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            Uri uri = Uri.parse(url);
                            // A URL whose scheme is http or https is kept, and any other scheme
                            // gets the global file path prefixed. A relative path such as a/b.png
                            // has no scheme, so getScheme returns null, this line throws, and the
                            // catch applies the same prefix.
                            if (!uri.getScheme().equalsIgnoreCase("http") && !uri.getScheme().equalsIgnoreCase("https")) {
                                url = ApplicationImpl.getGlobalFilePath() + url;
                            }
                        } catch (Exception e) {
                            url = ApplicationImpl.getGlobalFilePath() + url;
                        }
                        iconUrlList.add(url);
                        if (msg.isSelf()) {
                            rightUserIcon.setIconUrls(iconUrlList);
                        } else {
                            leftUserIcon.setIconUrls(iconUrlList);
                            Log.d("usernameText1","当前的用户名字是:"+iconUrlList);
                        }

                    }
                }
            }
        });

        // Read as width then height, and applied only when the array has exactly two entries;
        // otherwise the layout's own size stays.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams leftParams = leftUserIcon.getLayoutParams();
            leftParams.width = properties.getAvatarSize()[0];
            leftParams.height = properties.getAvatarSize()[1];
            leftUserIcon.setLayoutParams(leftParams);

            ViewGroup.LayoutParams rightParams = rightUserIcon.getLayoutParams();
            rightParams.width = properties.getAvatarSize()[0];
            rightParams.height = properties.getAvatarSize()[1];
            rightUserIcon.setLayoutParams(rightParams);
        }
        leftUserIcon.invokeInformation(msg);
        rightUserIcon.invokeInformation(msg);
        // MSG_STATUS_SENDING or status 4 shows the progress indicator; every other status hides it.
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SENDING
                || msg.getStatus() == 4) {
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            sendingProgress.setVisibility(View.GONE);
        }

        // sending failed: tap to act on the message
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            statusImage.setVisibility(View.VISIBLE);
            // Tapping the failure icon calls onMessageLongClick rather than the click handler,
            // passing the content frame, position and message.
            statusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(msgContentFrame, position, msg);
                    }
                }
            });
        } else {
            statusImage.setVisibility(View.GONE);
        }
    }
}
