/*
 * Shows the activity_onlie_video screen and forwards each onResume to the MyVideoOnlineLayout it
 * contains, so that view is told every time the activity returns to the foreground. Builder starts
 * it with a plain intent and no extras.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.video.MyVideoOnlineLayout;
import cn.elbefen.uikit.BaseActivity;

public class VideoOnLineActivity extends BaseActivity {
    private MyVideoOnlineLayout myvideo_online;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlie_video);
        myvideo_online=findViewById(R.id.myvideo_online);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build() {
            return new Intent(mContext, VideoOnLineActivity.class);
        }

        public void launch() {
            mContext.startActivity(build());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The field is assigned in onCreate, which always runs before the first onResume, so it is
        // set here.
        myvideo_online.onResume();
    }
}
