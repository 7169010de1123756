// Stand-in for the cloud video player's play screen: playing needs a device, so it shows the video's address.
package com.baidu.cloud.videoplayer.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.Serializable;

public class AdvancedPlayActivity extends Activity {
    private static final String EXTRA_URL = "video_url";
    private static final String EXTRA_ORIENTATION = "video_orientation";
    private static final String EXTRA_IMAGE = "video_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is an upright video; any other value a landscape one
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, 1) == 1
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(getIntent().getStringExtra(EXTRA_URL));
        setContentView(view);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void launch(String url, int orientation) {
            launch(url, orientation, null);
        }

        /** messageImage: the chat message's picture record, handed on with the video. */
        public void launch(String url, int orientation, Serializable messageImage) {
            Intent intent = new Intent(context, AdvancedPlayActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_ORIENTATION, orientation);
            if (messageImage != null) {
                intent.putExtra(EXTRA_IMAGE, messageImage);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
