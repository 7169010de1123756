/*
 * Opens the Matisse picker for up to nine ordered images or videos, with camera capture allowed.
 * The result goes to the calling Activity's onActivityResult with request code 1. The filter lists
 * JPEG, PNG, GIF, MP4 and 3GPP as its types but accepts every item.
 */
package cn.elbefen.core.view.message.chatfunction.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import cn.elbefen.core.module.teletext.TeletextOrderInfo;
import cn.elbefen.core.view.message.chatfunction.service.OnChatFunction;
import cn.elbefen.framework.Glide.GlideLoadEngine;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地相册
 */

public class OnChatFunctionLocalPhotoImpl implements OnChatFunction {

    @Override
    public void onChatFunction(TeletextOrderInfo mTeletextOrderInfo, Context context, ChatInfo mChatInfo) {
        if (context == null) {
            return;
        }

        if (mChatInfo == null) {
            return;
        }

        // The order is not used; only the context reaches the picker.
        LocalVideo(context);
    }

    /**
     * The cast requires context to be an Activity, because Matisse delivers results to it.
     */
    public void LocalVideo(final Context context) {
        Matisse
                .from((Activity) context)
                .choose(MimeType.ofAll(), false)//筛选多媒体文件显示类型
                .countable(true) //有序选择图片
                .maxSelectable(9) //最大选择数量
                .capture(true)  //是否启用拍照
                .captureStrategy(new CaptureStrategy(true, "cn.elbefen.sysdk.provider"))//存储到哪里
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        // A double-brace initialiser creates an anonymous HashSet subclass already
                        // filled with the five types.
                        return new HashSet<MimeType>() {
                            {
                                add(MimeType.JPEG);
                                add(MimeType.PNG);
                                add(MimeType.GIF);
                                add(MimeType.MP4);
                                add(MimeType.THREEGPP);
                            }
                        };
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        // Returning null marks every item as selectable, so this filter rejects
                        // nothing.
                        return null;
                    }
                })
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//显示方向
                .thumbnailScale(0.87f)//缩放比例
                .imageEngine(new GlideLoadEngine())//加载方式
                .forResult(1);
    }
}
