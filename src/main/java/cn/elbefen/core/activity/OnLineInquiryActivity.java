/*
 * Shows an inquiry screen whose mode is an integer taken from the launch intent. A Uri's query
 * parameter overrides that value when one is present. The mode picks the inquiry layout's
 * selection and the title, and the order-management mode also shows the wait layout and a settings
 * button. The activity registers with EventBus in onCreate and unregisters in onDestroy, and every
 * CommonEvent posted between those two calls refreshes the wait layout. Builder puts the mode and,
 * optionally, the position into the intent.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.core.R;
import cn.elbefen.core.activity.home.ManageSettingActivity;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.OnlineInquithyLayout;
import cn.elbefen.core.view.home.inquiry.OrderMangeWaitLayout;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.CommonEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.uikit.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnLineInquiryActivity extends BaseActivity {
    /**
     * Intent extra key for the mode, also used as the query parameter name when the screen is
     * opened through a Uri.
     */
    public static final String VIDEO_IMAGE_INQUITY = "video_image";
    public static final String VIDEO_POSITION = "VIDEO_POSITION";
    private OnlineInquithyLayout layout_inquiry;
    private OrderMangeWaitLayout mOrderMangeWaitLayout;
    /**
     * Compared against OnChatModel name types; onCreate always overwrites this initial 0.
     */
    private int mVideoImage = 0;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_inquiry);
        EventBus.getDefault().register(this);
        // Falls back to 8 when the extra is absent.
        mVideoImage = getIntent().getIntExtra(VIDEO_IMAGE_INQUITY, 8);
        position = getIntent().getIntExtra(VIDEO_POSITION, 0);
        layout_inquiry = this.findViewById(R.id.layout_inquiry);
        mOrderMangeWaitLayout = this.findViewById(R.id.mOrderMangeWaitLayout);
        //通过 Uri 打开时以其中的类型参数为准
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                // A missing or non-numeric parameter makes Integer.valueOf throw; the catch then
                // keeps the extra or the default 8, so "?video_image=abc" behaves as if no Uri
                // were given.
                mVideoImage = Integer.valueOf(data.getQueryParameter(VIDEO_IMAGE_INQUITY));
            } catch (Exception e) {

            }
        }
        if (layout_inquiry != null) {
            layout_inquiry.setSelect(mVideoImage, position);
        }
        UserInfo userInfo = (UserInfo) ApplicationImpl.getIApplication().getLoginService().getUserInfo();
        // These checks are independent ifs, so a mode matching none of the four models leaves the
        // title unset here.
        if (mVideoImage == OnChatModel.IMAGEINQUIRY.getNameType()) {
            setTitle(userInfo.mImageName);
        }

        if (mVideoImage == OnChatModel.VIDEOINQUIRY.getNameType()) {
            setTitle(userInfo.mVideoName);
        }

        if (mVideoImage == OnChatModel.QUICKINQUIRY.getNameType()) {
            setTitle("极速问诊");
        }
        if (mVideoImage == OnChatModel.ORDER_MANANGE.getNameType()) {
            setTitle("督导订单管理");
            // The wait layout is only made visible in this mode, yet refreshWaitData refreshes it
            // in every mode.
            mOrderMangeWaitLayout.setVisibility(View.VISIBLE);
            addRightBtnImg(R.drawable.my_setting, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ManageSettingActivity.Builder(getApplicationContext())
                            .launch();
                }
            });
        }

    }


    /**
     * 通知刷新待接诊界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWaitData(CommonEvent commonEvent) {
        // Runs for any CommonEvent, whatever its content, delivered on the main thread.
        mOrderMangeWaitLayout.refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private Intent build(int videoImage) {
            Intent intent = new Intent(context, OnLineInquiryActivity.class);
            intent.putExtra(VIDEO_IMAGE_INQUITY, videoImage);
            return intent;
        }

        public void launch(int videoImage) {
            context.startActivity(build(videoImage));
        }

        /**
         * Unlike the one-argument build, this sets VIDEO_POSITION; without it onCreate reads
         * position 0.
         */
        private Intent build(int videoImage, int position) {
            Intent intent = new Intent(context, OnLineInquiryActivity.class);
            intent.putExtra(VIDEO_IMAGE_INQUITY, videoImage);
            intent.putExtra(VIDEO_POSITION, position);
            return intent;
        }

        public void launch(int videoImage, int position) {
            context.startActivity(build(videoImage, position));
        }

    }
}
