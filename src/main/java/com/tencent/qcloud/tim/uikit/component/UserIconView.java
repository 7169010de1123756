/*
 * An avatar image view that shows a default resource first and then loads the sender's face
 * asynchronously. invokeInformation records the sender, resets the image and asks
 * TIMFriendshipManager for that user's profile. When the answer arrives and the view still shows
 * the same sender, setIconUrls loads the face URL through Glide, centre-cropped with rounded
 * corners. Set the default resource and the radius before invokeInformation, because both are read
 * when the request is built.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar of a message's sender: a default picture, replaced by the sender's face once known.
 */
public class UserIconView extends ImageView {

    private int mDefaultImageResId;
    private int mRadius;
    /**
     * The sender currently bound; the profile callback compares against it because the view can be
     * rebound before an earlier request returns.
     */
    private String mFromUser;

    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int resId) {
        mDefaultImageResId = resId;
        setImageResource(resId);
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    /**
     * Shows the first of the given pictures.
     */
    public void setIconUrls(List<?> iconUrls) {
        if (iconUrls == null || iconUrls.isEmpty()) {
            return;
        }
        // Glide's RoundedCorners requires a positive radius, so an unset radius of 0 is raised to
        // 1 px, which looks square.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, mRadius)));
        // 0 means no default was set, so no placeholder or error image is applied.
        if (mDefaultImageResId != 0) {
            options = options.placeholder(mDefaultImageResId).error(mDefaultImageResId);
        }
        Glide.with(getContext()).load(iconUrls.get(0)).apply(options).into(this);
    }

    /**
     * Looks up the sender of the message and shows its face.
     */
    public void invokeInformation(final MessageInfo info) {
        mFromUser = info == null ? null : info.getFromUser();
        // Cancelling any pending Glide load keeps an earlier sender's face from landing after the
        // reset.
        Glide.with(getContext()).clear(this);
        setImageResource(mDefaultImageResId);
        if (info == null || TextUtils.isEmpty(info.getFromUser())) {
            return;
        }
        List<String> users = new ArrayList<>();
        users.add(info.getFromUser());
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Drops the answer if the view has since been bound to another sender.
                if (!TextUtils.equals(mFromUser, info.getFromUser())) {
                    return;
                }
                // Only a single profile with a non-empty face URL is used; errors and empty faces
                // leave the default image in place.
                if (profiles == null || profiles.size() != 1 || TextUtils.isEmpty(profiles.get(0).getFaceUrl())) {
                    return;
                }
                List<String> urls = new ArrayList<>();
                urls.add(profiles.get(0).getFaceUrl());
                setIconUrls(urls);
            }
        });
    }
}
