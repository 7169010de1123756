/*
 * Shows an update prompt as a window that keeps the screen awake and ignores outside touches and
 * the back key. Builder packs the APK path, version, update text and two flags into the intent.
 * onCreate reads them back and hands them to LayoutUpdateVersion through setUrl, and the
 * iUpdateVeersion getters expose the path and version. A wake lock created in initWidgeet is
 * acquired in onResume and released in onPause, alongside the layout's own onResume and onPause.
 */
package cn.elbefen.sso.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.elbefen.sso.R;
import cn.elbefen.sso.inter.iUpdateVeersion;
import cn.elbefen.sso.view.LayoutUpdateVersion;

public class UpdateVersionActivity extends Activity implements iUpdateVeersion {

    /**
     * Null when no PowerManager is available; every use checks for null.
     */
    private PowerManager.WakeLock mWakeLock;

    private LayoutUpdateVersion ll_update_version;
    boolean isFinish = false;
    public static final String APKPATH = "apkPath";
    public static final String VERSION = "version";
    public static final String APPNAME = "appName";
    private boolean isNeedUpdate = false;
    private String apkPath;
    private String version;
    private String updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_version);
        apkPath = getIntent().getStringExtra(APKPATH);
        version = getIntent().getStringExtra(VERSION);
        updateInfo = getIntent().getStringExtra("updateInfo");
        isNeedUpdate = getIntent().getBooleanExtra("isNeedUpdate",false);
        // Extra keys here must match those put by Builder.build; missing booleans default to
        // false.
        isFinish = getIntent().getBooleanExtra("isFinish",false);
        initWidgeet();

        // With NOT_TOUCH_MODAL, touches outside the window reach the windows behind it.
        // WATCH_OUTSIDE_TOUCH also delivers an ACTION_OUTSIDE event, which onTouchEvent consumes.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void initWidgeet(){
        ll_update_version = findViewById(R.id.ll_update_version);
        ll_update_version.setUrl(apkPath, version, isNeedUpdate, updateInfo, isFinish);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            // Acquired without a timeout, so the matching release in onPause must run. The lock is
            // reference-counted, so each resume-pause pair balances.
            mWakeLock.acquire();
        }
        if (ll_update_version != null) {
            ll_update_version.onResume();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isCosumenBackKey always returns true, so every back key-up is consumed. Other keys
            // return false without calling the superclass.
            if (isCosumenBackKey()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 是否拦截后退
     *
     * @return
     */
    private boolean isCosumenBackKey() {
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        if (ll_update_version != null) {
            ll_update_version.onPause();
        }
    }

    @Override
    public String getApkPath() {
        return apkPath;
    }

    @Override
    public String gerMaxVersion() {
        return version;
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The literal keys isNeedUpdate, updateInfo and isFinish are repeated in onCreate, so
         * renaming one side alone loses that value.
         */
        private Intent build(String apkPath, String version, boolean isNeedUpdate,String updateInfo,boolean isFinish) {
            Intent intent = new Intent(mContext, UpdateVersionActivity.class);
            intent.putExtra(APKPATH, apkPath);
            intent.putExtra("isNeedUpdate", isNeedUpdate);
            intent.putExtra("updateInfo", updateInfo);
            intent.putExtra("isFinish", isFinish);
            intent.putExtra(VERSION, version);
            return intent;
        }

        public void launch(String apkPath, String version, boolean isNeedUpdate,String updateInfo,boolean isFinish) {
            mContext.startActivity(build(apkPath, version, isNeedUpdate, updateInfo, isFinish));
        }
    }
}
