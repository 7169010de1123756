/*
 * Runs a one-to-one TRTC video or voice call inside a system overlay window owned by an Android
 * Service, and reports each call state change to the server through TRTCVideoUtil. onCreate
 * prepares the overlay window parameters and turns the speaker on. onStartCommand inflates and
 * adds the window, reads the room id and the patient name and face from the Intent, then enterRoom
 * configures the shared TRTCCloud, starts camera and microphone, loops a ringback sound and
 * creates a 30 s waiting timer. From then on, SDK callbacks arrive through TRTCCloudListenerImpl,
 * and button clicks arrive through the layout listeners; together they drive the layout, the
 * speaker and mic flags, and the window size. Every end path (cancel, hang-up, timeout, SDK error,
 * remote user leaving, an EventBus event, onDestroy) funnels into exitRoom, which the mStop flag
 * lets run only once.
 */
package cn.elbefen.framework.trtc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.R;
import cn.elbefen.framework.trtc.CustomVideo.RenderVideoFrame;
import cn.elbefen.framework.trtc.CustomVideo.SendCustomVideoData;
import cn.elbefen.framework.trtc.net.ChangeLiveStateRequest;
import cn.elbefen.framework.trtc.net.TRTCVideoUtil;
import cn.elbefen.uikit.utils.DisplayUtil;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TRTCFloatingVideoService extends Service implements View.OnClickListener, TRTCVideoViewLayout.ITRTCVideoViewLayoutListener, TRTCVideoViewLayout.OnAudioLayoutListener {
    private final static String TAG = TRTCFloatingVideoService.class.getSimpleName();
    private TRTCCloudDef.TRTCParams trtcParams;                  //TRTC SDK 进房参数
    private TRTCCloud trtcCloud;                                 //TRTC SDK 实例对象

    private TRTCVideoViewLayout mVideoViewLayout;                //视频窗口列表
    private SendCustomVideoData mCustomCapture;
    private RenderVideoFrame mCustomRender;
    private WindowManager wManager;

    private ImageView iv_default_bg;
    private ImageView other_face;
    private MediaPlayer mMediaPlayer;

    private View view_trtc_canel;
    private View view_trtc_switch_audio;

    private TextView txt_patient_name;
    private TextView txt_calling;
    private TextView txt_calling_tips;

    private boolean mEnableCustomVideoCapture = false;           //是否开启自定义视频采集
    private int iDebugLevel = 0;                                 //调试信息显示等级
    private String mVideoFile;                                   //自定义采集使用的本地视频文件路径
    private CallingCountDownTimer mCallingCountDownTimer;        //呼叫等待倒计时

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Inner (non-static) timer that animates the "waiting for answer" text once per tick; it also
     * reads the outer service's view_waitReference, mDocAccountId and mRoomID, so it only works
     * with a live outer instance.
     */
    public class CallingCountDownTimer extends CountDownTimer {
        public WeakReference<TRTCFloatingVideoService> mTRTCFloatingVideoService;
        public WeakReference<TextView> txt_calling;
        public WeakReference<TextView> txt_calling_tips;
        /**
         * Number of dots (0..3) to append to the waiting text on the next tick; it wraps back to 0
         * after 3.
         */
        private int callingPos = 0;

        // 参数依次为总时长, 和计时的时间间隔  毫秒为单位
        public CallingCountDownTimer(TRTCFloatingVideoService pTRTCFloatingVideoService, TextView txt_calling, TextView txt_calling_tips, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The service and the labels are held weakly so that a pending tick does not keep a
            // finished service or its removed views in memory; each tick checks get() before
            // touching them.
            mTRTCFloatingVideoService = new WeakReference(pTRTCFloatingVideoService);
            this.txt_calling = new WeakReference(txt_calling);
            this.txt_calling_tips = new WeakReference(txt_calling_tips);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With the 30 s total used by enterRoom, the first tick arrives at about 30000 ms and
            // later ticks fall under 29000 ms, so the waiting overlay's background turns fully
            // transparent (color 0) from roughly the second tick on.
            if (millisUntilFinished < 29000) {
                if (view_waitReference != null && view_waitReference.get() != null) {
                    view_waitReference.get().setBackgroundColor(0);
                }
            }
            // The hint text shows only while strictly between 5 and 10 s remain, for example at
            // 9000, 8000, 7000 and 6000 ms; at every other tick it is cleared.
            if (null != txt_calling_tips && txt_calling_tips.get() != null) {
                if (millisUntilFinished > 5000 && millisUntilFinished < 10000) {
                    txt_calling_tips.get().setText("对方手机可能不在身边...");
                } else {
                    txt_calling_tips.get().setText("");
                }
            }

            if (null != txt_calling && txt_calling.get() != null) {
                if (callingPos == 0) {
                    txt_calling.get().setText("正等待对方接听");
                } else if (1 == callingPos) {
                    txt_calling.get().setText("正等待对方接听.");
                } else if (2 == callingPos) {
                    txt_calling.get().setText("正等待对方接听..");
                } else if (3 == callingPos) {
                    txt_calling.get().setText("正等待对方接听...");
                }
            }

            // Walk of the dots: a callingPos of 0, 1, 2, 3 gives zero to three dots, then it goes
            // back to 0, so the text cycles every four seconds at a 1000 ms interval.
            callingPos++;
            if (callingPos > 3) {
                callingPos = 0;
            }
        }

        @Override
        public void onFinish() {
            // The timer only reaches onFinish if no remote user joined, because onUserEnter calls
            // releaseMediaPlayer, which cancels it; here the call is reported as no-response, the
            // outcome of the request is ignored, and the room is left at once.
            if (null != mTRTCFloatingVideoService && null != mTRTCFloatingVideoService.get()) {
                TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(mDocAccountId, mRoomID, ApplicationImpl.LIVE_STATE_NO_RESPONSE), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    public void onError(String errCode, int errNo, String errMsg) {
                    }
                });
                mTRTCFloatingVideoService.get().exitRoom();
                Log.d("管段的方法", mTRTCFloatingVideoService.get().mStop + "====");
            }
        }
    }

    private boolean mStarted = false;
    private boolean mCancel = false;
    /**
     * Guard for exitRoom: false from enterRoom until the first teardown, after which every further
     * exitRoom call does nothing.
     */
    private boolean mStop = false;
    /**
     * True while the overlay fills the screen and false while it is the small floating box; the
     * size toggles flip it, and switchWindowAudioChange1 reads it without flipping.
     */
    private boolean mFullScreenFloatingVideo = true;
    private String mRoomID = "";
    private String mDocAccountId = "";
    private String mUserSig = "";
    private String mChatTitle = "";
    private int mSdkAppId;

    private int currVolume;

    /**
     * True for a video call; once the user switches to voice before the answer, it is false, and
     * onUserEnter and onEnterRoom then skip the video-layout steps.
     */
    private boolean isVideo = true;
    /**
     * Tracks whether the speakerphone is on; onCreate sets it to true after OpenSpeaker, and each
     * toggle keeps it in step with the icon and label.
     */
    private boolean isAudio = false;

    private TRTCCloudListenerImpl trtcListener;
    private View view_wait;
    /**
     * Weak handle to the waiting overlay, so that the countdown timer can reach it without holding
     * the view.
     */
    public WeakReference<View> view_waitReference;

    //语音部分
    private RelativeLayout rl_audio;
    private LinearLayout view_trtc_canel_audio;
    private ImageView iv_switch_audio;
    private LinearLayout ll_microphone;
    private ImageView iv_microphone;
    private ImageView iv_microphone_audio;

    private TextView tv_microphone;
    private LinearLayout ll_loudspeaker;
    private TextView tv_loudspeaker;
    private ImageView iv_loudspeaker;

    private TextView tv_loudspeaker_audio;
    private ImageView iv_loudspeaker_audio;


    private TextView tv_microphone_audio;

    /**
     * True while the local microphone is sending; both microphone buttons flip it together with
     * muteLocalAudio.
     */
    private boolean isVoive = true;

    /**
     * Intent extra keys that callers use to pass the numeric room id, the remote user's face image
     * URL and the name shown in the title.
     */
    public static String INTENT_ROOM_ID = "intent_room_id";

    public static String INTENT_USER_FACEURL = "intent_user_faceurl";

    public static String INTENT_PATIENT_NAME = "intent_patient_name";

    /**
     * Remote streams currently published, as userId plus stream type; updateCloudMixtureParams
     * lays them out, and the availability callbacks add and remove entries.
     */
    private ArrayList<VideoStream> mVideosInRoom = new ArrayList<VideoStream>();

    /**
     * 打开扬声器
     */
    public void OpenSpeaker() {
        // Saves the current voice-call volume before anything changes, so that CloseSpeaker can
        // put it back; the volume is raised to the maximum only when the speaker was off, and any
        // failure is printed and ignored.
        try {
            AudioManager audioManager = (AudioManager) ApplicationImpl.getAppContext().getSystemService(ApplicationImpl.getAppContext().AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        AudioManager.STREAM_VOICE_CALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CloseSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) ApplicationImpl.getAppContext().getSystemService(ApplicationImpl.getAppContext().AUDIO_SERVICE);
            if (audioManager != null) {
                // Volume is restored only when the speaker was on. Calling this with the speaker
                // already off changes nothing.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            currVolume, AudioManager.STREAM_VOICE_CALL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 除了视频 那边别点击事件
     * 语音房那边点击的事件
     *
     * @param v
     */
    @Override
    public void onAudioLayoutClick(View v) {
        // Handles the buttons of the voice-call layout: hang up (reported as END), microphone
        // mute, window size toggle and loudspeaker toggle; a single click can match only one id
        // branch.
        Log.d("被点击了2", v.getId() + "====" + (R.id.ll_loudspeaker_audio == v.getId()) + "====" +R.id.ll_loudspeaker_audio );
        if (R.id.view_stop_audio == v.getId()) {
            TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(mDocAccountId, mRoomID, ApplicationImpl.LIVE_STATE_END), new IBaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onError(String errCode, int errNo, String errMsg) {
                }
            });
            exitRoom();
        }

        if (R.id.ll_microphone_audio == v.getId()) {
            Log.d("静音功能", "" + mCustomCapture);
            if (isVoive) {
                trtcCloud.muteLocalAudio(true);
                isVoive = false;
                iv_microphone_audio.setImageResource(R.drawable.voice_open_no_has);
                tv_microphone_audio.setText(ApplicationImpl.getAppContext().getString(R.string.txt_trtc_close_audio));
            } else {
                trtcCloud.muteLocalAudio(false);
                isVoive = true;
                iv_microphone_audio.setImageResource(R.drawable.voice_open_has);
                tv_microphone_audio.setText(ApplicationImpl.getAppContext().getString(R.string.txt_trtc_open_audio));
            }
        }

        // The size toggle shares its debounce with the video size toggle: after the very first
        // click, a click less than 1000 ms after the last accepted one is dropped, so clicks at
        // t=5000 and t=5600 ms accept only the first.
        if (R.id.iv_view_size_switching_auido == v.getId() || R.id.ll_call_background == v.getId()) {
            if (!isFirst && (System.currentTimeMillis() - beforeClickTime) < 1000) {
                return;
            }
            if (isFirst) isFirst = false;
            beforeClickTime = System.currentTimeMillis();

            // The branch is chosen from the state before the toggle: when the window is full
            // screen, the layout shrinks and its backgrounds turn almost transparent, then
            // switchWindowAudioChange flips the flag and resizes the window to match.
            if (mFullScreenFloatingVideo) {
                mVideoViewLayout.setAudioMin();
                displayView.findViewById(R.id.rl_trtc_main).setBackgroundColor(Color.parseColor("#01000000"));
                displayView.findViewById(R.id.frl_audio_all).setBackgroundColor(Color.parseColor("#01000000"));
            } else {
                mVideoViewLayout.setAudioMax();
                displayView.findViewById(R.id.frl_audio_all).setBackgroundColor(Color.parseColor("#1A1C22"));
            }
            switchWindowAudioChange();
        }
        // Loudspeaker toggle for the voice layout, mirroring the video-layout handler in onClick
        // but updating the voice layout's own icon and label.
        if (R.id.ll_loudspeaker_audio == v.getId()) {
            Log.d("静音功能", "");
            if (isAudio) {
                CloseSpeaker();
                isAudio = false;
                iv_loudspeaker_audio.setImageResource(R.drawable.close_loudspeaker);
                tv_loudspeaker_audio.setText(getString(R.string.txt_trtc_close_loudspeaker));

            } else {
                OpenSpeaker();
                isAudio = true;
                iv_loudspeaker_audio.setImageResource(R.drawable.open_loudspeaker);
                tv_loudspeaker_audio.setText(getString(R.string.txt_trtc_open_audio));
            }
        }
    }

    /**
     * 防止快速点击
     */
    long beforeClickTime = 0;
    /**
     * Debounce state for both size toggles: isFirst lets the very first click through without a
     * time check, and beforeClickTime holds the time of the last accepted toggle.
     */
    boolean isFirst = true;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;
    private WindowManager.LayoutParams mParams;

    /**
     * Sets up the window parameters once per service instance: the overlay type depends on the API
     * level (application overlay from Android O, system alert before), and the flags keep the
     * window from taking focus, let touches outside it reach the apps underneath, and keep the
     * screen on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//系统提示window
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.windowAnimations = 0;
        //开启扬声器
        OpenSpeaker();
        isAudio = true;
    }

    /**
     * Each start command inflates and adds a fresh overlay and enters the room again; displayView
     * and the view fields then point at the newest window.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The views are created and the window is added before the null checks, so a missing Intent,
     * user or config still leaves a window on screen but enters no room.
     */
    private void showFloatingWindow(Intent intent) {
        initViews(intent);
        final UserInfo userInfo = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());
        if (null == intent) {
            return;
        }
        if (null == userInfo) {
            return;
        }
        iBaseConfigureInfo iBaseConfigureInfo = ApplicationImpl.getIApplication().getBaseConfigInfo();
        if (null == iBaseConfigureInfo) {
            return;
        }
        mRoomID = intent.getStringExtra(INTENT_ROOM_ID);
        mDocAccountId = userInfo.docAccountId;
        mUserSig = userInfo.liveSig;
        mSdkAppId = iBaseConfigureInfo.getTrtcSdkAppId();
        enterRoom(intent);
    }

    /**
     * Looks up every control in the inflated layout, registers this service as click listener for
     * the video-layout buttons and adds the window at the parameters from onCreate; the Intent
     * extras are read only after the window is added.
     */
    private void initViews(Intent intent) {

        displayView = LayoutInflater.from(this).inflate(R.layout.activity_trtc_main, null);


        tv_loudspeaker = displayView.findViewById(R.id.tv_loudspeaker);
        iv_loudspeaker_audio = displayView.findViewById(R.id.iv_loudspeaker_audio);
        tv_loudspeaker_audio = displayView.findViewById(R.id.tv_loudspeaker_audio);


        ll_microphone = displayView.findViewById(R.id.ll_microphone);
        ll_microphone.setOnClickListener(this);
        iv_microphone = displayView.findViewById(R.id.iv_microphone);
        tv_microphone = displayView.findViewById(R.id.tv_microphone);

        iv_microphone_audio = displayView.findViewById(R.id.iv_microphone_audio);
        tv_microphone_audio = displayView.findViewById(R.id.tv_microphone_audio);

        iv_switch_audio = displayView.findViewById(R.id.iv_switch_audio);
        view_wait = displayView.findViewById(R.id.view_wait);
        view_waitReference = new WeakReference<>(view_wait);
        view_wait.setVisibility(View.VISIBLE);

        other_face = displayView.findViewById(R.id.other_face);
        view_trtc_canel = displayView.findViewById(R.id.view_trtc_canel);
        view_trtc_canel.setOnClickListener(this);
        view_trtc_switch_audio = displayView.findViewById(R.id.view_trtc_switch_audio);
        view_trtc_switch_audio.setOnClickListener(this);
        txt_patient_name = displayView.findViewById(R.id.txt_patient_name);
        txt_calling = (TextView) displayView.findViewById(R.id.txt_calling);
        txt_calling_tips = (TextView) displayView.findViewById(R.id.txt_calling_tips);
        mVideoViewLayout = displayView.findViewById(R.id.ll_mainview);
        iv_trtc_silence = displayView.findViewById(R.id.iv_trtc_silence);

        view_trtc_canel_audio = displayView.findViewById(R.id.view_trtc_canel_audio);
        view_trtc_canel_audio.setOnClickListener(this);
        rl_audio = displayView.findViewById(R.id.rl_audio_before);
        ll_loudspeaker = displayView.findViewById(R.id.ll_loudspeaker);
        iv_loudspeaker = displayView.findViewById(R.id.iv_loudspeaker);
        ll_loudspeaker.setOnClickListener(this);
        iv_loudspeaker_audio = displayView.findViewById(R.id.iv_loudspeaker_audio);


        // Adding the window requires the overlay permission, and the window must be in place
        // before floatingViewPatternsChange or onTouch call updateViewLayout on it.
        windowManager.addView(displayView, layoutParams);

        if (null == intent) {
            return;
        }
        mChatTitle = intent.getStringExtra(INTENT_PATIENT_NAME);
        String userFaceUrl = intent.getStringExtra(INTENT_USER_FACEURL);
        if (!TextUtils.isEmpty(userFaceUrl)) {
            GlideEngine.loadCornerImage(other_face, userFaceUrl, null, 10);
        }

        Log.d("当前的url", userFaceUrl + "=====" + mChatTitle);
        txt_patient_name.setText(mChatTitle);
        TextView txt_patient_name_before = displayView.findViewById(R.id.txt_patient_name_before);
        ImageView other_face_brefore = displayView.findViewById(R.id.other_face_brefore);
        if (!TextUtils.isEmpty(userFaceUrl)) {
            GlideEngine.loadCornerImage(other_face_brefore, userFaceUrl, null, 10);
        }
        txt_patient_name_before.setText(mChatTitle);
        mScreenWidth = DisplayUtil.getScreenWidth(getApplicationContext());
        mScreenHeight = DisplayUtil.getDeviceHeight(getApplicationContext());
        // EventBus throws if the same subscriber is registered twice, which can happen on a
        // repeated start command; the exception is swallowed so the second window still comes up.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onEventMainThread(NotifyEvent pNotifyEvent) {
        if ("MSG_TRTC_LIVE_STATE_CHANGE".equals(pNotifyEvent.getMsg())) {
            exitRoom();
        }
    }


    /**
     * Enters the TRTC room as anchor for a video call; it needs mRoomID, mDocAccountId, mUserSig
     * and mSdkAppId already filled by showFloatingWindow.
     */
    private void enterRoom(Intent intent) {
        int iRoomID = 0;
        // The room id must parse as an int: "12345" gives 12345, while null, an empty string,
        // "abc" or a value beyond the int range throws, shows a toast and stops the service before
        // any SDK call.
        try {
            iRoomID = Integer.valueOf(mRoomID);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_roomid_invalid), Toast.LENGTH_SHORT).show();
            this.stopSelf();
            return;
        }
        if (TextUtils.isEmpty(mDocAccountId)) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_doctorid), Toast.LENGTH_SHORT).show();
            this.stopSelf();
            return;
        }
        Log.d("mSdkAppIdmSdkAppId", mSdkAppId + "===" + mDocAccountId + "===" + iRoomID);
        // The role is set to anchor just above, so both role checks below pass and local video and
        // audio always start.
        trtcParams = new TRTCCloudDef.TRTCParams(mSdkAppId, mDocAccountId, mUserSig, iRoomID, "", "");
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mVideoViewLayout.setUserId(trtcParams.userId);
        mVideoViewLayout.setListener(this);
        mVideoViewLayout.setAudioListener();
        mVideoViewLayout.setOnAudioLayoutListener(this);
        trtcListener = new TRTCCloudListenerImpl(this);
        trtcCloud = TRTCCloud.sharedInstance(this);
        // The listener is attached before enterRoom so that onEnterRoom and the user callbacks are
        // delivered; the encoder and QoS settings are applied before entering too.
        trtcCloud.setListener(trtcListener);
        setTRTCCloudParam();

        if (trtcParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalVideo(true);
        }

        trtcCloud.setBeautyStyle(0, 5, 5, 5);
        if (trtcParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            trtcCloud.startLocalAudio();
        }
        setVideoFillMode(true);
        setVideoRotation(true);
        enableAudioHandFree(true);
        enableGSensor(false);
        enableAudioVolumeEvaluation(false);
        enableVideoEncMirror(true);
        setLocalViewMirrorMode(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);
        mVideosInRoom.clear();
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The countdown is only created here; onEnterRoom starts it after the room is joined.
        mCallingCountDownTimer = new CallingCountDownTimer(this, txt_calling, txt_calling_tips, 30 * 1000, 1000);
        try {
            // Plays the ringback asset in a loop while waiting; any failure leaves a silent call
            // that still proceeds.
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = getAssets().openFd("trtc_calling.wav");
            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (Exception e) {
        }
        mStarted = true;
        mCancel = false;
        mStop = false;
        mFullScreenFloatingVideo = true;
    }

    /**
     * Single teardown for every end path: it stops custom capture and render, leaves the SDK room,
     * stops the ringback and timer, resets the audio mode, removes the window, stops the service
     * and tells EventBus subscribers that video is allowed again.
     */
    private void exitRoom() {
        Log.d("exitRoom", "退出方法被调用");
        // Without this guard, a second call (for example from onDestroy after stopSelf) would call
        // removeView on a window that is already removed.
        if (!mStop) {
            if (null != mCustomCapture) {
                mCustomCapture.stop();
            }
            if (null != mCustomRender) {
                mCustomRender.stop();
            }
            if (null != trtcCloud) {
                trtcCloud.exitRoom();
            }
            releaseMediaPlayer();
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
            windowManager.removeView(displayView);
            this.stopSelf();
            mStop = true;
            EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_VIDEO_IS_ALLOW", ""));
        }
    }

    /**
     * Runs exitRoom as well, which does nothing when an earlier path already tore down, then
     * unregisters from EventBus; a failure to unregister is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        exitRoom();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Big-stream encoding runs at 15 fps and 600 kbps in portrait, with server-controlled QoS that
     * prefers clarity; the small stream is passed as disabled while small remote streams are set
     * as preferred.
     */
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 108;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        trtcCloud.setVideoEncoderParam(encParam);
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        trtcCloud.setNetworkQosParam(qosParam);

        TRTCCloudDef.TRTCVideoEncParam encSmallParam = new TRTCCloudDef.TRTCVideoEncParam();
        encSmallParam.videoResolution = 100;
        encSmallParam.videoFps = 15;
        encSmallParam.videoBitrate = 100;
        encSmallParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        trtcCloud.enableEncSmallVideoStream(false, encSmallParam);
        trtcCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    /**
     * A true argument starts local video into the view already bound to the local user id, or into
     * a free one; false stops it and paints the main area dark for the voice layout.
     */
    private void startLocalVideo(boolean framework) {
        TXCloudVideoView localVideoView = mVideoViewLayout.getCloudVideoViewByUseId(trtcParams.userId);
        if (localVideoView == null) {
            localVideoView = mVideoViewLayout.getFreeCloudVideoView();
        }
        localVideoView.setUserId(trtcParams.userId);
        localVideoView.setVisibility(View.VISIBLE);
        if (framework) {
            // mEnableCustomVideoCapture is false unless changed, so the usual path is the SDK
            // camera preview; the custom branch feeds frames from mCustomCapture and draws through
            // mCustomRender into a TextureView.
            trtcCloud.enableCustomVideoCapture(mEnableCustomVideoCapture);
            if (mEnableCustomVideoCapture) {
                if (null != mCustomCapture) {
                    mCustomCapture.start(mVideoFile);
                }
                trtcCloud.setLocalVideoRenderListener(2, 3, mCustomRender);
                if (null != mCustomRender) {
                    TextureView textureView = new TextureView(this);
                    localVideoView.addVideoView(textureView);
                    mCustomRender.start(textureView);
                }
            } else {
                trtcCloud.startLocalPreview(true, localVideoView);
            }
        } else {
            if (mEnableCustomVideoCapture) {
                if (null != mCustomCapture) {
                    mCustomCapture.stop();
                }
                if (null != mCustomRender) {
                    mCustomRender.stop();
                }
            } else {
                trtcCloud.stopLocalPreview();
            }
            displayView.findViewById(R.id.rl_trtc_main).setBackgroundColor(Color.parseColor("#1A1C22"));
        }
    }


    //声音部分
    private ImageView iv_trtc_silence;

    /**
     * Handles the video-layout buttons before and during a call: cancel, switch to voice,
     * microphone mute and loudspeaker toggle.
     */
    @Override
    public void onClick(View v) {
        // Either cancel button hides the waiting overlay, reports CANCEL and exits; the request
        // result is not awaited.
        if (R.id.view_trtc_canel == v.getId() || R.id.view_trtc_canel_audio == v.getId()) {
            view_wait.setVisibility(View.GONE);
            TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(mDocAccountId, mRoomID, ApplicationImpl.LIVE_STATE_CANCEL), new IBaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onError(String errCode, int errNo, String errMsg) {
                }
            });
            exitRoom();
        }
        // Switching to voice before the answer turns the speaker off, stops the camera, shows the
        // voice layout and hides the video cancel and switch buttons; the false isVideo makes
        // onUserEnter later take the voice branch.
        if (R.id.view_trtc_switch_audio == v.getId()) {
            CloseSpeaker();
            isAudio = false;
            iv_loudspeaker.setImageResource(R.drawable.close_loudspeaker);
            tv_loudspeaker.setText(getString(R.string.txt_trtc_close_loudspeaker));
            startLocalVideo(false);
            rl_audio.setVisibility(View.VISIBLE);
            view_trtc_switch_audio.setVisibility(View.GONE);
            view_trtc_canel.setVisibility(View.GONE);
            isVideo = false;
        }

        Log.d("点击时间", (R.id.ll_loudspeaker == v.getId()) + "====" + isVideo);
        if (R.id.ll_microphone == v.getId()) {
            if (isVoive) {
                trtcCloud.muteLocalAudio(true);
                isVoive = false;
                iv_microphone.setImageResource(R.drawable.voice_open_no_has);
                tv_microphone.setText(ApplicationImpl.getAppContext().getString(R.string.txt_trtc_close_audio));
            } else {
                trtcCloud.muteLocalAudio(false);
                isVoive = true;
                iv_microphone.setImageResource(R.drawable.voice_open_has);
                tv_microphone.setText(ApplicationImpl.getAppContext().getString(R.string.txt_trtc_open_audio));
            }
        }

        if (R.id.ll_loudspeaker == v.getId()) {
            Log.d("静音功能", "");
            if (isAudio) {
                CloseSpeaker();
                isAudio = false;
                iv_loudspeaker.setImageResource(R.drawable.close_loudspeaker);
                tv_loudspeaker.setText(getString(R.string.txt_trtc_close_loudspeaker));
            } else {
                OpenSpeaker();
                isAudio = true;
                iv_loudspeaker.setImageResource(R.drawable.open_loudspeaker);
                tv_loudspeaker.setText(getString(R.string.txt_trtc_open_audio));
            }
        }
    }

    /**
     * Control-bar clicks from the video layout: hang up (reported as END), switch camera, size
     * toggle with the shared 1000 ms debounce, and a switch to voice that, unlike onClick, leaves
     * the speaker as it is.
     */
    @Override
    public void onControlClick(int viewId) {
        if (R.id.view_stop_video == viewId) {
            TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(mDocAccountId, mRoomID, ApplicationImpl.LIVE_STATE_END), new IBaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                }

                @Override
                public void onError(String errCode, int errNo, String errMsg) {
                }
            });
            exitRoom();
        } else if (R.id.view_switching_camera == viewId) {
            trtcCloud.switchCamera();
        } else if (R.id.iv_view_size_switching == viewId) {
            if (!isFirst && (System.currentTimeMillis() - beforeClickTime) < 1000) {
                return;
            }
            if (isFirst) isFirst = false;
            beforeClickTime = System.currentTimeMillis();
            floatingViewPatternsChange();
        } else if (R.id.view_trtc_silence == viewId) {
            startLocalVideo(false);
            rl_audio.setVisibility(View.VISIBLE);
            view_trtc_switch_audio.setVisibility(View.GONE);
            view_trtc_canel.setVisibility(View.GONE);
            isVideo = false;
        }
    }

    private void setVideoFillMode(boolean enable) {
        if (enable) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    /**
     * Flips the full-screen flag first and then sizes the window from the new value, so each
     * accepted click alternates between full screen and the small box.
     */
    private void floatingViewPatternsChange() {
        mFullScreenFloatingVideo = !mFullScreenFloatingVideo;
        mVideoViewLayout.onFloatingViewPatternsChange(mFullScreenFloatingVideo);
        // 切换前为全屏时缩成小窗，否则恢复全屏
        if (!mFullScreenFloatingVideo) {
            // The small box is 100x200 dp in the top-right corner, 5 dp from the right edge and 50
            // dp from the top; on a 1080 px wide screen at density 3 that gives 300x600 px at x =
            // 1080 - 300 - 15 = 765 and y = 150.
            int viewWidth = DisplayUtil.dipToPixels(getApplicationContext(), 100);
            int viewHeight = DisplayUtil.dipToPixels(getApplicationContext(), 200);
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            layoutParams.x = DisplayUtil.getScreenWidth(getApplicationContext()) - viewWidth - DisplayUtil.dipToPixels(getApplicationContext(), 5);
            layoutParams.y = DisplayUtil.dipToPixels(getApplicationContext(), 50);
            layoutParams.alpha = 1f;
            windowManager.updateViewLayout(displayView, layoutParams);
        } else {
            layoutParams.width = DisplayUtil.getScreenWidth(getApplicationContext());
            layoutParams.height = DisplayUtil.getDeviceHeight(getApplicationContext());
            layoutParams.x = 0;
            layoutParams.y = 0;
            windowManager.updateViewLayout(displayView, layoutParams);
        }
    }

    /**
     * The voice-call form of the size toggle: it flips the flag like floatingViewPatternsChange,
     * but the small state is a 51x51 dp square; at density 3 on a 1080 px screen that is 153 px at
     * x = 1080 - 153 - 15 = 912.
     */
    private void switchWindowAudioChange() {
        mFullScreenFloatingVideo = !mFullScreenFloatingVideo;
        mVideoViewLayout.onFloatingViewPatternsChange(mFullScreenFloatingVideo);
        // 切换前为全屏时缩成小窗，否则恢复全屏
        if (!mFullScreenFloatingVideo) {
            int viewWidth = DisplayUtil.dipToPixels(getApplicationContext(), 51);
            int viewHeight = DisplayUtil.dipToPixels(getApplicationContext(), 51);
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            layoutParams.x = DisplayUtil.getScreenWidth(getApplicationContext()) - viewWidth - DisplayUtil.dipToPixels(getApplicationContext(), 5);
            layoutParams.y = DisplayUtil.dipToPixels(getApplicationContext(), 50);
            layoutParams.alpha = 1f;
            windowManager.updateViewLayout(displayView, layoutParams);
        } else {
            layoutParams.width = DisplayUtil.getScreenWidth(getApplicationContext());
            layoutParams.height = DisplayUtil.getDeviceHeight(getApplicationContext());
            layoutParams.x = 0;
            layoutParams.y = 0;
            windowManager.updateViewLayout(displayView, layoutParams);
        }
    }

    /**
     * Reapplies the window size for the current flag without flipping it, so the window keeps its
     * full or small state after the layout changes from video to voice.
     */
    private void switchWindowAudioChange1() {
        mVideoViewLayout.onFloatingViewPatternsChange(mFullScreenFloatingVideo);
        if (!mFullScreenFloatingVideo) {
            int viewWidth = DisplayUtil.dipToPixels(getApplicationContext(), 51);
            int viewHeight = DisplayUtil.dipToPixels(getApplicationContext(), 51);
            layoutParams.width = viewWidth;
            layoutParams.height = viewHeight;
            layoutParams.x = DisplayUtil.getScreenWidth(getApplicationContext()) - viewWidth - DisplayUtil.dipToPixels(getApplicationContext(), 5);
            layoutParams.y = DisplayUtil.dipToPixels(getApplicationContext(), 50);
            layoutParams.alpha = 1f;
            windowManager.updateViewLayout(displayView, layoutParams);
        } else {
            layoutParams.width = DisplayUtil.getScreenWidth(getApplicationContext());
            layoutParams.height = DisplayUtil.getDeviceHeight(getApplicationContext());
            layoutParams.x = 0;
            layoutParams.y = 0;
            windowManager.updateViewLayout(displayView, layoutParams);
        }
    }

    private void setVideoRotation(boolean enable) {
        if (enable) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    /**
     * Routes call audio to the loudspeaker when true, or to the earpiece otherwise; enterRoom uses
     * the loudspeaker route.
     */
    private void enableAudioHandFree(boolean enable) {
        if (enable) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    private void enableVideoEncMirror(boolean enable) {
        trtcCloud.setVideoEncoderMirror(enable);
    }

    private void setLocalViewMirrorMode(int type) {
        trtcCloud.setLocalViewMirror(type);
    }

    private void enableGSensor(boolean enable) {
        if (enable) {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    /**
     * A positive value asks the SDK for volume reports at that interval in ms (300 here), while 0
     * turns the reports off; every caller in this class passes false.
     */
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (enable) {
            trtcCloud.enableAudioVolumeEvaluation(300);
        } else {
            trtcCloud.enableAudioVolumeEvaluation(0);
        }
    }

    /**
     * Builds a 240x320 mix layout in which the local user fills the canvas at zOrder 0 and each
     * remote stream in mVideosInRoom is a 54x96 tile stacked above it in list order.
     */
    private void updateCloudMixtureParams() {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = -1;
        config.bizId = -1;
        config.videoWidth = 240;
        config.videoHeight = 320;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 400;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        TRTCCloudDef.TRTCMixUser broadcaster = new TRTCCloudDef.TRTCMixUser();
        broadcaster.userId = trtcParams.userId;
        broadcaster.zOrder = 0;
        broadcaster.x = 0;
        broadcaster.y = 0;
        broadcaster.width = 240;
        broadcaster.height = 320;
        config.mixUsers = new ArrayList<TRTCCloudDef.TRTCMixUser>();
        config.mixUsers.add(broadcaster);

        // 其他成员以小窗排布：前三个在右侧一列，随后三个在左侧一列
        int index = 0;
        for (VideoStream item : mVideosInRoom) {
            TRTCCloudDef.TRTCMixUser audience = new TRTCCloudDef.TRTCMixUser();
            audience.userId = item.userId;
            audience.streamType = item.streamType;
            audience.zOrder = 1 + index;
            // Tiles go three to a column: with index 0, 1 and 2, y = 270 - 96 * (index + 1) gives
            // 174, 78 and -18 at x = 181; indexes 3 to 5 repeat those y values at x = 5, and from
            // index 6 on, an entry gets no position or size but is still added.
            if (index < 3) {
                audience.x = 181;
                audience.y = 270 - index * 96 - 96;
                audience.width = 54;
                audience.height = 96;
            } else if (index < 6) {
                audience.x = 5;
                audience.y = 270 - (index - 3) * 96 - 96;
                audience.width = 54;
                audience.height = 96;
            }
            index++;
            Log.d("当前的参数是", audience.toString());
            config.mixUsers.add(audience);
        }
    }

    /**
     * Stops the ringback and cancels the waiting timer; it nulls both fields, so a repeated call
     * does nothing, and cancelling here is what keeps the timer from reporting no-response once a
     * user joins.
     */
    private void releaseMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
        }
        if (null != mCallingCountDownTimer) {
            mCallingCountDownTimer.cancel();
            mCallingCountDownTimer = null;
        }
    }

    /**
     * Raw screen coordinates of the last touch event, used to compute drag deltas.
     */
    private int x;
    private int y;

    /**
     * Drags the overlay by adding the movement since the previous event to the window position: a
     * down at (500, 800) followed by a move to (520, 790) shifts the window by +20 px in x and -10
     * px in y.
     */
    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) motionEvent.getRawX();
                y = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) motionEvent.getRawX();
                int nowY = (int) motionEvent.getRawY();
                int movedX = nowX - x;
                int movedY = nowY - y;
                x = nowX;
                y = nowY;
                layoutParams.x = layoutParams.x + movedX;
                layoutParams.y = layoutParams.y + movedY;
                windowManager.updateViewLayout(displayView, layoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Static listener that holds the service weakly, so the shared TRTCCloud instance that keeps
     * the listener does not keep a stopped service in memory; each callback returns early once the
     * service is gone.
     */
    static class TRTCCloudListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {
        private WeakReference<TRTCFloatingVideoService> mContext;
        /**
         * Custom remote renderers keyed by user id, created in onUserEnter when custom capture is
         * on and stopped in onUserExit.
         */
        private HashMap<String, RenderVideoFrame> mCustomRender;

        public TRTCCloudListenerImpl(TRTCFloatingVideoService service) {
            super();
            mContext = new WeakReference<TRTCFloatingVideoService>(service);
            mCustomRender = new HashMap<String, RenderVideoFrame>(10);
        }

        /**
         * Groups SDK error codes by the toast they show; every listed group ends the call, and so
         * does the default branch for codes in the range -70500 to -70001.
         */
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            final TRTCFloatingVideoService service = mContext.get();
            if (service == null) return;
            // 按错误码分组提示，进房相关错误退出房间
            switch (errCode) {
                case -3306:
                case -3307:
                case -3308:
                    Toast.makeText(service, "进房超时，请检查网络或稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -3315:
                case -3316:
                case -3317:
                case -3318:
                case -3319:
                case -3320:
                    Toast.makeText(service, "进房参数错误:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -3331:
                case -100000:
                case -100001:
                case -100002:
                case -100003:
                case -100004:
                case -100005:
                case -100007:
                case -100008:
                case -100009:
                case -100010:
                case -100011:
                case -100012:
                case -100014:
                case -101000:
                case -101001:
                case -101002:
                case -102001:
                case -102002:
                case -102003:
                case -102004:
                case -102006:
                case -102007:
                case -102008:
                case -102009:
                case -102014:
                case -102023:
                    Toast.makeText(service, "进房失败，请稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -102052:
                case -102056:
                    Toast.makeText(service, "进房失败，房间满了，请稍后重试:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -102030:
                    Toast.makeText(service, "进房失败，roomID超出有效范围:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -101003:
                case -102005:
                    Toast.makeText(service, "进房失败，请确认房间号正确:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -100013:
                    Toast.makeText(service, "进房失败，请确认腾讯云实时音视频账号状态是否欠费:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                case -100006:
                case -102010:
                case -102011:
                    Toast.makeText(service, "进房失败，无权限进入房间:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                    service.exitRoom();
                    break;
                default:
                    // Example: -70010 falls in the range, so it shows the userSig toast and exits;
                    // a code such as -1 only shows a generic toast and the call stays up.
                    if (errCode <= -70001 && errCode >= -70500) {
                        Toast.makeText(service, "进房失败，userSig错误:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT).show();
                        service.exitRoom();
                    } else {
                        Toast.makeText(service, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onWarning");
        }

        /**
         * Reports WAITING once the room is joined; only when the server accepts it does the video
         * layout get set up and the ringback start again.
         */
        @Override
        public void onEnterRoom(long result) {
            final TRTCFloatingVideoService service = mContext.get();
            if (service != null) {
                TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(service.mDocAccountId, service.mRoomID, ApplicationImpl.LIVE_STATE_WAITING), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        Log.d("当前的状态是", "成功");
                        if (service.isVideo) {
                            service.mVideoViewLayout.onRoomEnter();
                            service.updateCloudMixtureParams();
                        }
                        service.enableAudioVolumeEvaluation(false);
                        if (null != service.mMediaPlayer) {
                            service.mMediaPlayer.start();
                        }
                    }

                    @Override
                    public void onError(String errCode, int errNo, String errMsg) {
                        Log.d("当前的状态是", "失败");
                    }
                });
                // The countdown starts right after the request is sent, without waiting for its
                // result, so the 30 s no-response window runs even if the state report fails.
                if (null != service.mCallingCountDownTimer) {
                    service.mCallingCountDownTimer.start();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
        }

        /**
         * The first remote arrival counts as the answer: ringing stops, the waiting overlay hides
         * and START is reported.
         */
        @Override
        public void onUserEnter(final String userId) {
            final TRTCFloatingVideoService service = mContext.get();
            Log.d("当前的状态是", "新用户加入==");
            if (service != null) {
                service.releaseMediaPlayer();
                service.view_wait.setVisibility(View.GONE);
                // The voice branch switches the layout to voice and turns the speaker off;
                // CloseSpeaker has an effect only when the speaker is on, so the second call
                // changes nothing after the first.
                if (service.isVideo) {
                    service.mVideoViewLayout.onUserEnter();
                } else {
                    service.CloseSpeaker();
                    service.mVideoViewLayout.switchAudio();
                    service.isAudio = false;
                    service.CloseSpeaker();
                }
                TRTCVideoUtil.changeTRTCLiveState(new ChangeLiveStateRequest(service.mDocAccountId, service.mRoomID, ApplicationImpl.LIVE_STATE_START), new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    public void onError(String errCode, int errNo, String errMsg) {
                    }
                });
                if (service.isVideo) {
                    // Layout slots are keyed by the user id followed by the numeric stream type,
                    // which gives a user's big and sub streams separate slots; onMemberLeave in
                    // onUserExit uses the same keys.
                    TXCloudVideoView renderView = service.mVideoViewLayout.onMemberEnter(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
                    if (renderView != null) {
                        renderView.setVisibility(View.VISIBLE);
                        service.trtcCloud.showDebugView(service.iDebugLevel);
                        service.trtcCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0, 0, 0.1f, 0));
                        if (service.mEnableCustomVideoCapture) {
                            RenderVideoFrame customRender = new RenderVideoFrame(service);
                            mCustomRender.put(userId, customRender);
                            service.trtcCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, 2, customRender);
                            TextureView textureView = new TextureView(service);
                            renderView.addVideoView(textureView);
                            customRender.start(textureView);
                        }
                    }
                    service.enableAudioVolumeEvaluation(false);
                    service.mVideoViewLayout.onDoMineView(service.trtcParams.userId);
                }
            }
        }

        /**
         * Any remote user leaving ends the call: that user's views, layout slots and custom
         * renderer are released first, then the room is left.
         */
        @Override
        public void onUserExit(final String userId, int reason) {
            final TRTCFloatingVideoService service = mContext.get();
            Log.d("当前的状态是", "离开房间==" + userId);
            if (service != null) {
                service.trtcCloud.stopRemoteView(userId);
                service.trtcCloud.stopRemoteSubStreamView(userId);
                service.mVideoViewLayout.onMemberLeave(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
                service.mVideoViewLayout.onMemberLeave(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB));
                service.updateCloudMixtureParams();
                RenderVideoFrame customRender = mCustomRender.get(userId);
                if (customRender != null) {
                    customRender.stop();
                    mCustomRender.remove(userId);
                }
                service.exitRoom();
                // exitRoom already posts this event on its first run, so on this path subscribers
                // can receive it twice.
                EventBus.getDefault().post(new NotifyEvent("MSG_TYPE_VIDEO_IS_ALLOW", ""));
            }
        }

        /**
         * When remote big video becomes available, it is bound to a layout slot and recorded; when
         * it goes away, the call falls back to the voice layout while keeping the current
         * full-screen or small state.
         */
        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {

            Log.d("当前的状态是", "屏蔽视频==" + available);
            final TRTCFloatingVideoService service = mContext.get();
            if (service != null) {
                VideoStream item = new VideoStream();
                item.userId = userId;
                item.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                if (available) {
                    TXCloudVideoView renderView = service.mVideoViewLayout.onMemberEnter(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
                    if (renderView != null) {
                        service.trtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                        if (service.mEnableCustomVideoCapture) {
                            service.trtcCloud.startRemoteView(userId, null);
                        } else {
                            service.trtcCloud.startRemoteView(userId, renderView);
                        }
                    }
                    // An entry is added each time video becomes available, so repeated true
                    // callbacks for one user leave duplicates; remove drops only the first match.
                    service.mVideosInRoom.add(item);
                } else {
                    service.trtcCloud.stopRemoteView(userId);
                    // The removal works on a freshly built item because VideoStream.equals
                    // compares userId and streamType instead of identity.
                    service.mVideosInRoom.remove(item);
                    service.updateCloudMixtureParams();
                    service.CloseSpeaker();
                    service.mVideoViewLayout.switchAudio();
                    service.isAudio = false;
                    service.CloseSpeaker();
                    Log.d("当前的值", service.mFullScreenFloatingVideo + "========");
                    // The backgrounds follow the current window state: nearly transparent when
                    // small, dark when full screen, matching the voice-layout toggle in
                    // onAudioLayoutClick.
                    if (!service.mFullScreenFloatingVideo) {
                        service.mVideoViewLayout.setAudioMin();
                        service.displayView.findViewById(R.id.rl_trtc_main).setBackgroundColor(Color.parseColor("#01000000"));
                        service.displayView.findViewById(R.id.frl_audio_all).setBackgroundColor(Color.parseColor("#01000000"));
                    } else {
                        service.mVideoViewLayout.setAudioMax();
                        service.displayView.findViewById(R.id.frl_audio_all).setBackgroundColor(Color.parseColor("#1A1C22"));
                    }
                    service.switchWindowAudioChange1();
                }
            }
        }

        /**
         * Same bookkeeping as onUserVideoAvailable for the sub stream, but it stays in the video
         * layout and rebuilds the mix layout on both availability changes.
         */
        @Override
        public void onUserSubStreamAvailable(final String userId, boolean available) {
            final TRTCFloatingVideoService service = mContext.get();
            if (service != null) {
                VideoStream item = new VideoStream();
                item.userId = userId;
                item.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
                if (available) {
                    TXCloudVideoView renderView = service.mVideoViewLayout.onMemberEnter(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB));
                    if (renderView != null) {
                        service.trtcCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                        service.trtcCloud.startRemoteSubStreamView(userId, renderView);
                    }
                    service.mVideosInRoom.add(item);
                } else {
                    service.trtcCloud.stopRemoteSubStreamView(userId);
                    service.mVideosInRoom.remove(item);
                }
                service.updateCloudMixtureParams();
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        }

        /**
         * Makes sure the user's big-stream slot is visible as soon as their audio is available,
         * even before video arrives.
         */
        @Override
        public void onUserAudioAvailable(final String userId, boolean available) {
            final TRTCFloatingVideoService service = mContext.get();
            if (service != null) {
                if (available) {
                    TXCloudVideoView renderView = service.mVideoViewLayout.onMemberEnter(userId + (TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
                    if (renderView != null) {
                        renderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
        }

        @Override
        public void onStatistics(TRTCStatistics trtcStaistics) {
        }

        @Override
        public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        }

        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {
        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {
        }
    }

    /**
     * Identity of a remote stream for mVideosInRoom: two entries are equal when both user id and
     * stream type match.
     */
    private static class VideoStream {
        String userId;
        int streamType;

        /**
         * ArrayList.remove relies on this method; an entry whose userId is null never equals
         * anything, and the argument is cast to VideoStream without a type check.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj != null && userId != null) {
                VideoStream peerObj = (VideoStream) obj;
                if (streamType == peerObj.streamType && userId.equals(peerObj.userId)) {
                    return true;
                }
            }
            return false;
        }
    }

}
