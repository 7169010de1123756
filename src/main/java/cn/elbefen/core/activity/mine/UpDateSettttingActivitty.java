/*
 * Shows the installed app version and lets the user check for a newer one. onCreate reads the
 * version from the application's package info into a text view. A tap on the check row runs
 * checkAppVersion, which hands a listener to UpdateVersionLayout. The layout does the check and
 * reports back through that listener. The "no update needed" and error results each show their own
 * toast.
 */
package cn.elbefen.core.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.elbefen.core.R;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.sso.view.UpdateVersionLayout;
import cn.elbefen.uikit.BaseActivity;

/**
 * @Description: 当前版本,检测版本更新
 */
public class UpDateSettttingActivitty extends BaseActivity implements View.OnClickListener {

    private TextView tv_version;
    private LinearLayout ll_check_update;
    private UpdateVersionLayout updateVersionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_setting);
        tv_version = findViewById(R.id.tv_version);
        ll_check_update = findViewById(R.id.ll_check_update);
        ll_check_update.setOnClickListener(this);
        // Must be found in onCreate, because checkAppVersion uses it on every tap of the check
        // row.
        updateVersionLayout = findViewById(R.id.update_custom_verison);

        iAppPackageInfo packageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        // Without package info the version text keeps its layout default, but the click listener
        // set above still works.
        if (packageInfo == null) {
            return;
        }
        String pkName = packageInfo.getPageName();
        String versionName = packageInfo.getAppVersion();
        // Shows the version name string exactly as the package info returns it.
        tv_version.setText(versionName);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The activity is the listener only for the check row, so this id test separates that row
        // from any other view.
        if (id == R.id.ll_check_update) {
            checkAppVersion();
        }
    }

    public void checkAppVersion() {
        // Each tap passes a new listener to UpdateVersionLayout. The one the layout calls decides
        // which toast, if any, the user sees.
        updateVersionLayout.initWidget(new UpdateVersionLayout.OnNeedUpdateListener() {
            @Override
            public void onNeedUpdate() {

            }

            @Override
            public void onNoNeedUpdate() {
                // Shown only when the layout finds that no update is needed.
                Toast.makeText(UpDateSettttingActivitty.this, "当前已是最新版,无需更新", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError() {
                // An error shows its own toast, so the user can tell it apart from onNoNeedUpdate.
                Toast.makeText(UpDateSettttingActivitty.this, "检查更新失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, true);

    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        private Intent build() {
            return new Intent(mContext, UpDateSettttingActivitty.class);
        }

        public void launch() {
            mContext.startActivity(build());
        }
    }
}
