/*
 * Inflates the video text-editing layout, binds a new VideoEditTextModel, gives that model the
 * hosting Activity, and exposes the model to callers. The field is set only in initWidget, so the
 * getter returns null before that call.
 */
package cn.elbefen.core.view.home.video.editvideo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.video.VideoEditTextModel;
import cn.elbefen.core.mvvm.VideoEditTTextBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class EditTextVideoLayout extends BaseFrameLayout {

    private VideoEditTextModel mVideoEditTextModel;

    public EditTextVideoLayout(Context context) {
        super(context);
    }

    public EditTextVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_edit_video, this, true);
        ((VideoEditTTextBinding) binding).setMVideoEditTextModel(mVideoEditTextModel = new VideoEditTextModel());
        // Requires this view's context to be an Activity; any other context type makes the cast
        // throw ClassCastException.
        mVideoEditTextModel.setmActivity((Activity) getContext());
    }


    /**
     * Returns the same instance that the binding holds, so callers work on the model the layout
     * was bound to.
     */
    public VideoEditTextModel getVideoEditTextModel() {
        return mVideoEditTextModel;
    }
}
