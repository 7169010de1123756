/*
 * Shows the work settings screen from its layout; its nested Builder keeps a Context and starts
 * this activity with an explicit Intent.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class WorkSettingActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_setting);
    }

    public static class Builder {

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Private, so callers can only start the activity through launch, using the constructor's
         * context.
         */
        private Intent build() {
            return new Intent(mContext, WorkSettingActivity.class);
        }

        public void launch() {
            mContext.startActivity(build());
        }
    }
    
}
