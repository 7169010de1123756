/*
 * Shows a voice message as a bubble whose width grows with the clip length, and plays the clip on
 * tap. layoutVariableViews first places the content row on the sender's side and orders the play
 * icon to match. It then resets the width, duration text and click so a reused holder starts
 * clean, and parses the extra JSON into AcdioCustomContent to size and fill the bubble. Playback
 * goes through the shared AudioPlayer singleton, so tapping while any record is playing only stops
 * it.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.AcdioCustomContent;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.customholder.module.AudioContent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.GsonUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class MessageCustomAudioHolder extends MessageCustomHolder {
    private TextView audioTimeText;
    private ImageView audioPlayImage;
    private LinearLayout audioContentView;
    /**
     * The bubble width bounds are converted from dp to pixels once, when the class loads.
     */
    private static final int AUDIO_MIN_WIDTH = ScreenUtil.getPxByDp(60);
    private static final int AUDIO_MAX_WIDTH = ScreenUtil.getPxByDp(250);

    public MessageCustomAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_audio;
    }

    @Override
    public void initVariableViews() {
        audioTimeText = rootView.findViewById(R.id.audio_time_tv);
        audioPlayImage = rootView.findViewById(R.id.audio_play_iv);
        audioContentView =  rootView.findViewById(R.id.audio_content_ll);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        super.layoutViewsEX(msg,position);
        // New params are built on each bind, so alignment rules from the other side never stack up
        // on a reused view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (msg.isSelf()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // LayoutParams margins are in pixels, so this 25 (and the left one below) is px, not
            // dp.
            params.rightMargin = 25;
            audioPlayImage.setImageResource(R.drawable.voice_self_msg_playing_3);
            // Removing and re-adding the icon puts it at a fixed child index whatever order an
            // earlier bind left: index 1 for own messages and index 0 (first) for received ones.
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage,1);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = 25;
            audioPlayImage.setImageResource(R.drawable.voice_msg_playing_3);
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage,0);
        }

        audioContentView.setLayoutParams(params);

        try {
            Log.d("地图的数据结构爱是",""+msg);

            // Clear what a previous message left on this reused holder.
            msgContentFrame.setOnClickListener(null);
            audioTimeText.setText("");
            ViewGroup.LayoutParams resetParams = msgContentFrame.getLayoutParams();
            resetParams.width = AUDIO_MIN_WIDTH;
            msgContentFrame.setLayoutParams(resetParams);

            AcdioCustomContent acdioCustomContent = new AcdioCustomContent();
            acdioCustomContent = GsonUtil.GsonToBean(msg.getExtra().toString(), AcdioCustomContent.class);

            if(acdioCustomContent == null){return;}
            if(acdioCustomContent.content == null){return;}

            final AudioContent mAudioContent = acdioCustomContent.content;

            if(mAudioContent == null){ return;}

            ViewGroup.LayoutParams layoutParams = msgContentFrame.getLayoutParams();
            // Each second adds 6 dp to the 60 dp minimum, capped at 250 dp. A 10 s clip gives 60 +
            // 60 = 120 dp; a 40 s clip would give 300 dp and is cut to 250 dp. A value of 0 keeps
            // the minimum width.
            layoutParams.width = AUDIO_MIN_WIDTH + ScreenUtil.getPxByDp(mAudioContent.second * 6);
            if (layoutParams.width > AUDIO_MAX_WIDTH) {
                layoutParams.width = AUDIO_MAX_WIDTH;
            }
            msgContentFrame.setLayoutParams(layoutParams);
            // The duration is shown as the seconds followed by two apostrophes, e.g. 10''.
            audioTimeText.setText(mAudioContent.second + "''");

            msgContentFrame.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during any playback only stops it, so a second tap is needed to start
                    // this clip.
                    if (AudioPlayer.getInstance().isPlayingRecord()) {
                        AudioPlayer.getInstance().stopPlayRecord();
                        return;
                    }
                    if (msg.isSelf()) {
                        audioPlayImage.setImageResource(R.drawable.play_self_voice_message);
                    } else {
                        audioPlayImage.setImageResource(R.drawable.play_voice_message);
                    }
                    Log.d("当前点击的音频",String.valueOf("" + msg));
                    // The cast depends on the play_* drawables set just above being animation
                    // drawables. The static voice_*_playing_3 images are put back when playback
                    // completes.
                    final AnimationDrawable animationDrawable = (AnimationDrawable) audioPlayImage.getDrawable();
                    animationDrawable.start();
                    AudioPlayer.getInstance().playRecord(mAudioContent.url, new AudioPlayer.AudioPlayCallback() {
                        @Override
                        public void playComplete() {
                            // Posting to the view runs the animation stop and icon reset on the UI
                            // thread, whichever thread calls playComplete.
                            audioPlayImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationDrawable.stop();
                                    if (msg.isSelf()) {
                                        audioPlayImage.setImageResource(R.drawable.voice_self_msg_playing_3);
                                    } else {
                                        audioPlayImage.setImageResource(R.drawable.voice_msg_playing_3);
                                    }
                                }
                            });
                        }
                    });
                }
            });

        }catch (Exception e){
        }

    }
}
