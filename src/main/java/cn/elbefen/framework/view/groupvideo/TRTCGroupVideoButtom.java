/*
 * Control bar for a group video call with buttons for hang-up, mute, camera on/off, speaker and
 * camera switch. Each toggle flips its own flag, swaps its icon and reports the new choice through
 * OnClickButtom. If no listener is set, the toggles return early and neither the flag nor the icon
 * changes. The speaker toggle also changes the system audio routing itself through OpenSpeaker and
 * CloseSpeaker, which share the saved volume in currVolume.
 */
package cn.elbefen.framework.view.groupvideo;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseFrameLayout;

public class TRTCGroupVideoButtom extends BaseFrameLayout {

    private ImageView iv_video_group_cancle,iv_video_group_voice,iv_video_group_camera,
            iv_video_group_loudspeaker,iv_group_switch_camera;

    /**
     * Receives every button event; set it with setOnClickButtom for taps to take effect.
     */
    private OnClickButtom mOnClickButtom;
    private boolean isVoive = true;//判断是静音还是开启
    private boolean isAudio = true;//判断是扬声器还是麦克风
    private boolean isVideo = true;//判断是否开启视频


    //当前音量
    private int currVolume;


    public TRTCGroupVideoButtom(Context context) {
        super(context);
    }

    public TRTCGroupVideoButtom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRTCGroupVideoButtom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each listener reads the fields at tap time, so setOnClickButtom can be called after
     * inflation.
     */
    @Override
    protected void initWidget(Context context) {
        inflate(context,R.layout.layout_trtc_group_video_buttom,this);
        iv_video_group_cancle = findViewById(R.id.iv_video_group_cancle);
        iv_video_group_camera = findViewById(R.id.iv_video_group_camera);
        iv_video_group_loudspeaker = findViewById(R.id.iv_video_group_loudspeaker);
        iv_video_group_voice = findViewById(R.id.iv_video_group_voice);
        iv_group_switch_camera = findViewById(R.id.iv_group_switch_camera);


        // Hang-up is reported whenever a listener is set; it changes no state here.
        iv_video_group_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickButtom != null){
                    mOnClickButtom.OnClickCancle();
                }
            }
        });

        iv_video_group_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickButtom == null){
                    return;
                }
                // Passes the new camera state: false when turning video off, true when turning it
                // back on.
                if(isVideo){
                    mOnClickButtom.OnClickCamera(false);
                    isVideo = false;
                    iv_video_group_camera.setImageResource(R.drawable.switch_audio);
                }else{
                    mOnClickButtom.OnClickCamera(true);
                    isVideo = true;
                    iv_video_group_camera.setImageResource(R.drawable.iv_switching_camera);
                }

            }
        });

        iv_video_group_loudspeaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickButtom == null){
                    return;
                }
                // The callback gets true when the speaker is being turned off and false when it is
                // turned on, the reverse of isAudio's new value. The system routing is changed
                // before the listener is told.
                if(isAudio){
                    CloseSpeaker();
                    mOnClickButtom.OnClickLouudpeadker(true);
                    isAudio = false;
                    iv_video_group_loudspeaker.setImageResource(R.drawable.close_loudspeaker);
                }else{
                    OpenSpeaker();
                    mOnClickButtom.OnClickLouudpeadker(false);
                    isAudio = true;
                    iv_video_group_loudspeaker.setImageResource(R.drawable.open_loudspeaker);
                }

            }
        });

        iv_video_group_voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickButtom == null){
                    return;
                }
                // OnClickVoice gets true on the tap that leaves the on state and false on the tap
                // that returns to it.
                if(isVoive){
                    mOnClickButtom.OnClickVoice(true);
                    isVoive = false;
                    iv_video_group_voice.setImageResource(R.drawable.voice_open_no_has);
                }else{
                    mOnClickButtom.OnClickVoice(false);
                    isVoive = true;
                    iv_video_group_voice.setImageResource(R.drawable.voice_open_has);
                }
            }
        });

        iv_group_switch_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera switching is ignored while video is off.
                if(!isVideo || mOnClickButtom == null){
                    return;
                }
                mOnClickButtom.onClickSwitch();
            }
        });


    }

    public void setOnClickButtom(OnClickButtom onClickButtom){
        mOnClickButtom = onClickButtom;
    }


    /**
     * Puts audio into call mode and records the current voice-call volume for CloseSpeaker. If the
     * speaker is off, it turns it on at the stream's maximum volume; flag 0 means no volume panel
     * is shown. The volume is recorded on every call, even when the speaker was already on. Errors
     * are printed and swallowed.
     */
    public void OpenSpeaker() {//打开扬声器
        try {
            AudioManager audioManager = (AudioManager) ApplicationImpl.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {//判断扬声器是否在打开
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This acts only when the speaker is on: it turns the speaker off and restores the voice-call
     * volume saved by OpenSpeaker, if any. The audio mode set by OpenSpeaker stays as it is.
     */
    public void CloseSpeaker() {//关闭扬声器
        try {
            AudioManager audioManager = (AudioManager)ApplicationImpl.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    if (currVolume > 0) {
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 各种点击事件的单机回调接口
     */
    public interface OnClickButtom{
        void OnClickCancle();
        void OnClickVoice(boolean isVoive);
        void OnClickCamera(boolean isVideo);
        void OnClickLouudpeadker(boolean isAudio);
        void onClickSwitch();
    }
}
