/*
 * Shows a played video's caption, age and like and share counters, and drives liking and sharing
 * through network calls that refresh those counters. The layout is inflated and the signed-in user
 * is read at construction. setVideoCardInfo then supplies the video, fills the caption and time,
 * and fetches its current like state and counts. Tapping the like icon toggles the like on the
 * server, and tapping share opens a dialog whose callbacks record a share or close the host
 * activity.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoNetUtil;
import cn.elbefen.core.activity.VideoPlayerPageActivity;
import cn.elbefen.core.module.video.VideoApiRequestInfo;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.net.Request.VideoApiRequest;
import cn.elbefen.core.view.dialog.ShareDownDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.module.UserInfo;

import com.tencent.qcloud.ugckit.utils.DateTimeUtil;

public class VideoLivePlayerControlLayout extends FrameLayout implements ShareDownDialog.OnButtomSureDeleteListener,View.OnClickListener {
   private ImageView check_video_favourite,check_video_share;
   private TextView tv_video_favourite,tv_video_share;
   private ShareDownDialog downDialog;
   /**
    * Replaced in initViews by the login service's user, which must be a UserInfo for the cast; its
    * tenant and doctor ids go into every request.
    */
   private  UserInfo mUserInfo = new UserInfo();

    /**
     * Starts as an empty card so clicks before setVideoCardInfo do not dereference null.
     */
    private VideoCardInfo  mVideoCardInfo = new VideoCardInfo();

    public VideoLivePlayerControlLayout(@NonNull Context context) {
        super(context);
        initViews(getLayoutResId());
    }

    public VideoLivePlayerControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(getLayoutResId());
    }

    public VideoLivePlayerControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(getLayoutResId());
    }

    public void setVideoCardInfo(VideoCardInfo videoCardInfo){
        mVideoCardInfo = videoCardInfo;
        // Runs after the field is set so the status request uses this card's fileId.
        getStatusOfVideo();
        Log.d("当前的信息", mVideoCardInfo.toString());
        TextView txt_video_mark = findViewById(R.id.txt_video_mark);
        txt_video_mark.setText(videoCardInfo.mark);
        String createTime =DateTimeUtil.getPraiseTime(getContext(),videoCardInfo.createTime);
        TextView txt_video_modified_time = findViewById(R.id.txt_video_modified_time);
        txt_video_modified_time.setText(createTime);
    }

    /**
     * Each constructor inflates this layout through initViews.
     */
    public static int getLayoutResId() {
        return R.layout.layout_videoliveplayercontrol;
    }


    public void initViews(int layoutResId) {
        inflate(getContext(), layoutResId, this);
        mUserInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
         check_video_favourite =  findViewById(R.id.check_video_favourite);
         check_video_share = findViewById(R.id.check_video_share);
        tv_video_favourite = findViewById(R.id.tv_video_favourite);
        tv_video_share = findViewById(R.id.tv_video_share);

        //点赞
        check_video_favourite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends one request and the server's reply decides the icon: statusCode 1
                // shows the checked icon and anything else the default, and the count falls back
                // to 0 when not positive.
                VideoNetUtil.thumbsUpOrNot(getContext(), new VideoApiRequest("", mUserInfo.tenantId, mUserInfo.doctorId, mVideoCardInfo.fileId), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        VideoApiRequestInfo videoApiRequestInfo = (VideoApiRequestInfo) response;
                        check_video_favourite.setImageResource(1 == videoApiRequestInfo.statusCode ? R.drawable.video_favourite_checked:R.drawable.video_favourite_default);
                        tv_video_favourite.setText(videoApiRequestInfo.thumbsNum > 0 ? String.valueOf(videoApiRequestInfo.thumbsNum) : "0");
                    }

                    @Override
                    public void onError(String code, int status, String message) {
                        // On failure the server message is toasted and the icon reset to unliked,
                        // leaving the count text unchanged.
                        Toast.makeText(getContext(),message,Toast.LENGTH_LONG).show();
                        check_video_favourite.setImageResource(R.drawable.video_favourite_default);
                    }
                });
            }
        });
        //分享
        check_video_share.setOnClickListener(this);

    }

    private void getStatusOfVideo() {
        // Guards against a null user from the login service or a null card passed to
        // setVideoCardInfo.
        if(mUserInfo == null || mVideoCardInfo == null || check_video_favourite == null) return;
        VideoNetUtil.getStatusOfVideo(getContext(), new VideoApiRequest("", mUserInfo.tenantId, mUserInfo.doctorId, mVideoCardInfo.fileId), new IBaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                VideoApiRequestInfo videoApiRequestInfo = (VideoApiRequestInfo) response;
                check_video_favourite.setImageResource(1 == videoApiRequestInfo.statusCode ? R.drawable.video_favourite_checked : R.drawable.video_favourite_default);
                tv_video_favourite.setText(videoApiRequestInfo.thumbsNum > 0 ? String.valueOf(videoApiRequestInfo.thumbsNum) : "0");
                // Only this status call and a recorded share update the share count.
                tv_video_share.setText(videoApiRequestInfo.sharedNum > 0 ? String.valueOf(videoApiRequestInfo.sharedNum) : "0");
            }

            @Override
            public void onError(String code, int status, String message) {
                // On failure only the icon is reset; both counters keep their last text.
                check_video_favourite.setImageResource(R.drawable.video_favourite_default);
            }

        });
    }

    @Override
    public void onWeichat() {
        // Dialog callback that records a share on the server and shows the returned share total;
        // errors are ignored.
        VideoNetUtil.shareVideoNumRecord(getContext(), new VideoApiRequest("", mUserInfo.tenantId, mUserInfo.doctorId, mVideoCardInfo.fileId), new IBaseCallBack() {
            @Override
            public void onSuccess(Object response) {
                VideoApiRequestInfo videoApiRequestInfo = (VideoApiRequestInfo) response;
                tv_video_share.setText(videoApiRequestInfo.sharedNum > 0 ? String.valueOf(videoApiRequestInfo.sharedNum) : "0");
            }

            @Override
            public void onError(String code, int status, String message) {
            }
        });
    }

    /**
     * Dialog callback that closes the host; the context must be a VideoPlayerPageActivity or the
     * cast throws ClassCastException.
     */
    @Override
    public void onDelete() {
        ((VideoPlayerPageActivity) getContext()).finish();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.check_video_share) {
            // The dialog is built once, on the first share tap, from the card at that moment; a
            // later setVideoCardInfo does not rebuild it.
            if (downDialog == null) {
                downDialog = new ShareDownDialog(getContext(), mVideoCardInfo.url, mVideoCardInfo.mark, mVideoCardInfo.status, mVideoCardInfo.coverUrl, mVideoCardInfo.id, mVideoCardInfo.fileId);
                downDialog.setOnDeleteListener(this);
            }

            if (downDialog != null && !downDialog.isShowing()) {
                downDialog.show();
            }
        }
    }
}
