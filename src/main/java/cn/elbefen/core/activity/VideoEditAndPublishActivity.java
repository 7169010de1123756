/*
 * Screen for editing and publishing a video. It holds sub-layouts for cover upload, product
 * recommendation, description text and the upload button. onCreate passes the video path from the
 * intent into the cover layout's model and checks album and camera permissions. onActivityResult
 * takes either a product from the mall chooser, which fills the recommendation model, or a cover
 * image from the Matisse picker. After each cover pick, checkButtonUploadState recolors the upload
 * button depending on whether both covers are now set.
 */
package cn.elbefen.core.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.declare.util.CheckPermissionUtil;
import cn.elbefen.core.module.home.video.RecommendMallInfoModel;
import cn.elbefen.core.module.home.video.VideoConvertModel;
import cn.elbefen.core.module.mall.RecommendMallInfo;
import cn.elbefen.core.view.home.video.editvideo.EditAndPushSwitchLayout;
import cn.elbefen.core.view.home.video.editvideo.EditTextVideoLayout;
import cn.elbefen.core.view.home.video.editvideo.ShopRecommendLayout;
import cn.elbefen.core.view.home.video.editvideo.UploadButtomLayout;
import cn.elbefen.core.view.home.video.editvideo.UploadConverLayout;
import cn.elbefen.declare.data.BaseConfigureInfo;
import cn.elbefen.declare.module.VideoEditAndPublishInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.uikit.BaseActivity;

import com.zhihu.matisse.Matisse;

import java.util.List;

public class VideoEditAndPublishActivity extends BaseActivity {

    public EditAndPushSwitchLayout mEditAndPushSwitchLayout;
    public UploadConverLayout mUploadConverLayout;
    public ShopRecommendLayout mShopRecommendLayout;
    public EditTextVideoLayout mEditTextVideoLayout;
    public UploadButtomLayout mUploadButtomLayout;
    public  RecommendMallInfo mRecommendMallInfo;
    /**
     * Stays empty when the screen opens without VIDEO_OPEN_PUBLISH_INFO; the cover model's path is
     * then left untouched.
     */
    private String mVideoPath = "";
    public static String VIDEO_OPEN_PUBLISH_INFO="VIDEO_OPEN_PUBLISH_INFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_and_publish);
        mUploadConverLayout = findViewById(R.id.mUploadConverLayout);
        mEditAndPushSwitchLayout = findViewById(R.id.mEditAndPushSwitchLayout);
        mShopRecommendLayout = findViewById(R.id.mShopRecommendLayout);
        mEditTextVideoLayout = findViewById(R.id.mEditTextVideoLayout);
        mUploadButtomLayout = findViewById(R.id.mUploadButtomLayout);
        VideoEditAndPublishInfo videoEditInfo = (VideoEditAndPublishInfo) getIntent().getSerializableExtra(VIDEO_OPEN_PUBLISH_INFO);
        if (videoEditInfo != null) {
            mVideoPath = videoEditInfo.videoPath;
            mUploadConverLayout.getVideoConvertModel().setVideoPath(mVideoPath);
        }
        // Both checks are made on every creation, before any picker can be opened.
        CheckPermissionUtil.checkAlbumPermission(VideoEditAndPublishActivity.this);
        CheckPermissionUtil.checkCameraPermission(VideoEditAndPublishActivity.this);
    }


    //检测是否封面，按钮是否能点击
    public boolean checkButtonUploadState() {
        // Returns true and passes a blue color to the upload button only when both the horizontal
        // and the vertical cover paths are set; if either is missing, it passes grey and returns
        // false.
        boolean isAllGone;
        VideoConvertModel videoConverModel = mUploadConverLayout.getVideoConvertModel();
        if (Textviews.isNull(videoConverModel.getVideoAcrossConverrtt())
                || Textviews.isNull(videoConverModel.getVideoVerticalConvert())) {
            isAllGone = false;
            mUploadButtomLayout.setTTitle("#999999", isAllGone);
            return false;
        }
        isAllGone = true;
        mUploadButtomLayout.setTTitle("#1C7BEF", isAllGone);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch is chosen by resultCode alone, whatever the request code, and reads data
        // without a null check, so the chooser must return an intent with the product.
        if (resultCode == MallListActivity.RESULT_CHOSE_MALL_INFO) {
            this.mRecommendMallInfo = (RecommendMallInfo) data.getSerializableExtra(MallListActivity.CHOSE_MALL_INFO);
            RecommendMallInfoModel recommendMallInfoModel = mShopRecommendLayout.getmRecommendMallInfoModel();
            recommendMallInfoModel.setIsUpper(mRecommendMallInfo.isUpper);
            recommendMallInfoModel.setMinimumPrice(mRecommendMallInfo.minimumPrice);
            recommendMallInfoModel.setName(mRecommendMallInfo.name);
            recommendMallInfoModel.setShowSelctShop(true);
            recommendMallInfoModel.setPicture(mRecommendMallInfo.picture);

        } else if (requestCode == BaseConfigureInfo.CHOSE_VIDEO_COVER && resultCode == RESULT_OK) {
            // Only the first selected path is used as the vertical cover; any further selections
            // are ignored.
            List<String> mSelected = Matisse.obtainPathResult(data);
            String strCoverPath = mSelected.get(0);
            mUploadConverLayout.getVideoConvertModel().setVideoVerticalConvert(strCoverPath);
            //判断是否这两个都存在
            checkButtonUploadState();
        } else if (requestCode == BaseConfigureInfo.CHOSE_VIDEO_ACROSS_COVER && resultCode == RESULT_OK) {
            // Same as the vertical branch, but the first path becomes the horizontal cover.
            List<String> mSelected = Matisse.obtainPathResult(data);
            String strCoverPath = mSelected.get(0);
            mUploadConverLayout.getVideoConvertModel().setVideoAcrossConverrtt(strCoverPath);
            //判断是否这两个都存在
            checkButtonUploadState();
        }
    }
}
