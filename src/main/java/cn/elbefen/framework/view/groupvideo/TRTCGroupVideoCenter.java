/*
 * Hosts a multi-person TRTC video call inside a frame layout. enterRoom configures the shared
 * TRTCCloud instance (encoder, QoS, preview, audio route, mirroring) and joins the room, and a
 * ringtone loops until the first remote user arrives. The nested listener holds the view weakly
 * and turns SDK callbacks into updates of three pieces of shared state: the tile layout, the
 * joinMap of user ids present, and mVideosInRoom, from which updateCloudMixtureParams builds a mix
 * layout. Membership changes are reported to the backend through ChangeLiveStateRequest and passed
 * to the host screen through OnOutListener. enterRoom must run before setVideo, setMuteLoacation
 * or switchCamera; outRoom or a fatal enter error tears the session down once through exitRoom.
 */
package cn.elbefen.framework.view.groupvideo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.framework.R;
import cn.elbefen.framework.trtc.CustomVideo.RenderVideoFrame;
import cn.elbefen.framework.trtc.CustomVideo.SendCustomVideoData;
import cn.elbefen.framework.trtc.TRTCNewVideoView;
import cn.elbefen.framework.trtc.TRTCVideoGroupVodideoLayout;
import cn.elbefen.framework.trtc.net.ChangeLiveStateRequest;
import cn.elbefen.framework.trtc.net.TRTCVideoUtil;
import cn.elbefen.uikit.BaseFrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 多人视频通话控件,负责进房、本地音视频和远端用户画面的管理
 */
public class TRTCGroupVideoCenter extends BaseFrameLayout {
    private static final String TAG = TRTCGroupVideoCenter.class.getSimpleName();
    /**
     * Live-state codes sent in ChangeLiveStateRequest: this file sends WAITING when this user has
     * entered, START when a remote user enters, and END from outRoom when only this user is left.
     */
    public static int     LIVE_STATE_CANCEL        = 1;// 被动取消
    public static int     LIVE_STATE_REFUSE        = 2;// 拒绝
    public static int     LIVE_STATE_END           = 3;// 结束
    public static int     LIVE_STATE_START         = 4;// 开始方
    public static int     LIVE_STATE_WAITING       = 5;// 等待方
    public static int     LIVE_STATE_NO_RESPONSE   = -1;// 请求超时
    /**
     * Custom renderer for the local picture; startLocalVideo and exitRoom check it for null before
     * starting or stopping it.
     */
    private RenderVideoFrame      mCustomRender;

    /**
     * Looping ringtone created in initWidget and started by enterRoom. It is released and set to
     * null when the first remote user enters or in exitRoom, and nothing here recreates it
     * afterwards.
     */
    private MediaPlayer           mMediaPlayer;
    private TRTCCloud trtcCloud;                                          // TRTC SDK 实例对象
    private TRTCCloudDef.TRTCParams trtcParams;                                      // TRTC SDK 视频通话房间进入所必须的参数
    private TRTCVideoGroupVodideoLayout mTRTCVideoMeetViewLayout;                         // 多人通话的多用户视频画面界面
    /**
     * Host callback for remote entries and for membership dropping to one. It may be null, and
     * every call site checks it.
     */
    public  OnOutListener       mOnOutListener;//挂断回调
    /**
     * Created anew in each enterRoom and registered on trtcCloud; it holds this view only through
     * a weak reference.
     */
    private TRTCCloudListenerImpl trtcListener;

    /**
     * Login user read once at construction. Its docAccountId keys this user in joinMap and,
     * together with mRoomID, fills every live-state report sent from the listener.
     */
    public  UserInfo mUserInfo             = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
    /**
     * Remote video streams currently published, one VideoStream per user and stream type. The
     * video and sub-stream callbacks add and remove entries, enterRoom clears the list, and
     * updateCloudMixtureParams lays out one small window per entry.
     */
    private ArrayList<VideoStream> mVideosInRoom = new ArrayList<>();

    private SendCustomVideoData mCustomCapture;
    /**
     * When true, local capture and remote rendering go through SendCustomVideoData and
     * RenderVideoFrame drawing on TextureViews instead of the SDK preview and remote views; it
     * starts false.
     */
    private boolean mEnableCustomVideoCapture = false;
    private String mVideoFile;
    /**
     * enterRoom resets mStarted and mCancel. mStop guards exitRoom so that teardown runs once per
     * session, and the next enterRoom re-arms it.
     */
    private  boolean mStarted = false;
    private  boolean mCancel = false;
    private  boolean mStop = false;

    // 视频参数
    private int iDebugLevel = 0;

/**
 * Users currently in the room, with the user id as both key and value. onEnterRoom adds this user
 * and each remote entry adds that user, so a size of 1 means this user is alone.
 */
private Map<String,String> joinMap = new HashMap<>();
    /**
     * Returns the live map itself, so callers see later changes, and any edit they make affects
     * mCurrentPersion and the size checks in outRoom and onRemoteUserLeaveRoom.
     */
    public Map<String, String> getJoinMap() {
        return joinMap;
    }

    /**
     * 利用TRTC  SDK进行多人视频互动的主页面初始化
     *
     */
    public TRTCGroupVideoCenter(Context context) {
        super(context);
    }

    public TRTCGroupVideoCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCGroupVideoCenter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Inflates the layout, finds the tile container, then prepares trtc_calling.wav from assets as
     * a looping player. Any failure, such as a missing asset or a prepare error, is swallowed so
     * the call still works without sound. The asset descriptor is closed in finally whether or not
     * setDataSource succeeds.
     */
    @Override
    protected void initWidget(Context context) {
        inflate(context, R.layout.layout_trtc_group_video_center,this);
        mTRTCVideoMeetViewLayout = findViewById(R.id.mTRTCVideoMeetViewLayout);//初始化多人视频控件
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getContext().getAssets().openFd("trtc_calling.wav");
            try {
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
            } finally {
                afd.close();
            }
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
        }
        catch (Exception e) {
        }
    }

    /**
     * 进入视频房间
     */
    public void enterRoom(String mRoom, String mSig){
        Log.d("用户的状态是", "自己进入房间" + mRoom + "====" + mSig + "====" + mUserInfo.docAccountId);
        // Without base configuration there is no SDK app id, so the method returns silently before
        // touching the SDK or the ringtone.
        iBaseConfigureInfo baseConfigInfo = ApplicationImpl.getIApplication().getBaseConfigInfo();
        if (baseConfigInfo == null){
            return;
        }
        // The user record is read again here. An empty docAccountId cannot serve as the TRTC user
        // id, so a toast is shown and the room is not entered.
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        if (TextUtils.isEmpty(userInfo.docAccountId)) {
            Toast.makeText(getContext(),
                    getContext().getResources().getString(R.string.error_doctorid), Toast.LENGTH_SHORT).show();
            return;
        }

        int roomId;
        // The room string must parse as an int. For example, "1234" becomes 1234, while "12ab",
        // null, or a value beyond Integer.MAX_VALUE throws and ends in the invalid-room toast with
        // no SDK call made.
        try {
            roomId = Integer.valueOf(mRoom);
        } catch (Exception e) {
            Toast.makeText(getContext(),
                    getContext().getResources().getString(R.string.error_roomid_invalid), Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("当前的IMid11", "" + roomId);
        // Builds the enter parameters from the configured app id, this user's id, the signature
        // and the parsed room, with empty private-map key and business info. The role is then
        // fixed to anchor, so both the preview branch and the audio branch below always run.
        trtcParams = new TRTCCloudDef.TRTCParams(baseConfigInfo.getTrtcSdkAppId(),userInfo.docAccountId, mSig, roomId, "", "");
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCVideoMeetViewLayout.setUserId(trtcParams.userId);//总的控件设置进去直接对象

        // trtcListener 用于回调 TRTC SDK 的各项事件通知
        trtcListener = new TRTCCloudListenerImpl(this);


        // trtcCloud 是 TRTC SDK 的实例对象
        trtcCloud = TRTCCloud.sharedInstance(getContext());
        // The listener is registered before enterRoom so that onEnterRoom and onError for this
        // entry reach it.
        trtcCloud.setListener(trtcListener);
        Log.d("当前的参数是", trtcParams.sdkAppId + "======" + trtcParams.userId + "===" +
                                     trtcParams.userSig + "====" + trtcParams.roomId);

        // Encoder and QoS settings are applied before entering so that the first frames sent
        // already use them.
        setTRTCCloudParam();                          // 在进入房间前，我们需要把期望的视频参数设置好，例如像素，帧率，流畅模式等，后期可以修改，但推荐一开始就指定好

        // startLocalVideo needs the layout to hold a view for this user or a free one; the camera
        // preview starts before the room is joined.
        if (trtcParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalVideo(true);                   // 开启本地视频的预览
        }

        // 设置美颜参数
        trtcCloud.setBeautyStyle(0, 5, 5, 5);

        if (trtcParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            trtcCloud.startLocalAudio();        // 开启本地音频的采集和上行
        }

        // Each helper maps its boolean to one SDK constant. Here the view is filled, rotation is
        // 0, audio goes to the speaker, the gravity sensor is off, volume reports are off, the mic
        // is unmuted, and the encoded picture is mirrored.
        setVideoFillMode(true);
        setVideoRotation(true);
        enableAudioHandFree(true);
        enableGSensor(false);

        enableAudioVolumeEvaluation(false);
        trtcCloud.muteLocalAudio(false);
        enableVideoEncMirror(true);
        setLocalViewMirrorMode(0);
        // State from an earlier session is cleared before entering, so joinMap and mVideosInRoom
        // reflect only callbacks from this room.
        mVideosInRoom.clear();
        joinMap.clear();
        // Entering is asynchronous: success arrives in onEnterRoom and failure in onError on the
        // listener.
        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        try {
            // The ringtone starts only while the player from initWidget has not been released. An
            // exception from a player that never prepared is ignored.
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
        catch (Exception e) {
        }
        // Clearing mStop re-arms exitRoom for this session.
        mStarted = true;
        mCancel = false;
        mStop = false;
    }

    /**
     * 开启视频采集所有相关的动作.也就是如果有一个切换的操作
     * @param visibility 显示和隐藏都是一些去视频流相关的东西
     */
    public void setVideo(boolean visibility){
        // onMemberEnter on the layout returns this user's tile, and trtcParams must already exist,
        // so a prior enterRoom is required. true switches the tile to its video state and restarts
        // capture through startLocalVideo. false switches it to its centre and share state and
        // stops only the local preview. A null tile leaves both the tile and capture unchanged.
        TRTCNewVideoView localVideoView = mTRTCVideoMeetViewLayout.onMemberEnter(trtcParams.userId);

        if (localVideoView == null) return;
        if (visibility) {
            localVideoView.setCenterNoShow();
            localVideoView.setVideoShow();
            localVideoView.setShareHide();
            startLocalVideo(visibility);
        } else {
            localVideoView.setCenterShow();
            localVideoView.setVideoHide();
            localVideoView.setShareShow();
            trtcCloud.stopLocalPreview();
        }
    }

    /**
     * 关闭静音相关的效果
     */
    public void setMuteLoacation(boolean visibility) {
        // The SDK mute is applied first, so it takes effect even when the tile lookup returns
        // null. true mutes the microphone and switches the tile to its closed-voice state.
        trtcCloud.muteLocalAudio(visibility);
        TRTCNewVideoView localVideoView = mTRTCVideoMeetViewLayout.onMemberEnter(trtcParams.userId);
        if (localVideoView == null) return;
        if (visibility) {
            localVideoView.closeVoice();
        } else {
            localVideoView.openVoice();
        }
    }

    /**
     * 这里主要是使用了SDK中的TRTCCloudDef对象
     */
    private void setTRTCCloudParam() {
        // Main stream: 15 fps at 600 kbps in portrait; the resolution value is passed through as
        // given.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();       // 视频编码参数

        encParam.videoResolution = 108;                       // 视频分辨率
        encParam.videoFps = 15;                                                // 视频采集帧率
        encParam.videoBitrate = 600;                                            // 视频上行码率
        encParam.videoResolutionMode
                = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;      // 竖屏分辨率

        // 应用编码器参数
        trtcCloud.setVideoEncoderParam(encParam);
        // QoS 控制参数
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = TRTCCloudDef.TRTC_VIDEO_QOS_CONTROL_CLOUD;                             // QoS 控制模式，云端控制 : TRTC_VIDEO_QOS_CONTROL_CLOUD，客户端控制 : TRTC_VIDEO_QOS_CONTROL_CLIENT
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;                    // QoS 优先策略，流畅优先 : TRTC_VIDEO_QOS_PREFERENCE_SMOOTH，清晰优先 : TRTC_VIDEO_QOS_PREFERENCE_CLEAR
        trtcCloud.setNetworkQosParam(qosParam);

        // 小流编码参数，此处不开启小流
        encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 100;                       // 视频分辨率
        encParam.videoFps = 15;                                                // 视频采集帧率
        encParam.videoBitrate = 100;                                            // 视频上行码率
        encParam.videoResolutionMode
                = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;      // 竖屏分辨率

        // The small stream is given its own parameters but stays disabled by the false flag, while
        // remote subscription is still set to prefer small streams.
        trtcCloud.enableEncSmallVideoStream(false, encParam);
        trtcCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);       // 优先订阅小流
    }

    /**
     * Takes the render view already bound to this user, or else a free one, binds the user id to
     * it and makes it visible. With true it starts capture: either the SDK camera preview into
     * that view, or, when custom capture is on, the custom capturer plus a renderer drawing into a
     * TextureView added to the view. With false it stops whichever path the flag selects.
     */
    private void startLocalVideo(boolean isTrue) {
        TXCloudVideoView renderView = mTRTCVideoMeetViewLayout.getCloudVideoViewByUseId(trtcParams.userId);
        if (renderView == null) renderView = mTRTCVideoMeetViewLayout.getFreeCloudVideoView();

        renderView.setUserId(trtcParams.userId);
        renderView.setVisibility(View.VISIBLE);
        mTRTCVideoMeetViewLayout.setNoShowName(trtcParams.userId);
        if (isTrue) {
            trtcCloud.enableCustomVideoCapture(mEnableCustomVideoCapture);//指定是否使用自定义采集
            if (mEnableCustomVideoCapture) {
                if (mCustomCapture != null) {
                    mCustomCapture.start(mVideoFile);//启动自定义采集
                }
                // 本地画面使用自定义渲染
                trtcCloud.setLocalVideoRenderListener(2, 3, mCustomRender);
                if (mCustomRender != null) {
                    TextureView customRenderView = new TextureView(getContext());
                    renderView.addVideoView(customRenderView);
                    mCustomRender.start(customRenderView);
                }
            } else {
                trtcCloud.startLocalPreview(isTrue, renderView);
            }
        } else if (mEnableCustomVideoCapture) {
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
        } else {
            trtcCloud.stopLocalPreview();
        }
    }

    /**
     * true fills the view and crops the picture as needed; false fits the whole picture inside it.
     * enterRoom passes true.
     */
    private void setVideoFillMode(boolean isTrue) {
        if (isTrue) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }
    /**
     * Switches between front and rear camera; trtcCloud must have been set by enterRoom.
     */
    public void switchCamera(){
        trtcCloud.switchCamera();
    }

    /**
     * true keeps the local picture unrotated, false rotates it by 90 degrees; enterRoom passes
     * true.
     */
    private void setVideoRotation(boolean isTrue) {
        if (isTrue) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    /**
     * true routes call audio to the loudspeaker, false to the earpiece; enterRoom passes true.
     */
    private void enableAudioHandFree(boolean isTrue) {
        if (isTrue) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * false turns gravity-sensor adaptation off, which is what enterRoom chooses. true follows
     * device orientation while keeping the UI layout fixed.
     */
    private void enableGSensor(boolean isTrue) {
        if (isTrue) {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    /**
     * true asks for volume reports every 300 ms; false passes 0, which switches them off. Every
     * caller in this class passes false.
     */
    private void enableAudioVolumeEvaluation(boolean isTrue) {
        if (isTrue) {
            trtcCloud.enableAudioVolumeEvaluation(300);
        } else {
            trtcCloud.enableAudioVolumeEvaluation(0);
        }
    }

    /**
     * Sets whether the encoded stream that others receive is mirrored; enterRoom enables it.
     */
    private void enableVideoEncMirror(boolean isTrue) {
        trtcCloud.setVideoEncoderMirror(isTrue);
    }

    /**
     * The mode index goes to the SDK unchanged; enterRoom passes 0.
     */
    private void setLocalViewMirrorMode(int index) {
        trtcCloud.setLocalViewMirror(index);
    }

    /**
     * 当前房间内的人数
     */
    public int mCurrentPersion(){
        // Counts joinMap, which includes this user after onEnterRoom. For example, this user plus
        // two remote users gives 3, and the count is 0 before a successful enter.
        return joinMap.size();
    }
    /**
     * 退出
     */
    private void exitRoom() {
        // Teardown runs only while mStop is false. It stops custom capture and rendering, leaves
        // the room, destroys the shared SDK instance, releases the ringtone, resets the audio mode
        // to normal, and then sets mStop so later calls do nothing until enterRoom clears it.
        // Fatal enter errors and outRoom both lead here.
        Log.d("exitRoom", "退出方法被调用");
        if (!mStop) {
            if (mCustomCapture != null) {
                mCustomCapture.stop();//停止自定义采集
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
            if (trtcCloud != null) {
                trtcCloud.exitRoom();
            }
            // The shared instance is destroyed even when trtcCloud is null, so the next enterRoom
            // gets a new instance from sharedInstance.
            TRTCCloud.destroySharedInstance();//销毁 TRTC 实例
            releaseMediaPlayer();
            ((AudioManager) ApplicationImpl.getAppContext().getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
            mStop = true;
        }
    }

    /**
     * 设置房间内画面的混流布局
     */
    private void updateCloudMixtureParams() {
        // Builds a transcoding layout on a 240x320 canvas: 15 fps and 400 kbps video, 48 kHz mono
        // audio at 64 kbps. This user fills the whole canvas at zOrder 0, and each entry of
        // mVideosInRoom becomes a window stacked above it.
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();

        config.appId = -1; // 请填入您的 AppId
        config.bizId = -1; // 请填入您的 BizId
        config.videoWidth = 240;
        config.videoHeight = 320;
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = 400;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;

        // 自己的画面占满整个画布
        TRTCCloudDef.TRTCMixUser selfMixUser = new TRTCCloudDef.TRTCMixUser();
        selfMixUser.userId = trtcParams.userId;
        selfMixUser.zOrder = 0;
        selfMixUser.x = 0;
        selfMixUser.y = 0;
        selfMixUser.width = 240;
        selfMixUser.height = 320;

        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(selfMixUser);

        // 其他用户的小窗口,先排右侧一列,再排左侧一列
        int index = 0;
        // Windows are 54x96. The first three stack upward in a right column at x=181 and the next
        // three in a left column at x=5, with y = 270 - k*96 - 96 where k is the position within
        // the column. Index 0 gives y=174 and index 1 gives y=78; index 3 starts the left column
        // at k=0, y=174. From index 6 on, entries are added with no position or size set.
        for (VideoStream videoStream : mVideosInRoom) {
            TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
            user.userId = videoStream.userId;
            user.streamType = videoStream.streamType;
            // zOrder index+1 places every window above this user's full-canvas picture and each
            // later window above the earlier ones.
            user.zOrder = index + 1;

            if (index < 3) {
                user.x = 181;
                user.y = 270 - index * 96 - 96;
                user.width = 54;
                user.height = 96;
            } else if (index < 6) {
                user.x = 5;
                user.y = 270 - (index - 3) * 96 - 96;
                user.width = 54;
                user.height = 96;
            }
            Log.d("当前的参数是", user.toString());
            config.mixUsers.add(user);
            index++;
        }
    }

    /**
     * 这个是关闭铃声提示音频的相关地方
     */
    private void releaseMediaPlayer() {
        // Stops and releases the player and then nulls the field, so repeated calls from each
        // remote entry and from exitRoom do nothing. If stop throws, release and the null
        // assignment are skipped and the exception is swallowed.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        catch (Exception e) {
        }
    }
    /**
     * One published stream of a remote user; a sharing user appears twice, once with the big
     * (camera) type and once with the sub type. equals needs a non-null userId and matching userId
     * and streamType, which lets ArrayList.remove drop the stored entry using the fresh instance
     * built in a callback.
     */
    private static class VideoStream {
        String userId;
        int streamType;

        @Override
        public boolean equals(Object o) {
            return !(o == null || userId == null) && (streamType == ((VideoStream) o).streamType && userId.equals(((VideoStream) o).userId));
        }
    }
    /**
     * TRTC 的相关回调
     */
    static class TRTCCloudListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {
        private WeakReference<TRTCGroupVideoCenter> mContext;
        /**
         * Per-remote-user custom renderers, created on entry when custom capture is on, and
         * stopped and removed when that user leaves.
         */
        private HashMap<String, RenderVideoFrame> mCustomRender;


        public TRTCCloudListenerImpl(TRTCGroupVideoCenter cxt) {
            super();
            mContext = new WeakReference<>(cxt);
            mCustomRender = new HashMap<>(10);
        }

        // 这个是自己进入房间的成功
        @Override
        public void onEnterRoom(long result) {
            // A negative result means entering failed, and nothing is done here. On success this
            // user's tile is named and shown with voice on, the mix layout is rebuilt, WAITING is
            // reported, this user is put into joinMap, and the group's name list is requested to
            // label the tile.
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            Log.d("用户的状态是", "首次自己进入进入===");
            if (trtcVideoCall != null && result >= 0) {
                trtcVideoCall.mTRTCVideoMeetViewLayout.onSelfEnter(trtcVideoCall.trtcParams.userId);//加名字
                trtcVideoCall.mTRTCVideoMeetViewLayout.onRoomEnter();
                trtcVideoCall.updateCloudMixtureParams();//合流.设置房间内视频流的布局
                trtcVideoCall.enableAudioVolumeEvaluation(false);
                // 这个是自动打开声音
                TRTCNewVideoView localVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onNewEnterPerson(trtcVideoCall.trtcParams.userId);
                if (localVideoView != null) {
                    localVideoView.setVisibility(View.VISIBLE);
                    localVideoView.openVoice();
                }
                //上报后台
                ChangeLiveStateRequest request = new ChangeLiveStateRequest(trtcVideoCall.mUserInfo.docAccountId,
                        trtcVideoCall.mUserInfo.mRoomID,LIVE_STATE_WAITING,true);
                request.operateType=1;
                TRTCVideoUtil.multiPersonDisconnectedLive(request, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        Log.d("当前的状态是", "成功");
                    }

                    @Override
                    public void onError(String errorMessage, int code, String requestCode) {
                        Log.d("当前的状态是", "失败");
                    }
                });
                //首先把自己加入到id数组
                trtcVideoCall.joinMap.put(trtcVideoCall.mUserInfo.docAccountId,trtcVideoCall.mUserInfo.docAccountId);
                //然后请求服务器获取对应聊天组的用户资料
                iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
                // joinMap has already been updated above, so missing package info only skips the
                // name lookup.
                if (appPackageInfo == null){
                    return;
                }
                appPackageInfo.getImList(userInfo.groupId, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The result is cast to a map from user id to display name. A null map
                        // leaves the tile unchanged, and an id missing from the map passes a null
                        // name to setName.
                        Map<String,String> lists = (Map<String,String>)object;
                        if (lists == null){
                            return;
                        }
                        String name = lists.get(trtcVideoCall.trtcParams.userId);
                        Log.d("当前的名字是",name + "===" + lists);
                        trtcVideoCall.mTRTCVideoMeetViewLayout.setName(trtcVideoCall.trtcParams.userId,name);
                        trtcVideoCall.mTRTCVideoMeetViewLayout.setNoShowName(trtcVideoCall.trtcParams.userId);
                    }

                    @Override
                    public void onError(String errorMessage, int code, String requestCode) {

                    }
                });
            }
        }

        @Override
        public void onExitRoom(int reason) {
            Log.d("用户的状态是", "离开房间===");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onWarning");
        }

        @Override
        public void onError(final int errorCode, final String errorMsg, Bundle extraInfo) {
            // The first code is handled before the weak reference is read, so its events are
            // posted even when the view is gone. It posts the finish-to-home event, shows its
            // toast, posts the enter-fail event, and does not call exitRoom.
            Log.d("用户的状态是", "进房失败" + errorMsg + "====" + extraInfo + "===" + errorCode + "====");
            if (errorCode == -3301){
                // 一定要退出房间 推出到首页.其实就是发一个通知
                EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_FINICH_HOME", ""));
                Toast.makeText(ApplicationImpl.getAppContext(), "进房失败，usersig unmatch:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                // 通知进房失败
                EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_LIVE_ENTER_FAIL", ""));
                return;
            }
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            if (trtcVideoCall == null) {
                return;
            }
            // Each recognised group of codes shows its own message and then calls exitRoom. The
            // groups are timeout, bad parameters, general failure, full room, wrong room id, room
            // id out of range, no permission, account status, and the userSig range below.
            if (errorCode == -3306
                    || errorCode == -3307
                    || errorCode == -3308) {
                Toast.makeText(trtcVideoCall.getContext(), "进房超时，请检查网络或稍后重试:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -3315
                    || errorCode == -3316
                    || errorCode == -3317
                    || errorCode == -3318
                    || errorCode == -3319
                    || errorCode == -3320) {
                Toast.makeText(trtcVideoCall.getContext(), "进房参数错误:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -3331
                    || errorCode == -100000
                    || errorCode == -100001
                    || errorCode == -100002
                    || errorCode == -100003
                    || errorCode == -100004
                    || errorCode == -100005
                    || errorCode == -100007
                    || errorCode == -100008
                    || errorCode == -100009
                    || errorCode == -100010
                    || errorCode == -100011
                    || errorCode == -100012
                    || errorCode == -100014
                    || errorCode == -101000
                    || errorCode == -101001
                    || errorCode == -101002
                    || errorCode == -102001
                    || errorCode == -102002
                    || errorCode == -102003
                    || errorCode == -102004
                    || errorCode == -102006
                    || errorCode == -102007
                    || errorCode == -102008
                    || errorCode == -102009
                    || errorCode == -102014
                    || errorCode == -102023
            ) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，请稍后重试:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -102052
                    || errorCode == -102056) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，房间满了，请稍后重试:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -101003
                    || errorCode == -102005) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，请确认房间号正确:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -102030) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，roomID超出有效范围:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -100006
                    || errorCode == -102010
                    || errorCode == -102011) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，无权限进入房间:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode == -100013) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，请确认腾讯云实时音视频账号状态是否欠费:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else if (errorCode <= -70001 && errorCode >= -70500) {
                Toast.makeText(trtcVideoCall.getContext(), "进房失败，userSig错误:" + errorCode + "[" + errorMsg + "]", Toast.LENGTH_SHORT).show();
                trtcVideoCall.exitRoom();
            }
            else {
                // Codes not listed only show the raw message; the room is not left and mStop stays
                // false.
                Toast.makeText(trtcVideoCall.getContext(), "onError: " + errorMsg + "[" + errorCode + "]", Toast.LENGTH_SHORT).show();
            }
        }
        // 新用户加入，只有进行过该用户id才添加房间
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            // A remote arrival ends the ringing, so the ringtone is released. The user's tile is
            // shown and, with custom capture on, a RenderVideoFrame is bound to a TextureView in
            // the tile and kept in mCustomRender for cleanup on leave.
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            Log.d("用户的状态是", "首次进入===" + userId);
            if (trtcVideoCall == null) return;
            trtcVideoCall.releaseMediaPlayer();
            TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberEnter(userId);
            if (remoteVideoView != null) {
                Log.d("新用户加入的id和布局的id", remoteVideoView.getTXCloudVideoView().getUserId( ) + "=====" + userId + "=====" + trtcVideoCall.mEnableCustomVideoCapture);
                remoteVideoView.setVisibility(View.VISIBLE);
                // Passes iDebugLevel, which is 0 in this class, for every remote entry.
                trtcVideoCall.trtcCloud.showDebugView(trtcVideoCall.iDebugLevel);                 // 显示事件和状态信息
                trtcVideoCall.trtcCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0.0f, 0.0f, 0.1f, 0.0f));
                if (trtcVideoCall.mEnableCustomVideoCapture) {
                    RenderVideoFrame customRender = new RenderVideoFrame(trtcVideoCall.getContext());
                    mCustomRender.put(userId, customRender);
                    trtcVideoCall.trtcCloud.setRemoteVideoRenderListener(userId, 1, 2, customRender);
                    // 将渲染器添加到 remoteVideoView 中
                    TextureView customRenderView = new TextureView(trtcVideoCall.getContext());
                    remoteVideoView.getTXCloudVideoView().addVideoView(customRenderView);
                    customRender.start(customRenderView);
                }
            }
            //记录房间内的成员
            trtcVideoCall.joinMap.put(userId,userId);
            trtcVideoCall.mTRTCVideoMeetViewLayout.setNewMemberName(userId,"");
            trtcVideoCall.mTRTCVideoMeetViewLayout.showHeadView(userId,true);
            trtcVideoCall.mTRTCVideoMeetViewLayout.setNoShowName(userId);
            trtcVideoCall.enableAudioVolumeEvaluation(false);
            //上报后台
            ChangeLiveStateRequest request = new ChangeLiveStateRequest(trtcVideoCall.mUserInfo.docAccountId,
                    trtcVideoCall.mUserInfo.mRoomID,LIVE_STATE_START,true);
            request.operateType=1;

            //上报多人通话状态
            TRTCVideoUtil.multiPersonDisconnectedLive(request, new IBaseCallBack() {
                @Override
                public void onSuccess(Object object) {

                }

                @Override
                public void onError(String errorMessage, int code, String requestCode) {

                }
            });
            //然后请求服务器获取对应聊天组的用户资料
            iAppPackageInfo appPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            // Returning here also skips the mix rebuild and the onjoin notification below for this
            // entry.
            if (appPackageInfo == null){
                return;
            }
            appPackageInfo.getImList(userInfo.groupId, new IBaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    Map<String,String> lists = (Map<String,String>)object;
                    if (lists == null){
                        return;
                    }
                    String name = lists.get(userId);
                    Log.d("当前的名字是",name + "===" + lists);
                    trtcVideoCall.mTRTCVideoMeetViewLayout.setName(userId,name);
                    trtcVideoCall.mTRTCVideoMeetViewLayout.setNoShowName(userId);
                }

                @Override
                public void onError(String errorMessage, int code, String requestCode) {

                }
            });
            //重新更新画布排布的位置
            trtcVideoCall.updateCloudMixtureParams();
            //如果有人进入房间,需要告诉UI.
            if (trtcVideoCall.mOnOutListener != null){
                trtcVideoCall.mOnOutListener.onjoin();
            }
        }

        // 用户离开直播(其实就是关闭页面了)
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            // Hides the leaver's tile, stops both their camera and sub-stream views, releases the
            // tile, removes them from joinMap, stops and forgets any custom renderer, and clears
            // their name before the size check.
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            if (trtcVideoCall == null) return;
            Log.d("用户的状态是", "退出房间12" + trtcVideoCall.joinMap);
            TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onNewEnterPerson(userId);
            if (remoteVideoView != null) {
                remoteVideoView.setVisibility(View.GONE);
            }
            trtcVideoCall.trtcCloud.stopRemoteView(userId);
            trtcVideoCall.trtcCloud.stopRemoteSubStreamView(userId);
            trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberLeave(userId);
            trtcVideoCall.joinMap.remove(userId);
            Log.d("用户的状态是", "退出房间" + trtcVideoCall.joinMap);

            RenderVideoFrame customRender = mCustomRender.get(userId);
            if (customRender != null) {
                customRender.stop();// 停止画面渲染
                mCustomRender.remove(userId);
            }
            trtcVideoCall.mTRTCVideoMeetViewLayout.setName(userId,"");
            //如果只剩下自己,就通知界面
            if (trtcVideoCall.joinMap.size() == 1){
                if (trtcVideoCall.mOnOutListener != null) {
                    trtcVideoCall.mOnOutListener.onOUnt();
                }
            }
            trtcVideoCall.updateCloudMixtureParams();
        }

        // 用户视频
        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            if (trtcVideoCall == null) {
                return;
            }
            Log.d("用户的状态是", "屏蔽房间===" + userId + "====" + available);
            // The key is the user's big (camera) stream, matching how it is stored in
            // mVideosInRoom so that remove can find it.
            VideoStream videoStream = new VideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;

            // When available, the tile is shown in fit mode and the SDK renders into the tile's
            // TXCloudVideoView, or into no view when custom rendering draws the frames. The entry
            // is appended without a duplicate check, so remove later drops only the first match.
            if (available) {
                TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberEnter(userId);
                trtcVideoCall.mTRTCVideoMeetViewLayout.setNoShowName(userId);
                if (remoteVideoView != null) {
                    remoteVideoView.setVisibility(View.VISIBLE);
                    trtcVideoCall.trtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    if (trtcVideoCall.mEnableCustomVideoCapture) {//使用自定义渲染时不传入显示控件
                        trtcVideoCall.trtcCloud.startRemoteView(userId,null);
                    } else {
                        trtcVideoCall.trtcCloud.startRemoteView(userId, remoteVideoView.getTXCloudVideoView());
                    }
                }
                trtcVideoCall.mVideosInRoom.add(videoStream);
            } else {
                // When unavailable, the stream is stopped and removed. The tile stays visible
                // while the user is still in joinMap, but is hidden and released when the user has
                // already left.
                trtcVideoCall.trtcCloud.stopRemoteView(userId);
                trtcVideoCall.mVideosInRoom.remove(videoStream);
                TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberEnter(userId);
                if (remoteVideoView != null )
                    remoteVideoView.setVisibility(View.VISIBLE);
                Log.d("用户的状态是", "屏蔽房间11" + "===" + userId + "====" + trtcVideoCall.joinMap.get(userId));
                if (trtcVideoCall.joinMap.get(userId) == null) {
                    if (remoteVideoView != null)
                        remoteVideoView.setVisibility(View.GONE);
                    trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberLeave(userId);

                }

                trtcVideoCall.mTRTCVideoMeetViewLayout.setShowName(userId);
            }
            // Every change in camera availability rebuilds the mix layout from mVideosInRoom.
            trtcVideoCall.updateCloudMixtureParams();
        }

        // 网络延迟相关
        @Override
        public void onStatistics(TRTCStatistics statistics) {
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            Log.d("用户的状态是", "共享屏幕" + userId + "=====" + available);
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            if (trtcVideoCall == null) return;
            //进来见把视频的流给停了.就是必须显示分享后的图片
            trtcVideoCall.mTRTCVideoMeetViewLayout.stopVideo(userId, false);
            // available：共享状态（分享/取消）
            final VideoStream videoStream = new VideoStream();
            videoStream.userId = userId;
            // The sub stream is keyed separately from the camera stream, so both can sit in
            // mVideosInRoom at once.
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            if (available) {
                TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberEnter(userId);
                if (remoteVideoView != null) {
                    remoteVideoView.setVisibility(View.VISIBLE);
                    trtcVideoCall.trtcCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    trtcVideoCall.trtcCloud.startRemoteSubStreamView(userId,
                            remoteVideoView.getTXCloudVideoViewShare()); //设置屏幕分享的
                }
                trtcVideoCall.mVideosInRoom.add(videoStream);
                // The visibility of the grid layout decides the presentation. In grid mode the
                // user's tile switches from video to share; otherwise the big layout is switched
                // to its share state.
                if (trtcVideoCall.mTRTCVideoMeetViewLayout.getLayout().getVisibility() == View.VISIBLE){
                    //如果是九宫格的话
                    if (remoteVideoView != null) {
                        remoteVideoView.setVideoHide();
                        remoteVideoView.setShareShow();
                    }
                }else {
                    trtcVideoCall.mTRTCVideoMeetViewLayout.getBigLayout().setShare();
                }
            } else {
                // When sharing ends, the sub view is stopped and its entry removed. In grid mode
                // the tile switches back to video; otherwise the big layout returns to its own
                // state.
                trtcVideoCall.trtcCloud.stopRemoteSubStreamView(userId);
                trtcVideoCall.mVideosInRoom.remove(videoStream);
                TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onNewEnterPerson(userId);
                if ( trtcVideoCall.mTRTCVideoMeetViewLayout.getLayout().getVisibility() == View.VISIBLE){
                    if (remoteVideoView != null) {
                    remoteVideoView.setShareHide();
                    remoteVideoView.setVideoShow();
                    //更新面板
                    TXCloudVideoView videoView = remoteVideoView.getTXCloudVideoView();
                    // The camera view is detached from its current parent before being added back
                    // to the tile, because Android throws when a view that still has a parent is
                    // added elsewhere. The cast assumes that parent is a RelativeLayout.
                    RelativeLayout parent = (RelativeLayout) videoView.getParent();
                    if (parent != null) {
                        parent.removeView(videoView);
                    }
                    if (remoteVideoView != null) {
                        remoteVideoView.addView(videoView);
                    }
                    remoteVideoView.getButttomTop();
                    }
                }else{
                    trtcVideoCall.mTRTCVideoMeetViewLayout.getBigLayout().setMyself();
                }
            }
            trtcVideoCall.updateCloudMixtureParams();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.d("用户的状态是", "屏蔽声音====" + available);
            final TRTCGroupVideoCenter trtcVideoCall = mContext.get();
            if (trtcVideoCall == null) return;
            // Availability only makes the tile visible. The voice state is set from the inverse
            // flag, so available=false marks the user muted.
            if (available) {
                TRTCNewVideoView remoteVideoView = trtcVideoCall.mTRTCVideoMeetViewLayout.onMemberEnter(userId);
                if (remoteVideoView != null) {
                    remoteVideoView.setVisibility(View.VISIBLE);
                }
            }
            if (trtcVideoCall.mTRTCVideoMeetViewLayout != null)
                trtcVideoCall.mTRTCVideoMeetViewLayout.stopVoice(userId, !available);
            trtcVideoCall.updateCloudMixtureParams();
        }

        @Override
        public void onConnectOtherRoom(final String userId, int errorCode, final String errorMsg) {
        }

        @Override
        public void onDisConnectOtherRoom(int errorCode, final String errorMsg) {
        }

        @Override
        public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame helper_frame) {

        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

        }

        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {

        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {

        }
    }

    /**
     * Replaces any earlier listener; null stops the notifications, since every call site checks
     * for it.
     */
    public void setOnOutListener(OnOutListener mOnOutListener) {
        this.mOnOutListener = mOnOutListener;
    }
    //直接外部调用退出房间
    public void outRoom(){
        // When this user is the only member left, the stored user record is saved with
        // isAllowVideoLine set to true and END is reported. With others still present, no END
        // report is sent. exitRoom runs in both cases, and repeat calls are absorbed by its mStop
        // guard.
        if(joinMap.size() == 1) {
            //上报挂断，不会跳转
            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
            //后端的打开摄像头的权限
            userInfo.isAllowVideoLine = true;
            ApplicationImpl.getIApplication().getLoginService().setUserInfo(userInfo);
            ChangeLiveStateRequest request = new ChangeLiveStateRequest(userInfo.docAccountId,
                    userInfo.mRoomID, LIVE_STATE_END, true);
            request.operateType=1;
            //只剩自己时上报结束状态
            TRTCVideoUtil.multiPersonDisconnectedLive(request, new IBaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                }

                @Override
                public void onError(String errorMessage, int code, String requestCode) {
                }
            });
        }
        exitRoom();
    }
    /**
     * onjoin runs after a remote user has been recorded and the mix rebuilt. onOUnt runs when a
     * departure leaves joinMap with one entry.
     */
    public interface   OnOutListener{
        void onjoin();// 这个是有用户进入
        void onOUnt();//只剩下自己,其实就可以主动退出
    }

}
