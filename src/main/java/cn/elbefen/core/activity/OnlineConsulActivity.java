/*
 * Opens the online consultation chat screen. onCreate sets the title from the ONLINE_CONSULT
 * navigation entry and starts the chat layout in consultation mode at position 0. Builder starts
 * the screen with no extras.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.HomeNavigationEnum;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.OnLineChatLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * 线上会诊
 */

public class OnlineConsulActivity extends BaseActivity {

    private OnLineChatLayout online_inquiry_consult_Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consul);
        setTitle(HomeNavigationEnum.ONLINE_CONSULT.getTileName());
        online_inquiry_consult_Layout = this.findViewById(R.id.online_inquiry_consult_Layout);
        // The layout's onResume is called only here, once per creation, not on each activity
        // resume.
        online_inquiry_consult_Layout.onResume(OnChatModel.ONLINECONSULINQUIRY.getNameType(),0);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }


        private Intent build() {
            return new Intent(mContext, OnlineConsulActivity.class);
        }

        public void launch() {
            mContext.startActivity(build());
        }

    }

}
