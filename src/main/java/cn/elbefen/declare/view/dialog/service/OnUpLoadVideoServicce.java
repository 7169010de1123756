/*
 * Declares one entry point that shows an upload dialog for a message in the given context.
 */
package cn.elbefen.declare.view.dialog.service;

import android.content.Context;

import cn.elbefen.declare.module.MessageImage;

public interface OnUpLoadVideoServicce {

    void onUploadVideo(Context context, MessageImage messageImage);
}
