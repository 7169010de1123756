package com.tencent.qcloud.tim.uikit.component.photoview;

/**
 * Zoom support of an image in the image viewer (only declared there, never made).
 */
public class PhotoViewAttacher {
}
