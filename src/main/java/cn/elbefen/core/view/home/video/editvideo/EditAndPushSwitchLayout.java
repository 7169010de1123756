/*
 * Inflates the video-select layout into this frame, binds a new VideoSelectModel to it, and lets
 * callers read the model's direction. The model is created only inside initWidget, so getModel
 * works only after initWidget has run.
 */
package cn.elbefen.core.view.home.video.editvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.video.VideoSelectModel;
import cn.elbefen.core.mvvm.VideoSelectBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class EditAndPushSwitchLayout extends BaseFrameLayout {

    private VideoSelectModel mVideoSelectModel;

    public EditAndPushSwitchLayout(Context context) {
        super(context);
    }

    public EditAndPushSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditAndPushSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        // Passing attachToRoot as true makes the inflated layout a child of this view rather than
        // a detached tree.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_edit_video_push, this, true);
        ((VideoSelectBinding) binding).setMVideoSelectModel(mVideoSelectModel = new VideoSelectModel());
    }


    /**
     * Returns the direction currently held by the bound model; a NullPointerException results if
     * initWidget has not yet assigned the field.
     */
    public int getModel(){
        return mVideoSelectModel.getDirection();
    }

}
