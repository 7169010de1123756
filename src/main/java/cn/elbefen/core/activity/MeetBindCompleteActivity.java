/*
 * Shows a fixed completion layout with no logic of its own, and is started through its Builder.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

public class MeetBindCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayout_account_bind_complete);

    }

    public static class Builder {

        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Builds a plain intent with no extras, since the screen reads none.
         */
        private Intent build() {

            return new Intent(this.mContext, MeetBindCompleteActivity.class);
        }

        public void launch() {
            this.mContext.startActivity(build());
        }

    }
}
