/*
 * Shows a static management settings screen that only inflates its layout, with no click handling
 * or data loading. Callers open it through the nested Builder.
 */
package cn.elbefen.core.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class ManageSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_setting);


    }

    public static class Builder {
        private Context context;

        public Builder(Context mContext) {
            context = mContext;
        }

        private Intent build() {
            return new Intent(context, ManageSettingActivity.class);
        }

        /**
         * Uses the Context given to the constructor, so the caller decides which task the screen
         * opens in.
         */
        public void launch() {
            context.startActivity(build());
        }
    }
}
