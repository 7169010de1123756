/*
 * Shows the long-press dialog for a video message and passes the user's choices on to listeners.
 * onUploadVideo skips a null context or message, keeps the message in a field and shows a new
 * dialog that calls back into this object. Three callbacks post a NotifyEvent with that message on
 * the default EventBus, and onORC does nothing.
 */
package cn.elbefen.declare.view.dialog.impl;

import android.content.Context;

import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.MessageImage;
import cn.elbefen.declare.view.LongVideoImageDialog;
import cn.elbefen.declare.view.dialog.service.OnUpLoadVideoServicce;

import org.greenrobot.eventbus.EventBus;

public class OnUpLoadVideoServicceDialogImpl implements OnUpLoadVideoServicce, LongVideoImageDialog.OnUploadCallBack{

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
        // setVideoReport runs after show(), so it changes a dialog that is already on screen.
        dialog.setVideoReport();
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

    }
}
