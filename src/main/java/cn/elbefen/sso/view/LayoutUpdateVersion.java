/*
 * Shows an update prompt and drives the download and install of a newer APK. setUrl supplies the
 * target version, the notes and whether skipping is allowed. The download button starts
 * ApkDownService with the URL and version, and progress arrives through the service's static
 * listener to fill the bar and percentage. The host calls onResume and onPause through the
 * view-state interfaces. onResume installs a download that preferences mark as complete for this
 * version; otherwise it resets the buttons and registers the listener, which onPause clears.
 * Skipping posts UpdateAppEvent(false), then either closes the host UpdateVersionActivity or
 * routes on to login or the main screen.
 */
package cn.elbefen.sso.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.base.IViewStateChangeListener;
import cn.elbefen.declare.base.IViewStatePauseChangeListener;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.event.UpdateAppEvent;
import cn.elbefen.declare.module.UserInfo;
import cn.elbefen.declare.net.NetConst;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.sso.Activity.CommonActivity;
import cn.elbefen.sso.Activity.LoginActivity;
import cn.elbefen.sso.Activity.UpdateVersionActivity;
import cn.elbefen.sso.R;
import cn.elbefen.sso.inter.iUpdateVeersion;
import cn.elbefen.sso.service.apkdown.ApkDownService;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class LayoutUpdateVersion extends FrameLayout implements View.OnClickListener,IViewStateChangeListener,
       IViewStatePauseChangeListener,ApkDownService.OnServiceProgressListener{
    private TextView tv_update_version_info,tv_update_version_detail,tv_update_version_name,tv_update_version,tv_update_version_down,tv_update_version_no_down;
    private ProgressBar pb_update_progress;
    private TextView tv_update_progress;
    private String updateInfo;
    /**
     * Part of the preference keys "apkFile"+version and "isDownComplete"+version, so setUrl has to
     * run before onResume or the lookups use "".
     */
    private String version = "";
    private String apkUrl = "";
    /**
     * True means a forced update, which hides the skip button in both setUrl and onResume.
     */
    private boolean isNeedUpdate = false;
    boolean isFinish = false;
    public LayoutUpdateVersion(Context context) {
        super(context);
        initWidget(context);
    }

    public LayoutUpdateVersion(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }

    public LayoutUpdateVersion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget(context);
    }
    public void setUrl(String apkUrl, String version,boolean isNeedUpdate, String updateInfo,boolean isFinish){
        // The cast requires the hosting context to implement iUpdateVeersion.
        if ((iUpdateVeersion)getContext() == null) {
            return;
        }
        // The fields are stored before the early returns, so startUpdate and onResume still get
        // the URL and version even when the texts cannot be filled.
        this.isFinish = isFinish;
        this.apkUrl = apkUrl;
        this.version = version;
        this.isNeedUpdate = isNeedUpdate;
        this.updateInfo = updateInfo;
        iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
        if(iAppPackageInfo == null){
            return;
        }
        if(tv_update_version_detail == null){
            return;
        }
        tv_update_version_detail.setText("您的当前APP版本较低，请更新至"+version+"版本");
        tv_update_version_name.setText(iAppPackageInfo.getAppName());
        tv_update_version.setText("版本v"+version);
        if(isNeedUpdate){
            tv_update_version_no_down.setVisibility(View.GONE);
        }else{
            tv_update_version_no_down.setVisibility(View.VISIBLE);
        }
        tv_update_version_info.setText(updateInfo);
    }

    public void initWidget(Context context) {
        inflate(context, R.layout.layout_updateversion, this);
        tv_update_version_info = findViewById(R.id.tv_update_version_info);
        tv_update_version_detail = findViewById(R.id.tv_update_version_detail);
        tv_update_version_name = findViewById(R.id.tv_update_version_name);
        tv_update_version = findViewById(R.id.tv_update_version);
        tv_update_version_down = findViewById(R.id.tv_update_version_down);
        tv_update_version_no_down = findViewById(R.id.tv_update_version_no_down);
        pb_update_progress = findViewById(R.id.pb_update_progress);
        tv_update_progress = findViewById(R.id.tv_update_progress);
        tv_update_version_down.setOnClickListener(this);
        tv_update_version_no_down.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_update_version_down){
            // Disabling and hiding the buttons stops a second tap from starting another download
            // while the progress views take their place.
            tv_update_version_down.setClickable(false);
            tv_update_version_no_down.setVisibility(View.GONE);
            tv_update_version_down.setVisibility(View.GONE);
            pb_update_progress.setVisibility(View.VISIBLE);
            tv_update_progress.setVisibility(View.VISIBLE);
            startUpdate();
        }
        if(v.getId() == R.id.tv_update_version_no_down){
            //更新弹窗展示事件
            EventBus.getDefault().post(new UpdateAppEvent(false));
            // isFinish true only closes the activity; otherwise the user is routed on through
            // toLogin.
            if(isFinish) {
                ((UpdateVersionActivity) getContext()).finish();
            }else{
                toLogin();
            }
        }
    }

    public void toLogin(){
        if (!ApplicationImpl.isLogin()){
            // When not logged in, users whose tenantId is "1006" go to the meeting login and
            // everyone else goes to LoginActivity. The activity is finished in both cases.
            if(((UserInfo)ApplicationImpl.getIApplication().getLoginService().getUserInfo()).tenantId.equals("1006")) {
                ApplicationImpl.getIApplication().getPackageInfo().gotoMeetingLogin(((UpdateVersionActivity) getContext()));
                ((UpdateVersionActivity) getContext()).finish();
            }else {
                Intent intent = new Intent(((UpdateVersionActivity) getContext()), LoginActivity.class);
                ((UpdateVersionActivity) getContext()).startActivity(intent);
                ((UpdateVersionActivity) getContext()).finish();
            }
        }else{
            // Saved tenant and host values overwrite the NetConst globals only when both are
            // present. For example, a tenantid of 0 with a saved host leaves the defaults in
            // place.
            int tenantid = (int) PreferencesUtil.getPreferences("tenantid", 0);
            String hosturl = PreferencesUtil.getPreferences("hosturl", "");
            if(tenantid != 0 && !TextUtils.isEmpty(hosturl)) {
                NetConst.DEFAULT_TENANT_ID = "" + tenantid;
                NetConst.TENANT_POOL_DOMAIN_NAME = hosturl;
            }
            // With no saved host the user goes to CommonActivity, even if a tenant id exists.
            if(TextUtils.isEmpty(hosturl)) {
                Intent intent = new Intent(((UpdateVersionActivity) getContext()), CommonActivity.class);
                ((UpdateVersionActivity) getContext()).startActivity(intent);
                ((UpdateVersionActivity) getContext()).finish();
                return;
            }
            iAppPackageInfo iAppPackageInfo = ApplicationImpl.getIApplication().getPackageInfo();
            if(iAppPackageInfo == null){
                return;
            }
            // This branch does not finish the activity, unlike the others.
            iAppPackageInfo.startMain(((UpdateVersionActivity) getContext()));
        }
    }
    @Override
    public void onResume() {
        String apkFile = PreferencesUtil.getPreferences("apkFile" + version, "");
        // A download counts as ready only if the flag is true, the path is non-empty and the file
        // exists. In that case the installer opens and the UI reset and listener registration are
        // skipped.
        if ( PreferencesUtil.getPreferences("isDownComplete" + version, false) && !apkFile.equals("")) {
            if(new File(apkFile).exists()){
                installApk(apkFile);
                return;
            }
        }
        // The listener slot is static, so this view receives progress only while it is resumed.
        ApkDownService.setOnServiceProgressListener(this);
        if(isNeedUpdate) {
            tv_update_version_no_down.setVisibility(View.GONE);
        }else{
            tv_update_version_no_down.setVisibility(View.VISIBLE);
        }
        // Restores the download button after returning to the screen, undoing the hiding done in
        // onClick.
        tv_update_version_down.setClickable(true);
        tv_update_version_down.setVisibility(View.VISIBLE);
        pb_update_progress.setVisibility(View.GONE);
        tv_update_progress.setVisibility(View.GONE);
    }

    @Override
    public void onServiceProgress(long max, long progress) {
        if(pb_update_progress == null){
            return;
        }
        if(tv_update_progress == null){
            return;
        }
        tv_update_version_no_down.setVisibility(View.GONE);
        tv_update_version_down.setVisibility(View.GONE);
        pb_update_progress.setVisibility(View.VISIBLE);
        tv_update_progress.setVisibility(View.VISIBLE);
        // The long values are narrowed to int for the ProgressBar.
        pb_update_progress.setMax((int) max);
        pb_update_progress.setProgress((int)progress);
        tv_update_progress.setVisibility(View.VISIBLE);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // The ratio is scaled to a percentage and formatted with no decimals. For example,
        // 1,234,567 of 4,000,000 gives 30.86, shown as "31%".
        String progress_s = decimalFormat.format((double)progress*1.0/((double)max*1.0)*100);
        tv_update_progress.setText(progress_s+"%");
    }

    @Override
    public void onServiceComplete(String apkpath) {
    }

    @Override
    public void onPause() {
        // Clearing the static listener stops the service from updating a paused view.
        ApkDownService.setOnServiceProgressListener(null);
    }

    public void startUpdate() {
        Intent appintent = new Intent(getContext(), ApkDownService.class);
        // The "apkFile" extra carries the download URL, not a local path.
        appintent.putExtra("apkFile",apkUrl);
        appintent.putExtra("version",version);
        getContext().startService(appintent);
    }
    public void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(apkPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, the file is exposed through the FileProvider authority
        // packageName+".provider" with a temporary read grant; older versions use a plain file
        // URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(getContext(), NetConst.getPackageName()+ ".provider",apkFile), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        try {
            // The completion flag and path are cleared before the installer starts, so a later
            // onResume will not relaunch it. They stay cleared even if startActivity throws.
            SYConfStorage.write("KEY_SDK_SY_FIRST_RUN", true);
            PreferencesUtil.putPreferences("isDownComplete" + version, false);
            PreferencesUtil.putPreferences("apkFile" + version, "");
            getContext().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    public interface OnDownProgressListener{
        void onprogress(long max,long progress);
        void onComplete(String apkpath);
    }
}
