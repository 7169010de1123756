/*
 * Drives the publish button of the video edit screen. It checks the caption, the video path and
 * both covers, then uploads the vertical cover and then the horizontal cover. It then registers
 * the video with VideoNetUtil.uploadBefore, publishes the file through TXUGCPublish, and sends a
 * second uploadBefore request carrying the returned video id and URL. Each step starts the next
 * only from its success callback, so the chain runs strictly in order. The bindable fields
 * normalColor, clickButtom, titleUpload and the two byte counters carry button state and progress
 * out to the layout. setmActivity must be called first with a VideoEditAndPublishActivity, because
 * every step reads that screen's layouts.
 */
package cn.elbefen.core.module.home.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.elbefen.core.BR;
import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoNetUtil;
import cn.elbefen.core.activity.MyVideoListActivity;
import cn.elbefen.core.activity.VideoEditAndPublishActivity;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.module.video.VideoUploadBeforeInfo;
import cn.elbefen.core.net.Request.VideoUploadBeforeRequest;
import cn.elbefen.core.view.home.video.editvideo.EditAndPushSwitchLayout;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.sso.utils.PhotoUploadUtils;

import com.elbefen.beauty.VideoDeviceUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.AlbumSaver;
import com.tencent.rtmp.TXLog;

import java.io.File;

public class UploadButtomModel  extends BaseObservable {
    public  static String TAG="UploadButtomModel";
    /**
     * Created in setmActivity from the application context and reused for each publish;
     * publishVideo sets its listener again before every start.
     */
    private TXUGCPublish mVideoPublish;
    private Activity mActivity;
    private VideoEditAndPublishActivity  mVideoEditAndPublishActivity;
    /**
     * Always set together with normalColor. It is false after validation passes or while an upload
     * runs, and true after a validation failure or any upload error.
     */
    private boolean clickButtom;
    private String titleUpload;
    /**
     * Byte counters from the last progress callback; pushImage notifies them again on final
     * success.
     */
    private long totalBytes;
    private long uploadBytes;
    /**
     * A color string for Color.parseColor. It is "#999999" after a failed check or while
     * uploading, and "#1C7BEF" after a passed check or an upload error.
     */
    private String normalColor;
    /**
     * When true, saveVideoLocal copies the video into the device album before the first server
     * request.
     */
    private boolean checkSave;

    @Bindable
    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * Precondition for every other action here. The cast throws ClassCastException unless the
     * activity is a VideoEditAndPublishActivity, and mVideoPublish stays null until this runs.
     */
    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
        notifyPropertyChanged(BR.mActivity);
        mVideoPublish = new TXUGCPublish(mActivity.getApplicationContext());
        mVideoEditAndPublishActivity= (VideoEditAndPublishActivity) mActivity;
    }

    @Bindable
    public boolean isClickButtom() {
        return clickButtom;
    }

    public void setClickButtom(boolean clickButtom) {
        this.clickButtom = clickButtom;
        notifyPropertyChanged(BR.clickButtom);
    }

    @Bindable
    public String getTitleUpload() {
        return titleUpload;
    }

    public void setTitleUpload(String titleUpload) {
        this.titleUpload = titleUpload;
        notifyPropertyChanged(BR.titleUpload);
    }

    @Bindable
    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        notifyPropertyChanged(BR.totalBytes);
    }

    @Bindable
    public long getUploadBytes() {
        return uploadBytes;
    }

    public void setUploadBytes(long uploadBytes) {
        this.uploadBytes = uploadBytes;
        notifyPropertyChanged(BR.uploadBytes);
    }

    @Bindable
    public String getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
        notifyPropertyChanged(BR.normalColor);
    }

    @Bindable
    public boolean isCheckSave() {
        return checkSave;
    }

    public void setCheckSave(boolean checkSave) {
        this.checkSave = checkSave;
        notifyPropertyChanged(BR.checkSave);
    }

    /**
     * Entry point from the button. Nothing is uploaded unless buttonUploadCall passes;
     * NeedUploadAcross then starts the asynchronous chain.
     */
    public void onClickSubmit(View view){
        //直接开始发布时候，必须验证按钮情况,已经按钮状态
        if(!buttonUploadCall()){
            return;
        }
        setDefaultImage();
        NeedUploadAcross();
    }

    //check 视频图片是否为空
    public void setDefaultImage(){
        VideoConvertModel videoConvertModel = mVideoEditAndPublishActivity.mUploadConverLayout.getVideoConvertModel();
        //是否有封面
        if(Textviews.isNull(videoConvertModel.getVideoAcrossConverrtt())){
        }
        if(Textviews.isNull(videoConvertModel.getVideoVerticalConvert())){
        }
    }


    //验证按钮状态
    private boolean buttonUploadCall() {
        // Checks run in a fixed order and stop at the first miss, so only one toast shows:
        // caption, video path, vertical cover, then horizontal cover. Each miss greys the button
        // and sets clickButtom true. Passing all four sets the blue color, sets clickButtom false
        // and returns true.
        VideoEditAndPublishActivity mActivity = (VideoEditAndPublishActivity) this.mActivity;
        VideoEditTextModel videoEditTextModel = mActivity.mEditTextVideoLayout.getVideoEditTextModel();
        VideoConvertModel videoConvertModel = mActivity.mUploadConverLayout.getVideoConvertModel();
        //输入框不能为空
        //内容框是否为空
        if (Textviews.isNull(videoEditTextModel.getVdieoEditText())) {
            setNormalColor("#999999");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getString(R.string.txt_video_publish_content_isempty));
            return  false ;

        }
        //视频路径问题
        if (TextUtils.isEmpty(videoConvertModel.getVideoPath())) {
            setNormalColor("#999999");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getString(R.string.txt_video_publish_no_path));
            return  false;

        }
        //封面问题
        if (TextUtils.isEmpty(videoConvertModel.getVideoVerticalConvert())) {
            setNormalColor("#999999");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getString(R.string.txt_video_publish_no_cover_image));
            return  false;

        }
        if(TextUtils.isEmpty(videoConvertModel.getVideoAcrossConverrtt())){
            setNormalColor("#999999");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getString(R.string.txt_video_publish_no_cover_across_image));
            return  false;
        }
        setNormalColor("#1C7BEF");
        setClickButtom(false);
        return  true;
    }

    //设置是否需要上传缩略图
    public void NeedUploadAcross(){
        // A second check, this time through Textviews.isNull, after the TextUtils.isEmpty checks
        // in validation. A miss here returns with no toast and keeps the button state that
        // validation just set.
        VideoConvertModel videoConvertModel = ((VideoEditAndPublishActivity) mActivity).mUploadConverLayout.getVideoConvertModel();
        //是否有封面
        if(Textviews.isNull(videoConvertModel.getVideoAcrossConverrtt())){
            return;
        }
        if(Textviews.isNull(videoConvertModel.getVideoVerticalConvert())){
            return;
        }
        uploadVCover(videoConvertModel);
    }

    private void uploadVCover(final VideoConvertModel videoConvertModel){
        // Uploads the vertical cover file and casts the success value to String as vCoverFieldId.
        // Only then does the horizontal upload start, so a failure here stops the chain before any
        // server request.
        PhotoUploadUtils.pushFile(new File(videoConvertModel.getVideoVerticalConvert()), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                String mUrl  = (String) o;
                videoConvertModel.setVCoverFieldId(mUrl);
                uploadHCover(videoConvertModel);
            }

            @Override
            public void onError(String message, int code, String url) {
                setNormalColor("#1C7BEF");
                setClickButtom(true);
                ToastUtil.toastLongMessage(mActivity.getResources().getString(R.string.txt_video_button_upload_error));
            }
        });
    }

    private void uploadHCover(final VideoConvertModel videoConvertModel){
        // Runs only after the vertical cover succeeded; its id becomes hCoverFieldId, and success
        // moves on to uploadVideo.
        PhotoUploadUtils.pushFile(new File(videoConvertModel.getVideoAcrossConverrtt()), new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Only the returned id is stored. The model keeps the local file path for that
                // cover, so a publish retried after a later failure uploads the file again.
                String mUrl  = (String) o;
                videoConvertModel.setHCoverFieldId(mUrl);
                uploadVideo();
            }

            @Override
            public void onError(String message, int code, String url) {
                setNormalColor("#1C7BEF");
                setClickButtom(true);
                ToastUtil.toastLongMessage(mActivity.getResources().getString(R.string.txt_video_button_upload_error));
            }
        });
    }

    //视频上传请求
    public void uploadVideo(){
        VideoEditAndPublishActivity mActivity = (VideoEditAndPublishActivity) this.mActivity;
        // With no network this shows a toast, makes the button clickable again and returns.
        if(!VideoDeviceUtil.isNetworkAvailable(mActivity)) {
            setNormalColor("#1C7BEF");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getResources().getString(R.string.txt_video_button_upload_error));
            return;
        }
        VideoConvertModel videoConvertModel        = mActivity.mUploadConverLayout.getVideoConvertModel();
        VideoEditTextModel   videoEditTextModel    = mActivity.mEditTextVideoLayout.getVideoEditTextModel();
        EditAndPushSwitchLayout mEditAndPushSwitchLayout = mActivity.mEditAndPushSwitchLayout;
        RecommendMallInfo mRecommendMallInfo = mActivity.mRecommendMallInfo;
        // The album copy is saved here, before the server request, so it is kept even if a later
        // step fails.
        saveVideoLocal();
        // Grey with clickButtom false marks the upload as running until a callback changes the
        // state.
        setNormalColor("#999999");
        setClickButtom(false);


        // The first request carries the caption, both cover ids and the orientation from the
        // switch layout, but no id, fileId or url; pushImage adds those after publishing.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        VideoUploadBeforeRequest  request = new VideoUploadBeforeRequest();
        request.classId = ApplicationImpl.UGC_CLASS_ID;
        request.uploader = mUserInfo.doctorId;
        request.uploadFace = mUserInfo.photo;
        request.coverUrl = videoConvertModel.getVCoverFieldId();
        request.mark = videoEditTextModel.getVdieoEditText();
        request.tenantId = NetConst.getTenantId();
        request.setHorizontalCover(videoConvertModel.getHCoverFieldId());
        request.setDirection(mEditAndPushSwitchLayout.getModel());

        //设置商品参数
        if(mRecommendMallInfo!=null){
            request.goodsId = mRecommendMallInfo.id;
            request.link = mRecommendMallInfo.id;
            request.goodsDesc = mRecommendMallInfo.name;
            request.photoUrl = mRecommendMallInfo.picture;
            request.goodsPrice = String.valueOf(mRecommendMallInfo.price);
            request.shopId = mRecommendMallInfo.shop;
        }
        Log.d("当前的请求参数是", request.toString());

        // The success object is cast to VideoUploadBeforeInfo. Its signature goes into the publish
        // parameters, and its id is passed on to pushImage.
        VideoNetUtil.uploadBefore(mActivity, request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                VideoUploadBeforeInfo  info = (VideoUploadBeforeInfo) o;
                publishVideo(info);
            }

            @Override
            public void onError(String message, int code, String url) {
                setNormalColor("#1C7BEF");
                setClickButtom(true);
                ToastUtil.toastLongMessage(mActivity.getResources().getString(R.string.txt_video_button_upload_error));
            }
        });
    }

    //保存到本地
    public void  saveVideoLocal(){
        // Returns early, with no message, when saving is off, when the path is empty or when the
        // file does not exist.
        if (!isCheckSave()) {
            return;
        }

        VideoConvertModel videoConvertModel = ((VideoEditAndPublishActivity) mActivity).mUploadConverLayout.getVideoConvertModel();
        if (Textviews.isNull(videoConvertModel.getVideoPath())) {
            return;
        }

        File videoFile = new File(videoConvertModel.getVideoPath());
        if (!videoFile.exists()) {
            return;
        }
        // The duration comes from the shared editor SDK instance, not from the file. The vertical
        // cover path is given as the album thumbnail, and the profile is set on the shared
        // AlbumSaver before the save call.
        long duration = VideoEditerSDK.getInstance().getVideoDuration();

        AlbumSaver.getInstance(UGCKit.getAppContext()).setOutputProfile(videoConvertModel.getVideoPath(),
                duration,videoConvertModel.getVideoVerticalConvert());

        AlbumSaver.getInstance(UGCKit.getAppContext()).saveVideoToDCIM();
    }

    //腾讯云推送视频
    private void publishVideo(final VideoUploadBeforeInfo info) {
        // Progress callbacks store both byte counts and switch the title to the uploading text.
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                setTotalBytes(totalBytes);
                setUploadBytes(uploadBytes);
                setTitleUpload(mActivity.getResources().getString(R.string.txt_video_button_uploading));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.coverURL + "+===" + result.videoId : result.descMsg) + result + "]");
                // retCode 0 means the upload finished. The second server request then links the
                // returned video id and URL to info.id from the first request.
                if (result.retCode == 0) {
                    //上传视频成功
                    pushImage(result.coverURL, info.id, result.videoId,result.videoURL);

                } else {
                    // A failed publish also restores the upload title, which the cover and
                    // first-request failures leave untouched. Network errors are told apart only
                    // by searching descMsg for the two exception class names.
                    setTitleUpload(mActivity.getResources().getString(R.string.txt_video_button_upload));
                    setNormalColor("#1C7BEF");
                    setClickButtom(true);
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(mActivity, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The video is sent with the local vertical cover file as its cover, not with the uploaded
        // cover id.
        VideoConvertModel videoConvertModel = mVideoEditAndPublishActivity.mUploadConverLayout.getVideoConvertModel();
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = info.signature;
        param.videoPath = videoConvertModel.getVideoPath();
        param.coverPath = videoConvertModel.getVideoVerticalConvert();
        int ret = mVideoPublish.publishVideo(param);
        // A nonzero return is handled as a failure to start: the button is reset at once and the
        // generic error toast is shown.
        if (ret != 0) {
            setNormalColor("#1C7BEF");
            setClickButtom(true);
            ToastUtil.toastLongMessage(mActivity.getResources().getString(R.string.txt_video_button_upload_error));
        }
    }


    public void pushImage(String coverURL, final String id, String fileId, final String url){
        // Rebuilds the first request from the current screen state and adds id, fileId and url.
        UserInfo mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        VideoConvertModel videoConvertModel        = mVideoEditAndPublishActivity.mUploadConverLayout.getVideoConvertModel();
        VideoEditTextModel   videoEditTextModel    = mVideoEditAndPublishActivity.mEditTextVideoLayout.getVideoEditTextModel();
        EditAndPushSwitchLayout mEditAndPushSwitchLayout = mVideoEditAndPublishActivity.mEditAndPushSwitchLayout;
        RecommendMallInfo mRecommendMallInfo = mVideoEditAndPublishActivity.mRecommendMallInfo;

        VideoUploadBeforeRequest  request = new VideoUploadBeforeRequest();
        request.classId = ApplicationImpl.UGC_CLASS_ID;
        request.uploader = mUserInfo.doctorId;
        request.uploadFace = mUserInfo.photo;
        request.coverUrl = videoConvertModel.getVCoverFieldId();
        request.mark = videoEditTextModel.getVdieoEditText();
        request.id = id;
        request.tenantId = NetConst.getTenantId();
        request.fileId = fileId;
        request.url = url;
        request.setHorizontalCover(videoConvertModel.getHCoverFieldId());
        request.setDirection(mEditAndPushSwitchLayout.getModel());

        //设置商品参数
        if(mRecommendMallInfo!=null){
            request.goodsId = mRecommendMallInfo.id;
            request.link = mRecommendMallInfo.id;
            request.goodsDesc = mRecommendMallInfo.name;
            request.photoUrl = mRecommendMallInfo.picture;
            request.goodsPrice = String.valueOf(mRecommendMallInfo.price);
            request.shopId = mRecommendMallInfo.shop;
        }


        Log.d("当前的请求参数是1", request.toString());
        // On success, the byte counters and the uploading title are notified again, then this
        // screen is finished and the video list opened, which ends the chain. A failure restores
        // the upload title and the blue, clickable state.
        VideoNetUtil.uploadBefore(mActivity, request, new IBaseCallBack() {
            @Override
            public void onSuccess(Object o) {
                setTotalBytes(totalBytes);
                setUploadBytes(uploadBytes);
                setTitleUpload(mActivity.getResources().getString(R.string.txt_video_button_uploading));
                mVideoEditAndPublishActivity.finish();
                //跳转到列表界面
                Intent mIntent = new Intent(mVideoEditAndPublishActivity,MyVideoListActivity.class);
                mVideoEditAndPublishActivity.startActivity(mIntent);
            }

            @Override
            public void onError(String message, int code, String url) {
                setTitleUpload(mActivity.getResources().getString(R.string.txt_video_button_upload));
                setNormalColor("#1C7BEF");
                setClickButtom(true);
                ToastUtil.toastLongMessage(mVideoEditAndPublishActivity.getResources().getString(R.string.txt_video_button_upload_error));
            }
        });
    }


}
