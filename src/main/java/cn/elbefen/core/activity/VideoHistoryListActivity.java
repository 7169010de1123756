/*
 * Opens a screen that shows the video history layout with no intent extras. Builder wraps creating
 * the intent, so callers only pass a Context and call launch().
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class VideoHistoryListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list_video);
    }



    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build() {
            return new Intent(mContext, VideoHistoryListActivity.class);
        }

        /**
         * A non-Activity Context passed to the Builder starts the activity without adding
         * FLAG_ACTIVITY_NEW_TASK.
         */
        public void launch() {
            mContext.startActivity(build());
        }
    }


}
