/*
 * Shows a static system-upgrade notice whose only action closes it. The nested Builder wraps the
 * launch intent, so callers start the screen with new Builder(context).launch().
 */
package cn.elbefen.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.elbefen.framework.R;
import cn.elbefen.uikit.BaseActivity;

/**
 * 服务端返回 x-app-status 非 000 时打开的“系统升级中”页面
 */
public class UpdateServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_service);
        findViewById(R.id.update_service_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        private Intent build() {
            Intent intent = new Intent(mContext, UpdateServiceActivity.class);
            // 从拦截器以 Application 的 context 启动；已在栈顶时不重复打开
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        /**
         * When an instance is already on top, SINGLE_TOP hands this intent to that instance's
         * onNewIntent. This class does not override onNewIntent, so the visible page simply stays.
         */
        public void launch() {
            mContext.startActivity(build());
        }
    }
}
