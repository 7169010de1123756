/*
 * Inflates the upload-convert layout, binds a new VideoConvertModel, gives it the hosting
 * Activity, and exposes the model so callers can drive it. The getter returns null until
 * initWidget has assigned the field.
 */
package cn.elbefen.core.view.home.video.editvideo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.video.VideoConvertModel;
import cn.elbefen.core.mvvm.VideoConvertBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class UploadConverLayout extends BaseFrameLayout {

    private VideoConvertModel mVideoConvertModel;

    public UploadConverLayout(Context context) {
        super(context);
    }

    public UploadConverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadConverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_upload_convert, this, true);
        ((VideoConvertBinding) binding).setMVideoConvertModel(mVideoConvertModel = new VideoConvertModel());
        // The cast requires an Activity context; any other context throws ClassCastException.
        mVideoConvertModel.setmActivity((Activity) getContext());
    }

    /**
     * Returns the model instance that the binding was given in initWidget.
     */
    public VideoConvertModel getVideoConvertModel() {
        return mVideoConvertModel;
    }
}
