/*
 * Hosts a live-stream chat room and shows product or promotion pop-ups from its system messages.
 * onCreate reads the stream name, live id and VideoHistory from the arguments. onCreateView then
 * binds views, registers this fragment as the chat layout's shop listener and hands it a group
 * ChatInfo through setDate. System messages come back through onSystemShop into timerStart:
 * recommendType 2 sets an image on the doctor detail layout, and recommendType 1 shows a goods
 * banner for about ten seconds using a CountDownTimer. Arguments must be set before onCreate,
 * since getArguments() is read without a null check.
 */
package cn.elbefen.core.fragment.video;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elbefen.core.R;
import cn.elbefen.core.module.adapter.VideoHistory;
import cn.elbefen.core.view.home.video.MyVideoOnLineChatLayout;
import cn.elbefen.core.view.home.video.live.ShowDoctorDetailLayput;
import cn.elbefen.uikit.utils.LoadImageUtils;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.msgData;

/**
 * 直播
 */
public class ChatVideoFragment extends Fragment implements MyVideoOnLineChatLayout.OnSystemShopListener {
    /**
     * Argument keys for the stream name, live id and serialized VideoHistory read in onCreate.
     */
    public static final String STREAMNAME = "streamName";
    public static final String LIVEID = "liveID";
    public static final String VIDEOHISTORY = "mVideoHistory";
    private MyVideoOnLineChatLayout myvideo_chat_layput;
    private LinearLayout ll_video_shop_lauout;
    private ImageView iv_chat_shopping;
    private TextView tv_chat_shop_name;
    /**
     * The empty default is replaced in onCreate by the argument value, which is null if the key is
     * absent.
     */
    private String streamName = "";
    private String liveID = "";
    private VideoHistory mVideoHistory;
    private ShowDoctorDetailLayput mShowDoctorDetailLayput; //医生详情

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        streamName = getArguments().getString(STREAMNAME);
        liveID = getArguments().getString(LIVEID);
        mVideoHistory = (VideoHistory) getArguments().getSerializable(VIDEOHISTORY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_chat_video_line, null);
        myvideo_chat_layput = view.findViewById(R.id.myvideo_chat_layput);
        ll_video_shop_lauout = view.findViewById(R.id.ll_video_shop_lauout);
        iv_chat_shopping = view.findViewById(R.id.iv_chat_shopping);
        tv_chat_shop_name = view.findViewById(R.id.tv_chat_shop_name);
        mShowDoctorDetailLayput = view.findViewById(R.id.mShowDoctorDetailLayput);
        // Registers this fragment so that onSystemShop receives the chat layout's system messages.
        myvideo_chat_layput.setmOnSystemShopListener(this);
        setDate();
        return view;
    }


    public void setDate() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        // The group conversation id is the live id, so each live session has its own chat room,
        // and the stream name is used as the chat name.
        chatInfo.setId(liveID);  //根据自己业务的需求设置id --- 聊天室id
        chatInfo.setChatName(streamName);
        myvideo_chat_layput.setmChatInfo(chatInfo, liveID, mVideoHistory);
    }

    /**
     * Held in a static field, so it is shared by every instance of this fragment and outlives any
     * one of them.
     */
    private static OnFragmentShopListener mOnFragmentShopListener;

    @Override
    public void onSystemShop(SystemCusTomMessage systemCusTomMessage) {
        timerStart(systemCusTomMessage);
    }


    public static void setmOnSystemShopListener(OnFragmentShopListener mOnFragmentShopListener) {
        ChatVideoFragment.mOnFragmentShopListener = mOnFragmentShopListener;
    }

    public interface OnFragmentShopListener {
        void onFragmentShop(SystemCusTomMessage message);
    }

    /**
     * At most one countdown exists at a time; each recommendType 1 message replaces it.
     */
    private CountDownTimer timer;

    /**
     * 开启时间为10秒,每1秒回调一次
     */
    private void timerStart(SystemCusTomMessage systemCusTomMessage) {
        Log.d("onVpChatVideoShop9", systemCusTomMessage + "");
        // Messages without msgData are ignored, and recommendType values other than 1 and 2 do
        // nothing.
        if (systemCusTomMessage.msgData == null) {
            return;
        }
        if (systemCusTomMessage.msgData.recommendType == 2) {
            mShowDoctorDetailLayput.setVideoImage(systemCusTomMessage.msgData.propagandaUrl);
        } else if (systemCusTomMessage.msgData.recommendType == 1) {
            // Calling onFinish on the old timer hides the banner at once, and cancel stops its
            // remaining ticks, so a new product restarts the full ten seconds.
            if (timer != null) {
                timer.onFinish();
                timer.cancel();
                timer = null;
            }
            // Runs 10000 ms with a 1000 ms interval: each tick keeps the banner visible, and
            // onFinish hides it once the ten seconds are up.
            timer = new CountDownTimer(10000, 1000) {

                /**
                 * 倒计时结束时调用
                 */
                public void onFinish() {
                    if (ll_video_shop_lauout != null) {
                        ll_video_shop_lauout.setVisibility(View.GONE);
                    }
                }

                /**
                 * 倒计时过程中调用
                 * @param millisUntilFinished
                 *  剩余的时间
                 */
                public void onTick(long millisUntilFinished) {
                    if (ll_video_shop_lauout != null) {
                        ll_video_shop_lauout.setVisibility(View.VISIBLE);
                    }
                }

            };
            timer.start();
            // Fills and shows the banner right away rather than waiting for the first tick, using
            // bg_video_list as the default image.
            if (ll_video_shop_lauout != null) {
                if (systemCusTomMessage != null && systemCusTomMessage.msgData != null) {
                    ll_video_shop_lauout.setVisibility(View.VISIBLE);
                    LoadImageUtils.LoadImageInRadius(iv_chat_shopping, systemCusTomMessage.msgData.goodsPicture, 8, R.drawable.bg_video_list);
                    if (tv_chat_shop_name != null) {
                        tv_chat_shop_name.setText(systemCusTomMessage.msgData.goodsName);
                    }
                }
            }

        }

    }


}
