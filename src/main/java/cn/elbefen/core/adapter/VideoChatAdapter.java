/*
 * Supplies two pages to a ViewPager. Page 0 is a ChatVideoFragment given the live ID, stream name
 * and video history as arguments, and page 1 is an EmptVideoFragment. getItem registers this
 * adapter as ChatVideoFragment's shop listener, and shop events coming from that fragment are
 * forwarded to the OnAdapterShopListener set on the adapter.
 */
package cn.elbefen.core.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elbefen.core.fragment.video.ChatVideoFragment;
import cn.elbefen.core.fragment.video.EmptVideoFragment;
import cn.elbefen.core.module.adapter.VideoHistory;

import com.tencent.qcloud.tim.uikit.modules.SystemCusTomMessage;

public class VideoChatAdapter extends FragmentPagerAdapter implements ChatVideoFragment.OnFragmentShopListener {
    /**
     * Stays empty, and mVideoHistory stays null, when the one-argument constructor is used. These
     * values then go into page 0's arguments.
     */
    private String streamName = "";
    private String liveID = "";

    public VideoChatAdapter(FragmentManager fm) {
        super(fm);
    }

    private VideoHistory mVideoHistory;

    public VideoChatAdapter(FragmentManager fm, String streamName, String liveID, VideoHistory mVideoHistory) {
        super(fm);
        this.streamName = streamName;
        this.liveID = liveID;
        this.mVideoHistory = mVideoHistory;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            ChatVideoFragment chatVideoFragment = new ChatVideoFragment();
            Bundle b = new Bundle();
            b.putString("liveID", liveID);
            b.putSerializable("mVideoHistory",mVideoHistory);
            b.putString("streamName", streamName);
            chatVideoFragment.setArguments(b);
            // The registration is made through a static setter on ChatVideoFragment, so events go
            // to whichever adapter last ran getItem(0).
            ChatVideoFragment.setmOnSystemShopListener(this);
            return chatVideoFragment;
        } else {
            return new EmptVideoFragment();
        }
    }

    @Override
    public void onFragmentShop(SystemCusTomMessage mOrderId) {
        // The event is dropped when no adapter listener has been set.
        if (mOnAdapterShopListener != null) {
            mOnAdapterShopListener.onAdapterShop(mOrderId);
        }
    }

    private OnAdapterShopListener mOnAdapterShopListener;

    public interface OnAdapterShopListener {
        void onAdapterShop(SystemCusTomMessage mOrderId);
    }

    public void setmOnAdapterShopListener(OnAdapterShopListener listener) {
        this.mOnAdapterShopListener = listener;
    }

    @Override
    public int getCount() {
        // Fixed at two pages. getItem sends every position other than 0 to the empty fragment.
        return 2;
    }
}
