/*
 * Shows a fixed screen from activity_no_hotel with an empty title. The nested Builder keeps the
 * caller's context and launches the screen with a plain explicit intent.
 */
package cn.elbefen.sso.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.sso.R;
import cn.elbefen.uikit.BaseActivity;

public class NoHotelActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_no_hotel);
        initWidget();
    }

    public void initWidget() {
        setTitle("");
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build() {
            return new Intent(mContext, NoHotelActivity.class);
        }

        /**
         * The stored context must be able to start activities as it is, since build adds no intent
         * flags.
         */
        public void launch() {
            mContext.startActivity(build());
        }
    }
}
