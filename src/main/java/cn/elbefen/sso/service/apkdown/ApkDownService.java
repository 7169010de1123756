/*
 * Started service that downloads an update APK through UpdateDownUtils and forwards progress to
 * one static listener. On completion it records the file path under keys derived from the version,
 * notifies the listener, launches the package installer and stops itself. onStartCommand always
 * returns START_NOT_STICKY, so the system does not restart an interrupted download.
 */
package cn.elbefen.sso.service.apkdown;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.utils.UpdateDownUtils;
import cn.elbefen.sso.view.LayoutUpdateVersion;

import java.io.File;

/**
 * Downloads the new APK (extras "apkFile" = download url, "version") into the app's download
 * folder, reports progress to the update screen, records the finished file under
 * "isDownComplete"+version / "apkFile"+version and opens the installer.
 */
public class ApkDownService extends Service {

    public interface OnServiceProgressListener {
        void onServiceProgress(long max, long progress);

        void onServiceComplete(String apkpath);
    }

    /**
     * Static so the update screen can observe progress without binding; only one listener is held,
     * and a later setter replaces it.
     */
    private static OnServiceProgressListener sOnServiceProgressListener;

    private final UpdateDownUtils mUpdateDownUtils = new UpdateDownUtils();

    public static void setOnServiceProgressListener(OnServiceProgressListener listener) {
        sOnServiceProgressListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no url, so there is nothing to download.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String apkUrl = intent.getStringExtra("apkFile");
        // A missing version becomes "", so the keys reduce to "isDownComplete" and "apkFile" and
        // the name argument to "update_".
        final String version = intent.getStringExtra("version") == null ? "" : intent.getStringExtra("version");
        if (TextUtils.isEmpty(apkUrl)) {
            // Stops only this start request, leaving any download started by another request
            // running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // For version "2.3" the first argument is "update_2.3"; a second start with another url
        // begins a separate download.
        mUpdateDownUtils.downVideo("update_" + version, this, apkUrl, new LayoutUpdateVersion.OnDownProgressListener() {
            @Override
            public void onprogress(long max, long progress) {
                if (sOnServiceProgressListener != null) {
                    sOnServiceProgressListener.onServiceProgress(max, progress);
                }
            }

            @Override
            public void onComplete(String apkpath) {
                // Both values are saved before installing, so the update screen can tell that the
                // file for this version already exists.
                PreferencesUtil.putPreferences("isDownComplete" + version, true);
                PreferencesUtil.putPreferences("apkFile" + version, apkpath);
                if (sOnServiceProgressListener != null) {
                    sOnServiceProgressListener.onServiceComplete(apkpath);
                }
                install(apkpath);
                // stopSelf without a start id stops the service even if another download started
                // later is still running.
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private void install(String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must equal the package name plus ".provider", as declared for the
            // app's FileProvider.
            uri = FileProvider.getUriForFile(this, NetConst.getPackageName() + ".provider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A missing installer or a rejected uri is only printed; the saved preferences stay, so
        // the file can be installed later.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
