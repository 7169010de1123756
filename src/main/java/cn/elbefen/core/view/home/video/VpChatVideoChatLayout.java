/*
 * Hosts a ViewPager of chat pages for one live stream and passes shop events from its adapter on
 * to an outside listener. The pager stays empty until setVpData builds a VideoChatAdapter from the
 * stream name, the live id, the broadcast record and the activity. setView then adjusts the
 * pager's bottom margin for liveModel 0. Shop events reach the host only if
 * setOnVpChatVideoShopListener has been called.
 */
package cn.elbefen.core.view.home.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.elbefen.core.R;
import cn.elbefen.core.adapter.VideoChatAdapter;
import cn.elbefen.core.module.adapter.VideoHistory;

import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;

/**
 * Describe:直播聊天的ViewPager布局
 */
public class VpChatVideoChatLayout extends FrameLayout implements VideoChatAdapter.OnAdapterShopListener {

    private ViewPager vp_video_chat;
    private VideoChatAdapter mVideoChatAdapter;
    private String streamName = "";
    private String liveID = "";
    private LinearLayout rl_video_shop;
    private OnVpChatVideoShopListener mOnVpChatVideoShopListener;
    private VideoHistory mVideoHistory;

    public VpChatVideoChatLayout(Context context) {
        super(context);
        initWidget(context);
    }

    public VpChatVideoChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public VpChatVideoChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidget(context);
    }

    /**
     * The adapter uses the activity's support FragmentManager, so the chat page fragments belong
     * to that activity. Each call builds a new adapter and replaces the previous one.
     */
    public void setVpData(String streamName, String liveID, VideoHistory mVideoHistory,FragmentActivity mActivity) {
        this.streamName = streamName;
        this.liveID = liveID;
        this.mVideoHistory = mVideoHistory;

        mVideoChatAdapter = new VideoChatAdapter(mActivity.getSupportFragmentManager(), streamName, liveID,mVideoHistory);
        mVideoChatAdapter.setmOnAdapterShopListener(this);
        vp_video_chat.setAdapter(mVideoChatAdapter);
        setView();
    }

    public void setView() {
        // Only liveModel 0 gets a 50 px bottom margin; other models keep the layout's margin. The
        // cast requires the pager's parent to be a RelativeLayout.
        if (mVideoHistory.liveModel == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp_video_chat.getLayoutParams();
            layoutParams.bottomMargin = 50;
            vp_video_chat.setLayoutParams(layoutParams);
        }
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_vido_vp_chat, this);
        vp_video_chat = findViewById(R.id.vp_video_chat);
    }

    @Override
    public void onAdapterShop(SystemCusTomMessage type) {
        // The listener is logged before the null check. Without a listener, shop events are
        // dropped after logging.
        Log.d("onVpChatVideoShop1", ""+mOnVpChatVideoShopListener);
        if (mOnVpChatVideoShopListener != null) {
            mOnVpChatVideoShopListener.onVpChatVideoShop(type);
        }
    }

    /**
     * Implemented by the host to receive shop messages from the chat pages, relayed unchanged
     * through onAdapterShop.
     */
    public interface OnVpChatVideoShopListener {
        void onVpChatVideoShop(SystemCusTomMessage type);
    }

    public void setOnVpChatVideoShopListener(OnVpChatVideoShopListener mOnVpChatVideoShopListener) {
        this.mOnVpChatVideoShopListener = mOnVpChatVideoShopListener;
    }
}
