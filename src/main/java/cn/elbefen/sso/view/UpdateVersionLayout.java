/*
 * Checks the server for a newer app version and reports the outcome to an OnNeedUpdateListener. It
 * sends the tenant id and package name to SsoNetUtil.getUpdateVersion. The reply's dotted version
 * is compared part by part with the installed version. When the server version is newer and the
 * status is not 0, it launches UpdateVersionActivity and then calls onNeedUpdate. The view draws
 * nothing itself; it only hosts this check.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IBaseCallBack;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.sso.Activity.UpdateVersionActivity;
import cn.elbefen.sso.model.UpdateResult;
import cn.elbefen.sso.model.UpdateVersionrequest;
import cn.elbefen.sso.utils.SsoNetUtil;

public class UpdateVersionLayout extends FrameLayout {
    public UpdateVersionLayout(Context context) {
        super(context);
    }

    public UpdateVersionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateVersionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only by the two-argument initWidget and passed on to UpdateVersionActivity; the
     * one-argument overload keeps the previous value, false by default.
     */
    boolean isFinish = false;

    public void initWidget(OnNeedUpdateListener onNeedUpdateListener, boolean isFinish) {
        this.isFinish = isFinish;
        String appCode = NetConst.getTenantId();
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        // Without package info no request is sent and the listener is never called.
        if (iAppPackageInfo == null) {
            return;
        }
        updateVersion(iAppPackageInfo.getPageName(), iAppPackageInfo.getAppVersion(), appCode, onNeedUpdateListener);
    }


    public void initWidget(OnNeedUpdateListener onNeedUpdateListener) {
        String appCode = NetConst.getTenantId();
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if (iAppPackageInfo == null) {
            return;
        }
        updateVersion(iAppPackageInfo.getPageName(), iAppPackageInfo.getAppVersion(), appCode, onNeedUpdateListener);
    }

    /**
     * @param pageName
     * @param versionNumber
     * @param appCode
     * @Description 更新版本信息
     */
    private void updateVersion(String pageName, final String versionNumber, String appCode, final OnNeedUpdateListener onNeedUpdateListener) {
        SsoNetUtil.getUpdateVersion(new UpdateVersionrequest(appCode, pageName), new IBaseCallBack() {
            @Override
            public void onSuccess(Object data) {
                // With a null listener the reply is dropped entirely, so no update screen is
                // launched either.
                if (onNeedUpdateListener == null) {
                    return;
                }
                UpdateResult result = (UpdateResult) data;
                if (result == null) {
                    onNeedUpdateListener.onError();
                    return;
                }
                if (versionNumber == null) {
                    onNeedUpdateListener.onError();
                    return;
                }
                String appVersion = result.appVersion;
                if (appVersion == null) {
                    onNeedUpdateListener.onError();
                    return;
                }

                // Splits on a literal dot; "2.3.1" gives ["2","3","1"].
                String[] versionSerevers = appVersion.split("\\.");
                String[] versionNows = versionNumber.split("\\.");

                if (versionSerevers == null || versionNows == null) {
                    onNeedUpdateListener.onError();
                    return;
                }
                // Fewer than three parts on either side, e.g. "2.3", is reported as an error.
                if (versionSerevers.length < 3 || versionNows.length < 3) {
                    onNeedUpdateListener.onError();
                    return;
                }

                try {
                    Log.d("updateVersion", "versionSerevers pre = " + versionSerevers);
                    Log.d("updateVersion", "versionSerevers now = " + versionSerevers);
                    boolean flag = false;
                    // Example: server "2.4.0" against local "2.3.9" gives equal major and greater
                    // minor, so true. "2.3.1" against "2.4.0" stays false, because the patch rule
                    // needs equal minors. Later checks only ever set the flag to true.
                    flag = Integer.valueOf(versionSerevers[0]) > Integer.valueOf(versionNows[0]);
                    if (Integer.valueOf(versionSerevers[0]).equals(Integer.valueOf(versionNows[0]))
                            && Integer.valueOf(versionSerevers[1]) > Integer.valueOf(versionNows[1])) {
                        flag = true;
                    }
                    if (Integer.valueOf(versionSerevers[0]).equals(Integer.valueOf(versionNows[0]))
                            && Integer.valueOf(versionSerevers[1]).equals(Integer.valueOf(versionNows[1]))
                            && Integer.valueOf(versionSerevers[2]) > Integer.valueOf(versionNows[2])) {
                        flag = true;
                    }
                    // The fifth part is compared only when both versions have exactly five parts,
                    // and the fourth part is ignored. "1.2.3.0.7" against "1.2.3.9.5" is true.
                    if (versionNows.length == 5 && versionSerevers.length == 5
                            && Integer.valueOf(versionSerevers[0]).equals(Integer.valueOf(versionNows[0]))
                            && Integer.valueOf(versionSerevers[1]).equals(Integer.valueOf(versionNows[1]))
                            && Integer.valueOf(versionSerevers[2]).equals(Integer.valueOf(versionNows[2]))
                            && Integer.valueOf(versionSerevers[4]) > Integer.valueOf(versionNows[4])) {
                        flag = true;
                    }
                    Log.d("当前的版本号:", "" + appVersion + "===" + versionNumber + "====" + flag);
                    // A status of 0 overrides the comparison and always reports no update.
                    if (result.stutas == 0) {
                        flag = false;
                    }

                    // The update screen is launched before onNeedUpdate is called.
                    if (flag) {
                        startUpdate(result.fileUrl, result.appVersion, result.isNeedUpdate, result.updateInfo, isFinish);
                        if (onNeedUpdateListener != null) {
                            onNeedUpdateListener.onNeedUpdate();
                        }
                    }
                    if (!flag) {
                        if (onNeedUpdateListener != null) {
                            onNeedUpdateListener.onNoNeedUpdate();
                        }
                    }
                } catch (Exception e) {
                    // Any exception lands here, including NumberFormatException from a non-numeric
                    // part and anything thrown by startUpdate or by the listener's own callbacks.
                    if (onNeedUpdateListener != null) {
                        onNeedUpdateListener.onError();
                    }
                }
            }

            @Override
            public void onError(String code, int status, String msg) {
                if (onNeedUpdateListener != null) {
                    onNeedUpdateListener.onError();
                }
            }
        });
    }

    /**
     * @Description 启动升级
     */
    public void startUpdate(String fileUrl, String versionNumber, boolean needUpdate, String updateInfo, boolean isFinish) {
        // Hands the download URL, server version, forced-update flag, notes and isFinish to
        // UpdateVersionActivity, which decides how they are used.
        new UpdateVersionActivity.Builder(getContext()).launch(fileUrl, versionNumber, needUpdate, updateInfo, isFinish);
    }

    public interface OnNeedUpdateListener {
        void onNeedUpdate();

        void onNoNeedUpdate();

        void onError();
    }
}
