/*
 * Runs a video meeting screen built on TRTC. It reads room and user settings from the launching
 * Intent and enters the room through the shared TRTCCloud instance. Each member is mirrored twice:
 * as a tile in TRTCVideoGroupVodideoLayout and as a MeetUserId profile in the userIdList map. SDK
 * callbacks arrive in the nested TRTCCloudListenerImpl, which reaches back into the activity
 * through a weak reference to start or stop remote views, fetch profiles and update stored flags.
 * Mute and camera commands travel between members as VoiceVideo JSON sent with sendSEIMsg, and
 * local buttons and EventBus NotifyEvent messages drive the same open and close methods. A looping
 * ring sound plays from entry until the first remote member arrives, which also starts a
 * one-second meeting timer; exitRoom tears everything down once and finishes the activity.
 */
package cn.elbefen.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.NotifyEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.util.Textviews;
import cn.elbefen.framework.R;
import cn.elbefen.framework.entity.EveryMeetVoice;
import cn.elbefen.framework.entity.MeetUserId;
import cn.elbefen.framework.entity.VoiceVideo;
import cn.elbefen.framework.trtc.CustomVideo.RenderVideoFrame;
import cn.elbefen.framework.trtc.CustomVideo.SendCustomVideoData;
import cn.elbefen.framework.trtc.TRTCNewVideoView;
import cn.elbefen.framework.trtc.TRTCVideoGroupVodideoLayout;
import cn.elbefen.framework.view.MeetButtomLayout;
import cn.elbefen.framework.webview.WebViewActivity;
import cn.elbefen.uikit.BaseActivity;
import cn.elbefen.uikit.utils.DisplayUtil;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.TimeUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the click handler for the toolbar controls and also the layout listener
 * registered in enterRoom. Most of its state is held in fields that the nested listener reads and
 * writes directly through its activity reference.
 */
public class TRTCFloatingVideoActivity extends BaseActivity implements View.OnClickListener, TRTCVideoGroupVodideoLayout.ITRTCVideoViewLayoutListener {

    private static final String                 TAG                   = TRTCFloatingVideoActivity.class.getSimpleName();

    /**
     * Receives the TRTCCloud callbacks for this screen. It holds the activity only through a
     * WeakReference, so a pending SDK callback does not keep a finished activity alive. Each
     * handler that touches the activity first checks the reference and does nothing once it has
     * been cleared.
     */
    static class TRTCCloudListenerImpl extends TRTCCloudListener implements TRTCCloudListener.TRTCVideoRenderListener {


        Map<String,Boolean> shareIS=new HashMap<String, Boolean>();


        private WeakReference<TRTCFloatingVideoActivity> mContext;
        /**
         * Maps a remote userId to the renderer created for it when custom capture is enabled.
         * onRemoteUserLeaveRoom stops and removes the entry, so a renderer does not outlive its
         * user.
         */
        private HashMap<String, RenderVideoFrame>        mCustomRender;


        public TRTCCloudListenerImpl(TRTCFloatingVideoActivity activity) {
            super();
            mContext = new WeakReference<TRTCFloatingVideoActivity>(activity);
            mCustomRender = new HashMap<String, RenderVideoFrame>(10);
        }


        @Override
        public void onError(final int errCode, final String errMsg, Bundle extraInfo) {
            final TRTCFloatingVideoActivity activity = mContext.get();
            if (activity == null) {
                return;
            }
            // Errors that prevent entering the room show a message and leave; all others only show a message
            switch (errCode) {
                case -3306:
                case -3307:
                case -3308:
                    Toast.makeText(activity, "\u8fdb\u623f\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u540e\u91cd\u8bd5:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -3315:
                case -3316:
                case -3317:
                case -3318:
                case -3319:
                case -3320:
                    Toast.makeText(activity, "\u8fdb\u623f\u53c2\u6570\u9519\u8bef:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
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
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -102052:
                case -102056:
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0c\u623f\u95f4\u6ee1\u4e86\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -102030:
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0croomID\u8d85\u51fa\u6709\u6548\u8303\u56f4:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -101003:
                case -102005:
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u623f\u95f4\u53f7\u6b63\u786e:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -100013:
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u817e\u8baf\u4e91\u5b9e\u65f6\u97f3\u89c6\u9891\u8d26\u53f7\u72b6\u6001\u662f\u5426\u6b20\u8d39:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                case -100006:
                case -102010:
                case -102011:
                    Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0c\u65e0\u6743\u9650\u8fdb\u5165\u623f\u95f4:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                            .show();
                    activity.exitRoom();
                    break;
                default:
                    // The default branch still treats one range as fatal: codes from -70500 to
                    // -70001 inclusive leave the room after the toast. For example, -70010 exits,
                    // while -70600 falls outside the range and only shows the generic toast,
                    // keeping the user in the room.
                    if (errCode <= -70001 && errCode >= -70500) {
                        Toast.makeText(activity, "\u8fdb\u623f\u5931\u8d25\uff0cuserSig\u9519\u8bef:" + errCode + "[" + errMsg + "]", Toast.LENGTH_SHORT)
                                .show();
                        activity.exitRoom();
                    } else {
                        Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onWarning");
        }

        @Override
        public void onEnterRoom(long elapsed) {
            final TRTCFloatingVideoActivity activity = mContext.get();
            if (activity != null) {
                // The own tile is set up first. The own profile is then fetched asynchronously and
                // tagged with the camera and microphone states chosen by the Intent extras.
                activity.mVideoViewLayout.onSelfEnter(activity.trtcParams.userId);
                activity.mVideoViewLayout.onRoomEnter();
                activity.updateCloudMixtureParams();
                activity.enableAudioVolumeEvaluation(false);
                TRTCNewVideoView videoView = activity.mVideoViewLayout.onNewEnterPerson(activity.trtcParams.userId);
                if (videoView != null)
                    videoView.setVisibility(View.VISIBLE);
                iAppPackageInfo packageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                if (packageInfo == null) {
                    return;
                }
                packageInfo.getUserId(activity.trtcParams.userId, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object result) {

                        MeetUserId meetUserId = (MeetUserId) result;

                        // A profile whose id equals applyUserId gets the fixed host label. A type
                        // of 3 then overwrites it with another fixed label, so type 3 wins when
                        // both conditions hold.
                        if (meetUserId.id.equals(activity.applyUserId)) {

                            meetUserId.departmentName = "\u4e3b\u6301\u4eba";
                        }

                        if(meetUserId.type==3){

                            meetUserId.departmentName="\u60a3\u8005";
                        }


                        meetUserId.userId = activity.trtcParams.userId;
                        // Stored isVideo and isVoice flags mean switched off. An Intent value of 1
                        // (start on) therefore stores false and shows the tile unstopped, while
                        // any other value stores true and stops it.
                        if(activity.isOPenVideo==1){
                            activity.mVideoViewLayout.stopVideo(meetUserId.userId, false);
                            meetUserId.isVideo=false;
                        }else{
                            activity.mVideoViewLayout.stopVideo(meetUserId.userId, true);
                            meetUserId.isVideo=true;
                        }


                        if(activity.isOPenAudio==1){
                            activity.mVideoViewLayout.stopVoice(meetUserId.userId, false);
                            meetUserId.isVoice=false;
                        }else{
                            activity.mVideoViewLayout.stopVoice(meetUserId.userId, true);
                            meetUserId.isVoice=true;
                        }

                        // This put is unconditional, so it replaces any entry that enterRoom's own
                        // profile callback stored earlier. enterRoom, by contrast, only inserts
                        // when the key is still absent.
                        if (activity.userIdList!=null)
                            activity.userIdList.put(activity.trtcParams.userId,meetUserId);
                    }

                    @Override
                    public void onError(String errModule, int errCode, String errMessage) {

                    }
                });
            }
        }

        @Override
        public void onExitRoom(int reason) {
        }

        @Override
        public void onRemoteUserEnterRoom(final String userId) {
            super.onRemoteUserEnterRoom(userId);
            final TRTCFloatingVideoActivity activity = mContext.get();
            Log.d("\u7528\u6237\u7684\u72b6\u6001\u662f","\u9996\u6b21\u8fdb\u5165==="+userId);
            if (activity != null) {
                // The first remote arrival ends the ring sound started by enterRoom and starts the
                // duration timer. Later arrivals call both again: releaseMediaPlayer does nothing
                // once the player is null, and the timer removes its pending callbacks before
                // reposting.
                activity.releaseMediaPlayer();
                activity.startTimeLengthCountDown();
                TRTCNewVideoView videoView = activity.mVideoViewLayout.onMemberEnter(userId);
                if (videoView != null) {
                    Log.d("\u65b0\u7528\u6237\u52a0\u5165\u7684id\u548c\u5e03\u5c40\u7684id",videoView.getTXCloudVideoView().getUserId()+"====="+userId);
                    videoView.setVisibility(View.VISIBLE);
                    activity.trtcCloud.showDebugView(activity.iDebugLevel);
                    activity.trtcCloud.setDebugViewMargin(userId, new TRTCCloud.TRTCViewMargin(0, 0, 0.1f, 0));
                    // With custom capture, frames for this user go to a RenderVideoFrame drawing
                    // into a TextureView added to the tile. The renderer is kept in mCustomRender
                    // so it can be stopped when the user leaves.
                    if (activity.mEnableCustomVideoCapture) {
                        RenderVideoFrame videoRender = new RenderVideoFrame(activity);
                        mCustomRender.put(userId, videoRender);
                        activity.trtcCloud.setRemoteVideoRenderListener(userId, 1, 2, videoRender);
                        TextureView textureView = new TextureView(activity);
                        videoView.getTXCloudVideoView().addVideoView(textureView);
                        videoRender.start(textureView);
                    }
                }
                // The name shown on the tile is cleared until the profile request below answers.
                activity.mVideoViewLayout.setNewMemberName(userId, "");
                activity.mVideoViewLayout.showHeadView(userId, true);
                activity.enableAudioVolumeEvaluation(false);
                iAppPackageInfo packageInfo = ApplicationImpl.getIApplication().getPackageInfo();
                if (packageInfo == null) {
                    return;
                }
                packageInfo.getUserId(userId, new IBaseCallBack() {
                    @Override
                    public void onSuccess(Object result) {

                        MeetUserId meetUserId = (MeetUserId) result;
                        UserInfo loginUserInfo = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());
                        Log.d("\u7528\u6237\u52a0\u51651", userId + "====" + meetUserId.name + "===" + meetUserId.id+"===="+loginUserInfo.meetId);

                        // The profile is labelled by the same rules as in onEnterRoom: the host
                        // label for applyUserId, overwritten for type 3.
                        if (meetUserId.id.equals(activity.applyUserId)) {

                            meetUserId.departmentName = "\u4e3b\u6301\u4eba";
                        }

                        if(meetUserId.type==3){

                            meetUserId.departmentName="\u60a3\u8005";
                        }


                        activity.mVideoViewLayout.freshToolbarLayoutOnMemberEnter(userId, meetUserId.name, meetUserId.departmentName);
                        meetUserId.userId = userId;
                        meetUserId.isVideo=true;

                        // If the user already has an entry, that object is kept and only its video
                        // flag is cleared. Otherwise the freshly fetched profile, with isVideo
                        // true, is stored.
                        if (activity.userIdList != null) {
                            MeetUserId  storedMeetUserId=activity.userIdList.get(userId);
                            if (storedMeetUserId!=null){


                                storedMeetUserId.isVideo=false;
                                activity.userIdList.put(userId,storedMeetUserId);

                            }else{
                                activity.userIdList.put(userId, meetUserId);

                            }
                        }
                    }

                    @Override
                    public void onError(String errModule, int errCode, String errMessage) {

                        // Without a profile the tile gets placeholder text and no entry is stored.
                        // Later video-availability events and SEI messages for this user are then
                        // ignored, because both look the user up in userIdList.
                        Log.d("\u7528\u6237\u52a0\u516521", userId + "====" + errMessage);
                        activity.mVideoViewLayout.freshToolbarLayoutOnMemberEnter(userId, "\u6682\u65e0\u6570\u636e", "\u65e0");
                    }
                });


            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            Log.d("\u7528\u6237\u7684\u72b6\u6001\u662f","\u9000\u51fa\u623f\u95f4");

            // Cleanup runs in this order: profile entry, tile visibility, both remote views
            // (camera and sub stream), layout slot, mix config, and finally any custom renderer
            // for this user.
            final TRTCFloatingVideoActivity activity = mContext.get();
            if (activity != null) {

                if (activity.userIdList!=null && activity.userIdList.get(userId)!=null){
                    activity.userIdList.remove(userId);
                }

                TRTCNewVideoView videoView = activity.mVideoViewLayout.onNewEnterPerson(userId);

                if (videoView != null)
                    videoView.setVisibility(View.GONE);
                activity.trtcCloud.stopRemoteView(userId);
                activity.trtcCloud.stopRemoteSubStreamView(userId);
                activity.mVideoViewLayout.onMemberLeave(userId);
                activity.updateCloudMixtureParams();
                RenderVideoFrame renderVideoFrame = mCustomRender.get(userId);
                if (renderVideoFrame != null) {
                    renderVideoFrame.stop();
                    mCustomRender.remove(userId);
                }
            }
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            final TRTCFloatingVideoActivity activity = mContext.get();
            Log.d("\u7528\u6237\u7684\u72b6\u6001\u662f","\u5c4f\u853d\u623f\u95f4==="+userId+"===="+available);


            if (activity != null) {

                // Users without a stored profile are ignored. A video event that arrives before
                // the profile callback in onRemoteUserEnterRoom therefore changes nothing.
                if (activity.userIdList!=null){

                    if (activity.userIdList.get(userId)==null){
                        return;
                    }

                }

                // A fresh VideoStream is enough to remove the matching entry from mVideosInRoom,
                // because VideoStream.equals compares userId and streamType rather than identity.
                VideoStream videoStream = new VideoStream();
                videoStream.userId = userId;
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
                if (available) {
                    TRTCNewVideoView videoView = activity.mVideoViewLayout.onMemberEnter(userId);
                    if (videoView != null) {
                        videoView.setVisibility(View.VISIBLE);
                        activity.trtcCloud.setRemoteViewFillMode(userId,TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                        // With custom capture the SDK gets a null view, because frames are drawn
                        // by the RenderVideoFrame registered on entry. Otherwise the tile's own
                        // TXCloudVideoView renders the stream in FIT mode.
                        if (activity.mEnableCustomVideoCapture) {
                            activity.trtcCloud.startRemoteView(userId, null);
                        } else {
                            activity.trtcCloud.startRemoteView(userId, videoView.getTXCloudVideoView());
                        }
                    }
                    // The stream is recorded even when no tile was found, so
                    // updateCloudMixtureParams still places it in the mix layout.
                    activity.mVideosInRoom.add(videoStream);
                } else {
                    activity.trtcCloud.stopRemoteView(userId);
                    activity.mVideosInRoom.remove(videoStream);
                    TRTCNewVideoView videoView = activity.mVideoViewLayout.onMemberEnter(userId);
                    if (videoView != null)
                        videoView.setVisibility(View.VISIBLE);
                }



                activity.updateCloudMixtureParams();

                // Passing !available follows the stored-flag convention, where true stops the
                // tile's video. For example, available=false gives stopVideo(userId, true) and a
                // stored isVideo of true.
                activity.mVideoViewLayout.stopVideo(userId, !available);

                if (activity.userIdList!=null){
                    MeetUserId storedMeetUserId=activity.userIdList.get(userId);
                    if (storedMeetUserId!=null){

                        storedMeetUserId.userId=userId;
                        storedMeetUserId.isVideo=!available;
                        activity.userIdList.put(userId,storedMeetUserId);

                    }
                }

            }
        }

        @Override
        public void onUserSubStreamAvailable(final String userId, boolean available) {
            Log.d("\u7528\u6237\u7684\u72b6\u6001\u662f","\u5171\u4eab\u5c4f\u5e55"+userId+"====="+available);
            final TRTCFloatingVideoActivity activity = mContext.get();
            if (activity != null) {

                // Before the share stream is handled, the tile is told its video is not stopped.
                activity.mVideoViewLayout.stopVideo(userId, false);


                VideoStream videoStream = new VideoStream();
                videoStream.userId = userId;
                // Screen sharing uses the sub stream type. This keeps its mVideosInRoom entry
                // distinct from the same user's camera entry under VideoStream.equals.
                videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
                if (available) {
                    TRTCNewVideoView videoView = activity.mVideoViewLayout.onMemberEnter(userId);
                    if (videoView != null) {
                        videoView.setVisibility(View.VISIBLE);
                        activity.trtcCloud.setRemoteSubStreamViewFillMode(userId,TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                        activity.trtcCloud.startRemoteSubStreamView(userId, videoView.getTXCloudVideoViewShare());
                    }
                    activity.mVideosInRoom.add(videoStream);
                    // Where the share appears depends on which layout is visible. In the grid
                    // layout the member's tile switches from camera display to share display;
                    // otherwise the big layout is switched to share.
                    if(activity.mVideoViewLayout.getLayout().getVisibility()==View.VISIBLE){
                        if (videoView != null) {
                            videoView.setVideoHide();
                            videoView.setShareShow();
                        }

                    }else{

                        activity.mVideoViewLayout.getBigLayout().setShare();
                    }



                } else {


                    activity.trtcCloud.stopRemoteSubStreamView(userId);
                    activity.mVideosInRoom.remove(videoStream);
                    TRTCNewVideoView videoView = activity.mVideoViewLayout.onNewEnterPerson(userId);
                    // The camera display is restored in the tile only when the grid layout is
                    // visible. When the big layout is visible, it is switched back to its own view
                    // instead.
                    if (videoView != null && activity.mVideoViewLayout.getLayout().getVisibility() == View.VISIBLE) {


                        videoView.setShareHide();
                        videoView.setVideoShow();

                        // Move the camera view back from the share container into the member view
                        TXCloudVideoView txCloudVideoView = videoView.getTXCloudVideoView();
                        // The view must be detached from its current parent before addView,
                        // because Android throws when adding a view that already has a parent.
                        RelativeLayout parentView = (RelativeLayout) txCloudVideoView.getParent();
                        if (parentView != null){
                            parentView.removeView(txCloudVideoView);
                        }

                        if (videoView != null)
                            videoView.addView(txCloudVideoView);

                        videoView.getButttomTop();

                    } else if (activity.mVideoViewLayout.getLayout().getVisibility() != View.VISIBLE) {
                        activity.mVideoViewLayout.getBigLayout().setMyself();


                    }

                }

                activity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onFirstVideoFrame(final String userId, int streamType, int width, int height) {

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {

            Log.d("\u7528\u6237\u7684\u72b6\u6001\u662f","\u5c4f\u853d\u58f0\u97f3===="+available);

            final TRTCFloatingVideoActivity activity = mContext.get();

            if (activity != null) {
                // Only an available event reveals the tile. An unavailable one just updates the
                // muted display and the stored isVoice flag, where true means muted.
                if (available) {
                    TRTCNewVideoView videoView = activity.mVideoViewLayout.onMemberEnter(userId);
                    if (videoView != null)
                        videoView.setVisibility(View.VISIBLE);
                }


                if (activity.mVideoViewLayout!=null)
                activity.mVideoViewLayout.stopVoice(userId, !available);


                if (activity.userIdList!=null){

                    MeetUserId storedMeetUserId=activity.userIdList.get(userId);

                    if (storedMeetUserId!=null){
                        storedMeetUserId.userId=userId;
                        storedMeetUserId.isVoice=!available;
                        activity.userIdList.put(userId,storedMeetUserId);

                    }


                }


            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        // SEI messages carry mute / camera commands as VoiceVideo JSON; status 0 turns off, otherwise on.
        // Only the host's (applyUserId) commands are followed; those of other members are ignored
        @Override
        public void onRecvSEIMsg(final String userId, byte[] data) {
            Log.d("\u5f53\u524d\u6536\u5230\u7684\u6d88\u606f\u662f",userId+"===="+new String(data));

            final TRTCFloatingVideoActivity activity = mContext.get();
            if (activity != null) {
                // The sender check relies on the sender's profile already being in userIdList.
                // Messages from a user whose profile request has not yet answered are dropped
                // here.
                MeetUserId sender = activity.userIdList.get(userId);
                if (sender == null || TextUtils.isEmpty(sender.id) || !sender.id.equals(activity.applyUserId)) return;

                try{

                    Gson gson=new Gson();

                    // A parse failure, or a message without a device field, throws inside this try
                    // and is only logged below.
                    VoiceVideo voiceVideo=gson.fromJson(new String(data),VoiceVideo.class);

                    // The device value "audio" selects the microphone branch; every other value is
                    // handled as a camera command.
                    if (voiceVideo.device.equals("audio")){


                        // voiceVideo.userid names the target member. When it matches no stored
                        // entry, the command is applied to every tile through stopVoiceAll instead
                        // of to one profile.
                        MeetUserId meetUserId = activity.userIdList.get(voiceVideo.userid);

                        // A status of 0 switches the device off, so the stored flag becomes true
                        // (muted); any other status switches it on and stores false.
                        if (voiceVideo.status==0){

                            if (meetUserId!=null){
                                meetUserId.isVoice=true;
                            }
                            // The local microphone reacts when Textviews.isNull accepts the
                            // target, or when the target equals this user's TRTC userId.
                            if (Textviews.isNull(voiceVideo.userid) || voiceVideo.userid.equals(activity.trtcParams.userId)){
                                activity.closeVoice();
                            }

                            if (meetUserId == null) {
                                if (activity.mVideoViewLayout!=null)
                                activity.mVideoViewLayout.stopVoiceAll(true);
                            }



                        }else{

                            if (meetUserId!=null){
                                meetUserId.isVoice=false;
                            }

                            if (Textviews.isNull(voiceVideo.userid) || voiceVideo.userid.equals(activity.trtcParams.userId)){

                                activity.openVoice();
                            }

                            if (meetUserId == null) {
                                if (activity.mVideoViewLayout!=null)
                                activity.mVideoViewLayout.stopVoiceAll(false);
                            }



                        }


                        // The updated entry is written back, and that member's tile is redrawn
                        // from the stored flag.
                        if (meetUserId!=null){

                            activity.userIdList.put(meetUserId.userId,meetUserId);

                           if (activity.mVideoViewLayout!=null) activity.mVideoViewLayout.stopVoice(meetUserId.userId, meetUserId.isVoice);

                        }



                    }else{

                        // Unlike the audio branch, an unknown target does not change every tile
                        // here; only the local camera can still react through the check below.
                        MeetUserId meetUserId = activity.userIdList.get(voiceVideo.userid);



                        if (voiceVideo.status==0){

                            if (meetUserId!=null){
                                meetUserId.isVideo=true;
                            }

                            if (Textviews.isNull(voiceVideo.userid) || voiceVideo.userid.equals(activity.trtcParams.userId)){

                                activity.closeVideo();
                            }

                        }else{


                            if (meetUserId!=null){
                                meetUserId.isVideo=false;
                            }


                            if (Textviews.isNull(voiceVideo.userid)|| voiceVideo.userid.equals(activity.trtcParams.userId)){
                                activity.openVideo();
                            }

                        }


                        if (meetUserId!=null){

                            activity.userIdList.put(meetUserId.userId,meetUserId);


                            if (activity.mVideoViewLayout!=null)
                            activity.mVideoViewLayout.stopVideo(meetUserId.userId, meetUserId.isVideo);

                        }




                    }


                }catch (Exception e){

                    Log.d("\u5f53\u524d\u6536\u5230\u7684\u6d88\u606f\u662f",e.toString()+"===="+new String(data));

                }


            }
        }

        @Override
        public void onStatistics(TRTCStatistics trtcStatistics) {
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg){
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg){
        }


        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {
        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {
        }

        @Override
        public void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        }
    }

    /**
     * Selects between the SDK camera preview and the custom capture and render path, both in
     * startLocalVideo and in the remote handlers. It starts false.
     */
    private boolean             mEnableCustomVideoCapture = false;
    private SendCustomVideoData mCustomCapture;
    private RenderVideoFrame    mCustomRender;

    private TRTCVideoGroupVodideoLayout mVideoViewLayout;

    private int                         iDebugLevel       = 0;
    private int                         mSdkAppId;
    private String                      mRoomID           = "";
    private String                      mDocAccountId     = "";
    private String                      mUserSig          = "";
    private String                      mVideoFile;

    private PowerManager.WakeLock       mWakeLock;
    private String                      mChatTitle        = "";
    /**
     * Remote streams (camera or sub stream) currently being shown. updateCloudMixtureParams lays
     * them out in list order, and enterRoom clears the list before entering.
     */
    private ArrayList<VideoStream>      mVideosInRoom     = new ArrayList<>();

    private boolean                     mStarted          = false;
    private boolean                     mCancel           = false;
    /**
     * Set by exitRoom after the first teardown. Later calls from onDestroy, the exit buttons or
     * the back key then do nothing.
     */
    private boolean                     mStop             = false;
    private MediaPlayer                 mMediaPlayer;
    private boolean                     mFullScreenFloatingVideo = true;
    private RelativeLayout rl_meet_title;
    private ImageView iv_meet_back;
    private TextView tv_meet_title_room,tv_meet_title_time,tv_meet_out;
    private LinearLayout ll_trtc_main_meet;

    public  MeetButtomLayout meet_buttom_layout;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Member profiles keyed by TRTC userId. Their isVideo and isVoice flags mean off (camera
     * stopped, muted), the opposite of the activity's own isVideo and isVoive fields. The SEI
     * handler, the toolbar and MeetVoiceManageActivity all read this map.
     */
    public Map<String,MeetUserId> userIdList=new HashMap<String, MeetUserId>();

    /**
     * Intent extra keys read by initViews. The audio and video flags default to 1, which this
     * screen treats as switched on.
     */
    public static String INTENT_ROOM_ID              = "intent_room_id";
    public static String INTENT_USER_FACEURL          = "intent_user_faceurl";
    public static String INTENT_PATIENT_NAME          = "intent_patient_name";
    public static String INTENT_IS_OPEN_AUDIO          = "intent_isOPenAudio";
    public static String INTENT_IS_VIDEO          = "intent_isOPenVideo";
    public static String INTENT_IS_MEET          = "intent_isMeet";
    public static String INTENT_MEMBER_ID          = "intent_member_id";
    public static String INTENT_consultationId        = "intent_consultationId";
    public static String INTENT_meetingType          = "intent_meetingType";
    public static String INTENT_applyUserId          = "intent_applyUserId";
    public static String INTENT_IS_QUICK             = "INTENT_IS_QUICK";


    /**
     * A value of 1 starts the meeting with the camera on; any other value starts it off.
     * isOPenAudio below follows the same rule for the microphone.
     */
    private int isOPenVideo;

    private boolean isShowManger;

    private String memberId;

    private boolean isMeet;
    private int isOPenAudio;
    /**
     * Profile id of the host. It is compared with MeetUserId.id and with the logged-in user's
     * meetId, and it names the only sender whose SEI commands are obeyed.
     */
    public  String applyUserId;
    private int meetingType;
    private boolean isQuick=false;

    private ImageView iv_open_video,iv_trtc_silence,iv_open_voice;
    private LinearLayout ll_open_voice,ll_open_video,ll_switch_camera;
    private TextView tv_open_video,tv_open_voice;
    /**
     * Local on/off state of the microphone and camera, where true means on. The toolbar toggles
     * read these fields to decide whether to open or close.
     */
    private boolean isVoive=true,isVideo=true;


    /**
     * The wake lock is only created here. onResume and onPause acquire and release it in pairs, so
     * the screen is held awake only while the activity is in front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_main_meet);
        initViews(getIntent());
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                    "WakeLock");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * Views and click targets are bound first, so they exist even when the Intent is missing.
     * Everything after the null check needs the Intent, a logged-in user and the base
     * configuration, and it returns early without entering the room if any of them is missing.
     */
    private void initViews(Intent intent) {

        mVideoViewLayout = findViewById(R.id.ll_mainview);
        iv_trtc_silence=findViewById(R.id.iv_trtc_silence);
        ll_open_voice=findViewById(R.id.ll_open_voice);
        iv_open_voice=findViewById(R.id.iv_open_voice);
        tv_open_voice=findViewById(R.id.tv_open_voice);


        ll_open_video=findViewById(R.id.ll_open_video);
        ll_switch_camera=findViewById(R.id.ll_switch_camera);
        iv_open_video=findViewById(R.id.iv_open_video);
        tv_open_video=findViewById(R.id.tv_open_video);


        ll_open_voice.setOnClickListener(this);
        ll_open_video.setOnClickListener(this);
        ll_switch_camera.setOnClickListener(this);

        rl_meet_title=findViewById(R.id.rl_meet_title);
        iv_meet_back=findViewById(R.id.iv_meet_back);
        tv_meet_title_room=findViewById(R.id.tv_meet_title_room);
        tv_meet_title_time=findViewById(R.id.tv_meet_title_time);
        tv_meet_out=findViewById(R.id.tv_meet_out);
        tv_meet_out.setOnClickListener(this);

        iv_meet_back.setOnClickListener(this);

        meet_buttom_layout=findViewById(R.id.meet_buttom_layout);

        ll_trtc_main_meet=findViewById(R.id.ll_trtc_main_meet);

        LinearLayout.LayoutParams meetLP=(LinearLayout.LayoutParams)ll_trtc_main_meet.getLayoutParams();

        meetLP.height=getHeightStatus();

        ll_trtc_main_meet.setLayoutParams(meetLP);

        findViewById(R.id.ll_manage_member).setOnClickListener(this);
        findViewById(R.id.ll_check_apply).setOnClickListener(this);
        findViewById(R.id.ll_invite).setOnClickListener(this);

        if (intent == null)
            return;

        mChatTitle = intent.getStringExtra(INTENT_PATIENT_NAME);
        intent.getStringExtra(INTENT_USER_FACEURL);


        mScreenWidth = DisplayUtil.getScreenWidth(getApplicationContext());
        mScreenHeight = DisplayUtil.getDeviceHeight(getApplicationContext());


        // EventBus registration is reached only when an Intent is present. Any exception from
        // register is swallowed.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }


        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();


        if (intent == null)
            return;

        if (userInfo == null) {
            return;
        }

        iBaseConfigureInfo baseConfigInfo = ApplicationImpl.getIApplication().getBaseConfigInfo();
        if (baseConfigInfo == null) {
            return;
        }
        mRoomID = intent.getStringExtra(INTENT_ROOM_ID);
        isOPenAudio = intent.getIntExtra(INTENT_IS_OPEN_AUDIO,1);
        isOPenVideo = intent.getIntExtra(INTENT_IS_VIDEO,1);
        isMeet=intent.getBooleanExtra(INTENT_IS_MEET,false);

        mUserSig = userInfo.userSig;
        mSdkAppId = baseConfigInfo.getTrtcSdkAppId();

        memberId=intent.getStringExtra(INTENT_MEMBER_ID);


        meetingType=intent.getIntExtra(INTENT_meetingType,0);
        mDocAccountId=userInfo.imAccount;
        applyUserId=intent.getStringExtra(INTENT_applyUserId);
        isQuick=intent.getBooleanExtra(INTENT_IS_QUICK,false);



        // enterRoom depends on mDocAccountId, mUserSig, mSdkAppId and mRoomID, which are all set
        // just above.
        enterRoom(intent);



        UserInfo loginUserInfo = ((UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo());

        Log.d("\u5f53\u524d\u533b\u751f\u7684\u89d2\u8272\u662f",loginUserInfo.type+"===="+isQuick+"====="+loginUserInfo.meetId.equals(applyUserId));

        isShowManger=loginUserInfo.meetId.equals(applyUserId);

        // The bottom bar variant depends on whether the meeting is quick. For a quick meeting, it
        // also depends on whether the user is type 2 and whether they are the host.
        if (isQuick){

            if (meet_buttom_layout!=null) meet_buttom_layout.
            quickMeet(loginUserInfo.type==2,loginUserInfo.meetId.equals(applyUserId));

        }else{

            if (meet_buttom_layout!=null) meet_buttom_layout.noQuickMeet(loginUserInfo.type);


        }





    }

    /**
     * Declared with the default EventBus thread mode, so it runs on the posting thread. The timer
     * tick is posted from the main-thread handler, which keeps the title update on the UI thread.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event){

        // A live-state change event ends the meeting for this screen.
        if ("MSG_TRTC_LIVE_STATE_CHANGE".equals(event.getMsg())){

            exitRoom();

        }


        if ("MSG_TRTC_MEET_TIME".equals(event.getMsg())){


            tv_meet_title_time.setText(event.getContext().toString());


        }


        if ("MSG_TRTC_MEET_VOICE".equals(event.getMsg())){


          remoteVoice((Boolean) event.getContext());

        }



        // videoTType 1 routes to camera control and any other value to microphone control. The
        // isVoice field carries the off flag in both cases.
        if ("MSG_TRTC_MEET_VOICE_EVERY".equals(event.getMsg())){

            EveryMeetVoice everyMeetVoice=(EveryMeetVoice) event.getContext();
            if (everyMeetVoice.videoTType==1){
                stopRemoteVideo(everyMeetVoice.userId,everyMeetVoice.isVoice);
            }else{
                stopRemoteVoice(everyMeetVoice.userId,everyMeetVoice.isVoice);
            }


        }


    }

    private TRTCCloud                           trtcCloud;
    private TRTCCloudDef.TRTCParams             trtcParams;
    private TRTCCloudListenerImpl               trtcListener;


    /**
     * Configures the SDK and the local user before entering. Listener, encoder and QoS settings,
     * local preview, audio routing and mute state all precede trtcCloud.enterRoom; the ring sound
     * and the own-profile request follow it.
     */
    private void enterRoom(final Intent intent) {

        // Without an IM account there is no TRTC userId, so the screen finishes before it touches
        // the SDK.
        if (TextUtils.isEmpty(mDocAccountId)) {
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_doctorid), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        trtcParams = new TRTCCloudDef.TRTCParams(mSdkAppId, mDocAccountId, mUserSig, mRoomID, "", "");
        // The role branches below compare this value with TRTCCloudDef.TRTCRoleAnchor.
        trtcParams.role = 20;
        trtcParams.roomId = 0;

        // The layout needs the own userId and this activity as its listener before any SDK
        // callback can reach it.
        mVideoViewLayout.setUserId(trtcParams.userId);
        mVideoViewLayout.setListener(this);

        // A new listener is created for each entry, while the TRTCCloud instance is shared.
        // exitRoom destroys that shared instance.
        trtcListener = new TRTCCloudListenerImpl(this);
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        Log.d("\u5f53\u524d\u7684\u53c2\u6570\u662f",trtcParams.toString()+"======"+mVideoViewLayout);
        setTRTCCloudParam();


        // Only the anchor role shows the title bar and starts local video and audio. The initial
        // camera state follows the isOPenVideo extra.
        if (trtcParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            rl_meet_title.setVisibility(View.VISIBLE);
            tv_meet_title_room.setText("\u4f1a\u8bae\u53f7 "+mRoomID);

            if (isOPenVideo==1){

                iv_open_video.setImageResource(R.drawable.open_video);
                isVideo=true;
                startLocalVideo(true);

            }else{

                isVideo=false;
                startLocalVideo(false);
                iv_open_video.setImageResource(R.drawable.close_video);


            }

        }

        Log.d("\u5f53\u524d\u7684\u9002\u914d",isMeet+"===="+(trtcParams.role == TRTCCloudDef.TRTCRoleAnchor)+"==="+isOPenVideo);



        trtcCloud.setBeautyStyle(0, 5, 5, 5);

        if (trtcParams.role==TRTCCloudDef.TRTCRoleAnchor)  trtcCloud.startLocalAudio();

        setVideoFillMode(true);
        setVideoRotation(true);
        enableAudioHandFree(true);
        enableGSensor(false);
        enableAudioVolumeEvaluation(false);

        // The mute state follows isOPenAudio: a value of 1 leaves the microphone unmuted and shows
        // the voice icon.
        if (isOPenAudio==1){

            isVoive=true;
            trtcCloud.muteLocalAudio(false);
            iv_open_voice.setImageResource(R.drawable.meet_voice);

        }else{
            iv_open_voice.setImageResource(R.drawable.meet_no_voice);
            isVoive=false;
            trtcCloud.muteLocalAudio(true);
        }

        enableVideoEncMirror(true);
        setLocalViewMirrorMode(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO);

        // Streams left over from an earlier session would otherwise appear in the mix layout.
        mVideosInRoom.clear();

        trtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);

        // The looping ring sound plays until releaseMediaPlayer runs, either on the first remote
        // arrival or on exit. Failures while opening or preparing the asset are ignored, leaving
        // mMediaPlayer non-null; releaseMediaPlayer catches any exception that later causes.
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor localAssetFileDescriptor = this.getAssets().openFd("trtc_calling.wav");
            mMediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            localAssetFileDescriptor.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
        } catch (IllegalStateException e) {

        } catch (Exception e) {

        }

        mStarted = true;
        mCancel = false;
        mStop = false;
        mFullScreenFloatingVideo = true;

        iAppPackageInfo packageInfo  = ApplicationImpl.getIApplication().getPackageInfo();
        if (packageInfo == null) {
            return;
        }
        // Fetches the own profile for the toolbar. It is stored only when no entry exists yet, so
        // an entry written by onEnterRoom is not replaced here, while onEnterRoom itself
        // overwrites unconditionally.
        packageInfo.getUserId(trtcParams.userId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object result) {


                MeetUserId meetUserId = (MeetUserId) result;
                Log.d("\u7528\u7528\u6237\u52a0\u51651",trtcParams.userId+"===="+meetUserId.name+"==="+meetUserId.hospital);

                if (meetUserId.id.equals(applyUserId)) {

                    meetUserId.departmentName = "\u4e3b\u6301\u4eba";
                }

                if(meetUserId.type==3){

                    meetUserId.departmentName="\u60a3\u8005";
                }


                mVideoViewLayout.freshToolbarLayoutOnMemberEnter(trtcParams.userId, meetUserId.name,meetUserId.departmentName);
                meetUserId.userId = trtcParams.userId;
                if (userIdList!=null && userIdList.get(trtcParams.userId)==null) userIdList.put(trtcParams.userId, meetUserId);
            }

            @Override
            public void onError(String errModule, int errCode, String errMessage) {

            }
        });


    }

    /**
     * Mute-all control, where isVoice true mutes everyone. Each stored member's flag and tile are
     * updated, and the local microphone follows. One SEI message with status 0 (mute) or 1
     * (unmute) then informs the other members, whose onRecvSEIMsg applies stopVoiceAll when the
     * target lookup finds no entry.
     */
    public void remoteVoice(boolean isVoice){

       if (userIdList!=null ) {
           // Iterates over a snapshot of the values; the put below only re-stores each entry under
           // its own userId.
           List<MeetUserId> ids = new ArrayList<MeetUserId>(userIdList.values());
           Iterator<MeetUserId> iterator = ids.iterator();

           while (iterator.hasNext()) {

               MeetUserId meetUserId = iterator.next();

               if (mVideoViewLayout != null) mVideoViewLayout.stopVoice(meetUserId.userId, isVoice);


               meetUserId.isVoice = isVoice;
               userIdList.put(meetUserId.userId, meetUserId);

               Log.d("\u5168\u4f53\u63a7\u5236\u58f0\u97f3", meetUserId.userId + "====" + meetUserId);

           }


           VoiceVideo voiceVideo = new VoiceVideo();
           voiceVideo.device = "audio";
           voiceVideo.userid = "";
           if (isVoice) {
               voiceVideo.status = 0;
               closeVoice();
           } else {
               voiceVideo.status = 1;
               openVoice();
           }

           Gson gson = new Gson();

           String data = gson.toJson(voiceVideo);



           Log.d("\u5f53\u524d\u6536\u5230\u7684\u6d88\u606f\u662f1",trtcCloud.sendSEIMsg(data.getBytes(),1)+"====");


           if (mVideoViewLayout!=null){

               mVideoViewLayout.stopVoiceAll(isVoice);
           }


       }




    }




    /**
     * Stops custom capture and render, leaves the room, destroys the shared TRTCCloud, stops the
     * ring sound and finishes. The mStop flag makes a second call do nothing. That matters because
     * finish leads to onDestroy, which calls exitRoom again.
     */
    private void exitRoom() {
        Log.d("exitRoom","\u9000\u51fa\u65b9\u6cd5\u88ab\u8c03\u7528");
        if (!mStop) {
            if (null != mCustomCapture) {
                mCustomCapture.stop();
            }
            if (null != mCustomRender) {
                mCustomRender.stop();
            }
            if (trtcCloud != null) {
                trtcCloud.exitRoom();
            }

            // After this, a later entry must obtain a new instance through
            // TRTCCloud.sharedInstance.
            TRTCCloud.destroySharedInstance();
            releaseMediaPlayer();
            finish();
            mStop = true;
        }

    }

    @Override
    public void onDestroy() {
        // Besides leaving the room, onDestroy stops the one-second tick chain. Without
        // removeCallbacks, the runnable would keep reposting itself after the activity is gone.
        super.onDestroy();
        exitRoom();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){

        }
        if (mMainTimeLengthHandler != null)
            mMainTimeLengthHandler.removeCallbacks(mTimeLengthRunnable);

    }

    /**
     * Sets the encoder parameters for the main stream and the network QoS settings. It passes
     * false for the small stream, so none is sent, while asking to receive the small stream of
     * remote users.
     */
    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = 108;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = 1;
        trtcCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        qosParam.controlMode = 1;
        qosParam.preference = 2;
        trtcCloud.setNetworkQosParam(qosParam);

        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = 100;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = 1;
        trtcCloud.enableEncSmallVideoStream(false, smallParam);

        trtcCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }


    /**
     * Takes the view already bound to the own userId, or else a free view from the layout, and
     * binds it; the code relies on one of the two lookups returning a view. isOpen true starts the
     * SDK preview, or custom capture and render; false stops whichever path is active.
     */
    private void startLocalVideo(boolean isOpen) {
        TXCloudVideoView localVideoView = mVideoViewLayout.getCloudVideoViewByUseId(trtcParams.userId);
        if (localVideoView == null) {
            localVideoView = mVideoViewLayout.getFreeCloudVideoView();
        }
        localVideoView.setUserId(trtcParams.userId);
        localVideoView.setVisibility(View.VISIBLE);



        Log.d("\u6d4b\u8bd5\u7684\u95ee\u9898",isOpen+"===="+mEnableCustomVideoCapture+"===="+mCustomRender);


        if (isOpen) {
            trtcCloud.enableCustomVideoCapture(mEnableCustomVideoCapture);
            if (mEnableCustomVideoCapture) {
                if (mCustomCapture != null) {
                    mCustomCapture.start(mVideoFile);
                }
                trtcCloud.setLocalVideoRenderListener(2, 3, mCustomRender);
                if (null != mCustomRender) {
                    TextureView videoView = new TextureView(this);
                    localVideoView.addVideoView(videoView);
                    mCustomRender.start(videoView);
                }
            } else {
                trtcCloud.startLocalPreview(true, localVideoView);
            }
        } else {
            if (mEnableCustomVideoCapture) {
                if (mCustomCapture != null) {
                    mCustomCapture.stop();
                }
                if (null != mCustomRender) {
                    mCustomRender.stop();
                }

            } else {
                trtcCloud.stopLocalPreview();
            }

        }

    }

    /**
     * The three layout callbacks have empty bodies, so fill-mode and remote audio or video toggles
     * raised by the layout change nothing here.
     */
    @Override
    public void onChangeVideoFillMode(String userId, boolean mode) {
    }

    @Override
    public void onEnableRemoteAudio(String userId, boolean enable) {
    }

    @Override
    public void onEnableRemoteVideo(String userId, boolean enable) {
    }


    /**
     * Host-side mute of one member, where isVoice true means mute. It does nothing for users
     * without a stored entry. Otherwise it stores the flag, changes the local microphone when the
     * target is this user, redraws the tile, and broadcasts the command as SEI. For example,
     * muting member "b" stores isVoice=true and sends status 0 with userid "b".
     */
    public void stopRemoteVoice(final String userId,boolean isVoice){

        if(userIdList!=null && userIdList.get(userId)!=null){




            MeetUserId meetUserId=userIdList.get(userId);

            meetUserId.isVoice=isVoice;

            userIdList.put(userId,meetUserId);

            VoiceVideo voiceVideo=new VoiceVideo();

            voiceVideo.device="audio";

            voiceVideo.userid=meetUserId.userId;

            if (isVoice){

                voiceVideo.status=0;
                if (userId.equals(trtcParams.userId)) closeVoice();

            }else{

                voiceVideo.status=1;
                if (userId.equals(trtcParams.userId)) openVoice();

            }


            userIdList.put(meetUserId.userId,meetUserId);

            if (mVideoViewLayout!=null) mVideoViewLayout.stopVoice(meetUserId.userId,meetUserId.isVoice);

            Gson gson=new Gson();

            String data=gson.toJson(voiceVideo);



            Log.d("\u5f53\u524d\u6536\u5230\u7684\u6d88\u606f\u662f1",trtcCloud.sendSEIMsg(data.getBytes(),1)+"===="+isVoice+"===="+meetUserId.userId+"===="+data);


        }



    }


    /**
     * Follows the same pattern as stopRemoteVoice, but for the camera, with two differences. The
     * tile is redrawn only when the target is this user. The SEI command is sent only when the
     * target is another member, because the own camera is switched directly through closeVideo or
     * openVideo.
     */
    public void stopRemoteVideo(final String userId,boolean isVideo){

        if (userIdList!=null && userIdList.get(userId)!=null){


            MeetUserId meetUserId=userIdList.get(userId);

            meetUserId.isVideo=isVideo;

            userIdList.put(userId,meetUserId);

            VoiceVideo voiceVideo=new VoiceVideo();

            voiceVideo.device="video";

            voiceVideo.userid=meetUserId.userId;


            if (isVideo){

                voiceVideo.status=0;
                if (userId.equals(trtcParams.userId)) closeVideo();

            }else{

                voiceVideo.status=1;

                if (userId.equals(trtcParams.userId))openVideo();

            }


            userIdList.put(meetUserId.userId,meetUserId);

            if (userId.equals(trtcParams.userId)){
                if (mVideoViewLayout!=null) mVideoViewLayout.stopVideo(meetUserId.userId,meetUserId.isVideo);
            }



            if (!userId.equals(trtcParams.userId)){


                Gson gson=new Gson();

                String data=gson.toJson(voiceVideo);

                Log.d("\u5f53\u524d\u6536\u5230\u7684\u6d88\u606f\u662f1",trtcCloud.sendSEIMsg(data.getBytes(),1)+"===="+data.getBytes());

            }






        }



    }





    /**
     * Mutes the local microphone and updates both kinds of state. The activity field isVoive
     * becomes false, while the stored profile flag becomes true, matching the opposite
     * conventions. It needs trtcParams from enterRoom and does not redraw the own tile; callers do
     * that.
     */
    public void closeVoice(){

        trtcCloud.muteLocalAudio(true);

        isVoive=false;

        iv_open_voice.setImageResource(R.drawable.meet_no_voice);

        tv_open_voice.setText("\u89e3\u9664\u9759\u97f3");


        if (userIdList!=null){

            MeetUserId meetUserId=userIdList.get(trtcParams.userId);

            if (meetUserId!=null){

                meetUserId.userId=trtcParams.userId;
                meetUserId.isVoice=true;
                userIdList.put(trtcParams.userId,meetUserId);
            }

        }

    }


    /**
     * Mirror of closeVoice: unmutes, sets isVoive to true and the stored flag to false, and
     * updates the button icon and text.
     */
    public void openVoice(){

        trtcCloud.muteLocalAudio(false);
        isVoive=true;
        iv_open_voice.setImageResource(R.drawable.meet_voice);
        tv_open_voice.setText("\u5f00\u542f\u9759\u97f3");

        if (userIdList!=null){

            MeetUserId meetUserId=userIdList.get(trtcParams.userId);

            if (meetUserId!=null){

                meetUserId.userId=trtcParams.userId;
                meetUserId.isVoice=false;
                userIdList.put(trtcParams.userId,meetUserId);
            }

        }

    }

    /**
     * Stops local video through startLocalVideo(false) and makes the camera-switch control
     * unclickable while the camera is off. The stored flag becomes true (stopped).
     */
    public void closeVideo(){

        isVideo=false;
        startLocalVideo(isVideo);
        iv_open_video.setImageResource(R.drawable.close_video);
        tv_open_video.setText("\u5f00\u542f\u89c6\u9891");
        ll_switch_camera.setClickable(isVideo);
        if (userIdList!=null){

            MeetUserId meetUserId=userIdList.get(trtcParams.userId);

            if (meetUserId!=null){

                meetUserId.userId=trtcParams.userId;
                meetUserId.isVideo=true;
                userIdList.put(trtcParams.userId,meetUserId);
            }

        }

    }


    /**
     * Restarts local video, makes camera switching clickable again, and stores isVideo false (not
     * stopped) in the own profile.
     */
    public void openVideo(){

        isVideo=true;
        startLocalVideo(isVideo);
        iv_open_video.setImageResource(R.drawable.open_video);
        tv_open_video.setText("\u5173\u95ed\u89c6\u9891");
        ll_switch_camera.setClickable(isVideo);
        if (userIdList!=null){

            MeetUserId meetUserId=userIdList.get(trtcParams.userId);

            if (meetUserId!=null){

                meetUserId.userId=trtcParams.userId;
                meetUserId.isVideo=false;
                userIdList.put(trtcParams.userId,meetUserId);
            }

        }

    }



    @Override
    public void onClick(View v) {

        if(R.id.ll_open_voice==v.getId()){

            if (isVoive){

               closeVoice();

            }else{

                openVoice();


            }


            // After the toggle, the tile shows the new state; !isVoive turns the on-flag into the
            // off-flag the layout expects.
            if (mVideoViewLayout!=null) mVideoViewLayout.stopVoice(trtcParams.userId,!isVoive);


        }else if(R.id.ll_open_video==v.getId()){


            if (isVideo){

               closeVideo();

            }else{

                openVideo();


            }


            // Same conversion for the camera: !isVideo is true when the camera was just closed.
            if (mVideoViewLayout!=null) mVideoViewLayout.stopVideo(trtcParams.userId,!isVideo);


        }else if(R.id.ll_switch_camera==v.getId()){


            trtcCloud.switchCamera();


        }else if (R.id.tv_meet_out==v.getId()){

               // The control is made unclickable first so a second tap cannot start another exit;
               // the mStop guard in exitRoom covers any other path.
               tv_meet_out.setClickable(false);
            mCancel=true;
            exitRoom();


        }else if (R.id.iv_meet_back==v.getId()){

            iv_meet_back.setClickable(false);
            mCancel=true;
            exitRoom();

        } else if (R.id.ll_manage_member == v.getId()) {

            List<MeetUserId> meetUsers = new ArrayList<MeetUserId>(userIdList.values());

            UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();

            List<MeetUserId> meetUserIds = new ArrayList<MeetUserId>();

            // The logged-in user is listed first
            for (MeetUserId meetUserId:meetUsers) {
                if (meetUserId.id.equals(userInfo.meetId)) {
                    meetUserIds.add(0, meetUserId);
                } else {
                    meetUserIds.add(meetUserId);
                }
            }

            MeetVoiceManageActivity.Builder builder = new MeetVoiceManageActivity.Builder(getApplicationContext());

            builder.launch(meetUserIds);

        } else if (R.id.ll_check_apply == v.getId()) {

            // Opens the meeting details page inside WebViewActivity, with memberId inserted into
            // the route.
            String router = String.format("/teleconference/add-conference?id=%s&isView=1&isDoctorView=1", memberId);
            Intent intent  = new Intent(this, WebViewActivity.class);
            intent.putExtra("router", router);
            startActivity(intent);

        } else if (R.id.ll_invite == v.getId()) {

            // The invite page receives the consultation id (empty when memberId is null), the room
            // number and the meeting type.
            String router =  String.format("/teleconference/choose-doctor?pageType=isNormal&isInvite=1&consultationId=%s&meetingNumber=%s&meetingType=%s", memberId == null ? "" : memberId, mRoomID, meetingType);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("router", router);
            startActivity(intent);

        }




    }

    /**
     * Declares the same three callbacks as the layout's listener interface; the activity
     * implements the layout's version, not this one.
     */
    public interface ITRTCVideoViewLayoutListener {
        void onChangeVideoFillMode(String userId, boolean mode);
        void onEnableRemoteAudio(String userId, boolean enable);
        void onEnableRemoteVideo(String userId, boolean enable);
    }

    /**
     * true selects FILL for the local preview, false selects FIT; enterRoom passes true.
     */
    private void setVideoFillMode(boolean isFill) {
        if (isFill) {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    /**
     * true keeps the local view at 0 degrees rotation, false rotates it 90 degrees; enterRoom
     * passes true.
     */
    private void setVideoRotation(boolean isRotation) {
        if (isRotation == true) {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            trtcCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    /**
     * true routes audio to the speaker and false to the earpiece; enterRoom enables the speaker.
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

    private void setLocalViewMirrorMode(int mode) {
        trtcCloud.setLocalViewMirror(mode);
    }

    /**
     * enterRoom passes false, so gravity-sensor orientation handling is disabled.
     */
    private void enableGSensor(boolean enable) {
        if (enable == true) {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    /**
     * A value of 300 sets the evaluation interval in milliseconds, and 0 turns evaluation off.
     * Every call in this class passes false.
     */
    private void enableAudioVolumeEvaluation(boolean enable) {
        if (enable == true) {
            trtcCloud.enableAudioVolumeEvaluation(300);
        } else {
            trtcCloud.enableAudioVolumeEvaluation(0);
        }
    }

    /**
     * Builds a 240x320 mix with the own stream as a full-size background at zOrder 0. Up to six
     * remote streams become 54x96 thumbnails in mVideosInRoom order: three in a right column at
     * x=181, then three in a left column at x=5. The formula y = 270 - k*96 - 96, with k the
     * position in the column, gives 174, 78 and -18. A seventh or later stream gets only its
     * userId, stream type and zOrder.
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
        TRTCCloudDef.TRTCMixUser broadCastUser = new TRTCCloudDef.TRTCMixUser();
        broadCastUser.userId = trtcParams.userId;
        broadCastUser.zOrder = 0;
        broadCastUser.x = 0;
        broadCastUser.y = 0;
        broadCastUser.width = 240;
        broadCastUser.height = 320;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(broadCastUser);
        int index = 0;
        for (VideoStream stream : mVideosInRoom) {
            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            mixUser.userId = stream.userId;
            mixUser.streamType = stream.streamType;
            mixUser.zOrder = index + 1;
            if (index < 3) {
                mixUser.x = 181;
                mixUser.y = 270 - index * 96 - 96;
                mixUser.width = 54;
                mixUser.height = 96;
            } else if (index < 6) {
                mixUser.x = 5;
                mixUser.y = 270 - (index - 3) * 96 - 96;
                mixUser.width = 54;
                mixUser.height = 96;
            }
            Log.d("\u5f53\u524d\u7684\u53c2\u6570\u662f",mixUser.toString());
            config.mixUsers.add(mixUser);
            ++index;
        }
    }

    /**
     * Stops and releases the ring player and clears the field, so later calls do nothing; any
     * exception from stop or release is swallowed.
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
    }

    /**
     * Identifies a remote stream by userId and stream type. Because equals compares those two
     * fields, ArrayList.remove in the availability callbacks finds an entry added earlier by a
     * different instance.
     */
    private static class VideoStream {
        String userId;
        int streamType;

        @Override
        public boolean equals(Object obj) {
            return obj != null &&
                    userId != null &&
                    streamType == ((VideoStream)obj).streamType &&
                    userId.equals(((VideoStream)obj).userId);
        }
    }

    private final int              TIME_LENGTH_COUNT_DOWN = 1;
    private Runnable               mTimeLengthRunnable    = null;
    /**
     * Accumulated meeting duration in milliseconds. It is only ever increased, so a restarted
     * timer continues from its previous value.
     */
    private long                   mTimeLength            = 0;

    // Advances the meeting duration by one second per tick and broadcasts the formatted time
    Handler mMainTimeLengthHandler = new Handler() {
        // Created in a field initializer, so the handler binds to the looper of the thread
        // constructing the activity, the main thread. For example, after five ticks mTimeLength is
        // 5000, and that value is passed to TimeUtil.getTimeFromInt for the title.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_LENGTH_COUNT_DOWN:
                    mTimeLength += 1000;
                    EventBus.getDefault().post(new NotifyEvent("MSG_TRTC_MEET_TIME",TimeUtil.getTimeFromInt(mTimeLength)));

                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Each run sends one tick message and reposts itself one second later, forming a chain.
     * Removing pending callbacks before posting keeps a second start from running two chains at
     * once.
     */
    private void startTimeLengthCountDown() {
        if (mTimeLengthRunnable == null) {
            mTimeLengthRunnable = new Runnable() {
                public void run() {
                    Message msg = new Message();
                    msg.what = TIME_LENGTH_COUNT_DOWN;
                    mMainTimeLengthHandler.sendMessage(msg);
                    mMainTimeLengthHandler.postDelayed(mTimeLengthRunnable, 1000);
                }
            };
        }
        if (mTimeLengthRunnable != null) {
            mMainTimeLengthHandler.removeCallbacks(mTimeLengthRunnable);
        }
        mMainTimeLengthHandler.post(mTimeLengthRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        // The back key leaves the room through exitRoom, and the key is then still passed to the
        // superclass. The mStop guard keeps the teardown to a single run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            iv_meet_back.setClickable(false);
            mCancel=true;
            exitRoom();
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * 状态栏高度，顶部占位条用它把标题栏让到状态栏下面
     */
    public int getHeightStatus() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension resource.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
