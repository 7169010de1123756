/*
 * Shows the long-press dialog for an image message and turns each choice in it into an event
 * carrying that message. onUploadVideo ignores a null context or message, stores the message and
 * shows a new dialog with this object as its callback. The callbacks read the stored message, so
 * it is null before the first call, and a later call replaces it. Three choices post a NotifyEvent
 * on the default EventBus; onORC passes one to the package-info object instead.
 */
package cn.elbefen.declare.view.dialog.impl;

import android.content.Context;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.view.LongVideoImageDialog;
import cn.elbefen.declare.view.dialog.service.OnUpLoadVideoServicce;

import org.greenrobot.eventbus.EventBus;

public class OnUpLoadImageServicceDialogImpl implements OnUpLoadVideoServicce, LongVideoImageDialog.OnUploadCallBack{

    private MessageImage mMessageImage;

    @Override
    public void onUploadVideo(Context context, MessageImage messageImage) {
        if (context == null) {
            return;
        }

        if (messageImage == null) {
            return;
        }

        this.mMessageImage = messageImage;
        LongVideoImageDialog dialog = new LongVideoImageDialog(context);
        dialog.setOnUploadCallBack(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onUploadVideoImage() {
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_UPLOAD_LOOK_VIDEO_IMAGE", mMessageImage));
    }

    @Override
    public void onUploadReport() {
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_UPLOAD_LOOK_REPORT_IMAGE", mMessageImage));
    }

    @Override
    public void onSavePhotoVideo() {
        EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_LONG_PRESS_UPLOAD", mMessageImage));
    }

    @Override
    public void onORC() {
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        // Without a package-info object the choice is dropped and nothing is sent.
        if (iAppPackageInfo == null) {
            return;
        }
        iAppPackageInfo.openORC(ApplicationImpl.getAppContext(), "MSG_TYPE_ORC_LOOK_IMAGE", new NotifyEvent("MSG_TYPE_ORC_LOOK_IMAGE", mMessageImage));
    }
}
