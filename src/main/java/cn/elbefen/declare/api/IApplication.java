/*
 * Acts as the app's service locator. Each getter but getApplication hands out one service
 * interface from this package. Callers such as MineSettingLayout reach it through
 * ApplicationImpl.getIApplication() and then call, for example, getLoginService to read the
 * current user.
 */
package cn.elbefen.declare.api;

import android.app.Application;

public interface IApplication {
    Application getApplication();
    ILoginService getLoginService();
    IAppCallPhoneService getICallPhoneService();
    INetService getNetService();
    IAppInfoService getAppInfoService();
    iAppPackageInfo getPackageInfo();
    iBaseConfigureInfo getBaseConfigInfo();
    IAppInfoFinalDb getAppFinalDb();
    iAppMessageListDb getAppMessageListDb();
    IFileFinaDb getIFileFinaDb();
    IFaceService getIFaceServicce();
    IResourceService getResourceService();
    IPushTencentService getTencentPushService();
    OnGroupVideoService getOnGroupVideoService();
    IGroupService getIGroupService();
}
