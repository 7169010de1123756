/*
 * Shows a waiting screen for order management whose content is an OnLineLookInquityTimeOutLayout
 * set to the ORDER_MANANGE_TIMEOUT model. Other screens open it through the nested Builder, which
 * needs only a Context.
 */
package cn.elbefen.core.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elbefen.core.R;
import cn.elbefen.core.view.home.inquiry.OnChatModel;
import cn.elbefen.core.view.home.inquiry.OnLineLookInquityTimeOutLayout;
import cn.elbefen.uikit.BaseActivity;

public class ManageOrderWaitActivity extends BaseActivity {
    private OnLineLookInquityTimeOutLayout mOnLineLookInquityTimeOutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage_wait);

        mOnLineLookInquityTimeOutLayout = findViewById(R.id.mOnLineLookInquityTimeOutLayout);
        // The layout must be looked up before this call. The model's name type and a one-element
        // int array are passed through unchanged to the layout.
        mOnLineLookInquityTimeOutLayout.setOnline(OnChatModel.ORDER_MANANGE_TIMEOUT.getNameType(), new int[]{2});
    }

    public static class Builder {
        private Context context;

        public Builder(Context mContext) {
            context = mContext;
        }

        private Intent build() {
            return new Intent(context, ManageOrderWaitActivity.class);
        }

        /**
         * Starts a plain Intent with no extras, so the screen needs nothing from its caller.
         */
        public void launch() {
            context.startActivity(build());
        }
    }
}
