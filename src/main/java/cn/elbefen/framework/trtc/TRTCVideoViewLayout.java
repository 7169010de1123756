/*
 * Shows a one-to-one call with video tiles and a call timer, and plays asset audio clips at each
 * full minute of the call. It inflates a layout with a video container and separate video and
 * audio control bars, and builds MAX_USER TRTCVideoView tiles. The tile at list index 0 fills the
 * container; the others float as small tiles at the right edge. Members are bound to free tiles by
 * user id as they enter and released as they leave, and makeFullVideoView swaps a floating tile
 * into the full slot. After onUserEnter or switchAudio, a main-thread Handler ticks once a second,
 * updates both control bars, and at each whole minute fetches entries from a service and plays
 * their asset files.
 */
package cn.elbefen.framework.trtc;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.elbefen.declare.net.OnNetCallback;
import cn.elbefen.framework.R;
import cn.elbefen.framework.entity.OnLineVideoTime;
import cn.elbefen.framework.play.factory.OnPlayFacory;
import cn.elbefen.framework.play.service.OnVideoTimeService;

import com.tencent.qcloud.tim.uikit.utils.TimeUtil;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TRTCVideoViewLayout extends RelativeLayout implements View.OnClickListener {
    private final static String TAG = TRTCVideoViewLayout.class.getSimpleName();

    /**
     * The only mode ever assigned; onMemberEnter reapplies the floating layout while mMode equals
     * it.
     */
    public final static int MODE_FLOAT = 1;
    /**
     * Number of tiles built by initTXCloudVideoView: index 0 is the full-size tile and index 1 is
     * the single floating tile.
     */
    public static final int MAX_USER = 2;

    private int mMode;
    private RelativeLayout mLayout;
    private Context mContext;
    private ArrayList<RelativeLayout.LayoutParams> mFloatParamList;
    /**
     * Raised by onRoomEnter and whenever a member claims a free tile, lowered when a member's tile
     * is released.
     */
    private int mCount = 0;
    /**
     * Held weakly so this view does not keep the listener alive; it starts empty, so get() returns
     * null until setListener runs.
     */
    private WeakReference<ITRTCVideoViewLayoutListener> mListener = new WeakReference<>(null);
    /**
     * True in full-screen mode and false in the small floating-window mode; it picks tile sizes
     * and margins and how clicks are routed.
     */
    private boolean mFullScreenFloatingVideo = true;
    /**
     * Stays false until onUserEnter, and onClick ignores every click while it is false.
     */
    private boolean mUserEnter = false;
    private String mRoomID;
    private String mSelfUserId;
    /**
     * Created once and reused, so removeCallbacks can cancel an earlier posting of the same
     * instance before it is posted again.
     */
    private Runnable mTimeLengthRunnable = null;

    /**
     * Position in this list is the display slot, not a fixed user: makeFullVideoView swaps
     * entries, and each element is a TRTCVideoView that is cast back where needed.
     */
    private ArrayList<TXCloudVideoView> mVideoViewList;

    private TRTCVideoControlLayout mTRTCVideoControlLayout;
    private TRTCAudioControlLayout mTRTCAudioControlLayout;

    public OnAudioLayoutListener mOnAudioLayoutListener;


    public void setmRoomID(String mRoomID) {
        this.mRoomID = mRoomID;
    }

    public void setUserId(String userId) {
        this.mSelfUserId = userId;
    }

    /**
     * Needs the tiles and control layout that initView creates in every constructor; the listener
     * is passed on to the video control bar and to each tile.
     */
    public void setListener(ITRTCVideoViewLayoutListener listener) {
        mListener = new WeakReference<>(listener);
        mTRTCVideoControlLayout.setListener(listener);
        for (int i = 0; i < mVideoViewList.size(); i++) {
            ((TRTCVideoView) mVideoViewList.get(i)).setListener(mListener.get());
        }
    }

    private final int TIME_LENGTH_COUNT_DOWN = 1;

    /**
     * Elapsed call time in milliseconds, grown by 1000 for each tick message rather than read from
     * a clock.
     */
    private long mTimeLength = 0L;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
     * main thread, so the label updates below run there.
     */
    Handler mMainTimeLengthHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TIME_LENGTH_COUNT_DOWN:
                    mTimeLength += 1000L;

                    // mTimeLength is in milliseconds: minutes is whole minutes and msIntoMinute is
                    // the remainder within the current minute. For example, at 120000 ms minutes is
                    // 2 and msIntoMinute is 0, so getLength runs once per completed minute and
                    // never during the first minute.
                    int minutes = (int) (mTimeLength / 1000 / 60);
                    int msIntoMinute = (int) (mTimeLength % (1000 * 60));

                    // every full minute of the call
                    if (minutes > 0 && msIntoMinute == 0) {
                        // A hidden layout returns here, which skips both the minute fetch and the
                        // label updates for this tick.
                        if (getVisibility() == View.GONE)
                            return;
                        getLength(mTimeLength);
                    }

                    if (mTRTCAudioControlLayout != null) {
                        mTRTCAudioControlLayout.setTimeMessage(TimeUtil.getTimeFromInt(mTimeLength));
                    }
                    if (mTRTCVideoControlLayout != null) {
                        mTRTCVideoControlLayout.setTimeMessage(TimeUtil.getTimeFromInt(mTimeLength));
                    }
                    break;
                default:
                    break;
            }

            // Runs only on the paths that reach the switch; the hidden-layout return above
            // bypasses it.
            super.handleMessage(msg);
        }
    };


    public TRTCVideoViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public TRTCVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCVideoViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Removing every callback and message also removes the self-reposting runnable, which stops
     * the timer once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        mMainTimeLengthHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The outer listener is read at click time, so setOnAudioLayoutListener may be called before
     * or after this method.
     */
    public void setAudioListener() {
        mTRTCAudioControlLayout.setOnAudioListener(new TRTCAudioControlLayout.OnAudioListener() {
            @Override
            public void onAudioClick(View v) {
                if (mOnAudioLayoutListener != null) {
                    mOnAudioLayoutListener.onAudioLayoutClick(v);
                }
            }
        });
    }

    public void setOnAudioLayoutListener(OnAudioLayoutListener onAudioLayoutListener) {
        mOnAudioLayoutListener = onAudioLayoutListener;
    }

    /**
     * The tiles are created here but added to the container only in onSizeChanged, because their
     * floating positions depend on the measured width.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.room_show_view, this);
        mLayout = findViewById(R.id.layout_video_view);
        mTRTCVideoControlLayout = findViewById(R.id.layout_video_control);
        mTRTCAudioControlLayout = findViewById(R.id.layout_audio_control);
        findViewById(R.id.iv_view_size_switching).setOnClickListener(this);
        initTXCloudVideoView();
        mMode = MODE_FLOAT;
    }

    /**
     * Receives clicks from the size-switch button and from the full-slot tile. In full mode any
     * click shows the auto-hiding controls, but only the switch button notifies the listener. In
     * floating mode every click is reported as a switch-button click.
     */
    @Override
    public void onClick(View v) {
        if (!mUserEnter || mTRTCVideoControlLayout == null) return;
        if (mFullScreenFloatingVideo) {
            mTRTCVideoControlLayout.showAutoHideControlLayout();
            if (R.id.iv_view_size_switching == v.getId()) {
                if (mListener != null && mListener.get() != null) {
                    mListener.get().onControlClick(R.id.iv_view_size_switching);
                }
            }
        } else {
            if (mListener != null && mListener.get() != null) {
                mListener.get().onControlClick(R.id.iv_view_size_switching);
            }
        }
    }

    /**
     * Whichever tile currently sits at index 0 gets a black background in full mode and a
     * transparent one in floating mode.
     */
    public void onFloatingViewPatternsChange(boolean isFullMode) {

        mFullScreenFloatingVideo = isFullMode;
        if (mTRTCVideoControlLayout != null) {
            if (!isFullMode)
                mTRTCVideoControlLayout.hideControlLayout();
            else {
                mTRTCVideoControlLayout.showAutoHideControlLayout();
            }
        }
        for (int i = 0; i < mVideoViewList.size(); i++) {
            TRTCVideoView videoView = (TRTCVideoView) mVideoViewList.get(i);
            // 设置背景色
            if (i == 0) {
                videoView.setBackgroundColor(mFullScreenFloatingVideo ? Color.BLACK : Color.TRANSPARENT);
            }
            videoView.onFloatingViewPatternsChange(mFullScreenFloatingVideo);
        }
    }

    /**
     * Hides the video container and switch button, shows the audio bar, and starts the timer; the
     * video controls are hidden but still receive time updates.
     */
    public void switchAudio() {
        mTRTCAudioControlLayout.setVisibility(View.VISIBLE);
        mTRTCVideoControlLayout.setVisibility(View.GONE);
        mTRTCVideoControlLayout.setVideo();
        mLayout.setVisibility(View.GONE);
        findViewById(R.id.iv_view_size_switching).setVisibility(View.GONE);
        mTRTCAudioControlLayout.onUserEnter();
        startTimeLengthCountDown();
    }

    /**
     * 控制小窗口最小化
     */
    public void setAudioMin() {
        mTRTCAudioControlLayout.setMinWindow();
    }

    /**
     * 控制小窗口最大化
     */
    public void setAudioMax() {
        mTRTCAudioControlLayout.setMaxWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The floating params use getWidth and the current mode, so they are rebuilt on every size
        // change before the tiles are re-added and positioned.
        initFloatLayoutParams();
        addAllVideoView();
        initFloatLayout();
    }

    private void addAllVideoView() {
        // Clearing the container first lets each tile be added again without already having a
        // parent.
        mLayout.removeAllViews();
        for (int i = 0; i < mVideoViewList.size(); i++) {
            mLayout.addView(mVideoViewList.get(i));
        }
    }

    /**
     * Adds one MATCH_PARENT entry for the full slot, then three fixed-size entries aligned to the
     * right edge and stacked downward, sized by the mode current at call time.
     */
    public void initFloatLayoutParams() {
        mFloatParamList = new ArrayList<RelativeLayout.LayoutParams>();
        RelativeLayout.LayoutParams fullParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 顶层view
        mFloatParamList.add(fullParam);
        int itemHeight;
        // dp values for full mode versus floating mode; each is converted to pixels with dip2px.
        int marginVertical = this.dip2px(mFullScreenFloatingVideo ? 10f : 2f);
        int rightMargin = this.dip2px(mFullScreenFloatingVideo ? 10f : 3f);
        int rightMarginUpArea = this.dip2px(mFullScreenFloatingVideo ? 20f : 5f);
        int itemWidth = this.dip2px(mFullScreenFloatingVideo ? 120f : 24f);
        itemHeight = this.dip2px(mFullScreenFloatingVideo ? 180f : 36f);
        int layoutWidth = this.getWidth();
        // Three floating entries are built; initFloatLayout applies entries only up to the number
        // of tiles.
        for (int i = 0; i < 3; i++) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            param.leftMargin = layoutWidth - rightMargin - itemWidth;
            // Example with density 2 in full mode and width 1080: item 240x360, right margin 20,
            // top area 40, gap 20, so leftMargin 820; top is 60 for i=0 and 440 for i=1.
            param.topMargin = rightMarginUpArea + marginVertical * (i + 1) + itemHeight * i;
            mFloatParamList.add(param);
        }
    }

    /**
     * Each tile gets id 1000+i and a position tag, and starts hidden. It initially uses this view
     * as its click listener; initFloatLayout later replaces that for floating tiles.
     */
    public void initTXCloudVideoView() {
        mVideoViewList = new ArrayList<TXCloudVideoView>();
        for (int i = 0; i < MAX_USER; i++) {
            TRTCVideoView txCloudVideoView = new TRTCVideoView(mContext);
            txCloudVideoView.setVisibility(View.GONE);
            txCloudVideoView.setId(i + 1000);
            txCloudVideoView.setClickable(true);
            txCloudVideoView.setTag(R.string.str_tag_pos, i);
            if (i == 0) {
                txCloudVideoView.setMoveable(false);

            } else {
                txCloudVideoView.setMoveable(true);
            }
            mVideoViewList.add(i, txCloudVideoView);
            txCloudVideoView.setOnClickListener(this);
        }
    }

    /**
     * Compares user ids ignoring case and returns null when no tile matches.
     */
    public TXCloudVideoView getCloudVideoViewByUseId(final String userId) {
        Iterator<TXCloudVideoView> iterator = mVideoViewList.iterator();
        while (iterator.hasNext()) {
            TXCloudVideoView videoView = iterator.next();
            String strUserId = videoView.getUserId();
            if (null != strUserId && strUserId.equalsIgnoreCase(userId)) {
                return videoView;
            }
        }
        return null;
    }

    /**
     * Returns the first tile with a null or empty user id, and may return the full-slot tile.
     */
    public TXCloudVideoView getFreeCloudVideoView() {
        Iterator<TXCloudVideoView> iterator = mVideoViewList.iterator();
        while (iterator.hasNext()) {
            TXCloudVideoView videoView = iterator.next();
            if (TextUtils.isEmpty(videoView.getUserId()))
                return videoView;
        }
        return null;
    }

    /**
     * Starts at index 1, so only floating tiles are offered; returns null when all of them are
     * taken.
     */
    public TXCloudVideoView getFreeCloudVideoViewNotFull() {
        if (mVideoViewList.size() > 0) {
            for (int i = 1; i < mVideoViewList.size(); i++) {
                TRTCVideoView floatVideoView = (TRTCVideoView) mVideoViewList.get(i);
                if (floatVideoView != null) {
                    if (TextUtils.isEmpty(floatVideoView.getUserId()))
                        return floatVideoView;
                }
            }
        }
        return null;
    }

    /**
     * Reapplies params by current list index and rewrites position tags to match it. Floating
     * tiles get the swap listener, and they are brought to front so they draw over the full tile.
     */
    private void initFloatLayout() {
        for (int i = 0; i < mVideoViewList.size(); i++) {
            TRTCVideoView videoView = (TRTCVideoView) mVideoViewList.get(i);
            if (i < mFloatParamList.size()) {
                videoView.setLayoutParams(mFloatParamList.get(i));
            }
            videoView.setTag(R.string.str_tag_pos, i);
            videoView.setClickable(true);
            if (i != 0) {
                addFloatViewClickListener(videoView);
            }
            if (i == 0) {
                videoView.setMoveable(false);
            } else {
                videoView.setMoveable(true);
            }
            if (i != 0) {
                mLayout.bringChildToFront(videoView);
            }
        }
    }

    /**
     * The position is read from the tag at click time because swaps change it. Clicks on an empty
     * tile, or any click in floating mode, do nothing.
     */
    private void addFloatViewClickListener(final TRTCVideoView floatVideoView) {
        floatVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag(R.string.str_tag_pos);
                if (obj != null) {
                    int position = (Integer) obj;
                    TXCloudVideoView videoView = (TXCloudVideoView) v;
                    TXLog.i(TAG, "click on pos: " + position + "/userId: " + videoView.getUserId());
                    if (videoView.getUserId() == null) {
                        return;
                    }
                    if (mFullScreenFloatingVideo) {
                        makeFullVideoView(position);
                    }
                }
            }
        });
    }

    /**
     * Index 0 and indices at or beyond the list size are ignored. Otherwise the two tiles trade
     * layout params, position tags, backgrounds, movability, click listeners and list slots.
     * Example from=1: the floating tile takes the full params, tag 0, a black background and this
     * view's listener.
     */
    public void makeFullVideoView(int from) {
        if (from == 0 || mVideoViewList.size() <= from)
            return;
        Log.i(TAG, "makeFullVideoView: from = " + from);
        TRTCVideoView floatVideoView = (TRTCVideoView) mVideoViewList.get(from);
        ViewGroup.LayoutParams fromLayoutParams = floatVideoView.getLayoutParams();
        TRTCVideoView fullVideoView = (TRTCVideoView) mVideoViewList.get(0);
        floatVideoView.setLayoutParams(fullVideoView.getLayoutParams());
        floatVideoView.setTag(R.string.str_tag_pos, 0);
        // 设置背景色
        floatVideoView.setBackgroundColor(Color.BLACK);

        fullVideoView.setLayoutParams(fromLayoutParams);
        fullVideoView.setTag(R.string.str_tag_pos, from);
        // 设置背景色透明
        fullVideoView.setBackgroundColor(Color.TRANSPARENT);

        floatVideoView.setMoveable(false);
        floatVideoView.setOnClickListener(this);

        fullVideoView.setMoveable(true);
        addFloatViewClickListener(fullVideoView);

        mVideoViewList.set(0, floatVideoView);
        mVideoViewList.set(from, fullVideoView);

        // Bringing each tile to front in list order leaves the floating tiles drawn last, on top
        // of the new full tile.
        for (int i = 0; i < mVideoViewList.size(); i++) {
            mLayout.bringChildToFront(mVideoViewList.get(i));
        }
    }

    /**
     * The argument is in dp despite its name, and the +0.5 rounds to the nearest pixel: 10 dp at
     * density 2.75 gives 27.5 + 0.5, so 28.
     */
    public int dip2px(float pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * Returns the tile already bound to this user, ignoring case. Otherwise it binds the user to
     * the first free tile and counts it. It returns null for an empty id or when no tile is free;
     * fullIdx and floatIdx are only logged.
     */
    public TXCloudVideoView onMemberEnter(String userId) {
        Log.e(TAG, "onMemberEnter: userId = " + userId);
        if (TextUtils.isEmpty(userId)) return null;
        TXCloudVideoView returnView = null;
        int fullIdx = 0;
        int floatIdx = mVideoViewList.size();
        for (int i = 0; i < mVideoViewList.size(); ++i) {
            TXCloudVideoView videoView = mVideoViewList.get(i);
            if (videoView == null) continue;
            String strUserId = videoView.getUserId();
            if (userId.equalsIgnoreCase(strUserId)) {
                return videoView;
            }

            if (returnView == null && TextUtils.isEmpty(strUserId)) {
                fullIdx = i;
                returnView = videoView;
                returnView.setUserId(userId);
                mCount++;
            } else if (!TextUtils.isEmpty(strUserId) && strUserId.equalsIgnoreCase(mSelfUserId)) {
                floatIdx = i;
            }
        }

        TXLog.i("qrs", "onMemberEnter->posIdx: " + fullIdx + ", posLast: " + floatIdx);
        // Re-runs initFloatLayout so tags, listeners and z-order match the current list after
        // binding.
        if (mMode == MODE_FLOAT) {
            initFloatLayout();
        }
        return returnView;
    }

    /**
     * Matches the user id case-sensitively, then clears and hides that tile. floatIdx records the
     * tile bound to the local user id.
     */
    public void onMemberLeave(String userId) {
        Log.e(TAG, "onMemberLeave: userId = " + userId);
        int fullIdx = 0;
        int floatIdx = mVideoViewList.size();
        for (int i = 0; i < mVideoViewList.size(); ++i) {
            TXCloudVideoView videoView = mVideoViewList.get(i);
            if (videoView == null) continue;
            if (videoView != null && videoView.getUserId() != null) {
                if (videoView.getUserId().equals(userId)) {
                    fullIdx = i;
                    videoView.setUserId(null);
                    videoView.setVisibility(View.GONE);
                    mCount--;
                } else if (videoView.getUserId().equalsIgnoreCase(mSelfUserId)) {
                    floatIdx = i;
                }
            }
        }

        // fullIdx is still 0 when the full-slot user left or nothing matched; the local tile is
        // then promoted. Example: local user at 1 and remote at 0 leaves, so makeFullVideoView(1)
        // runs. With no local tile, floatIdx equals the size and the swap is skipped.
        if (fullIdx == 0) {
            makeFullVideoView(floatIdx);
        }
    }

    public void onRoomEnter() {
        mCount++;
    }

    /**
     * Enables onClick, shows the switch button and starts the timer.
     */
    public void onUserEnter() {
        findViewById(R.id.iv_view_size_switching).setVisibility(View.VISIBLE);
        mTRTCVideoControlLayout.onUserEnter();
        mUserEnter = true;
        startTimeLengthCountDown();
    }

    /**
     * If the given user currently fills slot 0, swaps the tile at index 1 into the full slot.
     */
    public void onDoMineView(String userId) {
        if (mVideoViewList.size() < 2)
            return;

        TXCloudVideoView remoteFullVideoView = mVideoViewList.get(0);
        if (remoteFullVideoView != null && remoteFullVideoView.getUserId() != null) {
            if (remoteFullVideoView.getUserId().equals(userId)) {
                makeFullVideoView(1);
            }
        }
    }


    /**
     * Each run sends one tick message and reposts itself one second later, and the first tick
     * arrives at once, so the labels show 1000 ms straight away. Removing before posting keeps a
     * single chain when both onUserEnter and switchAudio start the timer.
     */
    private void startTimeLengthCountDown() {
        if (mTimeLengthRunnable == null) {
            mTimeLengthRunnable = new Runnable() {
                public void run() {
                    Message message = new Message();
                    message.what = TIME_LENGTH_COUNT_DOWN;
                    mMainTimeLengthHandler.sendMessage(message);
                    mMainTimeLengthHandler.postDelayed(this, 1000);
                }
            };
        }
        if (null != mTimeLengthRunnable) {
            mMainTimeLengthHandler.removeCallbacks(mTimeLengthRunnable);
        }
        mMainTimeLengthHandler.post(mTimeLengthRunnable);

    }

    public interface ITRTCVideoViewLayoutListener {
        void onControlClick(int tag);

        void onTouch(View floatVideoView, MotionEvent event);
    }

    public interface OnAudioLayoutListener {
        public void onAudioLayoutClick(View view);
    }


    /**
     * A null service from the factory for this elapsed time ends the call. On success, the data is
     * cast to a list of OnLineVideoTime and played; failures are ignored.
     */
    public void getLength(long time) {
        Log.d("当前通话时间111", time + "======");

        OnVideoTimeService chatService = OnPlayFacory.getChatService(time);

        if (chatService == null)
            return;

        chatService.setOnNetCallback(new OnNetCallback() {
            @Override
            public void onSuccess(Object data) {
                List<OnLineVideoTime> mOnLineVideoTimeList = (List<OnLineVideoTime>) data;
                Log.d("当前通话时间1", mOnLineVideoTimeList + "======");
                play(mOnLineVideoTimeList);
            }

            @Override
            public void onFail(String msg) {

            }
        });

        chatService.onGetTime();


    }

    /**
     * Plays the first entry's asset file with a synchronous prepare. When it completes, the second
     * entry plays unless it is already flagged as played; entries after the second are never
     * played. Errors are only logged.
     */
    public void play(List<OnLineVideoTime> mOnLineVideoTimeList) {

        if (mOnLineVideoTimeList.size() == 0)
            return;

        try {
            // Flagged before playback starts, so the flag is set even when opening or preparing
            // the file throws.
            mOnLineVideoTimeList.get(0).isPlay = true;
            MediaPlayer mp = new MediaPlayer();
            AssetFileDescriptor afd = getContext().getAssets().openFd(mOnLineVideoTimeList.get(0).fileName);
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mp.prepare();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    Log.d("当前通话时间5", "播放完成======");
                    // Each player releases itself when it completes; only the first two list
                    // entries are read here.
                    player.release();
                    if (mOnLineVideoTimeList.size() == 1)
                        return;
                    if (mOnLineVideoTimeList.get(1).isPlay)
                        return;
                    mOnLineVideoTimeList.get(1).isPlay = true;
                    try {
                        MediaPlayer mp = new MediaPlayer();
                        AssetFileDescriptor afd = getContext().getAssets().openFd(mOnLineVideoTimeList.get(1).fileName);
                        mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        mp.prepare();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer next) {
                                next.release();
                            }
                        });
                        mp.start();
                    } catch (Exception f) {
                        Log.d("当前通话时间3", f.toString() + "======" + mOnLineVideoTimeList.get(1).fileName);
                    }
                }
            });
            mp.start();
        } catch (Exception e) {
            Log.d("当前通话时间2", e.toString() + "======");
        }
    }

}
