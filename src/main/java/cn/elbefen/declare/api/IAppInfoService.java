/*
 * Exposes app facts: version code and name, package, push id and device type.
 */
package cn.elbefen.declare.api;

public interface IAppInfoService {
    int getVersionCode();
    String getAppVersion();
    String getPackage();
    String getPushId();
    String getDeviceType();
}
