package cn.elbefen.declare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.elbefen.declare.R;

/**
 * Long-press menu of a chat image or video: upload it to the patient's images or reports, save
 * it to the phone, or read its text (images only). Each choice closes the menu and is reported
 * through OnUploadCallBack.
 */
public class LongVideoImageDialog extends Dialog implements View.OnClickListener {

    private OnUploadCallBack mOnUploadCallBack;
    private View mOrcView;

    public LongVideoImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_long_video_image);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_upload_video_image).setOnClickListener(this);
        findViewById(R.id.tv_upload_report).setOnClickListener(this);
        findViewById(R.id.tv_save_photo_video).setOnClickListener(this);
        mOrcView = findViewById(R.id.tv_orc);
        mOrcView.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnUploadCallBack(OnUploadCallBack onUploadCallBack) {
        mOnUploadCallBack = onUploadCallBack;
    }

    /**
     * Menu for a video: text recognition does not apply, so its entry is hidden.
     */
    public void setVideoReport() {
        mOrcView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mOnUploadCallBack == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_upload_video_image) {
            mOnUploadCallBack.onUploadVideoImage();
        } else if (id == R.id.tv_upload_report) {
            mOnUploadCallBack.onUploadReport();
        } else if (id == R.id.tv_save_photo_video) {
            mOnUploadCallBack.onSavePhotoVideo();
        } else if (id == R.id.tv_orc) {
            mOnUploadCallBack.onORC();
        }
    }

    public interface OnUploadCallBack {
        void onUploadVideoImage();

        void onUploadReport();

        void onSavePhotoVideo();

        void onORC();
    }
}
