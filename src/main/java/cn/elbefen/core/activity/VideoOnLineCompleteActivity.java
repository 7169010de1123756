/*
 * Shows a finished online video session described by a VideoHistory passed as a serializable
 * extra. onCreate reads the history, wires the views, gives the history to the complete layout and
 * then lets switchScreen pick the orientation and visible chrome from its liveModel. Builder
 * writes the extra under the same key the activity reads.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.view.home.video.VideoOnLineCompleteLayout;
import cn.elbefen.uikit.BaseActivity;

public class VideoOnLineCompleteActivity extends BaseActivity {
    /**
     * A String key whose name matches the VideoHistory class; in onCreate the cast refers to the
     * class and the argument refers to this key.
     */
    public static final String VideoHistory = "mVideoHistory";
    private VideoOnLineCompleteLayout video_complete_layput;
    private VideoHistory mVideoHistory;
    private ImageView video_complete_back;
    private LinearLayout ll_videoLine_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_online_complete);
        mVideoHistory=(VideoHistory)getIntent().getSerializableExtra(VideoHistory);
        // initWidget must run before switchScreen, which uses the views it looks up.
        initWidget();
        switchScreen();
    }

    public void initWidget(){
        ll_videoLine_title= findViewById(R.id.ll_videoLine_title);
        video_complete_back=findViewById(R.id.video_complete_back);
        video_complete_layput=findViewById(R.id.video_complete_layput);
        video_complete_layput.setLiveID(mVideoHistory);
        video_complete_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(VideoHistory videoHistory) {
            Intent intent = new Intent(mContext, VideoOnLineCompleteActivity.class);
            intent.putExtra(VideoHistory, videoHistory);
            return intent;
        }

        public void launch(VideoHistory videoHistory) {
            mContext.startActivity(build(videoHistory));
        }
    }
    public void switchScreen() {

        // Without a history, orientation and title bar stay as the layout defines them.
        if(mVideoHistory == null) {
            return;
        }
        // liveModel 0 forces landscape, hides the back button and title bar and calls setExit on
        // the layout; 1 forces portrait and shows the title bar; any other value changes nothing.
        if(mVideoHistory.liveModel == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            video_complete_back.setVisibility(View.GONE);
            video_complete_layput.setExit();
            ll_videoLine_title.setVisibility(View.GONE);
        } else if(mVideoHistory.liveModel == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_videoLine_title.setVisibility(View.VISIBLE);
        }
    }

}
