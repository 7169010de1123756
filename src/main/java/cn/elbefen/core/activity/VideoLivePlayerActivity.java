/*
 * Plays one recorded video whose card info arrives as a serializable intent extra, using a VOD
 * player that renders into the layout's cloud video view. onCreate reads the card, hands it to the
 * control layout, starts playback and registers this activity for the switch layout's play/pause
 * and seek callbacks. Player events drive the switch layout's loading indicator and progress
 * display. Lifecycle callbacks pause, resume and finally release the player. The nested Builder
 * packs the card fields into the intent that onCreate reads.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoDownUtils;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.view.home.video.MyVideoSwitchLayout;
import cn.elbefen.core.view.home.video.VideoLivePlayerControlLayout;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoLivePlayerActivity extends BaseActivity implements ITXVodPlayListener, MyVideoSwitchLayout.OnPlayListener,MyVideoSwitchLayout.OnVideoProgress {
    /**
     * Key under which Builder stores the VideoCardInfo and onCreate reads it back.
     */
    public static String VIDEO_CARD_INFO = "VIDEO_CARD_INFO";
    private TXCloudVideoView mPlayerView;
    private TXVodPlayer mVodPlayer; //视频播放器VOD
    private VideoLivePlayerControlLayout mVideoLivePlayerControlLayout;
    private VideoCardInfo mVideoCardInfo = new VideoCardInfo();
    /**
     * True only when the first startPlay call returned 0; onResume resumes only if this and
     * mVideoPause are both set, and stopPlayVod clears both.
     */
    private boolean mVideoPlay = false;
    private boolean mVideoPause = false;
    /**
     * Applied with setRate each time startPlayVod configures the player.
     */
    private float mPlayRate = 1;  //播放的速度（1=正常）
    private ImageView mLoadingView; //加载动画
    private String mPlayUrl = "";
    private TXLivePlayConfig mTXLivePlayConfig;
    private MyVideoSwitchLayout mMyVideoSwitchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_player);
        mVideoLivePlayerControlLayout = findViewById(R.id.video_control);
        mLoadingView = findViewById(R.id.loadingImageView);
        mMyVideoSwitchLayout =findViewById(R.id.video_play);
        mPlayerView = findViewById(R.id.video_view);
        Intent intent = getIntent();
        // Replaces the default-constructed card, so the activity must be started with a
        // VIDEO_CARD_INFO extra, as Builder does.
        mVideoCardInfo = (VideoCardInfo) intent.getSerializableExtra(VIDEO_CARD_INFO);
        mPlayUrl = mVideoCardInfo.url;
        if (TextUtils.isEmpty(mPlayUrl)) {
            Toast.makeText(getApplicationContext(), "无播放地址", Toast.LENGTH_SHORT).show();
        }
        mVideoLivePlayerControlLayout.setVideoCardInfo(mVideoCardInfo);
        mVideoPlay = startPlayVod();
        mMyVideoSwitchLayout.setOnPlayListener(this);
        mMyVideoSwitchLayout.setOnVideoProgress(this);
    }

    /**
     * 开始播放录播
     */
    private boolean startPlayVod() {
        // The player is created once and reused if startPlayVod runs again; only its settings and
        // URL are reapplied.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(this);
        }

        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setRate(mPlayRate);

        mVodPlayer.enableHardwareDecode(false);
        mVodPlayer.setRenderRotation(0);
        mVodPlayer.setRenderMode(0);
        //是否自动播放
        mVodPlayer.setAutoPlay(true);

        // Only a 0 result counts as started; any other value skips the loading animation and
        // returns false, which leaves mVideoPlay false.
        int result = mVodPlayer.startPlay(mPlayUrl);
        if (result != 0) {
            return false;
        } else {

            startLoadingAnimation();
            return true;
        }
    }

    private void startLoadingAnimation() {
        mMyVideoSwitchLayout.startLoad();
    }

    private void stopLoadingAnimation() {
        mMyVideoSwitchLayout.stopLoad();
    }


    /**
     * The listener is detached before stopping so no further events reach onPlayEvent, and both
     * flags are cleared so onResume will not resume this player.
     */
    private void stopPlayVod() {
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }

        mVideoPause = false;
        mVideoPlay = false;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event != 2005) {
            param.getString("EVT_MSG");
        }
        // These two codes hide the loading indicator and then still go through the chain below.
        if (event == 2013 || event == 2014) {
            stopLoadingAnimation();
        }
        // Progress events pass duration first, then position, both in milliseconds, e.g. position
        // 15000 of duration 60000, and return early so they never reach the toast.
        if (event == 2005) {
            // playback progress
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            mMyVideoSwitchLayout.setProgress(duration, progress);
            return;
        } else if (event == 2006) {
            // restart from the beginning
            mVodPlayer.seek(0);
            mVodPlayer.resume();
            return;
        } else if (event == -2301 || event == -2303 || event == -2305) {
            stopPlayVod();
        } else if (event == 2003) {
            stopLoadingAnimation();
        } else if (event == 2007 || event == 2103) {
            // Codes 2007 and 2103 show the loading indicator again.
            startLoadingAnimation();
        } else if (event == 2011) {
            return;
        }
        // Any negative code that gets this far shows the player's EVT_MSG text as a short toast.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        // The player and view are released and nulled, so the null checks in the other callbacks
        // skip them afterwards.
        super.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
    }


    @Override
    public void onPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    @Override
    public void onPausePlay() {
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVodPlayer != null && null != mVodPlayer) {
            mVideoPause = true;
            mVodPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVodPlayer != null && null != mVodPlayer) {
            mVideoPause = true;
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the initial start succeeded and a lifecycle pause happened; after
        // stopPlayVod both flags are false and nothing resumes.
        if (mVideoPlay && mVideoPause) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE refreshes downloaded files from the
        // database, whatever the grant results.
        if (requestCode == VideoDownUtils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            VideoDownUtils.updateFileFromDatabase(getApplicationContext());
        }
    }

    @Override
    public void onVideoProgress(int progress) {

        // Passes the switch layout's progress value to seek unchanged.
        mVodPlayer.seek(progress);
    }


    /**
     * Builds the launch intent with every card field wrapped in a Bundle under VIDEO_CARD_INFO.
     */
    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Intent build(String coverUrl, String videoId, String userId, String name, String coverUrl2, String id, String mark, String modifiedTime) {
            VideoCardInfo info = new VideoCardInfo();
            info.coverUrl = coverUrl;
            info.videoId = videoId;
            info.userId = userId;
            info.url = coverUrl;
            // Every card built here gets status 1.
            info.status = 1;
            info.name = name;
            info.coverUrl = coverUrl2;
            info.id = id;
            info.modifiedTime = modifiedTime;
            info.mark = mark;
            Intent intent = new Intent(mContext, VideoLivePlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(VIDEO_CARD_INFO, info);
            intent.putExtras(bundle);
            return intent;
        }

        public void launch(String coverUrl, String videoId, String userId, String name, String coverUrl2, String id, String mark, String modifiedTime) {
            mContext.startActivity(build(coverUrl, videoId, userId, name, coverUrl2, id, mark, modifiedTime));
        }
    }


}
