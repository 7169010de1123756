/*
 * Keeps the caption typed on the publish screen and, on each change, copies it and asks the screen
 * to recheck whether publishing is allowed.
 */
package cn.elbefen.core.module.home.video;

import android.app.Activity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.activity.VideoEditAndPublishActivity;

public class VideoEditTextModel extends BaseObservable {
    private String  vdieoEditText;
    private Activity mActivity;


    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Bindable
    public String getVdieoEditText() {
        return vdieoEditText;
    }

    public void setVdieoEditText(String vdieoEditText) {
        this.vdieoEditText = vdieoEditText;
        notifyPropertyChanged(BR.vdieoEditText);
    }

    /**
     * Takes the text-change arguments but uses only s. mActivity must already be set to a
     * VideoEditAndPublishActivity, or the cast throws.
     */
    public void onTextPasswordChanged(CharSequence s, int start, int before, int count) {
        setVdieoEditText(s.toString());
        ((VideoEditAndPublishActivity) mActivity).checkButtonUploadState();
    }

}
