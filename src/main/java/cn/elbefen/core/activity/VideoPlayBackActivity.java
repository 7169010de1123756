/*
 * Plays one video URL, passed as a string extra, full screen in landscape through
 * VideoPlayBackLayout. onCreate sets the window flags and orientation, inflates the layout and
 * hands the URL to the layout; Builder writes the extra under the same key.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.video.VideoPlayBackLayout;
import cn.elbefen.uikit.BaseActivity;

public class VideoPlayBackActivity extends BaseActivity {
    public static final String VIDEOURL = "mVideoURL";
    private String mVideoURL = "";
    private VideoPlayBackLayout video_play_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature before setContentView, so these window calls
        // must stay ahead of inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_vido_playback);
        // getStringExtra returns null when no extra was given, replacing the empty-string default.
        mVideoURL=getIntent().getStringExtra(VIDEOURL);
        initWidget();
    }
    public void initWidget(){
        video_play_back=findViewById(R.id.video_play_back);
        video_play_back.setVideoUrl(mVideoURL);
    }
    public static class Builder {
        private Context mContext;
        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(String mVideoURL) {
            Intent intent = new Intent(mContext, VideoPlayBackActivity.class);
            // Stored under VIDEOURL, the key onCreate reads.
            intent.putExtra(VIDEOURL, mVideoURL);
            return intent;
        }

        public void launch(String mVideoURL) {
            mContext.startActivity(build(mVideoURL));
        }
    }
}
