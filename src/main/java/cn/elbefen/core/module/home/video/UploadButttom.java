/*
 * Static helpers that draw upload state on a SampleProgressButton: a percentage while bytes are
 * sent, and the color and enabled flag afterwards.
 */
package cn.elbefen.core.module.home.video;

import android.graphics.Color;

import cn.elbefen.declare.util.Textviews;

import com.tencent.qcloud.ugckit.component.progressbutton.SampleProgressButton;

public class UploadButttom {
    public static void uploading(SampleProgressButton uploadButton, long uploadBytes, long  totalBytes,String content){
        if (uploadButton == null) {
            return;
        }
        // A zero total would divide by zero, so nothing is drawn until a progress report carries a
        // size.
        if(totalBytes == 0){
            return;
        }
        // Example: 512 of 1024 bytes gives 50%, while a full 1024 of 1024 gives 100, which is
        // shown as 99.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        if(progress>99){
            progress=99;
        }
        uploadButton.setText(content+String.valueOf(progress)+"%");
        uploadButton.setState(SampleProgressButton.STATE_PROGRESS);
        uploadButton.setProgress(progress);
    }

    public static void uploadComplete(SampleProgressButton uploadButton,String normalColor,boolean  enableButton){
        if (uploadButton == null) {
            return;
        }

        // An empty color also skips the enabled flag. A non-empty string that Color.parseColor
        // cannot read throws IllegalArgumentException.
        if(Textviews.isNull(normalColor)){
            return;
        }
        uploadButton.setNormalColor(Color.parseColor(normalColor));
        uploadButton.setEnabled(enableButton);
    }

}
