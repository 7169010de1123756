/*
 * Hosts a live broadcast screen made of a player layout and a chat overlay, both fed from a
 * VideoHistory passed in the intent. onCreate reads the extras, binds the views and a wake lock,
 * hands the data to both layouts, and then sets orientation and chat size from liveModel. Shop
 * messages from the chat overlay, key presses, menu close and leaving the app are forwarded to the
 * player layout. The nested Builder creates the starting intent, either from separate strings or
 * from a VideoHistory.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.RelativeLayout;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.view.home.video.MyVideoOnLinePlayLayout;
import cn.elbefen.core.view.home.video.VpChatVideoChatLayout;
import cn.elbefen.uikit.BaseActivity;

import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;

public class MyVideoOnLinePlay extends BaseActivity implements VpChatVideoChatLayout.OnVpChatVideoShopListener {

    private MyVideoOnLinePlayLayout myvideo_online_play;
    /**
     * Extra keys shared by Builder and onCreate; a key changed on one side alone leaves that value
     * null on the other.
     */
    public static final String ROOMID = "roomID";
    public static final String RTMPURL = "rtmpURL";
    public static final String STREAMNAME = "streamName";
    public static final String USERNAME = "userName";
    public static final String USERURL = "userUrl";
    public static final String LIVEID = "liveID";
    public static final String VIDEOHISTORY = "VideoHistory";
    private String rtmpURL = "";
    private String roomID = "";
    private String streamName = "";
    private String userName = "";
    private String userUrl = "";
    private String liveID = "";
    private VpChatVideoChatLayout mVpChatVideoChatLayout;
    private VideoHistory mVideoHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myvideo_online_play);

        // Each missing extra gives null, which replaces the "" default of its field.
        rtmpURL = getIntent().getStringExtra(RTMPURL);
        roomID = getIntent().getStringExtra(ROOMID);
        streamName = getIntent().getStringExtra(STREAMNAME);
        userName = getIntent().getStringExtra(USERNAME);
        userUrl = getIntent().getStringExtra(USERURL);
        liveID = getIntent().getStringExtra(LIVEID);
        // Only launch(VideoHistory) puts this extra, so after the string-based launch it is null
        // and switchScreen changes nothing.
        mVideoHistory = (VideoHistory) getIntent().getSerializableExtra(VIDEOHISTORY);
        // initWidget must run first because setDate and switchScreen use the views it looks up.
        initWidget();
        setDate();
        switchScreen();
    }

    public void initWidget() {
        myvideo_online_play = findViewById(R.id.myvideo_online_play);
        mVpChatVideoChatLayout = findViewById(R.id.mVpChatVideoChatLayout);
        mVpChatVideoChatLayout.setOnVpChatVideoShopListener(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // FULL_WAKE_LOCK keeps the screen on; it is acquired in onResume and released in
            // onPause, and stays null if PowerManager is unavailable.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
    }

    private PowerManager.WakeLock mWakeLock;

    public void setDate() {
        myvideo_online_play.setRtmpURL(MyVideoOnLinePlay.this, mVideoHistory);
        mVpChatVideoChatLayout.setVpData(streamName, roomID, mVideoHistory, this);
    }

    public void switchScreen() {
        if (mVpChatVideoChatLayout == null) {
            return;
        }
        // Params are fetched before the history check, so a null history returns with them
        // untouched.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVpChatVideoChatLayout.getLayoutParams();
        if (mVideoHistory == null) {
            return;
        }
        // liveModel 0 is landscape: the chat takes two thirds of the display width, e.g. 1920 / 3
        // * 2 = 1280 px, the full height, and no top margin.
        if (mVideoHistory.liveModel == 0) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            params.width = getResources().getDisplayMetrics().widthPixels / 3 * 2;
            params.height = getResources().getDisplayMetrics().heightPixels;
            params.topMargin = 0;
            return;
        } else if (mVideoHistory.liveModel == 1) {
            // liveModel 1 is portrait, with the chat taking the full display width.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            params.width = getResources().getDisplayMetrics().widthPixels;
            return;
        }
        mVpChatVideoChatLayout.setLayoutParams(params);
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
            // Each pause releases what the matching onResume acquired, so resume and pause stay
            // paired.
            mWakeLock.release();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the player layout clean up after the activity's own teardown has run.
        myvideo_online_play.onDestroy();
    }

    /**
     * Back, Home and Menu all notify the player, which asks before ending the live. Returning false
     * skips the activity's own Back handling, so the screen closes only from the player's confirm.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU) {
            myvideo_online_play.onBack();
        }
        return false;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        // Closing the options menu calls the player's onFinish, as onUserLeaveHint does when the
        // user leaves the screen, e.g. with Home.
        myvideo_online_play.onFinish();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        myvideo_online_play.onFinish();
    }

    @Override
    public void onVpChatVideoShop(SystemCusTomMessage msg) {
        Log.d("onVpChatVideoShop", "" + myvideo_online_play);
        // The message is dropped if the player view was not found.
        if (myvideo_online_play != null) {
            myvideo_online_play.onCusTomMessage(msg);
        }
    }


    /**
     * Holds the launching context; each launch overload builds the intent for this activity and
     * starts it from that context.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build(String rtmpURL, String roomID, String streamName, String userName, String userUrl, String liveID) {
            Intent intent = new Intent(mContext, MyVideoOnLinePlay.class);
            intent.putExtra(RTMPURL, rtmpURL);
            intent.putExtra(ROOMID, roomID);
            intent.putExtra(STREAMNAME, streamName);
            intent.putExtra(USERNAME, userName);
            intent.putExtra(USERURL, userUrl);
            intent.putExtra(LIVEID, liveID);
            return intent;
        }

        /**
         * The history must not be null; the room ID extra is added only when liveRoom exists, and
         * the whole object is put as a Serializable so onCreate can read it back.
         */
        private Intent build(VideoHistory mVideoHistory) {
            Intent intent = new Intent(mContext, MyVideoOnLinePlay.class);
            intent.putExtra(RTMPURL, mVideoHistory.pushStreamUrl);
            if (mVideoHistory.liveRoom != null) {
                intent.putExtra(ROOMID, mVideoHistory.liveRoom.roomId);
            }
            intent.putExtra(STREAMNAME, mVideoHistory.streamName);
            intent.putExtra(USERNAME, mVideoHistory.doctorName);
            intent.putExtra(USERURL, mVideoHistory.doctorFaceUrl);
            intent.putExtra(LIVEID, mVideoHistory.id);
            intent.putExtra(VIDEOHISTORY, mVideoHistory);

            return intent;
        }

        public void launch(String rtmpURL, String roomID, String streamName, String userName, String userUrl, String liveID) {
            mContext.startActivity(build(rtmpURL, roomID, streamName, userName, userUrl, liveID));
        }

        public void launch(VideoHistory mVideoHistory) {
            mContext.startActivity(build(mVideoHistory));
        }
    }
}
