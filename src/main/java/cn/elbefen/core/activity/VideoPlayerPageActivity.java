/*
 * Shows a vertical, one-item-per-screen list of videos taken from the launching intent and plays
 * the item that snaps into view with one shared TXVodPlayer. The adapter starts playback when it
 * binds the start item, and a scroll listener restarts it whenever a different item snaps into
 * place. startPlay moves the single TXCloudVideoView into the chosen holder's container, while
 * onPlayEvent drives that holder's loading indicator and progress bar and loops the clip.
 * mVideoPlay and mVideoPause, set by playback and lifecycle callbacks, decide whether onResume
 * resumes.
 */
package cn.elbefen.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoDownUtils;
import cn.elbefen.core.adapter.BaseRecAdapter;
import cn.elbefen.core.adapter.BaseRecViewHolder;
import cn.elbefen.core.module.video.VideoCardInfo;
import cn.elbefen.core.view.home.video.MyVideoSwitchLayout;
import cn.elbefen.core.view.home.video.VideoLivePlayerControlLayout;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class VideoPlayerPageActivity  extends BaseActivity implements ITXVodPlayListener {

    private ImageView iv_title_return;
    private RecyclerView mRecyclerView;

    /**
     * Intent extra key for the serializable VideoCardInfo list; the companion key below carries
     * the index to open first, defaulting to 0.
     */
    public static String VIDEO_CARD_LIST_INFO = "VIDEO_CARD_LIST_INFO";
    public static String VIDEO_CARD_LIST_INFO_CURRENT_POS = "VIDEO_CARD_LIST_INFO_CURRENT_POS";
    private TXVodPlayer mVodPlayer;
    private TXCloudVideoView mPlayerView;

    private ImageView mLoadingView;
    private List<VideoCardInfo> mVideoCardInfoList;
    /**
     * Set by startPlay and cleared by stopPlayVod; onResume only resumes when both this and
     * mVideoPause are true.
     */
    private boolean mVideoPlay = false;
    private boolean mVideoPause = false;
    private float mPlayRate = 1.0f;
    private VideoViewHolder  mCurrentVideoViewHolder;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    private ListVideoAdapter videoAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter position of the item that owns the player; it starts as the intent's index and is
     * updated by the scroll listener on each idle state.
     */
    private int mCurrentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_page);

        initView();
    }

    private void initView() {

        iv_title_return = findViewById(R.id.iv_title_return);
        mRecyclerView = findViewById(R.id.view_player_list);
        mLoadingView = findViewById(R.id.loadingImageView);

        mPlayerView = new TXCloudVideoView(this);
        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setPlayerView(mPlayerView);
        mVodPlayer.setVodListener(this);
        mVodPlayer.setRate(mPlayRate);
        mVodPlayer.enableHardwareDecode(false);
        mVodPlayer.setRenderRotation(0);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setAutoPlay(true);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mVideoCardInfoList = (List<VideoCardInfo>) getIntent().getSerializableExtra(VIDEO_CARD_LIST_INFO);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        videoAdapter = new ListVideoAdapter(mVideoCardInfoList);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        addListener();
        // Binding happens in a later layout pass, not in setAdapter, so by then this already holds
        // the intent's index and onHolder starts that item.
        mCurrentPosition = getIntent().getIntExtra(VIDEO_CARD_LIST_INFO_CURRENT_POS, 0);
        mRecyclerView.scrollToPosition(mCurrentPosition);

    }

    public void startPlay(int postion, VideoViewHolder videoViewHolder) {

        // A View can have only one parent, so the shared player view is removed from the previous
        // holder before it is added to the new one.
        if(null != mCurrentVideoViewHolder && mCurrentVideoViewHolder.mRootCloudVideo.getChildCount() > 0) {
            mCurrentVideoViewHolder.mRootCloudVideo.removeAllViews();
        }
        mCurrentVideoViewHolder = videoViewHolder;

        VideoCardInfo videoCardInfo = null;
        // Out-of-range positions or a card without a URL skip playback, but mVideoPlay is still
        // set below.
        if (postion >= 0  && mVideoCardInfoList.size() > postion){
            videoCardInfo = mVideoCardInfoList.get(postion);
            if(null != videoCardInfo && !TextUtils.isEmpty(videoCardInfo.url)) {
                // -1 is MATCH_PARENT, so the player view fills the holder's container in both
                // directions.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
                mCurrentVideoViewHolder.mRootCloudVideo.addView(mPlayerView,lp);

                // stopPlayVod clears the listener, so it is attached again here before each new
                // clip.
                mVodPlayer.setVodListener(this);
                int result = mVodPlayer.startPlay(videoCardInfo.url);
                // A non-zero result returns before the loading animation starts and before
                // mVideoPlay is set.
                if(result != 0) {
                    return;
                }
                startLoadingAnimation();
            }
        }

        mVideoPlay = true;
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // raw event codes of the Tencent VOD player
        if (event != 2005) {
            param.getString("EVT_MSG");
        }
        // Events 2013 and 2014 hide the loading indicator before the dispatch below.
        if (event == 2013 || event == 2014) {
            stopLoadingAnimation();
        }
        // Seeking to 0 and resuming restarts the same clip; the early return skips the log line.
        if (event == 2006) {
            // playback ended: loop from the start
            mVodPlayer.seek(0);
            mVodPlayer.resume();
            return;
        } else if (event == 2005) {
            // Both values are milliseconds and are passed as (duration, progress), e.g. 4000 ms
            // into a 15000 ms clip gives setProgress(15000, 4000).
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            if(null != mCurrentVideoViewHolder && null != mCurrentVideoViewHolder.mMyVideoSwitchLayout) {
                mCurrentVideoViewHolder.mMyVideoSwitchLayout.setProgress(duration, progress);
            }
            return;
        } else if (event == -2301 || event == -2303) {
            stopPlayVod();
        } else if (event == 2007) {
            startLoadingAnimation();
        } else if (event == 2003) {
            stopLoadingAnimation();
        } else if (event == -2305) {
            stopPlayVod();
        } else if (event == 2103) {
            startLoadingAnimation();
        } else if (event == 2011) {
            return;
        }
        Log.d("eventVideo",event + "====");
    }
    private void startLoadingAnimation() {
        if(null != mCurrentVideoViewHolder && null != mCurrentVideoViewHolder.mMyVideoSwitchLayout) {
            mCurrentVideoViewHolder.mMyVideoSwitchLayout.startLoad();
        }
    }

    private void stopLoadingAnimation() {
        if(null != mCurrentVideoViewHolder && null != mCurrentVideoViewHolder.mMyVideoSwitchLayout) {
            mCurrentVideoViewHolder.mMyVideoSwitchLayout.stopLoad();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }
    private void stopPlayVod() {
        stopLoadingAnimation();
        if (null != mVodPlayer) {
            // Detaching the listener first stops further events reaching onPlayEvent after the
            // stop.
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true);
        }
        mVideoPause = false;
        mVideoPlay = false;

    }

    private void addListener(){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so playback switches once per completed fling,
                // not during the drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    View v = snapHelper.findSnapView(layoutManager);
                    int postion = recyclerView.getChildAdapterPosition(v);
                    // Scrolling from item 3 to item 4 calls showItem(4) and startPlay(4); settling
                    // back on item 3 starts nothing.
                    if (mCurrentPosition != postion) {
                        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(v);
                        if(null != childViewHolder && childViewHolder instanceof VideoViewHolder) {
                            VideoViewHolder videoViewHolder = (VideoViewHolder) childViewHolder;
                            videoViewHolder.showItem(postion);
                            startPlay(postion, videoViewHolder);
                        }
                    }
                    // Updated even when nothing was started, so the next comparison uses the item
                    // now on screen.
                    mCurrentPosition = postion;
                }

            }
        });

        iv_title_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Holds the card's control overlay, the container that receives the shared player view, and
     * the switch layout that shows loading and progress.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        private VideoLivePlayerControlLayout mVideoLivePlayerControlLayout;
        public  LinearLayout  mRootCloudVideo;
        private MyVideoSwitchLayout  mMyVideoSwitchLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mVideoLivePlayerControlLayout = itemView.findViewById(R.id.video_control);
            mRootCloudVideo = itemView.findViewById(R.id.root_cloud_video);
            mMyVideoSwitchLayout = itemView.findViewById(R.id.video_play);
        }

        /**
         * Fills the overlay only for an in-range card with a non-empty URL; otherwise the overlay
         * keeps its previous contents.
         */
        public void showItem(int position) {
            if(position >= 0 && mVideoCardInfoList.size() > position) {
                VideoCardInfo videoCardInfo = mVideoCardInfoList.get(position);
                if(null != videoCardInfo && !TextUtils.isEmpty(videoCardInfo.url)) {
                    mVideoLivePlayerControlLayout.setVideoCardInfo(videoCardInfo);
                }
            }
        }
    }

    class ListVideoAdapter extends BaseRecAdapter<VideoCardInfo, VideoViewHolder> {

        public ListVideoAdapter(List<VideoCardInfo> dataList) {
            super(dataList);
        }

        @Override
        public void onHolder(VideoViewHolder holder, VideoCardInfo videoCardInfo, final int position) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Each item fills the list's height, so together with PagerSnapHelper one video
            // occupies one page.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Set on every bind; play and pause act on the one shared player, whichever item the
            // switch belongs to.
            holder.mMyVideoSwitchLayout.setOnPlayListener(new MyVideoSwitchLayout.OnPlayListener() {

                @Override
                public void onPlay() {
                    if(mVodPlayer != null) {
                        mVodPlayer.resume();
                    }
                }

                @Override
                public void onPausePlay() {
                    if(mVodPlayer != null) {
                        mVodPlayer.pause();
                    }
                }

            });
            // Starting here covers the first layout, where no scroll event fires; any later rebind
            // of the current position also calls startPlay again.
            if (position == mCurrentPosition){
                holder.showItem(position);
                startPlay(position, holder);
            }

        }

        @Override
        public VideoViewHolder onCreateHolder() {
            return new VideoViewHolder(getViewByRes(R.layout.item_player));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are nulled after release, and the null checks in the lifecycle and listener
        // methods rely on that.
        if (null != mVodPlayer) {
            mVodPlayer.stopPlay(true);
            mVodPlayer = null;
        }
        if (null != mPlayerView) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mVodPlayer) {
            // Marks the pause so onResume knows to resume; onStop repeats the same step.
            mVideoPause = true;
            mVodPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mVodPlayer) {
            mVideoPause = true;
            mVodPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if playback had started and was paused by the lifecycle, not after
        // stopPlayVod cleared the state.
        if (mVideoPlay && mVideoPause) {
            if (null != mVodPlayer) {
                mVodPlayer.resume();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE is handled. On it, VideoDownUtils
        // refreshes its file records.
        if (requestCode == VideoDownUtils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            VideoDownUtils.updateFileFromDatabase(getApplicationContext());
        }
    }
}
