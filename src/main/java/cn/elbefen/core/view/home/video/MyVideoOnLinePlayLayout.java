/*
 * Drives the broadcaster's live screen: it pushes camera video to an RTMP URL through
 * TXLivePusher, shows the host's name and avatar, polls the viewer count and ends the broadcast on
 * confirmation. Constructors inflate the views and start a 10-second polling loop on mHandler. A
 * setRtmpURL overload must then supply the URL and live ID; it creates the push config, starts
 * preview and pushing, and reports the start to the backend. The exit button and onBack both open
 * a confirmation dialog. Confirming stops the pusher and calls endLive, and either result finishes
 * the host activity.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belretra.demo.WBH5FaceVerifySDK;
import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.core.activity.MyVideoOnLinePlay;
import cn.elbefen.core.activity.VideoOnLineCompleteActivity;
import cn.elbefen.core.inter.IOnKeyDownListener;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.view.dialog.SureDialog;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MyVideoOnLinePlayLayout extends FrameLayout implements View.OnClickListener, IOnKeyDownListener {

    /**
     * Empty until setRtmpURL runs; it is trimmed before being passed to startPusher.
     */
    private String rtmpURL = "";
    private TextView tv_video_name;


    private ImageView iv_video_switch_camer;
    private ImageView iv_video_play_out;
    private ImageView iv_video_online_play;
    private TextView tv_video_look_persons;


    /**
     * Created by initConfig, so it stays null until setRtmpURL runs; onDestroy checks for that.
     */
    private TXLivePusher mLivePusher;
    private TXCloudVideoView pusher_tx_cloud_view;
    private TXLivePushConfig mLivePushConfig;
    private SureDialog mSureDialog;
    private VideoHistory mVideoHistory;

    private String liveID;
    /**
     * Blocks a second confirm while an end request is pending. It is set in onSure and reset on
     * cancel and on either endLive outcome.
     */
    private boolean isClickFinishLive = false;

    /**
     * Posts the viewer-count poll; onDestroy removes all its callbacks to stop the loop.
     */
    private Handler mHandler = new Handler();

    public MyVideoOnLinePlayLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoOnLinePlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MyVideoOnLinePlayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }


    /**
     * Order matters: the URL, ID and history are stored before initConfig reads them, and getDate
     * reports the start only after pushing has begun.
     */
    public void setRtmpURL(Context context, VideoHistory videoHistory) {
        rtmpURL = videoHistory.pushStreamUrl;
        liveID = videoHistory.id;
        mVideoHistory = videoHistory;
        initConfig(context);
        tv_video_name.setText(videoHistory.doctorName);
        LoadImageUtils.LoadImageInRadius(iv_video_online_play, videoHistory.doctorFaceUrl, 45, R.drawable.bg_video_list);
        getDate();
    }

    public void setRtmpURL(Context context, String rtmpUrl, String name, String imgUrl, String liveID) {
        rtmpURL = rtmpUrl;
        this.liveID = liveID;
        initConfig(context);
        tv_video_name.setText(name);
        LoadImageUtils.LoadImageInRadius(iv_video_online_play, imgUrl, 40, R.drawable.bg_video_list);
        getDate();
    }

    public void initWidget(Context context) {
        View view = inflate(context, R.layout.layout_video_online_play, this);
        pusher_tx_cloud_view = view.findViewById(R.id.pusher_tx_cloud_view);
        iv_video_switch_camer = view.findViewById(R.id.iv_video_switch_camer);
        iv_video_play_out = view.findViewById(R.id.iv_video_play_out);
        iv_video_online_play = view.findViewById(R.id.iv_video_online_play);
        tv_video_name = view.findViewById(R.id.tv_video_name);
        tv_video_look_persons = view.findViewById(R.id.tv_video_look_persons);
        iv_video_play_out.setOnClickListener(this);
        iv_video_switch_camer.setOnClickListener(this);
        // Polling starts at construction, but getLivePerson returns early until a history with a
        // liveRoom is set.
        updatePerson();
    }

    public void initConfig(Context context) {
        Log.d("当前推流URL", rtmpURL);
        mLivePushConfig = new TXLivePushConfig();
        // initConfig needs mVideoHistory already set. A liveModel of 0 gives home orientation 0,
        // and any other value gives 1.
        if (mVideoHistory.liveModel == 0) {
            mLivePushConfig.setHomeOrientation(0);
        } else {
            mLivePushConfig.setHomeOrientation(1);
        }

        //推流器
        mLivePusher = new TXLivePusher(context);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(pusher_tx_cloud_view);

        // A return of -5 is logged as a license check failure; any other result is not acted on.
        int ret = mLivePusher.startPusher(rtmpURL.trim());

        if (ret == -5) {
            Log.i("MyVideoOnLinePlayLayout", "startRTMPPush: license 校验失败");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_video_play_out) {
            playOut();
        }

        if (v.getId() == R.id.iv_video_switch_camer) {
            mLivePusher.switchCamera();
        }

    }

    /**
     * With no network, the host is finished at once, with no dialog and no end-of-live call.
     */
    public void playOut() {
        WBH5FaceVerifySDK.getInstance();
        if (WBH5FaceVerifySDK.getNetWorkState(getContext()) == WBH5FaceVerifySDK.getInstance().getNoNet()) {
            Toast.makeText(getContext(), "当前手机无网络", Toast.LENGTH_LONG).show();
            ((MyVideoOnLinePlay) getContext()).finish();
            return;
        }

        // The dialog is built lazily once and reused; it receives liveModel at creation and is
        // shown only when not already visible.
        if (mSureDialog == null) {
            mSureDialog = new SureDialog(getContext(), R.style.Dialog_FS, mVideoHistory.liveModel);
            mSureDialog.setOnDeleteListener(new SureDialog.OnButtomSureDeleteListener() {
                @Override
                public void onCancle() {
                    isClickFinishLive = false;
                }

                @Override
                public void onSure() {
                    if (isClickFinishLive) {
                        return;
                    }
                    isClickFinishLive = true;
                    // Pushing and preview stop before the backend call, so the stream ends even if
                    // getEndLive fails.
                    mLivePusher.stopPusher();
                    mLivePusher.stopCameraPreview(true);
                    endLive();
                }
            });
        }

        if (mSureDialog != null && !mSureDialog.isShowing()) {
            mSureDialog.show();
        }
    }

    /**
     * Reports the live start for liveID; success is ignored and an error only shows a toast.
     */
    public void getDate() {
        VideoOnLineUtils.getStartLive(liveID, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(String type, int errorCode, String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Both outcomes finish the host, but only success opens the completion screen with the stored
     * history.
     */
    public void endLive() {
        VideoOnLineUtils.getEndLive(liveID, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                new VideoOnLineCompleteActivity.Builder(getContext()).launch(mVideoHistory);
                ((MyVideoOnLinePlay) getContext()).finish();
                isClickFinishLive = false;
            }

            @Override
            public void onError(String type, int errorCode, String errorMessage) {
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                isClickFinishLive = false;
                ((MyVideoOnLinePlay) getContext()).finish();
            }
        });
    }

    @Override
    public void onBack() {
        playOut();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mLivePusher != null) {
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
        }
    }

    @Override
    public void onFinish() {

    }


    /**
     * 更新观看人数
     */
    public void updatePerson() {
        if (mHandler == null) {
            return;
        }
        // The first fetch runs after 10,000 ms. The runnable reposts itself before fetching, so
        // the 10-second cycle continues regardless of the request's result.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHandler == null) {
                    return;
                }
                mHandler.postDelayed(this, 10 * 1000);
                getLivePerson();
            }
        }, 10 * 1000);
    }

    /**
     * Skips the request while the history or its liveRoom is null. On success the result is cast
     * to VideoHistory and watchNum is shown with a viewer suffix; errors are ignored.
     */
    public void getLivePerson() {
        if (mVideoHistory == null || mVideoHistory.liveRoom == null) {
            return;
        }
        VideoOnLineUtils.getLiveInformation(mVideoHistory.liveRoom.roomId, new IBaseCallBack() {
            @Override
            public void onSuccess(Object object) {
                VideoHistory videoHistory = (VideoHistory) object;
                if (videoHistory == null) {
                    return;
                }
                if (tv_video_look_persons == null) {
                    return;
                }
                tv_video_look_persons.setText(videoHistory.watchNum + "观看");
            }

            @Override
            public void onError(String type, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Not an interface override here; it does nothing with the message.
     */
    public void onCusTomMessage(SystemCusTomMessage customMessage) {

    }
}
