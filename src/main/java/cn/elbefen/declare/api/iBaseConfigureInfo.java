/*
 * Supplies host and authorization strings, SDK app ids, and an initIm setup call.
 */
package cn.elbefen.declare.api;

public interface iBaseConfigureInfo {

    String getHstHost();
    String getHstAuthorization();
    String getHostPort();
    String getHstUrl();
    String getShareWSdkAppId();
    int getTrtcSdkAppId();

    void initIm();
}
