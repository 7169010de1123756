/*
 * Holds user data plus a call-in notify url and a phone-bill notify url.
 */
package cn.elbefen.core.module.message;

public class MobilePackInfo {
    public String userdata;
    public String callInNotifyUrl;
    public String phoneBillNotifyUrl;
}
