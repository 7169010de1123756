/*
 * Shows the telephone consultation record list from its layout. Builder starts the screen with no
 * extras, so the list depends on nothing passed in the intent.
 */
package cn.elbefen.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.uikit.BaseActivity;

/**
 * 电话咨询记录
 */
public class TelephoneListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_list);
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }


        private Intent build() {
            return new Intent(mContext, TelephoneListActivity.class);
        }

        /**
         * Starts from the stored context exactly as given; no task flag is added for non-Activity
         * contexts.
         */
        public void launch() {
            mContext.startActivity(build());
        }

    }

}
