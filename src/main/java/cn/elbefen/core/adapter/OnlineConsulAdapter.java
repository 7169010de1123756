/*
 * Supplies ViewPager pages. Each page is a new VideoInquiryFragment whose arguments carry a
 * videoType derived from the page position, the adapter's chatType and isOnlineConsul set to true.
 * For the quick-inquiry chatType there are 3 pages, mapped to types 2 to 4. Any other chatType
 * gives 5 pages, where the type equals the position.
 */
package cn.elbefen.core.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.elbefen.core.fragment.inquiry.VideoInquiryFragment;
import cn.elbefen.core.view.home.inquiry.OnChatModel;

public class OnlineConsulAdapter extends FragmentPagerAdapter {

    /**
     * Shared across getItem calls. A position outside 0 to 4 matches no branch and reuses the
     * value from the previous call.
     */
    private int inquityType = 0;
    /**
     * The one-argument constructor keeps this default of 7.
     */
    private int chatType= 7;
    public OnlineConsulAdapter(FragmentManager fm) {
        super(fm);
    }

    public OnlineConsulAdapter(FragmentManager fm,int chatType) {
        super(fm);
        this.chatType = chatType;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            inquityType = 0;
        }
        if (position == 1) {
            inquityType = 1;
        }
        if (position == 2) {
            inquityType = 2;
        }

        if(position == 3){
            inquityType = 3;
        }
        if(position == 4){
            inquityType = 4;
        }
        //极速
        if(chatType == OnChatModel.QUICKINQUIRY.getNameType()){
            if (position == 0) {
                inquityType = 2;
            }
            if (position == 1) {
                inquityType = 3;
            }

            if (position == 2) {
                inquityType = 4;
            }
        }
        VideoInquiryFragment videoInquiryFragment = new VideoInquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoType",inquityType);
        bundle.putInt("chattype",chatType);
        bundle.putBoolean("isOnlineConsul",true);
        videoInquiryFragment.setArguments(bundle);

        return videoInquiryFragment;
    }

    @Override
    public int getCount() {
        if(chatType==OnChatModel.QUICKINQUIRY.getNameType()){
            return 3;
        }
        return 5;
    }
}
