/*
 * Builds every service in onCreate and serves them through the IApplication getters. Most getters
 * return fields set in onCreate, while login, net, resource, push and group video come from each
 * class's Init factory. A lifecycle callback tracks the current activity in CommonUtil.activity.
 * The same callback counts started activities to post an AppStatusEvent when the app moves between
 * front and back.
 */
package cn.elbefen.sysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import cn.elbefen.core.module.adapter.MessageListModel;
import cn.elbefen.core.module.message.ChatRoomType;
import cn.elbefen.declare.api.IAppCallPhoneService;
import cn.elbefen.declare.api.IAppInfoFinalDb;
import cn.elbefen.declare.api.IAppInfoService;
import cn.elbefen.declare.api.IApplication;
import cn.elbefen.declare.api.IFaceService;
import cn.elbefen.declare.api.IFileFinaDb;
import cn.elbefen.declare.api.IGroupService;
import cn.elbefen.declare.api.ILoginService;
import cn.elbefen.declare.api.INetService;
import cn.elbefen.declare.api.IPushTencentService;
import cn.elbefen.declare.api.IResourceService;
import cn.elbefen.declare.api.OnGroupVideoService;
import cn.elbefen.declare.api.iAppMessageListDb;
import cn.elbefen.declare.api.iAppPackageInfo;
import cn.elbefen.declare.api.iBaseConfigureInfo;
import cn.elbefen.declare.data.ApplicationImpl;
import cn.elbefen.declare.data.SYConfStorage;
import cn.elbefen.declare.util.PreferencesUtil;
import cn.elbefen.framework.event.AppStatusEvent;
import cn.elbefen.framework.imageviewer.filedb.FileDb;
import cn.elbefen.framework.webview.WebViewBusiness;
import cn.elbefen.sysdk.Service.LoginService;
import cn.elbefen.sysdk.Service.NetService;
import cn.elbefen.sysdk.Service.OnGroupVideoServiceImpl;
import cn.elbefen.sysdk.Service.PushTencentServiceImpl;
import cn.elbefen.sysdk.Service.ResourceService;
import cn.elbefen.sysdk.db.RecordStore;
import cn.elbefen.uikit.utils.CommonUtil;

/**
 * The app: it sets up the stores, hands itself to ApplicationImpl as the modules' service
 * locator, starts the IM and answers the web page's video routes, keeps CommonUtil.activity on the screen in front and tells when the
 * app comes to the front or goes to the back.
 */
public class SyApplication extends Application implements IApplication {

    private iAppPackageInfo mPackageInfo;
    private iBaseConfigureInfo mBaseConfigure;
    private IAppInfoService mAppInfoService;
    private IAppCallPhoneService mCallPhoneService;
    private IFaceService mFaceService;
    private IGroupService mGroupService;
    private RecordStore mAppFinalDb;
    private RecordStore mMessageListDb;
    private RecordStore mFileDb;
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the back.
     */
    private int mStarted;

    /**
     * The service locator is there before any component of the app is made (the manifest's
     * receivers read the login through it).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Getters that return fields give null until onCreate has run.
        ApplicationImpl.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both stores are set up before the services, since BaseConfigure reads PreferencesUtil.
        SYConfStorage.init(this);
        PreferencesUtil.init(this);
        mPackageInfo = new AppPackageInfo(this);
        mBaseConfigure = new AppServices.BaseConfigure(this);
        mAppInfoService = new AppServices.AppInfo(this);
        mCallPhoneService = new AppServices.CallPhone();
        mFaceService = new AppServices.Face();
        mGroupService = new AppServices.Group();
        // Chat room types are found by Chattype and inquiryType and read in currentPosition order.
        mAppFinalDb = new RecordStore(this, "chat_room_type", ChatRoomType.class, "Chattype", "inquiryType", "currentPosition");
        // Conversation list rows are keyed by groupId with no second key, read in row id order.
        mMessageListDb = new RecordStore(this, "message_list", MessageListModel.class, "groupId", null);
        // Downloaded files are keyed by url.
        mFileDb = new RecordStore(this, "file_down", FileDb.class, "url", null);
        // The IM starts only after every service object exists.
        mBaseConfigure.initIm();
        // One object answers both web routes.
        AppServices.WebVideo webVideo = new AppServices.WebVideo();
        WebViewBusiness.setOnVideoListener(webVideo);
        WebViewBusiness.setOnVideoPlayH5Listener(webVideo);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // A new activity counts as current even before it resumes.
                CommonUtil.activity = activity;
            }

            // Example: A starts (0 to 1, posts true), B starts (1 to 2), A stops (2 to 1), B stops
            // (1 to 0, posts false).
            @Override
            public void onActivityStarted(Activity activity) {
                // The group video overlay follows the app between front and back.
                if (mStarted++ == 0) {
                    EventBus.getDefault().post(new AppStatusEvent(true));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes current, which covers returning to an older
                // activity.
                CommonUtil.activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching zero means no activity is visible any more.
                if (--mStarted == 0) {
                    EventBus.getDefault().post(new AppStatusEvent(false));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the current one, so finishing a back
                // activity keeps the front one.
                if (CommonUtil.activity == activity) {
                    CommonUtil.activity = null;
                }
            }
        });
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public ILoginService getLoginService() {
        // Looked up again on each call instead of being kept in a field.
        return LoginService.Init(this);
    }

    @Override
    public IAppCallPhoneService getICallPhoneService() {
        return mCallPhoneService;
    }

    @Override
    public INetService getNetService() {
        return NetService.Init(this);
    }

    @Override
    public IAppInfoService getAppInfoService() {
        return mAppInfoService;
    }

    @Override
    public iAppPackageInfo getPackageInfo() {
        return mPackageInfo;
    }

    @Override
    public iBaseConfigureInfo getBaseConfigInfo() {
        return mBaseConfigure;
    }

    @Override
    public IAppInfoFinalDb getAppFinalDb() {
        return mAppFinalDb;
    }

    @Override
    public iAppMessageListDb getAppMessageListDb() {
        return mMessageListDb;
    }

    @Override
    public IFileFinaDb getIFileFinaDb() {
        return mFileDb;
    }

    @Override
    public IFaceService getIFaceServicce() {
        return mFaceService;
    }

    @Override
    public IResourceService getResourceService() {
        return ResourceService.Init(this);
    }

    @Override
    public IPushTencentService getTencentPushService() {
        return PushTencentServiceImpl.Init(this);
    }

    @Override
    public OnGroupVideoService getOnGroupVideoService() {
        return OnGroupVideoServiceImpl.Init(this);
    }

    @Override
    public IGroupService getIGroupService() {
        return mGroupService;
    }
}
