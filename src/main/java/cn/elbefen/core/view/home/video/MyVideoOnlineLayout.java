/*
 * A screen section that loads the doctor's live configuration on each resume and shows either an
 * empty-state panel or the configured stream's title, description and cover. getData stores the
 * fetched VideoHistory, forwards it to the embedded share layout and copies its push-stream URL,
 * stream name and room id into fields. The start button reads that stored URL. With no URL it
 * shows a toast; otherwise it opens the player with the record and closes the hosting activity. A
 * fetch must therefore have succeeded before the button can start a stream.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.core.Utils.net.VideoOnLineUtils;
import cn.elbefen.core.activity.MyVideoOnLinePlay;
import cn.elbefen.core.activity.VideoOnLineActivity;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.base.IViewStateChangeListener;

import com.bumptech.glide.Glide;

public class MyVideoOnlineLayout extends FrameLayout implements IViewStateChangeListener, View.OnClickListener {

    private RelativeLayout rl_video_online;
    private Button btn_video_start_online;
    private TextView edt_video_send_title;
    private TextView edt_video_send_detail;
    private ImageView iv_video_online_detail_bg;
    private RelativeLayout rl_video_online_video;

    private TextView tv_message;


    private MyVideoOnLineShareLayout video_share_live;
    /**
     * Empty until a fetch succeeds with a record, and reset to empty when a fetch returns null.
     * The start button treats null or empty as no stream configured.
     */
    private String server_url = "";
    /**
     * streamName and room_id are written only from getData. room_id keeps its previous value when
     * the record has no liveRoom.
     */
    public String streamName;
    public String room_id;

    private VideoHistory mVideoHistory;

    public MyVideoOnlineLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public MyVideoOnlineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public MyVideoOnlineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    public void initWidget(Context context) {

        inflate(context, R.layout.layout_video_online, this);

        rl_video_online = findViewById(R.id.rl_video_online);
        btn_video_start_online = findViewById(R.id.btn_video_start_online);
        edt_video_send_title = findViewById(R.id.edt_video_send_title);
        edt_video_send_detail = findViewById(R.id.edt_video_send_detail);
        iv_video_online_detail_bg = findViewById(R.id.iv_video_online_detail_bg);
        rl_video_online_video = findViewById(R.id.rl_video_online_video);
        video_share_live = findViewById(R.id.video_share_live);
        tv_message = findViewById(R.id.tv_message);
        btn_video_start_online.setOnClickListener(this);
    }

    /**
     * Called through IViewStateChangeListener. Fetching again on each resume means the panels show
     * the latest configuration returned.
     */
    @Override
    public void onResume() {
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_video_start_online) {
            if (server_url == null || server_url.length() == 0 || server_url.equals("")) {
                Toast.makeText(getContext(), "请在服务器设置直播", Toast.LENGTH_LONG).show();
            } else {

                // The host context must be a VideoOnLineActivity, or the cast below throws
                // ClassCastException. The host is finished after the player is launched, so back
                // navigation from the player does not return to this screen.
                new MyVideoOnLinePlay.Builder(getContext()).launch(mVideoHistory);

                ((VideoOnLineActivity) getContext()).finish();
            }
        }


    }

    public void getData() {
        VideoOnLineUtils.getDoctorConfig(new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {

                mVideoHistory = (VideoHistory) data;

                // The share layout gets the record even when it is null, and its share and code
                // buttons then fall back to their no-record behaviour.
                video_share_live.setmVideoHistory(mVideoHistory);

                if (mVideoHistory != null) {
                    edt_video_send_title.setText(mVideoHistory.liveTitle);
                    edt_video_send_detail.setText(mVideoHistory.description);
                    server_url = mVideoHistory.pushStreamUrl;
                    streamName = mVideoHistory.streamName;
                    if (mVideoHistory.liveRoom != null)
                        room_id = mVideoHistory.liveRoom.roomId;
                    Glide.with(getContext()).load(mVideoHistory.videoFaceUrl).into(iv_video_online_detail_bg);
                } else {
                    server_url = "";
                }

                // A missing record or an empty title shows the empty-state panel rl_video_online.
                // Any non-empty title shows the video panel instead.
                if (mVideoHistory == null || mVideoHistory.liveTitle == null || mVideoHistory.liveTitle.length() == 0) {
                    rl_video_online.setVisibility(VISIBLE);
                    rl_video_online_video.setVisibility(GONE);
                } else {
                    rl_video_online.setVisibility(GONE);
                    rl_video_online_video.setVisibility(VISIBLE);
                }


            }

            @Override
            public void onError(String action, int errorCode, String errorInfo) {
                Toast.makeText(getContext(), errorInfo, Toast.LENGTH_LONG).show();
                if (rl_video_online != null) {
                    rl_video_online.setVisibility(VISIBLE);
                    rl_video_online_video.setVisibility(GONE);
                    tv_message.setText(errorInfo);
                }
            }
        });
    }

}
