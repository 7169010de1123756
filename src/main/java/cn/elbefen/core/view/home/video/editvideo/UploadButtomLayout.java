/*
 * Inflates the upload button layout, binds a new UploadButtomModel with the hosting Activity, and
 * forwards progress and title updates from callers into that model. Both setters dereference the
 * model directly, so they must be called only after initWidget has created it.
 */
package cn.elbefen.core.view.home.video.editvideo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.elbefen.core.R;
import cn.elbefen.core.module.home.video.UploadButtomModel;
import cn.elbefen.core.mvvm.VideoUploadButtomBinding;
import cn.elbefen.uikit.BaseFrameLayout;

public class UploadButtomLayout extends BaseFrameLayout {

    private UploadButtomModel mUploadButtomModel;

    public UploadButtomLayout(Context context) {
        super(context);
    }

    public UploadButtomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadButtomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidget(Context context) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_upload_buttom, this, true);
        ((VideoUploadButtomBinding) binding).setMUploadButtomModel(mUploadButtomModel = new UploadButtomModel());
        // Needs an Activity as the view's context, or the cast throws ClassCastException.
        mUploadButtomModel.setmActivity((Activity) getContext());
    }

    /**
     * Stores total bytes, then uploaded bytes, then the progress text; for example
     * setProgress(512, 2048, "25%") sets 2048 as total, 512 as uploaded and "25%" as the upload
     * title.
     */
    public void setProgress(long done, long total, String progress) {
        mUploadButtomModel.setTotalBytes(total);
        mUploadButtomModel.setUploadBytes(done);
        mUploadButtomModel.setTitleUpload(progress);
    }

    /**
     * The title string is passed to setNormalColor, and the clickable flag to setClickButtom.
     */
    public void setTTitle(String title, boolean clickAble) {
        mUploadButtomModel.setNormalColor(title);
        mUploadButtomModel.setClickButtom(clickAble);
    }
}
